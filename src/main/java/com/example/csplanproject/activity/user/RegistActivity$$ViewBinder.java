/*
 * Wires RegistActivity's form views to its fields and sends clicks on the two buttons to its
 * onClick. bind looks up each view by id in source, casts it to the field's type and stores it on
 * target. The two clickable views also get a listener. unbind clears the same seven fields so the
 * activity no longer holds its views. bind must run before any of these fields is read, and after
 * unbind all seven are null.
 */
package com.example.csplanproject.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.csplanproject.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the description string if the layout lacks this
    // id, so every field here is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.activity_regist_name, "field 'activityRegistName'");
    target.activityRegistName = finder.castView(view, R.id.activity_regist_name, "field 'activityRegistName'");
    view = finder.findRequiredView(source, R.id.activity_regist_id, "field 'activityRegistId'");
    target.activityRegistId = finder.castView(view, R.id.activity_regist_id, "field 'activityRegistId'");
    view = finder.findRequiredView(source, R.id.activity_regist_phone, "field 'activityRegistPhone'");
    target.activityRegistPhone = finder.castView(view, R.id.activity_regist_phone, "field 'activityRegistPhone'");
    view = finder.findRequiredView(source, R.id.activity_regist_yzm, "field 'activityRegistYzm'");
    target.activityRegistYzm = finder.castView(view, R.id.activity_regist_yzm, "field 'activityRegistYzm'");
    // The description names both the field and onClick because this view is stored as a field and
    // also receives clicks.
    view = finder.findRequiredView(source, R.id.activity_regist_get_yzm, "field 'activityRegistGetYzm' and method 'onClick'");
    target.activityRegistGetYzm = finder.castView(view, R.id.activity_regist_get_yzm, "field 'activityRegistGetYzm'");
    // The debouncing listener drops clicks that arrive right after one already handled, so a quick
    // double tap calls onClick once. It passes the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_regist_pwd, "field 'activityRegistPwd'");
    target.activityRegistPwd = finder.castView(view, R.id.activity_regist_pwd, "field 'activityRegistPwd'");
    view = finder.findRequiredView(source, R.id.activity_regist_submit, "field 'activityRegistSubmit' and method 'onClick'");
    target.activityRegistSubmit = finder.castView(view, R.id.activity_regist_submit, "field 'activityRegistSubmit'");
    // Same forwarding as the code-request button; onClick tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.activityRegistName = null;
    target.activityRegistId = null;
    target.activityRegistPhone = null;
    target.activityRegistYzm = null;
    target.activityRegistGetYzm = null;
    target.activityRegistPwd = null;
    target.activityRegistSubmit = null;
  }
}
