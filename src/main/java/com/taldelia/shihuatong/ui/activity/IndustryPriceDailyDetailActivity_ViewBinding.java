/*
 * Connects the portrait daily-report detail activity to its layout. The constructor finds each
 * required view under the source view, stores it in the activity's fields, and gives the back
 * button, the landscape row and the share row debounced click listeners that all call the
 * activity's onBindClick. It keeps its own references to those three clickable views so that
 * unbind can detach their listeners after the activity's fields have been cleared. Each binding
 * can be unbound only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class IndustryPriceDailyDetailActivity_ViewBinding implements Unbinder {
  private IndustryPriceDailyDetailActivity target;

  private View viewImbBack;

  private View viewLlLandscape;

  private View viewLlShare;

  /**
   * Binds against the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  public IndustryPriceDailyDetailActivity_ViewBinding(IndustryPriceDailyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IndustryPriceDailyDetailActivity_ViewBinding(final IndustryPriceDailyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails straight away if the id is missing from the layout, instead of
    // leaving the field null for later.
    view = Utils.findRequiredView(source, R.id.imb_back, "field 'imbBack' and method 'onBindClick'");
    // The same view serves as both a typed field and a click target, so it is looked up once and
    // then cast to the field type.
    target.imbBack = Utils.castView(view, R.id.imb_back, "field 'imbBack'", AppCompatImageButton.class);
    // Kept here because unbind needs the view after the activity's field has been set to null.
    viewImbBack = view;
    // The debouncing listener lets rapid repeated taps trigger the handler only once; the activity
    // tells the three buttons apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // These views get no listener, so the typed lookup is enough and no reference is kept here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FontTextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_landscape, "field 'llLandscape' and method 'onBindClick'");
    target.llLandscape = Utils.castView(view, R.id.ll_landscape, "field 'llLandscape'", LinearLayout.class);
    viewLlLandscape = view;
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
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IndustryPriceDailyDetailActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw here rather than fail
    // further down on the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imbBack = null;
    target.tvTitle = null;
    target.rlContent = null;
    target.webview = null;
    target.llLandscape = null;
    target.llShare = null;
    target.llBottom = null;

    // Listeners are removed from the views this binding kept, since the activity no longer holds
    // references to them.
    viewImbBack.setOnClickListener(null);
    viewImbBack = null;
    viewLlLandscape.setOnClickListener(null);
    viewLlLandscape = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
  }
}
