/*
 * ButterKnife binder for ZongGuiFragment: bind looks up the PDF view and the download prompt by id
 * and writes them straight into the fragment's package-private fields. It also routes clicks on
 * the prompt to onViewClicked. unbind clears both fields so the fragment holds no views after its
 * view is destroyed.
 */
package com.example.csplanproject.activity.ghcx;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.csplanproject.R;
import com.joanzapata.pdfview.PDFView;

public class ZongGuiFragment$$ViewBinder<T extends ZongGuiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks this id, so a renamed id shows up as
    // soon as the tab opens.
    view = finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'");
    target.pdfview = finder.castView(view, R.id.pdfview, "field 'pdfview'");
    view = finder.findRequiredView(source, R.id.look_pdf, "field 'lookPdf' and method 'onViewClicked'");
    target.lookPdf = finder.castView(view, R.id.look_pdf, "field 'lookPdf'");
    // The debouncing listener drops rapid repeat taps, so one quick double tap opens only one
    // download dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.pdfview = null;
    target.lookPdf = null;
  }
}
