/*
 * Binds the gridView field of a QxSubmitActivity to the view with id gridView, requiring that view
 * to exist, and clears the field again on unbind.
 */
package com.example.csplanproject.activity.qxactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class QxSubmitActivity$$ViewBinder<T extends QxSubmitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
  }

  /**
   * Nulling the field drops the activity's reference to the view.
   */
  @Override public void unbind(T target) {
    target.gridView = null;
  }
}
