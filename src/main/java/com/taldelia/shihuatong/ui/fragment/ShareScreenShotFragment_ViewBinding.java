/*
 * Connects ShareScreenShotFragment to the views of an inflated layout. The constructor looks up
 * each required view by id and casts it into the matching field of the fragment. For each of the
 * eight action views it also installs a DebouncingOnClickListener that forwards to target.onClick,
 * and keeps the view so the listener can be removed later. unbind undoes all of this in one pass
 * and may run only once.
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

public class ShareScreenShotFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private ShareScreenShotFragment target;

  /**
   * The clickable views are kept separately from the fragment's fields, because those fields are
   * nulled first in unbind while the views still need their listeners cleared.
   */
  private View wechatMomentsView;

  private View wechatView;

  private View sharePicView;

  private View dingTalkView;

  private View saveLocalView;

  private View copyLinkView;

  private View sysShareView;

  private View cancelView;

  public ShareScreenShotFragment_ViewBinding(final ShareScreenShotFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, using the description string to
    // name the field and method in the message.
    view = Utils.findRequiredView(source, R.id.ll_bt_wechatm, "field 'llBtWechatm' and method 'onClick'");
    // castView checks the view's type and reports the same field description if it is not a
    // LinearLayout.
    target.llBtWechatm = Utils.castView(view, R.id.ll_bt_wechatm, "field 'llBtWechatm'", LinearLayout.class);
    wechatMomentsView = view;
    // The debouncing listener drops a click that follows too closely after another, so a double
    // tap does not trigger the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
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
    view = Utils.findRequiredView(source, R.id.ll_bt_sharepic, "field 'llBtSharepic' and method 'onClick'");
    target.llBtSharepic = Utils.castView(view, R.id.ll_bt_sharepic, "field 'llBtSharepic'", LinearLayout.class);
    sharePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_dd, "field 'llBtDd' and method 'onClick'");
    target.llBtDd = Utils.castView(view, R.id.ll_bt_dd, "field 'llBtDd'", LinearLayout.class);
    dingTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_save_local, "field 'llBtSaveLocal' and method 'onClick'");
    target.llBtSaveLocal = Utils.castView(view, R.id.ll_bt_save_local, "field 'llBtSaveLocal'", LinearLayout.class);
    saveLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_copy_link, "field 'llBtCopyLink' and method 'onClick'");
    target.llBtCopyLink = Utils.castView(view, R.id.ll_bt_copy_link, "field 'llBtCopyLink'", LinearLayout.class);
    copyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_sysshare, "field 'llBtSysshare' and method 'onClick'");
    target.llBtSysshare = Utils.castView(view, R.id.ll_bt_sysshare, "field 'llBtSysshare'", LinearLayout.class);
    sysShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The remaining views are looked up and cast in one call; they get no click handling.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llSharePic = Utils.findRequiredViewAsType(source, R.id.ll_share_pic, "field 'llSharePic'", LinearLayout.class);
    target.ivScreenShot = Utils.findRequiredViewAsType(source, R.id.iv_screen_shot, "field 'ivScreenShot'", ImageView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    // cvSharePic must be a FrameLayout, because the fragment clips it to its outline and captures
    // it for sharing and saving.
    target.cvSharePic = Utils.findRequiredViewAsType(source, R.id.cv_share_pic, "field 'cvSharePic'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ShareScreenShotFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's own null checks, such as on ivScreenShot and
    // cvSharePic, detect a destroyed view.
    target.llBtWechatm = null;
    target.llBtWechat = null;
    target.llBtSharepic = null;
    target.llBtDd = null;
    target.llBtSaveLocal = null;
    target.llBtCopyLink = null;
    target.llBtSysshare = null;
    target.tvCancel = null;
    target.llBottom = null;
    target.llLoading = null;
    target.llSharePic = null;
    target.ivScreenShot = null;
    target.ivQrcode = null;
    target.cvSharePic = null;

    // Removing the listeners drops their references to the fragment, so a late click cannot reach
    // onClick after unbinding.
    wechatMomentsView.setOnClickListener(null);
    wechatMomentsView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    sharePicView.setOnClickListener(null);
    sharePicView = null;
    dingTalkView.setOnClickListener(null);
    dingTalkView = null;
    saveLocalView.setOnClickListener(null);
    saveLocalView = null;
    copyLinkView.setOnClickListener(null);
    copyLinkView = null;
    sysShareView.setOnClickListener(null);
    sysShareView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
