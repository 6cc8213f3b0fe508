/*
 * Shows a searchable, paged list of records fetched by HTTP POST, with pull-to-refresh and a
 * load-more row. initView wraps a YWBLJDCXAdapter over blist in an EndlessRecyclerViewAdapter, and
 * both read that one list. loadData sends pageIndex, certType and an optional keyword, appends the
 * parsed records to blist and uses the server's totalCount to decide whether more pages remain.
 * Refresh and search reset pageIndex to 1 and clear blist before loading. Tapping a row opens
 * BJCXInfoActivity for that record.
 */
package com.example.csplanproject.activity.bjcx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.csplanproject.R;
import com.example.csplanproject.activity.SysActivity;
import com.example.csplanproject.adapter.EndlessRecyclerViewAdapter;
import com.example.csplanproject.adapter.YWBLJDCXAdapter;
import com.example.csplanproject.base.fragment.BaseFragment;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.example.csplanproject.bean.YWBLJDCXBean;
import com.example.csplanproject.interfaces.recycleItemClick;
import com.example.csplanproject.views.DividerItemDecoration;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;

public class YSSZLFragment extends BaseFragment{

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.fragment_ywbljdcx_search_edit)
    EditText searchEdit;
    YWBLJDCXAdapter   ywbljdcxAdapter;
    /**
     * Owned by this fragment and handed to YWBLJDCXAdapter by reference. Appends and clears here
     * must be followed by a notify for the list to redraw.
     */
    private ArrayList<YWBLJDCXBean> blist = new ArrayList<>();
    EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    /**
     * One-based number of the next page to request; it only advances after a page that still
     * leaves records unshown.
     */
    private int pageIndex = 1;
    /**
     * Sent as certType with every page request; nothing in this class changes it, so requests
     * carry 0 unless other code sets it.
     */
    protected int certType=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ysszl, container, false);
        // Must run before initView, which uses recyclerView and swipeRefreshLayout; those fields
        // stay null until bind fills them.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, OrientationHelper.VERTICAL));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                blist.clear();
                // Shown empty at once; the loading row comes back with page 1's answer, so it
                // asks for no second page 1 while the refresh is out.
                endlessRecyclerViewAdapter.onDataReadyAfter(false);
                loadData();
            }
        });
        ywbljdcxAdapter = new YWBLJDCXAdapter(context, blist);
        // The load-more callback calls loadData with the current pageIndex, which the previous
        // successful page has already advanced.
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(context,ywbljdcxAdapter,new EndlessRecyclerViewAdapter.RequestToLoadMoreListener(){
            @Override
            public void onBeforeLoadMoreRequested() {

            }

            @Override
            public void onAfterLoadMoreRequested() {
                loadData();
            }
        });
        recyclerView.setAdapter(endlessRecyclerViewAdapter);
        // initView itself sends no request; pages are requested only through loadData, from
        // load-more, refresh or search.
        endlessRecyclerViewAdapter.onDataReadyBefore(false);
        ywbljdcxAdapter.setItemClick(new recycleItemClick() {
            @Override
            public void onItemClick(int pos) {
                Intent intent = new Intent(context,BJCXInfoActivity.class);
                // pos is used directly as an index into blist, the list the inner adapter draws
                // its rows from.
                intent.putExtra("id",blist.get(pos).getId());
                intent.putExtra(SysActivity.OPEN_CODE, SysActivity.CODE_YSSZL);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        HttpParams params = new HttpParams();
        // The page number goes out as text, e.g. "1" right after a refresh.
        params.put("page", ""+pageIndex);
        params.put("certType", ""+certType);
        String search_info = searchEdit.getText().toString();
        // An empty box sends no keyWord at all; a box holding only spaces is not empty and is sent
        // as typed.
        if (!TextUtils.isEmpty(search_info)) {
            params.put("keyWord", search_info);
        }
        OKHttpUtil.questPost("http://www.csup.gov.cn/upapp/web/webMain.aspx?paramValue=getCertifyWorkInfo", params, this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement result) {
                // The answer must be an object with a "data" array and a numeric "totalCount";
                // each record needs every key read below, because a missing key makes get return
                // null and the following call throws.
                JsonArray datas = result.getAsJsonObject().getAsJsonArray("data");
                for (int i = 0; i < datas.size(); i++) {
                    JsonObject item = datas.get(i).getAsJsonObject();
                    YWBLJDCXBean bean = new YWBLJDCXBean();
                    // id arrives as a string and is parsed to int; non-numeric text throws
                    // NumberFormatException.
                    bean.setId( Integer.parseInt(item.get("id").getAsString()) );
                    bean.setGid(item.get("OpNumGather").getAsString());
                    bean.setTitle(item.get("ProjectCreator").getAsString());
                    bean.setTime(item.get("OpCreateTime").getAsString());
                    bean.setInfo(item.get("ProjectName").getAsString());

                    // Every row gets state 1; only the displayed text varies, taken from
                    // StateName.
                    bean.setState(1);
                    bean.setState_str(item.get("StateName").getAsString());
                    blist.add(bean);
                }
                ywbljdcxAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);

                // stop loading more once every record reported by the server is shown
                if(  ywbljdcxAdapter.getItemCount()>= result.getAsJsonObject().get("totalCount").getAsInt() ){
                    endlessRecyclerViewAdapter.onDataReadyAfter(false);
                }else {
                    endlessRecyclerViewAdapter.onDataReadyAfter(true);
                    pageIndex++;
                }

            }

            @Override
            public void onError(String msg) {
                // pageIndex is left unchanged, so the next loadData asks for the same page again;
                // rows already in blist stay shown.
                swipeRefreshLayout.setRefreshing(false);
                endlessRecyclerViewAdapter.onDataReadyAfter(false);
                showToast(msg);
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the bind from onCreateView, nulling the three view fields.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.fragment_ywbljdcx_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_ywbljdcx_search:
                // The keyword is read from searchEdit inside loadData, so the new search text
                // applies from page 1.
                pageIndex = 1;
                blist.clear();
                // Shown empty at once; the loading row comes back with page 1's answer, so it
                // asks for no second page 1 while the search is out.
                endlessRecyclerViewAdapter.onDataReadyAfter(false);
                loadData();
                break;
        }
    }

}
