/*
 * Connects BindAccountManagerActivity's annotated fields and its click handler to the views of a
 * layout. The constructor finds each view by id, stores it in the activity, and attaches a
 * listener that forwards clicks to the activity's onClick. unbind reverses both steps and may be
 * called only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class BindAccountManagerActivity_ViewBinding implements Unbinder {
  private BindAccountManagerActivity target;

  /**
   * Views that received listeners here, kept so unbind can detach them.
   */
  private View viewPhoneContent;

  private View viewReverse;

  private View viewAccountWx;

  private View viewMore;

  private View viewReferral;

  private View viewBack;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public BindAccountManagerActivity_ViewBinding(BindAccountManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindAccountManagerActivity_ViewBinding(final BindAccountManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FontTextView.class);
    target.tvAccountNameContent = Utils.findRequiredViewAsType(source, R.id.tv_account_name_content, "field 'tvAccountNameContent'", FontTextView.class);
    // Each clickable view is looked up once, then both stored in its field and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_phone_content, "field 'tvPhoneContent' and method 'onClick'");
    target.tvPhoneContent = Utils.castView(view, R.id.tv_phone_content, "field 'tvPhoneContent'", FontTextView.class);
    viewPhoneContent = view;
    // The debouncing listener drops clicks that arrive before the main thread has run the reset
    // queued by the previous click. A fast double tap therefore reaches onClick once and does not
    // open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reverse_rl, "field 'reverseRl' and method 'onClick'");
    target.reverseRl = Utils.castView(view, R.id.reverse_rl, "field 'reverseRl'", RelativeLayout.class);
    viewReverse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivDotTips = Utils.findRequiredViewAsType(source, R.id.iv_dot_tips, "field 'ivDotTips'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_account_wx, "field 'rlAccountWx' and method 'onClick'");
    target.rlAccountWx = Utils.castView(view, R.id.rl_account_wx, "field 'rlAccountWx'", RelativeLayout.class);
    viewAccountWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'onClick'");
    target.rlMore = Utils.castView(view, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvWechatContent = Utils.findRequiredViewAsType(source, R.id.tv_wechat_content, "field 'tvWechatContent'", FontTextView.class);
    target.activityMyAccountManagerReferralTv = Utils.findRequiredViewAsType(source, R.id.activity_my_account_manager_referral_tv, "field 'activityMyAccountManagerReferralTv'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.activity_my_account_manager_referral_rl, "field 'activityMyAccountManagerReferralRl' and method 'onClick'");
    target.activityMyAccountManagerReferralRl = Utils.castView(view, R.id.activity_my_account_manager_referral_rl, "field 'activityMyAccountManagerReferralRl'", RelativeLayout.class);
    viewReferral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back button has no field in the activity; only its listener is attached.
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears the activity's view fields and detaches the click listeners, so the views no longer
   * call into the activity.
   */
  @Override
  public void unbind() {
    BindAccountManagerActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAccountNameContent = null;
    target.tvPhoneContent = null;
    target.reverseRl = null;
    target.ivDotTips = null;
    target.rlAccountWx = null;
    target.rlMore = null;
    target.tvWechatContent = null;
    target.activityMyAccountManagerReferralTv = null;
    target.activityMyAccountManagerReferralRl = null;

    viewPhoneContent.setOnClickListener(null);
    viewPhoneContent = null;
    viewReverse.setOnClickListener(null);
    viewReverse = null;
    viewAccountWx.setOnClickListener(null);
    viewAccountWx = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewReferral.setOnClickListener(null);
    viewReferral = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
