/*
 * Declares the callbacks through which CompAnalysisPresenter delivers each analysis result to the
 * screen. The layout arrives as a String, three sections arrive as typed model lists, and every
 * chart driven by getPriceInfoChart arrives as an untyped Object that the implementation must
 * interpret.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.VarietyConsumptionProportionModel;
import com.taldelia.shihuatong.model.VarietyPricePredictionModel;
import com.taldelia.shihuatong.model.VarietyProductProcessModel;

import java.util.List;

/**
 * Most methods here are fed by the type switch in CompAnalysisPresenter.getPriceInfoChart, so
 * adding a chart method also needs a matching case there. getLayout, getPriceCompareChart,
 * getConsumeStructure, getProductProcess and getPricePrediction each have their own request.
 */
public interface CompAnalysisView extends BaseMvpView {
    /**
     * 综合信息布局
     */
    void getLayout(String layout);

    /**
     * 开工率对比图表
     */
    void getCapUtilCompareChart(Object response);

    /**
     * 开工率概况图表
     */
    void getCapUtilContChart(Object response);

    /**
     * 供应动态图表
     */
    void getSupplyTrend(Object response);

    /**
     * 库存
     */
    void getInventory(Object response);

    /**
     * 价格K线图表
     */
    void getPriceKChart(Object response);

    /**
     * 进出口对比
     */
    void getImpExpCompareChart(Object response);

    /**
     * 进出口概况
     */
    void getImpExpConthart(Object response);

    /**
     * 表观消费量图表
     */
    void getApparentCons(Object response);

    /**
     * 价格概况图表
     */
    void getPriceContChart(Object response);

    /**
     * 价格对比图表
     */
    void getPriceCompareChart(Object responses);

    /**
     * 消费结构
     */
    void getConsumeStructure(List<VarietyConsumptionProportionModel> varietyConsumptionProportionModels);

    /**
     * 产品流程
     */
    void getProductProcess(List<VarietyProductProcessModel> varietyProductProcessModels);

    /**
     * 价格预测
     */
    void getPricePrediction(List<VarietyPricePredictionModel> varietyPricePredictionModels);

    /**
     * 获取不同流程生产成本
     */
    void getDifferentProcCost(Object response);

    /**
     * 进出口分析
     */
    void getImpExpAnalysis(Object response);

    /**
     * 获取不同技术利润
     */
    void getDifferentTechProfit(Object response);
}
