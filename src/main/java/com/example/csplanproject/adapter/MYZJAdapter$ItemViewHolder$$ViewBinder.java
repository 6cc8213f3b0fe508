/*
 * Attaches the title and time TextViews and the clickable root view of a
 * MYZJAdapter.ItemViewHolder, each looked up by resource id in the source. unbind nulls all three
 * again.
 */
package com.example.csplanproject.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class MYZJAdapter$ItemViewHolder$$ViewBinder<T extends MYZJAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_myzj_title, "field 'itemMyzjTitle'");
    target.itemMyzjTitle = finder.castView(view, R.id.item_myzj_title, "field 'itemMyzjTitle'");
    view = finder.findRequiredView(source, R.id.item_myzj_time, "field 'itemMyzjTime'");
    target.itemMyzjTime = finder.castView(view, R.id.item_myzj_time, "field 'itemMyzjTime'");
    // convertView is stored as a plain View, so it needs no castView step.
    view = finder.findRequiredView(source, R.id.convertView, "field 'convertView'");
    target.convertView = view;
  }

  @Override public void unbind(T target) {
    target.itemMyzjTitle = null;
    target.itemMyzjTime = null;
    target.convertView = null;
  }
}
