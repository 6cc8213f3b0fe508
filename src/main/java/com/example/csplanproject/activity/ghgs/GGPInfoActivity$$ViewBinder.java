/*
 * ButterKnife binder for GGPInfoActivity: bind looks up the web view and the time label by id,
 * casts them, and stores them in the activity's fields. unbind nulls both.
 */
package com.example.csplanproject.activity.ghgs;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class GGPInfoActivity$$ViewBinder<T extends GGPInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.activity_ggpinfo_time, "field 'activityGgpinfoTime'");
    target.activityGgpinfoTime = finder.castView(view, R.id.activity_ggpinfo_time, "field 'activityGgpinfoTime'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.activityGgpinfoTime = null;
  }
}
