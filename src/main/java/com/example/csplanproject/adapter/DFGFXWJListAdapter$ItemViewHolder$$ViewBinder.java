/*
 * Finds the four views of one DFGFXWJListAdapter row by resource id and stores them in the
 * holder's fields in bind, then sets those fields back to null in unbind. The holder's constructor
 * reaches bind through ButterKnife.bind, so each id must be present in the item_dfgfxwj layout.
 */
package com.example.csplanproject.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class DFGFXWJListAdapter$ItemViewHolder$$ViewBinder<T extends DFGFXWJListAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is not in source, and
    // castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.item_dfgfxwj_icon, "field 'itemdfgfxwjIcon'");
    target.itemdfgfxwjIcon = finder.castView(view, R.id.item_dfgfxwj_icon, "field 'itemdfgfxwjIcon'");
    view = finder.findRequiredView(source, R.id.item_dfgfxwj_title, "field 'itemdfgfxwjTitle'");
    target.itemdfgfxwjTitle = finder.castView(view, R.id.item_dfgfxwj_title, "field 'itemdfgfxwjTitle'");
    view = finder.findRequiredView(source, R.id.item_dfgfxwj_time, "field 'itemdfgfxwjTime'");
    target.itemdfgfxwjTime = finder.castView(view, R.id.item_dfgfxwj_time, "field 'itemdfgfxwjTime'");
    view = finder.findRequiredView(source, R.id.convertView, "field 'convertView'");
    target.convertView = view;
  }

  @Override public void unbind(T target) {
    target.itemdfgfxwjIcon = null;
    target.itemdfgfxwjTitle = null;
    target.itemdfgfxwjTime = null;
    target.convertView = null;
  }
}
