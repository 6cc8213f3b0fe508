/*
 * Fetches entries from the getLeaderInfo request and shows them in an expandable list.
 * onCreateView binds the views and calls initData. The success callback builds one composed group
 * title and one duty line per element of the data array. It then attaches a JGJSExpandableAdapter
 * with an expand listener that keeps a single group open. onDestroyView unbinds the views.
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
import com.example.csplanproject.adapter.JGJSExpandableAdapter;
import com.example.csplanproject.base.fragment.BaseFragment;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * 领导信息fragment
 */
public class LDXXFragment extends BaseFragment {

    /**
     * Null until the request succeeds; created in the same callback that installs the expand
     * listener reading its group count.
     */
    JGJSExpandableAdapter jgjsExpandableAdapter;
    @Bind(R.id.expandable_listView)
    ExpandableListView expandableListView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters from the layout file are not
        // applied against the container.
        View view = inflater.inflate(R.layout.fragment_ldxx, null);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        OKHttpUtil.questPost("http://www.urbanplan.example/upapp/web/webMain.aspx?paramValue=getLeaderInfo", this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement result) {
                JsonArray datas = result.getAsJsonObject().getAsJsonArray("data");
                ArrayList<String> group = new ArrayList<>();
                ArrayList<ArrayList<String>> child = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    JsonObject item = datas.get(i).getAsJsonObject();
                    // The title is name followed by job and job2 in full-width parentheses, joined
                    // by two spaces and trimmed; name "X", job "A", job2 "" gives "X（A）", and both
                    // empty gives "X（）".
                    group.add(item.get("name").getAsString() + "（" + (item.get("job").getAsString() + "  " + item.get("job2").getAsString()).trim() + "）");
                    // The duty text is the only child under each title, keeping group and child
                    // indexes paired.
                    ArrayList<String> citem = new ArrayList<>();
                    citem.add(item.get("duty").getAsString());
                    child.add(citem);
                }
                jgjsExpandableAdapter = new JGJSExpandableAdapter(context, group, child);
                expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                    @Override
                    public void onGroupExpand(int groupPosition) {
                        // Collapses all other groups whenever one expands, so opening group 2 of
                        // four closes groups 0, 1 and 3.
                        for (int i = 0; i < jgjsExpandableAdapter.getGroupCount(); i++) {
                            if (groupPosition != i) {
                                expandableListView.collapseGroup(i);
                            }
                        }
                    }
                });
                expandableListView.setAdapter(jgjsExpandableAdapter);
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
