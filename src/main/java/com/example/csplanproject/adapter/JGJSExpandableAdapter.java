/*
 * Draws each row of text in item_expand_child under its group's title, reusing a recycled row view
 * when the list offers one.
 */
package com.example.csplanproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.csplanproject.R;

import java.util.ArrayList;

/**
 * Groups of titles, each with rows of text (a department's or a leader's duties).
 */
public class JGJSExpandableAdapter extends GroupExpandableAdapter<String> {

    public JGJSExpandableAdapter(Context context, ArrayList<String> group, ArrayList<ArrayList<String>> child) {
        // The group and child lists must line up one to one, as GroupExpandableAdapter requires.
        super(context, group, child);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_child, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_expand_child_title)).setText(getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returns false, unlike BGXZExpandableAdapter, so rows are read-only and a child click
        // listener on the list does not fire for them.
        return false;
    }
}
