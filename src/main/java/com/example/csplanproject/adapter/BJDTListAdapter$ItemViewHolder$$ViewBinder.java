/*
 * Finds the four views of one BJDTListAdapter row by resource id and stores them in the holder's
 * fields in bind, then sets the same fields back to null in unbind; bind is reached through the
 * ButterKnife.bind call in the holder's constructor.
 */
package com.example.csplanproject.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class BJDTListAdapter$ItemViewHolder$$ViewBinder<T extends BJDTListAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is not in source, and
    // castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.item_bjdt_icon, "field 'itembjdtIcon'");
    target.itembjdtIcon = finder.castView(view, R.id.item_bjdt_icon, "field 'itembjdtIcon'");
    view = finder.findRequiredView(source, R.id.item_bjdt_title, "field 'itembjdtTitle'");
    target.itembjdtTitle = finder.castView(view, R.id.item_bjdt_title, "field 'itembjdtTitle'");
    view = finder.findRequiredView(source, R.id.item_bjdt_time, "field 'itembjdtTime'");
    target.itembjdtTime = finder.castView(view, R.id.item_bjdt_time, "field 'itembjdtTime'");
    view = finder.findRequiredView(source, R.id.convertView, "field 'convertView'");
    target.convertView = view;
  }

  @Override public void unbind(T target) {
    target.itembjdtIcon = null;
    target.itembjdtTitle = null;
    target.itembjdtTime = null;
    target.convertView = null;
  }
}
