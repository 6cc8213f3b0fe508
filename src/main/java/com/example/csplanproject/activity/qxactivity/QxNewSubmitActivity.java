/*
 * Shows one recorded ride for publishing. It reads the ride's track points from a file on external
 * storage, draws the route with start and end markers on a Baidu map, and lists the ride's photos
 * in a grid under a header with title and content fields. Each photo has a hidden map marker at
 * the same index in the marker list, and checking a photo shows or hides that marker. Publishing
 * needs a title, content and five to ten checked photos; after a confirm dialog the form and the
 * checked files are posted, the local route is set to state 2, and a done popup leads to the
 * detail screen.
 */
package com.example.csplanproject.activity.qxactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.example.csplanproject.R;
import com.example.csplanproject.adapter.QXSubmitAdapter;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.DialogManager;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.example.csplanproject.base.tools.QxPhotoController;
import com.example.csplanproject.base.tools.SpManager;
import com.example.csplanproject.base.tools.WisdomUtils;
import com.example.csplanproject.bean.PhotoBean;
import com.example.csplanproject.bean.RouteBean;
import com.example.csplanproject.data.RouteDao;
import com.google.gson.JsonElement;
import com.lzy.okgo.model.HttpParams;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class QxNewSubmitActivity extends BaseTitleActivity {


    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.qx_distance)
    TextView qxDistance;
    @Bind(R.id.qx_time)
    TextView qxTime;
    @Bind(R.id.gridView)
    GridViewWithHeaderAndFooter gridView;
    QXSubmitAdapter qxSubmitAdapter;

    BaiduMap baiduMap;
    String routeId;
    /**
     * Track points in file order. The first and last become the start and end markers, and all of
     * them set the map bounds.
     */
    ArrayList<LatLng> latLngs = new ArrayList<>();
    /**
     * One hidden marker per photo, added in the same order as photoBeanArrayList, so once filled,
     * index i here matches photo i in the list and grid.
     */
    ArrayList<Marker> markers = new ArrayList<>();
    /**
     * Ride length in meters as stored on the route record. It stays 0 when the track file is
     * missing or empty and is posted unchanged as the distence field.
     */
    private double distence = 0;
    ViewHolder vh;
    /**
     * The list returned by QxPhotoController after initPhotos. The adapter, the marker loop,
     * onActivityResult and submit all read this same reference.
     */
    ArrayList<PhotoBean> photoBeanArrayList;
    /**
     * Done popup shown after a successful submit; changeRouteState checks whether it is showing.
     */
    PopupWindow tj_pop;
    // when true, the route state is left unchanged on leaving this screen
    boolean isCache = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qx_new_submit);
        isCache = getIntent().getBooleanExtra("isCache", false);
        ButterKnife.bind(this);

        // Read before initView and initMarks, which both use the route id to load photos, the
        // track file and the route record.
        routeId = getIntent().getStringExtra("qxId");
        initView();
        // Runs after initView because it reads baiduMap and photoBeanArrayList, which initView
        // sets.
        initMarks();
    }

    @Override
    public void initView() {
        setTitle("发布骑行");
        setRightViewText("发布");
        showRightView(true);

        // Built first so tj_pop exists before any back press checks whether it is showing.
        initTjPop();
        baiduMap = mapView.getMap();
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        // The title and content fields sit in a header view of the grid and are reached later
        // through vh.
        View add_view = View.inflate(context, R.layout.include_qx_submit, null);
        vh = new ViewHolder(add_view);
        gridView.addHeaderView(add_view);

        QxPhotoController.getInstance().initPhotos(SpManager.getInstances().getString("qx_user_id"), routeId);
        photoBeanArrayList = QxPhotoController.getInstance().getPhotoBeanArrayList();
        qxSubmitAdapter = new QXSubmitAdapter(context, photoBeanArrayList);
        qxSubmitAdapter.setListener(listener);
        // Opening a photo starts the edit screen with its index; the result comes back through
        // request code 101 in onActivityResult.
        qxSubmitAdapter.setPhotoClickListener(new QXSubmitAdapter.onPhotoClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(context, QxSubmitEditPhotoActivity.class);
                intent.putExtra("index", position);
                startActivityForResult(intent, 101);
            }
        });
        gridView.setAdapter(qxSubmitAdapter);

    }

    /**
     * Grid check box callback: shows or hides the map marker at the same position as the photo.
     */
    QXSubmitAdapter.onPhotoCheckedListener listener = new QXSubmitAdapter.onPhotoCheckedListener() {
        @Override
        public void onCheck(int position, boolean isCheck) {
            // a ride whose track file is missing or empty has no map, so no markers
            if (markers.isEmpty()) {
                return;
            }
            Marker marker = markers.get(position);
            marker.setVisible(isCheck);
        }
    };


    /**
     * Fits the map to every track point, then zooms out one step. It is only reached from
     * initMarks after at least one point was read, so the bounds always hold a point.
     */
    private void getRound() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < latLngs.size(); i++) {
            builder.include(latLngs.get(i));
        }
        LatLngBounds latLngBounds = builder.build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(latLngBounds));
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
    }


    private void initMarks() {
        //添加点
        //从文件中读取点的数据
        String path_all = Environment.getExternalStorageDirectory() + "/csplan_qx/" + routeId + "all.qx";
        File file = new File(path_all);
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            String lls = "";
            String laln = "";

            // Lines are joined with no separator, so the whole file is treated as one string of
            // points.
            while ((laln = bufferedReader.readLine()) != null) {
                lls = lls + laln;
            }
            bufferedReader.close();
            // An empty file returns at once, so the labels, overlays and photo markers are all
            // left unset.
            if (TextUtils.isEmpty(lls)) {
                return;
            }
            // Points are separated by '-' and each is 'lat,lng'. For example,
            // '30.5,114.3-30.6,114.4' gives two points: (30.5, 114.3), then (30.6, 114.4).
            String[] lats = lls.split("-");
            for (String ll : lats) {
                String[] latlng = ll.split(",");
                LatLng latLng = new LatLng(Double.parseDouble(latlng[0]), Double.parseDouble(latlng[1]));
                latLngs.add(latLng);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // With no points, the distance, time, route line and all markers are skipped.
        if (latLngs.size() == 0) {
            return;
        }


        RouteBean routeBean = RouteDao.getInstance().getRouteListByRouteId(SpManager.getInstances().getString("qx_user_id"), routeId);
        double dis = Double.parseDouble(routeBean.getDistance());
        distence = dis;
        // Under 1000 meters the value is cut to whole meters, so 850.7 shows 850. Otherwise it is
        // shown in kilometers to one decimal: 12345 becomes 12.345, then 12.3.
        if (dis < 1000) {
            qxDistance.setText("骑行总里程：" + (int) dis + " 米");
        } else {
            DecimalFormat format = new DecimalFormat("0.0");
            dis = Double.parseDouble(format.format(dis / 1000));
            qxDistance.setText("骑行总里程：" + dis + " 公里");
        }
        // Begin and end are millisecond timestamps, and the difference is cut to whole minutes, so
        // 150000 ms shows 2.
        long s_time = Long.parseLong(routeBean.getBeginTime());
        long e_time = Long.parseLong(routeBean.getEndTime());
        long time = (e_time - s_time) / 1000 / 60;
        qxTime.setText("骑行时间：" + time + "分钟");

        int line_color = getLineColor(routeBean.getRouteType());

        // The route line is 3 dp wide, converted to pixels for the map.
        PolylineOptions polylineOptions = new PolylineOptions().points(latLngs).color(line_color).width(WisdomUtils.dip2px(context, 3.0F));
        baiduMap.addOverlay(polylineOptions);


        // Start marker on the first point and end marker on the last; for a one-point track both
        // sit on that point.
        OverlayOptions start = new MarkerOptions().position(latLngs.get(0)).icon(BitmapDescriptorFactory.fromResource(R.drawable.start));
        baiduMap.addOverlay(start);
        OverlayOptions end = new MarkerOptions().position(latLngs.get(latLngs.size() - 1)).icon(BitmapDescriptorFactory.fromResource(R.drawable.end));
        baiduMap.addOverlay(end);


        // Each photo gets a marker at its own latitude and longitude, hidden until the photo is
        // checked, with its list index in the extra bundle.
        for (int i = 0; i < photoBeanArrayList.size(); i++) {
            PhotoBean photoBean = photoBeanArrayList.get(i);
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            OverlayOptions overlayOptions = new MarkerOptions().position(new LatLng(Double.parseDouble(photoBean.getLatitude()),
                    Double.parseDouble(photoBean.getLongtitude())))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.m0))
                    .extraInfo(bundle);
            Marker marker = (Marker) baiduMap.addOverlay(overlayOptions);
            marker.setVisible(false);
            markers.add(marker);
        }
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return false;

            }
        });
        // The bounds are applied now and again once the map reports that it has loaded.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                getRound();
            }
        });
        getRound();
    }

    /**
     * Types 0, 1 and 2 each have their own color; any other type falls back to the type 0 color.
     */
    private int getLineColor(int type) {
        int color;
        switch (type) {
            case 0:
                color = Color.parseColor("#F39801");
                break;
            case 1:
                color = Color.parseColor("#90C320");
                break;
            case 2:
                color = Color.parseColor("#2AA7E1");
                break;
            default:
                color = Color.parseColor("#F39801");

        }
        return color;
    }


    /**
     * Holds the header row's title and content fields, bound from the inflated header view.
     */
    class ViewHolder {
        @Bind(R.id.qx_title)
        EditText qxTitle;
        @Bind(R.id.qx_content)
        EditText qxContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Checks run before the confirm dialog. The trimmed title and content must both be non-empty,
     * and the checked photo count must lie in 5..10 inclusive, so 4 or 11 is rejected with a
     * toast.
     */
    @Override
    public void rightClick() {
        String title = vh.qxTitle.getText().toString().trim();
        String content = vh.qxContent.getText().toString().trim();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            showToast("请填写完整");
            return;
        }
        if (qxSubmitAdapter.getCheckCount() < 5 || qxSubmitAdapter.getCheckCount() > 10) {
            showToast("请上传5-10张照片");
            return;
        }
        // The post itself runs only from the dialog's confirm button.
        DialogManager.showMsgDialog(context, "是否提交最终参赛作品？", new DialogManager.OnMyDialogClick() {
            @Override
            public boolean onSubmit() {
                submit();
                return false;
            }

            @Override
            public boolean onCancel() {
                return false;
            }
        });
    }

    /**
     * Reads the fields again instead of taking them from rightClick. The loading dialog opened
     * here is closed in both callbacks.
     */
    private void submit() {
        String title = vh.qxTitle.getText().toString().trim();
        String content = vh.qxContent.getText().toString().trim();

        DialogManager.showJhLoading(context, "正在提交");
        HttpParams params = new HttpParams();
        params.put("UID", SpManager.getInstances().getString("qx_user_id"));
        params.put("RID", routeId);
        params.put("title", title);
        params.put("content", content);
        params.put("distence", distence);
        // Only checked photos are sent. Each adds its file under the repeated key 'files', its
        // description under the file name without '.jpg', and 'lat,lng' under that name plus
        // '-xy'; for example, 'a1.jpg' adds keys 'a1' and 'a1-xy'.
        for (int i = 0; i < photoBeanArrayList.size(); i++) {
            PhotoBean bean = photoBeanArrayList.get(i);
            if (bean.isCheck()) {
                File file = new File(bean.getPhotoPath());
                params.put("files", file, file.getName());
                params.put(file.getName().replace(".jpg", ""), bean.getPhotoDes());
                params.put(file.getName().replace(".jpg", "") + "-xy", bean.getLatitude() + "," + bean.getLongtitude());
            }
        }
        Log.d("111", params.toString());
        OKHttpUtil.questPost("http://portal.example/upapp/web/webMain.aspx?paramValue=endLine", params, context, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement element) {
                DialogManager.dismissLoading();
                // The reply must be a JSON object with a boolean success field.
                boolean succese = element.getAsJsonObject().get("success").getAsBoolean();
                if (!succese) {
                    showToast("提交失败");
                    return;
                } else {
                    showToast("提交成功");
                    // Looks up the same route as routeId, since both come from the qxId extra, and
                    // saves it with state 2 before the popup is shown.
                    RouteBean routeBean = RouteDao.getInstance().getRouteListByRouteId(SpManager.getInstances().getString("qx_user_id"), getIntent().getStringExtra("qxId"));
                    routeBean.setRouteState(2);
                    RouteDao.getInstance().saveOrUpdate(routeBean);
                    tj_pop.showAtLocation((View) findViewById(R.id.content_layout), Gravity.CENTER, 0, 0);
                    Log.e("--------------", element.toString());
                }
            }

            @Override
            public void onError(String error) {
                DialogManager.dismissLoading();
                showToast(error);
            }
        });
    }

    /**
     * Only an OK result for request 101 is handled. Every marker's visibility is reset from its
     * photo's check flag and the grid is redrawn, so map and grid match the current flags.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    for (int i = 0; i < markers.size(); i++) {
                        Marker marker = markers.get(i);
                        marker.setVisible(photoBeanArrayList.get(i).isCheck());
                    }
                    qxSubmitAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * The popup fills the screen. Its button closes it, returns OK, finishes this screen and opens
     * the detail screen for the same route.
     */
    private void initTjPop() {
        View view = View.inflate(context, R.layout.pop_tj_layout, null);
        view.findViewById(R.id.tj_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tj_pop.dismiss();
                setResult(RESULT_OK);
                finish();
                Intent intent = new Intent(context, QxNewDetailActivity.class);
                intent.putExtra(QxDetailActivity.KEY_ROUTE_ID, routeId);
                startActivity(intent);
            }
        });
        tj_pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Title bar back: resets the route state where allowed and returns OK before the base
     * handling.
     */
    @Override
    public void leftClick() {
        changeRouteState();
        setResult(RESULT_OK);
        super.leftClick();
    }

    /**
     * Unless the screen was opened with isCache, leaving puts the route back to state 1. The done
     * popup shows once a submit has set state 2, which then stays.
     */
    private void changeRouteState() {
        if (!isCache && !tj_pop.isShowing()) {
            RouteBean routeBean = RouteDao.getInstance().getRouteListByRouteId(SpManager.getInstances().getString("qx_user_id"), routeId);
            routeBean.setRouteState(1);
            RouteDao.getInstance().saveOrUpdate(routeBean);
        }
    }


    @Override
    protected void onDestroy() {
        mapView.onDestroy();   // before super, which unbinds the views
        super.onDestroy();
    }

    /**
     * The hardware back key gets the same state reset and OK result. Returning the base result
     * lets the back press go on as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                changeRouteState();
                setResult(RESULT_OK);
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

}
