/*
 * Shows a paged list of news items with images, fetched by POST one page per request, with
 * pull-to-refresh, and opens a tapped item by its id in WebInfoActivity. blist holds every item
 * loaded since the last refresh. BJDTListAdapter is wrapped by an endless adapter whose load-more
 * callback calls loadData, as the refresh listener does too. pageIndex names the next page:
 * refresh resets it to 1, and a successful answer raises it only while totalCount is not yet
 * reached. Views are bound in onCreateView, initView runs in onViewCreated, and the bindings are
 * cleared in onDestroyView.
 */
package com.example.csplanproject.activity.plannews.ghdt;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.csplanproject.R;
import com.example.csplanproject.activity.plannews.WebInfoActivity;
import com.example.csplanproject.adapter.BJDTListAdapter;
import com.example.csplanproject.adapter.EndlessRecyclerViewAdapter;
import com.example.csplanproject.base.fragment.BaseFragment;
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

public class BJDTFragment extends BaseFragment {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Items in arrival order across pages. Item clicks read ids from it by position, and refresh
     * empties it.
     */
    private ArrayList<BJDTBean> blist = new ArrayList<>();
    /**
     * One-based page to request next. It is unchanged by errors and by the final page, so a failed
     * request repeats the same page.
     */
    private int pageIndex = 1;

    BJDTListAdapter bjdtListAdapter;
    EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bjdt, container, false);
        // Only binds here; initView waits for onViewCreated, by which time the fields are set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned the bound view, so recyclerView and
        // swipeRefreshLayout are non-null here.
        initView();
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
                // Reset before loadData, so the request asks for page 1 and its items fill the
                // emptied list.
                pageIndex = 1;
                blist.clear();
                // The emptied list shows at once; its loading row comes back with page 1's answer,
                // so it asks for no second page 1 while the refresh is out.
                endlessRecyclerViewAdapter.onDataReadyAfter(false);
                loadData();
            }
        });
        // The RecyclerView is given the wrapper rather than bjdtListAdapter, and load-more
        // requests reach loadData through the wrapper's listener.
        bjdtListAdapter = new BJDTListAdapter(context, blist);
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(context, bjdtListAdapter, new EndlessRecyclerViewAdapter.RequestToLoadMoreListener() {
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
                Intent intent = new Intent(context, WebInfoActivity.class);
                // position is used as an index into blist; the page address is the news view with
                // the item's numeric id as its only query value.
                intent.putExtra("url","http://www.planning-portal.example/upapp/view/FrmShowNews.aspx?id="+blist.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        HttpParams params = new HttpParams();
        // Sent as the page number's decimal string, for example "1" for the first request after a
        // refresh.
        params.put("page", pageIndex + "");
        OKHttpUtil.questPost("http://www.planning-portal.example/upapp/web/webMain.aspx?paramValue=getLocalNews", params, this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement jsonElement) {
                JsonObject object = jsonElement.getAsJsonObject();
                JsonArray array = object.getAsJsonArray("data");
                for (int i = 0; i < array.size(); i++) {
                    JsonObject item = array.get(i).getAsJsonObject();
                    BJDTBean bean = new BJDTBean();
                    // The id field is a string parsed to int; a value that is not a decimal
                    // integer makes parseInt throw NumberFormatException.
                    bean.setId(Integer.parseInt(item.get("id").getAsString()));
                    bean.setTitle(item.get("F_title").getAsString());
                    bean.setTime(item.get("F_issueTime").getAsString());
                    // The stored image address is whatever ImageUtils.getRealImgUrl returns for
                    // F_newsImage, not the raw field.
                    bean.setImg_url(ImageUtils.getRealImgUrl(item.get("F_newsImage").getAsString()));
                    blist.add(bean);
                }
                // Notified once, after the whole page has been appended.
                bjdtListAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                // Stop paging once every item the server reports has been loaded
                if (bjdtListAdapter.getItemCount() >= object.get("totalCount").getAsInt()) {
                    // Example: with totalCount 25 and pages of 10, the counts after each answer
                    // are 10, 20, 25; the first two go to the else branch and raise pageIndex to 2
                    // and then 3, and the third stops paging here.
                    endlessRecyclerViewAdapter.onDataReadyAfter(false);
                } else {
                    endlessRecyclerViewAdapter.onDataReadyAfter(true);
                    // Incremented only after the page's items are in blist, so the next load-more
                    // asks for the following page.
                    pageIndex++;
                }
            }

            @Override
            public void onError(String error) {
                // The spinner stops and the wrapper gets false, while pageIndex stays unchanged;
                // pulling to refresh restarts from page 1.
                swipeRefreshLayout.setRefreshing(false);
                endlessRecyclerViewAdapter.onDataReadyAfter(false);
                showToast(error);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // BJDTFragment.this is the same object as this here; unbind nulls both bound view fields.
        ButterKnife.unbind(BJDTFragment.this);
    }
}
