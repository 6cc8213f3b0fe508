/*
 * Connects the fragment's expandable list field to the inflated layout. bind looks up the required
 * view by id and casts it into the field, and unbind sets that field back to null.
 */
package com.example.csplanproject.activity.zlxz;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class BGXZFragment$$ViewBinder<T extends BGXZFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandable_listView, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.expandable_listView, "field 'expandableListView'");
  }

  @Override public void unbind(T target) {
    target.expandableListView = null;
  }
}
