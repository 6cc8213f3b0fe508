/*
 * Binds the eleven TextView fields of BJCXInfoActivity to their layout views by id and clears them
 * again. bind runs through ButterKnife.bind, so it must follow setContentView: each id is looked
 * up as a required view and cast to the field's type. The quoted string names the field in the
 * error Butter Knife reports when a view is missing or of the wrong type. unbind sets the same
 * eleven fields to null.
 */
package com.example.csplanproject.activity.bjcx;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

// Generated code from Butter Knife. Do not modify!
public class BJCXInfoActivity$$ViewBinder<T extends com.example.csplanproject.activity.bjcx.BJCXInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the eleven fields gets a required lookup followed by a cast; one missing id stops the
   * whole bind, and fields after it stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is consumed by the castView call right
    // after it.
    View view;
    view = finder.findRequiredView(source, R.id.activity_bjcxinfo_ywlx, "field 'activityBjcxinfoYwlx'");
    // castView turns the found View into the field's TextView type; a view of another type fails
    // with the same field description.
    target.activityBjcxinfoYwlx = finder.castView(view, R.id.activity_bjcxinfo_ywlx, "field 'activityBjcxinfoYwlx'");
    view = finder.findRequiredView(source, R.id.activity_bjcxinfo_ajbh, "field 'activityBjcxinfoAjbh'");
    target.activityBjcxinfoAjbh = finder.castView(view, R.id.activity_bjcxinfo_ajbh, "field 'activityBjcxinfoAjbh'");
    view = finder.findRequiredView(source, R.id.activity_bjcxinfo_jsdw, "field 'activityBjcxinfoJsdw'");
    target.activityBjcxinfoJsdw = finder.castView(view, R.id.activity_bjcxinfo_jsdw, "field 'activityBjcxinfoJsdw'");
    view = finder.findRequiredView(source, R.id.activity_bjcxinfo_xmmc, "field 'activityBjcxinfoXmmc'");
    target.activityBjcxinfoXmmc = finder.castView(view, R.id.activity_bjcxinfo_xmmc, "field 'activityBjcxinfoXmmc'");
    view = finder.findRequiredView(source, R.id.activity_bjcxinfo_szd, "field 'activityBjcxinfoSzd'");
    target.activityBjcxinfoSzd = finder.castView(view, R.id.activity_bjcxinfo_szd, "field 'activityBjcxinfoSzd'");
    view = finder.findRequiredView(source, R.id.activity_bjcxinfo_sbrq, "field 'activityBjcxinfoSbrq'");
    target.activityBjcxinfoSbrq = finder.castView(view, R.id.activity_bjcxinfo_sbrq, "field 'activityBjcxinfoSbrq'");
    view = finder.findRequiredView(source, R.id.activity_bjcxinfo_llbjrq, "field 'activityBjcxinfoLlbjrq'");
    target.activityBjcxinfoLlbjrq = finder.castView(view, R.id.activity_bjcxinfo_llbjrq, "field 'activityBjcxinfoLlbjrq'");
    view = finder.findRequiredView(source, R.id.activity_bjcxinfo_blzt, "field 'activityBjcxinfoBlzt'");
    target.activityBjcxinfoBlzt = finder.castView(view, R.id.activity_bjcxinfo_blzt, "field 'activityBjcxinfoBlzt'");
    view = finder.findRequiredView(source, R.id.activity_bjcxinfo_sbr, "field 'activityBjcxinfoSbr'");
    target.activityBjcxinfoSbr = finder.castView(view, R.id.activity_bjcxinfo_sbr, "field 'activityBjcxinfoSbr'");
    view = finder.findRequiredView(source, R.id.activity_bjcxinfo_xkzh, "field 'activityBjcxinfoXkzh'");
    target.activityBjcxinfoXkzh = finder.castView(view, R.id.activity_bjcxinfo_xkzh, "field 'activityBjcxinfoXkzh'");
    view = finder.findRequiredView(source, R.id.activity_bjcxinfo_fzmj, "field 'activityBjcxinfoFzmj'");
    target.activityBjcxinfoFzmj = finder.castView(view, R.id.activity_bjcxinfo_fzmj, "field 'activityBjcxinfoFzmj'");
  }

  @Override
  public void unbind(T target) {
    // Drops every bound reference, so the target no longer holds its views; any later setText on
    // these fields would throw.
    target.activityBjcxinfoYwlx = null;
    target.activityBjcxinfoAjbh = null;
    target.activityBjcxinfoJsdw = null;
    target.activityBjcxinfoXmmc = null;
    target.activityBjcxinfoSzd = null;
    target.activityBjcxinfoSbrq = null;
    target.activityBjcxinfoLlbjrq = null;
    target.activityBjcxinfoBlzt = null;
    target.activityBjcxinfoSbr = null;
    target.activityBjcxinfoXkzh = null;
    target.activityBjcxinfoFzmj = null;
  }
}
