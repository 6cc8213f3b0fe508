/*
 * Home screen of the app: a swiping image banner with dot indicators and a caption above a grid of
 * nine feature entries, each of which opens its own activity. onCreate sets up the top bar, then
 * calls loadData, which builds the grid items and silently logs in with stored credentials, then
 * initView, which needs those items, then the storage-permission check. initView inserts the
 * banner header, wires the grid, requests the slide images and checks for an open activity whose
 * popup it shows. imgs, banner_list and indicators are kept index-aligned with the banner page
 * position. onResume starts the banner's auto-turning and runs an update check, and onPause stops
 * the turning.
 */
package com.example.csplanproject.activity.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.example.csplanproject.MyApplication;
import com.example.csplanproject.R;
import com.example.csplanproject.activity.bjcx.BJCXActivity;
import com.example.csplanproject.activity.ghcx.GHCXActivity;
import com.example.csplanproject.activity.ghgs.GHGSActivity;
import com.example.csplanproject.activity.gzcy.GZCYActivity;
import com.example.csplanproject.activity.miniplan.MiniPlanActivity;
import com.example.csplanproject.activity.mlcs.MLCSActivity;
import com.example.csplanproject.activity.plannews.PlanNewsActivity;
import com.example.csplanproject.activity.plannews.WebInfoActivity;
import com.example.csplanproject.activity.qxactivity.EnrollQxActivity;
import com.example.csplanproject.activity.qxactivity.QxGjActivity;
import com.example.csplanproject.activity.qxactivity.QxNewSubmitActivity;
import com.example.csplanproject.activity.user.MyActivity;
import com.example.csplanproject.activity.yjfk.YJFKActivity;
import com.example.csplanproject.activity.zlxz.ZLXZActivity;
import com.example.csplanproject.adapter.HomeIndicatorGridAdapter;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.Content;
import com.example.csplanproject.base.tools.DateUtils;
import com.example.csplanproject.base.tools.ImageUtils;
import com.example.csplanproject.base.tools.LocalImageHelper;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.example.csplanproject.base.tools.SpManager;
import com.example.csplanproject.base.tools.WisdomUtils;
import com.example.csplanproject.bean.BannerBean;
import com.example.csplanproject.bean.HomeIndicatorBean;
import com.example.csplanproject.bean.RouteBean;
import com.example.csplanproject.bean.UserBean;
import com.example.csplanproject.data.RouteDao;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.squareup.picasso.Picasso;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MainActivity extends BaseTitleActivity {

    @Bind(R.id.main)
    LinearLayout main_layout;
    @Bind(R.id.fragment_work_grid)
    GridViewWithHeaderAndFooter gridView;

    ConvenientBanner convenientBanner;
    LinearLayout banner_indicator_ll;
    TextView banner_txt;
    /**
     * One dot per banner image, added in page order, so indicators.get(i) is the dot for page i.
     */
    ArrayList<ImageView> indicators = new ArrayList<>();
    /**
     * imgs and banner_list are filled together by the slide-image response, so index i in both
     * describes the same slide.
     */
    ArrayList<String> imgs = new ArrayList<>();
    ArrayList<BannerBean> banner_list = new ArrayList<>();

    HomeIndicatorGridAdapter adapter;
    /**
     * Index in hiList equals the grid position and the bean id set in loadData.
     */
    ArrayList<HomeIndicatorBean> hiList;
    PopupWindow ac_pop;
    /**
     * titles and icons are parallel arrays that must keep the same length, since loadData reads
     * icons[i] for every titles[i]; the titles are also the keys of the switch in the grid click
     * handler, so changing one string means changing its case too.
     */
    private String[] titles = {"规划资讯", "规划查询", "规划公示", "一书三证", "公众参与", "资料下载", "意见反馈", "微规划馆", "美丽长沙"};
    private int[] icons = {R.drawable.ghzx, R.drawable.ghcx, R.drawable.ghgs, R.drawable.bjcx, R.drawable.gzcy,
            R.drawable.zlxz, R.drawable.yjfk, R.drawable.wzsg, R.drawable.mlcs};

    @Override
    public void loadData() {
        // A fresh list on every call; each entry starts with hasData false and its id equal to its
        // index.
        hiList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            HomeIndicatorBean bean = new HomeIndicatorBean();
            bean.setId(i);
            bean.setTitle(titles[i]);
            bean.setImg(icons[i]);
            bean.setHasData(false);
            hiList.add(bean);
        }
        // checkUser only forwards to login; the login runs in the background, and the grid is
        // built whether or not it succeeds.
        checkUser();
    }

    private void checkUser() {

        login();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle("长沙规划");
        showLeftView(false);

        // Shows the right-hand top-bar area, whose image opens MyActivity.
        findViewById(R.id.top_bar_right_rl).setVisibility(View.VISIBLE);
        findViewById(R.id.top_bar_right_rl_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MyActivity.class));
            }
        });

        // loadData must come before initView: initView reads hiList.get(4) and hands hiList to the
        // adapter, so the reverse order would fail on a null list.
        loadData();
        initView();
        // Runs last, after the views exist; for the read-storage permission it initialises
        // LocalImageHelper when access is already available.
        checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void login() {
        // Both values are the ones written by a previous successful run of this method.
        final String phone = SpManager.getInstances().getString("user_phone");
        final String pwd = SpManager.getInstances().getString("user_pwd");
        // With no stored phone, all four user keys are cleared so no leftover name, password or
        // token outlives the account; no request is made.
        if(TextUtils.isEmpty(phone)){
            SpManager.getInstances().delete("user_name");
            SpManager.getInstances().delete("user_pwd");
            SpManager.getInstances().delete("user_token");
            SpManager.getInstances().delete("user_phone");
        } else {
            HttpParams httpParams  = new HttpParams();
            httpParams.put("phone",phone);
            httpParams.put("pwd",pwd);
            // On success the response's data.name becomes the user name and data.msg the token;
            // the bean is published as Content.user and all four keys are saved again.
            OKHttpUtil.questPost("http://www.city-planning.example/upapp/web/webMain.aspx?paramValue=login", httpParams, context, new OKHttpUtil.httpCallBack() {
                @Override
                public void onSuccess(JsonElement element) {
                    JsonObject data = element.getAsJsonObject().getAsJsonObject("data");
                    UserBean bean = new UserBean();
                    bean.setAccount(phone);
                    bean.setPwd(pwd);
                    bean.setUser_name(data.get("name").getAsString());
                    bean.setToken(data.get("msg").getAsString());
                    Content.user = bean;
                    SpManager.getInstances().save("user_name", bean.getUser_name());
                    SpManager.getInstances().save("user_pwd", bean.getPwd());
                    SpManager.getInstances().save("user_token", bean.getToken());
                    SpManager.getInstances().save("user_phone", bean.getAccount());
                }

                // Failures are ignored: the stored credentials stay as they were and Content.user
                // is not set here.
                @Override
                public void onError(String error) {

                }
            });
        }
    }

    /**
     * Called from the slide-image callback after imgs and banner_list have been refilled; it hands
     * imgs to the banner and adds one dot per image to banner_indicator_ll.
     */
    public void loadBanner() {
        convenientBanner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, imgs)
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                });

        // Only the dot added while indicators is still empty gets the blue image, so three images
        // give blue, white, white, which matches page 0 being shown first.
        for (int count = 0; count < imgs.size(); count++) {
            ImageView pointView = new ImageView(context);
            pointView.setPadding(5, 0, 5, 0);
            if (indicators.isEmpty()) {
                pointView.setImageResource(R.drawable.home_indicator_hint_circle_blue);// 默认选中第一个点
            } else {
                pointView.setImageResource(R.drawable.home_indicator_hint_circle_white);
            }
            indicators.add(pointView);
            banner_indicator_ll.addView(pointView);
        }

        // On each page change every dot is recoloured, blue for the selected position and white
        // for the rest, and the caption shows that page's title.
        convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < banner_indicator_ll.getChildCount(); i++) {
                    if (i == position) {
                        indicators.get(i).setImageResource(R.drawable.home_indicator_hint_circle_blue);
                    } else {
                        indicators.get(i).setImageResource(R.drawable.home_indicator_hint_circle_white);
                    }
                }
                // Works because banner_list and imgs were filled in the same order, so the page
                // position indexes the matching bean.
                banner_txt.setText(banner_list.get(position).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView() {
        // The header is inflated without a parent and inserted at index 0 of main_layout, so the
        // banner sits above the grid.
        View headView = View.inflate(context, R.layout.include_home_header, null);

        banner_indicator_ll = (LinearLayout) headView.findViewById(R.id.banner_indicator_ll);
        convenientBanner = (ConvenientBanner) headView.findViewById(R.id.convenientBanner);
        banner_txt = (TextView) headView.findViewById(R.id.banner_txt);
        main_layout.addView(headView, 0);

        // Only the fifth entry (titles[4]) gets the tips flag; this relies on loadData having
        // built all nine entries.
        hiList.get(4).setHasTips(true);
        adapter = new HomeIndicatorGridAdapter(context, hiList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Routing goes by the item's title string, not by its position: reordering titles
                // keeps each item opening its own screen, and a title with no matching case leaves
                // intent null, so the tap does nothing.
                HomeIndicatorBean check_item = hiList.get(position);
                Intent intent = null;
                switch (check_item.getTitle()) {
                    case "规划资讯":
                        intent = new Intent(context, PlanNewsActivity.class);
                        break;
                    case "规划查询":
                        intent = new Intent(context, GHCXActivity.class);
                        break;
                    case "规划公示":
                        intent = new Intent(context, GHGSActivity.class);
                        break;
                    case "一书三证":
                        intent = new Intent(context, BJCXActivity.class);
                        break;
                    case "公众参与":
                        intent = new Intent(context, GZCYActivity.class);
                        break;
                    case "资料下载":
                        intent = new Intent(context, ZLXZActivity.class);
                        break;
                    case "意见反馈":
                        intent = new Intent(context, YJFKActivity.class);
                        break;
                    case "微规划馆":
                        intent = new Intent(context, MiniPlanActivity.class);
                        break;
                    case "美丽长沙":
                        intent = new Intent(context, MLCSActivity.class);
                        break;
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });

        //获取轮播图
        OKHttpUtil.questPost("http://www.city-planning.example/upapp/web/webMain.aspx?paramValue=getSlidImage", MainActivity.this, new OKHttpUtil.httpCallBack() {
            // Clears both lists, then turns each element of the data array into a bean: image
            // address from F_newsImage passed through ImageUtils.getRealImgUrl, link from F_Url
            // and caption from F_title; the same image address goes into imgs before loadBanner
            // runs.
            @Override
            public void onSuccess(JsonElement element) {
                imgs.clear();
                banner_list.clear();
                JsonArray datas = element.getAsJsonObject().getAsJsonArray("data");
                for (int i = 0; i < datas.size(); i++) {
                    JsonObject item = datas.get(i).getAsJsonObject();

                    BannerBean bean = new BannerBean();
                    bean.setImg_url(ImageUtils.getRealImgUrl(item.get("F_newsImage").getAsString()));
                    bean.setUrl(item.get("F_Url").getAsString());
                    bean.setTitle(item.get("F_title").getAsString());
                    banner_list.add(bean);
                    imgs.add(bean.getImg_url());
                }
                // Guards the first caption; an empty data array still reaches loadBanner, which
                // then adds no pages and no dots.
                if (!banner_list.isEmpty()) {
                    banner_txt.setText(banner_list.get(0).getTitle());
                }
                loadBanner();
            }

            @Override
            public void onError(String error) {
            }
        });
        // initAc_Pop must run before checkAc, because checkAc's success callback shows ac_pop.
        initAc_Pop();
        checkAc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns the page every 3000 ms while the screen is in front; onPause stops it so the
        // banner does not keep turning in the background.
        convenientBanner.startTurning(3000);
        // Runs on every resume, so the update dialog can appear again each time the user comes
        // back to this screen.
        checkUpdate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }

    /**
     * Posts appType and the current app version from WisdomUtils.getVersion; the request is tagged
     * with this activity.
     */
    private void checkUpdate() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("appType", "8");
        httpParams.put("curVersion", WisdomUtils.getVersion(context));
        OkGo.post("http://www.app-update.example/ManagApp/AppUpdate/GetAppUpdateHtml")
                .params(httpParams)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Log.e("json_response", s);
                            JsonParser parser = new JsonParser();
                            JsonObject object = parser.parse(s).getAsJsonObject();
                            // The dialog is shown only when Success is true and Data.HTMLUrl is
                            // not JSON null; any parse or type error is swallowed by the catch, so
                            // a malformed reply just shows nothing.
                            boolean success = object.get("Success").getAsBoolean();
                            if (success) {
                                JsonObject data = object.get("Data").getAsJsonObject();
                                JsonElement url_path = data.get("HTMLUrl");
                                if (!url_path.isJsonNull()) {
                                    final String path = url_path.getAsString();
                                    // IsMustUpdate decides what the postpone button does: when
                                    // true, declining closes this activity.
                                    final boolean isMustUpdate = data.get("IsMustUpdate").getAsBoolean();
                                    AlertDialog dialog = new AlertDialog.Builder(context)
                                            .setTitle("提示")//设置对话框的标题
                                            .setMessage("有新版本，请更新")//设置对话框的内容
                                            .setNegativeButton("更新", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Opens HTMLUrl with ACTION_VIEW, leaving it to
                                                    // whatever app handles that address.
                                                    Uri uri = Uri.parse(path);
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                    startActivity(intent);
                                                }
                                            })
                                            .setNeutralButton("下次再说", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Without a forced update the button only closes the
                                                    // dialog.
                                                    if (isMustUpdate) {
                                                        finish();
                                                    }
                                                }
                                            })
                                            .create();//创建对话框
                                    // Not cancelable, so back or a tap outside cannot close it and
                                    // the user has to pick one of the two buttons.
                                    dialog.setCancelable(false);
                                    dialog.show();//这一句不能少，不然不会显示

                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * One holder per banner page: createView builds a stretched ImageView with a click handler,
     * and UpdateUI tags it with its page position and loads the image into it.
     */
    public class LocalImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the tag set in UpdateUI and indexes banner_list,
                    // which lines up with imgs.
                    int position = Integer.parseInt(v.getTag().toString());
                    Intent intent = new Intent(MainActivity.this.context, WebInfoActivity.class);
                    String url = banner_list.get(position).getUrl();
                    //URL 不完整，手动添加地址URL
                    if (!url.startsWith("http")) {
                        // A link that does not start with "http" is treated as relative and gets
                        // the site root put in front of it before WebInfoActivity opens it.
                        url = "http://www.city-planning.example/" + url;
                    }
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            });
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Stores the page position for the click handler above.
            imageView.setTag(position);
            // Picasso shows preview_img while loading and also when the load fails.
            Picasso.with(context).load(data).placeholder(R.drawable.preview_img).error(R.drawable.preview_img).into(imageView);
        }
    }

    /**
     * From API 23 on, a permission not yet granted is requested with request code 101, and
     * LocalImageHelper is not initialised in that branch; an already granted read-storage
     * permission initialises it, and READ_PHONE_STATE needs no action. Below API 23 it is
     * initialised directly.
     */
    protected void checkPermission(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkPermissionResult = context.checkSelfPermission(permission);
            if (checkPermissionResult != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{permission}, 101);
            } else {
                switch (permission) {
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        LocalImageHelper.init(MyApplication.getInstance());
                        break;
                    case Manifest.permission.READ_PHONE_STATE:
                        break;
                }
            }
        } else {
            LocalImageHelper.init(MyApplication.getInstance());
        }
    }

    /**
     * Builds the activity popup once: the join button opens EnrollQxActivity, and both the
     * background view and the close button dismiss the popup.
     */
    private void initAc_Pop() {
        View view = View.inflate(context, R.layout.pop_ac_layout, null);
        view.findViewById(R.id.join_ac_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, EnrollQxActivity.class));
            }
        });

        view.findViewById(R.id.pop_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ac_pop.dismiss();
            }
        });
        //关闭按钮
        view.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ac_pop.dismiss();
            }
        });

        // Full width and height, so pop_bg covers the whole screen and a tap anywhere outside the
        // content closes it.
        ac_pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void checkAc() {
        //获取可报名的活动
        OKHttpUtil.questPost("http://www.city-planning.example/upapp/web/webMain.aspx?paramValue=getRideActivity", new HttpParams(), MainActivity.this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement element) {
                // The returned isActiving value is stored as text under qx_open, and an error
                // stores "1"; values 0 and 2 trigger the riding check and show the popup centred
                // over main_layout.
                int isActiving = element.getAsJsonObject().get("isActiving").getAsInt();

                SpManager.getInstances().save("qx_open", isActiving + "");
                if (isActiving == 2 || isActiving == 0) {
                    checkIsRidding();
                    ac_pop.showAtLocation(main_layout, Gravity.CENTER, 0, 0);
                }
            }

            @Override
            public void onError(String error) {
                SpManager.getInstances().save("qx_open", 1 + "");
            }
        });
    }

    /***
     * 检查是否有骑行
     */
    private void checkIsRidding() {
        // Nothing happens without a stored qx_user_id.
        String qxUserId =  SpManager.getInstances().getString("qx_user_id");
        if(!TextUtils.isEmpty(qxUserId)){
            // Routes with state 1 for this user are checked from the end backwards so that
            // remove(i) does not shift entries not yet visited; any whose begin time, a
            // millisecond timestamp, falls on a different day from now is deleted from RouteDao
            // and from the list.
            List<RouteBean> routeBeanList =  RouteDao.getInstance().getRouteListByState(SpManager.getInstances().getString("qx_user_id"), 1);
            for (int i = routeBeanList.size()-1; i >= 0; i--) {
                RouteBean bean = routeBeanList.get(i);
                Date beginDay = new Date(Long.parseLong(bean.getBeginTime()));
                Date toDay = new Date(System.currentTimeMillis());
                if(!DateUtils.isSameDay(beginDay, toDay)){
                    RouteDao.getInstance().deleteRouteByRouteId(bean.getUserId(), bean.getRouteId());
                    routeBeanList.remove(i);
                }
            }

            // If a route with state 1 from today remains, it is resumed; otherwise routes with
            // state 0 are pruned the same way and the first one left from today is resubmitted.
            if(routeBeanList.size() > 0){
                reQxing(routeBeanList);
            } else {
                List<RouteBean> unUploadList =  RouteDao.getInstance().getRouteListByState(SpManager.getInstances().getString("qx_user_id"), 0);
                for (int i = unUploadList.size()-1; i >= 0; i--) {
                    RouteBean bean = unUploadList.get(i);
                    Date beginDay = new Date(Long.parseLong(bean.getBeginTime()));
                    Date toDay = new Date(System.currentTimeMillis());
                    if(!DateUtils.isSameDay(beginDay, toDay)){
                        RouteDao.getInstance().deleteRouteByRouteId(bean.getUserId(), bean.getRouteId());
                        unUploadList.remove(i);
                    }
                }
                if(unUploadList.size() > 0){
                    reSubmit(unUploadList);
                }
            }
        }
    }

    /**
     * Passes the first route's id, type and begin time, as S_Time; if the begin time is not a
     * number, S_Time is left out and the activity still starts.
     */
    private void reQxing(final List<RouteBean> routeBeanList){
        Intent intent = new Intent(this, QxGjActivity.class);
        intent.putExtra(QxGjActivity.KEY_ROUTE_ID, routeBeanList.get(0).getRouteId());
        intent.putExtra(QxGjActivity.KEY_ROUTE_TYPE, routeBeanList.get(0).getRouteType());
        try {
            intent.putExtra("S_Time",Long.parseLong(routeBeanList.get(0).getBeginTime()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        startActivity(intent);
    }

    /**
     * Opens the submit screen with isCache true and the first remaining route's id as qxId.
     */
    private void reSubmit(final List<RouteBean> unUploadList){
        Intent intent = new Intent(this, QxNewSubmitActivity.class);
        intent.putExtra("isCache", true);
        intent.putExtra("qxId", unUploadList.get(0).getRouteId());
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the popup is showing, any key press only dismisses it and skips the default
        // handling, so back closes the popup rather than leaving the screen.
        if (ac_pop != null && ac_pop.isShowing()) {
            ac_pop.dismiss();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
