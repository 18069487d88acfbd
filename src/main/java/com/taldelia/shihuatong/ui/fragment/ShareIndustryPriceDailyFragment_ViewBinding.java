/*
 * Connects the fragment's layout to its fields: the constructor looks up each required view in
 * source, stores it in the matching field, and attaches debounced click listeners that forward to
 * target.onClick. unbind undoes all of this, nulling the fields and removing the listeners, and
 * may only be called once.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class ShareIndustryPriceDailyFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private ShareIndustryPriceDailyFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the fragment's
   * own fields are nulled.
   */
  private View viewLlBtWechatm;

  private View viewLlBtWechat;

  private View viewLlBtSaveLocal;

  private View viewTvCancel;

  @UiThread
  public ShareIndustryPriceDailyFragment_ViewBinding(final ShareIndustryPriceDailyFragment target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, and the message names the field or
    // method that needed it.
    View view;
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llSharePic = Utils.findRequiredViewAsType(source, R.id.ll_share_pic, "field 'llSharePic'", LinearLayout.class
        );
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bt_wechatm, "field 'llBtWechatm' and method 'onClick'");
    target.llBtWechatm = Utils.castView(view, R.id.ll_bt_wechatm, "field 'llBtWechatm'", LinearLayout.class
        );
    viewLlBtWechatm = view;
    // The debouncing listener drops taps that come right after an accepted one, so a quick double
    // tap cannot start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_wechat, "field 'llBtWechat' and method 'onClick'");
    target.llBtWechat = Utils.castView(view, R.id.ll_bt_wechat, "field 'llBtWechat'", LinearLayout.class
        );
    viewLlBtWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_save_local, "field 'llBtSaveLocal' and method 'onClick'");
    target.llBtSaveLocal = Utils.castView(view, R.id.ll_bt_save_local, "field 'llBtSaveLocal'", LinearLayout.class
        );
    viewLlBtSaveLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.icon_qr, "field 'ivQrcode'", ImageView.class);
    // tv_cancel has no field in the fragment, only a click handler, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareIndustryPriceDailyFragment target = this.target;
    // A second unbind throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLoading = null;
    target.llSharePic = null;
    target.webView = null;
    target.llBottom = null;
    target.llBtWechatm = null;
    target.llBtWechat = null;
    target.llBtSaveLocal = null;
    target.ivQrcode = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through
    // target.
    viewLlBtWechatm.setOnClickListener(null);
    viewLlBtWechatm = null;
    viewLlBtWechat.setOnClickListener(null);
    viewLlBtWechat = null;
    viewLlBtSaveLocal.setOnClickListener(null);
    viewLlBtSaveLocal = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
