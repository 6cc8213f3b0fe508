package com.example.csplanproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.csplanproject.R;
import com.example.csplanproject.bean.BGXZChildBean;

import java.util.ArrayList;

/**
 * Form groups; each child row is one form, tapped to open or download it.
 */
public class BGXZExpandableAdapter extends GroupExpandableAdapter<BGXZChildBean> {

    public BGXZExpandableAdapter(Context context, ArrayList<String> group, ArrayList<ArrayList<BGXZChildBean>> child) {
        super(context, group, child);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_child, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_expand_child_title)).setText(getChild(groupPosition, childPosition).getTitle());
        return convertView;
    }

    /**
     * Child rows must be selectable, or the fragment's child click listener never fires.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
