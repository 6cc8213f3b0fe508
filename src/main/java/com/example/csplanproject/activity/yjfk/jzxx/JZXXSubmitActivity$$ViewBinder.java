/*
 * Binds the title and body text fields of the submit screen by id, and nulls them again on unbind.
 */
package com.example.csplanproject.activity.yjfk.jzxx;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class JZXXSubmitActivity$$ViewBinder<T extends JZXXSubmitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type fails here, with the quoted field name in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.include_ly_submit_title, "field 'includeLySubmitTitle'");
    target.includeLySubmitTitle = finder.castView(view, R.id.include_ly_submit_title, "field 'includeLySubmitTitle'");
    view = finder.findRequiredView(source, R.id.include_ly_submit_info, "field 'includeLySubmitInfo'");
    target.includeLySubmitInfo = finder.castView(view, R.id.include_ly_submit_info, "field 'includeLySubmitInfo'");
  }

  /**
   * Clears both field references held by the target.
   */
  @Override public void unbind(T target) {
    target.includeLySubmitTitle = null;
    target.includeLySubmitInfo = null;
  }
}
