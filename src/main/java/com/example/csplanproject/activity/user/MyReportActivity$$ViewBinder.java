/*
 * Binds MyReportActivity's RecyclerView from the layout by id and clears that reference again in
 * unbind; a missing view fails the required lookup.
 */
package com.example.csplanproject.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class MyReportActivity$$ViewBinder<T extends com.example.csplanproject.activity.user.MyReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
