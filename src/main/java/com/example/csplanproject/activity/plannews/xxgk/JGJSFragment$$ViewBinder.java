/*
 * Binds the fragment's expandableListView field to the view with id expandable_listView in the
 * given source, and sets the field back to null on unbind.
 */
package com.example.csplanproject.activity.plannews.xxgk;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class JGJSFragment$$ViewBinder<T extends JGJSFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id, naming the field in its
    // message.
    view = finder.findRequiredView(source, R.id.expandable_listView, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.expandable_listView, "field 'expandableListView'");
  }

  @Override public void unbind(T target) {
    target.expandableListView = null;
  }
}
