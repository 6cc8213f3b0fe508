package com.example.csplanproject.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class DownLoadFileListAdapter$ItemViewHolder$$ViewBinder<T extends DownLoadFileListAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the row. castView checks the field type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_down_load_file_icon, "field 'itemZlxzIcon'");
    target.itemZlxzIcon = finder.castView(view, R.id.item_down_load_file_icon, "field 'itemZlxzIcon'");
    view = finder.findRequiredView(source, R.id.item_down_load_file_title, "field 'itemZlxzTitle'");
    target.itemZlxzTitle = finder.castView(view, R.id.item_down_load_file_title, "field 'itemZlxzTitle'");
    // The field is a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.convertView, "field 'convertView'");
    target.convertView = view;
  }

  /**
   * Nulls the three bound views.
   */
  @Override public void unbind(T target) {
    target.itemZlxzIcon = null;
    target.itemZlxzTitle = null;
    target.convertView = null;
  }
}
