/*
 * Shows a paged, pull-to-refresh list of posted messages and their replies, read from the server.
 * onCreateView binds the views and calls initView, which puts the list adapter inside an endless
 * wrapper whose load-more callback runs loadData. loadData posts the current pageIndex and appends
 * the parsed rows to blist, which the list adapter shares. It then stops paging once the count
 * reaches the server's totalCount, or else advances pageIndex for the next request. A refresh
 * resets pageIndex and empties blist before page 1 is loaded again.
 */
package com.example.csplanproject.activity.yjfk.jzxx;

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
import com.example.csplanproject.adapter.JZXXAdapter;
import com.example.csplanproject.base.fragment.BaseFragment;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.example.csplanproject.bean.JZXXBean;
import com.example.csplanproject.views.DividerItemDecoration;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;

public class JZXXFragment extends BaseFragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * jzxxAdapter draws the rows of blist, and endlessRecyclerViewAdapter wraps it to add
     * load-more. The wrapper is the adapter set on the list.
     */
    JZXXAdapter jzxxAdapter;
    EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;


    /**
     * Rows for the list; this same list object is handed to jzxxAdapter, so rows added or cleared
     * here show up after a notify call.
     */
    private ArrayList<JZXXBean> blist = new ArrayList<>();

    /**
     * Next page number to request, starting at 1; it rises only after a page that still leaves
     * rows to fetch, so a failed request asks for the same page again.
     */
    private int pageIndex = 1;

    public static JZXXFragment instance() {
        return new JZXXFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jzxx, container, false);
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


        jzxxAdapter = new JZXXAdapter(context, blist);
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(context, jzxxAdapter, new EndlessRecyclerViewAdapter.RequestToLoadMoreListener() {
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
    }

    @Override
    public void loadData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", pageIndex + "");
        OKHttpUtil.questPost("http://www.cityplan.example/upapp/web/webMain.aspx?paramValue=getMailList", httpParams, this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement json) {
                // Each element of data becomes one bean; the id arrives as a string and is parsed
                // to int, so a non-numeric id throws.
                JsonArray datas = json.getAsJsonObject().getAsJsonArray("data");
                for (int i = 0; i < datas.size(); i++) {
                    JsonObject item = datas.get(i).getAsJsonObject();
                    JZXXBean jzxxBean = new JZXXBean();
                    jzxxBean.setId(Integer.parseInt(item.get("id").getAsString()));
                    jzxxBean.setTitle(item.get("mailTitle").getAsString());
                    jzxxBean.setInfo(item.get("mailContent").getAsString());
                    jzxxBean.setName(item.get("posterName").getAsString());
                    jzxxBean.setCreate_time(item.get("postTime").getAsString());
                    jzxxBean.setResponse(item.get("replyContent").getAsString());
                    blist.add(jzxxBean);
                }
                jzxxAdapter.notifyDataSetChanged();
                // Ends the spinner whether this request came from a pull or from load-more.
                swipeRefreshLayout.setRefreshing(false);
                // Example: with totalCount 25 and 10 rows after page 1, 10 < 25, so more is
                // allowed and pageIndex becomes 2; once the count reaches 25, paging stops and
                // pageIndex stays.
                if (jzxxAdapter.getItemCount() >= json.getAsJsonObject().get("totalCount").getAsInt()) {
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
