/*
 * Binds the two TextViews and the GridView of MyReportInfoActivity from the layout by id and
 * clears those references in unbind. No click listeners are set, so the activity's only link to
 * these views is the three fields.
 */
package com.example.csplanproject.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class MyReportInfoActivity$$ViewBinder<T extends com.example.csplanproject.activity.user.MyReportInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with its description string if the layout has no view with that
    // id, so all three ids must exist in activity_my_report_info.
    view = finder.findRequiredView(source, R.id.activity_my_report_info_title, "field 'activityMyReportInfoTitle'");
    target.activityMyReportInfoTitle = finder.castView(view, R.id.activity_my_report_info_title, "field 'activityMyReportInfoTitle'");
    view = finder.findRequiredView(source, R.id.activity_my_report_info_info, "field 'activityMyReportInfoInfo'");
    target.activityMyReportInfoInfo = finder.castView(view, R.id.activity_my_report_info_info, "field 'activityMyReportInfoInfo'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
  }

  /**
   * Nulls the three fields in the same set that bind filled.
   */
  @Override
  public void unbind(T target) {
    target.activityMyReportInfoTitle = null;
    target.activityMyReportInfoInfo = null;
    target.gridView = null;
  }
}
