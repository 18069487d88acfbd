/*
 * Connects a VarietyDataCostProfitFragment to its inflated layout. The constructor resolves each
 * required view by id into the fragment's fields and gives six tappable views a debounced listener
 * that forwards to the fragment's onViewClicked(View). unbind() drops the fragment reference,
 * nulls every field the constructor set and then detaches those six listeners; it can succeed only
 * once. Construction must follow inflation of a layout holding every id, because one missing or
 * mistyped view makes it throw before the later fields are set.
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

public class VarietyDataCostProfitFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only between construction and unbind(); a null value marks the binding as
     * spent.
     */
    private VarietyDataCostProfitFragment target;

    /**
     * Each view* field keeps a clickable view apart from the fragment's own field, because
     * unbind() must reach it to remove the listener after the fragment's fields are nulled or
     * reassigned.
     */
    private View viewTvCurveBreakpoints;

    private View viewTvSavechat;

    private View viewExpend;

    private View viewLlFrequencyFilter;

    private View viewLlProcessMultiFilter;

    private View viewLlProcessSingleFilter;

    public VarietyDataCostProfitFragment_ViewBinding(final VarietyDataCostProfitFragment target,
                                                     View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException quoting the description string if the
        // id is absent from source or the view is not of the given class. A layout change that
        // drops or retypes a view therefore fails here, at creation, rather than later as a null
        // field.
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
        // Clickable views are first found untyped, because the same view feeds both the typed
        // fragment field and the listener. The description names both uses, so a failure message
        // points at each of them.
        view = Utils.findRequiredView(source, R.id.tv_curve_breakpoints, "field 'tvCurveBreakpoints' and method 'onViewClicked'");
        // castView checks that the found view is a FontTextView and throws otherwise; the untyped
        // reference is what gets stored and wired below.
        target.tvCurveBreakpoints = Utils.castView(view, R.id.tv_curve_breakpoints, "field 'tvCurveBreakpoints'", FontTextView.class);
        viewTvCurveBreakpoints = view;
        // Butter Knife's debouncing listener drops a click that arrives before its posted
        // re-enable runs. That flag is shared by every instance, so two taps on any of these views
        // within one main-thread pass yield only one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same onViewClicked with the tapped view v, so v is
                // the handler's only clue to which control was pressed.
                target.onViewClicked(v);
            }
        });
        target.savechatLine = Utils.findRequiredViewAsType(source, R.id.savechat_line, "field 'savechatLine'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_savechat, "field 'tvSavechat' and method 'onViewClicked'");
        target.tvSavechat = Utils.castView(view, R.id.tv_savechat, "field 'tvSavechat'", FontTextView.class);
        viewTvSavechat = view;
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
        // Bound untyped, so llChartEmpty is a plain View and any widget type at this id satisfies
        // the lookup.
        target.llChartEmpty = Utils.findRequiredView(source, R.id.ll_chart_empty, "field 'llChartEmpty'");
        target.tvFrequencyFilter = Utils.findRequiredViewAsType(source, R.id.tv_frequency_filter, "field 'tvFrequencyFilter'", FontTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_frequency_filter, "field 'llFrequencyFilter' and method 'onViewClicked'");
        target.llFrequencyFilter = Utils.castView(view, R.id.ll_frequency_filter, "field 'llFrequencyFilter'", LinearLayout.class);
        viewLlFrequencyFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvProcessMultiFilter = Utils.findRequiredViewAsType(source, R.id.tv_process_multi_filter, "field 'tvProcessMultiFilter'", FontTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_process_multi_filter, "field 'llProcessMultiFilter' and method 'onViewClicked'");
        target.llProcessMultiFilter = Utils.castView(view, R.id.ll_process_multi_filter, "field 'llProcessMultiFilter'", LinearLayout.class);
        viewLlProcessMultiFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Here the container is bound before its label, unlike the other filters; the order has no
        // effect because each id is found independently.
        view = Utils.findRequiredView(source, R.id.ll_process_single_filter, "field 'llProcessSingleFilter' and method 'onViewClicked'");
        target.llProcessSingleFilter = Utils.castView(view, R.id.ll_process_single_filter, "field 'llProcessSingleFilter'", LinearLayout.class);
        viewLlProcessSingleFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvProcessSingleFilter = Utils.findRequiredViewAsType(source, R.id.tv_process_single_filter, "field 'tvProcessSingleFilter'", FontTextView.class);
        target.llChartContent = Utils.findRequiredViewAsType(source, R.id.ll_chart_content, "field 'llChartContent'", LinearLayout.class);
        target.tvLeftHead = Utils.findRequiredViewAsType(source, R.id.tv_left_head, "field 'tvLeftHead'", FontTextView.class);
        // ivLeftHead is looked up by iv_status, not by a matching id, so renaming either the field
        // or that layout id requires changing this line.
        target.ivLeftHead = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivLeftHead'", ImageView.class);
        target.llLeftHead = Utils.findRequiredViewAsType(source, R.id.ll_left_head, "field 'llLeftHead'", RelativeLayout.class);
        target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", RecyclerView.class);
        target.llTopRoot = Utils.findRequiredViewAsType(source, R.id.ll_top_root, "field 'llTopRoot'", LinearLayout.class);
        target.mhsScrollview = Utils.findRequiredViewAsType(source, R.id.mhs_scrollview, "field 'mhsScrollview'", CustomHorizontalScrollView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.llPriceDetail = Utils.findRequiredViewAsType(source, R.id.ll_price_detail, "field 'llPriceDetail'", LinearLayout.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        // This is the last lookup. If any earlier one threw, the fragment is left with only some
        // fields set and no binding object exists to unbind them.
        target.charLl = Utils.findRequiredViewAsType(source, R.id.char_ll, "field 'charLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VarietyDataCostProfitFragment target = this.target;
        // A second unbind() throws here, because the previous call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the guard above trips on a retry even if a later
        // step throws.
        this.target = null;

        // Every field the constructor set is nulled, so the fragment keeps no reference to views
        // of a layout being torn down; any later use of them by the fragment meets null.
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
        target.tvFrequencyFilter = null;
        target.llFrequencyFilter = null;
        target.tvProcessMultiFilter = null;
        target.llProcessMultiFilter = null;
        target.llProcessSingleFilter = null;
        target.tvProcessSingleFilter = null;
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

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // captures target, so the views no longer hold the fragment reachable.
        viewTvCurveBreakpoints.setOnClickListener(null);
        viewTvCurveBreakpoints = null;
        viewTvSavechat.setOnClickListener(null);
        viewTvSavechat = null;
        viewExpend.setOnClickListener(null);
        viewExpend = null;
        viewLlFrequencyFilter.setOnClickListener(null);
        viewLlFrequencyFilter = null;
        viewLlProcessMultiFilter.setOnClickListener(null);
        viewLlProcessMultiFilter = null;
        viewLlProcessSingleFilter.setOnClickListener(null);
        // From here the binding holds no views and no target and cannot be reused.
        viewLlProcessSingleFilter = null;
    }
}
