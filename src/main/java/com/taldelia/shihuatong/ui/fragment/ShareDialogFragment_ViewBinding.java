/*
 * Wires the share dialog's layout to a ShareDialogFragment. The constructor looks up each required
 * view in the source hierarchy and stores it in the fragment's fields. It also routes the nine
 * share and cancel buttons through debouncing listeners to the fragment's single onClick handler.
 * The binder keeps its own references to the clickable views so that unbind can detach their
 * listeners later. unbind may be called only once; after it runs, the fragment's view fields are
 * null.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected
   * and rejected.
   */
  private ShareDialogFragment target;

  /**
   * Clickable views are kept here rather than read back from the fragment, so unbind can still
   * remove their listeners after it has nulled the fragment's fields.
   */
  private View wechatmView;

  private View wechatView;

  private View sharepicView;

  private View ddView;

  private View qqView;

  private View saveLocalView;

  private View copyLinkView;

  private View sysshareView;

  private View cancelView;

  /**
   * Every lookup is required. findRequiredView throws IllegalStateException naming the quoted
   * field when an id is absent from source, and castView throws when the view is not of the
   * requested type. A layout lacking any of these ids therefore fails here instead of leaving a
   * null field behind.
   */
  public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
    this.target = target;

    View view;
    target.flSharePic = Utils.findRequiredViewAsType(source, R.id.fl_share_pic, "field 'flSharePic'", FrameLayout.class);
    // For click targets the view is fetched untyped, cast for the fragment field and kept in a
    // binder field, and that same instance then receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_bt_wechatm, "field 'llBtWechatm' and method 'onClick'");
    target.llBtWechatm = Utils.castView(view, R.id.ll_bt_wechatm, "field 'llBtWechatm'", LinearLayout.class);
    wechatmView = view;
    // The anonymous listener captures target, so the view holds a reference to the fragment until
    // unbind clears it. The debouncing base class filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine buttons call the same onClick with the clicked view, so the handler must tell
        // them apart by that view.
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
    view = Utils.findRequiredView(source, R.id.ll_bt_sharepic, "field 'llBtSharepic' and method 'onClick'");
    target.llBtSharepic = Utils.castView(view, R.id.ll_bt_sharepic, "field 'llBtSharepic'", LinearLayout.class);
    sharepicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_dd, "field 'llBtDd' and method 'onClick'");
    target.llBtDd = Utils.castView(view, R.id.ll_bt_dd, "field 'llBtDd'", LinearLayout.class);
    ddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_qq, "field 'llBtQq' and method 'onClick'");
    target.llBtQq = Utils.castView(view, R.id.ll_bt_qq, "field 'llBtQq'", LinearLayout.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_save_local, "field 'llBtSaveLocal' and method 'onClick'");
    target.llBtSaveLocal = Utils.castView(view, R.id.ll_bt_save_local, "field 'llBtSaveLocal'", LinearLayout.class);
    saveLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_copy_link, "field 'llBtCopyLink' and method 'onClick'");
    target.llBtCopyLink = Utils.castView(view, R.id.ll_bt_copy_link, "field 'llBtCopyLink'", LinearLayout.class);
    copyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_sysshare, "field 'llBtSysshare' and method 'onClick'");
    target.llBtSysshare = Utils.castView(view, R.id.ll_bt_sysshare, "field 'llBtSysshare'", LinearLayout.class);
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
    // The remaining views are display-only and get no listener, so unbind only nulls their fields.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llSharePic = Utils.findRequiredViewAsType(source, R.id.ll_share_pic, "field 'llSharePic'", LinearLayout.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publishTime, "field 'tvPublishTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.wvArticle = Utils.findRequiredViewAsType(source, R.id.wv_article, "field 'wvArticle'", WebView.class);
    target.cvSharePic = Utils.findRequiredViewAsType(source, R.id.cv_share_pic, "field 'cvSharePic'", CardView.class);
    target.svSharePic = Utils.findRequiredViewAsType(source, R.id.sv_share_pic, "field 'svSharePic'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so a second call throws at the check
    // while this call still has the fragment to clear.
    ShareDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flSharePic = null;
    target.llBtWechatm = null;
    target.llBtWechat = null;
    target.llBtSharepic = null;
    target.llBtDd = null;
    target.llBtQq = null;
    target.llBtSaveLocal = null;
    target.llBtCopyLink = null;
    target.llBtSysshare = null;
    target.tvCancel = null;
    target.llBottom = null;
    target.llLoading = null;
    target.llSharePic = null;
    target.tvPublishTime = null;
    target.tvTitle = null;
    target.ivQrcode = null;
    target.wvArticle = null;
    target.cvSharePic = null;
    target.svSharePic = null;

    // Each listener is removed before its reference is dropped. Otherwise the views would keep the
    // captured fragment reachable for as long as the view hierarchy lives.
    wechatmView.setOnClickListener(null);
    wechatmView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    sharepicView.setOnClickListener(null);
    sharepicView = null;
    ddView.setOnClickListener(null);
    ddView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    saveLocalView.setOnClickListener(null);
    saveLocalView = null;
    copyLinkView.setOnClickListener(null);
    copyLinkView = null;
    sysshareView.setOnClickListener(null);
    sysshareView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
