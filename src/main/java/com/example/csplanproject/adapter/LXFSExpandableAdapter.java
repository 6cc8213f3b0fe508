/*
 * Draws each contact row under its group from item_lxfs_child. One text view gets the row's title
 * and another its phones string exactly as stored, with no splitting or formatting.
 */
package com.example.csplanproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.csplanproject.R;
import com.example.csplanproject.bean.LXFSChildBean;

import java.util.ArrayList;

/**
 * Address book groups; each child row shows a name and its phone numbers.
 */
public class LXFSExpandableAdapter extends GroupExpandableAdapter<LXFSChildBean> {

    public LXFSExpandableAdapter(Context context, ArrayList<String> group, ArrayList<ArrayList<LXFSChildBean>> child) {
        super(context, group, child);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled view is reused as it is, since both text views are overwritten for every
            // row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lxfs_child, parent, false);
        }
        LXFSChildBean bean = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.item_lxfs_child_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.item_lxfs_child_phones)).setText(bean.getPhones());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returns false because rows only show numbers, so taps on them are not reported as child
        // clicks.
        return false;
    }
}
