/*
 * Shows a paged, pull-to-refresh list of published topics, each opening a detail screen when
 * tapped. initView puts the list adapter inside an endless wrapper whose load-more callback runs
 * loadData. loadData posts pageIndex, turns each returned item into a bean with an id, title, date
 * and full page URL, and appends it to blist, which the list adapter shares. Paging stops once the
 * count reaches totalCount; otherwise pageIndex advances. A refresh resets pageIndex and empties
 * blist, and a tap reads the tapped bean from blist to start the detail screen.
 */
package com.example.csplanproject.activity.yjfk.myzj;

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

public class MYZJFragment extends BaseFragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * myzjAdapter draws the rows of blist, and endlessRecyclerViewAdapter wraps it to add
     * load-more. The wrapper is the adapter set on the list.
     */
    MYZJAdapter myzjAdapter;
    EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;


    /**
     * Rows for the list; this same object is given to myzjAdapter and is read by the item click,
     * so its order must match the rows on screen.
     */
    private ArrayList<MYZJBean> blist = new ArrayList<>();

    /**
     * Next page number to request, starting at 1; it rises only after a page that still leaves
     * rows to fetch, so a failed request asks for the same page again.
     */
    private int pageIndex = 1;

    public static MYZJFragment instance() {
        return new MYZJFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myzj, container, false);
        // Fields must be bound before initView touches recyclerView and swipeRefreshLayout.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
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
                // Paging restarts from the first page; the list is cleared because each page's
                // rows are appended rather than replacing the old ones.
                pageIndex = 1;
                blist.clear();
                // Shown empty at once; the loading row comes back with page 1's answer, so it
                // asks for no second page 1 while the refresh is out.
                endlessRecyclerViewAdapter.onDataReadyAfter(false);
                loadData();
            }
        });


        myzjAdapter = new MYZJAdapter(context, blist);
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(context, myzjAdapter, new EndlessRecyclerViewAdapter.RequestToLoadMoreListener() {
            @Override
            public void onAfterLoadMoreRequested() {
                // Requests the page held in pageIndex; the reply decides whether loading goes on.
                loadData();
            }

            @Override
            public void onBeforeLoadMoreRequested() {

            }
        });
        recyclerView.setAdapter(endlessRecyclerViewAdapter);
        endlessRecyclerViewAdapter.onDataReadyBefore(false);

        // A tap opens MYZJInfoActivity with the tapped row's id, page URL and title as extras; the
        // position indexes blist directly.
        myzjAdapter.setItemClick(new recycleItemClick() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, MYZJInfoActivity.class);
                intent.putExtra("id", blist.get(position).getId());
                intent.putExtra("url", blist.get(position).getUrl());
                intent.putExtra("title", blist.get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", pageIndex + "");
        OKHttpUtil.questPost("http://www.cityplan.example/upapp/web/webMain.aspx?paramValue=getPublicList", httpParams, this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement json) {
                JsonArray datas = json.getAsJsonObject().getAsJsonArray("data");
                for (int i = 0; i < datas.size(); i++) {
                    JsonObject item = datas.get(i).getAsJsonObject();
                    MYZJBean bean = new MYZJBean();
                    // opinionId arrives as a string and is parsed to int, so a non-numeric value
                    // throws; issueDate is kept as text.
                    bean.setId(Integer.parseInt(item.get("opinionId").getAsString()));
                    bean.setTitle(item.get("opinionTitle").getAsString());
                    bean.setTime(item.get("issueDate").getAsString());
                    // The stored URL is the site root in this string followed by the relative path
                    // given in publicityContent.
                    bean.setUrl("http://www.cityplan.example/" + item.get("publicityContent").getAsString());
                    blist.add(bean);
                }
                myzjAdapter.notifyDataSetChanged();
                // Ends the spinner whether this request came from a pull or from load-more.
                swipeRefreshLayout.setRefreshing(false);
                // Example: with totalCount 12 and 10 rows after page 1, 10 < 12, so more is
                // allowed and pageIndex becomes 2; after page 2 the count is 12, so paging stops.
                if (myzjAdapter.getItemCount() >= json.getAsJsonObject().get("totalCount").getAsInt()) {
                    endlessRecyclerViewAdapter.onDataReadyAfter(false);
                } else {
                    endlessRecyclerViewAdapter.onDataReadyAfter(true);
                    pageIndex++;
                }
            }

            @Override
            public void onError(String msg) {
                // On failure the spinner stops, the wrapper gets false as on the last page,
                // pageIndex is left unchanged and the message is shown.
                swipeRefreshLayout.setRefreshing(false);
                endlessRecyclerViewAdapter.onDataReadyAfter(false);
                showToast(msg);
            }
        });
    }
}
