/*
 * Holds app-wide constants and shared static state: preference key names, the screen size, the
 * current user, a broadcast action and every server request address. Each request constant is the
 * private base address with an operation name appended as the value of its trailing query
 * parameter, so editing the base moves every operation at once. The three page addresses and the
 * update address are written out in full and do not follow a change to the base. Constant strings
 * built only from other constants are compile-time constants that Java inlines into callers, so a
 * change here requires recompiling code that uses them.
 */
package com.example.csplanproject.base.tools;

import com.example.csplanproject.bean.UserBean;

public class Content {

    /**
     * The qx_ keys and the plain user_ keys below are separate key sets with distinct values, so
     * entries saved under one set are never read through the other.
     */
    public static final String QX_OPEN = "qx_open";
    public static final String QX_USER_ID = "qx_user_id";
    public static final String QX_USER_NAME = "qx_user_name";
    public static final String QX_USER_PHONE = "qx_user_phone";

    /**
     * Both sizes stay 0 until some code assigns them, so treat 0 as "not yet measured" rather than
     * a real dimension.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    /**
     * Null until assigned. This is the single process-wide holder of the current user, shared by
     * every reader.
     */
    public static UserBean user;


    /**
     * A receiver matches this broadcast only if its intent filter uses this exact action string.
     */
    public static String ACTION_RELOAD_DATA = "action.reload.data";//自定义广播

    public static final String wxAPPId = "YOUR_WX_APP_ID";
    public static final String weiboAPPKEY = "YOUR_WEIBO_APP_KEY";//微博appkey

    public final static String USER_ID = "user_id";
    public final static String USER_NAME = "user_name";
    public final static String USER_PHONE = "user_phone";
    public final static String USER_PWD = "user_pwd";
    public final static String USER_TOKEN = "user_token";

    /**
     * The base ends with an open query parameter, so each operation name is appended directly
     * after it. For example, LOGIN becomes the base followed by "login".
     */
    private static final String SERVER_URL = "http://www.city-planning.example/upapp/web/webMain.aspx?paramValue=";
    /**
     * Host root on its own. No constant in this class is built from it.
     */
    public final static String SERVER_IP="http://www.city-planning.example";

    public static final String LOGIN = SERVER_URL + "login";//安卓登录接口
    public static final String GET_SLID_IMAGE = SERVER_URL + "getSlidImage";//安卓获取首页轮播图片
    public static final String GET_PUBLIC_LIST = SERVER_URL + "getPublicList";//安卓首页获取资讯列表
    public static final String GET_INDUSTRY_NEWS= SERVER_URL + "getIndustryNews";//安卓获获取行业动态
    public static final String GET_LOCAL_NEWS=SERVER_URL+"getLocalNews";//安卓获取新闻动态
    public static final String GET_BROAD_INFO=SERVER_URL+"getbroadInfo";//安卓更多通讯广播信息
    public static final String GET_PHONE_VALID_CODE=SERVER_URL+"getPhoneValidCode";//安卓获取手机验证码
    public static final String GET_VALIDATE_CODE=SERVER_URL+"getValidateCode";//安卓获取验证码
    public static final String VALIDATE_CODE_LOGIN=SERVER_URL+"validateCodelogin";//安卓获验证码登录
    public static final String REGIST_USER=SERVER_URL+"registUser";//安卓注册接口
    public static final String GET_BROAD_PUBLIC=SERVER_URL+"getBroadPublic";//安卓增加资讯张新人公告点击量
    public static final String GET_VIDEO_DATA=SERVER_URL+"getVideoData";//安卓获取视频列表
    public static final String GET_LEADER_INFO=SERVER_URL+"getLeaderInfo";//安卓获取领导信息
    public static final String GET_DEPART_INFO=SERVER_URL+"getDepartInfo";//安卓获取部门信息
    public static final String HAS_USER=SERVER_URL+"hasUser";//安卓查询手机号是否存在
    public static final String GET_USER_INFO=SERVER_URL+"getUserInfo";//获取用户信息
    public static final String GET_ADDRESSBOOK_INFO=SERVER_URL+"getAddressbookInfo";//获得通讯录信息
    public static final String GET_LAWS=SERVER_URL+"getLaws";//法规条例
    public static final String GET_RIDE_ACTIVITY=SERVER_URL+"getRideActivity";//运动健身
    public static final String GET_CERTIFY_WORK_INFO=SERVER_URL+"getCertifyWorkInfo";//认证配置以及申报工作
    public static final String SET_ATTEND_PART_LINE=SERVER_URL+"setAttendPartLine";// 部分路线提交
    public static final String SET_MAIL_INFO=SERVER_URL+"setMailInfo";// 邮件申报
    public static final String GET_MAIL_LIST=SERVER_URL+"getMailList";// 邮件列表
    public static final String GET_PLAN_DETAIL=SERVER_URL+"getPlanDetail";// 计划详情


    public static final String GET_MY_MAILS=SERVER_URL+"getMyMails";// 获取我的邮件列表
    public static final String GET_REGULARS=SERVER_URL+"getRegulars";// 获取我的法规列表
    public static final String GET_LINE_INFO=SERVER_URL+"getLineInfo";//获取我的行程信息
    public static final String GET_ATTEND_LINE=SERVER_URL+"getAttendLine";// 参与行程
    public static final String END_LINE=SERVER_URL+"endLine";// 结束行程
    public static final String GET_LINES=SERVER_URL+"getLines";// 行程分页列表
    /**
     * The constant name differs from the operation it sends. The server receives "submitLine".
     */
    public static final String UP_GPS=SERVER_URL+"submitLine";// 提交gps信息
    public static final String GET_MY_INSPECT=SERVER_URL+"getMyInspect";// 我的培训列表
    public static final String ATTEND_LINE=SERVER_URL+"attendLine";// 报名
    public static final String ATTEND_RIDE=SERVER_URL+"attendRide";// 踩点骑行报名
    public static final String GET_WORK_PROCESS = SERVER_URL+"getWorkProcess";//安卓获取认证工作流程配置
    public static final String GET_SHARE_FILES = SERVER_URL+"getShareFiles";//获取分享文件列表
    public static final String GET_TABLE_FILE_LIST = SERVER_URL+"getTableFileList";//获取在线表格列表
    public static final String GET_CER_DETAIL = SERVER_URL+"getCerDetail";//获取认证详情
    public static final String SET_INSPECTION = SERVER_URL+"setInspection";//设置视察
    public static final String GET_INSPECT_DETAIL = SERVER_URL+"getInspectDetail";//获取视察详情
    public static final String SET_OPINION = SERVER_URL+"setOpinion";//设置视察意见
    public static final String SET_END_RIDE=SERVER_URL+"setEndRide";// 结束踩点骑行
    public static final String GET_ZGXB = SERVER_URL+"getZGXB";

    /**
     * This address ends at "?", so the caller appends the whole query. The next one already ends
     * in "id=" and only needs the id value.
     */
    public static final String WEB_VIEW_LOAD = "http://www.city-planning.example/upapp/view/FrmShowNews.aspx?";//资讯权限查看页
    public static final String WEB_VIEW_LOAD_ID = "http://www.city-planning.example/upapp/view/FrmShowNews.aspx?id=";//资讯权限查看页
    public static final String WEB_ZGXB_LOAD_ID = "http://www.city-planning.example/other/zgxb/detail.aspx?id=";
    /**
     * Points at a different host from every other address here and is not derived from the base.
     */
    public static final String GET_APP_UPDATE_LIST = "http://www.app-update.example/ManagApp/AppUpdate/GetAppUpdateHtml";//自动升级html

}
