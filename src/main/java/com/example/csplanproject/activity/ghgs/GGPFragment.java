/*
 * Lists notice-board entries page by page from a server endpoint, with pull-to-refresh, endless
 * scrolling and an optional keyword filter. initView wires an inner BJDTListAdapter over blist
 * inside an EndlessRecyclerViewAdapter. That wrapper calls loadData when more rows are wanted.
 * loadData posts the current pageIndex and keyword, appends the parsed rows to the same blist, and
 * then tells the wrapper whether another page exists. Refresh resets pageIndex and blist before
 * loading again. Tapping a row opens GGPInfoActivity with that entry's id and title.
 */
package com.example.csplanproject.activity.ghgs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.csplanproject.R;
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

public class GGPFragment extends BaseFragment {
    BJDTListAdapter bjdtListAdapter;
    EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.fragment_ywbljdcx_search_edit)
    EditText searchEdit;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shared by the adapter and the click handler. Rows are only ever appended here or cleared on
     * refresh, so adapter positions match list indexes.
     */
    private ArrayList<BJDTBean> blist = new ArrayList<>();
    /**
     * The next page to request, starting at 1. It advances only after a successful page that still
     * leaves rows outstanding.
     */
    private int pageIndex = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ggp, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
                pageIndex = 1;
                blist.clear();
                // The emptied list shows at once; its loading row comes back with page 1's answer,
                // so it asks for no second page 1 while the refresh is out.
                endlessRecyclerViewAdapter.onDataReadyAfter(false);
                loadData();
            }
        });
        bjdtListAdapter = new BJDTListAdapter(context, blist);
        // The wrapper triggers onAfterLoadMoreRequested when more rows are wanted; the before-hook
        // is left empty.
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
        // No data is ready when the list is first attached; the first load comes through the
        // wrapper's load-more request.
        endlessRecyclerViewAdapter.onDataReadyBefore(false);
        bjdtListAdapter.setItemClick(new recycleItemClick() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, GGPInfoActivity.class);
                // Id and title are read from blist at the clicked position and passed as the
                // extras GGPInfoActivity reads.
                intent.putExtra("id", blist.get(position).getId());
                intent.putExtra("title", blist.get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        HttpParams httpParams = new HttpParams();
        // The page goes as a string. The keyword is read from the box on every request and is sent
        // only when non-empty, so a blank box lists everything.
        httpParams.put("page", "" + pageIndex);
        String search_info = searchEdit.getText().toString();
        if (!TextUtils.isEmpty(search_info)) {
            httpParams.put("keyWord", search_info);
        }
        OKHttpUtil.questPost("http://www.csup.gov.cn/upapp/web/webMain.aspx?paramValue=getBroadPublic", httpParams, this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement element) {
                JsonArray array = element.getAsJsonObject().getAsJsonArray("data");
                for (int i = 0; i < array.size(); i++) {
                    JsonObject object = array.get(i).getAsJsonObject();
                    BJDTBean bean = new BJDTBean();
                    // publicityId arrives as a string and is parsed to int; a non-numeric value
                    // throws NumberFormatException here.
                    bean.setId(Integer.parseInt(object.get("publicityId").getAsString()));
                    bean.setTitle(object.get("publicityTitle").getAsString());
                    bean.setTime(object.get("issueDate").getAsString());
                    bean.setImg_url(ImageUtils.getRealImgUrl(object.get("topImage").getAsString()));
                    blist.add(bean);
                }
                bjdtListAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                // Paging stops once the adapter's count reaches the server's totalCount. For
                // example, with totalCount 25 and 10 rows per page, counts of 10 and 20 keep
                // paging and move pageIndex to 2 and then 3. At a count of 25 the wrapper is told
                // there is no more.
                if (bjdtListAdapter.getItemCount() >= element.getAsJsonObject().get("totalCount").getAsInt()) {
                    endlessRecyclerViewAdapter.onDataReadyAfter(false);
                } else {
                    endlessRecyclerViewAdapter.onDataReadyAfter(true);
                    pageIndex++;
                }
            }

            @Override
            public void onError(String error) {
                swipeRefreshLayout.setRefreshing(false);
                // On failure the wrapper is told there is no more data and pageIndex stays put, so
                // a later refresh starts cleanly from page 1.
                endlessRecyclerViewAdapter.onDataReadyAfter(false);
                showToast(error);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
