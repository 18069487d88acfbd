/*
 * Connects a VarietyDataCustomsFragment to its inflated layout. The constructor resolves the
 * fragment's chart, list, header and filter views by id and gives eight tappable views a debounced
 * listener that forwards to onViewClicked(View). unbind() then releases the fragment, nulls every
 * field it set and detaches those eight listeners. The layout must contain each id with a
 * compatible type, since a single missing or mismatched view aborts construction, and unbind() may
 * succeed only once.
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

public class VarietyDataCustomsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is non-null from construction until unbind(), which uses its
     * null state to reject a repeat call.
     */
    private VarietyDataCustomsFragment target;

    /**
     * The eight view* fields keep the clickable views for unbind(), which needs them to clear the
     * listeners without relying on the fragment's fields, which are already nulled by then.
     */
    private View viewTvCurveBreakpoints;

    private View viewTvSavechat;

    private View viewExpend;

    private View viewLlAnalFormFilter;

    private View viewLlFrequencyFilter;

    private View viewLlQuotasFilter;

    private View viewLlBasePropFilter;

    private View viewLlQuotasListFilter;

    /**
     * source is the root searched for every id below, and each id must resolve under it. target is
     * final so that the anonymous listeners can capture it.
     */
    public VarietyDataCustomsFragment_ViewBinding(final VarietyDataCustomsFragment target,
                                                  View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view has another class. For example, a layout that declares rv_nav_tab as
        // a ListView stops the fragment's creation here.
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
        // The description mentions both the field and the method, so the error for a missing view
        // points to both bindings that depend on it.
        view = Utils.findRequiredView(source, R.id.tv_curve_breakpoints, "field 'tvCurveBreakpoints' and method 'onViewClicked'");
        target.tvCurveBreakpoints = Utils.castView(view, R.id.tv_curve_breakpoints, "field 'tvCurveBreakpoints'", FontTextView.class);
        viewTvCurveBreakpoints = view;
        // Each listener is a separate anonymous DebouncingOnClickListener. Butter Knife shares its
        // enabled flag across instances, so rapid taps on two different bound views in the same
        // main-thread pass deliver only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight listeners forward the tapped view to one handler, so v is what
                // separates a tap on tvSavechat from one on expend.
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
        // Of the expend pair, only expend gets a listener; expendLine above is a plain ImageView
        // field.
        view = Utils.findRequiredView(source, R.id.expend, "field 'expend' and method 'onViewClicked'");
        target.expend = Utils.castView(view, R.id.expend, "field 'expend'", FontTextView.class);
        viewExpend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Typed as a plain View, so the layout may use any widget for ll_chart_empty.
        target.llChartEmpty = Utils.findRequiredView(source, R.id.ll_chart_empty, "field 'llChartEmpty'");
        // Each filter pairs a FontTextView label, bound as a plain field, with a LinearLayout
        // container that carries the click listener; the listener sits on the container, not on
        // the label.
        target.tvAnalFormFilter = Utils.findRequiredViewAsType(source, R.id.tv_anal_form_filter, "field 'tvAnalFormFilter'", FontTextView.class);
        // The pattern matches the tappable labels above, but the listener goes on a LinearLayout,
        // so castView expects LinearLayout here and throws on any other type.
        view = Utils.findRequiredView(source, R.id.ll_anal_form_filter, "field 'llAnalFormFilter' and method 'onViewClicked'");
        target.llAnalFormFilter = Utils.castView(view, R.id.ll_anal_form_filter, "field 'llAnalFormFilter'", LinearLayout.class);
        viewLlAnalFormFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llChartContent = Utils.findRequiredViewAsType(source, R.id.ll_chart_content, "field 'llChartContent'", LinearLayout.class);
        target.tvLeftHead = Utils.findRequiredViewAsType(source, R.id.tv_left_head, "field 'tvLeftHead'", FontTextView.class);
        // ivLeftHead comes from iv_status rather than from an id matching its name, so renaming
        // either side means editing this line.
        target.ivLeftHead = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivLeftHead'", ImageView.class);
        target.llLeftHead = Utils.findRequiredViewAsType(source, R.id.ll_left_head, "field 'llLeftHead'", RelativeLayout.class);
        target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", RecyclerView.class);
        target.llTopRoot = Utils.findRequiredViewAsType(source, R.id.ll_top_root, "field 'llTopRoot'", LinearLayout.class);
        target.mhsScrollview = Utils.findRequiredViewAsType(source, R.id.mhs_scrollview, "field 'mhsScrollview'", CustomHorizontalScrollView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.llPriceDetail = Utils.findRequiredViewAsType(source, R.id.ll_price_detail, "field 'llPriceDetail'", LinearLayout.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.charLl = Utils.findRequiredViewAsType(source, R.id.char_ll, "field 'charLl'", LinearLayout.class);
        // The frequency, quotas, base-prop and quotas-list filters are bound after the chart and
        // list views. Order matters only in that one failure stops all later lookups.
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
        target.tvQuotasFilter = Utils.findRequiredViewAsType(source, R.id.tv_quotas_filter, "field 'tvQuotasFilter'", FontTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_quotas_filter, "field 'llQuotasFilter' and method 'onViewClicked'");
        target.llQuotasFilter = Utils.castView(view, R.id.ll_quotas_filter, "field 'llQuotasFilter'", LinearLayout.class);
        viewLlQuotasFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBasePropFilter = Utils.findRequiredViewAsType(source, R.id.tv_base_prop_filter, "field 'tvBasePropFilter'", FontTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_base_prop_filter, "field 'llBasePropFilter' and method 'onViewClicked'");
        target.llBasePropFilter = Utils.castView(view, R.id.ll_base_prop_filter, "field 'llBasePropFilter'", LinearLayout.class);
        viewLlBasePropFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvQuotasListFilter = Utils.findRequiredViewAsType(source, R.id.tv_quotas_list_filter, "field 'tvQuotasListFilter'", FontTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_quotas_list_filter, "field 'llQuotasListFilter' and method 'onViewClicked'");
        target.llQuotasListFilter = Utils.castView(view, R.id.ll_quotas_list_filter, "field 'llQuotasListFilter'", LinearLayout.class);
        // This is the last listener view stored; unbind() detaches the listeners in the same order
        // the constructor attached them.
        viewLlQuotasListFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llPriceInteractors has no listener, so unbind() only nulls it.
        target.llPriceInteractors = Utils.findRequiredViewAsType(source, R.id.ll_price_interactors, "field 'llPriceInteractors'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VarietyDataCustomsFragment target = this.target;
        // Throws on a second unbind(), since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Set to null before anything else, so a retry after a partial failure still hits the
        // guard.
        this.target = null;

        // Nulls all fields the constructor assigned, in the same order. A field added to the
        // constructor must be cleared here too, or the fragment keeps a view from a destroyed
        // layout.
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

        // Detaching each listener drops the view's reference to the anonymous listener, and
        // through it to the captured target, so the views stop keeping the fragment reachable.
        viewTvCurveBreakpoints.setOnClickListener(null);
        viewTvCurveBreakpoints = null;
        viewTvSavechat.setOnClickListener(null);
        viewTvSavechat = null;
        viewExpend.setOnClickListener(null);
        viewExpend = null;
        viewLlAnalFormFilter.setOnClickListener(null);
        viewLlAnalFormFilter = null;
        viewLlFrequencyFilter.setOnClickListener(null);
        viewLlFrequencyFilter = null;
        viewLlQuotasFilter.setOnClickListener(null);
        viewLlQuotasFilter = null;
        viewLlBasePropFilter.setOnClickListener(null);
        viewLlBasePropFilter = null;
        viewLlQuotasListFilter.setOnClickListener(null);
        // Both the fragment link and all eight view references are now cleared; the binding cannot
        // be used again.
        viewLlQuotasListFilter = null;
    }
}
