/*
 * Shows a paged list of items fetched from a server, with pull-to-refresh and load-more. onCreate
 * sets the layout and calls initView, which gives a vertical RecyclerView an
 * EndlessRecyclerViewAdapter wrapping BJDTListAdapter over the shared blist. loadData posts the
 * current pageIndex, appends the parsed items to blist, then tells the wrapper whether more pages
 * remain. The refresh listener and the wrapper's load-more callback both call loadData, so
 * pageIndex and blist are the state they share. Tapping a row opens WebInfoActivity with a detail
 * address built from that row's id.
 */
package com.example.csplanproject.activity.gzcy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.example.csplanproject.R;
import com.example.csplanproject.activity.plannews.WebInfoActivity;
import com.example.csplanproject.adapter.BJDTListAdapter;
import com.example.csplanproject.adapter.EndlessRecyclerViewAdapter;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.ImageUtils;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.example.csplanproject.bean.BJDTBean;
import com.example.csplanproject.interfaces.recycleItemClick;
import com.example.csplanproject.views.DividerItemDecoration;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;

public class ZGXBActivity extends BaseTitleActivity {

    /**
     * Filled in by the view binder's bind; initView dereferences both fields, so binding has to
     * happen before it runs.
     */
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The inner adapter shows this list, loadData appends to it, refresh clears it, and the click
     * handler indexes into it by position.
     */
    private ArrayList<BJDTBean> blist=new ArrayList<>();
    BJDTListAdapter bjdtListAdapter;
    EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    /**
     * Next page to request: starts at 1, is reset to 1 on refresh, and grows only while the server
     * reports more items than are held.
     */
    private int pageIndex=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zgxb);
        setTitle("总规编制");
        initView();
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView its own size does not depend on the adapter's contents, so item
        // changes need not trigger a relayout of the view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(context,LinearLayoutManager.VERTICAL));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex=1;
                blist.clear();
                // The emptied list shows at once; its loading row comes back with page 1's answer,
                // so it asks for no second page 1 while the refresh is out.
                endlessRecyclerViewAdapter.onDataReadyAfter(false);
                loadData();
            }
        });
        bjdtListAdapter=new BJDTListAdapter(context,blist);
        // The wrapper calls onAfterLoadMoreRequested when it wants the next page, which simply
        // runs loadData; the before-hook does nothing.
        endlessRecyclerViewAdapter=new EndlessRecyclerViewAdapter(context, bjdtListAdapter, new EndlessRecyclerViewAdapter.RequestToLoadMoreListener() {
            @Override
            public void onBeforeLoadMoreRequested() {

            }

            @Override
            public void onAfterLoadMoreRequested() {
                loadData();
            }
        });
        recyclerView.setAdapter(endlessRecyclerViewAdapter);
        endlessRecyclerViewAdapter.onDataReadyBefore(false);
        bjdtListAdapter.setItemClick(new recycleItemClick() {
            @Override
            public void onItemClick(int position) {
                // position indexes blist directly; the detail address ends with that item's id,
                // and goBack is passed as true.
                Intent intent=new Intent(context, WebInfoActivity.class);
                intent.putExtra("url","http://www.cityplan.example/other/zgxb/detail.aspx?id="+blist.get(position).getId());
                intent.putExtra("goBack",true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        HttpParams httpParams=new HttpParams();
        // The page number travels as a string form parameter.
        httpParams.put("page",pageIndex+"");
        OKHttpUtil.questPost("http://www.cityplan.example/upapp/web/webMain.aspx?paramValue=getZGXB", httpParams, this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement data) {
                // Each element of the response's data array needs id as a numeric string plus
                // F_title, F_issueTime and F_newsImage; a non-numeric id makes Integer.parseInt
                // throw, and a missing key makes get return null.
                JsonArray jsonArray=data.getAsJsonObject().getAsJsonArray("data");
                for(int i=0;i<jsonArray.size();i++){
                    JsonObject object=jsonArray.get(i).getAsJsonObject();
                    BJDTBean bjdtBean=new BJDTBean();
                    bjdtBean.setId(Integer.parseInt(object.get("id").getAsString()));
                    bjdtBean.setTitle(object.get("F_title").getAsString());
                    bjdtBean.setTime(object.get("F_issueTime").getAsString());
                    bjdtBean.setImg_url(ImageUtils.getRealImgUrl(object.get("F_newsImage").getAsString()));
                    blist.add(bjdtBean);
                }
                bjdtListAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                // Compares the inner adapter's item count with the server's totalCount: for
                // example, 20 held of 20 switches load-more off, while 10 held of 35 keeps it on
                // and moves pageIndex to 2.
                if(bjdtListAdapter.getItemCount()>=data.getAsJsonObject().get("totalCount").getAsInt()){
                    endlessRecyclerViewAdapter.onDataReadyAfter(false);
                }else{
                    endlessRecyclerViewAdapter.onDataReadyAfter(true);
                    // The page advances only after a successful load.
                    pageIndex++;
                }
            }

            @Override
            public void onError(String error) {
                // On failure the spinner stops and load-more is switched off, and pageIndex stays
                // as it was, so the next pull-to-refresh starts again from page 1.
                swipeRefreshLayout.setRefreshing(false);
                endlessRecyclerViewAdapter.onDataReadyAfter(false);
                showToast(error);
            }
        });
    }
}
