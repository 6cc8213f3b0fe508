/*
 * Shows one saved cycling ride: it fetches the ride by id, fills the header texts, lists the
 * ride's photos, and draws the route with numbered photo markers on a map inside a scroll view.
 * onCreate binds the views, initView prepares the map, and loadData reads the ride id and stored
 * user id before queryDetail posts the request. The success callback does all the filling and then
 * builds the share popup, so nothing on screen is filled until the response arrives. The popup,
 * the marker list and the route points are state shared with later callbacks: the two share
 * buttons, the map-loaded callback, the back key and changeMark.
 */
package com.example.csplanproject.activity.qxactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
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
import com.example.csplanproject.adapter.QxNewDetailAdapter;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.DateUtils;
import com.example.csplanproject.base.tools.DialogManager;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.example.csplanproject.base.tools.SpManager;
import com.example.csplanproject.base.tools.WisdomUtils;
import com.example.csplanproject.bean.PhotoBean;
import com.example.csplanproject.views.MyListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;
import com.norvifen.sharelibrary.ShareUtils;
import com.norvifen.sharelibrary.WXShareHelper;
import com.norvifen.sharelibrary.WeiBoShareHelper;
import com.norvifen.sharelibrary.WeiboShareActivity;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 骑行活动详情
 */
public class QxNewDetailActivity extends BaseTitleActivity {

    /**
     * Intent extra keys. Only KEY_ROUTE_ID is read in this class; it supplies the ride id for the
     * request, for each photo and for the share link.
     */
    public static String KEY_ROUTE_ID = "routeId", KEY_ROUTE_TITLE = "routeTitle", KEY_ROUTE_DISTANCE = "routeDistance",
            KEY_ROUTE_BEGIN = "routeBegin", KEY_ROUTE_END = "routeEnd", KEY_ROUTE_TYPE = "routeType";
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
    @Bind(R.id.my_listView)
    MyListView myListView;
    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    QxNewDetailAdapter mAdapter;
    BaiduMap baiduMap;
    PopupWindow share_pop;
    private String userId;
    private String routeId;
    private ArrayList<PhotoBean> photoList = new ArrayList<>();
    /**
     * Route points in server order. The first gets the start marker, the last gets the end marker,
     * and all of them set the camera bounds.
     */
    ArrayList<LatLng> latLngs = new ArrayList<>();
    /**
     * One slot per photo, in photoList order, holding null when that photo has no map position, so
     * an index into photoList is also an index here.
     */
    ArrayList<Marker> markers = new ArrayList<>();
    /**
     * getLineColor always replaces this value before the polyline is drawn, because the ride type
     * passed to it is always 0, 1 or 2.
     */
    int line_color = Color.WHITE;
    int currentPosition = -1;
    /**
     * Normal marker icons, one per photo slot. Their count of ten caps how many photos get a
     * marker.
     */
    private int[] mRes = {R.drawable.m1, R.drawable.m2, R.drawable.m3, R.drawable.m4, R.drawable.m5, R.drawable.m6
            , R.drawable.m7, R.drawable.m8, R.drawable.m9, R.drawable.m10};
    /**
     * Highlighted icons at the same indexes as mRes, swapped in by changeMark.
     */
    private int[] gRes = {R.drawable.g1, R.drawable.g2, R.drawable.g3, R.drawable.g4, R.drawable.g5, R.drawable.g6
            , R.drawable.g7, R.drawable.g8, R.drawable.g9, R.drawable.g10};
    /**
     * Participant rank from the response. It is read into the header text and the share message,
     * and it is set before initSharePop runs.
     */
    String uIndex = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qx_new_detail);
        // Binding must come before initView, which reads mapView.
        ButterKnife.bind(this);
        setTitle(getString(R.string.title_activity_qxdetila));
        setRightViewText("分享");
        // initView runs before loadData, so the map exists before the request callback adds
        // overlays to it.
        initView();
        loadData();
    }

    @Override
    public void rightClick() {
        // the share popup only exists once the route details have loaded
        if (share_pop != null) {
            share_pop.showAtLocation((View) findViewById(R.id.content_layout), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        baiduMap = mapView.getMap();
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        // Returning false leaves the marker click to the map's default handling.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                return false;
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        routeId = getIntent().getStringExtra(KEY_ROUTE_ID);
        // The user id comes from shared preferences under "qx_user_id". It is sent with the
        // request and embedded in the share link.
        userId = SpManager.getInstances().getString("qx_user_id");
        queryDetail();
    }

    private void queryDetail() {
        // The loading dialog is dismissed in both onSuccess and onError.
        DialogManager.showJhLoading();
        HttpParams params = new HttpParams();
        params.put("UserID", userId);
        params.put("RideID", getIntent().getStringExtra(KEY_ROUTE_ID));

        OKHttpUtil.questPost("http://www.cityplan.example/upapp/web/webMain.aspx?paramValue=getLineInfo", params, this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement result) {
                // Clearing the lists keeps a repeated response from doubling the photos and route
                // points.
                photoList.clear();
                latLngs.clear();
                JsonObject jsonObject = result.getAsJsonObject().get("rideInfo").getAsJsonObject();
                String title = jsonObject.get("RideTitle").getAsString();
                String distance = jsonObject.get("RideDistence").getAsString();
                String begin = jsonObject.get("RideStartTime").getAsString();
                String end = jsonObject.get("RideEndTime").getAsString();
                String rName = jsonObject.get("RName").getAsString();
                // An rName outside the three known names keeps type 0, so that ride gets the first
                // category's colour and title.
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
                // Besides setting the line colour, this retitles the screen with the category
                // name, replacing the title set in onCreate.
                getLineColor(type);
                routeNameTv2.setText(title);
                try {
                    DecimalFormat format = new DecimalFormat("0.0");
                    double dis = Double.parseDouble(distance);
                    // The distance is in metres. Above 1000 it is shown in kilometres, so 2500
                    // becomes "2.5公里", while 800 becomes "800.0米". A non-numeric distance leaves
                    // the text unchanged.
                    if (dis > 1000) {
                        dis = dis / 1000;
                        routeDistanceTv2.setText("骑行总里程： " + format.format(dis) + "公里");
                    } else {
                        routeDistanceTv2.setText("骑行总里程： " + format.format(dis) + "米");
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The start keeps both date and time, while the end keeps only hours and minutes,
                // so the text reads as one span.
                begin = DateUtils.timeTransFormat(begin, DateUtils.DATE_FORMAT_YMDHMS, "yyyy.MM.dd HH:mm");
                end = DateUtils.timeTransFormat(end, DateUtils.DATE_FORMAT_YMDHMS, "HH:mm");
                routeTimeTv2.setText("骑行时间： " + begin + " 至 " + end);
                uIndex = result.getAsJsonObject().get("uindex").getAsString();
                routeInfoTv.setText("您是第" + uIndex + "位“品质长沙”最美骑行风景线规划征集活动参与者。");
                // The title-bar share button is hidden once data has loaded, which leaves the
                // bottom button as the visible way to share.
                showRightView(false);
                // The popup is built here because the share link and text need routeId, userId and
                // uIndex, and all three are set by this point.
                initSharePop();
                JsonArray photoArray = result.getAsJsonObject().get("photo").getAsJsonArray();
                for (JsonElement ele : photoArray) {
                    JsonObject object = ele.getAsJsonObject();
                    PhotoBean bean = new PhotoBean();
                    bean.setPhotoPath("http://www.cityplan.example" + object.get("path").getAsString());
                    bean.setUserId(SpManager.getInstances().getString("qx_user_id"));
                    bean.setRouteId(getIntent().getStringExtra(KEY_ROUTE_ID));
                    bean.setPhotoId(object.get("name").getAsString());
                    bean.setPhotoDes(object.get("title").getAsString());

                    // The position has the form "latitude,longitude". A value without a comma sets
                    // only the latitude; the caught exception then leaves longitude null, and that
                    // photo later gets no marker.
                    String position = object.get("position").getAsString();
                    if (!TextUtils.isEmpty(position)) {
                        try {
                            String[] latlng = position.split(",");
                            bean.setLatitude(latlng[0]);
                            bean.setLongtitude(latlng[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Entries with type 0 are dropped from both the list and the map; every other
                    // type is kept.
                    if (object.get("type").getAsInt() != 0) {
                        photoList.add(bean);
                    }
                }
                // Scrolls back to the top after the content above and below has been filled.
                scrollView.smoothScrollTo(0, 0);
                mAdapter = new QxNewDetailAdapter(QxNewDetailActivity.this, photoList);
                myListView.setAdapter(mAdapter);

                DialogManager.dismissLoading();
                // markers is filled in photoList order, and changeMark relies on that. The "index"
                // extra ties a marker back to its photo. A photo kept without both coordinates has
                // no place on the map, and only the first ten have an icon.
                for (int i = 0; i < photoList.size() && i < mRes.length; i++) {
                    PhotoBean photoBean = photoList.get(i);
                    if (photoBean.getLongtitude() == null) {
                        markers.add(null);
                        continue;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", i);
                    // Marker i uses icon mRes[i], so its number matches the photo's place in the
                    // list.
                    OverlayOptions markOverlay = new MarkerOptions().position(new LatLng(Double.parseDouble(photoBean.getLatitude()), Double.parseDouble(photoBean.getLongtitude()))).icon(BitmapDescriptorFactory.fromResource(mRes[i])).extraInfo(bundle);
                    markers.add((Marker) baiduMap.addOverlay(markOverlay));
                }

                // Y is passed as latitude and X as longitude.
                for (JsonElement element : result.getAsJsonObject().get("position").getAsJsonArray()) {
                    JsonObject object = element.getAsJsonObject();
                    LatLng latLng = new LatLng(object.get("Y").getAsDouble(), object.get("X").getAsDouble());
                    latLngs.add(latLng);
                }

                // With no route points nothing is drawn, and getRound, which reads the last point,
                // is never called.
                if (latLngs.size() != 0) {
                    OverlayOptions startOptions = new MarkerOptions().position(latLngs.get(0)).
                            icon(BitmapDescriptorFactory.fromResource(R.drawable.start));
                    baiduMap.addOverlay(startOptions);
                    PolylineOptions polylineOptions = new PolylineOptions().points(latLngs).color(line_color).width(WisdomUtils.dip2px(context, 3));
                    baiduMap.addOverlay(polylineOptions);
                    // getRound runs both now and when the map reports it has loaded, so the bounds
                    // are applied whichever happens first.
                    baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
                        @Override
                        public void onMapLoaded() {
                            getRound();
                        }
                    });
                    getRound();

                    // let the map handle drag gestures instead of the surrounding scroll view
                    mapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Down and up let the scroll view intercept again, while the moves in
                            // between are kept for the map. Returning false still passes every
                            // event on to the map.
                            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_DOWN) {
                                scrollView.requestDisallowInterceptTouchEvent(false);
                            } else {
                                scrollView.requestDisallowInterceptTouchEvent(true);
                            }
                            return false;
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                showToast("获取数据失败，请检查网络是否通畅");
                DialogManager.dismissLoading();
            }
        });
    }

    /**
     * Maps type 0, 1 and 2 to an orange, a green and a blue line colour and sets the matching
     * category title; any other type changes nothing.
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
     * Requires at least one route point, because the end marker is taken from the last index. It
     * fits the camera to the bounds of all points and then zooms out one level, which leaves a
     * margin around the route.
     */
    private void getRound() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < latLngs.size(); i++) {
            builder.include(latLngs.get(i));
        }
        LatLngBounds latLngBounds = builder.build();
        OverlayOptions endOptions = new MarkerOptions().position(latLngs.get(latLngs.size() - 1)).
                icon(BitmapDescriptorFactory.fromResource(R.drawable.end));
        baiduMap.addOverlay(endOptions);

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(latLngBounds);
        baiduMap.setMapStatus(mapStatusUpdate);
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
    }

    /**
     * Switches one photo marker between its normal and highlighted icon. Positions past the list,
     * and photos without a marker, are ignored.
     */
    private void changeMark(int position, boolean isCheck) {
        if (position >= markers.size() || markers.get(position) == null) {
            return;
        }
        Marker marker = markers.get(position);
        marker.setIcon(BitmapDescriptorFactory.fromResource(isCheck ? gRes[position] : mRes[position]));
    }

    @OnClick(R.id.share_bottom_btn)
    public void onShareClick() {
        if (share_pop != null) {
            share_pop.showAtLocation((View) findViewById(R.id.content_layout), Gravity.BOTTOM, 0, 0);
        }
    }

    private void initSharePop() {
        try {
            // The user and ride ids are sent as query text. That text is Base64-encoded, line
            // breaks and trailing '=' padding are stripped, and fixed two-letter markers are added
            // at each end.
            String params = "UserID=" + userId + "&RideID=" + routeId;
            String en_params = new String(Base64.encode(params.getBytes(), Base64.DEFAULT), "utf-8").replace("\n", "").replace("=", "");
            en_params = "XX" + en_params + "ZX";
            final String url = "http://www.cityplan.example/upapp/Web/WebShare.aspx?" + en_params;
            final String info = "发现长沙之美，享受骑行之乐，我们一起出发！我是第" + uIndex + "位骑行参与者。";
            View view = View.inflate(context, R.layout.pop_share_layout, null);
            view.findViewById(R.id.share_pyq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WXShareHelper.getInstance().init(context, "YOUR_WX_APP_ID");
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.wx_share_img);
                    // The 150×150 thumbnail is a scaled copy. The full image is recycled only when
                    // the scaler returned a new bitmap, because it can hand back the same object.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                    if (thumbBmp != bmp) {
                        bmp.recycle();
                    }
                    ShareUtils.ShareWXWebMoments(url, "\"品质长沙\"最美骑行风景线规划征集活动", info, thumbBmp);
                }
            });
            view.findViewById(R.id.share_hy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WXShareHelper.getInstance().init(context, "YOUR_WX_APP_ID");
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.wx_share_img);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                    if (thumbBmp != bmp) {
                        bmp.recycle();
                    }
                    ShareUtils.ShareWXWebFriends(url, "\"品质长沙\"最美骑行风景线规划征集活动", info, thumbBmp);
                }
            });
            view.findViewById(R.id.share_wb).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Weibo sharing hands the link, title and text to a separate activity instead
                    // of sharing from here.
                    WeiBoShareHelper.getInstance().registApi(QxNewDetailActivity.this, "YOUR_WEIBO_APP_KEY");
                    Intent intent = new Intent(context, WeiboShareActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "\"品质长沙\"最美骑行风景线规划征集活动");
                    intent.putExtra("info", info);
                    startActivity(intent);
                }
            });
            // Tapping the dimmed background or the cancel button closes the popup.
            view.findViewById(R.id.pop_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share_pop.dismiss();
                }
            });
            view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share_pop.dismiss();
                }
            });
            // The popup fills the screen and is shown from the bottom of content_layout by both
            // share buttons.
            share_pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();   // before super, which unbinds the views
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // While the popup is showing, back only closes it and returns false without the default
        // back handling; in every other case the base class decides.
        if (keyCode == KeyEvent.KEYCODE_BACK && share_pop != null && share_pop.isShowing()) {
            share_pop.dismiss();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
