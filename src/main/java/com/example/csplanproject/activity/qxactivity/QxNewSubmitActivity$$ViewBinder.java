/*
 * Binds the submit screen's map view, the distance and time labels and the photo grid into the
 * activity's fields. Each view is found by id in the given source and cast to the field's type,
 * and a missing view stops the bind with the field name in its message. Unbind sets the same four
 * fields back to null.
 */
package com.example.csplanproject.activity.qxactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.example.csplanproject.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class QxNewSubmitActivity$$ViewBinder<T extends com.example.csplanproject.activity.qxactivity.QxNewSubmitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.<MapView>castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.qx_distance, "field 'qxDistance'");
    target.qxDistance = finder.<TextView>castView(view, R.id.qx_distance, "field 'qxDistance'");
    view = finder.findRequiredView(source, R.id.qx_time, "field 'qxTime'");
    target.qxTime = finder.<TextView>castView(view, R.id.qx_time, "field 'qxTime'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.<GridViewWithHeaderAndFooter>castView(view, R.id.gridView, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.mapView = null;
    target.qxDistance = null;
    target.qxTime = null;
    target.gridView = null;
  }
}
