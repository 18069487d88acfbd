/*
 * Connects a VarietyDataStockFragment to the views of its inflated layout. The constructor looks
 * up each view by resource id under the given source view, checks its class, and stores it in the
 * matching fragment field. Eight of those views also get a debounced click listener, and every one
 * of them forwards to the fragment's single onViewClicked method. Those eight views are kept in
 * this object's own fields so that unbind can later detach their listeners. unbind is meant to run
 * once after construction; it clears every fragment field and listener, and a second call throws.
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

public class VarietyDataStockFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; unbind also reads it as the "still
   * bound" flag, because null here means the bindings were already cleared.
   */
  private VarietyDataStockFragment target;

  /**
   * Each of the eight ...View fields keeps a clickable view whose listener this object installed.
   * unbind needs these references to call setOnClickListener(null), because by then it has already
   * nulled the fragment's own fields.
   */
  private View tvCurveBreakpointsView;

  private View tvSavechatView;

  private View expendView;

  private View llAnalFormFilterView;

  private View llFrequencyFilterView;

  private View llQuotasFilterView;

  private View llBasePropFilterView;

  private View llQuotasListFilterView;

  /**
   * source is the root searched for every id. Each lookup is required: if an id is missing, or the
   * view found has another class, ButterKnife throws IllegalStateException with the quoted
   * description in its message. In that case the fields assigned before the failing line stay set
   * on the fragment.
   */
  public VarietyDataStockFragment_ViewBinding(final VarietyDataStockFragment target, View source) {
    this.target = target;

    // view is a reused scratch slot for each clickable view: it is found untyped, cast for the
    // fragment field, kept in this object's field and then given its listener.
    View view;
    target.rvNavTab = Utils.findRequiredViewAsType(source, R.id.rv_nav_tab, "field 'rvNavTab'", RecyclerView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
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
    // The description names both the field and onViewClicked, so a missing tv_curve_breakpoints is
    // reported as breaking both the field binding and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_curve_breakpoints, "field 'tvCurveBreakpoints' and method 'onViewClicked'");
    // castView checks the same view against FontTextView for the fragment field. The untyped
    // reference in view is what is stored here and receives the listener.
    target.tvCurveBreakpoints = Utils.castView(view, R.id.tv_curve_breakpoints, "field 'tvCurveBreakpoints'", FontTextView.class);
    tvCurveBreakpointsView = view;
    // DebouncingOnClickListener ignores any further debounced click, on this view or any other,
    // until a reset it posts to the main thread has run. A quick double tap therefore reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call this same method with the clicked view, so onViewClicked has to
        // tell the sources apart from p0, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.savechatLine = Utils.findRequiredViewAsType(source, R.id.savechat_line, "field 'savechatLine'", ImageView.class);
    // tv_savechat follows the same pattern as the curve-breakpoints control: it is both a typed
    // fragment field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_savechat, "field 'tvSavechat' and method 'onViewClicked'");
    target.tvSavechat = Utils.castView(view, R.id.tv_savechat, "field 'tvSavechat'", FontTextView.class);
    tvSavechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.expendLine = Utils.findRequiredViewAsType(source, R.id.expend_line, "field 'expendLine'", ImageView.class);
    // The view with id expend is bound to the field expend and also forwards its clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.expend, "field 'expend' and method 'onViewClicked'");
    target.expend = Utils.castView(view, R.id.expend, "field 'expend'", FontTextView.class);
    expendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llChartEmpty is looked up without a type check, so any view class at that id is accepted and
    // the field receives a plain View.
    target.llChartEmpty = Utils.findRequiredView(source, R.id.ll_chart_empty, "field 'llChartEmpty'");
    target.tvAnalFormFilter = Utils.findRequiredViewAsType(source, R.id.tv_anal_form_filter, "field 'tvAnalFormFilter'", FontTextView.class);
    // The listener is attached to the LinearLayout at ll_anal_form_filter. The text view bound on
    // the line above gets no listener of its own in this class.
    view = Utils.findRequiredView(source, R.id.ll_anal_form_filter, "field 'llAnalFormFilter' and method 'onViewClicked'");
    target.llAnalFormFilter = Utils.castView(view, R.id.ll_anal_form_filter, "field 'llAnalFormFilter'", LinearLayout.class);
    llAnalFormFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llChartContent = Utils.findRequiredViewAsType(source, R.id.ll_chart_content, "field 'llChartContent'", LinearLayout.class);
    target.tvLeftHead = Utils.findRequiredViewAsType(source, R.id.tv_left_head, "field 'tvLeftHead'", FontTextView.class);
    // ivLeftHead is bound to R.id.iv_status, not to an id formed from the field's name. Renaming
    // that id in the layout means changing this lookup.
    target.ivLeftHead = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivLeftHead'", ImageView.class);
    target.llLeftHead = Utils.findRequiredViewAsType(source, R.id.ll_left_head, "field 'llLeftHead'", RelativeLayout.class);
    target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", RecyclerView.class);
    target.llTopRoot = Utils.findRequiredViewAsType(source, R.id.ll_top_root, "field 'llTopRoot'", LinearLayout.class);
    // The field is typed as CustomHorizontalScrollView, so the layout must declare that class at
    // mhs_scrollview; a plain scroll view there would fail the type check.
    target.mhsScrollview = Utils.findRequiredViewAsType(source, R.id.mhs_scrollview, "field 'mhsScrollview'", CustomHorizontalScrollView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.llPriceDetail = Utils.findRequiredViewAsType(source, R.id.ll_price_detail, "field 'llPriceDetail'", LinearLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.charLl = Utils.findRequiredViewAsType(source, R.id.char_ll, "field 'charLl'", LinearLayout.class);
    target.tvFrequencyFilter = Utils.findRequiredViewAsType(source, R.id.tv_frequency_filter, "field 'tvFrequencyFilter'", FontTextView.class);
    // The frequency, quotas, base-prop and quotas-list filters below each follow the same pairing:
    // a text view with no listener, then a clickable LinearLayout container.
    view = Utils.findRequiredView(source, R.id.ll_frequency_filter, "field 'llFrequencyFilter' and method 'onViewClicked'");
    target.llFrequencyFilter = Utils.castView(view, R.id.ll_frequency_filter, "field 'llFrequencyFilter'", LinearLayout.class);
    llFrequencyFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQuotasFilter = Utils.findRequiredViewAsType(source, R.id.tv_quotas_filter, "field 'tvQuotasFilter'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_quotas_filter, "field 'llQuotasFilter' and method 'onViewClicked'");
    target.llQuotasFilter = Utils.castView(view, R.id.ll_quotas_filter, "field 'llQuotasFilter'", LinearLayout.class);
    llQuotasFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBasePropFilter = Utils.findRequiredViewAsType(source, R.id.tv_base_prop_filter, "field 'tvBasePropFilter'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_base_prop_filter, "field 'llBasePropFilter' and method 'onViewClicked'");
    target.llBasePropFilter = Utils.castView(view, R.id.ll_base_prop_filter, "field 'llBasePropFilter'", LinearLayout.class);
    llBasePropFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQuotasListFilter = Utils.findRequiredViewAsType(source, R.id.tv_quotas_list_filter, "field 'tvQuotasListFilter'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_quotas_list_filter, "field 'llQuotasListFilter' and method 'onViewClicked'");
    target.llQuotasListFilter = Utils.castView(view, R.id.ll_quotas_list_filter, "field 'llQuotasListFilter'", LinearLayout.class);
    llQuotasListFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup. Once the constructor returns, all fields assigned above are
    // non-null, because any failed lookup would have thrown instead.
    target.llPriceInteractors = Utils.findRequiredViewAsType(source, R.id.ll_price_interactors, "field 'llPriceInteractors'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The fragment is copied into a local before this.target is cleared. The clearing below still
    // reaches the fragment, while any later call sees null and throws IllegalStateException.
    VarietyDataStockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from keeping the view tree reachable once unbound.
    // Fragment code that reads these fields afterwards gets null.
    target.rvNavTab = null;
    target.srlContent = null;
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
    target.tvAnalFormFilter = null;
    target.llAnalFormFilter = null;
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
    target.tvFrequencyFilter = null;
    target.llFrequencyFilter = null;
    target.tvQuotasFilter = null;
    target.llQuotasFilter = null;
    target.tvBasePropFilter = null;
    target.llBasePropFilter = null;
    target.tvQuotasListFilter = null;
    target.llQuotasListFilter = null;
    target.llPriceInteractors = null;

    // Removing each listener drops the anonymous listener, which holds the fragment through the
    // captured final target. Without this, a surviving view could still call onViewClicked. The
    // eight fields can be dereferenced without checks because a constructed instance always has
    // all of them set.
    tvCurveBreakpointsView.setOnClickListener(null);
    tvCurveBreakpointsView = null;
    tvSavechatView.setOnClickListener(null);
    tvSavechatView = null;
    expendView.setOnClickListener(null);
    expendView = null;
    llAnalFormFilterView.setOnClickListener(null);
    llAnalFormFilterView = null;
    llFrequencyFilterView.setOnClickListener(null);
    llFrequencyFilterView = null;
    llQuotasFilterView.setOnClickListener(null);
    llQuotasFilterView = null;
    llBasePropFilterView.setOnClickListener(null);
    llBasePropFilterView = null;
    llQuotasListFilterView.setOnClickListener(null);
    llQuotasListFilterView = null;
  }
}
