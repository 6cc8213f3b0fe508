/*
 * Fills the four TextView fields of a JZXXAdapter.ItemViewHolder from a row view, and clears them
 * again. bind looks up each view by its resource id through the Finder and casts it to the field's
 * type. unbind sets the same fields back to null, so the holder stops referring to the row's
 * views.
 */
package com.example.csplanproject.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class JZXXAdapter$ItemViewHolder$$ViewBinder<T extends JZXXAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description names the target field in the error the Finder raises when a required
   * view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_jzxx_title, "field 'itemJzxxTitle'");
    target.itemJzxxTitle = finder.castView(view, R.id.item_jzxx_title, "field 'itemJzxxTitle'");
    view = finder.findRequiredView(source, R.id.item_jzxx_info, "field 'itemJzxxInfo'");
    target.itemJzxxInfo = finder.castView(view, R.id.item_jzxx_info, "field 'itemJzxxInfo'");
    view = finder.findRequiredView(source, R.id.item_jzxx_info_time, "field 'itemJzxxInfoTime'");
    target.itemJzxxInfoTime = finder.castView(view, R.id.item_jzxx_info_time, "field 'itemJzxxInfoTime'");
    view = finder.findRequiredView(source, R.id.item_jzxx_response, "field 'itemJzxxResponse'");
    target.itemJzxxResponse = finder.castView(view, R.id.item_jzxx_response, "field 'itemJzxxResponse'");
  }

  /**
   * Clears exactly the four fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.itemJzxxTitle = null;
    target.itemJzxxInfo = null;
    target.itemJzxxInfoTime = null;
    target.itemJzxxResponse = null;
  }
}
