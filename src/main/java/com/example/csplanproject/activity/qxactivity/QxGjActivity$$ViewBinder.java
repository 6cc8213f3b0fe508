/*
 * Connects the ride-track screen's layout to its activity. bind looks up four required views by id
 * and casts them into the activity's fields, then wires four buttons to the activity's click
 * handlers through debouncing listeners. unbind later clears those four fields.
 */
package com.example.csplanproject.activity.qxactivity;

import android.view.View;

import com.example.csplanproject.R;

public class QxGjActivity$$ViewBinder<T extends com.example.csplanproject.activity.qxactivity.QxGjActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails, naming the quoted field or method, if the id is missing from
   * the inflated layout. The one local view variable is reused for every lookup.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.photo_count, "field 'photoCount'");
    target.photoCount = finder.castView(view, R.id.photo_count, "field 'photoCount'");
    view = finder.findRequiredView(source, R.id.hit_text, "field 'hitText'");
    target.hitText = finder.castView(view, R.id.hit_text, "field 'hitText'");
    view = finder.findRequiredView(source, R.id.qx_dis_info, "field 'qxDisInfo'");
    target.qxDisInfo = finder.castView(view, R.id.qx_dis_info, "field 'qxDisInfo'");
    view = finder.findRequiredView(source, R.id.open_photo_wall, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_qx, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_photo_grid, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The cancel button goes to the no-argument onViewClicked overload, which opens a confirmation
    // dialog. The other three buttons go to the overload that switches on the clicked view's id.
    view = finder.findRequiredView(source, R.id.cancel_qx, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the four field references are cleared; the click listeners set in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.mapView = null;
    target.photoCount = null;
    target.hitText = null;
    target.qxDisInfo = null;
  }
}
