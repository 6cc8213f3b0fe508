/*
 * Fills the eight view fields of a QxRecordAdapter.ViewHolder from one row layout. For each id it
 * looks up the view, failing when it is missing, and casts it to the field's type. This covers the
 * three text views, two images, the clickable row body, the swipe action view and the SwipeLayout.
 * unbind sets every field to null so the holder stops referring to the row.
 */
package com.example.csplanproject.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.example.csplanproject.R;

public class QxRecordAdapter$ViewHolder$$ViewBinder<T extends QxRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.route_name_tv, "field 'routeNameTv'");
    target.routeNameTv = finder.castView(view, R.id.route_name_tv, "field 'routeNameTv'");
    view = finder.findRequiredView(source, R.id.route_distance_tv, "field 'routeDistanceTv'");
    target.routeDistanceTv = finder.castView(view, R.id.route_distance_tv, "field 'routeDistanceTv'");
    view = finder.findRequiredView(source, R.id.route_time_tv, "field 'routeTimeTv'");
    target.routeTimeTv = finder.castView(view, R.id.route_time_tv, "field 'routeTimeTv'");
    view = finder.findRequiredView(source, R.id.type_image, "field 'typeImage'");
    target.typeImage = finder.castView(view, R.id.type_image, "field 'typeImage'");
    view = finder.findRequiredView(source, R.id.type_cs, "field 'typeCs'");
    target.typeCs = finder.castView(view, R.id.type_cs, "field 'typeCs'");
    // The row body is the layout element with id convertView, not the adapter's recycled view.
    view = finder.findRequiredView(source, R.id.convertView, "field 'convertView'");
    target.convertView = finder.castView(view, R.id.convertView, "field 'convertView'");
    view = finder.findRequiredView(source, R.id.swipe_cs, "field 'swipeCs'");
    target.swipeCs = finder.castView(view, R.id.swipe_cs, "field 'swipeCs'");
    // The SwipeLayout's id is swipe, while the field is named swipeLayout.
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe, "field 'swipeLayout'");
  }

  @Override public void unbind(T target) {
    target.routeNameTv = null;
    target.routeDistanceTv = null;
    target.routeTimeTv = null;
    target.typeImage = null;
    target.typeCs = null;
    target.convertView = null;
    target.swipeCs = null;
    target.swipeLayout = null;
  }
}
