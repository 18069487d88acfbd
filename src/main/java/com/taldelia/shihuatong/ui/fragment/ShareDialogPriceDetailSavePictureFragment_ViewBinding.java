/*
 * Binds the price-detail share-picture layout into a ShareDialogPriceDetailSavePictureFragment. It
 * locates the title, description, chart containers, an AAChartView, a KChartView and image views,
 * and attaches debouncing click listeners to eight share and cancel buttons. Each listener
 * forwards the clicked view to the fragment's onClick. The button views are also kept in binder
 * fields, so unbind can remove their listeners after nulling every fragment view field it
 * assigned. unbind is single-use and throws if the bindings were already cleared.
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

import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartView;
import com.taldelia.baselib.kchartlib.chart.KChartView;
import com.taldelia.shihuatong.R;

public class ShareDialogPriceDetailSavePictureFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to reject a second call.
   */
  private ShareDialogPriceDetailSavePictureFragment target;

  /**
   * Eight button views, each held only so unbind can detach its listener. This binding wires no qq
   * button.
   */
  private View wechatmView;

  private View wechatView;

  private View sharepicView;

  private View ddView;

  private View saveLocalView;

  private View copyLinkView;

  private View sysshareView;

  private View cancelView;

  /**
   * Every lookup throws IllegalStateException with the quoted description if the id is missing or
   * the view's type differs. A layout missing one of these ids therefore fails at bind time.
   */
  public ShareDialogPriceDetailSavePictureFragment_ViewBinding(
      final ShareDialogPriceDetailSavePictureFragment target, View source) {
    this.target = target;

    View view;
    // Field names differ from their ids here, tvTitle from title and tvDesc from desc. It is the
    // id that must exist in the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'tvDesc'", TextView.class);
    target.flSharePic = Utils.findRequiredViewAsType(source, R.id.fl_share_pic, "field 'flSharePic'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bt_wechatm, "field 'llBtWechatm' and method 'onClick'");
    target.llBtWechatm = Utils.castView(view, R.id.ll_bt_wechatm, "field 'llBtWechatm'", LinearLayout.class);
    wechatmView = view;
    // The listener captures target, so the button keeps the fragment reachable until unbind sets
    // the listener to null. Quick repeated taps are debounced before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight buttons share this handler and are told apart only by the view passed in.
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
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views are display-only loading and chart containers. No listener is set, so
    // unbind just nulls their fields.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llSharePic = Utils.findRequiredViewAsType(source, R.id.ll_share_pic, "field 'llSharePic'", LinearLayout.class);
    target.flAchart = Utils.findRequiredViewAsType(source, R.id.fl_achart, "field 'flAchart'", FrameLayout.class);
    target.chartPrice = Utils.findRequiredViewAsType(source, R.id.chart_price, "field 'chartPrice'", AAChartView.class);
    target.noDataIv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataIv'", ImageView.class);
    target.llKchart = Utils.findRequiredViewAsType(source, R.id.ll_kchart, "field 'llKchart'", LinearLayout.class);
    target.flKchart = Utils.findRequiredViewAsType(source, R.id.fl_kchart, "field 'flKchart'", FrameLayout.class);
    target.kchartPrice = Utils.findRequiredViewAsType(source, R.id.kchart_price, "field 'kchartPrice'", KChartView.class);
    target.imageAkchart = Utils.findRequiredViewAsType(source, R.id.image_akchart, "field 'imageAkchart'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareDialogPriceDetailSavePictureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything is cleared, so a second call throws at the check above while this
    // call keeps its local copy.
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.flSharePic = null;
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
    target.flAchart = null;
    target.chartPrice = null;
    target.noDataIv = null;
    target.llKchart = null;
    target.flKchart = null;
    target.kchartPrice = null;
    target.imageAkchart = null;

    // Listeners are removed before the references, so no button still holds the fragment through
    // its captured listener.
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
  }
}
