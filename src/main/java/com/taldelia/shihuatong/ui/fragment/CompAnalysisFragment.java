/*
 * Renders one variety's composite analysis screen. It loads a layout from the presenter, and for
 * each named plate in it, shows the matching card, builds that card's filter chips and requests
 * its chart data. Chip choices are written into per-card fields by saveFilterSelection.
 * requestChartData reads those same fields to build a JSON query, so a chip must save its value
 * before it requests. The presenter answers through the CompAnalysisView callbacks, each of which
 * turns JSON into category and value lists and draws an AAChartView. Most of them also wire a
 * DoubleSlideSeekBarNew whose listener slices the captured lists and redraws.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartModel;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartView;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AASeriesElement;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAAnimation;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAColumn;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAItemStyle;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AALabels;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AALegend;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAMarker;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAOptions;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAPlotOptions;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AASeries;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAStyle;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AATitle;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AATooltip;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAXAxis;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAYAxis;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.model.ComprehensiveAnalysisLayoutModel;
import com.taldelia.shihuatong.model.EBVarietyDataChangeTab;
import com.taldelia.shihuatong.model.VarietyConsumptionProportionModel;
import com.taldelia.shihuatong.model.VarietyDataCapUtilModel;
import com.taldelia.shihuatong.model.VarietyDataDetailInteractorsBean;
import com.taldelia.shihuatong.model.VarietyDataDetailTabsBean;
import com.taldelia.shihuatong.model.VarietyDataItemModel;
import com.taldelia.shihuatong.model.VarietyDataPriceCompareModel;
import com.taldelia.shihuatong.model.VarietyPricePredictionModel;
import com.taldelia.shihuatong.model.VarietyProductProcessModel;
import com.taldelia.shihuatong.presenter.CompAnalysisPresenter;
import com.taldelia.shihuatong.presenter.CompAnalysisView;
import com.taldelia.shihuatong.ui.activity.VarietyDataDetailActivity;
import com.taldelia.shihuatong.ui.adapter.ConsProportionLegendAdapter;
import com.taldelia.shihuatong.ui.adapter.ProductProcLegendAdapter;
import com.taldelia.shihuatong.ui.view.DoubleSlideSeekBarNew;
import com.taldelia.shihuatong.ui.view.VarietyDataCurveFilterPopup;
import com.taldelia.shihuatong.ui.view.VarietyDataFilterMultiplePopup;
import com.taldelia.shihuatong.ui.view.VarietyDataFilterSinglePopWindow;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@CreatePresenter(presenter = CompAnalysisPresenter.class)
public class CompAnalysisFragment extends BaseLazyMvpFragment implements CompAnalysisView, OnRefreshLoadMoreListener {
    /**
     * The only request type requestData acts on. Loading the layout with it starts every card's
     * own request, both on the first lazy load and on each pull to refresh.
     */
    private static final int defaultRequestType = 0;

    /**
     * Every request in this class goes through this presenter. Its answers come back through the
     * CompAnalysisView callbacks below, one callback per chart kind.
     */
    @PresenterVariable
    private CompAnalysisPresenter presenter;

    /**
     * Pull-to-refresh container wrapping all cards. stopRefresh ends its indicator, and
     * getLoadingTargetView hands it to the base class as the loading target.
     */
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;

    // 需求
    @BindView(R.id.iv_demand_detail)
    ImageView ivDemandDetail;
    @BindView(R.id.tv_demand_detail)
    FontTextView tvDemandDetail;
    /**
     * Demand section wrapper. showDemandPlate makes it visible only when the layout has a 表观消费量
     * nest that carries interactors.
     */
    @BindView(R.id.ll_demand)
    LinearLayout llDemand;
    @BindView(R.id.tv_demand_dot)
    ImageView tvDemandDot;
    @BindView(R.id.tv_demand_title)
    FontTextView tvDemandTitle;
    /**
     * Holds the filter chips of the apparent-consumption card. showDemandPlate clears it before
     * addInteractorFilters refills it, so a pull to refresh does not stack a second set of chips.
     */
    @BindView(R.id.ll_apparent_cons_interactors)
    LinearLayout llApparentConsInteractors;
    @BindView(R.id.chart_apparent_cons)
    AAChartView chartApparentCons;
    // 表观消费量
    @BindView(R.id.tv_apparent_cons_title)
    FontTextView tvApparentConsTitle;
    /**
     * Range slider under the apparent-consumption chart. Each getApparentCons result resets its
     * labels, its upper bound and its listener, so the listener always slices the lists of the
     * latest draw.
     */
    @BindView(R.id.dssb_apparent_cons)
    DoubleSlideSeekBarNew dssbApparentCons;

    // 消费结构
    @BindView(R.id.ll_cons_proportion)
    LinearLayout llConsProportion;
    @BindView(R.id.tv_cons_proportion_dot)
    ImageView tvConsProportionDot;
    @BindView(R.id.tv_cons_proportion_title)
    FontTextView tvConsProportionTitle;
    /**
     * Legend list for the consumption-structure donut. getConsumeStructure gives it a fresh
     * adapter holding the same rows, at most three, that the donut draws, so legend rows and
     * slices match one to one.
     */
    @BindView(R.id.rv_cons_proportion_legend)
    RecyclerView rvConsProportionLegend;
    /**
     * Donut of downstream shares. Its built-in legend and data labels are switched off, and the
     * RecyclerView above lists the slices instead.
     */
    @BindView(R.id.chart_cons_proportion)
    AAChartView chartConsProportion;

    // 进出口数据
    @BindView(R.id.iv_imp_exp_detail)
    ImageView ivImpExpDetail;
    @BindView(R.id.tv_imp_exp_detail)
    FontTextView tvImpExpDetail;
    /**
     * Import/export section wrapper. showImpExpPlate shows it once either of its two sub-cards has
     * been set up.
     */
    @BindView(R.id.ll_imp_exp)
    LinearLayout llImpExp;
    @BindView(R.id.tv_imp_exp_dot)
    ImageView tvImpExpDot;
    @BindView(R.id.tv_imp_exp_title)
    FontTextView tvImpExpTitle;
    // 全国进出口量
    @BindView(R.id.ll_imp_exp_count)
    LinearLayout llImpExpCount;
    @BindView(R.id.ll_imp_exp_count_interactors)
    LinearLayout llImpExpCountInteractors;
    /**
     * Shared by getImpExpCompareChart and getImpExpConthart, so whichever result arrives last is
     * the drawing left on screen.
     */
    @BindView(R.id.chart_imp_exp_count)
    AAChartView chartImpExpCount;
    @BindView(R.id.tv_imp_exp_count_title)
    FontTextView tvImpExpCountTitle;
    /**
     * Both import/export quantity callbacks replace this slider's range listener, so it always
     * slices the lists of the chart drawn last.
     */
    @BindView(R.id.dssb_imp_exp_count)
    DoubleSlideSeekBarNew dssbImpExpCount;
    // 全国进出口流向分析
    @BindView(R.id.ll_imp_exp_analysis)
    LinearLayout llImpExpAnalysis;
    @BindView(R.id.ll_imp_exp_analysis_interactors)
    LinearLayout llImpExpAnalysisInteractors;
    /**
     * Stacked column chart of import/export flows, filled by getImpExpAnalysis with one series per
     * top-level response key.
     */
    @BindView(R.id.chart_imp_exp_analysis)
    AAChartView chartImpExpAnalysis;
    @BindView(R.id.tv_imp_exp_analysis_title)
    FontTextView tvImpExpAnalysisTitle;
    @BindView(R.id.dssb_imp_exp_analysis)
    DoubleSlideSeekBarNew dssbImpExpAnalysis;

    // 价格
    @BindView(R.id.iv_price_detail)
    ImageView ivPriceDetail;
    @BindView(R.id.tv_price_detail)
    FontTextView tvPriceDetail;
    /**
     * Price section wrapper. showPricePlate shows it as soon as the 现货价格 nest has graphics, before
     * checking whether any tab is left after the tab filtering.
     */
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_price_dot)
    ImageView tvPriceDot;
    @BindView(R.id.tv_price_title)
    FontTextView tvPriceTitle;
    @BindView(R.id.ll_price_interactors)
    LinearLayout llPriceInteractors;
    /**
     * Drawn by getPriceContChart or getPriceCompareChart, depending on which request
     * requestChartData chose from the current frequency and 均线 selections.
     */
    @BindView(R.id.chart_price)
    AAChartView chartPrice;
    /**
     * getPriceCompareChart hides this slider and getPriceContChart shows it again, so it is
     * visible only while the continuous curve is on screen.
     */
    @BindView(R.id.dssb_price)
    DoubleSlideSeekBarNew dssbPrice;

    // 库存
    @BindView(R.id.iv_inventory_detail)
    ImageView ivInventoryDetail;
    @BindView(R.id.tv_inventory_detail)
    FontTextView tvInventoryDetail;
    @BindView(R.id.ll_inventory)
    LinearLayout llInventory;
    @BindView(R.id.tv_inventory_dot)
    ImageView tvInventoryDot;
    @BindView(R.id.tv_inventory_title)
    FontTextView tvInventoryTitle;
    @BindView(R.id.ll_inventory_interactors)
    LinearLayout llInventoryInteractors;
    /**
     * Two-axis line chart: stock quantity is plotted against the left axis and mainstream price
     * against the opposite, right-hand axis.
     */
    @BindView(R.id.chart_inventory)
    AAChartView chartInventory;
    @BindView(R.id.dssb_inventory)
    DoubleSlideSeekBarNew dssbInventory;

    // 供应
    @BindView(R.id.iv_supply_detail)
    ImageView ivSupplyDetail;
    @BindView(R.id.tv_supply_detail)
    FontTextView tvSupplyDetail;
    @BindView(R.id.ll_supply)
    LinearLayout llSupply;
    @BindView(R.id.tv_supply_dot)
    ImageView tvSupplyDot;
    @BindView(R.id.tv_supply_title)
    FontTextView tvSupplyTitle;
    @BindView(R.id.ll_supply_trend_interactors)
    LinearLayout llSupplyTrendInteractors;
    /**
     * Mixed chart: capacity and output are columns on the left axis, and every other selected
     * series is a line on a right-hand axis whose labels end in a percent sign.
     */
    @BindView(R.id.chart_supply_trend)
    AAChartView chartSupplyTrend;
    @BindView(R.id.tv_supply_trend_title)
    FontTextView tvSupplyTrendTitle;
    @BindView(R.id.dssb_supply_trend)
    DoubleSlideSeekBarNew dssbSupplyTrend;

    // 利润
    @BindView(R.id.iv_profit_detail)
    ImageView ivProfitDetail;
    @BindView(R.id.tv_profit_detail)
    FontTextView tvProfitDetail;
    @BindView(R.id.ll_profit)
    LinearLayout llProfit;
    @BindView(R.id.tv_profit_dot)
    ImageView tvProfitDot;
    @BindView(R.id.tv_profit_title)
    FontTextView tvProfitTitle;
    // 不同工艺装置利润
    @BindView(R.id.ll_diff_tech_profit)
    LinearLayout llDiffTechProfit;
    @BindView(R.id.tv_diff_tech_profit_title)
    FontTextView tvDiffTechProfitTitle;
    @BindView(R.id.ll_diff_tech_profit_interactors)
    LinearLayout llDiffTechProfitInteractors;
    /**
     * Line chart with one series per process, named after the first process value found in that
     * series' rows.
     */
    @BindView(R.id.chart_diff_tech_profit)
    AAChartView chartDiffTechProfit;
    @BindView(R.id.dssb_diff_tech_profit)
    DoubleSlideSeekBarNew dssbDiffTechProfit;
    // 生产工艺占比
    @BindView(R.id.ll_product_proc)
    LinearLayout llProductProc;
    @BindView(R.id.tv_product_proc_title)
    FontTextView tvProductProcTitle;
    @BindView(R.id.ll_product_proc_interactors)
    LinearLayout llProductProcInteractors;
    @BindView(R.id.rv_product_proc_legend)
    RecyclerView rvProductProcLegend;
    /**
     * Donut of capacity per production process, limited to the first three rows of the result.
     */
    @BindView(R.id.chart_product_proc)
    AAChartView chartProductProc;
    // 不同工艺的成本构成
    @BindView(R.id.ll_diff_proc_cost)
    LinearLayout llDiffProcCost;
    @BindView(R.id.tv_diff_proc_cost_title)
    FontTextView tvDiffProcCostTitle;
    @BindView(R.id.ll_diff_proc_cost_interactors)
    LinearLayout llDiffProcCostInteractors;
    /**
     * Stacked column chart with one series per cost element and one column per numeric response
     * key.
     */
    @BindView(R.id.chart_diff_proc_cost)
    AAChartView chartDiffProcCost;
    @BindView(R.id.dssb_diff_proc_cost)
    DoubleSlideSeekBarNew dssbDiffProcCost;

    // 装置开工与检修
    @BindView(R.id.iv_cons_maint_detail)
    ImageView ivConsMaintDetail;
    @BindView(R.id.tv_cons_maint_detail)
    FontTextView tvConsMaintDetail;
    @BindView(R.id.ll_cons_maint)
    LinearLayout llConsMaint;
    @BindView(R.id.tv_cons_maint_dot)
    ImageView tvConsMaintDot;
    @BindView(R.id.tv_cons_maint_title)
    FontTextView tvConsMaintTitle;
    @BindView(R.id.ll_cap_util_interactors)
    LinearLayout llCapUtilInteractors;
    /**
     * Shared by getCapUtilContChart and getCapUtilCompareChart. Both draw here, and both replace
     * the listener of the slider below with one bound to their own lists.
     */
    @BindView(R.id.chart_cap_util)
    AAChartView chartCapUtil;
    @BindView(R.id.tv_cap_util_title)
    FontTextView tvCapUtilTitle;
    @BindView(R.id.dssb_cap_util)
    DoubleSlideSeekBarNew dssbCapUtil;

    // 价格预测
    @BindView(R.id.ll_price_pred)
    LinearLayout llPricePred;
    @BindView(R.id.tv_price_pred_dot)
    ImageView tvPricePredDot;
    @BindView(R.id.tv_price_pred_title)
    FontTextView tvPricePredTitle;
    /**
     * Single-series forecast line drawn by getPricePrediction. The card has no filter chips; it is
     * requested with breedId alone.
     */
    @BindView(R.id.chart_price_pred)
    AAChartView chartPricePred;
    @BindView(R.id.dssb_price_pred)
    DoubleSlideSeekBarNew dssbPricePred;

    /**
     * Variety id read from the arguments in initViewsAndEvents. It stays 0 when no arguments were
     * set. It goes into every query except the 产能利用率 branch, which sends breedIds instead.
     */
    private int breedId;

    // 表观消费量
    private String apparentConsFrequencyName;// 频度
    /**
     * Value of the chooseProduct chip. Like the frequency above it, it is null until
     * addInteractorFilters saves a default, and requestChartData leaves it out of the query while
     * empty.
     */
    private String apparentConsProduct;// 选择产品
    // 价格
    private String priceFrequencyName;// 频度
    /**
     * Dict values of the selected 均线 options. getPriceContChart draws only response columns whose
     * names appear here, besides 主流价格. requestChartData asks for the continuous chart only when
     * this list and priceFrequencyName are both set. A price tab switch resets both to null.
     */
    private List<String> avgLineNames = null;// 均线
    // 库存
    private String inventoryFrequencyName;// 频度
    /**
     * Value of the inventory card's invType chip. It is sent as invType and left out of the query
     * while empty.
     */
    private String inventoryType;
    // 供应
    private String supplyFrequencyName;// 频度
    /**
     * Dict values of the supply_trend chip, sent to the server as a JSON array.
     */
    private List<String> supplyTrendNames = null;
    /**
     * Labels of that same supply_trend chip. getSupplyTrend keeps only response columns whose name
     * is in this list, so while it is empty no supply series is built.
     */
    private List<String> supplyTrendColumns = null;
    // 利润
    private String profitFrequencyName;// 频度
    /**
     * Values of the tech-profit card's processIds chip, sent as a JSON array. The cost card's
     * processIds chip is single-choice and is kept apart in costProcessIds.
     */
    private List<String> profitProcessIds;
    // 生产工艺占比
    private String year;
    // 不同工艺的成本构成
    private String costProcessIds;
    // 价格
    private Integer curveDataSetId;
    // 进出口分析
    private String impExpAnalysisFrequencyName;
    /**
     * Value of the flow-analysis imExType chip, sent as imExType while non-empty.
     */
    private String impExpAnalysisType;
    // 开工与检修
    private String capUtilFrequencyName;
    /**
     * Values of the upAndDownBreed chip. When these and capUtilFrequencyName are both set,
     * requestChartData switches to the query that sends breedIds and no breedId. A tab switch on
     * the 产能利用率 card resets both to null.
     */
    private List<String> capUtilBreedIds;
    // 全国进出口量
    private String impExpCountFrequencyName;
    /**
     * Value of the imExType chip on the 全国进出口量 card. Tab switches on that card keep it, because
     * the chips there are not rebuilt.
     */
    private String impExpCountType;
    /**
     * Set from the 全国进出口量 tab name in showImpExpPlate. It is null when the name is neither of the
     * two known tabs, and then requestChartData sends no dataSetId key.
     */
    private Integer impExpCountDataSetId;

    /**
     * Stores breedId in the argument bundle, where initViewsAndEvents reads it back. Arguments are
     * kept by the framework when the fragment is re-created, so the id survives that.
     */
    public static CompAnalysisFragment newInstance(int breedId) {
        CompAnalysisFragment fragment = new CompAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("breedId", breedId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_comp_analysis;
    }

    @Override
    protected void initViewsAndEvents() {
        // Without arguments breedId keeps its default of 0, and every query is built with that
        // value.
        if (getArguments() != null) {
            breedId = getArguments().getInt("breedId");
        }
        // Load-more is switched off, so only pull to refresh reaches the listener. onRefresh
        // reloads the layout, and onLoadMore has no work to do.
        srlContent.setEnableLoadMore(false);
        srlContent.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return srlContent;
    }

    @Override
    protected void lazyLoadData() {
        // The base lazy-load step runs first. The layout request that follows is the one that
        // fills every card.
        super.lazyLoadData();
        requestData(defaultRequestType);
    }

    @Override
    public void requestData(int requestType) {
        // Only defaultRequestType has a case; any other request type does nothing here.
        switch (requestType) {
            case defaultRequestType:
                presenter.getLayout(breedId);
                break;
        }
    }

    @OnClick({R.id.iv_demand_detail, R.id.tv_demand_detail, R.id.iv_imp_exp_detail, R.id.tv_imp_exp_detail,
            R.id.iv_price_detail, R.id.tv_price_detail, R.id.iv_inventory_detail, R.id.tv_inventory_detail,
            R.id.iv_supply_detail, R.id.tv_supply_detail, R.id.iv_profit_detail, R.id.tv_profit_detail,
            R.id.iv_cons_maint_detail, R.id.tv_cons_maint_detail})
    public void onBindClick(View view) {
        // Each card header's icon and text share one case and post the same EBVarietyDataChangeTab
        // event on the default EventBus. The string carried by the event names the detail tab to
        // switch to.
        switch (view.getId()) {
            case R.id.iv_demand_detail://需求
            case R.id.tv_demand_detail:
                EventBus.getDefault().post(new EBVarietyDataChangeTab("demand"));
                break;
            case R.id.iv_imp_exp_detail://进出口
            case R.id.tv_imp_exp_detail:
                EventBus.getDefault().post(new EBVarietyDataChangeTab("customs"));
                break;
            case R.id.iv_price_detail://价格
            case R.id.tv_price_detail:
                EventBus.getDefault().post(new EBVarietyDataChangeTab("priceCenter"));
                break;
            case R.id.iv_inventory_detail://库存
            case R.id.tv_inventory_detail:
                EventBus.getDefault().post(new EBVarietyDataChangeTab("stock"));
                break;
            case R.id.iv_supply_detail://供应
            case R.id.tv_supply_detail:
                EventBus.getDefault().post(new EBVarietyDataChangeTab("supply"));
                break;
            case R.id.iv_profit_detail://利润
            case R.id.tv_profit_detail:
                EventBus.getDefault().post(new EBVarietyDataChangeTab("costAndProfit"));
                break;
        }
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // The bound view may be null, and then there is no indicator to finish. Both refresh and
        // load-more are finished, since this one hook ends either kind of loading.
        if (srlContent != null) {
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads the layout, which re-runs every show method. Those clear their chip containers
        // before rebuilding, so chips are not duplicated, but saved filter fields are overwritten
        // with the layout defaults again.
        requestData(defaultRequestType);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void getLayout(String json) {
        // A null or empty response leaves the screen as it was; no card is hidden or shown.
        if (!StringUtils.isEmpty(json)) {
            ComprehensiveAnalysisLayoutModel layoutModel = null;
            // A Gson parse failure is only printed. layoutModel then stays null and no card is
            // touched.
            try {
                layoutModel = new Gson().fromJson(json, ComprehensiveAnalysisLayoutModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (layoutModel != null) {
                // Plates are handled in the order the layout lists them. Plate names without a
                // case below are ignored.
                for (ComprehensiveAnalysisLayoutModel.PlatesBean platesBean : layoutModel.getPlates()) {
                    switch (platesBean.getName()) {
                        case "需求":
                            // Besides showing the apparent-consumption card, the demand plate
                            // fires a separate consume-structure request carrying only breedId.
                            // getConsumeStructure reveals its own card only if rows come back.
                            showDemandPlate(platesBean);

                            // 消费结构
                            JSONObject consumeParam = new JSONObject();
                            try {
                                JSONObject queryFieldObj = new JSONObject();
                                queryFieldObj.put("breedId", breedId);
                                consumeParam.put("queryField", queryFieldObj);
                                presenter.getConsumeStructure(consumeParam.toString());
                            } catch (JSONException e) {
                                // A failure while building that small query is rethrown unchecked
                                // rather than skipped.
                                throw new RuntimeException(e);
                            }
                            break;
                        case "进出口数据":
                            showImpExpPlate(platesBean);
                            break;
                        case "价格":
                            showPricePlate(platesBean);
                            break;
                        case "库存":
                            showInventoryPlate(platesBean);
                            break;
                        case "供应":
                            showSupplyPlate(platesBean);
                            break;
                        case "利润":
                            showProfitPlate(platesBean);
                            break;
                        case "开工与检修":
                            showConsMaintPlate(platesBean);
                            break;
                        case "价格预测":
                            // 价格预测
                            llPricePred.setVisibility(View.VISIBLE);
                            // The forecast card has no chips: it is made visible here and
                            // requested with breedId alone, with saveCurve false.
                            requestChartData("价格预测", false);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void getPriceKChart(Object json) {

    }

    @Override
    public void getPriceContChart(Object json) {
        // The presenter's object is turned back into JSON text with Gson so that org.json can walk
        // it. A null or empty object draws nothing and leaves the old chart.
        if (json != null) {
            try {
                JSONObject jsonObj = new JSONObject(new Gson().toJson(json));
                if (jsonObj.length() > 0) {
                    List<AASeriesElement> seriesElementList = new ArrayList<>();

                    // The columns to draw are 主流价格 plus the saved 均线 values, kept in the
                    // response's column order. For example, with avgLineNames [MA5] and columns
                    // [主流价格, MA5, MA10], dataColumnList becomes [主流价格, MA5].
                    List<String> dataColumnList = new ArrayList<>();
                    List<String> columnList = new ArrayList<>();
                    columnList.add("主流价格");
                    if (!Tools.isEmpty(avgLineNames)) {
                        columnList.addAll(avgLineNames);
                    }
                    // A response without a column array or a data object makes org.json throw
                    // JSONException, which the catch at the end rethrows as a RuntimeException.
                    JSONArray colArray = jsonObj.getJSONArray("column");
                    for (int i = 0; i < colArray.length(); i++) {
                        if (columnList.contains(colArray.getString(i))) {
                            dataColumnList.add(colArray.getString(i));
                        }
                    }
                    List<String> catList = new ArrayList<>();
                    List<List<Double>> dataList = new ArrayList<>();
                    Iterator iteratorData = jsonObj.getJSONObject("data").keys();
                    String unit = "";
                    AAXAxis aaxAxis = null;
                    while (iteratorData.hasNext()) {
                        String key = (String) iteratorData.next();
                        JSONArray dataArray = jsonObj.getJSONObject("data").getJSONArray(key);
                        // The 单位 entry is not a drawn series. The first value it holds becomes the
                        // unit that is pasted into the tooltip text.
                        if ("单位".equals(key)) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject itemObj = dataArray.getJSONObject(i);
                                if (itemObj.has("value")) {
                                    unit = itemObj.getString("value");
                                    break;
                                }
                            }
                        }
                        if (!dataColumnList.contains(key)) {
                            continue;
                        }
                        List<Double> values = new ArrayList<>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject itemObj = dataArray.getJSONObject(i);
                            // Categories are collected only while aaxAxis is still null, that is
                            // from the first drawn column; later columns are taken to share its
                            // points. Only names that contain a space give a category, the part
                            // before the first space, so "p q" gives "p".
                            if (aaxAxis == null) {
                                if (itemObj.has("name") && !StringUtils.isEmpty(itemObj.getString("name")) && itemObj.getString("name").contains(" ")) {
                                    catList.add(itemObj.getString("name").split(" ")[0]);
                                }
                            }
                            // A point without a value is stored as null so that later values keep
                            // their index; connectNulls in the plot options draws the line across
                            // the gap.
                            if (itemObj.has("value")) {
                                values.add(itemObj.getDouble("value"));
                            } else {
                                values.add(null);
                            }
                        }
                        // A series element and its value list are added together.
                        // seriesElementList.get(i) and dataList.get(i) therefore always describe
                        // the same column, and the slider listener below depends on that pairing.
                        if (!Tools.isEmpty(values)) {
                            AASeriesElement seriesElement = new AASeriesElement()
                                    .type("line")
                                    .name(key)
                                    .lineWidth(1f)
                                    .marker(new AAMarker()
                                            .radius(0f)
                                            .symbol("circle"))
                                    .yAxis(0)
                                    .data(values.toArray(new Double[values.size()]));
                            seriesElementList.add(seriesElement);
                            dataList.add(values);
                        }
                        // The x axis is built once, right after the first column that passed the
                        // filter. catList is complete at that point, and later columns add nothing
                        // to it.
                        if (aaxAxis == null) {
                            aaxAxis = new AAXAxis()
                                    .visible(true)
                                    .labels(new AALabels()
                                            .padding(1f)
                                            .rotation(-30)
                                            .style(new AAStyle()
                                                    .fontSize(6f)
                                            ))
                                    .categories(catList.toArray(new String[catList.size()]));
                        }
                    }
                    AAYAxis aaYAxis = new AAYAxis()
                            .title(new AATitle()
                                    .text(""))
                            .labels(new AALabels()
                                    .x(-5f)
                                    .style(new AAStyle()
                                            .fontSize(9f)
                                    ))
                            .visible(true)
                            .lineWidth(1f);
                    // The unit is concatenated into the JavaScript source at this moment. Slider
                    // redraws reuse these options, so they keep the same unit text.
                    AATooltip aaTooltip = new AATooltip()
                            .enabled(true)
                            .shared(true)
                            .useHTML(true)
                            .formatter("function() {\n" +
                                    "        let wholeContentStr = '<span style=\\\"' + 'color:#999999; font-size:9px\\\"' + '>' + this.x + '</span><br/>';\n" +
                                    "        let length = this.points.length;\n" +
                                    "        for (let i = 0; i < length; i++) {\n" +
                                    "            let spanStyleStartStr1 = '<span style=\\\"' + 'font-weight:bold; color:#D23023; font-size:12px\\\"' +  '>';\n" +
                                    "            let spanStyleStartStr2 = '<span style=\\\"' + 'color:#121212; font-size:12px\\\"' +  '>';\n" +
                                    "            let spanStyleEndStr = '</span><br/>';\n" +
                                    "            let thisPoint = this.points[i];\n" +
                                    "            let yValue = thisPoint.y;\n" +
                                    "            let spanStyleStartStr = '<span style=\\\"' + 'color:'+ thisPoint.color + '; font-size:11px\\\"' + '>●</span> ';\n" +
                                    "            let array = thisPoint.series.name.split('<br/>');\n" +
                                    "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + '" + unit + "'"
                                    + "+ '<br/>';\n" +
                                    "         }\n" +
                                    "        return wholeContentStr;\n" +
                                    "    }");
                    AAChartModel aaChartModel = new AAChartModel()
                            .zoomType("xy");
                    // Animation duration 0 makes every redraw, including those from the slider,
                    // appear at once. The shared tooltip lists all series at the hovered category.
                    AAOptions aaOptions = aaChartModel.aa_toAAOptions()
                            .title(new AATitle().text(""))
                            .legend(new AALegend()
                                    .enabled(true)
                                    .align("center")
                                    .verticalAlign("bottom")
                                    .layout("horizontal")
                                    .itemStyle(new AAItemStyle()
                                            .fontSize(8f)
                                    ))
                            .xAxis(aaxAxis)
                            .yAxis(aaYAxis)
                            .tooltip(aaTooltip)
                            .plotOptions(new AAPlotOptions()
                                    .series(new AASeries()
                                            .connectNulls(true)
                                            .animation(new AAAnimation()
                                                    .duration(0)
                                                    .easing("easeInCirc")
                                            ))
                                    .column(new AAColumn()
                                            .grouping(true)
                                            .borderWidth(0.5f)
                                            .borderRadius(0f)
                                    ))
                            .colors(VarietyDataDetailActivity.CURVE_COLORS)
                            .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));
                    chartPrice.aa_drawChartWithChartOptions(aaOptions);
                    // 数据轴
                    dssbPrice.setVisibility(View.VISIBLE);
                    // The slider spans every category: its hint labels come from catList and its
                    // upper bound is catList.size().
                    dssbPrice.setHintData(catList);
                    dssbPrice.setBigValue(catList.size());
                    // Copied into a local that is never reassigned, so that the anonymous listener
                    // can capture it.
                    AAXAxis finalAaxAxis = aaxAxis;
                    dssbPrice.setOnRangeListener(new DoubleSlideSeekBarNew.onRangeListener() {
                        @Override
                        public void onRange(float leftValue, float rightValue) {
                            // Nothing is redrawn if rightValue runs past the list, the list is
                            // empty, or the left bound is negative.
                            if (catList.size() < rightValue) {
                                return;
                            }
                            if (catList.isEmpty()) {
                                return;
                            }
                            if (leftValue < 0) {
                                return;
                            }
                            // Float bounds are cut to ints. With 10 categories, left 2.7 and right
                            // 6.2 select indices 2 to 5, which is four points. The sublist is
                            // copied because it is only a view on catList.
                            List copyCatList = catList.subList((int) leftValue, (int) rightValue);
                            List<String> tempDataList = new ArrayList<>(copyCatList);
                            for (int i = 0; i < dataList.size(); i++) {
                                // Every series is cut with the same bounds as the categories. The
                                // element objects are changed in place and then handed back to
                                // aaOptions for the redraw.
                                List<Double> copyDataList = dataList.get(i).subList((int) leftValue, (int) rightValue);
                                Object[] data = new Object[copyDataList.size()];
                                for (int j = 0; j < copyDataList.size(); j++) {
                                    if (copyDataList.get(j) == null) {
                                        data[j] = null;
                                    } else {
                                        data[j] = copyDataList.get(j);
                                    }
                                }
                                seriesElementList.get(i).data(data);
                            }
                            finalAaxAxis.categories(tempDataList.toArray(new String[tempDataList.size()]));
                            aaOptions.xAxis(finalAaxAxis)
                                    .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));
                            // Redraws with the same options object, so the legend, tooltip and
                            // axes stay as they were first built.
                            chartPrice.aa_drawChartWithChartOptions(aaOptions);
                        }
                    });
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Draws the year-over-year spot-price compare chart. Each top-level key is one series, and the
     * dates are cut down to a shared axis according to the saved frequency. The continuous-range
     * slider is hidden because this chart has none. A null priceFrequencyName is treated like an
     * unknown frequency in the string switches.
     */
    @Override
    public void getPriceCompareChart(Object json) {
        if (json != null) {
            try {
                // 接收到对比曲线数据后，隐藏价格连续轴
                dssbPrice.setVisibility(View.GONE);
                JSONObject jsonObj = new JSONObject(new Gson().toJson(json));
                if (jsonObj.length() > 0) {
                    List<String> catList = new ArrayList<>();
                    List<List<Double>> dataList = new ArrayList<>();
                    List<AASeriesElement> seriesElementList = new ArrayList<>();
                    // First pass: collect the distinct, shortened dates over every series, in
                    // first-seen order until the sort below.
                    Iterator iterator = jsonObj.keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        JSONArray dataArray = jsonObj.getJSONArray(key);
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject itemObj = dataArray.getJSONObject(i);
                            if (itemObj.has("exhDate")) {
                                String date = itemObj.getString("exhDate");
                                // With a null frequency, String.valueOf gives the text "null",
                                // which matches no case. No category is collected in that case,
                                // and every series later ends up with no points.
                                switch (String.valueOf(priceFrequencyName)) {
                                    case "周度":
                                    case "季度":
                                        // 不做处理
                                        if (!catList.contains(date)) {
                                            catList.add(date);
                                        }
                                        break;
                                    case "日度":
                                        // 切割“-”
                                        date = date.split("-")[1] + "-" + date.split("-")[2];
                                        if (!catList.contains(date)) {
                                            catList.add(date);
                                        }
                                        break;
                                    case "月度":
                                        // 切割“-”
                                        date = date.split("-")[1];
                                        if (!catList.contains(date)) {
                                            catList.add(date);
                                        }
                                        break;
                                }
                            }
                        }
                    }
                    // 对catList进行排序
                    if ("周度".equals(priceFrequencyName)) {
                        // 周度 labels are compared by their digits alone, and a label with no digits
                        // counts as 0. For example W3 and W12 compare as 3 and 12, so W3 comes
                        // first, where a string sort would put W12 first.
                        Collections.sort(catList, (date1, date2) -> {
                            // 提取日期中的数字部分进行比较
                            String dateNum1 = date1.replaceAll("[^0-9]", "");
                            dateNum1 = dateNum1.isEmpty() ? "0" : dateNum1;
                            int num1 = Integer.parseInt(dateNum1);
                            String dateNum2 = date2.replaceAll("[^0-9]", "");
                            dateNum2 = dateNum2.isEmpty() ? "0" : dateNum2;
                            int num2 = Integer.parseInt(dateNum2);
                            // 比较提取出的数字
                            return Integer.compare(num1, num2);
                        });
                    } else {
                        // Every other frequency sorts as plain strings, so 02 comes before 10 but
                        // a bare 2 would sort after 10.
                        Collections.sort(catList);
                    }
                    // 归位置
                    TreeMap<String, List<VarietyDataPriceCompareModel>> treeMap = new TreeMap<>();
                    Iterator iterator1 = jsonObj.keys();
                    while (iterator1.hasNext()) {
                        List<VarietyDataPriceCompareModel> sortList = new ArrayList<>();
                        String key = (String) iterator1.next();
                        JSONArray dataArray = jsonObj.getJSONArray(key);
                        List<VarietyDataPriceCompareModel> dataModels = new Gson().fromJson(dataArray.toString(), new TypeToken<List<VarietyDataPriceCompareModel>>() {
                        }.getType());
                        for (String date : catList) {
                            // A placeholder holding only a date. If no row of this series matches
                            // the category, it stays in the list and gives a null price.
                            VarietyDataPriceCompareModel setModel = new VarietyDataPriceCompareModel();
                            switch (String.valueOf(priceFrequencyName)) {
                                case "周度":
                                case "季度":
                                case "月度":
                                    setModel.setExhDate(date);
                                    break;
                                case "日度":
                                    // For 日度 the placeholder date gets the series key and a dash
                                    // prepended to the shortened category.
                                    setModel.setExhDate(key + "-" + date);
                                    break;
                            }
                            // The first row whose date matches the category replaces the
                            // placeholder. For 日度, a row date without a dash never matches.
                            for (VarietyDataPriceCompareModel dayModel : dataModels) {
                                if ("日度".equals(priceFrequencyName)) {
                                    if (dayModel.getExhDate().contains("-")) {
                                        // 切割“-”
                                        if (!date.equals(dayModel.getExhDate().split("-")[1] + "-" + dayModel.getExhDate().split("-")[2])) {
                                            continue;
                                        }
                                    } else {
                                        continue;
                                    }
                                } else if ("周度".equals(priceFrequencyName)) {
                                    if (!date.equals(dayModel.getExhDate())) {
                                        continue;
                                    }
                                } else if ("月度".equals(priceFrequencyName)) {
                                    // 月度 compares against the middle dash part, the same cut that
                                    // built the category, so a row date without a dash throws
                                    // ArrayIndexOutOfBoundsException here.
                                    if (!date.equals(dayModel.getExhDate().split("-")[1])) {
                                        continue;
                                    }
                                } else if ("季度".equals(priceFrequencyName)) {
                                    if (!date.equals(dayModel.getExhDate())) {
                                        continue;
                                    }
                                }
                                setModel = dayModel;
                                break;
                            }
                            sortList.add(setModel);
                        }
                        treeMap.put(key, sortList);
                    }

                    // The unit is taken from the first priced row that has one, walking series in
                    // key order.
                    String unit = "";
                    for (Map.Entry<String, List<VarietyDataPriceCompareModel>> entry : treeMap.entrySet()) {
                        List<Double> values = new ArrayList<>();
                        for (VarietyDataPriceCompareModel model : entry.getValue()) {
                            // A null price keeps its slot as null, so every series stays aligned
                            // with catList.
                            if (model.getMainPrice() != null) {
                                values.add(model.getMainPrice());
                                if (StringUtils.isEmpty(unit) && !StringUtils.isEmpty(model.getDataUnit())) {
                                    unit = model.getDataUnit();
                                }
                            } else {
                                values.add(null);
                            }
                        }
                        dataList.add(values);
                        AASeriesElement seriesElement = new AASeriesElement()
                                .type("line")
                                .name(entry.getKey())
                                .lineWidth(1f)
                                .marker(new AAMarker()
                                        .radius(0f)
                                        .symbol("circle"))
                                .yAxis(0)
                                .data(values.toArray(new Double[values.size()]));
                        seriesElementList.add(seriesElement);
                    }

                    AAXAxis aaxAxis = new AAXAxis()
                            .visible(true)
                            .labels(new AALabels()
                                    .padding(1f)
                                    .rotation(-30)
                                    .style(new AAStyle()
                                            .fontSize(6f)
                                    ))
                            .categories(catList.toArray(new String[catList.size()]));
                    AAYAxis aaYAxis = new AAYAxis()
                            .title(new AATitle()
                                    .text(""))
                            .labels(new AALabels()
                                    .x(-5f)
                                    .style(new AAStyle()
                                            .fontSize(9f)
                                    ))
                            .visible(true)
                            .lineWidth(1f);
                    AATooltip aaTooltip = new AATooltip()
                            .enabled(true)
                            .shared(true)
                            .useHTML(true)
                            .formatter("function() {\n" +
                                    "        let wholeContentStr = '<span style=\\\"' + 'color:#999999; font-size:9px\\\"' + '>' + this.x + '</span><br/>';\n" +
                                    "        let length = this.points.length;\n" +
                                    "        for (let i = 0; i < length; i++) {\n" +
                                    "            let spanStyleStartStr1 = '<span style=\\\"' + 'font-weight:bold; color:#D23023; font-size:12px\\\"' +  '>';\n" +
                                    "            let spanStyleStartStr2 = '<span style=\\\"' + 'color:#121212; font-size:12px\\\"' +  '>';\n" +
                                    "            let spanStyleEndStr = '</span><br/>';\n" +
                                    "            let thisPoint = this.points[i];\n" +
                                    "            let yValue = thisPoint.y;\n" +
                                    "            let spanStyleStartStr = '<span style=\\\"' + 'color:'+ thisPoint.color + '; font-size:11px\\\"' + '>●</span> ';\n" +
                                    "            let array = thisPoint.series.name.split('<br/>');\n" +
                                    "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + '" + unit + "'"
                                    + "+ '<br/>';\n" +
                                    "         }\n" +
                                    "        return wholeContentStr;\n" +
                                    "    }");
                    AAChartModel aaChartModel = new AAChartModel()
                            .zoomType("xy");
                    AAOptions aaOptions = aaChartModel.aa_toAAOptions()
                            .title(new AATitle().text(""))
                            .legend(new AALegend()
                                    .enabled(true)
                                    .align("center")
                                    .verticalAlign("bottom")
                                    .layout("horizontal")
                                    .itemStyle(new AAItemStyle()
                                            .fontSize(8f)
                                    ))
                            .xAxis(aaxAxis)
                            .yAxis(aaYAxis)
                            .tooltip(aaTooltip)
                            .plotOptions(new AAPlotOptions()
                                    .series(new AASeries()
                                            .connectNulls(true)
                                            .animation(new AAAnimation()
                                                    .duration(0)
                                                    .easing("easeInCirc")
                                            ))
                                    .column(new AAColumn()
                                            .grouping(true)
                                            .borderWidth(0.5f)
                                            .borderRadius(0f)
                                    ))
                            .colors(VarietyDataDetailActivity.CURVE_COLORS)
                            .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));
                    chartPrice.aa_drawChartWithChartOptions(aaOptions);
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void getPricePrediction(List<VarietyPricePredictionModel> result) {
        // When Tools.isEmpty reports no rows, nothing is drawn and the slider keeps its old state.
        if (!Tools.isEmpty(result)) {
            List<String> catList = new ArrayList<>();
            List<Double> dataList = new ArrayList<>();
            String prodName = "";
            String unit = "";
            for (int i = 0; i < result.size(); i++) {
                VarietyPricePredictionModel model = result.get(i);
                // One point per row, in response order. Each row's exhDate is used as its axis
                // label without any trimming.
                catList.add(model.getExhDate());
                dataList.add(Double.valueOf(model.getMainPrice()));
                // The series name and the tooltip unit come from the first row that provides them.
                if (StringUtils.isEmpty(prodName)) {
                    prodName = model.getBreedName();
                }
                if (StringUtils.isEmpty(unit)) {
                    unit = model.getDataUnit();
                }
            }
            List<AASeriesElement> seriesElementList = new ArrayList<>();
            AASeriesElement seriesElement = new AASeriesElement()
                    .type("line")
                    .name(prodName)
                    .lineWidth(1f)
                    .marker(new AAMarker()
                            .radius(0f)
                            .symbol("circle"))
                    .yAxis(0)
                    .data(dataList.toArray(new Double[dataList.size()]));
            seriesElementList.add(seriesElement);
            AAXAxis aaxAxis = new AAXAxis()
                    .visible(true)
                    .labels(new AALabels()
                            .padding(1f)
                            .rotation(-30)
                            .style(new AAStyle()
                                    .fontSize(6f)
                            ))
                    .categories(catList.toArray(new String[catList.size()]));
            AAYAxis aaYAxis = new AAYAxis()
                    .title(new AATitle()
                            .text(""))
                    .labels(new AALabels()
                            .x(-5f)
                            .style(new AAStyle()
                                    .fontSize(9f)
                            ))
                    .visible(true)
                    .lineWidth(1f);
            AATooltip aaTooltip = new AATooltip()
                    .enabled(true)
                    .shared(true)
                    .useHTML(true)
                    .formatter("function() {\n" +
                            "        let wholeContentStr = '<span style=\\\"' + 'color:#999999; font-size:9px\\\"' + '>' + this.x + '</span><br/>';\n" +
                            "        let length = this.points.length;\n" +
                            "        for (let i = 0; i < length; i++) {\n" +
                            "            let spanStyleStartStr1 = '<span style=\\\"' + 'font-weight:bold; color:#D23023; font-size:12px\\\"' +  '>';\n" +
                            "            let spanStyleStartStr2 = '<span style=\\\"' + 'color:#121212; font-size:12px\\\"' +  '>';\n" +
                            "            let spanStyleEndStr = '</span><br/>';\n" +
                            "            let thisPoint = this.points[i];\n" +
                            "            let yValue = thisPoint.y;\n" +
                            "            let spanStyleStartStr = '<span style=\\\"' + 'color:'+ thisPoint.color + '; font-size:11px\\\"' + '>●</span> ';\n" +
                            "            let array = thisPoint.series.name.split('<br/>');\n" +
                            "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + '" + unit + "'"
                            + " + '<br/>';\n" +
                            "         }\n" +
                            "        return wholeContentStr;\n" +
                            "    }");
            AAChartModel aaChartModel = new AAChartModel()
                    .zoomType("xy");
            AAOptions aaOptions = aaChartModel.aa_toAAOptions()
                    .title(new AATitle().text(""))
                    .legend(new AALegend()
                            .enabled(true)
                            .align("center")
                            .verticalAlign("bottom")
                            .layout("horizontal")
                            .itemStyle(new AAItemStyle()
                                    .fontSize(8f)
                            ))
                    .xAxis(aaxAxis)
                    .yAxis(aaYAxis)
                    .tooltip(aaTooltip)
                    .plotOptions(new AAPlotOptions()
                            .series(new AASeries()
                                    .connectNulls(true)
                                    .animation(new AAAnimation()
                                            .duration(0)
                                            .easing("easeInCirc")
                                    ))
                            .column(new AAColumn()
                                    .grouping(true)
                                    .borderWidth(0.5f)
                                    .borderRadius(0f)
                            ))
                    .colors(VarietyDataDetailActivity.CURVE_COLORS)
                    .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));
            chartPricePred.aa_drawChartWithChartOptions(aaOptions);
            // 数据轴
            dssbPricePred.setVisibility(View.VISIBLE);
            dssbPricePred.setHintData(catList);
            dssbPricePred.setBigValue(catList.size());
            dssbPricePred.setOnRangeListener(new DoubleSlideSeekBarNew.onRangeListener() {
                @Override
                public void onRange(float leftValue, float rightValue) {
                    if (catList.size() < rightValue) {
                        return;
                    }
                    if (catList.isEmpty()) {
                        return;
                    }
                    if (leftValue < 0) {
                        return;
                    }
                    List copyCatList = catList.subList((int) leftValue, (int) rightValue);
                    List<String> tempDataList = new ArrayList<>(copyCatList);
                    // The forecast has a single series, so the slice always goes into element 0.
                    List<Double> copyDataList = dataList.subList((int) leftValue, (int) rightValue);
                    Object[] data = new Object[copyDataList.size()];
                    for (int j = 0; j < copyDataList.size(); j++) {
                        if (copyDataList.get(j) == null) {
                            data[j] = null;
                        } else {
                            data[j] = copyDataList.get(j);
                        }
                    }
                    seriesElementList.get(0).data(data);
                    aaxAxis.categories(tempDataList.toArray(new String[tempDataList.size()]));
                    aaOptions.xAxis(aaxAxis)
                            .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));
                    chartPricePred.aa_drawChartWithChartOptions(aaOptions);
                }
            });
        }
    }

    @Override
    public void getInventory(Object json) {
        if (json != null) {
            try {
                JSONObject jsonObj = new JSONObject(new Gson().toJson(json));
                if (jsonObj.length() > 0) {
                    List<String> catList = new ArrayList<>();
                    List<List<Double>> dataList = new ArrayList<>();
                    List<AASeriesElement> seriesElementList = new ArrayList<>();

                    List<String> dataColumnList = new ArrayList<>();
                    List<String> columnList = new ArrayList<>();
                    // Only the quantity and mainstream-price columns are drawn. Quantity goes on
                    // the left axis and price on the right one.
                    columnList.add("库存数量");
                    columnList.add("主流价格");
                    JSONArray colArray = jsonObj.getJSONArray("column");
                    for (int i = 0; i < colArray.length(); i++) {
                        if (columnList.contains(colArray.getString(i))) {
                            dataColumnList.add(colArray.getString(i));
                        }
                    }

                    String stockUnit = "";
                    String mpUnit = "";
                    AAXAxis aaxAxis = null;
                    Iterator iterator = jsonObj.getJSONObject("data").keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        JSONArray dataArray = jsonObj.getJSONObject("data").getJSONArray(key);
                        List<VarietyDataItemModel> dataModels = new Gson().fromJson(dataArray.toString(), new TypeToken<List<VarietyDataItemModel>>() {
                        }.getType());
                        // The TreeSet reorders the rows by the model's compareTo and drops rows it
                        // treats as equal. The list is then refilled in that order.
                        TreeSet treeSet = new TreeSet(dataModels);
                        dataModels.clear();
                        dataModels.addAll(treeSet);
                        List<Double> values = new ArrayList<>();
                        // The unit entries are read before the column filter, since they are not
                        // drawn. Only their first row's value is used.
                        if ("库存单位".equals(key)) {
                            for (VarietyDataItemModel model : dataModels) {
                                stockUnit = model.getValue();
                                break;
                            }
                        } else if ("主流价格单位".equals(key)) {
                            for (VarietyDataItemModel model : dataModels) {
                                mpUnit = model.getValue();
                                break;
                            }
                        }
                        if (!dataColumnList.contains(key)) {
                            continue;
                        }
                        for (VarietyDataItemModel model : dataModels) {
                            if (aaxAxis == null) {
                                catList.add(model.getName());
                            }
                            if (model.getValue() != null) {
                                // Values arrive as text. A non-numeric one throws
                                // NumberFormatException, which the catch below only prints, so the
                                // chart is not drawn.
                                values.add(Double.valueOf(Double.parseDouble(model.getValue())));
                            } else {
                                values.add(null);
                            }
                        }
                        if (!Tools.isEmpty(values)) {
                            // Axis index 0 is the left quantity axis. Every other drawn column, in
                            // practice 主流价格, goes to axis 1 on the right.
                            int index = 1;
                            if ("库存数量".equals(key)) {
                                index = 0;
                            }
                            AASeriesElement seriesElement = new AASeriesElement()
                                    .type("line")
                                    .name(key)
                                    .lineWidth(1f)
                                    .marker(new AAMarker()
                                            .radius(0f)
                                            .symbol("circle"))
                                    .yAxis(index)
                                    .data(values.toArray(new Double[values.size()]));
                            seriesElementList.add(seriesElement);
                            dataList.add(values);
                        }
                        if (aaxAxis == null) {
                            aaxAxis = new AAXAxis()
                                    .visible(true)
                                    .labels(new AALabels()
                                            .padding(1f)
                                            .rotation(-30)
                                            .style(new AAStyle()
                                                    .fontSize(6f)
                                            ))
                                    .categories(catList.toArray(new String[catList.size()]));
                        }
                    }
                    AAYAxis aaYAxis1 = new AAYAxis()
                            .title(new AATitle()
                                    .text(""))
                            .labels(new AALabels()
                                    .x(-5f)
                                    .style(new AAStyle()
                                            .fontSize(9f)
                                    ))
                            .visible(true)
                            .lineWidth(1f);
                    AAYAxis aaYAxis2 = new AAYAxis()
                            .title(new AATitle()
                                    .text(""))
                            .visible(true)
                            .tickWidth(0.5f)
                            .tickLength(3f)
                            .tickAmount(5)
                            .lineWidth(1f)
                            .labels(new AALabels()
                                    .style(new AAStyle()
                                            .fontSize(9f)
                                    )
                                    .x(5f)
                                    .enabled(true))
                            .opposite(true);

                    // The tooltip picks its unit by series name: 库存数量 shows stockUnit, and every
                    // other series shows mpUnit.
                    AATooltip aaTooltip = new AATooltip()
                            .enabled(true)
                            .shared(true)
                            .useHTML(true)
                            .formatter("function() {\n" +
                                    "        let wholeContentStr = '<span style=\\\"' + 'color:#999999; font-size:9px\\\"' + '>' + this.x + '</span><br/>';\n" +
                                    "        let length = this.points.length;\n" +
                                    "        for (let i = 0; i < length; i++) {\n" +
                                    "            let spanStyleStartStr1 = '<span style=\\\"' + 'font-weight:bold; color:#D23023; font-size:12px\\\"' +  '>';\n" +
                                    "            let spanStyleStartStr2 = '<span style=\\\"' + 'color:#121212; font-size:12px\\\"' +  '>';\n" +
                                    "            let spanStyleEndStr = '</span><br/>';\n" +
                                    "            let thisPoint = this.points[i];\n" +
                                    "            let yValue = thisPoint.y;\n" +
                                    "            let spanStyleStartStr = '<span style=\\\"' + 'color:'+ thisPoint.color + '; font-size:11px\\\"' + '>●</span> ';\n" +
                                    "            let array = thisPoint.series.name.split('<br/>');\n" +
                                    "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + (array[0] === '库存数量' ? '" + stockUnit + "' : " +
                                    "'" + mpUnit + "'" +
                                    ") + '<br/>';\n" +
                                    "         }\n" +
                                    "        return wholeContentStr;\n" +
                                    "    }");
                    AAChartModel aaChartModel = new AAChartModel().zoomType("xy");
                    AAOptions aaOptions = aaChartModel.aa_toAAOptions()
                            .title(new AATitle().text(""))
                            .legend(new AALegend()
                                    .enabled(true)
                                    .align("center")
                                    .verticalAlign("bottom")
                                    .layout("horizontal")
                                    .itemStyle(new AAItemStyle().fontSize(8f))
                            )
                            .xAxis(aaxAxis)
                            .yAxisArray(new AAYAxis[]{aaYAxis1, aaYAxis2})
                            .tooltip(aaTooltip)
                            .plotOptions(new AAPlotOptions()
                                    .series(new AASeries()
                                            .connectNulls(true)
                                            .animation(new AAAnimation()
                                                    .duration(0)
                                                    .easing("easeInCirc")
                                            ))
                                    .column(new AAColumn()
                                            .grouping(true)
                                            .borderWidth(0.5f)
                                            .borderRadius(0f)
                                    )
                            )
                            .colors(VarietyDataDetailActivity.CURVE_COLORS)
                            .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));
                    chartInventory.aa_drawChartWithChartOptions(aaOptions);
                    // 数据轴
                    dssbInventory.setVisibility(View.VISIBLE);
                    dssbInventory.setHintData(catList);
                    dssbInventory.setBigValue(catList.size());
                    AAXAxis finalAaxAxis = aaxAxis;
                    dssbInventory.setOnRangeListener(new DoubleSlideSeekBarNew.onRangeListener() {
                        @Override
                        public void onRange(float leftValue, float rightValue) {
                            if (catList.size() < rightValue) {
                                return;
                            }
                            if (catList.isEmpty()) {
                                return;
                            }
                            if (leftValue < 0) {
                                return;
                            }
                            List copyCatList = catList.subList((int) leftValue, (int) rightValue);
                            List<String> tempDataList = new ArrayList<>(copyCatList);
                            for (int i = 0; i < dataList.size(); i++) {
                                List<Double> copyDataList = dataList.get(i).subList((int) leftValue, (int) rightValue);
                                Object[] data = new Object[copyDataList.size()];
                                for (int j = 0; j < copyDataList.size(); j++) {
                                    if (copyDataList.get(j) == null) {
                                        data[j] = null;
                                    } else {
                                        data[j] = copyDataList.get(j);
                                    }
                                }
                                seriesElementList.get(i).data(data);
                            }
                            finalAaxAxis.categories(tempDataList.toArray(new String[tempDataList.size()]));
                            aaOptions.xAxis(finalAaxAxis)
                                    .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));
                            chartInventory.aa_drawChartWithChartOptions(aaOptions);
                        }
                    });
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            } catch (NumberFormatException e) {
                // A bad number stops the method after parsing, and neither the chart nor the
                // slider is updated.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getSupplyTrend(Object json) {
        if (json != null) {
            try {
                JSONObject jsonObj = new JSONObject(new Gson().toJson(json));
                if (jsonObj.length() > 0) {
                    List<String> catList = new ArrayList<>();
                    List<List<Double>> dataList = new ArrayList<>();
                    List<AASeriesElement> seriesElementList = new ArrayList<>();

                    List<String> dataColumnList = new ArrayList<>();
                    JSONArray colArray = jsonObj.getJSONArray("column");
                    // Columns come from the labels saved for the supply_trend chip. With none
                    // saved, every data key is skipped by the filter below.
                    if (!Tools.isEmpty(supplyTrendColumns)) {
                        for (int i = 0; i < colArray.length(); i++) {
                            if (supplyTrendColumns.contains(colArray.getString(i))) {
                                dataColumnList.add(colArray.getString(i));
                            }
                        }
                    }

                    String unit = "";
                    AAXAxis aaxAxis = null;
                    Iterator iterator = jsonObj.getJSONObject("data").keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        JSONArray dataArray = jsonObj.getJSONObject("data").getJSONArray(key);
                        List<Double> values = new ArrayList<>();
                        // The output-unit entry is read before the column filter, and only its
                        // first value is used in the tooltip.
                        if ("产量单位".equals(key)) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject itemObj = dataArray.getJSONObject(i);
                                if (itemObj.has("value")) {
                                    unit = itemObj.getString("value");
                                    break;
                                }
                            }
                        }
                        if (!dataColumnList.contains(key)) {
                            continue;
                        }
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject itemObj = dataArray.getJSONObject(i);
                            if (aaxAxis == null) {
                                if (itemObj.has("name") && !StringUtils.isEmpty(itemObj.getString("name")) && itemObj.getString("name").contains(" ")) {
                                    catList.add(itemObj.getString("name").split(" ")[0]);
                                }
                            }
                            if (itemObj.has("value")) {
                                values.add(itemObj.getDouble("value"));
                            } else {
                                values.add(null);
                            }
                        }
                        if (!Tools.isEmpty(values)) {
                            // 产能 and 产量 are drawn as columns on the left axis, and every other
                            // selected column is a line on the right-hand percent axis.
                            String type = "line";
                            if ("产能".equals(key) || "产量".equals(key)) {
                                type = "column";
                            }
                            int index = 0;
                            if (!"产能".equals(key) && !"产量".equals(key)) {
                                index = 1;
                            }
                            AASeriesElement seriesElement = new AASeriesElement()
                                    .type(type)
                                    .name(key)
                                    .lineWidth(1f)
                                    .yAxis(index)
                                    .marker(new AAMarker()
                                            .radius(0f)
                                            .symbol("circle"))
                                    .data(values.toArray(new Double[values.size()]));
                            seriesElementList.add(seriesElement);
                            dataList.add(values);
                        }
                        if (aaxAxis == null) {
                            aaxAxis = new AAXAxis()
                                    .visible(true)
                                    .labels(new AALabels()
                                            .padding(1f)
                                            .rotation(-30)
                                            .style(new AAStyle()
                                                    .fontSize(6f)
                                            ))
                                    .categories(catList.toArray(new String[catList.size()]));
                        }
                    }
                    AAYAxis aaYAxis1 = new AAYAxis()
                            .title(new AATitle()
                                    .text(""))
                            .labels(new AALabels()
                                    .x(-5f)
                                    .style(new AAStyle()
                                            .fontSize(9f)
                                    ))
                            .visible(true)
                            .lineWidth(1f);
                    AAYAxis aaYAxis2 = new AAYAxis()
                            .title(new AATitle()
                                    .text(""))
                            .visible(true)
                            .tickWidth(0.5f)
                            .tickLength(3f)
                            .tickAmount(5)
                            .lineWidth(1f)
                            .labels(new AALabels()
                                    .style(new AAStyle()
                                            .fontSize(9f)
                                    )
                                    .x(5f)
                                    .enabled(true)
                                    .format("{value}%"))
                            .opposite(true);

                    // Only 产量 shows the 产量单位 unit. Every other series, 产能 included, is shown with
                    // a percent sign.
                    AATooltip aaTooltip = new AATooltip()
                            .enabled(true)
                            .shared(true)
                            .useHTML(true)
                            .formatter("function() {\n" +
                                    "        let wholeContentStr = '<span style=\\\"' + 'color:#999999; font-size:9px\\\"' + '>' + this.x + '</span><br/>';\n" +
                                    "        let length = this.points.length;\n" +
                                    "        for (let i = 0; i < length; i++) {\n" +
                                    "            let spanStyleStartStr1 = '<span style=\\\"' + 'font-weight:bold; color:#D23023; font-size:12px\\\"' +  '>';\n" +
                                    "            let spanStyleStartStr2 = '<span style=\\\"' + 'color:#121212; font-size:12px\\\"' +  '>';\n" +
                                    "            let spanStyleEndStr = '</span><br/>';\n" +
                                    "            let thisPoint = this.points[i];\n" +
                                    "            let yValue = thisPoint.y;\n" +
                                    "            let spanStyleStartStr = '<span style=\\\"' + 'color:'+ thisPoint.color + '; font-size:11px\\\"' + '>●</span> ';\n" +
                                    "            let array = thisPoint.series.name.split('<br/>');\n" +
                                    "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + (array[0] === '产量' ? '" + unit + "' :" +
                                    " '%') + '<br/>';\n" +
                                    "         }\n" +
                                    "        return wholeContentStr;\n" +
                                    "    }");
                    AAChartModel aaChartModel = new AAChartModel().zoomType("xy");
                    AAOptions aaOptions = aaChartModel.aa_toAAOptions()
                            .title(new AATitle().text(""))
                            .legend(new AALegend()
                                    .enabled(true)
                                    .align("center")
                                    .verticalAlign("bottom")
                                    .layout("horizontal")
                                    .itemStyle(new AAItemStyle().fontSize(8f))
                            )
                            .xAxis(aaxAxis)
                            .yAxisArray(new AAYAxis[]{aaYAxis1, aaYAxis2})
                            .tooltip(aaTooltip)
                            .plotOptions(new AAPlotOptions()
                                    .series(new AASeries()
                                            .connectNulls(true)
                                            .animation(new AAAnimation()
                                                    .duration(0)
                                                    .easing("easeInCirc")
                                            ))
                                    .column(new AAColumn()
                                            .grouping(true)
                                            .borderWidth(0.5f)
                                            .borderRadius(0f)
                                    )
                            )
                            .colors(VarietyDataDetailActivity.CURVE_COLORS)
                            .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));
                    chartSupplyTrend.aa_drawChartWithChartOptions(aaOptions);
                    // 数据轴
                    dssbSupplyTrend.setVisibility(View.VISIBLE);
                    dssbSupplyTrend.setHintData(catList);
                    dssbSupplyTrend.setBigValue(catList.size());
                    AAXAxis finalAaxAxis = aaxAxis;
                    dssbSupplyTrend.setOnRangeListener(new DoubleSlideSeekBarNew.onRangeListener() {
                        @Override
                        public void onRange(float leftValue, float rightValue) {
                            if (catList.size() < rightValue) {
                                return;
                            }
                            if (catList.isEmpty()) {
                                return;
                            }
                            if (leftValue < 0) {
                                return;
                            }
                            List copyCatList = catList.subList((int) leftValue, (int) rightValue);
                            List<String> tempDataList = new ArrayList<>(copyCatList);
                            for (int i = 0; i < dataList.size(); i++) {
                                List<Double> copyDataList = dataList.get(i).subList((int) leftValue, (int) rightValue);
                                Object[] data = new Object[copyDataList.size()];
                                for (int j = 0; j < copyDataList.size(); j++) {
                                    if (copyDataList.get(j) == null) {
                                        data[j] = null;
                                    } else {
                                        data[j] = copyDataList.get(j);
                                    }
                                }
                                seriesElementList.get(i).data(data);
                            }
                            finalAaxAxis.categories(tempDataList.toArray(new String[tempDataList.size()]));
                            aaOptions.xAxis(finalAaxAxis)
                                    .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));
                            chartSupplyTrend.aa_drawChartWithChartOptions(aaOptions);
                        }
                    });
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void getDifferentTechProfit(Object json) {
        if (json != null) {
            try {
                JSONObject jsonObj = new JSONObject(new Gson().toJson(json));
                if (jsonObj.length() > 0) {
                    List<String> catList = new ArrayList<>();
                    List<List<Double>> dataList = new ArrayList<>();
                    List<AASeriesElement> seriesElementList = new ArrayList<>();
                    AAXAxis aaxAxis = null;
                    // Each top-level key holds one process's rows, carrying dataDate, profit,
                    // profitUnit and process.
                    Iterator iterator = jsonObj.keys();
                    String unit = "";
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        JSONArray dataArray = jsonObj.getJSONArray(key);
                        List<Double> values = new ArrayList<>();
                        String processName = "";
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject itemObj = dataArray.getJSONObject(i);
                            if (aaxAxis == null) {
                                // Categories come from the first key only: the part of dataDate
                                // before the first space, for rows whose dataDate has one.
                                if (itemObj.has("dataDate") && itemObj.getString("dataDate").contains(" ")) {
                                    catList.add(itemObj.getString("dataDate").split(" ")[0]);
                                }
                            }
                            // Rows without profit add no point, so unlike the other charts a
                            // series can be shorter than catList.
                            if (itemObj.has("profit")) {
                                values.add(itemObj.getDouble("profit"));
                            }
                            if (itemObj.has("profitUnit") && StringUtils.isEmpty(unit)) {
                                unit = itemObj.getString("profitUnit");
                            }
                            if (itemObj.has("process") && StringUtils.isEmpty(processName)) {
                                processName = itemObj.getString("process");
                            }
                        }
                        if (!Tools.isEmpty(values)) {
                            // Points are reversed, so rows r1, r2, r3 plot as r3, r2, r1. catList
                            // is reversed once, for the first key, so labels follow the same
                            // order.
                            Collections.reverse(values);
                            AASeriesElement seriesElement = new AASeriesElement()
                                    .type("line")
                                    .name(processName)
                                    .lineWidth(1f)
                                    .marker(new AAMarker()
                                            .radius(0f)
                                            .symbol("circle"))
                                    .yAxis(0)
                                    .data(values.toArray(new Double[values.size()]));
                            seriesElementList.add(seriesElement);
                            dataList.add(values);
                        }
                        if (aaxAxis == null) {
                            Collections.reverse(catList);
                            aaxAxis = new AAXAxis()
                                    .visible(true)
                                    .labels(new AALabels()
                                            .padding(1f)
                                            .rotation(-30)
                                            .style(new AAStyle()
                                                    .fontSize(6f)
                                            ))
                                    .categories(catList.toArray(new String[catList.size()]));
                        }
                    }
                    AAYAxis aaYAxis = new AAYAxis()
                            .title(new AATitle()
                                    .text(""))
                            .labels(new AALabels()
                                    .x(-5f)
                                    .style(new AAStyle()
                                            .fontSize(9f)
                                    ))
                            .visible(true)
                            .lineWidth(1f);
                    AATooltip aaTooltip = new AATooltip()
                            .enabled(true)
                            .shared(true)
                            .useHTML(true)
                            .formatter("function() {\n" +
                                    "        let wholeContentStr = '<span style=\\\"' + 'color:#999999; font-size:9px\\\"' + '>' + this.x + '</span><br/>';\n" +
                                    "        let length = this.points.length;\n" +
                                    "        for (let i = 0; i < length; i++) {\n" +
                                    "            let spanStyleStartStr1 = '<span style=\\\"' + 'font-weight:bold; color:#D23023; font-size:12px\\\"' +  '>';\n" +
                                    "            let spanStyleStartStr2 = '<span style=\\\"' + 'color:#121212; font-size:12px\\\"' +  '>';\n" +
                                    "            let spanStyleEndStr = '</span><br/>';\n" +
                                    "            let thisPoint = this.points[i];\n" +
                                    "            let yValue = thisPoint.y;\n" +
                                    "            let spanStyleStartStr = '<span style=\\\"' + 'color:'+ thisPoint.color + '; font-size:11px\\\"' + '>●</span> ';\n" +
                                    "            let array = thisPoint.series.name.split('<br/>');\n" +
                                    "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + '" + unit + "'"
                                    + "+ '<br/>';\n" +
                                    "         }\n" +
                                    "        return wholeContentStr;\n" +
                                    "    }");
                    AAChartModel aaChartModel = new AAChartModel()
                            .zoomType("xy");
                    AAOptions aaOptions = aaChartModel.aa_toAAOptions()
                            .title(new AATitle().text(""))
                            .legend(new AALegend()
                                    .enabled(true)
                                    .align("center")
                                    .verticalAlign("bottom")
                                    .layout("horizontal")
                                    .itemStyle(new AAItemStyle()
                                            .fontSize(8f)
                                    ))
                            .xAxis(aaxAxis)
                            .yAxis(aaYAxis)
                            .tooltip(aaTooltip)
                            .plotOptions(new AAPlotOptions()
                                    .series(new AASeries()
                                            .connectNulls(true)
                                            .animation(new AAAnimation()
                                                    .duration(0)
                                                    .easing("easeInCirc")
                                            ))
                                    .column(new AAColumn()
                                            .grouping(true)
                                            .borderWidth(0.5f)
                                            .borderRadius(0f)
                                    ))
                            .colors(VarietyDataDetailActivity.CURVE_COLORS)
                            .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));
                    chartDiffTechProfit.aa_drawChartWithChartOptions(aaOptions);
                    // 数据轴
                    dssbDiffTechProfit.setVisibility(View.VISIBLE);
                    dssbDiffTechProfit.setHintData(catList);
                    dssbDiffTechProfit.setBigValue(catList.size());
                    AAXAxis finalAaxAxis = aaxAxis;
                    dssbDiffTechProfit.setOnRangeListener(new DoubleSlideSeekBarNew.onRangeListener() {
                        @Override
                        public void onRange(float leftValue, float rightValue) {
                            if (catList.size() < rightValue) {
                                return;
                            }
                            if (catList.isEmpty()) {
                                return;
                            }
                            if (leftValue < 0) {
                                return;
                            }
                            List copyCatList = catList.subList((int) leftValue, (int) rightValue);
                            List<String> tempDataList = new ArrayList<>(copyCatList);
                            for (int i = 0; i < dataList.size(); i++) {
                                List<Double> copyDataList = dataList.get(i).subList((int) leftValue, (int) rightValue);
                                Object[] data = new Object[copyDataList.size()];
                                for (int j = 0; j < copyDataList.size(); j++) {
                                    if (copyDataList.get(j) == null) {
                                        data[j] = null;
                                    } else {
                                        data[j] = copyDataList.get(j);
                                    }
                                }
                                seriesElementList.get(i).data(data);
                            }
                            finalAaxAxis.categories(tempDataList.toArray(new String[tempDataList.size()]));
                            aaOptions.xAxis(finalAaxAxis)
                                    .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));
                            chartDiffTechProfit.aa_drawChartWithChartOptions(aaOptions);
                        }
                    });
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void getProductProcess(List<VarietyProductProcessModel> result) {
        if (!Tools.isEmpty(result)) {
            // Only the first three rows are kept. subList is a view of the presenter's list, and
            // the legend adapter later gets these same three rows.
            if (result.size() > 3) {
                // 保留前三条
                result = result.subList(0, 3);
            }
            Object[][] data = new Object[result.size()][];
            for (int i = 0; i < result.size(); i++) {
                VarietyProductProcessModel model = result.get(i);
                // Each slice is a [name, value] pair made from the row's process and capacity.
                data[i] = new Object[]{model.getProcess(), model.getCapacity()};
            }
            AATooltip aaTooltip = new AATooltip().enabled(true)
                    .shared(true)
                    .useHTML(true)
                    .formatter("function () {\n" +
                            "        let colorDot = '<span style=\\\"' + 'color:' + this.point.color + '; font-size:13px\\\"' + '>●</span> ';\n" +
                            "        let tipStr = colorDot + this.point.name + ': ' + this.point.y;\n" +
                            "        return tipStr;\n" +
                            "        }"
                    );
            // Drawn as a donut with a 60% hole. Data labels and the built-in legend are off; the
            // RecyclerView legend lists the slices.
            AAChartModel aaChartModel = new AAChartModel().chartType("pie")
                    .title("")
                    .subtitle("")
                    .dataLabelsEnabled(false)
                    .legendEnabled(false)
                    .colorsTheme(VarietyDataDetailActivity.CURVE_COLORS)
                    .series(new AASeriesElement[]{
                            new AASeriesElement()
                                    .innerSize("60%")
                                    .connectNulls(true)
                                    .allowPointSelect(false)
                                    .data(data)
                    });
            AAOptions aaOptions = aaChartModel.aa_toAAOptions()
                    .tooltip(aaTooltip);
            chartProductProc.aa_drawChartWithChartOptions(aaOptions);
            //  更新图例
            ProductProcLegendAdapter adapter = new ProductProcLegendAdapter();
            // A new adapter is made for each result, so the legend is replaced rather than
            // updated.
            rvProductProcLegend.setLayoutManager(new LinearLayoutManager(mContext));
            rvProductProcLegend.setAdapter(adapter);
            adapter.setNewData(result);
        }
    }

    @Override
    public void getDifferentProcCost(Object json) {
        if (json != null) {
            try {
                JSONObject jsonObj = new JSONObject(new Gson().toJson(json));
                if (jsonObj.length() > 0) {
                    List<String> catList = new ArrayList<>();
                    List<Long> yearList = new ArrayList<>();
                    Map<String, List<Double>> mapList = new HashMap<>();
                    List<AASeriesElement> seriesElementList = new ArrayList<>();
                    String unit = "";
                    Iterator iterator = jsonObj.keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        JSONArray dataArray = jsonObj.getJSONArray(key);
                        // Each top-level key is parsed as a Long for the axis labels. Only
                        // JSONException is caught around this block, so a non-numeric key ends the
                        // method with a NumberFormatException.
                        yearList.add(Long.valueOf(key));
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject itemObj = dataArray.getJSONObject(i);
                            // Costs are grouped by cost-element name. The first cost under a name
                            // starts its list, and later costs under that name are appended in key
                            // iteration order.
                            if (itemObj.has("consElemName") && !StringUtils.isEmpty(itemObj.getString("consElemName"))) {
                                if (mapList.containsKey(itemObj.getString("consElemName"))) {
                                    if (itemObj.has("consElemCost")) {
                                        List<Double> values = mapList.get(itemObj.getString("consElemName"));
                                        if (values == null) {
                                            values = new ArrayList<>();
                                        }
                                        values.add(itemObj.getDouble("consElemCost"));
                                        mapList.put(itemObj.getString("consElemName"), values);
                                    }
                                } else {
                                    if (itemObj.has("consElemCost")) {
                                        List<Double> values = new ArrayList<>();
                                        values.add(itemObj.getDouble("consElemCost"));
                                        mapList.put(itemObj.getString("consElemName"), values);
                                    }
                                }
                            } else {
                                // Rows without a cost-element name are pooled into one series
                                // named series0.
                                if (itemObj.has("consElemCost")) {
                                    List<Double> values = mapList.get("series0");
                                    if (values == null) {
                                        values = new ArrayList<>();
                                    }
                                    values.add(itemObj.getDouble("consElemCost"));
                                    mapList.put("series0", values);
                                }
                            }
                            if (StringUtils.isEmpty(unit) && itemObj.has("costUnit")) {
                                unit = itemObj.getString("costUnit");
                            }
                        }
                    }
                    // Keys are sorted numerically, and each one is turned into an axis label by
                    // DateUtils.formatDate.
                    Collections.sort(yearList);
                    for (Long year : yearList) {
                        catList.add(DateUtils.formatDate(year));
                    }
                    // HashMap iteration order decides the order of the series. The slider listener
                    // walks the same unchanged map, so map entry i and element i stay paired.
                    for (Map.Entry<String, List<Double>> entry : mapList.entrySet()) {
                        List<Double> values = entry.getValue();
                        AASeriesElement seriesElement = new AASeriesElement()
                                .type("column")
                                .name(entry.getKey())
                                .lineWidth(1f)
                                .yAxis(0)
                                .marker(new AAMarker()
                                        .radius(0f)
                                        .symbol("circle"))
                                .data(values.toArray(new Double[values.size()]));
                        seriesElementList.add(seriesElement);
                    }
                    AAXAxis aaxAxis = new AAXAxis()
                            .visible(true)
                            .labels(new AALabels()
                                    .padding(1f)
                                    .rotation(-30)
                                    .style(new AAStyle()
                                            .fontSize(6f)
                                    ))
                            .categories(catList.toArray(new String[catList.size()]));
                    AAYAxis aaYAxis = new AAYAxis()
                            .title(new AATitle()
                                    .text(""))
                            .labels(new AALabels()
                                    .x(-5f)
                                    .style(new AAStyle()
                                            .fontSize(9f)
                                    ))
                            .visible(true)
                            .lineWidth(1f);
                    AATooltip aaTooltip = new AATooltip()
                            .enabled(true)
                            .shared(true)
                            .useHTML(true)
                            .formatter("function() {\n" +
                                    "        let wholeContentStr = '<span style=\\\"' + 'color:#999999; font-size:9px\\\"' + '>' + this.x + '</span><br/>';\n" +
                                    "        let length = this.points.length;\n" +
                                    "        for (let i = 0; i < length; i++) {\n" +
                                    "            let spanStyleStartStr1 = '<span style=\\\"' + 'font-weight:bold; color:#D23023; font-size:12px\\\"' +  '>';\n" +
                                    "            let spanStyleStartStr2 = '<span style=\\\"' + 'color:#121212; font-size:12px\\\"' +  '>';\n" +
                                    "            let spanStyleEndStr = '</span><br/>';\n" +
                                    "            let thisPoint = this.points[i];\n" +
                                    "            let yValue = thisPoint.y;\n" +
                                    "            let spanStyleStartStr = '<span style=\\\"' + 'color:'+ thisPoint.color + '; font-size:11px\\\"' + '>●</span> ';\n" +
                                    "            let array = thisPoint.series.name.split('<br/>');\n" +
                                    "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + '" + unit + "'"
                                    + "+ '<br/>';\n" +
                                    "         }\n" +
                                    "        return wholeContentStr;\n" +
                                    "    }");
                    AAChartModel aaChartModel = new AAChartModel()
                            .zoomType("xy");
                    // stacking "normal" piles the cost elements of one key into a single column,
                    // so the column height is their sum.
                    AAOptions aaOptions = aaChartModel.aa_toAAOptions()
                            .title(new AATitle().text(""))
                            .legend(new AALegend()
                                    .enabled(true)
                                    .align("center")
                                    .verticalAlign("bottom")
                                    .layout("horizontal")
                                    .itemStyle(new AAItemStyle()
                                            .fontSize(8f)
                                    ))
                            .xAxis(aaxAxis)
                            .yAxis(aaYAxis)
                            .tooltip(aaTooltip)
                            .plotOptions(new AAPlotOptions()
                                    .series(new AASeries()
                                            .connectNulls(true)
                                            .animation(new AAAnimation()
                                                    .duration(0)
                                                    .easing("easeInCirc")
                                            ))
                                    .column(new AAColumn()
                                            .grouping(true)
                                            .borderWidth(0.5f)
                                            .borderRadius(0f)
                                            .stacking("normal")
                                    ))
                            .colors(VarietyDataDetailActivity.CURVE_COLORS)
                            .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));
                    chartDiffProcCost.aa_drawChartWithChartOptions(aaOptions);
                    // 数据轴
                    dssbDiffProcCost.setVisibility(View.VISIBLE);
                    dssbDiffProcCost.setHintData(catList);
                    dssbDiffProcCost.setBigValue(catList.size());
                    dssbDiffProcCost.setOnRangeListener(new DoubleSlideSeekBarNew.onRangeListener() {
                        @Override
                        public void onRange(float leftValue, float rightValue) {
                            if (catList.size() < rightValue) {
                                return;
                            }
                            if (catList.isEmpty()) {
                                return;
                            }
                            if (leftValue < 0) {
                                return;
                            }
                            List copyCatList = catList.subList((int) leftValue, (int) rightValue);
                            List<String> tempDataList = new ArrayList<>(copyCatList);
                            // A running index pairs each map entry with the element built from it
                            // in the same iteration order.
                            int i = 0;
                            for (Map.Entry<String, List<Double>> entry : mapList.entrySet()) {
                                List<Double> values = entry.getValue();
                                List<Double> copyDataList = values.subList((int) leftValue, (int) rightValue);
                                Object[] data = new Object[copyDataList.size()];
                                for (int j = 0; j < copyDataList.size(); j++) {
                                    if (copyDataList.get(j) == null) {
                                        data[j] = null;
                                    } else {
                                        data[j] = copyDataList.get(j);
                                    }
                                }
                                seriesElementList.get(i).data(data);
                                i++;
                            }
                            aaxAxis.categories(tempDataList.toArray(new String[tempDataList.size()]));
                            aaOptions.xAxis(aaxAxis)
                                    .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));
                            chartDiffProcCost.aa_drawChartWithChartOptions(aaOptions);
                        }
                    });
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void getCapUtilContChart(Object json) {
        if (json != null) {
            try {
                JSONObject jsonObj = new JSONObject(new Gson().toJson(json));
                if (jsonObj.length() > 0) {
                    List<String> catList = new ArrayList<>();
                    List<List<Double>> dataList = new ArrayList<>();
                    List<AASeriesElement> seriesElementList = new ArrayList<>();
                    // First pass: collect the distinct dataDate parts before the first space from
                    // every series, in first-seen order.
                    Iterator iterator = jsonObj.keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        JSONArray dataArray = jsonObj.getJSONArray(key);
                        List<VarietyDataCapUtilModel> dataModels = new Gson().fromJson(dataArray.toString(), new TypeToken<List<VarietyDataCapUtilModel>>() {
                        }.getType());
                        // The TreeSet reorders rows by the model's compareTo and drops rows it
                        // treats as equal; the second pass repeats this so both passes see the
                        // same rows.
                        TreeSet treeSet = new TreeSet(dataModels);
                        dataModels.clear();
                        dataModels.addAll(treeSet);
                        for (VarietyDataCapUtilModel model : dataModels) {
                            if (!StringUtils.isEmpty(model.getDataDate())) {
                                if (!catList.contains(model.getDataDate().split(" ")[0])) {
                                    catList.add(model.getDataDate().split(" ")[0]);
                                }
                            }
                        }
                    }
                    Iterator iterator1 = jsonObj.keys();
                    while (iterator1.hasNext()) {
                        String key = (String) iterator1.next();
                        JSONArray dataArray = jsonObj.getJSONArray(key);
                        List<VarietyDataCapUtilModel> dataModels = new Gson().fromJson(dataArray.toString(), new TypeToken<List<VarietyDataCapUtilModel>>() {
                        }.getType());
                        TreeSet treeSet = new TreeSet(dataModels);
                        dataModels.clear();
                        dataModels.addAll(treeSet);
                        List<Double> values = new ArrayList<>();
                        String name = "";
                        for (VarietyDataCapUtilModel model : dataModels) {
                            // Every row adds its capacity factor, null included, in sorted row
                            // order. Points are placed by position, not by matching dates to
                            // categories.
                            values.add(model.getCapacityFactor());
                            if (StringUtils.isEmpty(name)) {
                                name = model.getBreedName();
                            }
                        }
                        if (!Tools.isEmpty(values)) {
                            // A series shorter than catList is padded with nulls at its end: with
                            // 5 categories and 3 rows it becomes [v1, v2, v3, null, null].
                            if (values.size() < catList.size()) {
                                for (int i = values.size(); i < catList.size(); i++) {
                                    values.add(null);
                                }
                            }
                            AASeriesElement seriesElement = new AASeriesElement()
                                    .type("line")
                                    .name(name)
                                    .lineWidth(1f)
                                    .marker(new AAMarker()
                                            .radius(0f)
                                            .symbol("circle"))
                                    .yAxis(0)
                                    .data(values.toArray(new Object[values.size()]));
                            seriesElementList.add(seriesElement);
                            dataList.add(values);
                        }
                    }

                    AAXAxis aaxAxis = new AAXAxis()
                            .visible(true)
                            .labels(new AALabels()
                                    .padding(1f)
                                    .rotation(-30)
                                    .style(new AAStyle()
                                            .fontSize(6f)
                                    ))
                            .categories(catList.toArray(new String[catList.size()]));
                    AAYAxis aaYAxis = new AAYAxis()
                            .title(new AATitle()
                                    .text(""))
                            .labels(new AALabels()
                                    .x(-5f)
                                    .style(new AAStyle()
                                            .fontSize(9f)
                                    ))
                            .visible(true)
                            .lineWidth(1f);
                    // Every series is shown with a percent sign, since this chart carries only
                    // capacity factors.
                    AATooltip aaTooltip = new AATooltip()
                            .enabled(true)
                            .shared(true)
                            .useHTML(true)
                            .formatter("function() {\n" +
                                    "        let wholeContentStr = '<span style=\\\"' + 'color:#999999; font-size:9px\\\"' + '>' + this.x + '</span><br/>';\n" +
                                    "        let length = this.points.length;\n" +
                                    "        for (let i = 0; i < length; i++) {\n" +
                                    "            let spanStyleStartStr1 = '<span style=\\\"' + 'font-weight:bold; color:#D23023; font-size:12px\\\"' +  '>';\n" +
                                    "            let spanStyleStartStr2 = '<span style=\\\"' + 'color:#121212; font-size:12px\\\"' +  '>';\n" +
                                    "            let spanStyleEndStr = '</span><br/>';\n" +
                                    "            let thisPoint = this.points[i];\n" +
                                    "            let yValue = thisPoint.y;\n" +
                                    "            let spanStyleStartStr = '<span style=\\\"' + 'color:'+ thisPoint.color + '; font-size:11px\\\"' + '>●</span> ';\n" +
                                    "            let array = thisPoint.series.name.split('<br/>');\n" +
                                    "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + '%' + '<br/>';\n" +
                                    "         }\n" +
                                    "        return wholeContentStr;\n" +
                                    "    }");
                    AAChartModel aaChartModel = new AAChartModel()
                            .zoomType("xy");
                    AAOptions aaOptions = aaChartModel.aa_toAAOptions()
                            .title(new AATitle().text(""))
                            .legend(new AALegend()
                                    .enabled(true)
                                    .align("center")
                                    .verticalAlign("bottom")
                                    .layout("horizontal")
                                    .itemStyle(new AAItemStyle()
                                            .fontSize(8f)
                                    ))
                            .xAxis(aaxAxis)
                            .yAxis(aaYAxis)
                            .tooltip(aaTooltip)
                            .plotOptions(new AAPlotOptions()
                                    .series(new AASeries()
                                            .connectNulls(true)
                                            .animation(new AAAnimation()
                                                    .duration(0)
                                                    .easing("easeInCirc")
                                            ))
                                    .column(new AAColumn()
                                            .grouping(true)
                                            .borderWidth(0.5f)
                                            .borderRadius(0f)
                                    ))
                            .colors(VarietyDataDetailActivity.CURVE_COLORS)
                            .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));
                    chartCapUtil.aa_drawChartWithChartOptions(aaOptions);
                    // 数据轴
                    dssbCapUtil.setVisibility(View.VISIBLE);
                    dssbCapUtil.setHintData(catList);
                    dssbCapUtil.setBigValue(catList.size());
                    dssbCapUtil.setOnRangeListener(new DoubleSlideSeekBarNew.onRangeListener() {
                        @Override
                        public void onRange(float leftValue, float rightValue) {
                            if (catList.size() < rightValue) {
                                return;
                            }
                            if (catList.isEmpty()) {
                                return;
                            }
                            if (leftValue < 0) {
                                return;
                            }
                            List copyCatList = catList.subList((int) leftValue, (int) rightValue);
                            List<String> tempDataList = new ArrayList<>(copyCatList);
                            for (int i = 0; i < dataList.size(); i++) {
                                List<Double> copyDataList = dataList.get(i).subList((int) leftValue, (int) rightValue);
                                Object[] data = new Object[copyDataList.size()];
                                for (int j = 0; j < copyDataList.size(); j++) {
                                    if (copyDataList.get(j) == null) {
                                        data[j] = null;
                                    } else {
                                        data[j] = copyDataList.get(j);
                                    }
                                }
                                seriesElementList.get(i).data(data);
                            }
                            aaxAxis.categories(tempDataList.toArray(new String[tempDataList.size()]));
                            aaOptions.xAxis(aaxAxis)
                                    .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));
                            chartCapUtil.aa_drawChartWithChartOptions(aaOptions);
                        }
                    });
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void getCapUtilCompareChart(Object json) {
        if (json != null) {
            try {
                JSONObject jsonObj = new JSONObject(new Gson().toJson(json));
                if (jsonObj.length() > 0) {
                    List<String> catList = new ArrayList<>();
                    List<List<Double>> dataList = new ArrayList<>();
                    List<AASeriesElement> seriesElementList = new ArrayList<>();
                    Iterator iterator = jsonObj.keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        JSONArray dataArray = jsonObj.getJSONArray(key);
                        List<VarietyDataCapUtilModel> dataModels = new Gson().fromJson(dataArray.toString(), new TypeToken<List<VarietyDataCapUtilModel>>() {
                        }.getType());
                        TreeSet treeSet = new TreeSet(dataModels);
                        dataModels.clear();
                        dataModels.addAll(treeSet);
                        for (VarietyDataCapUtilModel model : dataModels) {
                            if (!StringUtils.isEmpty(model.getDataDate())) {
                                // Only dates with a dash give a category: the middle part plus 月,
                                // so A-B-C becomes B月.
                                if (model.getDataDate().contains("-")) {
                                    String date = model.getDataDate().split("-")[1] + "月";
                                    if (!catList.contains(date)) {
                                        catList.add(date);
                                    }
                                }
                            }
                        }
                    }
                    Iterator iterator1 = jsonObj.keys();
                    while (iterator1.hasNext()) {
                        String key = (String) iterator1.next();
                        JSONArray dataArray = jsonObj.getJSONArray(key);
                        List<VarietyDataCapUtilModel> dataModels = new Gson().fromJson(dataArray.toString(), new TypeToken<List<VarietyDataCapUtilModel>>() {
                        }.getType());
                        TreeSet treeSet = new TreeSet(dataModels);
                        dataModels.clear();
                        dataModels.addAll(treeSet);
                        List<Double> values = new ArrayList<>();
                        for (VarietyDataCapUtilModel model : dataModels) {
                            values.add(model.getCapacityFactor());
                        }
                        // Short series are padded with trailing nulls up to catList.size(), as in
                        // the continuous chart, and each series is named by its top-level key.
                        if (!Tools.isEmpty(values)) {
                            if (values.size() < catList.size()) {
                                for (int i = values.size(); i < catList.size(); i++) {
                                    values.add(null);
                                }
                            }
                            AASeriesElement seriesElement = new AASeriesElement()
                                    .type("line")
                                    .name(key)
                                    .lineWidth(1f)
                                    .marker(new AAMarker()
                                            .radius(0f)
                                            .symbol("circle"))
                                    .yAxis(0)
                                    .data(values.toArray(new Double[values.size()]));
                            seriesElementList.add(seriesElement);
                            dataList.add(values);
                        }
                    }

                    AAXAxis aaxAxis = new AAXAxis()
                            .visible(true)
                            .labels(new AALabels()
                                    .padding(1f)
                                    .rotation(-30)
                                    .style(new AAStyle()
                                            .fontSize(6f)
                                    ))
                            .categories(catList.toArray(new String[catList.size()]));
                    AAYAxis aaYAxis = new AAYAxis()
                            .title(new AATitle()
                                    .text(""))
                            .labels(new AALabels()
                                    .x(-5f)
                                    .style(new AAStyle()
                                            .fontSize(9f)
                                    ))
                            .visible(true)
                            .lineWidth(1f);
                    AATooltip aaTooltip = new AATooltip()
                            .enabled(true)
                            .shared(true)
                            .useHTML(true)
                            .formatter("function() {\n" +
                                    "        let wholeContentStr = '<span style=\\\"' + 'color:#999999; font-size:9px\\\"' + '>' + this.x + '</span><br/>';\n" +
                                    "        let length = this.points.length;\n" +
                                    "        for (let i = 0; i < length; i++) {\n" +
                                    "            let spanStyleStartStr1 = '<span style=\\\"' + 'font-weight:bold; color:#D23023; font-size:12px\\\"' +  '>';\n" +
                                    "            let spanStyleStartStr2 = '<span style=\\\"' + 'color:#121212; font-size:12px\\\"' +  '>';\n" +
                                    "            let spanStyleEndStr = '</span><br/>';\n" +
                                    "            let thisPoint = this.points[i];\n" +
                                    "            let yValue = thisPoint.y;\n" +
                                    "            let spanStyleStartStr = '<span style=\\\"' + 'color:'+ thisPoint.color + '; font-size:11px\\\"' + '>●</span> ';\n" +
                                    "            let array = thisPoint.series.name.split('<br/>');\n" +
                                    "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + '%' + '<br/>';\n" +
                                    "         }\n" +
                                    "        return wholeContentStr;\n" +
                                    "    }");
                    AAChartModel aaChartModel = new AAChartModel()
                            .zoomType("xy");
                    AAOptions aaOptions = aaChartModel.aa_toAAOptions()
                            .title(new AATitle().text(""))
                            .legend(new AALegend()
                                    .enabled(true)
                                    .align("center")
                                    .verticalAlign("bottom")
                                    .layout("horizontal")
                                    .itemStyle(new AAItemStyle()
                                            .fontSize(8f)
                                    ))
                            .xAxis(aaxAxis)
                            .yAxis(aaYAxis)
                            .tooltip(aaTooltip)
                            .plotOptions(new AAPlotOptions()
                                    .series(new AASeries()
                                            .connectNulls(true)
                                            .animation(new AAAnimation()
                                                    .duration(0)
                                                    .easing("easeInCirc")
                                            ))
                                    .column(new AAColumn()
                                            .grouping(true)
                                            .borderWidth(0.5f)
                                            .borderRadius(0f)
                                    ))
                            .colors(VarietyDataDetailActivity.CURVE_COLORS)
                            .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));
                    // Draws on the same chart and slider as getCapUtilContChart, replacing that
                    // method's drawing and range listener.
                    chartCapUtil.aa_drawChartWithChartOptions(aaOptions);
                    // 数据轴
                    dssbCapUtil.setVisibility(View.VISIBLE);
                    dssbCapUtil.setHintData(catList);
                    dssbCapUtil.setBigValue(catList.size());
                    dssbCapUtil.setOnRangeListener(new DoubleSlideSeekBarNew.onRangeListener() {
                        @Override
                        public void onRange(float leftValue, float rightValue) {
                            if (catList.size() < rightValue) {
                                return;
                            }
                            if (catList.isEmpty()) {
                                return;
                            }
                            if (leftValue < 0) {
                                return;
                            }
                            List copyCatList = catList.subList((int) leftValue, (int) rightValue);
                            List<String> tempDataList = new ArrayList<>(copyCatList);
                            for (int i = 0; i < dataList.size(); i++) {
                                List<Double> copyDataList = dataList.get(i).subList((int) leftValue, (int) rightValue);
                                Object[] data = new Object[copyDataList.size()];
                                for (int j = 0; j < copyDataList.size(); j++) {
                                    if (copyDataList.get(j) == null) {
                                        data[j] = null;
                                    } else {
                                        data[j] = copyDataList.get(j);
                                    }
                                }
                                seriesElementList.get(i).data(data);
                            }
                            aaxAxis.categories(tempDataList.toArray(new String[tempDataList.size()]));
                            aaOptions.xAxis(aaxAxis)
                                    .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));
                            chartCapUtil.aa_drawChartWithChartOptions(aaOptions);
                        }
                    });
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void getApparentCons(Object json) {
        if (json != null) {
            try {
                JSONObject jsonObj = new JSONObject(new Gson().toJson(json));
                if (jsonObj.length() > 0) {
                    List<String> catList = new ArrayList<>();
                    List<List<Double>> dataList = new ArrayList<>();
                    List<AASeriesElement> seriesElementList = new ArrayList<>();

                    List<String> dataColumnList = new ArrayList<>();
                    JSONArray colArray = jsonObj.getJSONArray("column");
                    for (int i = 0; i < colArray.length(); i++) {
                        // Three columns can be drawn: the consumption itself, its month-on-month
                        // ratio and the average price.
                        if ("表观消费量".equals(colArray.getString(i)) ||
                                "表观消费量环比(%)".equals(colArray.getString(i)) ||
                                "均价".equals(colArray.getString(i))) {
                            dataColumnList.add(colArray.getString(i));
                        }
                    }

                    String consUnit = "";
                    String priceUnit = "";
                    AAXAxis aaxAxis = null;
                    Iterator iterator = jsonObj.getJSONObject("data").keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        JSONArray dataArray = jsonObj.getJSONObject("data").getJSONArray(key);
                        List<Double> values = new ArrayList<>();
                        // The two unit entries are read before the column filter and used only in
                        // the tooltip.
                        if ("表观消费量单位".equals(key)) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject itemObj = dataArray.getJSONObject(i);
                                if (itemObj.has("value")) {
                                    consUnit = itemObj.getString("value");
                                    break;
                                }
                            }
                        } else if ("价格单位".equals(key)) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject itemObj = dataArray.getJSONObject(i);
                                if (itemObj.has("value")) {
                                    priceUnit = itemObj.getString("value");
                                    break;
                                }
                            }
                        }
                        if (!dataColumnList.contains(key)) {
                            continue;
                        }
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject itemObj = dataArray.getJSONObject(i);
                            if (aaxAxis == null) {
                                if (itemObj.has("name") && !StringUtils.isEmpty(itemObj.getString("name")) && itemObj.getString("name").contains(" ")) {
                                    catList.add(itemObj.getString("name").split(" ")[0]);
                                }
                            }
                            if (itemObj.has("value")) {
                                values.add(itemObj.getDouble("value"));
                            } else {
                                values.add(null);
                            }
                        }
                        if (!Tools.isEmpty(values)) {
                            // 表观消费量 becomes a column on axis 0, 均价 a line on axis 1, and the ratio
                            // column falls through to axis 2, the right-hand percent axis.
                            String type = "line";
                            if ("表观消费量".equals(key)) {
                                type = "column";
                            }
                            int index = 2;
                            if ("表观消费量".equals(key)) {
                                index = 0;
                            } else if ("均价".equals(key)) {
                                index = 1;
                            }
                            AASeriesElement seriesElement = new AASeriesElement()
                                    .type(type)
                                    .name(key)
                                    .lineWidth(1f)
                                    .yAxis(index)
                                    .marker(new AAMarker()
                                            .radius(0f)
                                            .symbol("circle"))
                                    .data(values.toArray(new Double[values.size()]));
                            seriesElementList.add(seriesElement);
                            dataList.add(values);
                        }
                        if (aaxAxis == null) {
                            aaxAxis = new AAXAxis()
                                    .visible(true)
                                    .labels(new AALabels()
                                            .padding(1f)
                                            .rotation(-30)
                                            .style(new AAStyle()
                                                    .fontSize(6f)
                                            ))
                                    .categories(catList.toArray(new String[catList.size()]));
                        }
                    }
                    AAYAxis aaYAxis1 = new AAYAxis()
                            .title(new AATitle()
                                    .text(""))
                            .labels(new AALabels()
                                    .x(-5f)
                                    .style(new AAStyle()
                                            .fontSize(9f)
                                    ))
                            .visible(true)
                            .lineWidth(1f);
                    // Axis 1, used by 均价, has a line width of 0, so only its labels are drawn.
                    AAYAxis aaYAxis2 = new AAYAxis()
                            .title(new AATitle()
                                    .text(""))
                            .labels(new AALabels()
                                    .x(-5f)
                                    .style(new AAStyle()
                                            .fontSize(9f)
                                    ))
                            .visible(true)
                            .lineWidth(0f);
                    AAYAxis aaYAxis3 = new AAYAxis()
                            .title(new AATitle()
                                    .text(""))
                            .visible(true)
                            .tickWidth(0.5f)
                            .tickLength(3f)
                            .lineWidth(1f)
                            .labels(new AALabels()
                                    .style(new AAStyle()
                                            .fontSize(9f)
                                    )
                                    .x(5f)
                                    .enabled(true)
                                    .format("{value}%"))
                            .opposite(true);

                    // The unit is chosen by series name: the consumption unit for 表观消费量, the price
                    // unit for 均价, and a percent sign for anything else.
                    AATooltip aaTooltip = new AATooltip()
                            .enabled(true)
                            .shared(true)
                            .useHTML(true)
                            .formatter("function() {\n" +
                                    "        let wholeContentStr = '<span style=\\\"' + 'color:#999999; font-size:9px\\\"' + '>' + this.x + '</span><br/>';\n" +
                                    "        let length = this.points.length;\n" +
                                    "        for (let i = 0; i < length; i++) {\n" +
                                    "            let spanStyleStartStr1 = '<span style=\\\"' + 'font-weight:bold; color:#D23023; font-size:12px\\\"' +  '>';\n" +
                                    "            let spanStyleStartStr2 = '<span style=\\\"' + 'color:#121212; font-size:12px\\\"' +  '>';\n" +
                                    "            let spanStyleEndStr = '</span><br/>';\n" +
                                    "            let thisPoint = this.points[i];\n" +
                                    "            let yValue = thisPoint.y;\n" +
                                    "            let spanStyleStartStr = '<span style=\\\"' + 'color:'+ thisPoint.color + '; font-size:11px\\\"' + '>●</span> ';\n" +
                                    "            let array = thisPoint.series.name.split('<br/>');\n" +
                                    "            let unit = ''; if (array[0] === '表观消费量'){unit = '" + consUnit + "'}else if (array[0] === '均价'){unit = '" + priceUnit + "'}else{unit = '%'};\n" +
                                    "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + unit + '<br/>';\n" +
                                    "         }\n" +
                                    "        return wholeContentStr;\n" +
                                    "    }");
                    AAChartModel aaChartModel = new AAChartModel().zoomType("xy");
                    AAOptions aaOptions = aaChartModel.aa_toAAOptions()
                            .title(new AATitle().text(""))
                            .legend(new AALegend()
                                    .enabled(true)
                                    .align("center")
                                    .verticalAlign("bottom")
                                    .layout("horizontal")
                                    .itemStyle(new AAItemStyle().fontSize(8f))
                            )
                            .xAxis(aaxAxis)
                            .yAxisArray(new AAYAxis[]{aaYAxis1, aaYAxis2, aaYAxis3})
                            .tooltip(aaTooltip)
                            .plotOptions(new AAPlotOptions()
                                    .series(new AASeries()
                                            .connectNulls(true)
                                            .animation(new AAAnimation()
                                                    .duration(0)
                                                    .easing("easeInCirc")
                                            ))
                                    .column(new AAColumn()
                                            .grouping(true)
                                            .borderWidth(0.5f)
                                            .borderRadius(0f)
                                    )
                            )
                            .colors(VarietyDataDetailActivity.CURVE_COLORS)
                            .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));
                    chartApparentCons.aa_drawChartWithChartOptions(aaOptions);
                    // 数据轴
                    dssbApparentCons.setVisibility(View.VISIBLE);
                    dssbApparentCons.setHintData(catList);
                    dssbApparentCons.setBigValue(catList.size());
                    AAXAxis finalAaxAxis = aaxAxis;
                    dssbApparentCons.setOnRangeListener(new DoubleSlideSeekBarNew.onRangeListener() {
                        @Override
                        public void onRange(float leftValue, float rightValue) {
                            if (catList.size() < rightValue) {
                                return;
                            }
                            if (catList.isEmpty()) {
                                return;
                            }
                            if (leftValue < 0) {
                                return;
                            }
                            List copyCatList = catList.subList((int) leftValue, (int) rightValue);
                            List<String> tempDataList = new ArrayList<>(copyCatList);
                            for (int i = 0; i < dataList.size(); i++) {
                                List<Double> copyDataList = dataList.get(i).subList((int) leftValue, (int) rightValue);
                                Object[] data = new Object[copyDataList.size()];
                                for (int j = 0; j < copyDataList.size(); j++) {
                                    if (copyDataList.get(j) == null) {
                                        data[j] = null;
                                    } else {
                                        data[j] = copyDataList.get(j);
                                    }
                                }
                                seriesElementList.get(i).data(data);
                            }
                            finalAaxAxis.categories(tempDataList.toArray(new String[tempDataList.size()]));
                            aaOptions.xAxis(finalAaxAxis)
                                    .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));
                            chartApparentCons.aa_drawChartWithChartOptions(aaOptions);
                        }
                    });
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void getConsumeStructure(List<VarietyConsumptionProportionModel> result) {
        if (!Tools.isEmpty(result)) {
            // This card is revealed here, only when rows arrive, rather than by a show method
            // reading the layout.
            llConsProportion.setVisibility(View.VISIBLE);
            if (result.size() > 3) {
                // 保留前三条
                result = result.subList(0, 3);
            }
            Object[][] data = new Object[result.size()][];
            for (int i = 0; i < result.size(); i++) {
                VarietyConsumptionProportionModel model = result.get(i);
                // Each slice pairs the downstream variety name with its consumption share.
                data[i] = new Object[]{model.getDowBreedName(), model.getConsumeProp()};
            }
            AATooltip aaTooltip = new AATooltip().enabled(true)
                    .shared(true)
                    .useHTML(true)
                    .formatter("function () {\n" +
                            "        let colorDot = '<span style=\\\"' + 'color:' + this.point.color + '; font-size:13px\\\"' + '>●</span> ';\n" +
                            "        let tipStr = colorDot + this.point.name + ': ' + this.point.y;\n" +
                            "        return tipStr;\n" +
                            "        }"
                    );
            AAChartModel aaChartModel = new AAChartModel().chartType("pie")
                    .title("")
                    .subtitle("")
                    .dataLabelsEnabled(false)
                    .legendEnabled(false)
                    .colorsTheme(VarietyDataDetailActivity.CURVE_COLORS)
                    .series(new AASeriesElement[]{
                            new AASeriesElement()
                                    .innerSize("60%")
                                    .connectNulls(true)
                                    .allowPointSelect(false)
                                    .data(data)
                    });
            AAOptions aaOptions = aaChartModel.aa_toAAOptions()
                    .tooltip(aaTooltip);
            chartConsProportion.aa_drawChartWithChartOptions(aaOptions);
            //  更新图例
            ConsProportionLegendAdapter adapter = new ConsProportionLegendAdapter();
            rvConsProportionLegend.setLayoutManager(new LinearLayoutManager(mContext));
            rvConsProportionLegend.setAdapter(adapter);
            adapter.setNewData(result);
        }
    }

    @Override
    public void getImpExpCompareChart(Object json) {
        if (json != null) {
            try {
                JSONObject jsonObj = new JSONObject(new Gson().toJson(json));
                if (jsonObj.length() > 0) {
                    List<String> catList = new ArrayList<>();
                    List<List<Double>> dataList = new ArrayList<>();
                    List<AASeriesElement> seriesElementList = new ArrayList<>();
                    Iterator iterator = jsonObj.keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        JSONArray dataArray = jsonObj.getJSONArray(key);
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject itemObj = dataArray.getJSONObject(i);
                            if (itemObj.has("exhDate")) {
                                String date = "";
                                // Dates with a dash give their middle part as the category; other
                                // dates are used as they are.
                                if (itemObj.getString("exhDate").contains("-")) {
                                    date = itemObj.getString("exhDate").split("-")[1];
                                } else {
                                    date = itemObj.getString("exhDate");
                                }
                                if (!catList.contains(date)) {
                                    catList.add(date);
                                }
                            }
                        }
                    }
                    Iterator iterator1 = jsonObj.keys();
                    String unit = "";
                    while (iterator1.hasNext()) {
                        String key = (String) iterator1.next();
                        JSONArray dataArray = jsonObj.getJSONArray(key);
                        List<Double> values = new ArrayList<>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject itemObj = dataArray.getJSONObject(i);
                            // Only rows with currVolume add a point, in row order, and the unit
                            // comes from the first row that has one.
                            if (itemObj.has("currVolume")) {
                                values.add(itemObj.getDouble("currVolume"));
                            }
                            if (itemObj.has("currVolumeUnit") && StringUtils.isEmpty(unit)) {
                                unit = itemObj.getString("currVolumeUnit");
                            }
                        }
                        if (!Tools.isEmpty(values)) {
                            // A short series is padded with trailing nulls, so every series has
                            // exactly catList.size() points for the slider slices.
                            if (values.size() < catList.size()) {
                                for (int i = values.size(); i < catList.size(); i++) {
                                    values.add(null);
                                }
                            }
                            AASeriesElement seriesElement = new AASeriesElement()
                                    .type("line")
                                    .name(key)
                                    .lineWidth(1f)
                                    .marker(new AAMarker()
                                            .radius(0f)
                                            .symbol("circle"))
                                    .yAxis(0)
                                    .data(values.toArray(new Double[values.size()]));
                            seriesElementList.add(seriesElement);
                            dataList.add(values);
                        }
                    }

                    AAXAxis aaxAxis = new AAXAxis()
                            .visible(true)
                            .labels(new AALabels()
                                    .padding(1f)
                                    .rotation(-30)
                                    .style(new AAStyle()
                                            .fontSize(6f)
                                    ))
                            .categories(catList.toArray(new String[catList.size()]));
                    AAYAxis aaYAxis = new AAYAxis()
                            .title(new AATitle()
                                    .text(""))
                            .labels(new AALabels()
                                    .x(-5f)
                                    .style(new AAStyle()
                                            .fontSize(9f)
                                    ))
                            .visible(true)
                            .lineWidth(1f);
                    AATooltip aaTooltip = new AATooltip()
                            .enabled(true)
                            .shared(true)
                            .useHTML(true)
                            .formatter("function() {\n" +
                                    "        let wholeContentStr = '<span style=\\\"' + 'color:#999999; font-size:9px\\\"' + '>' + this.x + '</span><br/>';\n" +
                                    "        let length = this.points.length;\n" +
                                    "        for (let i = 0; i < length; i++) {\n" +
                                    "            let spanStyleStartStr1 = '<span style=\\\"' + 'font-weight:bold; color:#D23023; font-size:12px\\\"' +  '>';\n" +
                                    "            let spanStyleStartStr2 = '<span style=\\\"' + 'color:#121212; font-size:12px\\\"' +  '>';\n" +
                                    "            let spanStyleEndStr = '</span><br/>';\n" +
                                    "            let thisPoint = this.points[i];\n" +
                                    "            let yValue = thisPoint.y;\n" +
                                    "            let spanStyleStartStr = '<span style=\\\"' + 'color:'+ thisPoint.color + '; font-size:11px\\\"' + '>●</span> ';\n" +
                                    "            let array = thisPoint.series.name.split('<br/>');\n" +
                                    "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + '" + unit + "' + '<br/>';\n" +
                                    "         }\n" +
                                    "        return wholeContentStr;\n" +
                                    "    }");
                    AAChartModel aaChartModel = new AAChartModel()
                            .zoomType("xy");
                    AAOptions aaOptions = aaChartModel.aa_toAAOptions()
                            .title(new AATitle().text(""))
                            .legend(new AALegend()
                                    .enabled(true)
                                    .align("center")
                                    .verticalAlign("bottom")
                                    .layout("horizontal")
                                    .itemStyle(new AAItemStyle()
                                            .fontSize(8f)
                                    ))
                            .xAxis(aaxAxis)
                            .yAxis(aaYAxis)
                            .tooltip(aaTooltip)
                            .plotOptions(new AAPlotOptions()
                                    .series(new AASeries()
                                            .connectNulls(true)
                                            .animation(new AAAnimation()
                                                    .duration(0)
                                                    .easing("easeInCirc")
                                            ))
                                    .column(new AAColumn()
                                            .grouping(true)
                                            .borderWidth(0.5f)
                                            .borderRadius(0f)
                                    ))
                            .colors(VarietyDataDetailActivity.CURVE_COLORS)
                            .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));
                    chartImpExpCount.aa_drawChartWithChartOptions(aaOptions);
                    // 数据轴
                    dssbImpExpCount.setVisibility(View.VISIBLE);
                    dssbImpExpCount.setHintData(catList);
                    dssbImpExpCount.setBigValue(catList.size());
                    dssbImpExpCount.setOnRangeListener(new DoubleSlideSeekBarNew.onRangeListener() {
                        @Override
                        public void onRange(float leftValue, float rightValue) {
                            if (catList.size() < rightValue) {
                                return;
                            }
                            if (catList.isEmpty()) {
                                return;
                            }
                            if (leftValue < 0) {
                                return;
                            }
                            List copyCatList = catList.subList((int) leftValue, (int) rightValue);
                            List<String> tempDataList = new ArrayList<>(copyCatList);
                            for (int i = 0; i < dataList.size(); i++) {
                                List<Double> copyDataList = dataList.get(i).subList((int) leftValue, (int) rightValue);
                                Object[] data = new Object[copyDataList.size()];
                                for (int j = 0; j < copyDataList.size(); j++) {
                                    if (copyDataList.get(j) == null) {
                                        data[j] = null;
                                    } else {
                                        data[j] = copyDataList.get(j);
                                    }
                                }
                                seriesElementList.get(i).data(data);
                            }
                            aaxAxis.categories(tempDataList.toArray(new String[tempDataList.size()]));
                            aaOptions.xAxis(aaxAxis)
                                    .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));
                            chartImpExpCount.aa_drawChartWithChartOptions(aaOptions);
                        }
                    });
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Draws the continuous import/export quantity from the "进出口数量" column only. Points without a
     * value are stored as null, so the series stays aligned with the categories.
     */
    @Override
    public void getImpExpConthart(Object json) {
        if (json != null) {
            try {
                JSONObject jsonObj = new JSONObject(new Gson().toJson(json));
                if (jsonObj.length() > 0) {
                    List<String> catList = new ArrayList<>();
                    List<List<Double>> dataList = new ArrayList<>();
                    List<AASeriesElement> seriesElementList = new ArrayList<>();
                    AAXAxis aaxAxis = null;

                    List<String> dataColumnList = new ArrayList<>();
                    JSONArray colArray = jsonObj.getJSONArray("column");
                    for (int i = 0; i < colArray.length(); i++) {
                        // Only the 进出口数量 column is drawn; every other data key is skipped after
                        // the unit check.
                        if ("进出口数量".equals(colArray.getString(i))) {
                            dataColumnList.add(colArray.getString(i));
                        }
                    }

                    String unit = "";
                    Iterator iterator = jsonObj.getJSONObject("data").keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        JSONArray dataArray = jsonObj.getJSONObject("data").getJSONArray(key);
                        List<Double> values = new ArrayList<>();
                        // The quantity unit entry is not drawn; its first value goes into the
                        // tooltip text.
                        if ("进出口数量单位".equals(key)) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject itemObj = dataArray.getJSONObject(i);
                                if (itemObj.has("value")) {
                                    unit = itemObj.getString("value");
                                    break;
                                }
                            }
                        }
                        if (!dataColumnList.contains(key)) {
                            continue;
                        }
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject itemObj = dataArray.getJSONObject(i);
                            if (aaxAxis == null) {
                                if (itemObj.has("name") && !StringUtils.isEmpty(itemObj.getString("name")) && itemObj.getString("name").contains(" ")) {
                                    catList.add(itemObj.getString("name").split(" ")[0]);
                                }
                            }
                            if (itemObj.has("value")) {
                                values.add(itemObj.getDouble("value"));
                            } else {
                                values.add(null);
                            }
                        }
                        if (!Tools.isEmpty(values)) {
                            AASeriesElement seriesElement = new AASeriesElement()
                                    .type("line")
                                    .name(key)
                                    .lineWidth(1f)
                                    .marker(new AAMarker()
                                            .radius(0f)
                                            .symbol("circle"))
                                    .yAxis(0)
                                    .data(values.toArray(new Double[values.size()]));
                            seriesElementList.add(seriesElement);
                            dataList.add(values);
                        }
                        if (aaxAxis == null) {
                            aaxAxis = new AAXAxis()
                                    .visible(true)
                                    .labels(new AALabels()
                                            .padding(1f)
                                            .rotation(-30)
                                            .style(new AAStyle()
                                                    .fontSize(6f)
                                            ))
                                    .categories(catList.toArray(new String[catList.size()]));
                        }
                    }
                    AAYAxis aaYAxis = new AAYAxis()
                            .title(new AATitle()
                                    .text(""))
                            .labels(new AALabels()
                                    .x(-5f)
                                    .style(new AAStyle()
                                            .fontSize(9f)
                                    ))
                            .visible(true)
                            .lineWidth(1f);
                    AATooltip aaTooltip = new AATooltip()
                            .enabled(true)
                            .shared(true)
                            .useHTML(true)
                            .formatter("function() {\n" +
                                    "        let wholeContentStr = '<span style=\\\"' + 'color:#999999; font-size:9px\\\"' + '>' + this.x + '</span><br/>';\n" +
                                    "        let length = this.points.length;\n" +
                                    "        for (let i = 0; i < length; i++) {\n" +
                                    "            let spanStyleStartStr1 = '<span style=\\\"' + 'font-weight:bold; color:#D23023; font-size:12px\\\"' +  '>';\n" +
                                    "            let spanStyleStartStr2 = '<span style=\\\"' + 'color:#121212; font-size:12px\\\"' +  '>';\n" +
                                    "            let spanStyleEndStr = '</span><br/>';\n" +
                                    "            let thisPoint = this.points[i];\n" +
                                    "            let yValue = thisPoint.y;\n" +
                                    "            let spanStyleStartStr = '<span style=\\\"' + 'color:'+ thisPoint.color + '; font-size:11px\\\"' + '>●</span> ';\n" +
                                    "            let array = thisPoint.series.name.split('<br/>');\n" +
                                    "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + '" + unit + "' + '<br/>';\n" +
                                    "         }\n" +
                                    "        return wholeContentStr;\n" +
                                    "    }");
                    AAChartModel aaChartModel = new AAChartModel()
                            .zoomType("xy");
                    AAOptions aaOptions = aaChartModel.aa_toAAOptions()
                            .title(new AATitle().text(""))
                            .legend(new AALegend()
                                    .enabled(true)
                                    .align("center")
                                    .verticalAlign("bottom")
                                    .layout("horizontal")
                                    .itemStyle(new AAItemStyle()
                                            .fontSize(8f)
                                    ))
                            .xAxis(aaxAxis)
                            .yAxis(aaYAxis)
                            .tooltip(aaTooltip)
                            .plotOptions(new AAPlotOptions()
                                    .series(new AASeries()
                                            .connectNulls(true)
                                            .animation(new AAAnimation()
                                                    .duration(0)
                                                    .easing("easeInCirc")
                                            ))
                                    .column(new AAColumn()
                                            .grouping(true)
                                            .borderWidth(0.5f)
                                            .borderRadius(0f)
                                    ))
                            .colors(VarietyDataDetailActivity.CURVE_COLORS)
                            .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));
                    // Draws on the chart and slider it shares with getImpExpCompareChart,
                    // replacing that method's drawing and range listener.
                    chartImpExpCount.aa_drawChartWithChartOptions(aaOptions);
                    // 数据轴
                    dssbImpExpCount.setVisibility(View.VISIBLE);
                    dssbImpExpCount.setHintData(catList);
                    dssbImpExpCount.setBigValue(catList.size());
                    AAXAxis finalAaxAxis = aaxAxis;
                    dssbImpExpCount.setOnRangeListener(new DoubleSlideSeekBarNew.onRangeListener() {
                        @Override
                        public void onRange(float leftValue, float rightValue) {
                            if (catList.size() < rightValue) {
                                return;
                            }
                            if (catList.isEmpty()) {
                                return;
                            }
                            if (leftValue < 0) {
                                return;
                            }
                            List copyCatList = catList.subList((int) leftValue, (int) rightValue);
                            List<String> tempDataList = new ArrayList<>(copyCatList);
                            for (int i = 0; i < dataList.size(); i++) {
                                List<Double> copyDataList = dataList.get(i).subList((int) leftValue, (int) rightValue);
                                Object[] data = new Object[copyDataList.size()];
                                for (int j = 0; j < copyDataList.size(); j++) {
                                    if (copyDataList.get(j) == null) {
                                        data[j] = null;
                                    } else {
                                        data[j] = copyDataList.get(j);
                                    }
                                }
                                seriesElementList.get(i).data(data);
                            }
                            finalAaxAxis.categories(tempDataList.toArray(new String[tempDataList.size()]));
                            aaOptions.xAxis(finalAaxAxis)
                                    .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));
                            chartImpExpCount.aa_drawChartWithChartOptions(aaOptions);
                        }
                    });
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void getImpExpAnalysis(Object json) {
        if (json != null) {
            try {
                JSONObject jsonObj = new JSONObject(new Gson().toJson(json));
                if (jsonObj.length() > 0) {
                    List<String> catList = new ArrayList<>();
                    // Each top-level key gets a list with one slot per category, filled by date
                    // index rather than by row order.
                    Map<String, List<Double>> dataListMap = new HashMap<>();
                    List<AASeriesElement> seriesElementList = new ArrayList<>();
                    Iterator iterator = jsonObj.keys();
                    // First pass: gather the distinct dataDate parts before the first space over
                    // every key.
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        JSONArray dataArray = jsonObj.getJSONArray(key);
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject itemObj = dataArray.getJSONObject(i);
                            if (itemObj.has("dataDate") && !StringUtils.isEmpty(itemObj.getString("dataDate"))) {
                                if (itemObj.getString("dataDate").contains(" ")) {
                                    String date = itemObj.getString("dataDate").split(" ")[0];
                                    if (!catList.contains(date)) {
                                        catList.add(date);
                                    }
                                }
                            }
                        }
                    }
                    Iterator iterator1 = jsonObj.keys();
                    String unit = "";
                    while (iterator1.hasNext()) {
                        String key = (String) iterator1.next();
                        JSONArray dataArray = jsonObj.getJSONArray(key);
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject itemObj = dataArray.getJSONObject(i);
                            if (itemObj.has("dataDate") && !StringUtils.isEmpty(itemObj.getString("dataDate"))) {
                                if (itemObj.getString("dataDate").contains(" ")) {
                                    String date = itemObj.getString("dataDate").split(" ")[0];
                                    if (catList.contains(date)) {
                                        if (itemObj.has("currVolume")) {
                                            // The first use of a key creates catList.size() nulls.
                                            // Each row then writes its volume at its date's index,
                                            // so with categories [d1, d2, d3] a row dated d2 fills
                                            // slot 1.
                                            List<Double> values = dataListMap.get(key);
                                            if (values == null) {
                                                values = new ArrayList<>();
                                                for (String s : catList) {
                                                    values.add(null);
                                                }
                                            }
                                            values.set(catList.indexOf(date), itemObj.getDouble("currVolume"));
                                            dataListMap.put(key, values);
                                        }
                                    } else {
                                        // A key reaching this branch is registered with a list of
                                        // nulls, so it still becomes an empty series.
                                        List<Double> values = dataListMap.get(key);
                                        if (values == null) {
                                            values = new ArrayList<>();
                                            for (String s : catList) {
                                                values.add(null);
                                            }
                                        }
                                        dataListMap.put(key, values);
                                    }
                                }
                            }
                            // The unit is taken from the first row that has one, even a row
                            // without a usable date.
                            if (StringUtils.isEmpty(unit) && itemObj.has("currVolumeUnit")) {
                                unit = itemObj.getString("currVolumeUnit");
                            }
                        }
                    }
                    // Series follow HashMap iteration order. The slider listener walks the same
                    // map, so series i and map entry i stay paired.
                    for (Map.Entry<String, List<Double>> entry : dataListMap.entrySet()) {
                        List<Double> values = entry.getValue();
                        AASeriesElement seriesElement = new AASeriesElement()
                                .type("column")
                                .name(entry.getKey())
                                .lineWidth(1f)
                                .yAxis(0)
                                .marker(new AAMarker()
                                        .radius(0f)
                                        .symbol("circle"))
                                .data(values.toArray(new Double[values.size()]));
                        seriesElementList.add(seriesElement);
                    }
                    AAXAxis aaxAxis = new AAXAxis()
                            .visible(true)
                            .labels(new AALabels()
                                    .padding(1f)
                                    .rotation(-30)
                                    .style(new AAStyle()
                                            .fontSize(6f)
                                    ))
                            .categories(catList.toArray(new String[catList.size()]));
                    AAYAxis aaYAxis = new AAYAxis()
                            .title(new AATitle()
                                    .text(""))
                            .labels(new AALabels()
                                    .x(-5f)
                                    .style(new AAStyle()
                                            .fontSize(9f)
                                    ))
                            .visible(true)
                            .lineWidth(1f);
                    AATooltip aaTooltip = new AATooltip()
                            .enabled(true)
                            .shared(true)
                            .useHTML(true)
                            .formatter("function() {\n" +
                                    "        let wholeContentStr = '<span style=\\\"' + 'color:#999999; font-size:9px\\\"' + '>' + this.x + '</span><br/>';\n" +
                                    "        let length = this.points.length;\n" +
                                    "        for (let i = 0; i < length; i++) {\n" +
                                    "            let spanStyleStartStr1 = '<span style=\\\"' + 'font-weight:bold; color:#D23023; font-size:12px\\\"' +  '>';\n" +
                                    "            let spanStyleStartStr2 = '<span style=\\\"' + 'color:#121212; font-size:12px\\\"' +  '>';\n" +
                                    "            let spanStyleEndStr = '</span><br/>';\n" +
                                    "            let thisPoint = this.points[i];\n" +
                                    "            let yValue = thisPoint.y;\n" +
                                    "            let spanStyleStartStr = '<span style=\\\"' + 'color:'+ thisPoint.color + '; font-size:11px\\\"' + '>●</span> ';\n" +
                                    "            let array = thisPoint.series.name.split('<br/>');\n" +
                                    "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + '" + unit + "' + '<br/>';\n" +
                                    "         }\n" +
                                    "        return wholeContentStr;\n" +
                                    "    }");
                    AAChartModel aaChartModel = new AAChartModel()
                            .zoomType("xy");
                    // Normal stacking piles each key's volume for a date into one column.
                    AAOptions aaOptions = aaChartModel.aa_toAAOptions()
                            .title(new AATitle().text(""))
                            .legend(new AALegend()
                                    .enabled(true)
                                    .align("center")
                                    .verticalAlign("bottom")
                                    .layout("horizontal")
                                    .itemStyle(new AAItemStyle()
                                            .fontSize(8f)
                                    ))
                            .xAxis(aaxAxis)
                            .yAxis(aaYAxis)
                            .tooltip(aaTooltip)
                            .plotOptions(new AAPlotOptions()
                                    .series(new AASeries()
                                            .connectNulls(true)
                                            .animation(new AAAnimation()
                                                    .duration(0)
                                                    .easing("easeInCirc")
                                            ))
                                    .column(new AAColumn()
                                            .grouping(true)
                                            .borderWidth(0.5f)
                                            .borderRadius(0f)
                                            .stacking("normal")
                                    ))
                            .colors(VarietyDataDetailActivity.CURVE_COLORS)
                            .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));
                    chartImpExpAnalysis.aa_drawChartWithChartOptions(aaOptions);
                    // 数据轴
                    dssbImpExpAnalysis.setVisibility(View.VISIBLE);
                    dssbImpExpAnalysis.setHintData(catList);
                    dssbImpExpAnalysis.setBigValue(catList.size());
                    dssbImpExpAnalysis.setOnRangeListener(new DoubleSlideSeekBarNew.onRangeListener() {
                        @Override
                        public void onRange(float leftValue, float rightValue) {
                            if (catList.size() < rightValue) {
                                return;
                            }
                            if (catList.isEmpty()) {
                                return;
                            }
                            if (leftValue < 0) {
                                return;
                            }
                            List copyCatList = catList.subList((int) leftValue, (int) rightValue);
                            List<String> tempDataList = new ArrayList<>(copyCatList);
                            // The index advances in map iteration order, matching the order in
                            // which the elements were built.
                            int i = 0;
                            for (Map.Entry<String, List<Double>> entry : dataListMap.entrySet()) {
                                List<Double> values = entry.getValue();
                                List<Double> copyDataList = values.subList((int) leftValue, (int) rightValue);
                                Object[] data = new Object[copyDataList.size()];
                                for (int j = 0; j < copyDataList.size(); j++) {
                                    if (copyDataList.get(j) == null) {
                                        data[j] = null;
                                    } else {
                                        data[j] = copyDataList.get(j);
                                    }
                                }
                                seriesElementList.get(i).data(data);
                                i++;
                            }
                            aaxAxis.categories(tempDataList.toArray(new String[tempDataList.size()]));
                            aaOptions.xAxis(aaxAxis)
                                    .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));
                            chartImpExpAnalysis.aa_drawChartWithChartOptions(aaOptions);
                        }
                    });
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private void showPricePlate(ComprehensiveAnalysisLayoutModel.PlatesBean platesBean) {
        // Only the first column's nests are read. A layout without them leaves the price card
        // hidden.
        if (Tools.isEmpty(platesBean.getColumns()) || Tools.isEmpty(platesBean.getColumns().get(0).getNests())) {
            return;
        }
        for (ComprehensiveAnalysisLayoutModel.PlatesBean.ColumnsBean.NestsBean nestsBean : platesBean.getColumns().get(0).getNests()) {
            // Only the 现货价格 nest drives this card; the loop ends at it whether or not it has
            // graphics.
            if ("现货价格".equals(nestsBean.getName())) {
                if (!Tools.isEmpty(nestsBean.getGraphics())) {
                    // 价格
                    llPrice.setVisibility(View.VISIBLE);
                    // Tabs come from the first graphic alone, and the list is the layout model's
                    // own list.
                    List<VarietyDataDetailTabsBean> tabsBeans = nestsBean.getGraphics().get(0).getTabs();
                    Iterator<VarietyDataDetailTabsBean> iterator = tabsBeans.iterator();
                    while (iterator.hasNext()) {
                        VarietyDataDetailTabsBean tabsBean = iterator.next();
                        // 河道图 and K线图 tabs are removed from that list in place, so neither the tab
                        // popup nor the default selection sees them.
                        if ("河道图".equals(tabsBean.getName()) || "K线图".equals(tabsBean.getName())) {
                            iterator.remove();
                        }
                    }
                    if (!Tools.isEmpty(tabsBeans)) {
                        // The first remaining tab is marked selected and becomes the default for
                        // this card.
                        tabsBeans.get(0).setSelected(true);
                        llPriceInteractors.removeAllViews();
                        // One inflated chip acts as the tab switcher; its title shows the current
                        // tab name.
                        View filterItemView = LayoutInflater.from(mContext).inflate(R.layout.item_variety_data_detail_filter, null);
                        LinearLayout llFilter = filterItemView.findViewById(R.id.ll_filter);
                        // The switcher chip gets no inner padding, matching the interval chips
                        // that addInteractorFilters builds for this card.
                        llFilter.setPadding(0, 0, 0, 0);
                        FontTextView tvTitle = filterItemView.findViewById(R.id.tv_title);
                        tvTitle.setText(tabsBeans.get(0).getName());
                        llFilter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VarietyDataCurveFilterPopup popup = new VarietyDataCurveFilterPopup(mContext, tabsBeans);
                                popup.setOnItemSelectedListener(new VarietyDataCurveFilterPopup.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(VarietyDataDetailTabsBean tabsBean) {
                                        // A missing tab or one without interactors is ignored,
                                        // leaving the current chips and chart as they are.
                                        if (tabsBean == null || Tools.isEmpty(tabsBean.getInteractors())) {
                                            return;
                                        }
                                        tvTitle.setText(tabsBean.getName());
                                        // The container is cleared and the switcher added back
                                        // first, so the new tab's chips follow it.
                                        llPriceInteractors.removeAllViews();
                                        llPriceInteractors.addView(filterItemView);
                                        // The previous tab's frequency and 均线 values are cleared
                                        // before the new defaults are saved. A value the new tab
                                        // has no chip for would otherwise leak into its request.
                                        priceFrequencyName = null;
                                        avgLineNames = null;
                                        // 处理curveDataSetId
                                        if ("连续图".equals(tabsBean.getName())) {
                                            curveDataSetId = 19;
                                        } else if ("K线图".equals(tabsBean.getName())) {
                                            curveDataSetId = 24;
                                        } else {
                                            curveDataSetId = null;
                                        }
                                        addInteractorFilters(llPriceInteractors, nestsBean.getName(), tabsBean.getInteractors(), true);
                                        // saveCurve true marks this as a request started by the
                                        // user rather than by the layout load.
                                        requestChartData(nestsBean.getName(), true);
                                    }
                                });
                                new XPopup.Builder(mContext)
                                        .atView(llFilter)
                                        .popupPosition(PopupPosition.Bottom)
                                        .popupWidth(ScreenUtils.dpToPx(124f))
                                        .hasShadowBg(false)
                                        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                                        .asCustom(popup)
                                        .show();
                            }
                        });
                        // On the first build the switcher goes in first, and the default tab's
                        // chips are appended after it.
                        llPriceInteractors.addView(filterItemView);
                        if ("连续图".equals(tabsBeans.get(0).getName())) {
                            curveDataSetId = 19;
                        } else if ("K线图".equals(tabsBeans.get(0).getName())) {
                            curveDataSetId = 24;
                        } else {
                            curveDataSetId = null;
                        }
                        addInteractorFilters(llPriceInteractors, nestsBean.getName(), tabsBeans.get(0).getInteractors(), true);
                        // The first request uses saveCurve false, like the other layout-driven
                        // requests.
                        requestChartData(nestsBean.getName(), false);
                    }
                }
                break;
            }
        }
    }

    private void showProfitPlate(ComprehensiveAnalysisLayoutModel.PlatesBean platesBean) {
        if (Tools.isEmpty(platesBean.getColumns()) || Tools.isEmpty(platesBean.getColumns().get(0).getNests())) {
            return;
        }
        // has records whether any profit sub-card was set up, and the profit section is revealed
        // only then.
        boolean has = false;
        for (ComprehensiveAnalysisLayoutModel.PlatesBean.ColumnsBean.NestsBean nestsBean : platesBean.getColumns().get(0).getNests()) {
            // A nest without interactors is skipped and does not count toward has.
            if (Tools.isEmpty(nestsBean.getInteractors())) {
                continue;
            }
            switch (nestsBean.getName()) {
                case "不同工艺装置利润":
                    // 利润
                    llDiffTechProfit.setVisibility(View.VISIBLE);
                    llDiffTechProfitInteractors.removeAllViews();
                    // Each sub-card clears its own chip row, builds chips for its nest and
                    // requests with saveCurve false.
                    addInteractorFilters(llDiffTechProfitInteractors, nestsBean.getName(), nestsBean.getInteractors(), false);
                    requestChartData(nestsBean.getName(), false);
                    break;
                case "生产工艺占比":
                    // 生产工艺占比
                    llProductProc.setVisibility(View.VISIBLE);
                    llProductProcInteractors.removeAllViews();
                    addInteractorFilters(llProductProcInteractors, nestsBean.getName(), nestsBean.getInteractors(), false);
                    requestChartData(nestsBean.getName(), false);
                    break;
                case "不同工艺的成本构成":
                    // 不同工艺的成本构成
                    llDiffProcCost.setVisibility(View.VISIBLE);
                    llDiffProcCostInteractors.removeAllViews();
                    addInteractorFilters(llDiffProcCostInteractors, nestsBean.getName(), nestsBean.getInteractors(), false);
                    requestChartData(nestsBean.getName(), false);
                    break;
                // Unknown nest names continue the loop, skipping the has = true below.
                default:
                    continue;
            }
            has = true;
        }
        if (has) {
            llProfit.setVisibility(View.VISIBLE);
        }
    }

    private void showSupplyPlate(ComprehensiveAnalysisLayoutModel.PlatesBean platesBean) {
        if (Tools.isEmpty(platesBean.getColumns()) || Tools.isEmpty(platesBean.getColumns().get(0).getNests())) {
            return;
        }
        for (ComprehensiveAnalysisLayoutModel.PlatesBean.ColumnsBean.NestsBean nestsBean : platesBean.getColumns().get(0).getNests()) {
            // Only the 供应趋势 nest matters. The loop stops at it even when it has no interactors,
            // and then the supply card stays hidden.
            if ("供应趋势".equals(nestsBean.getName())) {
                if (!Tools.isEmpty(nestsBean.getInteractors())) {
                    // 供应
                    llSupply.setVisibility(View.VISIBLE);
                    llSupplyTrendInteractors.removeAllViews();
                    addInteractorFilters(llSupplyTrendInteractors, nestsBean.getName(), nestsBean.getInteractors(), false);
                    requestChartData(nestsBean.getName(), false);
                }
                break;
            }
        }
    }

    private void showConsMaintPlate(ComprehensiveAnalysisLayoutModel.PlatesBean platesBean) {
        if (Tools.isEmpty(platesBean.getColumns()) || Tools.isEmpty(platesBean.getColumns().get(0).getNests())) {
            return;
        }
        for (ComprehensiveAnalysisLayoutModel.PlatesBean.ColumnsBean.NestsBean nestsBean : platesBean.getColumns().get(0).getNests()) {
            // Only the 产能利用率 nest matters, and tabs are read from its first graphic without any
            // filtering.
            if ("产能利用率".equals(nestsBean.getName())) {
                if (!Tools.isEmpty(nestsBean.getGraphics())) {
                    llConsMaint.setVisibility(View.VISIBLE);
                    List<VarietyDataDetailTabsBean> tabsBeans = nestsBean.getGraphics().get(0).getTabs();
                    if (!Tools.isEmpty(tabsBeans)) {
                        tabsBeans.get(0).setSelected(true);
                        llCapUtilInteractors.removeAllViews();
                        View filterItemView = LayoutInflater.from(mContext).inflate(R.layout.item_variety_data_detail_filter, null);
                        LinearLayout llFilter = filterItemView.findViewById(R.id.ll_filter);
                        FontTextView tvTitle = filterItemView.findViewById(R.id.tv_title);
                        tvTitle.setText(tabsBeans.get(0).getName());
                        llFilter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VarietyDataCurveFilterPopup popup = new VarietyDataCurveFilterPopup(mContext, tabsBeans);
                                popup.setOnItemSelectedListener(new VarietyDataCurveFilterPopup.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(VarietyDataDetailTabsBean tabsBean) {
                                        // A tab without interactors is ignored. Otherwise the
                                        // chips are rebuilt behind the switcher for the new tab.
                                        if (tabsBean == null || Tools.isEmpty(tabsBean.getInteractors())) {
                                            return;
                                        }
                                        tvTitle.setText(tabsBean.getName());
                                        llCapUtilInteractors.removeAllViews();
                                        llCapUtilInteractors.addView(filterItemView);
                                        // Both fields are cleared before the new tab's chips save
                                        // their defaults. requestChartData picks the breedIds
                                        // query only if the new tab saves both values again.
                                        capUtilFrequencyName = null;
                                        capUtilBreedIds = null;
                                        addInteractorFilters(llCapUtilInteractors, nestsBean.getName(), tabsBean.getInteractors(), false);
                                        requestChartData(nestsBean.getName(), true);
                                    }
                                });
                                new XPopup.Builder(mContext)
                                        .atView(llFilter)
                                        .popupPosition(PopupPosition.Bottom)
                                        .popupWidth(ScreenUtils.dpToPx(124f))
                                        .hasShadowBg(false)
                                        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                                        .asCustom(popup)
                                        .show();
                            }
                        });
                        // The switcher goes in first, then the default tab's chips, and the first
                        // request uses saveCurve false.
                        llCapUtilInteractors.addView(filterItemView);
                        addInteractorFilters(llCapUtilInteractors, nestsBean.getName(), tabsBeans.get(0).getInteractors(), false);
                        requestChartData(nestsBean.getName(), false);
                    }
                }
                break;
            }
        }
    }

    private void showInventoryPlate(ComprehensiveAnalysisLayoutModel.PlatesBean platesBean) {
        if (Tools.isEmpty(platesBean.getColumns()) || Tools.isEmpty(platesBean.getColumns().get(0).getNests())) {
            return;
        }
        for (ComprehensiveAnalysisLayoutModel.PlatesBean.ColumnsBean.NestsBean nestsBean : platesBean.getColumns().get(0).getNests()) {
            if ("库存".equals(nestsBean.getName())) {
                // The card is shown only when the 库存 nest has interactors; without chips no
                // request is made.
                if (!Tools.isEmpty(nestsBean.getInteractors())) {
                    llInventory.setVisibility(View.VISIBLE);
                    llInventoryInteractors.removeAllViews();
                    addInteractorFilters(llInventoryInteractors, nestsBean.getName(), nestsBean.getInteractors(), false);
                    requestChartData(nestsBean.getName(), false);
                }
                break;
            }
        }
    }

    private void showDemandPlate(ComprehensiveAnalysisLayoutModel.PlatesBean platesBean) {
        if (Tools.isEmpty(platesBean.getColumns()) || Tools.isEmpty(platesBean.getColumns().get(0).getNests())) {
            return;
        }
        for (ComprehensiveAnalysisLayoutModel.PlatesBean.ColumnsBean.NestsBean nestsBean : platesBean.getColumns().get(0).getNests()) {
            if ("表观消费量".equals(nestsBean.getName())) {
                // The card is shown and requested only when the 表观消费量 nest has interactors.
                if (!Tools.isEmpty(nestsBean.getInteractors())) {
                    // 表观消费量
                    llDemand.setVisibility(View.VISIBLE);
                    llApparentConsInteractors.removeAllViews();
                    addInteractorFilters(llApparentConsInteractors, nestsBean.getName(), nestsBean.getInteractors(), false);
                    requestChartData(nestsBean.getName(), false);
                }
                break;
            }
        }
    }

    private void showImpExpPlate(ComprehensiveAnalysisLayoutModel.PlatesBean platesBean) {
        if (Tools.isEmpty(platesBean.getColumns()) || Tools.isEmpty(platesBean.getColumns().get(0).getNests())) {
            return;
        }
        boolean has = false;
        for (ComprehensiveAnalysisLayoutModel.PlatesBean.ColumnsBean.NestsBean nestsBean : platesBean.getColumns().get(0).getNests()) {
            if ("全国进出口量".equals(nestsBean.getName())) {
                // A 全国进出口量 nest without graphics is skipped and does not count toward has.
                if (Tools.isEmpty(nestsBean.getGraphics())) {
                    continue;
                }
                // Tabs come from the first graphic, but the chips below are built from the nest's
                // own interactors, so switching tabs keeps the current chip selections.
                List<VarietyDataDetailTabsBean> tabsBeans = nestsBean.getGraphics().get(0).getTabs();
                if (!Tools.isEmpty(tabsBeans)) {
                    tabsBeans.get(0).setSelected(true);
                    llImpExpCount.setVisibility(View.VISIBLE);
                    llImpExpCountInteractors.removeAllViews();
                    View filterItemView = LayoutInflater.from(mContext).inflate(R.layout.item_variety_data_detail_filter, null);
                    LinearLayout llFilter = filterItemView.findViewById(R.id.ll_filter);
                    FontTextView tvTitle = filterItemView.findViewById(R.id.tv_title);
                    tvTitle.setText(tabsBeans.get(0).getName());
                    llFilter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VarietyDataCurveFilterPopup popup = new VarietyDataCurveFilterPopup(mContext, tabsBeans);
                            popup.setOnItemSelectedListener(new VarietyDataCurveFilterPopup.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(VarietyDataDetailTabsBean tabsBean) {
                                    // Choosing a tab only changes impExpCountDataSetId and
                                    // re-requests; the chips are not rebuilt.
                                    if (tabsBean == null) {
                                        return;
                                    }
                                    tvTitle.setText(tabsBean.getName());
                                    if ("分年曲线对比".equals(tabsBean.getName())) {
                                        impExpCountDataSetId = 9;
                                    } else if ("连续图".equals(tabsBean.getName())) {
                                        impExpCountDataSetId = 8;
                                    } else {
                                        impExpCountDataSetId = null;
                                    }
                                    requestChartData(nestsBean.getName(), true);
                                }
                            });
                            new XPopup.Builder(mContext)
                                    .atView(llFilter)
                                    .popupPosition(PopupPosition.Bottom)
                                    .popupWidth(ScreenUtils.dpToPx(124f))
                                    .hasShadowBg(false)
                                    .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                                    .asCustom(popup)
                                    .show();
                        }
                    });
                    llImpExpCountInteractors.addView(filterItemView);
                    // Chips follow the switcher in the same row, and their defaults are saved
                    // before the data set id is chosen and the first request sent.
                    addInteractorFilters(llImpExpCountInteractors, nestsBean.getName(), nestsBean.getInteractors(), false);
                    if ("分年曲线对比".equals(tabsBeans.get(0).getName())) {
                        impExpCountDataSetId = 9;
                    } else if ("连续图".equals(tabsBeans.get(0).getName())) {
                        impExpCountDataSetId = 8;
                    } else {
                        impExpCountDataSetId = null;
                    }
                    requestChartData(nestsBean.getName(), false);
                }
                // has is set once the nest has graphics, even if its tab list was empty and no
                // chip was built.
                has = true;
            } else if ("全国进出口流向分析".equals(nestsBean.getName())) {
                // The flow-analysis sub-card is set up only when its nest carries interactors.
                if (!Tools.isEmpty(nestsBean.getInteractors())) {
                    // 进出口流向分析
                    llImpExpAnalysis.setVisibility(View.VISIBLE);
                    llImpExpAnalysisInteractors.removeAllViews();
                    addInteractorFilters(llImpExpAnalysisInteractors, nestsBean.getName(), nestsBean.getInteractors(), false);
                    requestChartData(nestsBean.getName(), false);
                    has = true;
                }
            }
        }

        if (has) {
            llImpExp.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one chip per interactor into addLayout, saves each chip's default through
     * saveFilterSelection and wires its popup. It stops at the first interactor with an empty
     * dictionary, so later interactors get no chip. A selected item with a relation makes this
     * method call itself with that related interactor, appending its chip.
     */
    private void addInteractorFilters(LinearLayout addLayout, String nestsName, List<VarietyDataDetailInteractorsBean> interactorsBeans, boolean interval) {
        for (int i = 0; i < interactorsBeans.size(); i++) {
            VarietyDataDetailInteractorsBean interactorsBean = interactorsBeans.get(i);
            if (Tools.isEmpty(interactorsBean.getListDictData())) {
                break;
            }
            String title = "";
            List<String> titles = new ArrayList<>();
            List<String> defaultValues = new ArrayList<>();
            int defaultIndex = -1;
            // Multi-choice chips take a comma-separated default. With defaultValue "a,b" and
            // dictionary values a, b, c, items a and b are selected, the title is +2 and both
            // values and their labels are saved.
            if (interactorsBean.isMultiple()) {
                defaultValues.addAll(Arrays.asList(interactorsBean.getDefaultValue().split(",")));
                if (!Tools.isEmpty(defaultValues)) {
                    for (VarietyDataDetailInteractorsBean.ListDictDataBean listDictDataBean : interactorsBean.getListDictData()) {
                        if (defaultValues.contains(listDictDataBean.getDictValue())) {
                            listDictDataBean.setSelected(true);
                            // The count is of default values, not of matches: "a,b,x" against a,
                            // b, c gives +3 while only two labels are saved.
                            title = "+" + defaultValues.size();
                            titles.add(listDictDataBean.getDictLabel());
                        } else {
                            listDictDataBean.setSelected(false);
                        }
                    }
                    saveFilterSelection(nestsName, interactorsBean.getInteractorName(), null, defaultValues, titles);
                }
            } else {
                // Single-choice chips select the item equal to the default, save its value and
                // remember its index for the relation step below.
                for (int index = 0; index < interactorsBean.getListDictData().size(); index++) {
                    VarietyDataDetailInteractorsBean.ListDictDataBean listDictDataBean = interactorsBean.getListDictData().get(index);
                    if (interactorsBean.getDefaultValue().equals(listDictDataBean.getDictValue())) {
                        listDictDataBean.setSelected(true);
                        title = listDictDataBean.getDictLabel();
                        saveFilterSelection(nestsName, interactorsBean.getInteractorName(), listDictDataBean.getDictValue(), null, null);
                        defaultIndex = index;
                    } else {
                        listDictDataBean.setSelected(false);
                    }
                }
            }
            // If no default matched, the first dictionary item is selected and saved. For a multi
            // chip it is appended to defaultValues, which still holds the unmatched defaults, and
            // the title is fixed at +1.
            if (StringUtils.isEmpty(title)) {
                interactorsBean.getListDictData().get(0).setSelected(true);
                title = interactorsBean.isMultiple() ? "+1" : interactorsBean.getListDictData().get(0).getDictLabel();
                if (interactorsBean.isMultiple()) {
                    defaultValues.add(interactorsBean.getListDictData().get(0).getDictValue());
                    titles.add(interactorsBean.getListDictData().get(0).getDictLabel());
                    saveFilterSelection(nestsName, interactorsBean.getInteractorName(), null, defaultValues, titles);
                } else {
                    saveFilterSelection(nestsName, interactorsBean.getInteractorName(), interactorsBean.getListDictData().get(0).getDictValue(), null, null);
                }
            }
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_variety_data_detail_filter, null);
            LinearLayout llRoot = itemView.findViewById(R.id.ll_root);
            LinearLayout llFilter = itemView.findViewById(R.id.ll_filter);
            // A chip whose first item has a relation always keeps 16dp on its right, since a
            // related chip may follow it.
            if (interactorsBean.getListDictData().get(0).getRelation() != null) {
                llRoot.setPadding(0, 0, ScreenUtils.dpToPx(16f), 0);
            } else {
                // Otherwise only the last chip loses its right gap: with three interactors the
                // first two get 16dp and the third 0.
                llRoot.setPadding(0, 0, i == (interactorsBeans.size() - 1) ? 0 : ScreenUtils.dpToPx(16f), 0);
            }
            // interval chips have no inner padding; the others get 10dp by 5dp.
            if (interval) {
                llFilter.setPadding(0, 0, 0, 0);
            } else {
                llFilter.setPadding(ScreenUtils.dpToPx(10f), ScreenUtils.dpToPx(5f), ScreenUtils.dpToPx(10f), ScreenUtils.dpToPx(5f));
            }
            FontTextView tvTitle = itemView.findViewById(R.id.tv_title);
            tvTitle.setText(title);
            // Multi-choice chips are shown in the brand colour on a framed background;
            // single-choice chips use the primary text colour on a transparent one.
            tvTitle.setTextColor(interactorsBean.isMultiple() ? ContextCompat.getColor(mContext, R.color.brand_color) : ContextCompat.getColor(mContext, R.color.text_color_primary));
            tvTitle.setBackgroundResource(interactorsBean.isMultiple() ? R.drawable.bg_variety_data_multiple_filter : R.color.transparent);
            if (interactorsBean.isMultiple()) {
                tvTitle.setPadding(ScreenUtils.dpToPx(4f), 0, ScreenUtils.dpToPx(4f), 0);
            } else {
                tvTitle.setPadding(0, 0, 0, 0);
            }
            // One-element array so that the listener, which can only capture final locals, can
            // replace the current selection after each confirm.
            List[] currentDefault = new List[]{defaultValues};
            llFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (interactorsBean.isMultiple()) {
                        // 多选
                        VarietyDataFilterMultiplePopup popup = new VarietyDataFilterMultiplePopup(mContext, interactorsBean.getListDictData(), currentDefault[0]);
                        popup.setOnConfirmClickedListener(new VarietyDataFilterMultiplePopup.OnConfirmClickedListener() {
                            @Override
                            public void onConfirmClicked(List<VarietyDataDetailInteractorsBean.ListDictDataBean> selList) {
                                // The title shows the number of confirmed items. Values and labels
                                // are saved before the request, so the request reads the new
                                // selection.
                                tvTitle.setText("+" + selList.size());
                                List<String> selValue = new ArrayList<>();
                                List<String> selLabel = new ArrayList<>();
                                for (VarietyDataDetailInteractorsBean.ListDictDataBean listDictDataBean : selList) {
                                    selValue.add(listDictDataBean.getDictValue());
                                    selLabel.add(listDictDataBean.getDictLabel());
                                }
                                currentDefault[0] = selValue;
                                saveFilterSelection(nestsName, interactorsBean.getInteractorName(), null, selValue, selLabel);
                                requestChartData(nestsName, true);
                            }
                        });
                        new XPopup.Builder(mContext)
                                .autoOpenSoftInput(false)
                                .autoFocusEditText(false)
                                .moveUpToKeyboard(false)
                                .asCustom(popup).show();
                    } else {
                        // 单选
                        VarietyDataFilterSinglePopWindow popup = new VarietyDataFilterSinglePopWindow(mContext, interactorsBean.getListDictData());
                        popup.setOnItemSelectedListener(new VarietyDataFilterSinglePopWindow.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(VarietyDataDetailInteractorsBean.ListDictDataBean selData) {
                                tvTitle.setText(selData.getDictLabel());
                                // 存在依赖关联
                                if (selData.getRelation() != null) {
                                    if (addLayout.getChildCount() > 0) {
                                        addLayout.removeViewAt(addLayout.getChildCount() - 1);
                                    }
                                    List<VarietyDataDetailInteractorsBean> tempList = new ArrayList<>();
                                    tempList.add(selData.getRelation());
                                    addInteractorFilters(addLayout, nestsName, tempList, false);
                                }
                                // This chip saves after any related chip, so the request below
                                // carries both the new value and the related default.
                                saveFilterSelection(nestsName, interactorsBean.getInteractorName(), selData.getDictValue(), null, null);
                                requestChartData(nestsName, true);
                            }
                        });
                        new XPopup.Builder(mContext)
                                .atView(llFilter)
                                .popupPosition(PopupPosition.Bottom)
                                .popupWidth(ScreenUtils.dpToPx(124f))
                                .hasShadowBg(false)
                                .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                                .asCustom(popup)
                                .show();
                    }
                }
            });
            addLayout.addView(itemView);
            // 只处理第一个的关联数据
            if (i == 0) {
                if (defaultIndex != -1 && interactorsBean.getListDictData().get(defaultIndex).getRelation() != null) {
                    List<VarietyDataDetailInteractorsBean> tempList = new ArrayList<>();
                    tempList.add(interactorsBean.getListDictData().get(defaultIndex).getRelation());
                    addInteractorFilters(addLayout, nestsName, tempList, false);
                }
            }
        }
    }

    /**
     * 保存卡片中选择的筛选参数
     */
    private void saveFilterSelection(String nestsName, String interactorName, String defaultValue, List<String> defaultValues, List<String> defaultTitles) {
        // Unknown card or interactor names are ignored. Single-choice chips pass defaultValue and
        // multi-choice chips pass the lists; each field is overwritten, never merged.
        switch (nestsName) {
            case "表观消费量":
                if ("frequencyName".equals(interactorName)) {
                    apparentConsFrequencyName = defaultValue;
                } else if ("chooseProduct".equals(interactorName)) {
                    apparentConsProduct = defaultValue;
                }
                break;
            case "现货价格":
                if ("frequencyName".equals(interactorName)) {
                    priceFrequencyName = defaultValue;
                } else if ("avg_line".equals(interactorName)) {
                    avgLineNames = defaultValues;
                }
                break;
            case "库存":
                if ("invType".equals(interactorName)) {
                    inventoryType = defaultValue;
                } else if ("frequencyName".equals(interactorName)) {
                    inventoryFrequencyName = defaultValue;
                }
                break;
            case "供应趋势":
                if ("frequencyName".equals(interactorName)) {
                    supplyFrequencyName = defaultValue;
                } else if ("supply_trend".equals(interactorName)) {
                    // Values are sent in the request, while labels filter the response columns in
                    // getSupplyTrend.
                    supplyTrendNames = defaultValues;
                    supplyTrendColumns = defaultTitles;
                }
                break;
            case "不同工艺装置利润":
                if ("frequencyName".equals(interactorName)) {
                    profitFrequencyName = defaultValue;
                } else if ("processIds".equals(interactorName)) {
                    profitProcessIds = defaultValues;
                }
                break;
            case "生产工艺占比":
                if ("year".equals(interactorName)) {
                    year = defaultValue;
                }
                break;
            case "不同工艺的成本构成":
                if ("processIds".equals(interactorName)) {
                    // This processIds chip is single-choice, so costProcessIds holds one value,
                    // sent as a plain string.
                    costProcessIds = defaultValue;
                }
                break;
            case "全国进出口流向分析":
                if ("frequencyName".equals(interactorName)) {
                    impExpAnalysisFrequencyName = defaultValue;
                } else if ("imExType".equals(interactorName)) {
                    impExpAnalysisType = defaultValue;
                }
                break;
            case "产能利用率":
                if ("frequencyName".equals(interactorName)) {
                    capUtilFrequencyName = defaultValue;
                } else if ("upAndDownBreed".equals(interactorName)) {
                    capUtilBreedIds = defaultValues;
                }
                break;
            case "全国进出口量":
                if ("frequencyName".equals(interactorName)) {
                    impExpCountFrequencyName = defaultValue;
                } else if ("imExType".equals(interactorName)) {
                    impExpCountType = defaultValue;
                }
                break;
        }
    }

    /**
     * Builds one card's query from breedId and the fields saved by saveFilterSelection, then sends
     * it through the presenter. Empty fields are mostly left out. Card names without a case send
     * nothing. saveCurve is passed on unchanged: false when the layout loads a card, true after a
     * user change.
     */
    private void requestChartData(String nestsName, boolean saveCurve) {
        try {
            JSONObject param = new JSONObject();
            switch (nestsName) {
                case "表观消费量":
                    JSONObject queryFieldObj = new JSONObject();
                    queryFieldObj.put("breedId", breedId);
                    if (!StringUtils.isEmpty(apparentConsFrequencyName)) {
                        queryFieldObj.put("frequencyName", apparentConsFrequencyName);
                    }
                    if (!StringUtils.isEmpty(apparentConsProduct)) {
                        queryFieldObj.put("chooseProduct", apparentConsProduct);
                    }
                    param.put("queryField", queryFieldObj);
                    // The data set id goes both into the body and to getPriceInfoChart as a
                    // separate argument.
                    param.put("dataSetId", 13);
                    presenter.getPriceInfoChart(param.toString(), 13, saveCurve);
                    break;
                case "现货价格":
                    JSONObject queryFieldObj1 = new JSONObject();
                    queryFieldObj1.put("breedId", breedId);
                    if (!StringUtils.isEmpty(priceFrequencyName)) {
                        queryFieldObj1.put("frequencyName", priceFrequencyName);
                    }
                    if (!Tools.isEmpty(avgLineNames)) {
                        JSONArray jsonArray = new JSONArray();
                        for (String str : avgLineNames) {
                            jsonArray.put(str);
                        }
                        queryFieldObj1.put("avg_line", jsonArray);
                    }
                    param.put("queryField", queryFieldObj1);
                    if (curveDataSetId != null) {
                        param.put("dataSetId", curveDataSetId);
                    }
                    // The continuous chart is asked for only when a frequency and at least one 均线
                    // are both saved. Otherwise the compare curve is requested with the same body,
                    // including any dataSetId.
                    if (!StringUtils.isEmpty(priceFrequencyName) && !Tools.isEmpty(avgLineNames)) {
                        presenter.getPriceInfoChart(param.toString(), curveDataSetId, saveCurve);
                    } else {
                        presenter.getPriceCompareCurve(param.toString());
                    }
                    break;
                case "价格预测":
                    JSONObject queryFieldObj2 = new JSONObject();
                    queryFieldObj2.put("breedId", breedId);
                    param.put("queryField", queryFieldObj2);
                    presenter.getPricePrediction(param.toString());
                    break;
                case "库存":
                    JSONObject queryFieldObj3 = new JSONObject();
                    queryFieldObj3.put("breedId", breedId);
                    if (!StringUtils.isEmpty(inventoryFrequencyName)) {
                        queryFieldObj3.put("frequencyName", inventoryFrequencyName);
                    }
                    if (!StringUtils.isEmpty(inventoryType)) {
                        queryFieldObj3.put("invType", inventoryType);
                    }
                    param.put("queryField", queryFieldObj3);
                    param.put("dataSetId", 17);
                    presenter.getPriceInfoChart(param.toString(), 17, saveCurve);
                    break;
                case "供应趋势":
                    JSONObject queryFieldObj4 = new JSONObject();
                    queryFieldObj4.put("breedId", breedId);
                    if (!StringUtils.isEmpty(supplyFrequencyName)) {
                        queryFieldObj4.put("frequencyName", supplyFrequencyName);
                    }
                    if (!Tools.isEmpty(supplyTrendNames)) {
                        JSONArray jsonArray = new JSONArray();
                        for (String str : supplyTrendNames) {
                            jsonArray.put(str);
                        }
                        queryFieldObj4.put("supply_trend", jsonArray);
                    }
                    param.put("queryField", queryFieldObj4);
                    param.put("dataSetId", 2);
                    presenter.getPriceInfoChart(param.toString(), 2, saveCurve);
                    break;
                case "不同工艺装置利润":
                    JSONObject queryFieldObj5 = new JSONObject();
                    queryFieldObj5.put("breedId", breedId);
                    if (!StringUtils.isEmpty(profitFrequencyName)) {
                        queryFieldObj5.put("frequencyName", profitFrequencyName);
                    }
                    if (!Tools.isEmpty(profitProcessIds)) {
                        JSONArray jsonArray = new JSONArray();
                        for (String str : profitProcessIds) {
                            jsonArray.put(str);
                        }
                        queryFieldObj5.put("processIds", jsonArray);
                    }
                    param.put("queryField", queryFieldObj5);
                    param.put("dataSetId", 73);
                    presenter.getPriceInfoChart(param.toString(), 73, saveCurve);
                    break;
                case "生产工艺占比":
                    JSONObject queryFieldObj6 = new JSONObject();
                    queryFieldObj6.put("breedId", breedId);
                    // year is put even when null. For org.json, put with a null value removes the
                    // key, so no year is sent then.
                    queryFieldObj6.put("year", year);
                    param.put("queryField", queryFieldObj6);
                    presenter.getProductProcess(param.toString(), saveCurve);
                    break;
                case "不同工艺的成本构成":
                    JSONObject queryFieldObj7 = new JSONObject();
                    queryFieldObj7.put("breedId", breedId);
                    queryFieldObj7.put("processIds", costProcessIds);
                    param.put("queryField", queryFieldObj7);
                    param.put("dataSetId", 36);
                    presenter.getPriceInfoChart(param.toString(), 36, saveCurve);
                    break;
                case "全国进出口流向分析":
                    JSONObject queryFieldObj8 = new JSONObject();
                    queryFieldObj8.put("breedId", breedId);
                    if (!StringUtils.isEmpty(impExpAnalysisFrequencyName)) {
                        queryFieldObj8.put("frequencyName", impExpAnalysisFrequencyName);
                    }
                    if (!StringUtils.isEmpty(impExpAnalysisType)) {
                        queryFieldObj8.put("imExType", impExpAnalysisType);
                    }
                    param.put("queryField", queryFieldObj8);
                    param.put("dataSetId", 34);
                    presenter.getPriceInfoChart(param.toString(), 34, saveCurve);
                    break;
                case "产能利用率":
                    JSONObject queryFieldObj9 = new JSONObject();
                    // With both a frequency and breed list saved, the query carries breedIds and
                    // no breedId. Otherwise only breedId is sent, with the other data set id.
                    if (!StringUtils.isEmpty(capUtilFrequencyName) && !Tools.isEmpty(capUtilBreedIds)) {
                        if (!StringUtils.isEmpty(capUtilFrequencyName)) {
                            queryFieldObj9.put("frequencyName", capUtilFrequencyName);
                        }
                        if (!Tools.isEmpty(capUtilBreedIds)) {
                            JSONArray jsonArray = new JSONArray();
                            for (String str : capUtilBreedIds) {
                                jsonArray.put(str);
                            }
                            queryFieldObj9.put("breedIds", jsonArray);
                        }
                        param.put("queryField", queryFieldObj9);
                        param.put("dataSetId", 485);
                        presenter.getPriceInfoChart(param.toString(), 485, saveCurve);
                    } else {
                        queryFieldObj9.put("breedId", breedId);
                        param.put("queryField", queryFieldObj9);
                        param.put("dataSetId", 486);
                        presenter.getPriceInfoChart(param.toString(), 486, saveCurve);
                    }
                    break;
                case "全国进出口量":
                    JSONObject queryFieldObj10 = new JSONObject();
                    queryFieldObj10.put("breedId", breedId);
                    if (!StringUtils.isEmpty(impExpCountFrequencyName)) {
                        queryFieldObj10.put("frequencyName", impExpCountFrequencyName);
                    }
                    if (!StringUtils.isEmpty(impExpCountType)) {
                        queryFieldObj10.put("imExType", impExpCountType);
                    }
                    param.put("queryField", queryFieldObj10);
                    // A null impExpCountDataSetId leaves dataSetId out of the body, since put with
                    // null removes the key, and null is passed to the presenter as the id.
                    param.put("dataSetId", impExpCountDataSetId);
                    presenter.getPriceInfoChart(param.toString(), impExpCountDataSetId, saveCurve);
                    break;
            }
        } catch (JSONException e) {
            // JSON building errors are rethrown unchecked, ending the caller's flow.
            throw new RuntimeException(e);
        }
    }
}
