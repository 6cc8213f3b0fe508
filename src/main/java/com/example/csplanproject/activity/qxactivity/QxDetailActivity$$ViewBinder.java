/*
 * Connects the ride detail layout to QxDetailActivity. bind fills eight view fields by id and
 * sends share button taps to onShareClick. unbind clears those fields again.
 */
package com.example.csplanproject.activity.qxactivity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.example.csplanproject.R;

/**
 * The fields are assigned directly on the target, so they must stay visible within this package.
 */
public class QxDetailActivity$$ViewBinder<T extends QxDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the layout has no view with this id. The quoted text names the
        // field in that failure message, and castView uses it the same way when the view has the
        // wrong type.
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
        view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
        target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.share_bottom_btn, "method 'onShareClick'");
        // The debouncing listener drops rapid repeat taps, so a quick double tap does not show the
        // popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });
    }

    /**
     * Only the view fields are cleared. The click listener set in bind stays on the share button
     * view.
     */
    @Override public void unbind(T target) {
        target.routeInfoTv = null;
        target.routeNameTv2 = null;
        target.showShortLayout = null;
        target.routeDistanceTv2 = null;
        target.routeTimeTv2 = null;
        target.longDetailLayout = null;
        target.mapView = null;
        target.viewPager = null;
    }
}
