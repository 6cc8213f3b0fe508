/*
 * Binds the ride record list and the no-data label into the record screen's fields, casting each
 * to its field type; a missing view stops the bind with the field name in its message. Unbind sets
 * both fields back to null.
 */
package com.example.csplanproject.activity.qxactivity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class QxRecordActivity$$ViewBinder<T extends com.example.csplanproject.activity.qxactivity.QxRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qx_record_list, "field 'qxRecordList'");
    target.qxRecordList = finder.<ListView>castView(view, R.id.qx_record_list, "field 'qxRecordList'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.<TextView>castView(view, R.id.no_data, "field 'noData'");
  }

  @Override public void unbind(T target) {
    target.qxRecordList = null;
    target.noData = null;
  }
}
