/*
 * Binds UserInfoActivity's three profile text views to its fields by id. bind looks up and casts
 * each view from source and fails if one is missing. unbind sets the same three fields back to
 * null, and no click handling is attached.
 */
package com.example.csplanproject.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_user_info_name, "field 'activityUserInfoName'");
    target.activityUserInfoName = finder.castView(view, R.id.activity_user_info_name, "field 'activityUserInfoName'");
    view = finder.findRequiredView(source, R.id.activity_user_info_phone, "field 'activityUserInfoPhone'");
    target.activityUserInfoPhone = finder.castView(view, R.id.activity_user_info_phone, "field 'activityUserInfoPhone'");
    view = finder.findRequiredView(source, R.id.activity_user_info_id, "field 'activityUserInfoId'");
    target.activityUserInfoId = finder.castView(view, R.id.activity_user_info_id, "field 'activityUserInfoId'");
  }

  @Override public void unbind(T target) {
    target.activityUserInfoName = null;
    target.activityUserInfoPhone = null;
    target.activityUserInfoId = null;
  }
}
