/*
 * Shows the current user's reports as a list and opens a detail screen for the tapped row.
 * onCreate builds the list in initView before loadData, because the request callback calls
 * notifyDataSetChanged on myzjAdapter. loadData posts the user's token, maps each returned item to
 * a MYZJBean and appends it to blist. A row tap passes that bean's id to MyReportInfoActivity.
 */
package com.example.csplanproject.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.example.csplanproject.R;
import com.example.csplanproject.adapter.MYZJAdapter;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.Content;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.example.csplanproject.bean.MYZJBean;
import com.example.csplanproject.interfaces.recycleItemClick;
import com.example.csplanproject.views.DividerItemDecoration;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;

/**
 * @class describe 我的举报
 */
public class MyReportActivity extends BaseTitleActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shared by reference with MYZJAdapter, so appending here and notifying is enough to show new
     * rows.
     */
    private ArrayList<MYZJBean> blist = new ArrayList<>();
    MYZJAdapter myzjAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_report);
        setTitle("我的举报");
        initView();
        loadData();
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(context,
                LinearLayoutManager.VERTICAL));
        myzjAdapter = new MYZJAdapter(context, blist);
        recyclerView.setAdapter(myzjAdapter);

        // The clicked position indexes blist directly, which matches the adapter because both use
        // the same list.
        myzjAdapter.setItemClick(new recycleItemClick() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, MyReportInfoActivity.class);
                // Sent as the int extra "id"; MyReportInfoActivity reads it back with a default of
                // -1.
                intent.putExtra("id", blist.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        HttpParams httpParams = new HttpParams();
        // Requires Content.user to be set; the token is the only parameter.
        httpParams.put("token", Content.user.getToken());
        OKHttpUtil.questPost("http://www.planning-portal.example/upapp/web/webMain.aspx?paramValue=getMyInspect",
                httpParams, this, new OKHttpUtil.httpCallBack() {
                    @Override
                    public void onSuccess(JsonElement data) {
                        JsonArray datas = data.getAsJsonObject().getAsJsonArray("data");
                        for (int i = 0; i < datas.size(); i++) {
                            JsonObject item = datas.get(i).getAsJsonObject();
                            MYZJBean myzjBean = new MYZJBean();
                            // The id is parsed from a string, so a non-numeric value throws
                            // NumberFormatException here.
                            myzjBean.setId(Integer.parseInt(item.get("id").getAsString()));
                            myzjBean.setTitle(item.get("jcTitle").getAsString());
                            myzjBean.setTime(item.get("postTime").getAsString());
                            // Rows are appended without clearing, so a second call would duplicate
                            // entries.
                            blist.add(myzjBean);
                        }
                        myzjAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String error) {
                        // A failed request leaves the list as it was and only shows the error
                        // text.
                        showToast(error);
                    }
                });
    }
}
