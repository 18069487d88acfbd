/*
 * Binds views from an inflated share layout into a ShareDialogVarietyDataSavePicFragment and
 * routes five buttons to its onClick. The constructor looks up each required view by id, casts it
 * and assigns it to the target's fields, and fails if an id is missing or has the wrong type. The
 * five clickable views are also kept here so unbind can detach their listeners. unbind must follow
 * the constructor once: it clears the target's fields and the listeners, and it throws if called
 * again.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class ShareDialogVarietyDataSavePicFragment_ViewBinding implements Unbinder {
  private ShareDialogVarietyDataSavePicFragment target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored in the
   * target's llBtWechatm field.
   */
  private View wechatmView;

  private View wechatView;

  private View saveLocalView;

  private View sysshareView;

  private View cancelView;

  /**
   * Runs at bind time against the inflated root. Every lookup is required, so a layout that lacks
   * one of these ids fails here rather than later with a null field.
   */
  public ShareDialogVarietyDataSavePicFragment_ViewBinding(
      final ShareDialogVarietyDataSavePicFragment target, View source) {
    this.target = target;

    View view;
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'tvDesc'", TextView.class);
    target.flSharePic = Utils.findRequiredViewAsType(source, R.id.fl_share_pic, "field 'flSharePic'", FrameLayout.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.ll_bt_wechatm, "field 'llBtWechatm' and method 'onClick'");
    target.llBtWechatm =
        Utils.castView(view, R.id.ll_bt_wechatm, "field 'llBtWechatm'", LinearLayout.class);
    wechatmView = view;
    // Each listener is a debouncing one, so rapid repeated taps are filtered before they reach the
    // shared onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_wechat, "field 'llBtWechat' and method 'onClick'");
    target.llBtWechat = Utils.castView(view, R.id.ll_bt_wechat, "field 'llBtWechat'", LinearLayout.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_save_local, "field 'llBtSaveLocal' and method 'onClick'");
    target.llBtSaveLocal =
        Utils.castView(view, R.id.ll_bt_save_local, "field 'llBtSaveLocal'", LinearLayout.class);
    saveLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_sysshare, "field 'llBtSysshare' and method 'onClick'");
    target.llBtSysshare =
        Utils.castView(view, R.id.ll_bt_sysshare, "field 'llBtSysshare'", LinearLayout.class);
    sysshareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llSharePic = Utils.findRequiredViewAsType(source, R.id.ll_share_pic, "field 'llSharePic'", LinearLayout.class);
    target.ivChart = Utils.findRequiredViewAsType(source, R.id.iv_chart, "field 'ivChart'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads and then clears the target first, so a second unbind sees null and throws instead of
    // touching views that were already released.
    ShareDialogVarietyDataSavePicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLoading = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.flSharePic = null;
    target.llBtWechatm = null;
    target.llBtWechat = null;
    target.llBtSaveLocal = null;
    target.llBtSysshare = null;
    target.tvCancel = null;
    target.llBottom = null;
    target.llSharePic = null;
    target.ivChart = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture the fragment.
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
