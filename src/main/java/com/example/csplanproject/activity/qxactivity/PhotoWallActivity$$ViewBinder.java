/*
 * Binds the gridPhotos field of PhotoWallActivity to the grid_photos view and clears it on unbind;
 * binding fails with a message naming the field if the id is missing.
 */
package com.example.csplanproject.activity.qxactivity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class PhotoWallActivity$$ViewBinder<T extends PhotoWallActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_photos, "field 'gridPhotos'");
    target.gridPhotos = finder.castView(view, R.id.grid_photos, "field 'gridPhotos'");
  }

  @Override public void unbind(T target) {
    target.gridPhotos = null;
  }
}
