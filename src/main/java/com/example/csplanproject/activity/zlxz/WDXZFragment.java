/*
 * Shows a list of shared documents and downloads or opens the one tapped. initView wraps the list
 * adapter in an EndlessRecyclerViewAdapter, and that wrapper's load-more callback is the only
 * caller of loadData in this class. loadData posts a request and appends the parsed items to
 * blist. It then tells the wrapper whether more may follow by comparing the item count with the
 * reply's totalCount. A tap takes a file name from the item URL, opens the local copy in
 * PDFInfoActivity if one exists, and otherwise downloads the file to that path.
 */
package com.example.csplanproject.activity.zlxz;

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
import com.example.csplanproject.adapter.ZLXZListAdapter;
import com.example.csplanproject.base.fragment.BaseFragment;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.example.csplanproject.base.tools.WisdomUtils;
import com.example.csplanproject.bean.ZLXZBean;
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

/**
 * 文档下载
 */
public class WDXZFragment extends BaseFragment {
    ZLXZListAdapter zlxzListAdapter;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    /**
     * Shared by reference with zlxzListAdapter. loadData only appends to it, so each reply adds to
     * what is already shown.
     */
    private ArrayList<ZLXZBean> blist = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wdxz, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only hides the spinner; it neither clears blist nor requests new
                // data.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        zlxzListAdapter = new ZLXZListAdapter(context, blist);
        //使用EndlessRecyclerViewAdapter
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(context, zlxzListAdapter, new EndlessRecyclerViewAdapter.RequestToLoadMoreListener() {
            @Override
            public void onBeforeLoadMoreRequested() {

            }

            @Override
            public void onAfterLoadMoreRequested() {
                // Each load-more request reaches the server through loadData. The before-hook has
                // nothing to prepare.
                loadData();
            }
        });

        // The recycler is given the wrapper, while the data notifications below still go to the
        // inner adapter.
        recyclerView.setAdapter(endlessRecyclerViewAdapter);
        endlessRecyclerViewAdapter.onDataReadyBefore(false);
        zlxzListAdapter.setItemClick(new recycleItemClick() {
            @Override
            public void onItemClick(int position) {
                // The local name is the last '/' segment of the URL. For example, a URL ending in
                // '/share/doc7.pdf' gives 'doc7.pdf'. That name is used both for the lookup and as
                // the download's save name, so a finished download is opened on the next tap.
                String[] urlParts = blist.get(position).getFile_url().split("/");
                String path = WisdomUtils.getDownLoadDir() + "/" + urlParts[urlParts.length - 1];
                File file = new File(path);
                if (file.exists()) {
                    Intent intent = new Intent(context, PDFInfoActivity.class);
                    intent.putExtra("file", path);
                    startActivity(intent);
                } else {
                    showToast("开始下载");
                    OkGo.get(blist.get(position).getFile_url())
                            .tag(WDXZFragment.this)
                            .execute(new FileCallback(WisdomUtils.getDownLoadDir(), urlParts[urlParts.length - 1]) {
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
        HttpParams httpParams = new HttpParams();
        // The params are empty, so the request sends no page or offset.
        OKHttpUtil.questPost("http://www.csup.gov.cn/upapp/web/webMain.aspx?paramValue=getShareFiles", httpParams, this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement element) {
                JsonArray datas = element.getAsJsonObject().getAsJsonArray("data");
                for (int i = 0; i < datas.size(); i++) {
                    JsonObject item = datas.get(i).getAsJsonObject();
                    ZLXZBean bean = new ZLXZBean();
                    // filesId arrives as a string and is parsed here. A non-numeric value throws
                    // NumberFormatException out of this callback.
                    bean.setId(Integer.parseInt(item.get("filesId").getAsString()));
                    bean.setTitle(item.get("filesName").getAsString());
                    bean.setTime(item.get("filesIssueDate").getAsString());
                    // The relative Filesurl is prefixed with the site root to form the download
                    // URL used on tap.
                    bean.setFile_url("http://www.csup.gov.cn" + item.get("Filesurl").getAsString());
                    blist.add(bean);
                }
                zlxzListAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                // Compares the inner adapter's count with totalCount. For example, with totalCount
                // 25, 20 items reports more to come (true), and 25 or more reports the end
                // (false).
                if (zlxzListAdapter.getItemCount() >= element.getAsJsonObject().get("totalCount").getAsInt()) {
                    endlessRecyclerViewAdapter.onDataReadyAfter(false);
                } else {
                    endlessRecyclerViewAdapter.onDataReadyAfter(true);
                }
            }

            @Override
            public void onError(String error) {
                // On failure the spinner stops, the wrapper is told nothing more will load, and
                // the error text is shown.
                swipeRefreshLayout.setRefreshing(false);
                endlessRecyclerViewAdapter.onDataReadyAfter(false);
                showToast(error);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound recycler and refresh-layout fields when the view is destroyed.
        ButterKnife.unbind(this);
    }
}
