/*
 * Binds views from a share dialog layout into the fields of a ShareDialogComparePriceFragment and
 * sends clicks on five of them to that fragment's single onClick method. The constructor finds
 * each view by id under source and writes it into target. For each clickable view it also keeps
 * the View in a private field, so unbind can detach the listener later. unbind nulls every bound
 * field and listener and may run only once.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class ShareDialogComparePriceFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, which sets it to null; a null here means the bindings are
   * already cleared.
   */
  private ShareDialogComparePriceFragment target;

  /**
   * This field and the four after it keep the clickable views themselves, because unbind must
   * reach them to remove listeners after the target's fields are nulled.
   */
  private View wechatmView;

  private View wechatView;

  private View sysshareView;

  private View saveLocalView;

  private View cancelView;

  public ShareDialogComparePriceFragment_ViewBinding(final ShareDialogComparePriceFragment target, View source) {
    this.target = target;

    View view;
    // Views bound with Utils.findRequiredViewAsType are only looked up and cast; they get no click
    // listener, so unbind only clears their fields.
    target.ivScreenShot = Utils.findRequiredViewAsType(source, R.id.iv_screen_shot, "field 'ivScreenShot'", ImageView.class);
    target.llShareBottom = Utils.findRequiredViewAsType(source, R.id.ll_share_bottom, "field 'llShareBottom'", LinearLayout.class);
    target.cvSharePic = Utils.findRequiredViewAsType(source, R.id.cv_share_pic, "field 'cvSharePic'", FrameLayout.class);
    // For clickable views, findRequiredView and castView run as two steps because the same View is
    // needed both as the typed field and as the listener holder; the description string names both
    // so a missing id gives a clear error.
    view = Utils.findRequiredView(source, R.id.ll_bt_wechatm, "field 'llBtWechatm' and method 'onClick'");
    target.llBtWechatm = Utils.castView(view, R.id.ll_bt_wechatm, "field 'llBtWechatm'", LinearLayout.class);
    wechatmView = view;
    // Butter Knife's DebouncingOnClickListener drops repeated clicks that arrive in quick
    // succession, so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five listeners call the same target.onClick, so the fragment must tell the buttons
        // apart by the clicked view's id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_wechat, "field 'llBtWechat' and method 'onClick'");
    target.llBtWechat = Utils.castView(view, R.id.ll_bt_wechat, "field 'llBtWechat'", LinearLayout.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // llBtDd and llBtCopyLink are bound as fields only; no listener is attached here, so tapping
    // them does not reach onClick through this binding.
    target.llBtDd = Utils.findRequiredViewAsType(source, R.id.ll_bt_dd, "field 'llBtDd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bt_save_local, "field 'llBtSaveLocal' and method 'onClick'");
    target.llBtSaveLocal = Utils.castView(view, R.id.ll_bt_save_local, "field 'llBtSaveLocal'", LinearLayout.class);
    saveLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llBtCopyLink = Utils.findRequiredViewAsType(source, R.id.ll_bt_copy_link, "field 'llBtCopyLink'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bt_sysshare, "field 'llBtSysshare' and method 'onClick'");
    target.llBtSysshare = Utils.castView(view, R.id.ll_bt_sysshare, "field 'llBtSysshare'", LinearLayout.class);
    sysshareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", FontTextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShareDialogComparePriceFragment target = this.target;
    // A second unbind call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScreenShot = null;
    target.llShareBottom = null;
    target.cvSharePic = null;
    target.llBtWechatm = null;
    target.llBtWechat = null;
    target.llBtDd = null;
    target.llBtSaveLocal = null;
    target.llBtCopyLink = null;
    target.llBtSysshare = null;
    target.tvCancel = null;
    target.llBottom = null;

    // Clearing each listener releases the anonymous listener, which holds a reference to target,
    // before the View reference itself is dropped.
    wechatmView.setOnClickListener(null);
    wechatmView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    saveLocalView.setOnClickListener(null);
    saveLocalView = null;
    sysshareView.setOnClickListener(null);
    sysshareView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
