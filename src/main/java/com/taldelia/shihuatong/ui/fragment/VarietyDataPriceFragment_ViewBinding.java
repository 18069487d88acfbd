/*
 * Connects a fragment's fields to the views in its layout and routes seven of those views to one
 * click handler. The constructor resolves each id against the given root view, assigns the result
 * to the target, and for every clickable view also records the view locally and installs a
 * debounced listener calling onViewClicked. unbind must follow at most once: it nulls all target
 * view fields, then detaches the seven listeners through the recorded views. The lookups match
 * those of the demand binding, except that there is no coordinator layout, a differently named
 * interactors row, and three extra clickable rows.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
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

public class VarietyDataPriceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is set in the constructor and nulled by unbind, and its null state is
   * the guard against a repeated unbind.
   */
  private VarietyDataPriceFragment target;

  /**
   * The seven private view fields mirror the clickable target fields. Unbind needs them because
   * the target's own references are already null by the time listeners are removed.
   */
  private View viewCurveBreakpoints;

  private View viewSavechat;

  private View viewExpend;

  /**
   * Holds the empty-chart view, which in this binding is also a click target.
   */
  private View viewChartEmpty;

  private View viewFrequencyFilter;

  private View viewAnalFormFilter;

  private View viewAvgLineFilter;

  /**
   * Each lookup throws IllegalStateException when the id is absent from source, quoting the
   * description string. Each typed lookup also fails when the found view is of another class. So
   * the fragment may use all fields without null checks once this returns.
   */
  public VarietyDataPriceFragment_ViewBinding(final VarietyDataPriceFragment target, View source) {
    this.target = target;

    View view;
    // Lookup order does not matter for correctness, since each id is resolved independently
    // against the same root.
    target.rvNavTab = Utils.findRequiredViewAsType(source, R.id.rv_nav_tab, "field 'rvNavTab'", RecyclerView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
    target.cslInteractors = Utils.findRequiredViewAsType(source, R.id.csl_interactors, "field 'cslInteractors'", ConstraintLayout.class);
    target.tvPriceDot = Utils.findRequiredViewAsType(source, R.id.tv_price_dot, "field 'tvPriceDot'", ImageView.class);
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'tvPriceTitle'", FontTextView.class);
    target.llPriceInteractors = Utils.findRequiredViewAsType(source, R.id.ll_price_interactors, "field 'llPriceInteractors'", LinearLayout.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", FontTextView.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    target.messageIcon = Utils.findRequiredViewAsType(source, R.id.message_icon, "field 'messageIcon'", ImageView.class);
    target.messageInfo = Utils.findRequiredViewAsType(source, R.id.message_info, "field 'messageInfo'", FontTextView.class);
    target.tvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tvReload'", FontTextView.class);
    target.chartPrice = Utils.findRequiredViewAsType(source, R.id.chart_price, "field 'chartPrice'", AAChartView.class);
    target.dssbChart = Utils.findRequiredViewAsType(source, R.id.dssb_chart, "field 'dssbChart'", DoubleSlideSeekBarNew.class);
    // Clickable views use the two-step pattern: find untyped, cast into the field, keep the raw
    // view, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_curve_breakpoints, "field 'tvCurveBreakpoints' and method 'onViewClicked'");
    target.tvCurveBreakpoints = Utils.castView(view, R.id.tv_curve_breakpoints, "field 'tvCurveBreakpoints'", FontTextView.class);
    viewCurveBreakpoints = view;
    // All seven listeners call the same onViewClicked with the tapped view, so the handler
    // distinguishes them by id. Debouncing means a second tap landing before the first has been
    // processed is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Refers to the final constructor parameter, so the fragment stays referenced by this
        // listener until unbind clears it.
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
    // Assigned without a cast, so the field stays an untyped View. Unlike in the demand binding,
    // this empty-state view also forwards its taps to the handler.
    view = Utils.findRequiredView(source, R.id.ll_chart_empty, "field 'llChartEmpty' and method 'onViewClicked'");
    target.llChartEmpty = view;
    viewChartEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    // The filter rows come in pairs: a text view for the label and a linear layout that receives
    // the click. Only the layout gets a listener.
    target.tvAnalFormFilter = Utils.findRequiredViewAsType(source, R.id.tv_anal_form_filter, "field 'tvAnalFormFilter'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_anal_form_filter, "field 'llAnalFormFilter' and method 'onViewClicked'");
    target.llAnalFormFilter = Utils.castView(view, R.id.ll_anal_form_filter, "field 'llAnalFormFilter'", LinearLayout.class);
    viewAnalFormFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pairing as the analysis filter. Tapping the row, not the text, triggers onViewClicked.
    target.tvAvgLineFilter = Utils.findRequiredViewAsType(source, R.id.tv_avg_line_filter, "field 'tvAvgLineFilter'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_avg_line_filter, "field 'llAvgLineFilter' and method 'onViewClicked'");
    target.llAvgLineFilter = Utils.castView(view, R.id.ll_avg_line_filter, "field 'llAvgLineFilter'", LinearLayout.class);
    viewAvgLineFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llChartContent = Utils.findRequiredViewAsType(source, R.id.ll_chart_content, "field 'llChartContent'", LinearLayout.class);
    target.tvLeftHead = Utils.findRequiredViewAsType(source, R.id.tv_left_head, "field 'tvLeftHead'", FontTextView.class);
    // The field named for the left head is looked up by the iv_status id, so the layout must keep
    // that exact id.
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
    VarietyDataPriceFragment target = this.target;
    // Calling unbind twice throws here, because the first call already nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field cleanup, so the binding counts as cleared even if a later line
    // throws.
    this.target = null;

    // Every view field the constructor filled is reset, so the fragment holds no views from a
    // destroyed layout.
    target.rvNavTab = null;
    target.srlContent = null;
    target.cslInteractors = null;
    target.tvPriceDot = null;
    target.tvPriceTitle = null;
    target.llPriceInteractors = null;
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
    target.tvAnalFormFilter = null;
    target.llAnalFormFilter = null;
    target.tvAvgLineFilter = null;
    target.llAvgLineFilter = null;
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

    viewCurveBreakpoints.setOnClickListener(null);
    viewCurveBreakpoints = null;
    viewSavechat.setOnClickListener(null);
    viewSavechat = null;
    viewExpend.setOnClickListener(null);
    viewExpend = null;
    // The empty-chart view has a listener in this binding, so it is detached here like the other
    // clickable views.
    viewChartEmpty.setOnClickListener(null);
    viewChartEmpty = null;
    viewFrequencyFilter.setOnClickListener(null);
    viewFrequencyFilter = null;
    viewAnalFormFilter.setOnClickListener(null);
    viewAnalFormFilter = null;
    // Last of the seven detachments; after this the binding holds no views and no path to the
    // fragment.
    viewAvgLineFilter.setOnClickListener(null);
    viewAvgLineFilter = null;
  }
}
