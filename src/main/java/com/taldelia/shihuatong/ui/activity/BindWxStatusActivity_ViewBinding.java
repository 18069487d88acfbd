/*
 * Binds BindWxStatusActivity's fourteen annotated view fields from its layout. It routes clicks on
 * the back icon, the main button and the no-change button to the activity's onClick. Each of those
 * three views is also kept here so unbind can remove its listener, and unbind clears every field
 * and works only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class BindWxStatusActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulled by unbind, which also marks the binding as cleared.
   */
  private BindWxStatusActivity activity;

  /**
   * Each of these view fields holds a clickable view, kept only so unbind can detach its listener.
   */
  private View imbBackView;

  private View tvBtnBackView;

  private View tvBtnNoChangeView;

  public BindWxStatusActivity_ViewBinding(BindWxStatusActivity activity) {
    // The decor view is the search root, so the activity's content must already be set when this
    // runs.
    this(activity, activity.getWindow().getDecorView());
  }

  public BindWxStatusActivity_ViewBinding(final BindWxStatusActivity activity, View source) {
    this.activity = activity;

    View view;
    // Missing ids or wrong view types throw IllegalStateException with this description, so layout
    // and fields must stay in step.
    view = Utils.findRequiredView(source, R.id.imb_back, "field 'imbBack' and method 'onClick'");
    activity.imbBack = Utils.castView(view, R.id.imb_back, "field 'imbBack'", ImageView.class);
    imbBackView = view;
    // The debounced listener ignores a click arriving while another is pending; the activity's
    // onClick picks the action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // These views are only stored, with no listener, so unbind merely nulls them.
    activity.ivBindWxStatus = Utils.findRequiredViewAsType(source, R.id.iv_bind_wx_status, "field 'ivBindWxStatus'", ImageView.class);
    activity.tvBindWxStatus = Utils.findRequiredViewAsType(source, R.id.tv_bind_wx_status, "field 'tvBindWxStatus'", FontTextView.class);
    activity.tvBindTips = Utils.findRequiredViewAsType(source, R.id.tv_bind_tips, "field 'tvBindTips'", FontTextView.class);
    activity.ivWxHead = Utils.findRequiredViewAsType(source, R.id.iv_wx_head, "field 'ivWxHead'", ImageView.class);
    activity.tvCurrentLz = Utils.findRequiredViewAsType(source, R.id.tv_current_lz, "field 'tvCurrentLz'", FontTextView.class);
    activity.tvLzName = Utils.findRequiredViewAsType(source, R.id.tv_lz_name, "field 'tvLzName'", FontTextView.class);
    activity.tvBindTime = Utils.findRequiredViewAsType(source, R.id.tv_bind_time, "field 'tvBindTime'", FontTextView.class);
    activity.tvWxName = Utils.findRequiredViewAsType(source, R.id.tv_wx_name, "field 'tvWxName'", FontTextView.class);
    activity.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", FontTextView.class);
    activity.tvCurrentLzName = Utils.findRequiredViewAsType(source, R.id.tv_current_lz_name, "field 'tvCurrentLzName'", FontTextView.class);
    activity.llFailPart = Utils.findRequiredViewAsType(source, R.id.ll_fail_part, "field 'llFailPart'", LinearLayout.class);
    // The main button's text and action are chosen by the activity from the bind result, not here.
    view = Utils.findRequiredView(source, R.id.tv_btn_back, "field 'tvBtnBack' and method 'onClick'");
    activity.tvBtnBack = Utils.castView(view, R.id.tv_btn_back, "field 'tvBtnBack'", FontTextView.class);
    tvBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_no_change, "field 'tvBtnNoChange' and method 'onClick'");
    activity.tvBtnNoChange = Utils.castView(view, R.id.tv_btn_no_change, "field 'tvBtnNoChange'", FontTextView.class);
    tvBtnNoChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindWxStatusActivity activity = this.activity;
    // A repeated unbind throws instead of clearing twice.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.imbBack = null;
    activity.ivBindWxStatus = null;
    activity.tvBindWxStatus = null;
    activity.tvBindTips = null;
    activity.ivWxHead = null;
    activity.tvCurrentLz = null;
    activity.tvLzName = null;
    activity.tvBindTime = null;
    activity.tvWxName = null;
    activity.tvPhoneNum = null;
    activity.tvCurrentLzName = null;
    activity.llFailPart = null;
    activity.tvBtnBack = null;
    activity.tvBtnNoChange = null;

    // Detaching listeners drops their hold on the activity before the stored views are released.
    imbBackView.setOnClickListener(null);
    imbBackView = null;
    tvBtnBackView.setOnClickListener(null);
    tvBtnBackView = null;
    tvBtnNoChangeView.setOnClickListener(null);
    tvBtnNoChangeView = null;
  }
}
