/*
 * Binds ForgetPwdActivity's views by id into its fields and routes clicks from two of those views
 * to the activity's single onClick. bind runs when ButterKnife.bind is called on the activity, and
 * unbind clears the stored references again. Each lookup uses findRequiredView, which fails with
 * the given description if the layout lacks that id.
 */
package com.example.csplanproject.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.csplanproject.R;

public class ForgetPwdActivity$$ViewBinder<T extends com.example.csplanproject.activity.user.ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_forget_phone, "field 'activityForgetPhone'");
    target.activityForgetPhone = finder.castView(view, R.id.activity_forget_phone, "field 'activityForgetPhone'");
    view = finder.findRequiredView(source, R.id.activity_forget_yzm, "field 'activityForgetYzm'");
    target.activityForgetYzm = finder.castView(view, R.id.activity_forget_yzm, "field 'activityForgetYzm'");
    view = finder.findRequiredView(source, R.id.activity_forget_pwd, "field 'activityForgetPwd'");
    target.activityForgetPwd = finder.castView(view, R.id.activity_forget_pwd, "field 'activityForgetPwd'");
    // The get-code view is both stored in a field and given a click listener, which is why its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.activity_forget_get_yzm, "field 'activityForgetGetYzm' and method 'onClick'");
    target.activityForgetGetYzm = finder.castView(view, R.id.activity_forget_get_yzm, "field 'activityForgetGetYzm'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap does not fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit view is only wired to onClick and is not kept in a field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.activity_forget_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four stored fields are nulled; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.activityForgetPhone = null;
    target.activityForgetYzm = null;
    target.activityForgetPwd = null;
    target.activityForgetGetYzm = null;
  }
}
