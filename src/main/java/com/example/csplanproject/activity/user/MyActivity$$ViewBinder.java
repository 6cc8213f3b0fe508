/*
 * Binds MyActivity's five fields to views in its layout and routes seven ids to its onClick.
 * findRequiredView throws at bind time if any of these ids is missing.
 */
package com.example.csplanproject.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.csplanproject.R;

public class MyActivity$$ViewBinder<T extends MyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_my_login_ll, "field 'activityMyLoginLl'");
    target.activityMyLoginLl = finder.castView(view, R.id.activity_my_login_ll, "field 'activityMyLoginLl'");
    view = finder.findRequiredView(source, R.id.activity_my_phone, "field 'activityMyPhone'");
    target.activityMyPhone = finder.castView(view, R.id.activity_my_phone, "field 'activityMyPhone'");
    view = finder.findRequiredView(source, R.id.activity_my_pwd, "field 'activityMyPwd'");
    target.activityMyPwd = finder.castView(view, R.id.activity_my_pwd, "field 'activityMyPwd'");
    view = finder.findRequiredView(source, R.id.activity_my_user_ll, "field 'activityMyUserLl'");
    target.activityMyUserLl = finder.castView(view, R.id.activity_my_user_ll, "field 'activityMyUserLl'");
    view = finder.findRequiredView(source, R.id.activity_my_name, "field 'activityMyName'");
    target.activityMyName = finder.castView(view, R.id.activity_my_name, "field 'activityMyName'");
    // These seven ids must match the @OnClick list on MyActivity.onClick; an id left out here
    // never reaches the switch there.
    int[] ids = {R.id.activity_my_login, R.id.activity_my_regist, R.id.activity_my_forget, R.id.activity_my_user_info,
        R.id.activity_my_letter, R.id.activity_my_report, R.id.activity_my_logout};
    for (int id : ids) {
      view = finder.findRequiredView(source, id, "method 'onClick'");
      // Each view gets its own listener, but DebouncingOnClickListener shares one enabled flag
      // across them. A quick second tap on any of them is dropped until the main thread resets
      // that flag.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    // Only the five fields are cleared; the click listeners stay set on the views.
    target.activityMyLoginLl = null;
    target.activityMyPhone = null;
    target.activityMyPwd = null;
    target.activityMyUserLl = null;
    target.activityMyName = null;
  }
}
