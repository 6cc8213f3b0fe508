/*
 * Finds the photo_view and count views in a QxNewDetailAdapter.ViewHolder's item layout and stores
 * them in the holder's fields, failing when either view is missing from the layout; unbind sets
 * both fields back to null.
 */
package com.example.csplanproject.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.csplanproject.R;
import com.example.csplanproject.views.CircleImageView;

public class QxNewDetailAdapter$ViewHolder$$ViewBinder<T extends QxNewDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_view, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.photo_view, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
  }

  @Override public void unbind(T target) {
    target.photoView = null;
    target.count = null;
  }
}
