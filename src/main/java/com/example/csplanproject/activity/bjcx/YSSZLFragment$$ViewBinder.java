/*
 * Connects YSSZLFragment to its inflated layout. bind looks up three views by id and stores them
 * in the fragment's fields. It also sends taps on the search button to the fragment's onClick.
 * unbind later nulls those three fields again.
 */
package com.example.csplanproject.activity.bjcx;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.csplanproject.R;

public class YSSZLFragment$$ViewBinder<T extends YSSZLFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field, if the id is not in the layout, so
        // every id bound here must exist in fragment_ysszl.
        view = finder.findRequiredView(source, R.id.fragment_ywbljdcx_search_edit, "field 'searchEdit'");
        target.searchEdit = finder.castView(view, R.id.fragment_ywbljdcx_search_edit, "field 'searchEdit'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.fragment_ywbljdcx_search, "method 'onClick'");
        // DebouncingOnClickListener drops a quick repeat tap, so a double tap does not reset to
        // page 1 twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Reached from the fragment's onDestroyView; from then until the next bind the three view
     * fields are null.
     */
    @Override public void unbind(T target) {
        target.searchEdit = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
