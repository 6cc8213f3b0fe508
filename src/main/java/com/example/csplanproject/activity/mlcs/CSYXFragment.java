/*
 * Shows a paged list of video entries fetched by POST, one page per request, with pull-to-refresh,
 * and opens a player page for a tapped entry. blist holds every entry loaded since the last
 * refresh. The list adapter is wrapped by an endless adapter, and both the wrapper's load-more
 * callback and the refresh listener call loadData. pageIndex names the next page to ask for:
 * refresh resets it to 1, and a successful answer raises it only while the server's totalCount is
 * not yet reached. Views are bound in onCreateView before initView uses them, and released in
 * onDestroyView.
 */
package com.example.csplanproject.activity.mlcs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.csplanproject.R;
import com.example.csplanproject.adapter.EndlessRecyclerViewAdapter;
import com.example.csplanproject.adapter.MYZJAdapter;
import com.example.csplanproject.base.fragment.BaseFragment;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.example.csplanproject.bean.MYZJBean;
import com.example.csplanproject.interfaces.recycleItemClick;
import com.example.csplanproject.views.DividerItemDecoration;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;

public class CSYXFragment extends BaseFragment {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Entries in arrival order. Item clicks index it by position, and refresh empties it before
     * page 1 is asked for again.
     */
    private ArrayList<MYZJBean> blist = new ArrayList<>();
    /**
     * One-based number of the next page to request. It advances only after a success that leaves
     * items unloaded, so a failed request is retried with the same page.
     */
    private int pageIndex = 1;

    EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    MYZJAdapter myzjAdapter;

    /**
     * Takes no arguments; each call gives a fresh fragment with an empty list and pageIndex 1.
     */
    public static CSYXFragment instance() {
        return new CSYXFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_csyx, container, false);
        // Binding must come first, because initView dereferences recyclerView and
        // swipeRefreshLayout straight away.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before the request, so the answer's items are appended to an empty list
                // starting at page 1.
                pageIndex = 1;
                blist.clear();
                // The emptied list shows at once; its loading row comes back with page 1's answer,
                // so it asks for no second page 1 while the refresh is out.
                endlessRecyclerViewAdapter.onDataReadyAfter(false);
                loadData();
            }
        });
        // The RecyclerView is given only the wrapper, not myzjAdapter; load-more requests reach
        // loadData through the wrapper's listener.
        myzjAdapter = new MYZJAdapter(context, blist);
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(context, myzjAdapter, new EndlessRecyclerViewAdapter.RequestToLoadMoreListener() {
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
        myzjAdapter.setItemClick(new recycleItemClick() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, CSYXInfoActivity.class);
                // position is used directly as an index into blist; the extra carries the player
                // address built in onSuccess.
                intent.putExtra("url",blist.get(position).getUrl());
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        HttpParams params = new HttpParams();
        // The page number is sent as its decimal string, for example "2" for the second page.
        params.put("page", pageIndex + "");
        OKHttpUtil.questPost("http://www.planning-portal.example/upapp/web/webMain.aspx?paramValue=getVideoData", params, this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement jsonElement) {
                JsonObject object = jsonElement.getAsJsonObject();
                JsonArray array = object.getAsJsonArray("data");
                for (int i = 0; i < array.size(); i++) {
                    JsonObject item = array.get(i).getAsJsonObject();
                    MYZJBean bean = new MYZJBean();
                    // ID arrives as a string and is parsed to an int; a value that is not a
                    // decimal integer makes parseInt throw NumberFormatException.
                    bean.setId(Integer.parseInt(item.get("ID").getAsString()));
                    bean.setTitle(item.get("VideoName").getAsString());
                    bean.setTime(item.get("UploadDate").getAsString());
                    // The player address carries VideoUrl and VideoFile as two query values,
                    // appended exactly as received.
                    bean.setUrl("http://www.planning-portal.example/upapp/view/videoplayer.htm?videoUrl="+item.get("VideoUrl").getAsString()+"&videoFile="+item.get("VideoFile").getAsString());
                    blist.add(bean);
                }
                // Notified once, after the whole page has been appended.
                myzjAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                // Stop paging once every item the server reports has been loaded
                if (myzjAdapter.getItemCount() >= object.get("totalCount").getAsInt()) {
                    // Example: if the list adapter counts 10, 20, then 25 items with totalCount
                    // 25, the first two answers take the else branch and raise pageIndex to 2 and
                    // then 3, and the third ends paging here with pageIndex left at 3.
                    endlessRecyclerViewAdapter.onDataReadyAfter(false);
                } else {
                    endlessRecyclerViewAdapter.onDataReadyAfter(true);
                    // Raised only after this page's items are in blist, so the next load-more asks
                    // for the following page.
                    pageIndex++;
                }
            }

            @Override
            public void onError(String error) {
                // pageIndex stays as it was, and the wrapper gets false as it does at the end of
                // the list; a pull to refresh starts again from page 1.
                swipeRefreshLayout.setRefreshing(false);
                endlessRecyclerViewAdapter.onDataReadyAfter(false);
                showToast(error);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls recyclerView and swipeRefreshLayout through the binder's unbind, after the
        // superclass has handled its own teardown.
        ButterKnife.unbind(this);
    }
}
