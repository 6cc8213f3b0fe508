/*
 * Wires a QxSubmitEditPhotoActivity to its view pager, photo checkbox and confirm button, each of
 * which must exist. Clicks on the confirm button reach onViewClicked through a debouncing
 * listener, which drops repeat clicks that arrive in quick succession. unbind nulls the three
 * fields but leaves the listener on the button.
 */
package com.example.csplanproject.activity.qxactivity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.csplanproject.R;

public class QxSubmitEditPhotoActivity$$ViewBinder<T extends QxSubmitEditPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.check_photo, "field 'checkPhoto'");
    target.checkPhoto = finder.castView(view, R.id.check_photo, "field 'checkPhoto'");
    // The description names both the field and the method, so a missing conf_btn is reported as
    // breaking both bindings.
    view = finder.findRequiredView(source, R.id.conf_btn, "field 'confBtn' and method 'onViewClicked'");
    target.confBtn = finder.castView(view, R.id.conf_btn, "field 'confBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.checkPhoto = null;
    target.confBtn = null;
  }
}
