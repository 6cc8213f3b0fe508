/*
 * Binds QxHitDialog's takePhoto button from the take_photo view id, failing when that view is
 * missing, and clears the field on unbind so the view isn't kept.
 */
package com.example.csplanproject.views;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class QxHitDialog$$ViewBinder<T extends QxHitDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.take_photo, "field 'takePhoto'");
    target.takePhoto = finder.castView(view, R.id.take_photo, "field 'takePhoto'");
  }

  @Override public void unbind(T target) {
    target.takePhoto = null;
  }
}
