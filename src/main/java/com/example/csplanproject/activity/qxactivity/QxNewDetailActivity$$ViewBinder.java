/*
 * Wires the layout views of QxNewDetailActivity into its fields and its share button to
 * onShareClick, following the ButterKnife binder contract. bind runs once after the content view
 * is set: it looks up each id from source through finder and casts the view to the field's type.
 * unbind clears the same nine fields so the activity no longer holds the views. The ids and fields
 * here must match the @Bind and @OnClick annotations in the activity.
 */
package com.example.csplanproject.activity.qxactivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.example.csplanproject.R;
import com.example.csplanproject.views.MyListView;

public class QxNewDetailActivity$$ViewBinder<T extends QxNewDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.route_info, "field 'routeInfoTv'");
        target.routeInfoTv = finder.castView(view, R.id.route_info, "field 'routeInfoTv'");
        view = finder.findRequiredView(source, R.id.route_name_tv2, "field 'routeNameTv2'");
        target.routeNameTv2 = finder.castView(view, R.id.route_name_tv2, "field 'routeNameTv2'");
        view = finder.findRequiredView(source, R.id.show_short_layout, "field 'showShortLayout'");
        target.showShortLayout = finder.castView(view, R.id.show_short_layout, "field 'showShortLayout'");
        view = finder.findRequiredView(source, R.id.route_distance_tv2, "field 'routeDistanceTv2'");
        target.routeDistanceTv2 = finder.castView(view, R.id.route_distance_tv2, "field 'routeDistanceTv2'");
        view = finder.findRequiredView(source, R.id.route_time_tv2, "field 'routeTimeTv2'");
        target.routeTimeTv2 = finder.castView(view, R.id.route_time_tv2, "field 'routeTimeTv2'");
        view = finder.findRequiredView(source, R.id.long_detail_layout, "field 'longDetailLayout'");
        target.longDetailLayout = finder.castView(view, R.id.long_detail_layout, "field 'longDetailLayout'");
        view = finder.findRequiredView(source, R.id.my_listView, "field 'myListView'");
        target.myListView = finder.castView(view, R.id.my_listView, "field 'myListView'");
        view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
        target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        // The share button is looked up only to attach a listener, so it has no field and nothing
        // to clear in unbind.
        view = finder.findRequiredView(source, R.id.share_bottom_btn, "method 'onShareClick'");
        // The debouncing listener drops taps that arrive while an earlier click is still being
        // delivered, so a quick double tap calls onShareClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.routeInfoTv = null;
        target.routeNameTv2 = null;
        target.showShortLayout = null;
        target.routeDistanceTv2 = null;
        target.routeTimeTv2 = null;
        target.longDetailLayout = null;
        target.myListView = null;
        target.mapView = null;
        target.scrollView = null;
    }
}
