/*
 * Binds JJJCSubmitActivity's grid view field by id, failing if the layout lacks it; unbind clears
 * the field back to null.
 */
package com.example.csplanproject.activity.yjfk.jjjc;

import android.view.View;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class JJJCSubmitActivity$$ViewBinder<T extends JJJCSubmitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
  }
}
