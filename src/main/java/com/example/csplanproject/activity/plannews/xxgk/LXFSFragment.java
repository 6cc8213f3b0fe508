/*
 * Fetches grouped records with phone numbers and shows them in an expandable list whose groups
 * each hold several children. The success callback reads the data array. Each element gives a
 * group title from "group" and, from its "item" array, one LXFSChildBean per entry carrying the
 * entry's name as title and its phone numbers joined into one string. The nested lists feed an
 * LXFSExpandableAdapter, and an expand listener keeps one group open at a time. Views are bound
 * before the request and unbound in onDestroyView.
 */
package com.example.csplanproject.activity.plannews.xxgk;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.csplanproject.R;
import com.example.csplanproject.adapter.LXFSExpandableAdapter;
import com.example.csplanproject.base.fragment.BaseFragment;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.example.csplanproject.bean.LXFSChildBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * 联系方式fragment
 */
public class LXFSFragment extends BaseFragment {

    @Bind(R.id.expandable_listView)
    ExpandableListView expandableListView;
    /**
     * Null until the first successful response; created together with the expand listener that
     * reads its group count.
     */
    LXFSExpandableAdapter lxfsadapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_lxf, null);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        OKHttpUtil.questPost("http://www.urbanplan.example/upapp/web/webMain.aspx?paramValue=getAddressbookInfo", this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement result) {
                JsonArray datas = result.getAsJsonObject().getAsJsonArray("data");
                ArrayList<String> group = new ArrayList<>();
                // child.get(i) holds the children of group.get(i); both are filled in the same
                // pass so the indexes line up.
                ArrayList<ArrayList<LXFSChildBean>> child = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    JsonObject item = datas.get(i).getAsJsonObject();
                    group.add(item.get("group").getAsString());
                    ArrayList<LXFSChildBean> citem = new ArrayList<>();
                    // An element whose "item" array is empty still adds its group, with an empty
                    // child list.
                    JsonArray childs = item.getAsJsonArray("item");
                    for (int j = 0; j < childs.size(); j++) {
                        JsonObject child_item = childs.get(j).getAsJsonObject();
                        LXFSChildBean childBean = new LXFSChildBean();
                        childBean.setTitle(child_item.get("name").getAsString());
                        JsonArray phones = child_item.getAsJsonArray("phones");
                        // Each phone is appended followed by two spaces: phones "123" and "456"
                        // give "123  456  ", and an empty phones array leaves "".
                        String phone = "";
                        for (int k = 0; k < phones.size(); k++) {
                            phone += phones.get(k).getAsJsonObject().get("phone").getAsString() + "  ";
                        }
                        childBean.setPhones(phone);
                        citem.add(childBean);
                    }
                    child.add(citem);
                }
                lxfsadapter = new LXFSExpandableAdapter(context, group, child);
                expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                    @Override
                    public void onGroupExpand(int groupPosition) {
                        // Collapses each group except the one just expanded, so only one group's
                        // children show at a time.
                        for (int i = 0; i < lxfsadapter.getGroupCount(); i++) {
                            if (groupPosition != i) {
                                expandableListView.collapseGroup(i);
                            }
                        }
                    }
                });
                expandableListView.setAdapter(lxfsadapter);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
