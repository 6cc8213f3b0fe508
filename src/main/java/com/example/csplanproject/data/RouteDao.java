/*
 * Reads, saves and deletes RouteBean records through LitePal, always scoped to one user id and
 * narrowed by route id, state or type. Int filters become strings because the where arguments are
 * passed as strings. A delete first loads the matching routes and removes each one's route file,
 * then deletes the rows with the same condition array, so the files and the rows removed match.
 */
package com.example.csplanproject.data;

import android.text.TextUtils;

import com.example.csplanproject.bean.RouteBean;

import java.io.File;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RouteDao {


    private static RouteDao sInstance;

    private RouteDao() {}

    public static RouteDao getInstance() {
        if (sInstance == null) {
            sInstance = new RouteDao();
        }
        return sInstance;
    }

    /**
     * 获取即将要显示的列表
     * @param userId
     */
    public List<RouteBean> getRouteListByUserId(String userId) {
        return getRouteList("userId = ? ", userId);
    }

    /**
     * 根据routeId与uesrId获取RouteBean
     * @param userId
     * @param routeId
     * @return
     */
    public RouteBean getRouteListByRouteId(String userId, String routeId) {
        List<RouteBean> routeBeanList = getRouteList("userId=? and  routeId=? ", userId, routeId);
        // Returns only the first match, or null when the user has no route with that id.
        return routeBeanList.size() > 0 ? routeBeanList.get(0) : null;
    }

    /**
     * 根据状态情况分类
     * @param userId
     * @param state
     */
    public List<RouteBean> getRouteListByState(String userId, int state) {
        return getRouteList("userId=? and routeState =? ", userId, String.valueOf(state));
    }

    /**
     * 根据类型情况分类
     * @param userId
     *
     * @param type
     * @return
     */
    public List<RouteBean> getRouteListByType(String userId, int type) {
        return getRouteList("userId=? and routeType =? ", userId, String.valueOf(type));
    }


    /**
     * 更新路线数据
     * @param routeBean
     */
    public boolean saveOrUpdate(RouteBean routeBean) {
        // Updates the row that matches this user and route id, or inserts a new one when none
        // matches, and returns LitePal's boolean result.
        return routeBean.saveOrUpdate("userId=? and  routeId=? ", routeBean.getUserId(), routeBean.getRouteId());
    }

    /**
     * param[0] is the where clause and the remaining values fill its placeholders in order, for
     * example ("userId = ? ", "u1").
     */
    private List<RouteBean> getRouteList(String... param) {
        return DataSupport.where(param).find(RouteBean.class);
    }

    /**
     * 删除路线
     * @param userId
     * @param routeId
     */
    public void deleteRouteByRouteId(String userId, String routeId) {
        deleteRoute("userId=? and  routeId=? ", userId, routeId);
    }

    /**
     * 根据状态删除路线
     * @param userId
     * @param state
     */
    public void deleteRouteByState(String userId, int state) {
        deleteRoute("userId=? and  routeState=? ", userId, String.valueOf(state));
    }

    private void deleteRoute(String... param) {
        List<RouteBean> routeBeans = getRouteList(param);
        for (RouteBean route: routeBeans) {
            String path = route.getRouteFilePath();
            // A route with no stored file path only loses its row.
            if (!TextUtils.isEmpty(path)) {
                File routeFile = new File(path);
                if (routeFile.exists()) {
                    routeFile.delete();
                }
            }
        }
        DataSupport.deleteAll(RouteBean.class, param);//删除数据库记录
    }

}
