/*
 * Shows a grouped list of downloadable files and either opens or fetches the one tapped. initData
 * posts a request after the view is bound and fills the parallel group and child lists from the
 * reply. It then builds the adapter and attaches it, so the list stays empty until the reply
 * arrives. A child tap takes a local file name from the item's URL. If that file already exists in
 * the download directory it opens in PDFInfoActivity; otherwise it is downloaded to that same
 * path.
 */
package com.example.csplanproject.activity.zlxz;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.csplanproject.R;
import com.example.csplanproject.adapter.BGXZExpandableAdapter;
import com.example.csplanproject.base.fragment.BaseFragment;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.example.csplanproject.base.tools.WisdomUtils;
import com.example.csplanproject.bean.BGXZChildBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 *表格下载
 */
public class BGXZFragment extends BaseFragment {
    BGXZExpandableAdapter bgxzExpandableAdapter;

    /**
     * Holds the group titles. child holds one list per group at the same index, so child.get(g)
     * lines up with group.get(g), and the adapter reads both lists that way.
     */
    ArrayList<String> group = new ArrayList<>();
    ArrayList<ArrayList<BGXZChildBean>> child = new ArrayList<>();
    @Bind(R.id.expandable_listView)
    ExpandableListView expandableListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bgxz, container, false);
        // Binding has to happen before the listener setup below, because that setup dereferences
        // expandableListView.
        ButterKnife.bind(this, view);
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The local name is the last '/' segment of the URL. For example, a URL ending in
                // '/files/form1.pdf' gives 'form1.pdf'.
                String[] urlParts = child.get(groupPosition).get(childPosition).getFile_url().split("/");
                String path = WisdomUtils.getDownLoadDir() + "/" + urlParts[urlParts.length - 1];
                File file = new File(path);
                if (file.exists()) {
                    Intent intent = new Intent(context, PDFInfoActivity.class);
                    intent.putExtra("file", path);
                    startActivity(intent);
                } else {
                    showToast("开始下载");
                    OkGo.get(child.get(groupPosition).get(childPosition).getFile_url())
                            .tag(BGXZFragment.this)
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
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });
        initData();
        return view;
    }


    private void initData() {
        // The reply is read as data: [{groupName, items: [{name, url}]}]. A missing key makes the
        // Gson getters throw inside this callback.
        OKHttpUtil.questPost("http://www.csup.gov.cn/upapp/web/webMain.aspx?paramValue=getTableFileList", this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement element) {
                JsonArray datas = element.getAsJsonObject().getAsJsonArray("data");
                for (int i = 0; i < datas.size(); i++) {
                    JsonObject item = datas.get(i).getAsJsonObject();
                    group.add(item.get("groupName").getAsString());
                    ArrayList<BGXZChildBean> citem = new ArrayList<>();
                    JsonArray childs = item.getAsJsonArray("items");
                    for (int j = 0; j < childs.size(); j++) {
                        JsonObject child_item = childs.get(j).getAsJsonObject();
                        BGXZChildBean childBean = new BGXZChildBean();
                        childBean.setTitle(child_item.get("name").getAsString());
                        // Server-relative paths are made absolute by prefixing the site root, and
                        // the child tap later splits and downloads this value.
                        childBean.setFile_url("http://www.csup.gov.cn" + child_item.get("url").getAsString());
                        citem.add(childBean);
                    }
                    child.add(citem);
                }
                bgxzExpandableAdapter = new BGXZExpandableAdapter(context, group, child);
                // Expanding one group collapses every other group, so at most one is open. For
                // example, with three groups, expanding group 1 collapses groups 0 and 2.
                expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                    @Override
                    public void onGroupExpand(int groupPosition) {
                        for (int i = 0; i < bgxzExpandableAdapter.getGroupCount(); i++) {
                            if (groupPosition != i) {
                                expandableListView.collapseGroup(i);
                            }
                        }
                    }
                });
                expandableListView.setAdapter(bgxzExpandableAdapter);
            }

            // A failed request is ignored here, which leaves the list empty and shows no message.
            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list field after the view is gone, so the fragment keeps no reference
        // to the destroyed view.
        ButterKnife.unbind(this);
    }
}
