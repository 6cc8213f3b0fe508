/*
 * Wires EnrollQxActivity's view fields and click handlers to the views of its layout, and clears
 * those fields again. bind looks up each id in the source, casts the view to the field's declared
 * type and stores it on the target. For the four clickable views it also installs a listener that
 * calls back into the target. unbind runs after bind and nulls every field that bind set, but it
 * does not remove the listeners.
 */
package com.example.csplanproject.activity.qxactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.csplanproject.R;

public class EnrollQxActivity$$ViewBinder<T extends EnrollQxActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the quoted field when an id is absent from the
   * layout. A layout lacking any of these fifteen ids therefore stops binding at that point and
   * leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit'");
    // castView casts to the type of the target's field. A view of another class under this id
    // makes it fail with the same field description.
    target.nameEdit = finder.castView(view, R.id.name_edit, "field 'nameEdit'");
    view = finder.findRequiredView(source, R.id.phone_edit, "field 'phoneEdit'");
    target.phoneEdit = finder.castView(view, R.id.phone_edit, "field 'phoneEdit'");
    view = finder.findRequiredView(source, R.id.sfz_edit, "field 'sfzEdit'");
    target.sfzEdit = finder.castView(view, R.id.sfz_edit, "field 'sfzEdit'");
    view = finder.findRequiredView(source, R.id.un_enroll_ll, "field 'unEnrollLl'");
    target.unEnrollLl = finder.castView(view, R.id.un_enroll_ll, "field 'unEnrollLl'");
    view = finder.findRequiredView(source, R.id.enroll_name, "field 'enrollName'");
    target.enrollName = finder.castView(view, R.id.enroll_name, "field 'enrollName'");
    view = finder.findRequiredView(source, R.id.enroll_ll, "field 'enrollLl'");
    target.enrollLl = finder.castView(view, R.id.enroll_ll, "field 'enrollLl'");
    view = finder.findRequiredView(source, R.id.is_check_safe, "field 'isCheckSafe'");
    target.isCheckSafe = finder.castView(view, R.id.is_check_safe, "field 'isCheckSafe'");
    view = finder.findRequiredView(source, R.id.watch_safe_info, "field 'watchSafeInfo' and method 'safeInfo'");
    target.watchSafeInfo = finder.castView(view, R.id.watch_safe_info, "field 'watchSafeInfo'");
    // The target is final so that the anonymous listener can still reach it when a click arrives
    // later. DebouncingOnClickListener passes the click on to safeInfo through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.safeInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.un_enroll, "field 'unEnroll' and method 'onZx'");
    target.unEnroll = finder.castView(view, R.id.un_enroll, "field 'unEnroll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onZx();
      }
    });
    // Clicks on enrollBtn go to onViewClicked, which either submits the signup form or opens the
    // riding screen.
    view = finder.findRequiredView(source, R.id.enroll_btn, "field 'enrollBtn' and method 'onViewClicked'");
    target.enrollBtn = finder.castView(view, R.id.enroll_btn, "field 'enrollBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.check_type, "field 'checkType'");
    target.checkType = finder.castView(view, R.id.check_type, "field 'checkType'");
    view = finder.findRequiredView(source, R.id.tt_edit, "field 'ttEdit'");
    target.ttEdit = finder.castView(view, R.id.tt_edit, "field 'ttEdit'");
    view = finder.findRequiredView(source, R.id.main_scroll, "field 'mainScroll'");
    target.mainScroll = finder.castView(view, R.id.main_scroll, "field 'mainScroll'");
    view = finder.findRequiredView(source, R.id.yzm_edit, "field 'yzmEdit'");
    target.yzmEdit = finder.castView(view, R.id.yzm_edit, "field 'yzmEdit'");
    // yzmBtn is a TextView, yet it gets the same click wiring. onYzmClick disables it while the
    // countdown runs.
    view = finder.findRequiredView(source, R.id.yzm_btn, "field 'yzmBtn' and method 'onYzmClick'");
    target.yzmBtn = finder.castView(view, R.id.yzm_btn, "field 'yzmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onYzmClick();
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views and keep a reference to the
   * target for as long as those views exist.
   */
  @Override public void unbind(T target) {
    target.nameEdit = null;
    target.phoneEdit = null;
    target.sfzEdit = null;
    target.unEnrollLl = null;
    target.enrollName = null;
    target.enrollLl = null;
    target.isCheckSafe = null;
    target.watchSafeInfo = null;
    target.unEnroll = null;
    target.enrollBtn = null;
    target.checkType = null;
    target.ttEdit = null;
    target.mainScroll = null;
    target.yzmEdit = null;
    target.yzmBtn = null;
  }
}
