/*
 * Records a cycling route on a map. The user picks one of three route types, the server returns a
 * ride id, and from then on each accepted location fix is appended to a per-ride file, kept in
 * memory and drawn as the next segment of a colored track. On the 61st recorded fix since the last
 * upload, the file's points are copied into a cache file and an all-points file, and the cache is
 * uploaded. Camera photos are pinned at the latest point and stored per ride. A ride ends by
 * submitting once it covers 5 km with five photos, or is abandoned, which deletes its records and
 * files.
 */
package com.example.csplanproject.activity.qxactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.example.csplanproject.R;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.DialogManager;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.example.csplanproject.base.tools.SpManager;
import com.example.csplanproject.base.tools.WisdomUtils;
import com.example.csplanproject.bean.PhotoBean;
import com.example.csplanproject.bean.RouteBean;
import com.example.csplanproject.data.PhotoDao;
import com.example.csplanproject.data.RouteDao;
import com.example.csplanproject.localalbum.CameraActivity;
import com.example.csplanproject.views.QxHitDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lzy.okgo.model.HttpParams;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

/*
* 骑行轨迹
*
* */
public class QxGjActivity extends BaseTitleActivity {
    @Bind(R.id.mapView)
    MapView mapView;
    BaiduMap baiduMap;
    @Bind(R.id.photo_count)
    TextView photoCount;
    @Bind(R.id.hit_text)
    TextView hitText;
    /**
     * Minimum ride length in meters before end_qx lets the ride be submitted. It is compared with
     * dis right after getDis has put dis in meters.
     */
    private final int distance = 5 * 1000;
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    PopupWindow ac_pop;
    PopupWindow choose_pop;
    /**
     * True when the launching intent carried a route id, meaning an unfinished ride is resumed
     * instead of a new route type being chosen.
     */
    boolean hasCache = false;
    /**
     * Holds meters right after getDis. The location callback and initAc_Pop overwrite it with
     * kilometers rounded to one decimal, so code that needs meters calls getDis first.
     */
    double dis = 0;
    @Bind(R.id.qx_dis_info)
    TextView qxDisInfo;
    /**
     * Track color of the active route, set by getLineColor. The value -1 means no route is being
     * recorded; the location callback, showHitDialog and onKeyDown all test for it.
     */
    int line_color = -1;
    long start_time;
    long end_time;
    String qxId;
    /**
     * Count of fixes recorded since the last upGps. upGps resets it to 0, and showHitDialog acts
     * only when it is a multiple of 20.
     */
    int index = 0;
    /**
     * The track in memory, in recording order. Its last element gives a new photo's position.
     */
    ArrayList<LatLng> latLngs = new ArrayList<>();
    PopupWindow ks_pop;
    View choose_view;
    private float lastSpeed = 0;
    /**
     * Set to true the first time a checked fix reports a speed of at least 5, so the stop prompt
     * only appears after the rider has been moving. Nothing in this class sets it back to false.
     */
    private boolean swich = false;
    boolean isEnd = false;
    QxHitDialog dialog;
    /**
     * Photo markers currently on the map, kept so onActivityResult can remove them and redraw them
     * after photos change.
     */
    ArrayList<Marker> photo_marks = new ArrayList<>();

    /**
     * Intent extra keys for the route id of a ride to resume and for its route type (0, 1 or 2).
     */
    public static String KEY_ROUTE_ID = "routeId";
    public static String KEY_ROUTE_TYPE = "routeType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qx_gj);
        setTitle("骑行轨迹");
        // Binding must come before mapView is used below, because this call is what sets that
        // field.
        ButterKnife.bind(this);
        showLeftView(false);
        // The chooser popup is built here, before the map-loaded request, because that request's
        // response marks images inside choose_view.
        initChooseLinePop();
        initKSPop();
        baiduMap = mapView.getMap();
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        // initLocation uses both baiduMap and mLocationClient, so it must follow their assignment.
        initLocation();
        qxId = getIntent().getStringExtra(KEY_ROUTE_ID);
        hasCache = !TextUtils.isEmpty(qxId);
        // The dialog's button opens the camera with request code 1, the same request the photo
        // button uses, so onActivityResult handles both alike.
        dialog = new QxHitDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent camearIntent = new Intent(context, CameraActivity.class);
                startActivityForResult(camearIntent, 1);
                dialog.dismiss();
            }
        });

        if (hasCache) {
            // The color must be set before initLatLngs, which draws the restored polyline in
            // line_color. start_time falls back to the current time if the intent lacks it.
            getLineColor(getIntent().getIntExtra(KEY_ROUTE_TYPE, 0));
            start_time = getIntent().getLongExtra("S_Time", System.currentTimeMillis());
            initLatLngs();
            int count = PhotoDao.getInstance().getPhotoListByRouteId(SpManager.getInstances().getString("qx_user_id"), qxId).size();
            photoCount.setText("当前已拍照" + count + "张");
        } else {
            // New ride: once the map has loaded, ask the server which route types this user
            // already joined, mark those images, and show the route chooser.
            baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("UID", SpManager.getInstances().getString("qx_user_id"));
                    OKHttpUtil.questPost("http://www.server.example/upapp/web/webMain.aspx?paramValue=getAttendLine", httpParams,this, new OKHttpUtil.httpCallBack() {
                        @Override
                        public void onSuccess(JsonElement element) {
                            JsonArray jsonArray = element.getAsJsonObject().getAsJsonArray("data");
                            for (int i=0;i<jsonArray.size();i++){
                                String type = jsonArray.get(i).getAsJsonObject().get("type").getAsString();
                                // A tag of true marks a type as already joined, and chooseLine
                                // then asks for confirmation before starting it again. Type
                                // strings other than "0", "1" and "2" are ignored.
                                switch (type){
                                    case "0":
                                        choose_view.findViewById(R.id.renwen_img).setBackgroundResource(R.drawable.rewen2);
                                        choose_view.findViewById(R.id.renwen_img).setTag(true);
                                        break;
                                    case "1":
                                        choose_view.findViewById(R.id.shanshui_img).setBackgroundResource(R.drawable.shanshui2);
                                        choose_view.findViewById(R.id.shanshui_img).setTag(true);
                                        break;
                                    case "2":
                                        choose_view.findViewById(R.id.chengshi_img).setBackgroundResource(R.drawable.chengshi2);
                                        choose_view.findViewById(R.id.chengshi_img).setTag(true);
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onError(String error) {
                            showToast(error);
                        }
                    });
                    // The chooser is shown here whether or not the request succeeds; onError only
                    // adds a toast.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            choose_pop.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
                        }
                    });
                }
            });
        }
        // Fixes start arriving now, but they are only recorded once a route is active.
        mLocationClient.start();
    }

    /**
     * Configures high-accuracy fixes in bd09ll coordinates every 5000 ms. At that rate the 61-fix
     * upload interval is about five minutes. Also turns on the map's my-location layer.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();

        //设置定位模式：高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //设置返回经纬度坐标类型：bd09ll（百度经纬度坐标）
        option.setCoorType("bd09ll");

        //设置发起定位请求的间隔，单位ms
        option.setScanSpan(5000);

        //设置是否需要地址信息
        option.setIsNeedAddress(true);

        //设置是否使用gps
        option.setOpenGps(true);

        //设置是否当GPS有效时输出GPS结果
        option.setLocationNotify(true);

        //设置是否需要位置描述
        option.setIsNeedLocationDescribe(true);

        //设置是否在stop的时候杀死定位进程
        option.setIgnoreKillProcess(false);

        //设置是否忽略缓存异常
        option.SetIgnoreCacheException(false);

        //设置是否允许模拟GPS
        option.setEnableSimulateGps(false);

        mLocationClient.setLocOption(option);
        baiduMap.setMyLocationEnabled(true);
    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * Fixes of type GPS, network or offline are used; any other type, or a null fix, only
         * shows a toast.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeOffLineLocation)) {
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                // Points are saved and drawn only while a route is active.
                if (line_color != -1) {
                    index++;
                    // On the 61st fix since the last upload, upGps moves the pending points and
                    // resets index to 0. This fix is appended afterwards, so it starts the next
                    // batch.
                    if (index > 60) {
                        upGps();
                    }
                    File file = WisdomUtils.getQxLocationFile(qxId);
                    try {
                        FileOutputStream outputStream = new FileOutputStream(file, true);
                        // Each point is appended as "lat,lng-" with no newline, the format that
                        // initLatLngs and upGps read back.
                        String latlng = "" + location.getLatitude() + "," + location.getLongitude() + "-";
                        outputStream.write(latlng.getBytes());
                        outputStream.flush();
                        outputStream.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    latLngs.add(ll);
                    // The first point gets the start marker. Each later point adds only the
                    // segment between the last two points; with 5 points that is the segment from
                    // index 3 to index 4. The full line is never redrawn here.
                    if (latLngs.size() == 1) {
                        //起点
                        OverlayOptions ooA = new MarkerOptions().position(latLngs.get(0))
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start));
                        baiduMap.addOverlay(ooA);
                    } else {
                        OverlayOptions ooPolyline = new PolylineOptions().points(latLngs.subList(latLngs.size() - 2, latLngs.size())).color(line_color).width(WisdomUtils.dip2px(context, 3));
                        baiduMap.addOverlay(ooPolyline);
                    }
                    // Total distance is recomputed from all points, then stored as kilometers with
                    // one decimal. For example, 1234.56 m becomes 1.23456, which formats to "1.2".
                    getDis();
                    DecimalFormat format = new DecimalFormat("0.0");
                    dis = Double.parseDouble(format.format(dis / 1000));
                }
                // Runs on the UI thread. When no route is active, dis keeps its last value, which
                // is 0 before any ride.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        qxDisInfo.setText(dis + " KM");
                        showHitDialog(location);
                    }
                });
                // The camera follows every accepted fix at zoom 19, whether or not a route is
                // recording.
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(ll, 19.0f));
                // The my-location dot uses the fix's accuracy radius and a fixed direction of 100.
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(100).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                baiduMap.setMyLocationData(locData);
            } else {
                showToast("定位失败，请到地域开阔处重新打开应用定位");
            }

        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }

    }

    /**
     * Sums the distances between consecutive points into dis, in meters. With fewer than two
     * points the loop never runs and dis stays 0.
     */
    private void getDis() {
        dis = 0;
        for (int i = 0; i < latLngs.size() - 1; i++) {
            dis += DistanceUtil.getDistance(latLngs.get(i), latLngs.get(i + 1));
        }
    }

    @OnClick({R.id.open_photo_wall, R.id.open_photo_grid, R.id.end_qx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.open_photo_wall: {
                // A photo needs at least one recorded point, because its position is taken from
                // the last one.
                if(latLngs.size()<1){
                    showToast("正在初始化地图.请稍后");
                }else {
                    Intent camearIntent = new Intent(context, CameraActivity.class);
                    startActivityForResult(camearIntent, 1);
                }
                break;
            }
            case R.id.open_photo_grid: {
                // The grid screen may change this ride's photos. Its result, request 102, triggers
                // a marker redraw.
                Intent intent = new Intent(context, QxEditDeletePhotoGridActivity.class);
                intent.putExtra("qxId",qxId);
                startActivityForResult(intent,102);
                break;
            }
            case R.id.end_qx: {
                // dis is recomputed in meters here because the location callback leaves it in
                // kilometers. Below 5000 m, the short-distance popup is shown instead of the
                // submit dialog.
                getDis();
                if (dis < distance) {
                    initAc_Pop();
                    ac_pop.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
                } else {
                    DialogManager.showMsgDialog(this, "亲，辛苦啦，接下来您可以精心编辑好您的作品后再上传", "下一步", "取消", new DialogManager.OnMyDialogClick() {
                        @Override
                        public boolean onSubmit() {
                            HttpParams httpParams = new HttpParams();
                            httpParams.put("UID", SpManager.getInstances().getString("qx_user_id"));
                            httpParams.put("RID", qxId);
                            // Both callbacks of the end-ride request are empty, and submitQx runs
                            // right after the request is sent.
                            OKHttpUtil.questPost("http://www.server.example/upapp/web/webMain.aspx?paramValue=setEndRide", httpParams, QxGjActivity.this, new OKHttpUtil.httpCallBack() {
                                @Override
                                public void onSuccess(JsonElement element) {
                                }

                                @Override
                                public void onError(String error) {

                                }
                            });
                            submitQx();//提交路线
                            return false;
                        }

                        @Override
                        public boolean onCancel() {
                            return false;
                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * Ends a ride locally and opens the submit screen. It requires at least five saved photos and
     * two points. It then stops location updates, flushes pending points with upGps, and stores
     * the end time, the distance in meters and state 0 on the saved route. Finally it starts the
     * submit screen with request 101.
     */
    private void submitQx() {
        int count = PhotoDao.getInstance().getPhotoListByRouteId(SpManager.getInstances().getString("qx_user_id"), qxId).size();
        if (count >= 5) {//判断是否符合骑行条件.不符合的话不满足保存条件
            if (latLngs.size() < 2) {
                showToast("正在记录位置.请稍后重试");
            } else {
                // Updates stop before the final flush. onActivityResult restarts them unless the
                // submit screen left the route in state 2.
                mLocationClient.stop();
                upGps();
                end_time = System.currentTimeMillis();
                RouteBean routeBean = RouteDao.getInstance().getRouteListByRouteId(SpManager.getInstances().getString("qx_user_id"), qxId);
                routeBean.setEndTime("" + end_time);
                // getDis turns dis back into meters, since it may still hold the rounded
                // kilometers from the last fix.
                getDis();
                routeBean.setDistance("" + dis);
                routeBean.setRouteState(0);
                RouteDao.getInstance().saveOrUpdate(routeBean);
                Intent intent = new Intent(context, QxNewSubmitActivity.class);
                intent.putExtra("qxId",qxId);
                startActivityForResult(intent,101);
            }
        } else {
            showToast("最少要有五张照片");
        }
    }

    /**
     * Rebuilt each time end_qx finds the ride shorter than 5 km. The close button and the
     * background dismiss the popup; the abandon button calls fqQx(true), which also closes the
     * screen.
     */
    private void initAc_Pop() {

        View view = View.inflate(context, R.layout.pop_qx_dis_short_layout, null);
        view.findViewById(R.id.qx_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ac_pop.dismiss();
            }
        });
        view.findViewById(R.id.pop_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ac_pop.dismiss();
            }
        });
        view.findViewById(R.id.qx_fq_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ac_pop.dismiss();
                fqQx(true);
            }
        });
        TextView qxDistance = (TextView) view.findViewById(R.id.qx_distance);
        // Below 1000, shows whole meters, so 850.9 m appears as "850 米". Otherwise shows
        // kilometers with one decimal, so 3456.7 m appears as "3.5 公里", and that rounded value is
        // written back into dis.
        if (dis < 1000) {
            qxDistance.setText((int)dis + " 米");
        } else {
            DecimalFormat format = new DecimalFormat("0.0");
            dis = Double.parseDouble(format.format(dis / 1000));
            qxDistance.setText(dis + " 公里");
        }
        TextView dis_info = (TextView) view.findViewById(R.id.qx_start_time_title);
        SpannableString spannableString = new SpannableString(dis_info.getText());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9F00")), 7, 10, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        dis_info.setText(spannableString);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        ac_pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /*-------------选择路线------------*/

    private void initChooseLinePop() {
        // Each image passes its route type, 0, 1 or 2, to chooseLine. The back button closes the
        // whole screen.
        choose_view = View.inflate(context, R.layout.pop_choose_line, null);
        choose_view.findViewById(R.id.renwen_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseLine(0);
            }
        });
        choose_view.findViewById(R.id.shanshui_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseLine(1);
            }
        });
        choose_view.findViewById(R.id.chengshi_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseLine(2);
            }
        });
        choose_view.findViewById(R.id.qx_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        choose_pop = new PopupWindow(choose_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Maps the type to its image and reads the tag that the server's joined-lines reply may have
     * set. An untagged type starts at once; a tagged one starts only after the user confirms
     * riding again.
     */
    private void chooseLine(final int type) {
        int r_id = 0;
        switch (type) {
            case 0:
                r_id = R.id.renwen_img;
                break;
            case 1:
                r_id = R.id.shanshui_img;
                break;
            case 2:
                r_id = R.id.chengshi_img;
                break;
        }
        Object tag = choose_view.findViewById(r_id).getTag();
        if (tag == null) {
            postChooseLine(type);
        } else {
            DialogManager.showMsgDialog(context, "是否重新骑行？", new DialogManager.OnMyDialogClick() {
                @Override
                public boolean onSubmit() {
                    postChooseLine(type);
                    return false;
                }

                @Override
                public boolean onCancel() {
                    return false;
                }
            });
        }

    }

    /**
     * Registers the chosen type with the server. On success it makes the returned ride id current
     * and swaps the chooser for the start popup. It sets the track color, which turns recording on
     * in the location callback. It saves a new route with state 1 and the start time.
     */
    private void postChooseLine(final int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("UID", SpManager.getInstances().getString("qx_user_id"));
        httpParams.put("type", type);
        OKHttpUtil.questPost("http://www.server.example/upapp/web/webMain.aspx?paramValue=attendLine", httpParams, QxGjActivity.this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement element) {
                qxId = element.getAsJsonObject().get("rideID").getAsString();
                choose_pop.dismiss();
                ks_pop.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
                getLineColor(type);
                start_time = System.currentTimeMillis();
                RouteBean routeBean = new RouteBean();
                routeBean.setRouteId(qxId);
                routeBean.setUserId(SpManager.getInstances().getString("qx_user_id"));
                routeBean.setBeginTime("" + start_time);
                routeBean.setRouteState(1);
                routeBean.setRouteType(type);
                RouteDao.getInstance().saveOrUpdate(routeBean);
                int count = PhotoDao.getInstance().getPhotoListByRouteId(SpManager.getInstances().getString("qx_user_id"), qxId).size();
                photoCount.setText("当前已拍照" + count + "张");
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

    /**
     * Sets the track color and title for types 0, 1 and 2. Any other value leaves line_color
     * unchanged, so recording stays off if it was -1.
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

    private void initLatLngs() {
        // Restores a resumed ride's track from the all-points file. Text such as
        // "30.1,120.2-30.3,120.4-" splits on "-" into two pieces, since split drops the trailing
        // empty piece, and each piece splits on "," into latitude and longitude. Only points that
        // upGps has already copied into this file are read.
        latLngs.clear();
        String path_all = Environment.getExternalStorageDirectory() + "/csplan_qx/" + qxId + "all.qx";
        File file = new File(path_all);
        try {
            FileInputStream inputStream = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String latlng = "";
            String temp;
            while ((temp = reader.readLine()) != null) {
                latlng += temp;
            }
            reader.close();
            if (TextUtils.isEmpty(latlng)) {
                return;
            }
            String[] lat = latlng.split("-");
            for (String s : lat) {
                String[] lo = s.split(",");
                LatLng latLng = new LatLng(Double.parseDouble(lo[0]), Double.parseDouble(lo[1]));
                latLngs.add(latLng);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When any point was restored, this draws the start marker, the whole polyline in
        // line_color, and one marker for each saved photo of this ride.
        if (latLngs.size() != 0) {
            OverlayOptions ooA = new MarkerOptions().position(latLngs.get(0))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.start));
            baiduMap.addOverlay(ooA);
            OverlayOptions ooPolyline = new PolylineOptions().points(latLngs).color(line_color).width(WisdomUtils.dip2px(context, 3));
            baiduMap.addOverlay(ooPolyline);
            List<PhotoBean> photoBeanList = PhotoDao.getInstance().getPhotoListByRouteId(SpManager.getInstances().getString("qx_user_id"), qxId);
            for (int i = 0; i < photoBeanList.size(); i++) {
                OverlayOptions p_marker = new MarkerOptions().position(new LatLng(Double.parseDouble(photoBeanList.get(i).getLatitude()), Double.parseDouble(photoBeanList.get(i).getLongtitude())))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.m0));
                photo_marks.add((Marker) baiduMap.addOverlay(p_marker));
            }
        }
    }

    @OnClick(R.id.cancel_qx)
    public void onViewClicked() {
        // After confirmation, the ride is abandoned and the route chooser is shown again.
        DialogManager.showMsgDialog(this, "是否重新选择线路？", new DialogManager.OnMyDialogClick() {
            @Override
            public boolean onSubmit() {
                fqQx(false);
                return false;
            }

            @Override
            public boolean onCancel() {
                return false;
            }
        });
    }

    /**
     * Abandons the current ride. It deletes the route and photo records, and resets line_color to
     * -1, which stops recording and frees the back key. It also deletes the ride's photo and point
     * files and clears every map overlay. Then it either closes the screen or shows the chooser
     * again.
     */
    private void fqQx(boolean isFinish) {
        //删除记录
        RouteDao.getInstance().deleteRouteByRouteId(SpManager.getInstances().getString("qx_user_id"), qxId);
        PhotoDao.getInstance().deletePhotoByRouteId(SpManager.getInstances().getString("qx_user_id"), qxId);
        line_color = -1;
        index = 0;
        latLngs.clear();
        // All these paths are built from qxId, so they must be computed before qxId is set to
        // null.
        String path = WisdomUtils.getQxCacheDir() + "/" + qxId + ".jpg";
        String path1 = Environment.getExternalStorageDirectory() + "/csplan_qx/" + qxId + "cache.qx";
        String path_all = Environment.getExternalStorageDirectory() + "/csplan_qx/" + qxId + "all.qx";
        deleteFile(path);
        deleteFile(path1);
        deleteFile(path_all);
        deleteFile(WisdomUtils.getQxLocationFile(qxId).getPath());
        qxId = null;
        baiduMap.clear();
        if (isFinish){
            finish();
        }else {
            choose_pop.showAtLocation((View) findViewById(R.id.content_layout), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public boolean deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        return false;
    }

    /**
     * 骑行中停下时提示拍照
     */
    private void showHitDialog(BDLocation location) {
        // Checks only when index is a multiple of 20 (0, 20, 40 or 60), about every 100 seconds at
        // one fix per 5 s. The dialog shows when speed is below 0.01, a speed of at least 5 was
        // seen earlier, and a route is active. Any other checked fix hides it.
        if (index % 20 == 0) {
            if (location.getSpeed() >= 5) {
                swich = true;
            }
            if (location.getSpeed() < 0.01f && swich && line_color != -1) {
                dialog.show();
            } else {
                dialog.hide();
            }
            lastSpeed = location.getSpeed();
        }
    }

    /**
     * Moves the points gathered since the last call and uploads them. The location file's text is
     * appended to the per-ride cache file and to the all-points file; the location file is then
     * emptied and the cache file sent as a multipart upload. An empty location file returns before
     * any of this, leaving index unchanged.
     */
    private void upGps() {
        File file = WisdomUtils.getQxLocationFile(qxId);
        String path = Environment.getExternalStorageDirectory() + "/csplan_qx/" + qxId + "cache.qx";
        File file_cache = null;
        try {
            FileInputStream inputStream = new FileInputStream(file);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String latlng_all = "";
            String temp;
            while ((temp = bufferedReader.readLine()) != null) {
                latlng_all += temp;
            }
            bufferedReader.close();
            if (TextUtils.isEmpty(latlng_all)) {
                return;
            }
            file_cache = new File(path);
            if (!file_cache.exists()) {
                try {
                    file_cache.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            FileOutputStream cacheOutStream = new FileOutputStream(file_cache, true);   // keeps points of a failed upload
            cacheOutStream.write(latlng_all.getBytes());
            cacheOutStream.flush();
            cacheOutStream.close();
            String path_all = Environment.getExternalStorageDirectory() + "/csplan_qx/" + qxId + "all.qx";
            File a_file = new File(path_all);
            if (!a_file.exists()) {
                a_file.createNewFile();
            }
            // The all-points file only grows. initLatLngs reads it to restore a resumed ride.
            FileOutputStream all_outstream = new FileOutputStream(a_file, true);
            all_outstream.write(latlng_all.getBytes());
            all_outstream.flush();
            all_outstream.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            // Opening the file without append truncates it, so the next batch starts empty.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write("".getBytes());
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        /*---上传----*/
        HttpParams httpParams = new HttpParams();
        httpParams.put("UID", SpManager.getInstances().getString("qx_user_id"));
        httpParams.put("RID", qxId);
        httpParams.put("file", file_cache, qxId + ".qx", MediaType.parse("multipart/form-data"));
        OKHttpUtil.questPost("http://www.server.example/upapp/web/webMain.aspx?paramValue=submitLine", httpParams, QxGjActivity.this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement element) {
                // path is the cache file. Deleting it after a successful upload means the next
                // upload carries only newer points.
                File file = new File(path);
                file.delete();
                Log.e("--------------",element.toString());
            }

            @Override
            public void onError(String error) {
            }
        });
        index = 0;
    }

    private void getRound() {//进行收尾并显示完整路径
        // Needs at least one point, since the end marker goes on the last one. Fits the camera to
        // the bounds of all points and turns off the my-location layer.
        isEnd = true;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < latLngs.size(); i++) {
            builder.include(latLngs.get(i));
        }
        LatLngBounds latLngBounds = builder.build();
        OverlayOptions ooA = new MarkerOptions().position(latLngs.get(latLngs.size() - 1))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end));
        baiduMap.addOverlay(ooA);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(latLngBounds));
        baiduMap.setMyLocationEnabled(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a route is active, back returns false without calling super, so the default back
        // handling that would close the screen does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && line_color != -1) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Code 1 pins the new photo at the last recorded
        // point, saves it, toasts the count and returns early.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://添加图片
                    String path = data.getStringExtra("path");
                    PhotoBean photoBean = new PhotoBean();
                    photoBean.setUserId(SpManager.getInstances().getString("qx_user_id"));
                    photoBean.setRouteId(qxId);
                    photoBean.setPhotoPath(path);
                    if (latLngs.size() > 0) {
                        LatLng latLng = latLngs.get(latLngs.size() - 1);
                        photoBean.setLatitude("" + latLng.latitude);
                        photoBean.setLongtitude("" + latLng.longitude);
                    }
                    OverlayOptions p_marker = new MarkerOptions().position(new LatLng(Double.parseDouble(photoBean.getLatitude()), Double.parseDouble(photoBean.getLongtitude())))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.m0));
                    photo_marks.add((Marker) baiduMap.addOverlay(p_marker));
                    PhotoDao.getInstance().savePhoto(photoBean);
                    updateNum(true);
                    return;
                case 101://提交路线
                    // State 2 means the submit screen finished the route, so this screen closes.
                    // Otherwise it restarts the location updates that submitQx stopped.
                    RouteBean routeBean = RouteDao.getInstance().getRouteListByRouteId(SpManager.getInstances().getString("qx_user_id"), qxId);
                    if (routeBean.getRouteState() == 2){
                        finish();
                    }else {
                        mLocationClient.start();
                    }
                    break;
                case 102://照片改变
                    break;
                default:
                    return;
            }
            //重新绘制照片标记
            for (Marker marker : photo_marks) {
                marker.remove();
            }
            photo_marks.clear();
            List<PhotoBean> photoBeanList = PhotoDao.getInstance().getPhotoListByRouteId(SpManager.getInstances().getString("qx_user_id"), qxId);
            for (int i = 0; i < photoBeanList.size(); i++) {
                OverlayOptions p_markers = new MarkerOptions().position(new LatLng(Double.parseDouble(photoBeanList.get(i).getLatitude()), Double.parseDouble(photoBeanList.get(i).getLongtitude())))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.m0));
                photo_marks.add((Marker) baiduMap.addOverlay(p_markers));
            }
            updateNum(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void updateNum(boolean toast) {
        // Shows the saved photo count for the current ride, and toasts it too when toast is true.
        int count = PhotoDao.getInstance().getPhotoListByRouteId(SpManager.getInstances().getString("qx_user_id"), qxId).size();
        photoCount.setText("当前已拍照" + count + "张");
        if (toast) {
            showToast("当前已拍照" + count + "张");
        }
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();   // before super, which unbinds the views
        super.onDestroy();
        mLocationClient.stop();
    }

    public void initKSPop() {
        // Full-screen popup shown when a ride starts; tapping its background dismisses it.
        View view = View.inflate(context, R.layout.pop_ks, null);
        view.findViewById(R.id.pop_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ks_pop.dismiss();
            }
        });
        ks_pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

}
