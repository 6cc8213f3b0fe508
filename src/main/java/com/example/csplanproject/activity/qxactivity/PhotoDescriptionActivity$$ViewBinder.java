/*
 * Binds PhotoDescriptionActivity's photoView, desEdit and confBtn to the views with the matching
 * ids and routes confBtn clicks to onViewClicked. unbind nulls the three fields and leaves the
 * click listener in place.
 */
package com.example.csplanproject.activity.qxactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.csplanproject.R;

public class PhotoDescriptionActivity$$ViewBinder<T extends PhotoDescriptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong class makes the lookup or the cast throw, naming the
    // quoted field.
    view = finder.findRequiredView(source, R.id.photo_view, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.photo_view, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.des_edit, "field 'desEdit'");
    target.desEdit = finder.castView(view, R.id.des_edit, "field 'desEdit'");
    view = finder.findRequiredView(source, R.id.conf_btn, "field 'confBtn' and method 'onViewClicked'");
    target.confBtn = finder.castView(view, R.id.conf_btn, "field 'confBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.photoView = null;
    target.desEdit = null;
    target.confBtn = null;
  }
}
