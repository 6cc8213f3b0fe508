/*
 * Shows one recorded ride. The ride id comes from the launching intent and the user id from shared
 * preferences; both are posted to the server, and the reply fills the title, distance, time span
 * and participant number. Photos in the reply feed a ViewPager, and up to ten of them get numbered
 * map markers stored in the same order. That lets a page change swap one marker's icon through
 * changeMark and currentPosition. The route points are drawn as a colored line with start and end
 * icons, the map is fitted to them, and a bottom popup shares a link to the ride.
 */
package com.example.csplanproject.activity.qxactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.example.csplanproject.R;
import com.example.csplanproject.adapter.QxDetailAdapter;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.DateUtils;
import com.example.csplanproject.base.tools.DialogManager;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.example.csplanproject.base.tools.SpManager;
import com.example.csplanproject.base.tools.WisdomUtils;
import com.example.csplanproject.bean.PhotoBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;
import com.norvifen.sharelibrary.ShareUtils;
import com.norvifen.sharelibrary.WXShareHelper;
import com.norvifen.sharelibrary.WeiBoShareHelper;
import com.norvifen.sharelibrary.WeiboShareActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class QxDetailActivity extends BaseTitleActivity {
    public static String KEY_ROUTE_ID = "routeId";
    public static String KEY_ROUTE_TITLE = "routeTitle";
    public static String KEY_ROUTE_DISTANCE = "routeDistance";
    public static String KEY_ROUTE_BEGIN = "routeBegin";
    public static String KEY_ROUTE_END = "routeEnd";
    public static String KEY_ROUTE_TYPE = "routeType";
    @Bind(R.id.route_info)
    TextView routeInfoTv;
    @Bind(R.id.route_name_tv2)
    TextView routeNameTv2;
    @Bind(R.id.show_short_layout)
    LinearLayout showShortLayout;
    @Bind(R.id.route_distance_tv2)
    TextView routeDistanceTv2;
    @Bind(R.id.route_time_tv2)
    TextView routeTimeTv2;
    @Bind(R.id.long_detail_layout)
    LinearLayout longDetailLayout;
    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    QxDetailAdapter mAdapter;
    private String userId;
    private String routeId;//路线id
    private ArrayList<PhotoBean> photoList = new ArrayList<>();
    ArrayList<LatLng> latLngs = new ArrayList<>();//路线点
    /**
     * Filled in the same order as photoList, so a pager position is also a marker index and an
     * index into mRes and gRes. A photo without a position holds null; photos past ten have none.
     */
    ArrayList<Marker> markers = new ArrayList<>();

    /**
     * Replaced by getLineColor before the polyline is drawn, because the parsed category is always
     * 0, 1 or 2.
     */
    int line_color = -1;
    BaiduMap baiduMap;
    PopupWindow share_pop;
    //marker点未选中资源
    private int[] mRes = {R.drawable.m1, R.drawable.m2, R.drawable.m3, R.drawable.m4, R.drawable.m5
            , R.drawable.m6, R.drawable.m7, R.drawable.m8, R.drawable.m9, R.drawable.m10};
    //marker点选中资源
    private int[] gRes = {R.drawable.g1, R.drawable.g2, R.drawable.g3, R.drawable.g4, R.drawable.g5
            , R.drawable.g6, R.drawable.g7, R.drawable.g8, R.drawable.g9, R.drawable.g10};
    /**
     * Pager page whose marker shows the selected icon. It is -1 until the photos have loaded.
     */
    int currentPosition = -1;


    /**
     * Views are bound before initView uses them. loadData sets routeId and userId synchronously
     * before its request starts, and initSharePop runs after it because the share link is built
     * from those two values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qx_detail);
        ButterKnife.bind(this);
        setTitle(getString(R.string.title_activity_qxdetila));
        initView();
        loadData();
        initSharePop();
    }


    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        baiduMap = mapView.getMap();

        //去除比例尺
        mapView.showScaleControl(false);
        //去除缩放控件
        mapView.showZoomControls(false);
        // Returning false reports the tap as unhandled, so the map keeps its default marker
        // behaviour.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return false;
            }
        });




        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The previous page's marker, once there is one, gets its plain icon back.
                if (currentPosition != -1) {
                    changeMark(currentPosition, false);
                }
                // For example, moving from page 2 to page 3 resets marker 2 to mRes[2] and sets
                // marker 3 to gRes[3]. A page without a marker is skipped inside changeMark.
                changeMark(position, true);
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Switches one marker between its selected (gRes) and unselected (mRes) icon. position indexes
     * markers, gRes and mRes alike. A photo without a position, or past the ten icons, has none.
     */
    private void changeMark(int position, boolean isCheck) {
        if (position >= markers.size() || markers.get(position) == null) {
            return;
        }
        Marker marker = markers.get(position);
        marker.setIcon(BitmapDescriptorFactory.fromResource(isCheck ? gRes[position] : mRes[position]));
    }


    @Override
    public void loadData() {
        super.loadData();
        routeId = getIntent().getStringExtra(KEY_ROUTE_ID);
        // The same preference key is read again for every photo bean built in queryDetail.
        userId = SpManager.getInstances().getString("qx_user_id");

        queryDetail();
    }

    /**
     * Posts the user and ride ids. On success it rebuilds photoList and latLngs from the reply,
     * fills the texts, sets the pager, and then draws the markers and the route. The loading
     * dialog shown here is closed by onError, or by onSuccess once the pager adapter is set.
     */
    private void queryDetail() {
        DialogManager.showJhLoading();
        HttpParams params = new HttpParams();
        params.put("UserID", userId);
        params.put("RideID", routeId);
        OKHttpUtil.questPost("http://www.ride-planning.example/upapp/web/webMain.aspx?paramValue=getLineInfo"
                , params, this, new OKHttpUtil.httpCallBack() {
                    @Override
                    public void onSuccess(JsonElement result) {
                        // Clearing first keeps a repeated reply from appending to the earlier
                        // photos and points.
                        photoList.clear();
                        latLngs.clear();
                        JsonObject objBasic = result.getAsJsonObject().get("rideInfo").getAsJsonObject();
                        String title = objBasic.get("RideTitle").getAsString();
                        String distance = objBasic.get("RideDistence").getAsString();
                        String begin = objBasic.get("RideStartTime").getAsString();
                        String end = objBasic.get("RideEndTime").getAsString();
                        String rName = objBasic.get("RName").getAsString();
                        // An RName matching none of the three cases keeps type 0, so getLineColor
                        // always receives 0, 1 or 2.
                        int type = 0;
                        switch (rName) {
                            case "人文之美":
                                type = 0;
                                break;
                            case "山水之美":
                                type = 1;
                                break;
                            case "城市之美":
                                type = 2;
                                break;
                        }
                        getLineColor(type);
                        routeNameTv2.setText(title);
                        try {
                            DecimalFormat format = new DecimalFormat("0.0");
                            double dis = Double.parseDouble(distance);
                            // Distances above 1000 are shown in kilometres with one decimal. For
                            // example, 12500 becomes 12.5 km, while 800 stays "800.0" in metres,
                            // and exactly 1000 is also shown in metres.
                            if (dis > 1000) {
                                dis = dis / 1000;
                                routeDistanceTv2.setText("骑行总里程： " + format.format(dis) + "公里");
                            } else {
                                routeDistanceTv2.setText("骑行总里程： " + format.format(dis) + "米");
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // The start keeps year, month, day, hour and minute, and the end keeps
                        // only hour and minute, so the text reads as a span within one day.
                        begin = DateUtils.timeTransFormat(begin, DateUtils.DATE_FORMAT_YMDHMS, "yyyy.MM.dd HH:mm");
                        end = DateUtils.timeTransFormat(end, DateUtils.DATE_FORMAT_YMDHMS, "HH:mm");
                        routeTimeTv2.setText("骑行时间： " + begin + " 至 " + end);

                        // uindex is shown as the user's place in the count of participants.
                        String uindex = result.getAsJsonObject().get("uindex").getAsString();
                        routeInfoTv.setText("您是第" + uindex + "位“品质长沙”最美骑行风景线规划征集活动参与者。");

                        JsonArray photoArray = result.getAsJsonObject().get("photo").getAsJsonArray();
                        for (JsonElement e : photoArray) {
                            JsonObject objE = e.getAsJsonObject();
                            PhotoBean bean = new PhotoBean();
                            // The server sends a relative path, which is made absolute here with
                            // the server root.
                            bean.setPhotoPath("http://www.ride-planning.example" + objE.get("path").getAsString());
                            bean.setUserId(SpManager.getInstances().getString("qx_user_id"));
                            bean.setRouteId(getIntent().getStringExtra(KEY_ROUTE_ID));
                            bean.setPhotoId(objE.get("name").getAsString());
                            bean.setPhotoDes(objE.get("title").getAsString());
                            // The position is read as "latitude,longitude". For example,
                            // "28.2,112.9" gives latitude 28.2 and longitude 112.9. A value
                            // without a comma sets the latitude, and then index 1 throws and is
                            // caught, so the longitude is never set.
                            String position = objE.get("position").getAsString();
                            if (!TextUtils.isEmpty(position)) {
                                try {
                                    String[] latlng = position.split(",");
                                    bean.setLatitude(latlng[0]);
                                    bean.setLongtitude(latlng[1]);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }

                            }

                            // Only entries whose type is not 0 reach the pager. Skipped entries
                            // take no marker number, so numbering follows photoList and not the
                            // reply.
                            if (objE.get("type").getAsInt() != 0) {
                                photoList.add(bean);
                            }
                        }
                        mAdapter = new QxDetailAdapter(QxDetailActivity.this, photoList);
                        viewPager.setAdapter(mAdapter);
                        DialogManager.dismissLoading();
                        //添加Marker点
                        for (int i = 0; i < photoList.size() && i < mRes.length; i++) {
                            PhotoBean photoBean = photoList.get(i);
                            // A photo kept without both coordinates has no place on the map; null
                            // keeps markers in pager order.
                            if (photoBean.getLongtitude() == null) {
                                markers.add(null);
                                continue;
                            }
                            Bundle bundle = new Bundle();
                            //传入index
                            bundle.putInt("index", i);
                            MarkerOptions markerOptions = new MarkerOptions()
                                    .position(new LatLng(Double.parseDouble(photoBean.getLatitude())
                                            , Double.parseDouble(photoBean.getLongtitude())))
                                    .icon(BitmapDescriptorFactory.fromResource(mRes[i]))
                                    .extraInfo(bundle);
                            markers.add((Marker) baiduMap.addOverlay(markerOptions));
                        }
                        // Page 0 shows first, so its marker starts selected. With no photos,
                        // changeMark returns at once, and currentPosition is still set to 0.
                        changeMark(0, true);
                        currentPosition = 0;

                        //添加轨道线
                        JsonArray positionArray = result.getAsJsonObject().get("position").getAsJsonArray();
                        for (JsonElement e : positionArray) {
                            JsonObject objE = e.getAsJsonObject();
                            // Y is taken as latitude and X as longitude.
                            LatLng latLng = new LatLng(objE.get("Y").getAsDouble(), objE.get("X").getAsDouble());
                            latLngs.add(latLng);
                        }
                        // The start icon, the line and getRound all need at least one point,
                        // because getRound reads the last element.
                        if (latLngs.size() != 0) {
                            //在路线起点添加图标
                            OverlayOptions startOptions = new MarkerOptions().position(latLngs.get(0)).icon(BitmapDescriptorFactory.fromResource(R.drawable.start));
                            baiduMap.addOverlay(startOptions);
                            //polyline
                            PolylineOptions polylineOptions = new PolylineOptions().
                                    points(latLngs).
                                    color(line_color).
                                    width(WisdomUtils.dip2px(context, 3));
                            baiduMap.addOverlay(polylineOptions);
                            getRound();
                        }

                    }

                    @Override
                    public void onError(String e) {
                        DialogManager.dismissLoading();
                    }
                });

    }

    /**
     * Sets the route line color and retitles the screen with the category name, replacing the
     * title set in onCreate. A code other than 0 to 2 would leave both unchanged.
     */
    private void getLineColor(int type) {
        switch (type) {
            case 0:
                line_color = Color.parseColor("#F39801");
                setTitle("人文之美");
                break;
            case 1:
                line_color = Color.parseColor("#90C320");
                setTitle("山水之美");
                break;
            case 2:
                line_color = Color.parseColor("#2AA7E1");
                setTitle("城市之美");
                break;
        }

    }


    /**
     * Fits the map to the box that holds every route point, and places the end icon on the last
     * point. With a single point, the start and end icons sit on the same spot.
     */
    private void getRound() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < latLngs.size(); i++) {
            builder.include(latLngs.get(i));
        }
        LatLngBounds latLngBounds = builder.build();

        //在路线终点添加图标
        OverlayOptions endOptions = new MarkerOptions().position(latLngs.get(latLngs.size() - 1)).icon(BitmapDescriptorFactory.fromResource(R.drawable.end));
        baiduMap.addOverlay(endOptions);


        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(latLngBounds);
        baiduMap.setMapStatus(update);
    }

    @OnClick(R.id.share_bottom_btn)
    public void onShareClick() {
        // The popup was created at MATCH_PARENT size, so it covers the whole content area and its
        // layout places the buttons.
        share_pop.showAtLocation((View) findViewById(R.id.content_layout), Gravity.BOTTOM, 0, 0);
    }

    /**
     * The link is fixed at this call from userId and routeId. Each button prepares its share data
     * only when it is tapped.
     */
    private void initSharePop() {
        final String url = "http://203.0.113.10:30003/upapp/Web/WebShare.aspx?UserID=" + userId +
                "&RideID=" + routeId;
        View view = View.inflate(context, R.layout.pop_share_layout, null);
        view.findViewById(R.id.share_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper is initialized again on every tap, before the moments share is sent.
                WXShareHelper.getInstance().init(context, "YOUR_WX_APP_ID");
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                // The thumbnail is a 150x150 scaled copy of the launcher icon, and the source
                // bitmap is recycled after scaling, unless it already had that size and came back.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                if (thumbBmp != bmp) {
                    bmp.recycle();
                }
                ShareUtils.ShareWXWebMoments(url, "最美骑行"
                        , "欢迎参加骑行活动", thumbBmp);
            }
        });

        view.findViewById(R.id.share_hy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShareHelper.getInstance().init(context, "YOUR_WX_APP_ID");
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                if (thumbBmp != bmp) {
                    bmp.recycle();
                }
                // Same steps as the moments button, but the link goes to a single friend chat.
                ShareUtils.ShareWXWebFriends(url, "最美骑行"
                        , "欢迎参加骑行活动", thumbBmp);
            }
        });

        view.findViewById(R.id.share_wb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app key is registered first, and then a separate share activity receives the
                // link through the "url" extra.
                WeiBoShareHelper.getInstance().registApi(QxDetailActivity.this, "YOUR_WEIBO_APP_KEY");
                Intent intent = new Intent(context, WeiboShareActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_pop.dismiss();
            }
        });
        // The popup is created last. The cancel listener reads share_pop only when tapped, and by
        // then the field is set.
        share_pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();   // before super, which unbinds the views
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the popup is showing only closes it. Returning false without calling super
        // keeps the activity open; any other key, or Back with no popup, gets the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && share_pop.isShowing()) {
            share_pop.dismiss();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }
}
