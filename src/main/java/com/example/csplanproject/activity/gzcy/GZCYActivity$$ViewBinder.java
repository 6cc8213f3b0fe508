/*
 * Wires GZCYActivity's two entry views to its onClick and binds no fields, so unbind has nothing
 * to clear. DebouncingOnClickListener ignores further clicks until the main thread runs its reset,
 * so a quick double tap opens one screen.
 */
package com.example.csplanproject.activity.gzcy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.csplanproject.R;

public class GZCYActivity$$ViewBinder<T extends GZCYActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_gzcy_zgxb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_gzcy_qx, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
