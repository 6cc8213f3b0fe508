/*
 * Lists the current user's letters in a RecyclerView. JZXXAdapter is wrapped in
 * EndlessRecyclerViewAdapter, whose load-more callback calls loadData. loadData posts the user's
 * token, appends each returned letter to blist and notifies both adapters. onCreate does not call
 * loadData directly; fetching happens only through the endless adapter's callback.
 */
package com.example.csplanproject.activity.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.example.csplanproject.R;
import com.example.csplanproject.adapter.EndlessRecyclerViewAdapter;
import com.example.csplanproject.adapter.JZXXAdapter;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.Content;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.example.csplanproject.bean.JZXXBean;
import com.example.csplanproject.views.DividerItemDecoration;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;

/**
 * 我的信件
 */
public class MyLetterActivity extends BaseTitleActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backing list shared by reference with JZXXAdapter; loadData appends to it and never clears
     * it.
     */
    private ArrayList<JZXXBean> blist = new ArrayList<>();
    JZXXAdapter jzxxAdapter;
    EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_letter);
        setTitle("我的信件");
        initView();
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
//        层层包裹
        jzxxAdapter = new JZXXAdapter(context, blist);
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(context, jzxxAdapter, new EndlessRecyclerViewAdapter.RequestToLoadMoreListener() {
            @Override
            public void onBeforeLoadMoreRequested() {
            }

            @Override
            public void onAfterLoadMoreRequested() {
                // This callback is the only place loadData is invoked in this class.
                loadData();
            }
        });
        recyclerView.setAdapter(endlessRecyclerViewAdapter);

        // Called with false right after the wrapper is attached, before any letter has been
        // loaded.
        endlessRecyclerViewAdapter.onDataReadyBefore(false);
    }

    @Override
    public void loadData() {
        HttpParams httpParams = new HttpParams();
        // Requires Content.user to be set before this screen opens; the token is sent as the only
        // parameter.
        httpParams.put("token", Content.user.getToken());
        OKHttpUtil.questPost("http://www.planning-portal.example/upapp/web/webMain.aspx?paramValue=getMyMails",
                httpParams, this, new OKHttpUtil.httpCallBack() {
                    @Override
                    public void onSuccess(JsonElement data) {
                        JsonArray datas = data.getAsJsonObject().getAsJsonArray("data");
                        for (int i = 0; i < datas.size(); i++) {
                            JsonObject item = datas.get(i).getAsJsonObject();
                            JZXXBean jzxxBean = new JZXXBean();
                            // The id arrives as a string and is parsed to int, so a non-numeric id
                            // throws NumberFormatException inside the callback.
                            jzxxBean.setId(Integer.parseInt(item.get("id").getAsString()));
                            jzxxBean.setTitle(item.get("mailTitle").getAsString());
                            jzxxBean.setInfo(item.get("mailContent").getAsString());
                            jzxxBean.setName(item.get("posterName").getAsString());
                            jzxxBean.setCreate_time(item.get("postTime").getAsString());
                            jzxxBean.setResponse(item.get("replyContent").getAsString());
                            // Each response is appended after earlier rows, so every call to
                            // loadData adds to the list instead of replacing it.
                            blist.add(jzxxBean);
                        }
                        jzxxAdapter.notifyDataSetChanged();
                        // The endless adapter is told that loading ended on both success and
                        // error.
                        endlessRecyclerViewAdapter.onDataReadyAfter(false);
                    }

                    @Override
                    public void onError(String error) {
                        endlessRecyclerViewAdapter.onDataReadyAfter(false);
                        showToast(error);
                    }
                });
    }
}
