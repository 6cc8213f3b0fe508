/*
 * Shows a paged list of documents and opens or downloads the file behind a tapped row.
 * onCreateView inflates and binds the layout, then onViewCreated runs initView. initView wires the
 * RecyclerView, a pull-to-refresh listener and an EndlessRecyclerViewAdapter wrapping the list
 * adapter. loadData posts the current pageIndex, appends the parsed beans to blist and tells the
 * endless adapter whether more pages remain. A tapped row opens its local copy in PDFInfoActivity
 * if one exists; otherwise the file is downloaded with OkGo.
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
import com.example.csplanproject.adapter.DFGFXWJListAdapter;
import com.example.csplanproject.adapter.EndlessRecyclerViewAdapter;
import com.example.csplanproject.base.fragment.BaseFragment;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.example.csplanproject.base.tools.WisdomUtils;
import com.example.csplanproject.bean.DFGFXWJBean;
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
 * 地方规范性文件
 */
public class DFGFXWJFragment extends BaseFragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    DFGFXWJListAdapter dfgfxwjListAdapter;
    EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    /**
     * Shared by the list adapter, by loadData which appends to it, by the refresh listener which
     * clears it, and by the tap handler which reads it by position.
     */
    private ArrayList<DFGFXWJBean> blist = new ArrayList<>();
    /**
     * One-based page to request next; advanced only after a page that still leaves items
     * outstanding, and reset to 1 on refresh.
     */
    private int pageIndex = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against container without attaching, so the root's layout parameters resolve
        // while the fragment manager adds the view itself.
        View view = inflater.inflate(R.layout.fragment_dfgfxwj, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView uses the fields that onCreateView bound, so it runs here, after binding.
        initView();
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
                pageIndex = 1;
                blist.clear();
                // The emptied list shows at once; its loading row comes back with page 1's answer,
                // so it asks for no second page 1 while the refresh is out.
                endlessRecyclerViewAdapter.onDataReadyAfter(false);
                loadData();
            }
        });
        dfgfxwjListAdapter = new DFGFXWJListAdapter(context, blist);
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(context, dfgfxwjListAdapter, new EndlessRecyclerViewAdapter.RequestToLoadMoreListener() {
            @Override
            public void onBeforeLoadMoreRequested() {

            }

            @Override
            public void onAfterLoadMoreRequested() {
                // loadData has only two callers, this one and the refresh listener, so the first
                // page arrives only when the endless adapter asks for more.
                loadData();
            }
        });
        recyclerView.setAdapter(endlessRecyclerViewAdapter);
        endlessRecyclerViewAdapter.onDataReadyBefore(false);
        dfgfxwjListAdapter.setItemClick(new recycleItemClick() {
            @Override
            public void onItemClick(int position) {
                // The local file name is the URL's last path segment: a URL ending in
                // "/docs/rule.pdf" is saved as "rule.pdf" in the download directory.
                String[] s = blist.get(position).getFile_url().split("/");
                final String path = WisdomUtils.getDownLoadDir() + "/" + s[s.length - 1];
                File file = new File(path);
                // Only existence is checked, so a download that has finished opens on the next
                // tap.
                if (file.exists()) {
                    Intent intent = new Intent(context, PDFInfoActivity.class);
                    intent.putExtra("file", path);
                    startActivity(intent);
                } else {
                    showToast("开始下载");
                    // Tagging with the fragment lets OkGo cancel this request by that tag.
                    OkGo.get(blist.get(position).getFile_url())
                            .tag(DFGFXWJFragment.this)
                            .execute(new FileCallback(WisdomUtils.getDownLoadDir(), s[s.length - 1]) {
                                @Override
                                public void onSuccess(File file, Call call, Response response) {
                                    // The file is not opened here; the next tap finds it on disk
                                    // and opens it.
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
        httpParams.put("page", pageIndex + "");
        OKHttpUtil.questPost("http://www.urbanplan.example/upapp/web/webMain.aspx?paramValue=getRegulars", httpParams, this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement result) {
                JsonArray datas = result.getAsJsonObject().getAsJsonArray("data");
                for (int i = 0; i < datas.size(); i++) {
                    JsonObject item = datas.get(i).getAsJsonObject();
                    DFGFXWJBean bean = new DFGFXWJBean();
                    // lawId arrives as a string and goes through parseInt, which throws
                    // NumberFormatException on a non-numeric value.
                    bean.setId(Integer.parseInt(item.get("lawId").getAsString()));
                    bean.setTitle(item.get("lawName").getAsString());
                    bean.setTime(item.get("lawIssueDate").getAsString());
                    // lawurl is a path; prefixing the host gives the full URL that the tap handler
                    // downloads and splits for its file name.
                    bean.setFile_url("http://www.urbanplan.example" + item.get("lawurl").getAsString());
                    blist.add(bean);
                }
                dfgfxwjListAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                // Compares the items shown with the server's totalCount: if pages hold 10 of 25 in
                // total, after page 2 the count is 20, so more may load and pageIndex becomes 3;
                // after page 3 it is 25 and loading stops.
                if (dfgfxwjListAdapter.getItemCount()>= result.getAsJsonObject().get("totalCount").getAsInt()) {
                    endlessRecyclerViewAdapter.onDataReadyAfter(false);
                } else {
                    endlessRecyclerViewAdapter.onDataReadyAfter(true);
                    // pageIndex moves only here, so a failed page is requested again at the same
                    // index.
                    pageIndex += 1;
                }
            }

            @Override
            public void onError(String msg) {
                // On failure the spinner stops and the endless adapter gets false, as after the
                // last page, before the message is shown.
                swipeRefreshLayout.setRefreshing(false);
                endlessRecyclerViewAdapter.onDataReadyAfter(false);
                showToast(msg);
            }
        });

    }
}
