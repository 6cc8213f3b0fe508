/*
 * Looks up the photo_view view in a QxDetailAdapter.ViewHolder's item layout, fails if it is
 * missing, and assigns it to the holder's photoView field; unbind clears that field again.
 */
package com.example.csplanproject.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.csplanproject.R;
import com.example.csplanproject.views.CircleImageView;

public class QxDetailAdapter$ViewHolder$$ViewBinder<T extends QxDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_view, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.photo_view, "field 'photoView'");
  }

  @Override public void unbind(T target) {
    target.photoView = null;
  }
}
