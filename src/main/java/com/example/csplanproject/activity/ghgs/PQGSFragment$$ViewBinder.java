/*
 * Fills PQGSFragment's three bound views from its inflated layout and clears them on unbind.
 * findRequiredView throws at bind time if an id is missing from the layout, so a layout change
 * shows up at once rather than as a null later.
 */
package com.example.csplanproject.activity.ghgs;

import android.view.View;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class PQGSFragment$$ViewBinder<T extends PQGSFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
  }

  /**
   * PQGSFragment reaches this through ButterKnife.unbind in onDestroyView, so the fragment stops
   * holding views of a destroyed hierarchy.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.mapView = null;
  }
}
