/*
 * Lists the current user's rides fetched from the server, building one RouteBean per entry, and
 * shows the no-data label when the list is empty. Tapping a row posts that ride's id to the server
 * and, on success, reloads the whole list so the rows are redrawn; on failure only a toast
 * appears. loadData opens a loading dialog that queryRecord closes in both of its callbacks.
 */
package com.example.csplanproject.activity.qxactivity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.csplanproject.R;
import com.example.csplanproject.adapter.QxRecordAdapter;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.DialogManager;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.example.csplanproject.base.tools.SpManager;
import com.example.csplanproject.bean.RouteBean;
import com.example.csplanproject.interfaces.recycleItemClick;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class QxRecordActivity extends BaseTitleActivity {


    @Bind(R.id.qx_record_list)
    ListView qxRecordList;

    QxRecordAdapter mAdapter;
    @Bind(R.id.no_data)
    TextView noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qx_record);
        ButterKnife.bind(this);
        setTitle("骑行记录");
        initView();
        loadData();
    }

    @Override
    public void initView() {
        super.initView();
        mAdapter = new QxRecordAdapter(this);
        qxRecordList.setAdapter(mAdapter);
        // The list hides itself and shows noData whenever the adapter has no rows, including
        // before the first reply.
        qxRecordList.setEmptyView(noData);
        mAdapter.setItemClick(new recycleItemClick() {
            @Override
            public void onItemClick(int position) {
                // Posts the user id and the tapped row's route id. The success reply is not
                // inspected; the list is simply queried again.
                HttpParams params = new HttpParams();
                params.put("UID", SpManager.getInstances().getString("qx_user_id"));
                params.put("RID", mAdapter.getItem(position).getRouteId());
                OKHttpUtil.questPost("http://portal.example/upapp/web/webMain.aspx?paramValue=setAttendPartLine", params, this, new OKHttpUtil.httpCallBack() {
                    @Override
                    public void onSuccess(JsonElement element) {
                        queryRecord();
                    }

                    @Override
                    public void onError(String error) {
                        Toast.makeText(context, "选择失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        DialogManager.showJhLoading();
        queryRecord();
    }

    /**
     * Each successful call replaces the adapter's whole data set with the server's current list.
     */
    private void queryRecord() {
        HttpParams params = new HttpParams();
        params.put("UID", SpManager.getInstances().getString("qx_user_id"));
        OKHttpUtil.questPost("http://portal.example/upapp/web/webMain.aspx?paramValue=getLines", params, this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement element) {
                try {
                    List<RouteBean> beanList = new ArrayList<>();
                    // Expects an object whose data field is an array. Each element must carry
                    // every field read below as a string, or the exception path drops the whole
                    // reply.
                    JsonArray dataArray = element.getAsJsonObject().get("data").getAsJsonArray();
                    for (JsonElement objEle : dataArray) {
                        JsonObject object = objEle.getAsJsonObject();
                        RouteBean routeBean = new RouteBean();
                        routeBean.setRouteId(object.get("RideID").getAsString());
                        routeBean.setRouteTitle(object.get("RideTitle").getAsString());
                        routeBean.setBeginTime(object.get("RideStartTime").getAsString());
                        routeBean.setEndTime(object.get("RideEndTime").getAsString());
                        routeBean.setDistance(object.get("RideDistence").getAsString());
                        // Only the exact string '1' counts as attending; any other value gives
                        // false.
                        routeBean.setGetting(object.get("IsAttendLine").getAsString().equals("1"));
                        String typeName = object.get("RName").getAsString();
                        // The three known category names map to types 0, 1 and 2; any other name
                        // keeps type 0.
                        int type = 0;
                        if ("人文之美".equals(typeName)) {
                            type = 0;
                        } else if ("山水之美".equals(typeName)) {
                            type = 1;

                        } else if ("城市之美".equals(typeName)) {
                            type = 2;
                        }
                        routeBean.setRouteType(type);
                        beanList.add(routeBean);
                    }
                    // Only reached when every element parsed, so a partial list is never shown.
                    mAdapter.setData(beanList);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("获取数据失败");
                }

                // Runs after both the success and the failure path, so the loading dialog closes
                // either way.
                DialogManager.dismissLoading();
            }

            @Override
            public void onError(String error) {
                showToast(error);
                DialogManager.dismissLoading();
            }
        });
    }
}
