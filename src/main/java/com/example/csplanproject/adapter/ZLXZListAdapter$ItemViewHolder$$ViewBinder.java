/*
 * Wires a ZLXZListAdapter.ItemViewHolder to its row layout. bind finds the icon, title and time
 * views and the row view convertView by id in source and stores them in the holder, and unbind
 * nulls the same four fields. Each lookup is required, so a layout missing one of these ids fails
 * at bind time and the error names the field.
 */
package com.example.csplanproject.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class ZLXZListAdapter$ItemViewHolder$$ViewBinder<T extends ZLXZListAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_zlxz_icon, "field 'itemZlxzIcon'");
    // Here castView yields an ImageView, the declared type of itemZlxzIcon.
    target.itemZlxzIcon = finder.castView(view, R.id.item_zlxz_icon, "field 'itemZlxzIcon'");
    view = finder.findRequiredView(source, R.id.item_zlxz_title, "field 'itemZlxzTitle'");
    target.itemZlxzTitle = finder.castView(view, R.id.item_zlxz_title, "field 'itemZlxzTitle'");
    view = finder.findRequiredView(source, R.id.item_zlxz_time, "field 'itemZlxzTime'");
    target.itemZlxzTime = finder.castView(view, R.id.item_zlxz_time, "field 'itemZlxzTime'");
    view = finder.findRequiredView(source, R.id.convertView, "field 'convertView'");
    target.convertView = view;
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.itemZlxzIcon = null;
    target.itemZlxzTitle = null;
    target.itemZlxzTime = null;
    target.convertView = null;
  }
}
