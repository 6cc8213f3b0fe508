/*
 * Binds the title and content text fields of the submit screen's header row into its view holder,
 * finding each by id and casting it to EditText. Unbind sets both fields back to null.
 */
package com.example.csplanproject.activity.qxactivity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class QxNewSubmitActivity$ViewHolder$$ViewBinder<T extends com.example.csplanproject.activity.qxactivity.QxNewSubmitActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qx_title, "field 'qxTitle'");
    target.qxTitle = finder.<EditText>castView(view, R.id.qx_title, "field 'qxTitle'");
    view = finder.findRequiredView(source, R.id.qx_content, "field 'qxContent'");
    target.qxContent = finder.<EditText>castView(view, R.id.qx_content, "field 'qxContent'");
  }

  @Override public void unbind(T target) {
    target.qxTitle = null;
    target.qxContent = null;
  }
}
