/*
 * Looks up the title and content EditText fields of a QxSubmitActivity.ViewHolder inside the given
 * source view, requiring both to exist, and nulls them on unbind.
 */
package com.example.csplanproject.activity.qxactivity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class QxSubmitActivity$ViewHolder$$ViewBinder<T extends QxSubmitActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Here source is the header view passed to the ViewHolder constructor, so both ids are
    // searched within that header.
    view = finder.findRequiredView(source, R.id.qx_title, "field 'qxTitle'");
    target.qxTitle = finder.castView(view, R.id.qx_title, "field 'qxTitle'");
    view = finder.findRequiredView(source, R.id.qx_content, "field 'qxContent'");
    target.qxContent = finder.castView(view, R.id.qx_content, "field 'qxContent'");
  }

  @Override public void unbind(T target) {
    target.qxTitle = null;
    target.qxContent = null;
  }
}
