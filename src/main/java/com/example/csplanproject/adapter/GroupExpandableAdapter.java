/*
 * Base of the expandable lists: group holds the header titles and child holds the rows, with
 * child.get(i) being the rows under group i. Headers are drawn here from item_expand_group, while
 * subclasses supply getChildView and isChildSelectable and read rows through getChild. Both lists
 * are kept as given, not copied, so a caller that changes them must call notifyDataSetChanged.
 */
package com.example.csplanproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.csplanproject.R;

import java.util.ArrayList;

/**
 * Groups shown by their titles, each with rows of C; subclasses draw the rows.
 */
public abstract class GroupExpandableAdapter<C> extends BaseExpandableListAdapter {
    protected Context context;
    private ArrayList<String> group;
    private ArrayList<ArrayList<C>> child;

    public GroupExpandableAdapter(Context context, ArrayList<String> group, ArrayList<ArrayList<C>> child) {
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
        // child needs an entry for each group: with 3 titles and only 2 child lists, asking for
        // group 2 throws IndexOutOfBoundsException.
        return child.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        return child.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Unique only within its group; hasStableIds returning false tells the list not to rely on
        // ids.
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
}
