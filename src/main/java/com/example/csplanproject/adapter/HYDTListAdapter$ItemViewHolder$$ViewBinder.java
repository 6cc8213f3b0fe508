/*
 * Finds the four views of one HYDTListAdapter row by resource id and stores them in the holder's
 * fields in bind, then sets them back to null in unbind. The holder's constructor reaches bind
 * through ButterKnife.bind, so each id must be in the item_hydt layout.
 */
package com.example.csplanproject.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class HYDTListAdapter$ItemViewHolder$$ViewBinder<T extends HYDTListAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is not in source, and
    // castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.item_hydt_icon, "field 'itemhydtIcon'");
    target.itemhydtIcon = finder.castView(view, R.id.item_hydt_icon, "field 'itemhydtIcon'");
    view = finder.findRequiredView(source, R.id.item_hydt_title, "field 'itemhydtTitle'");
    target.itemhydtTitle = finder.castView(view, R.id.item_hydt_title, "field 'itemhydtTitle'");
    view = finder.findRequiredView(source, R.id.item_hydt_time, "field 'itemhydtTime'");
    target.itemhydtTime = finder.castView(view, R.id.item_hydt_time, "field 'itemhydtTime'");
    view = finder.findRequiredView(source, R.id.convertView, "field 'convertView'");
    target.convertView = view;
  }

  @Override public void unbind(T target) {
    target.itemhydtIcon = null;
    target.itemhydtTitle = null;
    target.itemhydtTime = null;
    target.convertView = null;
  }
}
