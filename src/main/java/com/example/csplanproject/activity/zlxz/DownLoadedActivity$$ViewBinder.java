/*
 * Connects the activity's recycler field to its layout. bind fetches the required view by id and
 * casts it, failing if the layout lacks that view, and unbind sets the field back to null.
 */
package com.example.csplanproject.activity.zlxz;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class DownLoadedActivity$$ViewBinder<T extends DownLoadedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
