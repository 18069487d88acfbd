/*
 * Connects a CompAnalysisFragment to the views of an already inflated layout, then undoes that
 * connection later. The constructor looks up each view by resource id under a root view, checks
 * its class and stores it in a fragment field. Fourteen of those views also get a click listener
 * that forwards clicks to the fragment's onBindClick. unbind must come after the constructor and
 * may run only once: it clears the fragment's view fields, removes the fourteen listeners and
 * drops its own reference to the fragment, and a second call throws.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.DoubleSlideSeekBarNew;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps this object as the handle that releases
 * the views. The object is only useful between construction and its single unbind call.
 */
public class CompAnalysisFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields were filled. The constructor sets it and unbind sets it to null,
     * so unbind also uses it to tell whether it has already run.
     */
    private CompAnalysisFragment fragment;
    /**
     * Each of these fourteen fields keeps a view that received a click listener, in seven text and
     * icon pairs. The fragment holds the same views in its own fields, but unbind nulls those
     * first, so these copies are what let it reach the views afterwards to detach the listeners.
     */
    private View priceDetailView;
    private View priceDetailIconView;
    private View profitDetailView;
    private View profitDetailIconView;
    private View supplyDetailView;
    private View supplyDetailIconView;
    private View consMaintDetailView;
    private View consMaintDetailIconView;
    private View demandDetailView;
    private View demandDetailIconView;
    private View impExpDetailView;
    private View impExpDetailIconView;
    private View inventoryDetailView;
    private View inventoryDetailIconView;

    /**
     * The layout under source must already be inflated. Each lookup throws an
     * IllegalStateException naming the described field when the id is absent or the view is not of
     * the requested class. So one missing or retyped view in the layout makes the whole binding
     * fail here rather than on later use.
     */
    public CompAnalysisFragment_ViewBinding(final CompAnalysisFragment fragment, View source) {
        // Stored before any lookup so that unbind can reach the fragment. The listeners below
        // capture the final parameter, not this field.
        this.fragment = fragment;
        // findRequiredViewAsType searches the subtree of source by id and casts in one step. The
        // quoted string is used only in the error message, so it should follow the field name if
        // the field is renamed.
        fragment.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
        fragment.tvPriceDot = Utils.findRequiredViewAsType(source, R.id.tv_price_dot, "field 'tvPriceDot'", ImageView.class);
        fragment.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'tvPriceTitle'", FontTextView.class);
        fragment.llPriceInteractors = Utils.findRequiredViewAsType(source, R.id.ll_price_interactors, "field 'llPriceInteractors'", LinearLayout.class);
        // Click targets use the two-step form: the raw view goes into the local view for the
        // listener and the field copy, and castView alone does the type check. The local view is
        // reused for each of the fourteen targets in turn.
        View view = Utils.findRequiredView(source, R.id.tv_price_detail, "field 'tvPriceDetail' and method 'onBindClick'");
        fragment.tvPriceDetail = Utils.castView(view, R.id.tv_price_detail, "field 'tvPriceDetail'", FontTextView.class);
        // Saved here because unbind nulls the fragment's tvPriceDetail before it removes the
        // listeners.
        priceDetailView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier click from any
        // such listener is still waiting to be re-enabled on the main thread. A rapid double tap,
        // or taps on two of these views at the same moment, therefore reach onBindClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                // The parameter here is the clicked view, which shadows the constructor's root
                // view of the same name. All fourteen listeners call the same method, so
                // onBindClick has only this view to tell the price, profit, supply and other
                // detail targets apart.
                fragment.onBindClick(source);
            }
        });
        // The price icon is a second click target beside the price text and goes to the same
        // method. Tapping either one passes a different view to onBindClick.
        view = Utils.findRequiredView(source, R.id.iv_price_detail, "field 'ivPriceDetail' and method 'onBindClick'");
        fragment.ivPriceDetail = Utils.castView(view, R.id.iv_price_detail, "field 'ivPriceDetail'", ImageView.class);
        priceDetailIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                fragment.onBindClick(source);
            }
        });
        // Chart and range seek bar for the price section. Nothing here links the seek bar to the
        // chart; the binding only attaches both views to fields.
        fragment.chartPrice = Utils.findRequiredViewAsType(source, R.id.chart_price, "field 'chartPrice'", AAChartView.class);
        // DoubleSlideSeekBarNew is the app's own view class. A layout that puts a different kind
        // of view under this id would fail the class check at construction.
        fragment.dssbPrice = Utils.findRequiredViewAsType(source, R.id.dssb_price, "field 'dssbPrice'", DoubleSlideSeekBarNew.class);
        // Each section's container LinearLayout is bound after its children. The order of lookups
        // does not affect the result, since each one searches the same root on its own.
        fragment.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        // The ConsProportion section has no detail text or icon, so nothing in it is clickable
        // through this binding. Its legend RecyclerView gets no adapter or layout manager here.
        fragment.tvConsProportionDot = Utils.findRequiredViewAsType(source, R.id.tv_cons_proportion_dot, "field 'tvConsProportionDot'", ImageView.class);
        fragment.tvConsProportionTitle = Utils.findRequiredViewAsType(source, R.id.tv_cons_proportion_title, "field 'tvConsProportionTitle'", FontTextView.class);
        fragment.chartConsProportion = Utils.findRequiredViewAsType(source, R.id.chart_cons_proportion, "field 'chartConsProportion'", AAChartView.class);
        fragment.rvConsProportionLegend = Utils.findRequiredViewAsType(source, R.id.rv_cons_proportion_legend, "field 'rvConsProportionLegend'", RecyclerView.class);
        fragment.llConsProportion = Utils.findRequiredViewAsType(source, R.id.ll_cons_proportion, "field 'llConsProportion'", LinearLayout.class);
        // The profit section holds the ProductProc, DiffProcCost and DiffTechProfit sub-blocks,
        // each with a title, an interactors row, a chart and its own container. ProductProc has a
        // legend list where the other two have a seek bar, and llProfit is the outer container
        // bound last.
        fragment.tvProfitDot = Utils.findRequiredViewAsType(source, R.id.tv_profit_dot, "field 'tvProfitDot'", ImageView.class);
        fragment.tvProfitTitle = Utils.findRequiredViewAsType(source, R.id.tv_profit_title, "field 'tvProfitTitle'", FontTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_profit_detail, "field 'tvProfitDetail' and method 'onBindClick'");
        fragment.tvProfitDetail = Utils.castView(view, R.id.tv_profit_detail, "field 'tvProfitDetail'", FontTextView.class);
        profitDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                fragment.onBindClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_profit_detail, "field 'ivProfitDetail' and method 'onBindClick'");
        fragment.ivProfitDetail = Utils.castView(view, R.id.iv_profit_detail, "field 'ivProfitDetail'", ImageView.class);
        profitDetailIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                fragment.onBindClick(source);
            }
        });
        fragment.tvProductProcTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_proc_title, "field 'tvProductProcTitle'", FontTextView.class);
        fragment.llProductProcInteractors = Utils.findRequiredViewAsType(source, R.id.ll_product_proc_interactors, "field 'llProductProcInteractors'", LinearLayout.class);
        fragment.chartProductProc = Utils.findRequiredViewAsType(source, R.id.chart_product_proc, "field 'chartProductProc'", AAChartView.class);
        fragment.rvProductProcLegend = Utils.findRequiredViewAsType(source, R.id.rv_product_proc_legend, "field 'rvProductProcLegend'", RecyclerView.class);
        fragment.llProductProc = Utils.findRequiredViewAsType(source, R.id.ll_product_proc, "field 'llProductProc'", LinearLayout.class);
        fragment.tvDiffProcCostTitle = Utils.findRequiredViewAsType(source, R.id.tv_diff_proc_cost_title, "field 'tvDiffProcCostTitle'", FontTextView.class);
        fragment.llDiffProcCostInteractors = Utils.findRequiredViewAsType(source, R.id.ll_diff_proc_cost_interactors, "field 'llDiffProcCostInteractors'", LinearLayout.class);
        fragment.chartDiffProcCost = Utils.findRequiredViewAsType(source, R.id.chart_diff_proc_cost, "field 'chartDiffProcCost'", AAChartView.class);
        fragment.dssbDiffProcCost = Utils.findRequiredViewAsType(source, R.id.dssb_diff_proc_cost, "field 'dssbDiffProcCost'", DoubleSlideSeekBarNew.class);
        fragment.llDiffProcCost = Utils.findRequiredViewAsType(source, R.id.ll_diff_proc_cost, "field 'llDiffProcCost'", LinearLayout.class);
        fragment.tvDiffTechProfitTitle = Utils.findRequiredViewAsType(source, R.id.tv_diff_tech_profit_title, "field 'tvDiffTechProfitTitle'", FontTextView.class);
        fragment.llDiffTechProfitInteractors = Utils.findRequiredViewAsType(source, R.id.ll_diff_tech_profit_interactors, "field 'llDiffTechProfitInteractors'", LinearLayout.class);
        fragment.chartDiffTechProfit = Utils.findRequiredViewAsType(source, R.id.chart_diff_tech_profit, "field 'chartDiffTechProfit'", AAChartView.class);
        fragment.dssbDiffTechProfit = Utils.findRequiredViewAsType(source, R.id.dssb_diff_tech_profit, "field 'dssbDiffTechProfit'", DoubleSlideSeekBarNew.class);
        fragment.llDiffTechProfit = Utils.findRequiredViewAsType(source, R.id.ll_diff_tech_profit, "field 'llDiffTechProfit'", LinearLayout.class);
        fragment.llProfit = Utils.findRequiredViewAsType(source, R.id.ll_profit, "field 'llProfit'", LinearLayout.class);
        // Supply has one clickable detail pair and a single trend chart with its seek bar. Unlike
        // the profit sub-blocks, the trend chart has no container of its own here, only the
        // section container llSupply.
        fragment.tvSupplyDot = Utils.findRequiredViewAsType(source, R.id.tv_supply_dot, "field 'tvSupplyDot'", ImageView.class);
        fragment.tvSupplyTitle = Utils.findRequiredViewAsType(source, R.id.tv_supply_title, "field 'tvSupplyTitle'", FontTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_supply_detail, "field 'tvSupplyDetail' and method 'onBindClick'");
        fragment.tvSupplyDetail = Utils.castView(view, R.id.tv_supply_detail, "field 'tvSupplyDetail'", FontTextView.class);
        supplyDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                fragment.onBindClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_supply_detail, "field 'ivSupplyDetail' and method 'onBindClick'");
        fragment.ivSupplyDetail = Utils.castView(view, R.id.iv_supply_detail, "field 'ivSupplyDetail'", ImageView.class);
        supplyDetailIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                fragment.onBindClick(source);
            }
        });
        fragment.tvSupplyTrendTitle = Utils.findRequiredViewAsType(source, R.id.tv_supply_trend_title, "field 'tvSupplyTrendTitle'", FontTextView.class);
        fragment.llSupplyTrendInteractors = Utils.findRequiredViewAsType(source, R.id.ll_supply_trend_interactors, "field 'llSupplyTrendInteractors'", LinearLayout.class);
        fragment.chartSupplyTrend = Utils.findRequiredViewAsType(source, R.id.chart_supply_trend, "field 'chartSupplyTrend'", AAChartView.class);
        fragment.dssbSupplyTrend = Utils.findRequiredViewAsType(source, R.id.dssb_supply_trend, "field 'dssbSupplyTrend'", DoubleSlideSeekBarNew.class);
        fragment.llSupply = Utils.findRequiredViewAsType(source, R.id.ll_supply, "field 'llSupply'", LinearLayout.class);
        // ConsMaint follows the supply shape, with the CapUtil title, interactors, chart and seek
        // bar as its only sub-block and llConsMaint as its container.
        fragment.tvConsMaintDot = Utils.findRequiredViewAsType(source, R.id.tv_cons_maint_dot, "field 'tvConsMaintDot'", ImageView.class);
        fragment.tvConsMaintTitle = Utils.findRequiredViewAsType(source, R.id.tv_cons_maint_title, "field 'tvConsMaintTitle'", FontTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cons_maint_detail, "field 'tvConsMaintDetail' and method 'onBindClick'");
        fragment.tvConsMaintDetail = Utils.castView(view, R.id.tv_cons_maint_detail, "field 'tvConsMaintDetail'", FontTextView.class);
        consMaintDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                fragment.onBindClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cons_maint_detail, "field 'ivConsMaintDetail' and method 'onBindClick'");
        fragment.ivConsMaintDetail = Utils.castView(view, R.id.iv_cons_maint_detail, "field 'ivConsMaintDetail'", ImageView.class);
        consMaintDetailIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                fragment.onBindClick(source);
            }
        });
        fragment.tvCapUtilTitle = Utils.findRequiredViewAsType(source, R.id.tv_cap_util_title, "field 'tvCapUtilTitle'", FontTextView.class);
        fragment.llCapUtilInteractors = Utils.findRequiredViewAsType(source, R.id.ll_cap_util_interactors, "field 'llCapUtilInteractors'", LinearLayout.class);
        fragment.chartCapUtil = Utils.findRequiredViewAsType(source, R.id.chart_cap_util, "field 'chartCapUtil'", AAChartView.class);
        fragment.dssbCapUtil = Utils.findRequiredViewAsType(source, R.id.dssb_cap_util, "field 'dssbCapUtil'", DoubleSlideSeekBarNew.class);
        fragment.llConsMaint = Utils.findRequiredViewAsType(source, R.id.ll_cons_maint, "field 'llConsMaint'", LinearLayout.class);
        // Demand follows the same shape, with the ApparentCons views as its only sub-block.
        fragment.tvDemandDot = Utils.findRequiredViewAsType(source, R.id.tv_demand_dot, "field 'tvDemandDot'", ImageView.class);
        fragment.tvDemandTitle = Utils.findRequiredViewAsType(source, R.id.tv_demand_title, "field 'tvDemandTitle'", FontTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_demand_detail, "field 'tvDemandDetail' and method 'onBindClick'");
        fragment.tvDemandDetail = Utils.castView(view, R.id.tv_demand_detail, "field 'tvDemandDetail'", FontTextView.class);
        demandDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                fragment.onBindClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_demand_detail, "field 'ivDemandDetail' and method 'onBindClick'");
        fragment.ivDemandDetail = Utils.castView(view, R.id.iv_demand_detail, "field 'ivDemandDetail'", ImageView.class);
        demandDetailIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                fragment.onBindClick(source);
            }
        });
        fragment.tvApparentConsTitle = Utils.findRequiredViewAsType(source, R.id.tv_apparent_cons_title, "field 'tvApparentConsTitle'", FontTextView.class);
        fragment.llApparentConsInteractors = Utils.findRequiredViewAsType(source, R.id.ll_apparent_cons_interactors, "field 'llApparentConsInteractors'", LinearLayout.class);
        fragment.chartApparentCons = Utils.findRequiredViewAsType(source, R.id.chart_apparent_cons, "field 'chartApparentCons'", AAChartView.class);
        fragment.dssbApparentCons = Utils.findRequiredViewAsType(source, R.id.dssb_apparent_cons, "field 'dssbApparentCons'", DoubleSlideSeekBarNew.class);
        fragment.llDemand = Utils.findRequiredViewAsType(source, R.id.ll_demand, "field 'llDemand'", LinearLayout.class);
        // Unlike supply, ConsMaint and demand, ImpExp has two charted sub-blocks after its detail
        // pair, ImpExpCount and ImpExpAnalysis. Each has its own container, and llImpExp is bound
        // as the section container.
        fragment.tvImpExpDot = Utils.findRequiredViewAsType(source, R.id.tv_imp_exp_dot, "field 'tvImpExpDot'", ImageView.class);
        fragment.tvImpExpTitle = Utils.findRequiredViewAsType(source, R.id.tv_imp_exp_title, "field 'tvImpExpTitle'", FontTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_imp_exp_detail, "field 'tvImpExpDetail' and method 'onBindClick'");
        fragment.tvImpExpDetail = Utils.castView(view, R.id.tv_imp_exp_detail, "field 'tvImpExpDetail'", FontTextView.class);
        impExpDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                fragment.onBindClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_imp_exp_detail, "field 'ivImpExpDetail' and method 'onBindClick'");
        fragment.ivImpExpDetail = Utils.castView(view, R.id.iv_imp_exp_detail, "field 'ivImpExpDetail'", ImageView.class);
        impExpDetailIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                fragment.onBindClick(source);
            }
        });
        // ImpExpCount and ImpExpAnalysis bind the same classes in the same order: title,
        // interactors, chart, seek bar, container. Swapping two ids between them would pass every
        // class check and silently bind the wrong view.
        fragment.tvImpExpCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_imp_exp_count_title, "field 'tvImpExpCountTitle'", FontTextView.class);
        fragment.llImpExpCountInteractors = Utils.findRequiredViewAsType(source, R.id.ll_imp_exp_count_interactors, "field 'llImpExpCountInteractors'", LinearLayout.class);
        fragment.chartImpExpCount = Utils.findRequiredViewAsType(source, R.id.chart_imp_exp_count, "field 'chartImpExpCount'", AAChartView.class);
        fragment.dssbImpExpCount = Utils.findRequiredViewAsType(source, R.id.dssb_imp_exp_count, "field 'dssbImpExpCount'", DoubleSlideSeekBarNew.class);
        fragment.llImpExpCount = Utils.findRequiredViewAsType(source, R.id.ll_imp_exp_count, "field 'llImpExpCount'", LinearLayout.class);
        fragment.tvImpExpAnalysisTitle = Utils.findRequiredViewAsType(source, R.id.tv_imp_exp_analysis_title, "field 'tvImpExpAnalysisTitle'", FontTextView.class);
        fragment.llImpExpAnalysisInteractors = Utils.findRequiredViewAsType(source, R.id.ll_imp_exp_analysis_interactors, "field 'llImpExpAnalysisInteractors'", LinearLayout.class);
        fragment.chartImpExpAnalysis = Utils.findRequiredViewAsType(source, R.id.chart_imp_exp_analysis, "field 'chartImpExpAnalysis'", AAChartView.class);
        fragment.dssbImpExpAnalysis = Utils.findRequiredViewAsType(source, R.id.dssb_imp_exp_analysis, "field 'dssbImpExpAnalysis'", DoubleSlideSeekBarNew.class);
        fragment.llImpExpAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_imp_exp_analysis, "field 'llImpExpAnalysis'", LinearLayout.class);
        fragment.llImpExp = Utils.findRequiredViewAsType(source, R.id.ll_imp_exp, "field 'llImpExp'", LinearLayout.class);
        // Inventory has the detail pair, but its interactors row, chart and seek bar are bound
        // without a sub-block title or sub-block container.
        fragment.tvInventoryDot = Utils.findRequiredViewAsType(source, R.id.tv_inventory_dot, "field 'tvInventoryDot'", ImageView.class);
        fragment.tvInventoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_inventory_title, "field 'tvInventoryTitle'", FontTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_inventory_detail, "field 'tvInventoryDetail' and method 'onBindClick'");
        fragment.tvInventoryDetail = Utils.castView(view, R.id.tv_inventory_detail, "field 'tvInventoryDetail'", FontTextView.class);
        inventoryDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                fragment.onBindClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_inventory_detail, "field 'ivInventoryDetail' and method 'onBindClick'");
        fragment.ivInventoryDetail = Utils.castView(view, R.id.iv_inventory_detail, "field 'ivInventoryDetail'", ImageView.class);
        inventoryDetailIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                fragment.onBindClick(source);
            }
        });
        fragment.llInventoryInteractors = Utils.findRequiredViewAsType(source, R.id.ll_inventory_interactors, "field 'llInventoryInteractors'", LinearLayout.class);
        fragment.chartInventory = Utils.findRequiredViewAsType(source, R.id.chart_inventory, "field 'chartInventory'", AAChartView.class);
        fragment.dssbInventory = Utils.findRequiredViewAsType(source, R.id.dssb_inventory, "field 'dssbInventory'", DoubleSlideSeekBarNew.class);
        fragment.llInventory = Utils.findRequiredViewAsType(source, R.id.ll_inventory, "field 'llInventory'", LinearLayout.class);
        // PricePred is the last section and, like ConsProportion, has no clickable detail views,
        // so it adds nothing for unbind to detach.
        fragment.tvPricePredDot = Utils.findRequiredViewAsType(source, R.id.tv_price_pred_dot, "field 'tvPricePredDot'", ImageView.class);
        fragment.tvPricePredTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_pred_title, "field 'tvPricePredTitle'", FontTextView.class);
        fragment.chartPricePred = Utils.findRequiredViewAsType(source, R.id.chart_price_pred, "field 'chartPricePred'", AAChartView.class);
        fragment.dssbPricePred = Utils.findRequiredViewAsType(source, R.id.dssb_price_pred, "field 'dssbPricePred'", DoubleSlideSeekBarNew.class);
        // Construction ends here with no fragment field left null, because every required lookup
        // either returns a view or throws.
        fragment.llPricePred = Utils.findRequiredViewAsType(source, R.id.ll_price_pred, "field 'llPricePred'", LinearLayout.class);
    }

    /**
     * Releases what the constructor set up. It is not idempotent, so the owner must call it
     * exactly once.
     */
    @Override
    public void unbind() {
        // Read into a local first, so the field can be cleared before the fragment's own fields
        // while the local still reaches them.
        CompAnalysisFragment fragment = this.fragment;
        // A null field means unbind already ran. A second call then fails fast with
        // IllegalStateException instead of calling setOnClickListener on the view fields nulled
        // below, which would end in a NullPointerException.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so even if a later step threw, a retry would hit the already-cleared
            // check rather than run the rest twice.
            this.fragment = null;
            // Nulling each bound field lets the views be collected while the fragment object lives
            // on. Any read of these fields after unbind gets null.
            fragment.srlContent = null;
            fragment.tvPriceDot = null;
            fragment.tvPriceTitle = null;
            fragment.llPriceInteractors = null;
            // Nulling the fragment's references to the click targets does not detach their
            // listeners. That happens below through this object's own copies.
            fragment.tvPriceDetail = null;
            fragment.ivPriceDetail = null;
            fragment.chartPrice = null;
            fragment.dssbPrice = null;
            fragment.llPrice = null;
            fragment.tvConsProportionDot = null;
            fragment.tvConsProportionTitle = null;
            fragment.chartConsProportion = null;
            fragment.rvConsProportionLegend = null;
            fragment.llConsProportion = null;
            fragment.tvProfitDot = null;
            fragment.tvProfitTitle = null;
            fragment.tvProfitDetail = null;
            fragment.ivProfitDetail = null;
            fragment.tvProductProcTitle = null;
            fragment.llProductProcInteractors = null;
            fragment.chartProductProc = null;
            fragment.rvProductProcLegend = null;
            fragment.llProductProc = null;
            fragment.tvDiffProcCostTitle = null;
            fragment.llDiffProcCostInteractors = null;
            fragment.chartDiffProcCost = null;
            fragment.dssbDiffProcCost = null;
            fragment.llDiffProcCost = null;
            fragment.tvDiffTechProfitTitle = null;
            fragment.llDiffTechProfitInteractors = null;
            fragment.chartDiffTechProfit = null;
            fragment.dssbDiffTechProfit = null;
            fragment.llDiffTechProfit = null;
            fragment.llProfit = null;
            fragment.tvSupplyDot = null;
            fragment.tvSupplyTitle = null;
            fragment.tvSupplyDetail = null;
            fragment.ivSupplyDetail = null;
            fragment.tvSupplyTrendTitle = null;
            fragment.llSupplyTrendInteractors = null;
            fragment.chartSupplyTrend = null;
            fragment.dssbSupplyTrend = null;
            fragment.llSupply = null;
            fragment.tvConsMaintDot = null;
            fragment.tvConsMaintTitle = null;
            fragment.tvConsMaintDetail = null;
            fragment.ivConsMaintDetail = null;
            fragment.tvCapUtilTitle = null;
            fragment.llCapUtilInteractors = null;
            fragment.chartCapUtil = null;
            fragment.dssbCapUtil = null;
            fragment.llConsMaint = null;
            fragment.tvDemandDot = null;
            fragment.tvDemandTitle = null;
            fragment.tvDemandDetail = null;
            fragment.ivDemandDetail = null;
            fragment.tvApparentConsTitle = null;
            fragment.llApparentConsInteractors = null;
            fragment.chartApparentCons = null;
            fragment.dssbApparentCons = null;
            fragment.llDemand = null;
            fragment.tvImpExpDot = null;
            fragment.tvImpExpTitle = null;
            fragment.tvImpExpDetail = null;
            fragment.ivImpExpDetail = null;
            fragment.tvImpExpCountTitle = null;
            fragment.llImpExpCountInteractors = null;
            fragment.chartImpExpCount = null;
            fragment.dssbImpExpCount = null;
            fragment.llImpExpCount = null;
            fragment.tvImpExpAnalysisTitle = null;
            fragment.llImpExpAnalysisInteractors = null;
            fragment.chartImpExpAnalysis = null;
            fragment.dssbImpExpAnalysis = null;
            fragment.llImpExpAnalysis = null;
            fragment.llImpExp = null;
            fragment.tvInventoryDot = null;
            fragment.tvInventoryTitle = null;
            fragment.tvInventoryDetail = null;
            fragment.ivInventoryDetail = null;
            fragment.llInventoryInteractors = null;
            fragment.chartInventory = null;
            fragment.dssbInventory = null;
            fragment.llInventory = null;
            fragment.tvPricePredDot = null;
            fragment.tvPricePredTitle = null;
            fragment.chartPricePred = null;
            fragment.dssbPricePred = null;
            fragment.llPricePred = null;
            // Each listener is an anonymous class that holds the captured fragment, so removing it
            // breaks the path from the view back to the fragment. The field is then nulled so this
            // object no longer holds the view either.
            priceDetailView.setOnClickListener(null);
            priceDetailView = null;
            priceDetailIconView.setOnClickListener(null);
            priceDetailIconView = null;
            profitDetailView.setOnClickListener(null);
            profitDetailView = null;
            profitDetailIconView.setOnClickListener(null);
            profitDetailIconView = null;
            supplyDetailView.setOnClickListener(null);
            supplyDetailView = null;
            supplyDetailIconView.setOnClickListener(null);
            supplyDetailIconView = null;
            consMaintDetailView.setOnClickListener(null);
            consMaintDetailView = null;
            consMaintDetailIconView.setOnClickListener(null);
            consMaintDetailIconView = null;
            demandDetailView.setOnClickListener(null);
            demandDetailView = null;
            demandDetailIconView.setOnClickListener(null);
            demandDetailIconView = null;
            impExpDetailView.setOnClickListener(null);
            impExpDetailView = null;
            impExpDetailIconView.setOnClickListener(null);
            impExpDetailIconView = null;
            inventoryDetailView.setOnClickListener(null);
            inventoryDetailView = null;
            inventoryDetailIconView.setOnClickListener(null);
            // Last of the fourteen pairs. After this the binder holds no references and cannot be
            // used again, since a further unbind throws.
            inventoryDetailIconView = null;
        }
    }
}
