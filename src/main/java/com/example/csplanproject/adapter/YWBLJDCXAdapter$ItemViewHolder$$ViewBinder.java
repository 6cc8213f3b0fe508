/*
 * Wires a YWBLJDCXAdapter.ItemViewHolder to its row layout. bind looks up each required view by id
 * in source and stores it in the matching holder field, and unbind clears those same fields. The
 * string passed with each lookup names the field, and the ButterKnife finder uses it in its error
 * message when a view is missing or has the wrong type. The holder's constructor calls
 * ButterKnife.bind, so the fields are filled before the adapter reads them.
 */
package com.example.csplanproject.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class YWBLJDCXAdapter$ItemViewHolder$$ViewBinder<T extends YWBLJDCXAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts the found view to the field's declared type, TextView here; a view of another
    // type fails at this point.
    view = finder.findRequiredView(source, R.id.item_ywbljdcx_gid, "field 'itemYwbljdcxGid'");
    target.itemYwbljdcxGid = finder.castView(view, R.id.item_ywbljdcx_gid, "field 'itemYwbljdcxGid'");
    view = finder.findRequiredView(source, R.id.item_ywbljdcx_title, "field 'itemYwbljdcxTitle'");
    target.itemYwbljdcxTitle = finder.castView(view, R.id.item_ywbljdcx_title, "field 'itemYwbljdcxTitle'");
    view = finder.findRequiredView(source, R.id.item_ywbljdcx_info, "field 'itemYwbljdcxInfo'");
    target.itemYwbljdcxInfo = finder.castView(view, R.id.item_ywbljdcx_info, "field 'itemYwbljdcxInfo'");
    view = finder.findRequiredView(source, R.id.item_ywbljdcx_state, "field 'itemYwbljdcxState'");
    target.itemYwbljdcxState = finder.castView(view, R.id.item_ywbljdcx_state, "field 'itemYwbljdcxState'");
    view = finder.findRequiredView(source, R.id.item_ywbljdcx_time, "field 'itemYwbljdcxTime'");
    target.itemYwbljdcxTime = finder.castView(view, R.id.item_ywbljdcx_time, "field 'itemYwbljdcxTime'");
    // convertView is kept as a plain View, so no cast is needed; the adapter uses it as the row's
    // click target.
    view = finder.findRequiredView(source, R.id.convertView, "field 'convertView'");
    target.convertView = view;
  }

  /**
   * Sets every field that bind filled back to null, so the holder no longer keeps references to
   * the row's views.
   */
  @Override public void unbind(T target) {
    target.itemYwbljdcxGid = null;
    target.itemYwbljdcxTitle = null;
    target.itemYwbljdcxInfo = null;
    target.itemYwbljdcxState = null;
    target.itemYwbljdcxTime = null;
    target.convertView = null;
  }
}
