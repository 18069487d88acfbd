/*
 * Binds WebViewActivity's views to its fields and routes their clicks. The constructor looks up
 * each required view in source, casts it into the activity's matching field and attaches a
 * debouncing listener that sends every click to onViewClicked. It keeps each clickable view so
 * that unbind, which can run only once, can detach the listeners and null the fields again.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View imbHelpView;

  private View rlShareView;

  private View rlLiveShareView;

  private View backView;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Binds against the window's decor view, so the layout must already be inflated when this is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the text names the field and
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.imb_help, "field 'imbHelp' and method 'onViewClicked'");
    target.imbHelp = Utils.castView(view, R.id.imb_help, "field 'imbHelp'", AppCompatImageButton.class);
    imbHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.vgWeb = Utils.findRequiredViewAsType(source, R.id.vgWeb, "field 'vgWeb'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_live_share, "field 'rlLiveShare' and method 'onViewClicked'");
    target.rlLiveShare = Utils.castView(view, R.id.rl_live_share, "field 'rlLiveShare'", RelativeLayout.class);
    rlLiveShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button has only a click binding and no field on the activity.
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // target is cleared before anything else, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imbHelp = null;
    target.flTitle = null;
    target.tvTitle = null;
    target.vgWeb = null;
    target.rlShare = null;
    target.rlLiveShare = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // listener classes.
    imbHelpView.setOnClickListener(null);
    imbHelpView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlLiveShareView.setOnClickListener(null);
    rlLiveShareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
