/*
 * Looks up the activity's list view and pull-to-refresh container in the given source through the
 * Finder, casts each into the target's fields, and clears both fields again on unbind.
 */
package com.example.csplanproject.activity.gzcy;

import android.view.View;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class ZGXBActivity$$ViewBinder<T extends ZGXBActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so a
        // layout lacking either view stops binding here.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
