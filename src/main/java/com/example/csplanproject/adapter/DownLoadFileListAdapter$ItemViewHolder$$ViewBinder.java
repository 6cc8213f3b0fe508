/*
 * Finds the title and icon views of one DownLoadFileListAdapter row, plus the row's convertView,
 * by resource id and stores them in the holder in bind; unbind sets all three fields back to null.
 * bind is reached from ButterKnife.bind in the holder's constructor.
 */
package com.example.csplanproject.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class DownLoadFileListAdapter$ItemViewHolder$$ViewBinder<T extends DownLoadFileListAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the field description if the id is not in source, and castView
    // gives the field its declared type.
    view = finder.findRequiredView(source, R.id.item_down_load_file_icon, "field 'itemDownLoadFileIcon'");
    target.itemDownLoadFileIcon = finder.castView(view, R.id.item_down_load_file_icon, "field 'itemDownLoadFileIcon'");
    view = finder.findRequiredView(source, R.id.item_down_load_file_title, "field 'itemDownLoadFileTitle'");
    target.itemDownLoadFileTitle = finder.castView(view, R.id.item_down_load_file_title, "field 'itemDownLoadFileTitle'");
    view = finder.findRequiredView(source, R.id.convertView, "field 'convertView'");
    target.convertView = view;
  }

  @Override public void unbind(T target) {
    target.itemDownLoadFileIcon = null;
    target.itemDownLoadFileTitle = null;
    target.convertView = null;
  }
}
