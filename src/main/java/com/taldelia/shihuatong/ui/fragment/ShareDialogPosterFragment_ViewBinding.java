/*
 * Binds the poster share dialog's layout into a ShareDialogPosterFragment. Required views are
 * looked up in the source hierarchy and stored in the fragment's fields. Thirteen clickable views,
 * including the top area, the left and right images and the qq button, each get a debouncing
 * listener that forwards to the fragment's one onClick method. The binder keeps its own reference
 * to every clickable view so unbind can detach the listeners after clearing the fragment's fields.
 * unbind may run once; a second call throws.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class ShareDialogPosterFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as already released.
   */
  private ShareDialogPosterFragment target;

  /**
   * Listener-bearing views are held by the binder so unbind can remove their listeners
   * independently of the fragment's fields.
   */
  private View wechatmView;

  private View wechatView;

  private View sharepicView;

  private View ddView;

  private View saveLocalView;

  private View copyLinkView;

  private View sysshareView;

  private View cancelView;

  private View topView;

  private View imgLeftView;

  private View imgRightView;

  private View imgRightWebView;

  /**
   * This is the only clickable view with no matching fragment field, so this reference is unbind's
   * sole handle for removing its listener.
   */
  private View qqView;

  /**
   * Each lookup throws IllegalStateException with the quoted description when the id is missing or
   * the view has the wrong type. The layout must therefore contain every id used here.
   */
  public ShareDialogPosterFragment_ViewBinding(final ShareDialogPosterFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvLinkShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_link_share_title, "field 'tvLinkShareTitle'", FontTextView.class);
    target.llLinkShare = Utils.findRequiredViewAsType(source, R.id.ll_link_share, "field 'llLinkShare'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bt_wechatm, "field 'llBtWechatm' and method 'onClick'");
    target.llBtWechatm = Utils.castView(view, R.id.ll_bt_wechatm, "field 'llBtWechatm'", LinearLayout.class);
    wechatmView = view;
    // The listener captures target and passes the clicked view to onClick. One handler serves all
    // thirteen clickable views and must tell them apart by that view.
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
    // Display-only views such as this title are interleaved with the clickable ones and receive no
    // listener.
    target.tvPosterShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_poster_share_title, "field 'tvPosterShareTitle'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The top container is itself a click target rather than just a layout holder, and it forwards
    // to the same onClick as the buttons.
    view = Utils.findRequiredView(source, R.id.ll_top, "field 'llTop' and method 'onClick'");
    target.llTop = Utils.castView(view, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_web, "field 'imgRightWeb' and method 'onClick'");
    target.imgRightWeb = Utils.castView(view, R.id.img_right_web, "field 'imgRightWeb'", ImageView.class);
    imgRightWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cvWeb = Utils.findRequiredViewAsType(source, R.id.cv_web, "field 'cvWeb'", CardView.class);
    // Only a listener is attached here. The description names a method but no field, so the
    // fragment gets no reference to this button and unbind has no field of its own to null.
    view = Utils.findRequiredView(source, R.id.ll_bt_qq, "method 'onClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialogPosterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any second unbind throw, while the local copy lets this call
    // finish.
    this.target = null;

    // Only the seventeen fields the constructor assigned are nulled; the qq button has none.
    target.tvLinkShareTitle = null;
    target.llLinkShare = null;
    target.llBtWechatm = null;
    target.llBtWechat = null;
    target.llBtSharepic = null;
    target.llBtDd = null;
    target.llBtSaveLocal = null;
    target.llBtCopyLink = null;
    target.llBtSysshare = null;
    target.tvPosterShareTitle = null;
    target.tvCancel = null;
    target.llTop = null;
    target.llBottom = null;
    target.imgLeft = null;
    target.imgRight = null;
    target.imgRightWeb = null;
    target.cvWeb = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // fragment captured by the listeners.
    wechatmView.setOnClickListener(null);
    wechatmView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    sharepicView.setOnClickListener(null);
    sharepicView = null;
    ddView.setOnClickListener(null);
    ddView = null;
    saveLocalView.setOnClickListener(null);
    saveLocalView = null;
    copyLinkView.setOnClickListener(null);
    copyLinkView = null;
    sysshareView.setOnClickListener(null);
    sysshareView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    topView.setOnClickListener(null);
    topView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    imgRightWebView.setOnClickListener(null);
    imgRightWebView = null;
    qqView.setOnClickListener(null);
    qqView = null;
  }
}
