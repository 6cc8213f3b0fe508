/*
 * Connects PhotoEditFragment.ViewHolder fields to views in an inflated layout: bind looks up the
 * photo view, description editor and description text by id and casts each into its field, and
 * unbind clears the same three fields.
 */
package com.example.csplanproject.activity.qxactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.example.csplanproject.R;

public class PhotoEditFragment$ViewHolder$$ViewBinder<T extends PhotoEditFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids makes binding fail with a
    // message naming the field.
    view = finder.findRequiredView(source, R.id.photo_view, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.photo_view, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.des_edit, "field 'desEdit'");
    target.desEdit = finder.castView(view, R.id.des_edit, "field 'desEdit'");
    view = finder.findRequiredView(source, R.id.des_info, "field 'desInfo'");
    target.desInfo = finder.castView(view, R.id.des_info, "field 'desInfo'");
  }

  @Override public void unbind(T target) {
    target.photoView = null;
    target.desEdit = null;
    target.desInfo = null;
  }
}
