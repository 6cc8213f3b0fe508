/*
 * Finds the four views of one FLFGListAdapter row by resource id and stores them in the holder's
 * fields in bind, then sets them back to null in unbind. The holder's constructor reaches bind
 * through ButterKnife.bind, so each id must be in the item_flfg layout.
 */
package com.example.csplanproject.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class FLFGListAdapter$ItemViewHolder$$ViewBinder<T extends FLFGListAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is not in source, and
    // castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.item_flfg_icon, "field 'itemflfgIcon'");
    target.itemflfgIcon = finder.castView(view, R.id.item_flfg_icon, "field 'itemflfgIcon'");
    view = finder.findRequiredView(source, R.id.item_flfg_title, "field 'itemflfgTitle'");
    target.itemflfgTitle = finder.castView(view, R.id.item_flfg_title, "field 'itemflfgTitle'");
    view = finder.findRequiredView(source, R.id.item_flfg_time, "field 'itemflfgTime'");
    target.itemflfgTime = finder.castView(view, R.id.item_flfg_time, "field 'itemflfgTime'");
    view = finder.findRequiredView(source, R.id.convertView, "field 'convertView'");
    target.convertView = view;
  }

  @Override public void unbind(T target) {
    target.itemflfgIcon = null;
    target.itemflfgTitle = null;
    target.itemflfgTime = null;
    target.convertView = null;
  }
}
