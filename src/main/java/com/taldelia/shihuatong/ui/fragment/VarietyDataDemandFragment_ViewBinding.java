/*
 * Binds the views of a fragment's layout to the fragment's fields, and wires four of them to the
 * fragment's single click handler. The constructor looks up each view by resource id in the
 * supplied root and stores it in the target. For each clickable view it also keeps the view in a
 * private field and attaches a debounced listener that forwards to onViewClicked. unbind reverses
 * this: it may run only once, and afterwards the target's view fields are null and the four
 * listeners are detached.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.CustomHorizontalScrollView;
import com.taldelia.shihuatong.ui.view.DoubleSlideSeekBarNew;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VarietyDataDemandFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It is non-null from construction until unbind, and setting
   * it to null is what marks the bindings as cleared.
   */
  private VarietyDataDemandFragment target;

  /**
   * Kept apart from the target's field so that unbind can still reach the view and remove its
   * listener after the target fields are nulled. The same holds for the three view fields below.
   */
  private View viewCurveBreakpoints;

  private View viewSavechat;

  private View viewExpend;

  private View viewFrequencyFilter;

  /**
   * Every lookup here is required. A missing id throws IllegalStateException, with the quoted
   * description in the message, and a view of the wrong class fails the cast. So the layout passed
   * as source must hold all these ids before the fragment uses its fields.
   */
  public VarietyDataDemandFragment_ViewBinding(final VarietyDataDemandFragment target, View source) {
    this.target = target;

    View view;
    target.rvNavTab = Utils.findRequiredViewAsType(source, R.id.rv_nav_tab, "field 'rvNavTab'", RecyclerView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
    target.cdlContent = Utils.findRequiredViewAsType(source, R.id.cdl_content, "field 'cdlContent'", CoordinatorLayout.class);
    target.cslInteractors = Utils.findRequiredViewAsType(source, R.id.csl_interactors, "field 'cslInteractors'", ConstraintLayout.class);
    target.tvPriceDot = Utils.findRequiredViewAsType(source, R.id.tv_price_dot, "field 'tvPriceDot'", ImageView.class);
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'tvPriceTitle'", FontTextView.class);
    target.llInteractors = Utils.findRequiredViewAsType(source, R.id.ll_interactors, "field 'llInteractors'", LinearLayout.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", FontTextView.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    target.messageIcon = Utils.findRequiredViewAsType(source, R.id.message_icon, "field 'messageIcon'", ImageView.class);
    target.messageInfo = Utils.findRequiredViewAsType(source, R.id.message_info, "field 'messageInfo'", FontTextView.class);
    target.tvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tvReload'", FontTextView.class);
    target.chartPrice = Utils.findRequiredViewAsType(source, R.id.chart_price, "field 'chartPrice'", AAChartView.class);
    target.dssbChart = Utils.findRequiredViewAsType(source, R.id.dssb_chart, "field 'dssbChart'", DoubleSlideSeekBarNew.class);
    // The untyped lookup comes first because the same view is both cast into the field and given a
    // listener. The description names the handler too, so an error for a missing id points at both
    // uses.
    view = Utils.findRequiredView(source, R.id.tv_curve_breakpoints, "field 'tvCurveBreakpoints' and method 'onViewClicked'");
    target.tvCurveBreakpoints = Utils.castView(view, R.id.tv_curve_breakpoints, "field 'tvCurveBreakpoints'", FontTextView.class);
    viewCurveBreakpoints = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap reaches onViewClicked once. The handler receives the tapped view and must
    // branch on its id, since all four clickable views share it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the captured constructor parameter rather than this.target. The listener therefore
        // keeps working, and keeps the fragment reachable, until unbind removes it.
        target.onViewClicked(v);
      }
    });
    target.savechatLine = Utils.findRequiredViewAsType(source, R.id.savechat_line, "field 'savechatLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_savechat, "field 'tvSavechat' and method 'onViewClicked'");
    target.tvSavechat = Utils.castView(view, R.id.tv_savechat, "field 'tvSavechat'", FontTextView.class);
    viewSavechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.expendLine = Utils.findRequiredViewAsType(source, R.id.expend_line, "field 'expendLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.expend, "field 'expend' and method 'onViewClicked'");
    target.expend = Utils.castView(view, R.id.expend, "field 'expend'", FontTextView.class);
    viewExpend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Stored as a plain View with no cast, so any view class with this id satisfies the binding.
    target.llChartEmpty = Utils.findRequiredView(source, R.id.ll_chart_empty, "field 'llChartEmpty'");
    target.tvFrequencyFilter = Utils.findRequiredViewAsType(source, R.id.tv_frequency_filter, "field 'tvFrequencyFilter'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_frequency_filter, "field 'llFrequencyFilter' and method 'onViewClicked'");
    target.llFrequencyFilter = Utils.castView(view, R.id.ll_frequency_filter, "field 'llFrequencyFilter'", LinearLayout.class);
    viewFrequencyFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llChartContent = Utils.findRequiredViewAsType(source, R.id.ll_chart_content, "field 'llChartContent'", LinearLayout.class);
    target.tvLeftHead = Utils.findRequiredViewAsType(source, R.id.tv_left_head, "field 'tvLeftHead'", FontTextView.class);
    // This field is filled from the iv_status id, not from an id matching its own name. Renaming
    // that id in the layout therefore breaks this lookup.
    target.ivLeftHead = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivLeftHead'", ImageView.class);
    target.llLeftHead = Utils.findRequiredViewAsType(source, R.id.ll_left_head, "field 'llLeftHead'", RelativeLayout.class);
    target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", RecyclerView.class);
    target.llTopRoot = Utils.findRequiredViewAsType(source, R.id.ll_top_root, "field 'llTopRoot'", LinearLayout.class);
    target.mhsScrollview = Utils.findRequiredViewAsType(source, R.id.mhs_scrollview, "field 'mhsScrollview'", CustomHorizontalScrollView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.llPriceDetail = Utils.findRequiredViewAsType(source, R.id.ll_price_detail, "field 'llPriceDetail'", LinearLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.charLl = Utils.findRequiredViewAsType(source, R.id.char_ll, "field 'charLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VarietyDataDemandFragment target = this.target;
    // A second unbind finds the field already null and throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a partly finished run still leaves the binding marked as cleared.
    this.target = null;

    // Nulling the fragment's view references lets the old view hierarchy be released while the
    // fragment object lives on.
    target.rvNavTab = null;
    target.srlContent = null;
    target.cdlContent = null;
    target.cslInteractors = null;
    target.tvPriceDot = null;
    target.tvPriceTitle = null;
    target.llInteractors = null;
    target.ivCollect = null;
    target.tvCollect = null;
    target.llCollect = null;
    target.messageIcon = null;
    target.messageInfo = null;
    target.tvReload = null;
    target.chartPrice = null;
    target.dssbChart = null;
    target.tvCurveBreakpoints = null;
    target.savechatLine = null;
    target.tvSavechat = null;
    target.expendLine = null;
    target.expend = null;
    target.llChartEmpty = null;
    target.tvFrequencyFilter = null;
    target.llFrequencyFilter = null;
    target.llChartContent = null;
    target.tvLeftHead = null;
    target.ivLeftHead = null;
    target.llLeftHead = null;
    target.rvHead = null;
    target.llTopRoot = null;
    target.mhsScrollview = null;
    target.rvContent = null;
    target.llPriceDetail = null;
    target.flContent = null;
    target.charLl = null;

    // Each listener holds the fragment, so it is removed from its kept view. Only views that got a
    // listener in the constructor are touched here.
    viewCurveBreakpoints.setOnClickListener(null);
    viewCurveBreakpoints = null;
    viewSavechat.setOnClickListener(null);
    viewSavechat = null;
    viewExpend.setOnClickListener(null);
    viewExpend = null;
    viewFrequencyFilter.setOnClickListener(null);
    viewFrequencyFilter = null;
  }
}
