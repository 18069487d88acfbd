/*
 * Binds the video share layout into ShareHomeVideoFragment. Four views go into the fragment's
 * fields, and five button ids get debouncing click listeners that call its shared onClick. The
 * buttons are not stored on the fragment; they are held here only so unbind can remove their
 * listeners. unbind clears the four fields and the listeners, and it throws if called a second
 * time.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class ShareHomeVideoFragment_ViewBinding implements Unbinder {
  private ShareHomeVideoFragment target;

  private View wechatmView;

  private View wechatView;

  private View saveLocalView;

  private View sysshareView;

  private View cancelView;

  /**
   * Each lookup is required, so a layout missing any of these ids fails at bind time instead of
   * leaving a null field.
   */
  public ShareHomeVideoFragment_ViewBinding(final ShareHomeVideoFragment target, View source) {
    this.target = target;

    View view;
    target.llSharePic = Utils.findRequiredViewAsType(source, R.id.ll_share_pic, "field 'llSharePic'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FontTextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.icon_qr, "field 'ivQrcode'", ImageView.class);
    // Looked up only for its click; the message names the method, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.ll_bt_wechatm, "method 'onClick'");
    wechatmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_wechat, "method 'onClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_save_local, "method 'onClick'");
    saveLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_sysshare, "method 'onClick'");
    sysshareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareHomeVideoFragment target = this.target;
    // Reading and clearing the target first makes a repeated unbind throw rather than touch views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSharePic = null;
    target.ivPic = null;
    target.tvTitle = null;
    target.ivQrcode = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so these views no
    // longer keep it reachable.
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
