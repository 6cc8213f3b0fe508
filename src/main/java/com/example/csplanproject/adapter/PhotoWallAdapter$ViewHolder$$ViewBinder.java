/*
 * Binds the image and info views of a PhotoWallAdapter.ViewHolder by resource id, and the Finder
 * fails when either is missing. unbind clears both references.
 */
package com.example.csplanproject.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class PhotoWallAdapter$ViewHolder$$ViewBinder<T extends PhotoWallAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.item_info, "field 'itemInfo'");
    target.itemInfo = finder.castView(view, R.id.item_info, "field 'itemInfo'");
  }

  @Override public void unbind(T target) {
    target.itemImg = null;
    target.itemInfo = null;
  }
}
