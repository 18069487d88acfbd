/*
 * Binds PriceDetailAverageLandActivity's chart, seek bar, legend, scroll and range-button views by
 * resource id and routes clicks on eleven of them to its onViewClicked method. The clickable views
 * are the seven land_rb buttons, tv_curve_breakpoints, tv_savechat, ll_chart_empty and
 * land_expend. Every click passes through DebouncingOnClickListener, so quick repeated clicks are
 * not all delivered. The constructor performs every lookup and listener setup. unbind clears all
 * twenty-two fields and the eleven listeners and throws if it is called a second time.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartView;
import com.taldelia.baselib.kchartlib.chart.KChartView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.CenterShowHorizontalScrollView;
import com.taldelia.shihuatong.ui.view.DoubleSlideSeekBarNew;
import com.taldelia.shihuatong.ui.view.MyHorizontalScrollView;

public class PriceDetailAverageLandActivity_ViewBinding implements Unbinder {
  private PriceDetailAverageLandActivity target;

  /**
   * Each of these eleven fields keeps a clickable view so that unbind can remove its listener.
   * Views without a click handler are not kept here.
   */
  private View landRb1View;

  private View landRb7kView;

  private View landRb7View;

  private View landRb30View;

  private View landRb90View;

  private View landRb180View;

  private View landRb365View;

  private View curveBreakpointsView;

  private View savechatView;

  private View chartEmptyView;

  private View expendView;

  /**
   * Lookups start from the activity's window decor view.
   */
  public PriceDetailAverageLandActivity_ViewBinding(PriceDetailAverageLandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any required view missing from source, or of the wrong type, makes the lookup throw, so the
   * layout must contain every id used below.
   */
  public PriceDetailAverageLandActivity_ViewBinding(final PriceDetailAverageLandActivity target,
      View source) {
    this.target = target;

    View view;
    target.chartPrice = Utils.findRequiredViewAsType(source, R.id.land_chart_price, "field 'chartPrice'", AAChartView.class);
    target.doubleSlideSeekBar = Utils.findRequiredViewAsType(source, R.id.land_doubleslide_withoutrule, "field 'doubleSlideSeekBar'", DoubleSlideSeekBarNew.class);
    // Each range button follows the same three steps: find the view, cast it into the activity's
    // TextView field, then attach a listener that forwards to onViewClicked. onViewClicked must
    // therefore tell the buttons apart by their view id.
    view = Utils.findRequiredView(source, R.id.land_rb_1, "field 'landRb1' and method 'onViewClicked'");
    target.landRb1 = Utils.castView(view, R.id.land_rb_1, "field 'landRb1'", TextView.class);
    landRb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // land_rb_7k and land_rb_7 are separate ids with separate fields and listeners, though both
    // call the same handler.
    view = Utils.findRequiredView(source, R.id.land_rb_7k, "field 'landRb7k' and method 'onViewClicked'");
    target.landRb7k = Utils.castView(view, R.id.land_rb_7k, "field 'landRb7k'", TextView.class);
    landRb7kView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_rb_7, "field 'landRb7' and method 'onViewClicked'");
    target.landRb7 = Utils.castView(view, R.id.land_rb_7, "field 'landRb7'", TextView.class);
    landRb7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_rb_30, "field 'landRb30' and method 'onViewClicked'");
    target.landRb30 = Utils.castView(view, R.id.land_rb_30, "field 'landRb30'", TextView.class);
    landRb30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_rb_90, "field 'landRb90' and method 'onViewClicked'");
    target.landRb90 = Utils.castView(view, R.id.land_rb_90, "field 'landRb90'", TextView.class);
    landRb90View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_rb_180, "field 'landRb180' and method 'onViewClicked'");
    target.landRb180 = Utils.castView(view, R.id.land_rb_180, "field 'landRb180'", TextView.class);
    landRb180View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_rb_365, "field 'landRb365' and method 'onViewClicked'");
    target.landRb365 = Utils.castView(view, R.id.land_rb_365, "field 'landRb365'", TextView.class);
    landRb365View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The following views are bound as typed fields only. Clicks on them are not routed.
    target.llLandDate = Utils.findRequiredViewAsType(source, R.id.ll_land_date, "field 'llLandDate'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.activity_price_line_chart_iv, "field 'iv'", ImageView.class);
    target.hslv = Utils.findRequiredViewAsType(source, R.id.activity_price_line_chart_hslv, "field 'hslv'", MyHorizontalScrollView.class);
    target.llLegend = Utils.findRequiredViewAsType(source, R.id.activity_price_line_chart_ll_legend, "field 'llLegend'", LinearLayout.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.land_no_data_tv, "field 'noDataTv'", TextView.class);
    target.svTime = Utils.findRequiredViewAsType(source, R.id.sv_time, "field 'svTime'", CenterShowHorizontalScrollView.class);
    // The activity holds the chart in two forms, chartPrice as an AAChartView and kchartPrice as a
    // KChartView. Both are bound here.
    target.kchartPrice = Utils.findRequiredViewAsType(source, R.id.kchart_price, "field 'kchartPrice'", KChartView.class);
    view = Utils.findRequiredView(source, R.id.tv_curve_breakpoints, "field 'tvCurveBreakpoints' and method 'onViewClicked'");
    target.tvCurveBreakpoints = Utils.castView(view, R.id.tv_curve_breakpoints, "field 'tvCurveBreakpoints'", TextView.class);
    curveBreakpointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // savechatLine is bound as a plain View with no type check.
    target.savechatLine = Utils.findRequiredView(source, R.id.savechat_line, "field 'savechatLine'");
    view = Utils.findRequiredView(source, R.id.tv_savechat, "field 'tvSavechat' and method 'onViewClicked'");
    target.tvSavechat = Utils.castView(view, R.id.tv_savechat, "field 'tvSavechat'", TextView.class);
    savechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The empty-chart container is both a field and a click target, and is stored as a plain View
    // without a cast, so onViewClicked also receives taps on the empty state.
    view = Utils.findRequiredView(source, R.id.ll_chart_empty, "field 'llChartEmpty' and method 'onViewClicked'");
    target.llChartEmpty = view;
    chartEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvReload has no listener of its own. Taps reach the handler only through the ll_chart_empty
    // listener.
    target.tvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tvReload'", TextView.class);
    target.llChartContent = Utils.findRequiredViewAsType(source, R.id.ll_chart_content, "field 'llChartContent'", LinearLayout.class);
    // land_expend has no field on the activity and is bound for its click only.
    view = Utils.findRequiredView(source, R.id.land_expend, "method 'onViewClicked'");
    expendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PriceDetailAverageLandActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no views after unbinding.
    target.chartPrice = null;
    target.doubleSlideSeekBar = null;
    target.landRb1 = null;
    target.landRb7k = null;
    target.landRb7 = null;
    target.landRb30 = null;
    target.landRb90 = null;
    target.landRb180 = null;
    target.landRb365 = null;
    target.llLandDate = null;
    target.iv = null;
    target.hslv = null;
    target.llLegend = null;
    target.noDataTv = null;
    target.svTime = null;
    target.kchartPrice = null;
    target.tvCurveBreakpoints = null;
    target.savechatLine = null;
    target.tvSavechat = null;
    target.llChartEmpty = null;
    target.tvReload = null;
    target.llChartContent = null;

    // Detaches the listener from each kept clickable view, then drops the reference, in the same
    // order the views were bound.
    landRb1View.setOnClickListener(null);
    landRb1View = null;
    landRb7kView.setOnClickListener(null);
    landRb7kView = null;
    landRb7View.setOnClickListener(null);
    landRb7View = null;
    landRb30View.setOnClickListener(null);
    landRb30View = null;
    landRb90View.setOnClickListener(null);
    landRb90View = null;
    landRb180View.setOnClickListener(null);
    landRb180View = null;
    landRb365View.setOnClickListener(null);
    landRb365View = null;
    curveBreakpointsView.setOnClickListener(null);
    curveBreakpointsView = null;
    savechatView.setOnClickListener(null);
    savechatView = null;
    chartEmptyView.setOnClickListener(null);
    chartEmptyView = null;
    // land_expend is cleared last, matching its place as the last view bound.
    expendView.setOnClickListener(null);
    expendView = null;
  }
}
