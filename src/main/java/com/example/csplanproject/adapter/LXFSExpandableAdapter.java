package com.example.csplanproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.csplanproject.R;
import com.example.csplanproject.bean.LXFSChildBean;

import java.util.ArrayList;

/**
 * Address book groups; each child row shows a name and its phone numbers.
 */
public class LXFSExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<String> group;
    private ArrayList<ArrayList<LXFSChildBean>> child;

    public LXFSExpandableAdapter(Context context, ArrayList<String> group, ArrayList<ArrayList<LXFSChildBean>> child) {
        this.context = context;
        this.group = group;
        this.child = child;
    }

    @Override
    public int getGroupCount() {
        return group.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return child.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return child.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_expand_group_title)).setText(group.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lxfs_child, parent, false);
        }
        LXFSChildBean bean = child.get(groupPosition).get(childPosition);
        ((TextView) convertView.findViewById(R.id.item_lxfs_child_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.item_lxfs_child_phones)).setText(bean.getPhones());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
