/*
 * Shows a paged list of laws fetched from a web service, with pull-to-refresh and automatic
 * loading of further pages at the list's end. Tapping an item opens its PDF from the download
 * directory, or downloads it first. The inner adapter and loadData share blist: loadData appends
 * each page and advances pageIndex, and a refresh resets both. initView needs the views bound in
 * onCreateView, so it runs from onViewCreated.
 */
package com.example.csplanproject.activity.plannews.zcfg;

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
import com.example.csplanproject.activity.zlxz.PDFInfoActivity;
import com.example.csplanproject.adapter.EndlessRecyclerViewAdapter;
import com.example.csplanproject.adapter.FLFGListAdapter;
import com.example.csplanproject.base.fragment.BaseFragment;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.example.csplanproject.base.tools.WisdomUtils;
import com.example.csplanproject.bean.FLFGBean;
import com.example.csplanproject.interfaces.recycleItemClick;
import com.example.csplanproject.views.DividerItemDecoration;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class FLFGFragment extends BaseFragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    FLFGListAdapter flfgListAdapter;

    /**
     * The inner adapter displays this same list; loadData appends to it and a refresh empties it,
     * so new rows show only after notifyDataSetChanged.
     */
    private ArrayList<FLFGBean> blist = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it advances only after a page that leaves more items on
     * the server, so a failed request leaves it on the same page.
     */
    private int pageIndex = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flfg, container, false);
        // Fills recyclerView and swipeRefreshLayout, which initView uses right after.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        //为SwipeRefreshLayout设置刷新事件
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 is requested again and the old rows are dropped first, so the reloaded
                // page is not appended after stale items.
                pageIndex = 1;
                blist.clear();
                // The emptied list shows at once; its loading row comes back with page 1's answer,
                // so it asks for no second page 1 while the refresh is out.
                endlessRecyclerViewAdapter.onDataReadyAfter(false);
                loadData();
            }
        });

        flfgListAdapter = new FLFGListAdapter(context,blist);
        // Wraps the list adapter to add a loading row; when it asks for more, loadData fetches the
        // page held in pageIndex.
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(context,flfgListAdapter,  new EndlessRecyclerViewAdapter.RequestToLoadMoreListener() {
            @Override
            public void onAfterLoadMoreRequested() {
                loadData();
            }

            @Override
            public void onBeforeLoadMoreRequested() {

            }
        });

        recyclerView.setAdapter(endlessRecyclerViewAdapter);
        //未载入数据之前，不开启自动加载功能，等载入之后开启
        endlessRecyclerViewAdapter.onDataReadyBefore(false);

        flfgListAdapter.setItemClick(new recycleItemClick() {
            @Override
            public void onItemClick(int position) {
                // The local file name is the URL's last path segment, e.g. a URL ending in
                // /files/law.pdf gives law.pdf inside the download directory.
                String[] s = blist.get(position).getFile_url().split("/");
                String path =  WisdomUtils.getDownLoadDir()+"/"+s[s.length-1];
                File file = new File(path);
                if (file.exists()){
                    Intent intent = new Intent(context, PDFInfoActivity.class);
                    intent.putExtra("file",path);
                    startActivity(intent);
                }else {
                    showToast("开始下载");
                    OkGo.get(blist.get(position).getFile_url())
                            .tag(FLFGFragment.this)
                            .execute(new FileCallback(WisdomUtils.getDownLoadDir(),s[s.length-1]) {
                                @Override
                                public void onSuccess(File file, Call call, Response response) {
                                    showToast("下载完成");
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    // A download cut off partway leaves part of the file;
                                    // dropped, the next tap fetches it again.
                                    new File(path).delete();
                                    showToast("下载失败");
                                }
                            });
                }
            }

        });
    }

    @Override
    public void loadData() {
        HttpParams httpParams  = new HttpParams();
        httpParams.put("page",pageIndex+"");
        OKHttpUtil.questPost("http://www.planning-portal.example/upapp/web/webMain.aspx?paramValue=getLaws", httpParams, FLFGFragment.this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement element) {
                // The response is an object holding a data array of laws and the totalCount
                // checked below.
                JsonArray datas = element.getAsJsonObject().getAsJsonArray("data");
                for (int i = 0; i < datas.size(); i++) {
                    JsonObject item = datas.get(i).getAsJsonObject();
                    FLFGBean bean = new FLFGBean();
                    // lawId arrives as a string and is parsed; a non-numeric value throws
                    // NumberFormatException.
                    bean.setId(Integer.parseInt(item.get("lawId").getAsString()));
                    bean.setTitle(item.get("lawName").getAsString());
                    bean.setTime(item.get("lawIssueDate").getAsString());
                    // lawurl is relative and is joined to the site host to form the download URL.
                    bean.setFile_url("http://www.planning-portal.example"+item.get("lawurl").getAsString());
                    blist.add(bean);
                }
                flfgListAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                // With 10 rows per page and totalCount 25, pages 1 and 2 leave 10 and 20 rows, so
                // load-more stays on and pageIndex goes to 2, then 3; page 3 brings 25 rows and
                // turns it off.
                if(flfgListAdapter.getItemCount()>=element.getAsJsonObject().get("totalCount").getAsInt()){
                    //已加载的数量达到接口返回的总数量时，关闭自动加载
                    endlessRecyclerViewAdapter.onDataReadyAfter(false);
                }else{
                    endlessRecyclerViewAdapter.onDataReadyAfter(true);
                    pageIndex++;
                }
            }

            @Override
            public void onError(String err) {
                swipeRefreshLayout.setRefreshing(false);
                // After a failure load-more is off and pageIndex is unchanged, so the list stops
                // requesting on its own; pull-to-refresh starts over from page 1.
                endlessRecyclerViewAdapter.onDataReadyAfter(false);
                showToast(err);
            }
        });
    }
}
