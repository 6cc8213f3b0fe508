/*
 * Binds the two views that MainActivity marks with @Bind. bind looks up R.id.main and
 * R.id.fragment_work_grid in the source, casts them and stores them in the target's fields; the
 * quoted field name labels the error if a required view is missing. unbind sets both fields back
 * to null.
 */
package com.example.csplanproject.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main, "field 'main_layout'");
    target.main_layout = finder.castView(view, R.id.main, "field 'main_layout'");
    view = finder.findRequiredView(source, R.id.fragment_work_grid, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.fragment_work_grid, "field 'gridView'");
  }

  @Override
  public void unbind(T target) {
    target.main_layout = null;
    target.gridView = null;
  }
}
