/*
 * Binds the share screen's views to fields of a PriceFluctuationsShareActivity, sends taps on four
 * of them to the activity's onViewClicked, and undoes both on unbind. The constructor looks up
 * each view under a root view, casts it to the field's declared type and assigns it to the
 * activity. Clickable views are also kept in private fields here. unbind may run only once after
 * construction: it nulls the activity's fields, then uses those private copies to detach each
 * listener.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class PriceFluctuationsShareActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private PriceFluctuationsShareActivity target;

  /**
   * Private copies of the clickable views, so unbind can still detach their listeners after the
   * activity's own fields have been nulled.
   */
  private View imbBackView;

  private View llBtWechatmView;

  private View llBtWechatView;

  private View llBtSaveLocalView;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's current content, and the content must already be set when this runs.
   */
  public PriceFluctuationsShareActivity_ViewBinding(PriceFluctuationsShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PriceFluctuationsShareActivity_ViewBinding(final PriceFluctuationsShareActivity target,
                                                    View source) {
    this.target = target;

    // Reused for each clickable lookup: found as a plain View, cast for the activity's field, then
    // kept here for unbind.
    View view;
    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class. The quoted text names the field in that error, and fields assigned before the failure
    // stay set.
    target.cslTop = Utils.findRequiredViewAsType(source, R.id.csl_top, "field 'cslTop'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.imb_back, "field 'imbBack' and method 'onViewClicked'");
    target.imbBack = Utils.castView(view, R.id.imb_back, "field 'imbBack'", AppCompatImageButton.class);
    imbBackView = view;
    // Debounced listener, so a repeat tap arriving right after the first is dropped instead of
    // calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views share onViewClicked, which receives the tapped view and must
        // tell the views apart by their ids.
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.rvSelectionImg = Utils.findRequiredViewAsType(source, R.id.rv_selection_img, "field 'rvSelectionImg'", RecyclerView.class);
    // Most views named Hidden have a visible counterpart bound further down under a different id.
    // For example, imageBgHidden pairs with imageBg and rvContentHidden pairs with rvContent.
    target.imageBgHidden = Utils.findRequiredViewAsType(source, R.id.image_bg_hidden, "field 'imageBgHidden'", ImageView.class);
    target.cslTitleHidden = Utils.findRequiredViewAsType(source, R.id.csl_title_hidden, "field 'cslTitleHidden'", ConstraintLayout.class);
    target.tvTitleHidden = Utils.findRequiredViewAsType(source, R.id.tv_title_hidden, "field 'tvTitleHidden'", FontTextView.class);
    target.tvDateHidden = Utils.findRequiredViewAsType(source, R.id.tv_date_hidden, "field 'tvDateHidden'", FontTextView.class);
    target.llDateHidden = Utils.findRequiredViewAsType(source, R.id.ll_date_hidden, "field 'llDateHidden'", LinearLayout.class);
    target.rvContentHidden = Utils.findRequiredViewAsType(source, R.id.rv_content_hidden, "field 'rvContentHidden'", RecyclerView.class);
    target.imgQrcodeHidden = Utils.findRequiredViewAsType(source, R.id.img_qrcode_hidden, "field 'imgQrcodeHidden'", ImageView.class);
    target.llBottomHidden = Utils.findRequiredViewAsType(source, R.id.ll_bottom_hidden, "field 'llBottomHidden'", LinearLayout.class);
    target.cvContentHidden = Utils.findRequiredViewAsType(source, R.id.cv_content_hidden, "field 'cvContentHidden'", CardView.class);
    target.cvContent = Utils.findRequiredViewAsType(source, R.id.cv_content, "field 'cvContent'", CardView.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FontTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", FontTextView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llShareBottom = Utils.findRequiredViewAsType(source, R.id.ll_share_bottom, "field 'llShareBottom'", LinearLayout.class);
    // The three share buttons repeat the back button's steps: find, cast into the activity field,
    // keep a private copy, attach the debounced listener.
    view = Utils.findRequiredView(source, R.id.ll_bt_wechatm, "field 'llBtWechatm' and method 'onViewClicked'");
    target.llBtWechatm = Utils.castView(view, R.id.ll_bt_wechatm, "field 'llBtWechatm'", LinearLayout.class);
    llBtWechatmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_wechat, "field 'llBtWechat' and method 'onViewClicked'");
    target.llBtWechat = Utils.castView(view, R.id.ll_bt_wechat, "field 'llBtWechat'", LinearLayout.class);
    llBtWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_save_local, "field 'llBtSaveLocal' and method 'onViewClicked'");
    target.llBtSaveLocal = Utils.castView(view, R.id.ll_bt_save_local, "field 'llBtSaveLocal'", LinearLayout.class);
    llBtSaveLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the rest of the method can
    // still null the activity's views.
    PriceFluctuationsShareActivity target = this.target;
    // A second unbind finds the field already null and fails here instead of clearing anything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cslTop = null;
    target.imbBack = null;
    target.tabLayout = null;
    target.rvSelectionImg = null;
    target.imageBgHidden = null;
    target.cslTitleHidden = null;
    target.tvTitleHidden = null;
    target.tvDateHidden = null;
    target.llDateHidden = null;
    target.rvContentHidden = null;
    target.imgQrcodeHidden = null;
    target.llBottomHidden = null;
    target.cvContentHidden = null;
    target.cvContent = null;
    target.imageBg = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.llDate = null;
    target.rvContent = null;
    target.imgQrcode = null;
    target.llBottom = null;
    target.llShareBottom = null;
    target.llBtWechatm = null;
    target.llBtWechat = null;
    target.llBtSaveLocal = null;

    // Detaching removes the anonymous listeners that capture the activity, so a view that outlives
    // the activity no longer reaches it through a tap.
    imbBackView.setOnClickListener(null);
    imbBackView = null;
    llBtWechatmView.setOnClickListener(null);
    llBtWechatmView = null;
    llBtWechatView.setOnClickListener(null);
    llBtWechatView = null;
    llBtSaveLocalView.setOnClickListener(null);
    llBtSaveLocalView = null;
  }
}
