/*
 * Shows one price curve as an area-spline chart inside a lazily loaded fragment. newInstance
 * stores the request bean and curve time type in the arguments; initViewsAndEvents reads them back
 * and builds the chart model and options. lazyLoadData or setTimeType then asks the presenter for
 * a single curve. The presenter answers through getSingleCurve, which either shows the empty view
 * or copies the x and y lists into categories and values and calls refreshChart. refreshChart
 * builds the series, labels the highest and lowest points and draws through the chart view.
 * chartModel and chartOptions are state shared by these steps, and onDestroy tears down the chart
 * view.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartModel;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartView;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAOptionsConstructor;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AASeriesElement;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AADataElement;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AADataLabels;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AALabels;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAMarker;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAOptions;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAStyle;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AATooltip;
import com.taldelia.baselib.AAChartCore.AATools.AAGradientColor;
import com.taldelia.baselib.AAChartCore.AATools.AALinearGradientDirection;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.model.PriceDetailAverageModel;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.presenter.IPriceDetailAverageView;
import com.taldelia.shihuatong.presenter.PriceDetailAveragePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@CreatePresenter(presenter = PriceDetailAveragePresenter.class)
public class PriceTrendChartFragment extends BaseLazyMvpFragment implements IPriceDetailAverageView {
    /**
     * Argument keys written by newInstance and read back in initViewsAndEvents.
     */
    private static final String REQUEST_BEAN_KEY = "REQUEST_BEAN";
    private static final String REQUEST_TIMETYPE_KEY = "REQUEST_TIMETYPE";
    @BindView(R.id.fl_chart_price)
    FrameLayout flChartPrice;
    @BindView(R.id.chart_price)
    AAChartView chartPrice;
    @BindView(R.id.ll_chart_empty)
    View llChartEmpty;
    @BindView(R.id.ll_chart_content)
    LinearLayout llChartContent;
    @PresenterVariable
    private PriceDetailAveragePresenter presenter;
    /**
     * Created by initChartOptions; refreshChart fills in the series, categories and y-axis minimum
     * and then regenerates chartOptions from it.
     */
    private AAChartModel chartModel;
    private AAOptions chartOptions;
    /**
     * Area fill for the series, fading downward from an opaque light blue to fully transparent.
     */
    private Map fillGradient = AAGradientColor.linearGradient(AALinearGradientDirection.ToBottom, "rgba(184, 221, 255, 1)", "rgba(133, 185, 255, 0)");
    /**
     * Parallel lists from the latest non-empty response: the x-axis labels and the raw y strings,
     * which may hold placeholder text for missing points.
     */
    private List<String> categories = new ArrayList<>();
    private List<String> values = new ArrayList<>();
    /**
     * The only request type this fragment handles; requestData ignores any other value.
     */
    private final static int DEFAULT_REQUEST_TYPE = 0;
    private PriceDetailRequestBean requestBean;
    private PriceDetailAverageModel averageModel;
    /**
     * Curve time type forwarded to the presenter, taken from the arguments and replaceable through
     * setTimeType.
     */
    private int timeType = 0;
    /**
     * @param requestbean
     *     业务参数
     * @param timeType
     *     查询曲线类型
     */
    public static PriceTrendChartFragment newInstance(PriceDetailRequestBean requestbean, int timeType) {
        // The bean must be Serializable to go into the Bundle; initViewsAndEvents reads both
        // values back by the same keys.
        Bundle args = new Bundle();
        args.putSerializable(REQUEST_BEAN_KEY, requestbean);
        args.putInt(REQUEST_TIMETYPE_KEY, timeType);
        PriceTrendChartFragment fragment = new PriceTrendChartFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override
    protected int getContentView() {
        return R.layout.fragment_price_trend_chart;
    }

    @Override
    protected View getLoadingTargetView() {
        // The base fragment's loading and status overlays are placed over the chart root layout.
        return findViewById(R.id.rl_chart_root);
    }

    @Override
    protected void initViewsAndEvents() {
        // With no arguments, requestBean stays null and requestData never calls the presenter.
        if (getArguments() != null) {
            requestBean = (PriceDetailRequestBean) getArguments().getSerializable(REQUEST_BEAN_KEY);
            timeType = getArguments().getInt(REQUEST_TIMETYPE_KEY);
            if(requestBean != null){
                requestBean.dataDate = "";
            }
        }
        // The chart options must exist before any response arrives, because refreshChart writes
        // into chartModel. The content layout stays hidden until getSingleCurve chooses between
        // the chart and the empty view.
        resetChart();
        //先隐藏内容布局
        llChartContent.setVisibility(View.GONE);
    }

    private void resetChart(){
        initChartOptions();
        chartPrice.callBack = null;
    }
    @Override
    protected void lazyLoadData() {
        requestData(DEFAULT_REQUEST_TYPE);
    }

    @Override
    public void requestData(int requestType) {
        // Only the bean's business fields and the current timeType vary between calls; the
        // remaining arguments are fixed.
        if (requestType == DEFAULT_REQUEST_TYPE && requestBean != null) {
            //获取单条曲线数据
            presenter.getSingleCurve(requestBean.businessType, requestBean.twoLevelBusinessType,
                    requestBean.businessId, requestBean.indexPriceType,timeType ,"","",true);
        }
    }

    public void setTimeType(int timeType) {
        // Changing the time type sends a new request at once, whether or not the lazy load has run
        // yet.
        this.timeType = timeType;
        requestData(DEFAULT_REQUEST_TYPE);
    }

    /**
     * Required by the view interface; this fragment draws single curves only, so the annual result
     * is ignored.
     */
    @Override
    public void getAnnualCurve(Object model) {

    }

    @Override
    public void getSingleCurve(PriceDetailAverageModel model) {
        // A null model leaves whatever was shown before unchanged.
        if(model == null){
            return;
        }
        averageModel = model;
        // A missing or empty list on either axis counts as no data: the chart frame is hidden and
        // the content layout shows the empty view instead.
        if(averageModel.xList == null || averageModel.yList == null
                || averageModel.xList.size() == 0 || averageModel.yList.size() == 0){
            flChartPrice.setVisibility(View.GONE);
            llChartContent.setVisibility(View.VISIBLE);
            setEmptyViewVisible(true);
        }else {
            flChartPrice.setVisibility(View.VISIBLE);
            chartPrice.setVisibility(View.VISIBLE);
            setEmptyViewVisible(false);
            llChartContent.setVisibility(View.VISIBLE);
            // Both lists are cleared before refilling so points from an earlier curve or time type
            // do not carry over.
            categories.clear();
            values.clear();
            categories.addAll(averageModel.xList);
            values.addAll(averageModel.yList);
            refreshChart();
        }
    }

    /**
     * 刷新chart视图
     */
    private void refreshChart() {
        //配置chart 数据
        if (values.size() == 0) {
            // With no values, the options are rebuilt with an empty series and empty categories,
            // but nothing is drawn.
            chartModel.categories(new String[]{});
            chartModel.series(new String[]{});
            chartOptions = AAOptionsConstructor.configureChartOptions(chartModel);
        } else {
            List<Float> floatValues = new ArrayList<>();
            AASeriesElement[] elements = new AASeriesElement[1];
            Object[] itemValues = new Object[values.size()];
            // Both extremes start at 0, and a minimum of 0 means unset, so the first valid value
            // seeds it. Example: values 5, -, 3, 8 give itemValues 5, null, 3, 8, with minPrice 3
            // and maxPrice 8.
            float minPrice = 0, maxPrice=0;
            //设置数据
            for (int i = 0; i < values.size(); i++) {
                float floatValue = StringUtils.toFloat(values.get(i));
                // floatValues keeps one entry per position, placeholders included, so its indexes
                // line up with itemValues for the indexOf lookups below.
                floatValues.add(floatValue);
                //表示无效数据 设置null
                if("无权限".equals(values.get(i)) || "-".equals(values.get(i))
                        || StringUtils.isEmpty(values.get(i))){
                    // Placeholder and empty values become null points; because the series sets
                    // connectNulls, the line bridges them instead of breaking.
                    itemValues[i] = null;
                }else {
                    itemValues[i] = StringUtils.toFloat(values.get(i));
                    if(minPrice == 0){
                        //赋初值
                        minPrice = floatValue;
                    }
                    if(floatValue> maxPrice){
                        maxPrice = floatValue;
                    }
                    if(floatValue< minPrice){
                        minPrice = floatValue;
                    }
                }
            }
            // Without a model to name the series, nothing is drawn.
            if(averageModel == null){
                return;
            }
            try {
                // The name parts are joined with <br/> so the tooltip formatter can split them and
                // show only the first part, the unit valuation name.
                String name = averageModel.unitValuationName+"<br/>" + averageModel.curveName +"<br/>"+ averageModel.businessTypeName;
                // Labels are added only when both extremes are positive. indexOf boxes the float
                // and returns the first matching position, so only the earliest of repeated
                // extremes is labelled. The null checks keep labels off placeholder positions.
                if (maxPrice > 0  && minPrice > 0 && floatValues.size()>0) {
                    int maxIndex = floatValues.indexOf(maxPrice);
                    int minIndex = floatValues.indexOf(minPrice);
                    if(maxIndex >= 0 && maxIndex < itemValues.length && itemValues[maxIndex] != null){
                        // The highest point becomes a data element with a bold value label offset
                        // by -20; the lowest point below gets a label offset by +20 in another
                        // color.
                        itemValues[maxIndex] = new AADataElement().y(maxPrice)
                                .dataLabels(new AADataLabels()
                                        .enabled(true)
                                        .format("{y}")
                                        .style(new AAStyle()
                                                .color("#FF4D4F")
                                                .fontSize(11)
                                                .fontWeight("bold"))
                                        .y(-20));
                    }
                    if(minIndex >= 0 && minIndex < itemValues.length && itemValues[minIndex] != null){
                        // When one point is both the maximum and the minimum, as with a single
                        // valid value, this replacement runs last and only the low label remains.
                        itemValues[minIndex] = new AADataElement().y(minPrice)
                                .dataLabels(new AADataLabels()
                                        .enabled(true)
                                        .format("{y}")
                                        .style(new AAStyle()
                                                .color("#52C41A")
                                                .fontSize(11)
                                                .fontWeight("bold"))
                                        .y(20));
                    }
                }

                AASeriesElement series = new AASeriesElement().name(name)
                        .connectNulls(true)
                        .fillColor(fillGradient)
                        .marker(new AAMarker()
                                .radius(2.0f)
                                .symbol("circle"))
                        .data(itemValues);
                elements[0] = series;
            }catch (NullPointerException e){
                // If building the series throws, elements[0] stays null and the model is still
                // configured with it.
                e.printStackTrace();
            }

            //配置数据
            chartModel.yAxisMin = minPrice;
            // The y axis starts at the lowest valid price rather than at zero, so small movements
            // stay visible. It is 0 when no value was valid.
            chartModel.series(elements);
            chartModel.categories(categories.toArray(new String[categories.size()]));
            // The options are regenerated from the model here, so the axis, legend and tooltip
            // settings that follow are applied to this fresh object.
            chartOptions = AAOptionsConstructor.configureChartOptions(chartModel);
            adjustXAxis();
            try {
                chartOptions.legend.enabled(false)
                        .verticalAlign("top")
                        .layout("horizontal")
                        .align("left");
                // The tooltip is shared across series and rendered as HTML by the JavaScript
                // formatter string.
                AATooltip toolTip = new AATooltip()
                        .enabled(true)
                        .shared(true)
                        .useHTML(true)
                        .backgroundColor("#ffffff")
                        .borderColor("#ffffff")
                        .formatter(buildTooltipFormatter());
                chartOptions.tooltip(toolTip);
                //绘制
                chartPrice.aa_drawChartWithChartOptions(chartOptions);
            } catch (NullPointerException e){
                // A failure while setting up the legend or tooltip is only logged, and the chart
                // is not drawn.
                e.printStackTrace();
            }
        }
    }

    /**
     * 数据显示太拥挤时设置x轴刻度间隔
     */
    private void adjustXAxis(){
        // Returns quietly when the options or the model are not ready yet.
        if(chartOptions==null || chartOptions.xAxis==null){
            return;
        }
        if(chartModel==null || chartModel.categories==null){
            return;
        }
        //第一个元素不为空时分段显示
        if(chartModel.categories.length > 0 && !StringUtils.isEmpty(chartModel.categories[0])){
            // When the categories are labelled, only every 30th x label is shown; for example, 365
            // daily points give 13 labels, at positions 0, 30, … 360.
            chartOptions.xAxis.tickInterval = 30;
        }
        if(chartOptions.xAxis.labels != null){
            // Turning off auto-rotation keeps the x labels horizontal.
            chartOptions.xAxis.labels.autoRotation = false;
        }
    }

    /**
     * 配置chart 属性
     */
    private void initChartOptions() {
        //恢复WebView计时器
        if (chartPrice != null) {
            // WebView.pauseTimers in onDestroy pauses timers for every WebView in the process, so
            // they are resumed here before a new chart is set up.
            chartPrice.resumeTimers();
        }
        // Animation is disabled so each redraw appears at once, and touch events stay enabled for
        // the shared tooltip and xy zoom.
        chartModel = new AAChartModel()
                .chartType("areaspline")
                .title("")
                .yAxisTitle("")
                .yAxisGridLineWidth(0f)
                .yAxisLineWidth(0f)
                .xAxisGridLineWidth(0f)
                .xAxisVisible(true)
                .yAxisVisible(true)
                .axesTextColor("#999999")
                .yAxisLabelsEnabled(true)
                .animationType("")
                .animationDuration(0)
                .zoomType("xy")
                .colorsTheme(new String[]{"#0A84FF", "#2C4755", "#61a0a8", "#d48265", "#91c7ae"})
                .markerRadius(2.0f)
                .markerSymbol("circle")
                .touchEventEnabled(true);
        chartOptions = AAOptionsConstructor.configureChartOptions(chartModel);
        // Tick marks are hidden on both axes, and the y labels are enabled with a fixed number
        // format.
        chartOptions.xAxis.tickWidth(0f);
        chartOptions.yAxis.tickWidth(0f)
                .labels(new AALabels()
                        .enabled(true)
                        .format("{value:.,0f}"));

    }

    private void setEmptyViewVisible(boolean visible) {
        if (visible) {
            llChartEmpty.setVisibility(View.VISIBLE);
        } else {
            llChartEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The chart view is a WebView, so its history, cache and page are cleared and its clients
        // removed before the field is dropped. Its pauseTimers call affects all WebViews, which is
        // why initChartOptions resumes them.
        if (chartPrice != null) {
            chartPrice.clearHistory();
            chartPrice.clearCache(true);
            chartPrice.loadUrl("about:blank");
            chartPrice.freeMemory();
            chartPrice.pauseTimers();
            chartPrice.stopLoading();
            chartPrice.setWebChromeClient(null);
            chartPrice.setWebViewClient(null);
            chartPrice = null;
        }
    }

    private String buildTooltipFormatter(){
        // The JavaScript is handed to the chart as a string and runs on each hover. It prints the
        // x value in small gray text, then one line per point: a dot in the series color, the
        // first <br/>-separated part of the series name and the y value.
        String formatter =
                "function() {\n" +
                        "        let wholeContentStr = '<span style=\\\"' + 'color:#999999; font-size:9px\\\"' + '>' + this.x + '</span><br/>';\n" +
                        "        let length = this.points.length;\n" +
                        "        for (let i = 0; i < length; i++) {\n" +
                        "            let thisPoint = this.points[i];\n" +
                        "            let yValue = thisPoint.y;\n" +
                        "            let spanStyleStartStr = '<span style=\\\"' + 'color:'+ thisPoint.color + '; font-size:11px\\\"' + '>●</span> ';\n" +
                        "            let array = thisPoint.series.name.split('<br/>');\n" +
                        "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + '<br/>';\n" +
                        "         }\n" +
                        "        return wholeContentStr;\n" +
                        "    }";
        return formatter;
    }
}
