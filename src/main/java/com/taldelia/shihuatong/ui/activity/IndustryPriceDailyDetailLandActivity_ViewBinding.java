/*
 * Connects the landscape report activity to its layout. It finds the content container and the
 * WebView, and gives the close and share views debounced listeners that both call the activity's
 * onBindClick. It keeps references to those two clickable views so that unbind can remove their
 * listeners after clearing the activity's fields.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class IndustryPriceDailyDetailLandActivity_ViewBinding implements Unbinder {
  private IndustryPriceDailyDetailLandActivity target;

  private View viewFlClose;

  private View viewLlShare;

  public IndustryPriceDailyDetailLandActivity_ViewBinding(
      IndustryPriceDailyDetailLandActivity target) {
    // The decor view is used as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public IndustryPriceDailyDetailLandActivity_ViewBinding(
      final IndustryPriceDailyDetailLandActivity target, View source) {
    this.target = target;

    View view;
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // A required lookup fails right away if the layout has no such id; the result is then cast to
    // the field's type.
    view = Utils.findRequiredView(source, R.id.fl_close, "field 'flClose' and method 'onBindClick'");
    target.flClose = Utils.castView(view, R.id.fl_close, "field 'flClose'", FrameLayout.class);
    viewFlClose = view;
    // The debouncing listener lets rapid repeated taps run the handler only once; onBindClick then
    // switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onBindClick'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IndustryPriceDailyDetailLandActivity target = this.target;
    // Once target is null the bindings are gone, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.webview = null;
    target.flClose = null;
    target.llShare = null;

    // These stored references are the only way to reach the views after the activity's fields were
    // nulled above.
    viewFlClose.setOnClickListener(null);
    viewFlClose = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
  }
}
