/*
 * Connects the activity's PDF view field to its layout by id, failing when the view is absent.
 * unbind clears the field again.
 */
package com.example.csplanproject.activity.zlxz;

import android.view.View;

import butterknife.ButterKnife;

import com.example.csplanproject.R;
import com.joanzapata.pdfview.PDFView;

public class PDFInfoActivity$$ViewBinder<T extends PDFInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'");
    target.pdfview = finder.castView(view, R.id.pdfview, "field 'pdfview'");
  }

  @Override public void unbind(T target) {
    target.pdfview = null;
  }
}
