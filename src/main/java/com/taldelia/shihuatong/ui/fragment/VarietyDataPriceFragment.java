/*
 * Shows price data for the item identified by breedId as a line chart above a table that scrolls
 * both ways, and lets the user change frequency, analysis mode and moving-average lines. The
 * filter state in dateType, analysisType and avgLineKeys picks a request type in requestData,
 * which calls the presenter. Results come back through getPriceInfoChart, getContTable or
 * getSeasonTable. Continuity mode fetches the chart and the table separately, while seasonal mode
 * builds both from one table response. Each response rebuilds the shared chartOptions, which the
 * curve-breakpoint toggle and the range slider then edit and redraw. Three listeners keep the
 * header and every row scrolled to the same x offset.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.model.VarietyDataDetailInteractorsBean;
import com.taldelia.shihuatong.model.VarietyDataDetailNavModel;
import com.taldelia.shihuatong.model.VarietyDataPriceCompareModel;
import com.taldelia.shihuatong.model.VarietyDataTableBean;
import com.taldelia.shihuatong.model.VarietyDataTableHeaderBean;
import com.taldelia.shihuatong.presenter.VarietyDataPricePresenter;
import com.taldelia.shihuatong.presenter.VarietyDataPriceView;
import com.taldelia.shihuatong.ui.activity.VarietyDataDetailActivity;
import com.taldelia.shihuatong.ui.adapter.VarietyDataDetailNavTabAdapter;
import com.taldelia.shihuatong.ui.adapter.VarietyDataListAdapter;
import com.taldelia.shihuatong.ui.adapter.VarietyDataListHeadAdapter;
import com.taldelia.shihuatong.ui.view.CustomHorizontalScrollView;
import com.taldelia.shihuatong.ui.view.DoubleSlideSeekBarNew;
import com.taldelia.shihuatong.ui.view.VarietyDataFilterMultiplePopup;
import com.taldelia.shihuatong.ui.view.VarietyDataFilterSinglePopWindow;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 品种数据下的价格页面
 */
@CreatePresenter(presenter = VarietyDataPricePresenter.class)
public class VarietyDataPriceFragment extends BaseLazyMvpFragment implements VarietyDataPriceView, OnRefreshLoadMoreListener {
    /**
     * REQUEST_LOAD and REQUEST_CONTINUITY make the same two presenter calls and differ only in the
     * boolean passed last: false for the load and pull-to-refresh path, true when a filter
     * changes.
     */
    private static final int REQUEST_LOAD = 1;
    private static final int REQUEST_CONTINUITY = 2;
    /**
     * REQUEST_SEASON_REFRESH and REQUEST_SEASON make the same seasonal table call and differ only
     * in the final boolean: false from pull-to-refresh, true from a filter change.
     */
    private static final int REQUEST_SEASON_REFRESH = 3;
    private static final int REQUEST_SEASON = 4;
    @PresenterVariable
    private VarietyDataPricePresenter presenter;
    @BindView(R.id.char_ll)
    LinearLayout charLl;
    @BindView(R.id.dssb_chart)
    DoubleSlideSeekBarNew dssbChart;
    /**
     * Column titles for the table header. renderHeader and renderHeaderNames both clear and refill
     * this one list, so the latest response of either mode decides the header.
     */
    private List<VarietyDataTableHeaderBean> headerBeans = new ArrayList<>();
    /**
     * Rows for the table body, shared by renderDataTable and renderDataLists. Each clears it
     * before refilling, so rows from an earlier response never mix with the new ones.
     */
    private List<VarietyDataTableBean> tableBeans = new ArrayList<>();
    private VarietyDataDetailNavTabAdapter navTabAdapter;
    private VarietyDataListAdapter listAdapter;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Options of the chart drawn last, or null before any chart response arrives. The
     * curve-breakpoint toggle returns early while it is null, and the range listeners change and
     * redraw this same object.
     */
    private AAOptions chartOptions;
    @BindView(R.id.chart_price)
    AAChartView chartPrice;
    @BindView(R.id.csl_interactors)
    ConstraintLayout cslInteractors;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_status)
    ImageView ivLeftHead;
    @BindView(R.id.expend_line)
    ImageView expendLine;
    @BindView(R.id.savechat_line)
    ImageView savechatLine;
    @BindView(R.id.ll_anal_form_filter)
    LinearLayout llAnalFormFilter;
    @BindView(R.id.ll_avg_line_filter)
    LinearLayout llAvgLineFilter;
    @BindView(R.id.ll_chart_content)
    LinearLayout llChartContent;
    @BindView(R.id.ll_chart_empty)
    View llChartEmpty;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_frequency_filter)
    LinearLayout llFrequencyFilter;
    @BindView(R.id.ll_left_head)
    RelativeLayout llLeftHead;
    @BindView(R.id.ll_price_detail)
    LinearLayout llPriceDetail;
    @BindView(R.id.ll_price_interactors)
    LinearLayout llPriceInteractors;
    @BindView(R.id.ll_top_root)
    LinearLayout llTopRoot;
    @BindView(R.id.message_icon)
    ImageView messageIcon;
    @BindView(R.id.mhs_scrollview)
    CustomHorizontalScrollView mhsScrollview;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.rv_head)
    RecyclerView rvHead;
    @BindView(R.id.rv_nav_tab)
    RecyclerView rvNavTab;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    @BindView(R.id.tv_anal_form_filter)
    FontTextView tvAnalFormFilter;
    @BindView(R.id.tv_avg_line_filter)
    FontTextView tvAvgLineFilter;
    @BindView(R.id.tv_collect)
    FontTextView tvCollect;
    @BindView(R.id.expend)
    FontTextView expend;
    @BindView(R.id.tv_curve_breakpoints)
    FontTextView tvCurveBreakpoints;
    @BindView(R.id.tv_frequency_filter)
    FontTextView tvFrequencyFilter;
    @BindView(R.id.tv_left_head)
    FontTextView tvLeftHead;
    @BindView(R.id.tv_reload)
    FontTextView tvReload;
    @BindView(R.id.tv_savechat)
    FontTextView tvSavechat;
    @BindView(R.id.tv_price_dot)
    ImageView tvPriceDot;
    @BindView(R.id.tv_price_title)
    FontTextView tvPriceTitle;
    @BindView(R.id.message_info)
    FontTextView messageInfo;
    /**
     * 表格列宽
     */
    private int columnWidth;
    /**
     * “曲线断点”按钮选中图标
     */
    private Drawable selectedDrawable;
    /**
     * “曲线断点”按钮未选中图标
     */
    private Drawable unselectedDrawable;
    /**
     * 品种ID
     */
    private int breedId;
    /**
     * Whether the chart bridges null points. It starts true to match the selected icon and the
     * true tag set in initViewsAndEvents. Because it outlives each response, charts built later
     * keep the user's choice.
     */
    private boolean connectNulls = true;
    /**
     * Current frequency, one of the four literals offered in showFrequencyPopup. getSeasonTable
     * compares it with exact string literals, so any other value adds no dates there.
     */
    private String dateType;
    /**
     * Current analysis mode. onRefresh and both popup listeners switch on it, so only the two
     * literals set in this class lead to a request.
     */
    private String analysisType;
    /**
     * Holds the last chart image captured for the save-and-share dialog. It is replaced on every
     * tap of the save button.
     */
    private Bitmap chartBitmap = null;

    /**
     * Labels and keys of the chosen moving-average lines, kept index-aligned by the confirm
     * listener in showAvgLinePopup. The keys go to the presenter and are matched against the
     * chart's column names. The default is the single 30-day entry.
     */
    private List<String> avgLineLabels = new ArrayList<>();
    private List<String> avgLineKeys = new ArrayList<>();

    /**
     * Stores breedId and navList in the arguments bundle under the keys "breedId" and "navList";
     * initViewsAndEvents reads back the "breedId" value.
     */
    public static VarietyDataPriceFragment newInstance(int breedId, ArrayList<VarietyDataDetailNavModel> navList) {
        VarietyDataPriceFragment fragment = new VarietyDataPriceFragment();
        Bundle args = new Bundle();
        args.putInt("breedId", breedId);
        args.putParcelableArrayList("navList", navList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_variety_data_price;
    }

    /**
     * The refresh layout is returned as the loading target view.
     */
    @Override
    protected View getLoadingTargetView() {
        return srlContent;
    }

    /**
     * Reads breedId, wires the refresh layout, list adapter and scroll-sync listeners, prepares
     * the breakpoint icons, and sets the default filters. No data is requested here; lazyLoadData
     * does that.
     */
    @Override
    protected void initViewsAndEvents() {
        if (getArguments() != null) {
            breedId = getArguments().getInt("breedId");
        }

        // Only pull-to-refresh is used. onLoadMore has an empty body.
        srlContent.setEnableLoadMore(false);
        srlContent.setOnRefreshLoadMoreListener(this);

        listAdapter = new VarietyDataListAdapter(getContext());
        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(listAdapter);

        // setCompoundDrawables draws a drawable with the bounds already set on it, so each icon
        // gets bounds equal to its minimum size first; without them the icon would not be drawn at
        // the right size.
        unselectedDrawable = ContextCompat.getDrawable(mContext, R.drawable.compare_unselect);
        unselectedDrawable.setBounds(0, 0, unselectedDrawable.getMinimumWidth(), unselectedDrawable.getMinimumHeight());
        selectedDrawable = ContextCompat.getDrawable(mContext, R.drawable.compare_select);
        selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
        // The icon starts selected and the tag holds true, matching connectNulls. The click
        // handler casts this tag to boolean, so the tag must always be a Boolean.
        tvCurveBreakpoints.setCompoundDrawables(selectedDrawable, null, null, null);
        tvCurveBreakpoints.setTag(true);
        tvReload.setVisibility(View.INVISIBLE);
        // On vertical scroll, newly shown rows may sit at a different x position, so every holder
        // the adapter reports is moved to the adapter's shared x offset.
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                List<VarietyDataListAdapter.ItemViewHolder> itemHolders = listAdapter.getItemViewHolders();
                if (itemHolders != null) {
                    for (int index = 0; index < itemHolders.size(); index++) {
                        VarietyDataListAdapter.ItemViewHolder itemHolder = itemHolders.get(index);
                        if (itemHolder.horItemScrollview != null) {
                            itemHolder.horItemScrollview.scrollTo(listAdapter.getOffsetX(), 0);
                        }
                    }
                }
            }
        });
        // When the header scroll view moves sideways, every row holder is scrolled to the same x
        // so the columns stay under their titles.
        mhsScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
            @Override
            public void onCustomScrolled(CustomHorizontalScrollView scrollView, int currentX, int currentY, int lastX, int lastY) {
                List<VarietyDataListAdapter.ItemViewHolder> itemHolders = listAdapter.getItemViewHolders();
                if (itemHolders != null) {
                    for (int index = 0; index < itemHolders.size(); index++) {
                        VarietyDataListAdapter.ItemViewHolder itemHolder = itemHolders.get(index);
                        if (itemHolder.horItemScrollview != null) {
                            itemHolder.horItemScrollview.scrollTo(currentX, 0);
                        }
                    }
                }
            }
        });
        // The opposite direction: when a row's content scrolls sideways, the adapter reports the
        // offset and the header follows it. The null check covers the callback arriving after the
        // view is unbound.
        listAdapter.setOnContentScrollListener(new VarietyDataListAdapter.OnContentScrollListener() {
            @Override
            public void onContentScroll(int scrollOffset) {
                if (mhsScrollview != null) {
                    mhsScrollview.scrollTo(scrollOffset, 0);
                }
            }
        });

        // The defaults must equal the popup literals exactly, because later switches compare these
        // strings.
        dateType = "日度";
        analysisType = "连续性分析";

        avgLineLabels.add("30日");
        avgLineKeys.add("ma30");

        tvFrequencyFilter.setText(dateType);
        tvAnalFormFilter.setText(analysisType);
        // Shows the number of chosen average lines as "+N", "+1" for the default single entry.
        tvAvgLineFilter.setText("+" + avgLineLabels.size());
    }

    /**
     * Starts the first load in continuity mode, which fetches the chart and the table together.
     */
    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        requestData(REQUEST_LOAD);
    }

    /**
     * Maps a request type to presenter calls. Continuity types fetch both the chart and the table;
     * seasonal types fetch only the seasonal table, from which getSeasonTable also builds the
     * chart. Unknown types do nothing.
     */
    @Override
    public void requestData(int requestType) {
        switch (requestType) {
            case REQUEST_LOAD:
                //请求连续性分析的图表
                presenter.getPriceInfoChart(breedId, dateType, avgLineKeys, false);
                //请求连续性分析的表格
                presenter.getContTable(breedId, dateType, false);
                break;
            case REQUEST_CONTINUITY:
                //请求连续性分析的图表
                presenter.getPriceInfoChart(breedId, dateType, avgLineKeys, true);
                //请求连续性分析的表格
                presenter.getContTable(breedId, dateType, true);
                break;
            case REQUEST_SEASON_REFRESH:
                //请求季节性分析的表格
                presenter.getSeasonTable(breedId, dateType, false);
                break;
            case REQUEST_SEASON:
                //请求季节性分析的表格
                presenter.getSeasonTable(breedId, dateType, true);
                break;
            default:
                break;
        }
    }

    /**
     * Ends both the refresh and the load-more animations. The null check covers a call after the
     * view is unbound.
     */
    @Override
    public void stopRefresh() {
        super.stopRefresh();
        if (srlContent != null) {
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
        }
    }

    /**
     * Reloads the current mode with the non-filter request types. An analysisType other than the
     * two literals makes no request.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        switch (analysisType) {
            case "连续性分析":
                requestData(REQUEST_LOAD);
                break;
            case "季节性分析":
                requestData(REQUEST_SEASON_REFRESH);
                break;
            default:
                break;
        }
    }

    /**
     * Load-more is disabled in initViewsAndEvents, so nothing is done here.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    /**
     * One handler for all clickable controls; the view id chooses the action.
     */
    @OnClick({R.id.ll_chart_empty, R.id.ll_frequency_filter, R.id.ll_anal_form_filter, R.id.ll_avg_line_filter,
            R.id.tv_savechat, R.id.tv_curve_breakpoints, R.id.ll_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the empty-chart placeholder reloads continuity data whatever the current
            // mode is.
            case R.id.ll_chart_empty:
                requestData(REQUEST_LOAD);
                break;
            case R.id.ll_frequency_filter:
                showFrequencyPopup();
                break;
            case R.id.ll_anal_form_filter:
                showAnalFormPopup();
                break;
            case R.id.ll_avg_line_filter:
                showAvgLinePopup();
                break;
            case R.id.tv_savechat:
                // The activity is needed for the title, and the cast below requires the host to be
                // a VarietyDataDetailActivity.
                if (getActivity() == null) {
                    return;
                }
                // Captures the chart view as it is now drawn, including any range chosen with the
                // slider, and hands the bitmap and the activity title to the share dialog.
                chartBitmap = Tools.getViewBitmap(chartPrice);
                String titleTxt = ((VarietyDataDetailActivity) getActivity()).getTitleTxt();
                ShareDialogVarietyDataSavePicFragment.newInstance(chartBitmap, titleTxt).show(getChildFragmentManager(), "savePictureShareFragment");
                break;
            case R.id.tv_curve_breakpoints:
                // Nothing to redraw before a chart response has set chartOptions.
                if (chartOptions == null) {
                    return;
                }
                // Flips the tag, the icon and connectNulls together so the three stay in step.
                // With connectNulls false, null points leave gaps in the line; with true, the line
                // joins across them.
                boolean isSelected = (boolean) tvCurveBreakpoints.getTag();
                if (isSelected) {
                    tvCurveBreakpoints.setTag(false);
                    if (unselectedDrawable != null) {
                        tvCurveBreakpoints.setCompoundDrawables(unselectedDrawable, null, null, null);
                    }
                    connectNulls = false;
                } else {
                    tvCurveBreakpoints.setTag(true);
                    if (selectedDrawable != null) {
                        tvCurveBreakpoints.setCompoundDrawables(selectedDrawable, null, null, null);
                    }
                    connectNulls = true;
                }
                // Rebuilds the whole plot options with the same animation and column settings used
                // when the chart is built, so only connectNulls changes; the zero duration makes
                // the redraw appear at once.
                AAPlotOptions aaPlotOptions = new AAPlotOptions()
                        .series(new AASeries()
                                .connectNulls(connectNulls)
                                .animation(new AAAnimation()
                                        .duration(0)
                                        .easing("easeInCirc")))
                        .column(new AAColumn()
                                .grouping(true)
                                .borderWidth(0.5f)
                                .borderRadius(0f));
                chartOptions.plotOptions(aaPlotOptions);
                chartPrice.aa_drawChartWithChartOptions(chartOptions);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the continuity chart from a response whose "column" array names the curves and whose
     * "data" object maps each name to an array of points with "name" and "value". It then draws
     * the chart and sets up the range slider. An empty or null response leaves the current chart
     * unchanged.
     */
    @Override
    public void getPriceInfoChart(Object data) {
        if (data == null) {
            return;
        }

        try {
            // The presenter's object is serialized with Gson and parsed again as org.json, so its
            // keys can be read by name whatever its Java type.
            JSONObject jsonObject = new JSONObject(new Gson().toJson(data));
            if (jsonObject.length() <= 0) {
                return;
            }

            // elements and seriesData are appended together for each drawn curve, so the same
            // index refers to one curve in both; the range listener depends on that.
            List<AASeriesElement> elements = new ArrayList<>();
            List<List<Double>> seriesData = new ArrayList<>();
            List<String> categories = new ArrayList<>();
            List<String> legendArr = new ArrayList<>();
            // Curves that may be drawn: the main price plus each chosen average key. For example,
            // with avgLineKeys of ma5 and ma30, only columns named "主流价格", "ma5" or "ma30" pass
            // the filter below.
            legendArr.add("主流价格");
            if (!Tools.isEmpty(avgLineKeys)) {
                legendArr.addAll(avgLineKeys);
            }
            //筛选出需要显示的曲线
            List<String> displayedSeries = new ArrayList<>();
            JSONArray columnArr = jsonObject.getJSONArray("column");
            for (int index = 0; index < columnArr.length(); index++) {
                if (legendArr.contains(columnArr.getString(index))) {
                    displayedSeries.add(columnArr.getString(index));
                }
            }

            // xAxis stays null until the first curve that passes the filter has been read, so only
            // that curve's point names become x categories.
            AAXAxis xAxis = null;
            String unit = "";
            // Walks every key of "data" in the order its keys iterate; this order decides the
            // order of curves and of colors from CURVE_COLORS.
            Iterator<String> iterator = jsonObject.getJSONObject("data").keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONArray array = jsonObject.getJSONObject("data").getJSONArray(key);
                //获取单位
                if ("单位".equals(key)) {
                    // The first point of the "单位" array that has a "value" supplies the unit shown
                    // in the tooltip. The key then goes through the same filter as the curves.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jObj = array.getJSONObject(i);
                        if (jObj.has("value")) {
                            unit = jObj.getString("value");
                            break;
                        }
                    }
                }

                //忽略不显示的曲线
                if (!displayedSeries.contains(key)) {
                    // Keys not in the filtered column list, including the unit key unless it is
                    // among them, produce no curve.
                    continue;
                }
                List<Double> data_num = new ArrayList<>();
                for (int index = 0; index < array.length(); index++) {
                    JSONObject jObj = array.getJSONObject(index);
                    // Categories come from the first drawn curve only. A name such as "A B" adds
                    // "A", the part before the first space. Names without a space, or empty names,
                    // add no category.
                    if (xAxis == null) {
                        if (jObj.has("name") && !StringUtils.isEmpty(jObj.getString("name"))) {
                            if (jObj.getString("name").contains(" ")) {
                                String[]split = jObj.getString("name").split(" ");
                                categories.add(split[0]);
                            }
                        }
                    }
                    // A point without "value" becomes null, which the chart shows as a gap or
                    // bridges, depending on connectNulls.
                    if (jObj.has("value")) {
                        data_num.add(jObj.getDouble("value"));
                    } else {
                        data_num.add(null);
                    }
                }
                // A curve with no points adds no element. Its index is then skipped in both lists,
                // so they stay aligned.
                if (!Tools.isEmpty(data_num)) {
                    AASeriesElement element = new AASeriesElement()
                            .type("line")
                            .name(key)
                            .lineWidth(1f)
                            .marker(new AAMarker()
                                    .radius(0f)
                                    .symbol("circle"))
                            .yAxis(0)
                            .data(data_num.toArray(new Double[data_num.size()]));
                    elements.add(element);
                    seriesData.add(data_num);
                }
                // Built right after the first drawn curve, from the categories read so far. If no
                // curve passes the filter, xAxis stays null and categories stays empty.
                if (xAxis == null) {
                    xAxis = new AAXAxis()
                            .visible(true)
                            .labels(new AALabels().padding(1f).rotation(-30).style(new AAStyle().fontSize(6f)))
                            .categories(categories.toArray(new String[categories.size()]));
                }
            }
            // The y axis has an empty title; the unit appears only in the tooltip.
            AAYAxis yAxis = new AAYAxis()
                    .title(new AATitle().text(""))
                    .labels(new AALabels().x(-5.0f).style(new AAStyle().fontSize(9f)))
                    .visible(true)
                    .lineWidth(1f);
            //转义单位，避免破坏JS字符串
            String safeUnit = unit.replace("\\", "\\\\").replace("'", "\\'");
            // Shared HTML tooltip: the x label in grey, then one line per point with a colored
            // dot, the part of the series name before any "<br/>", the y value and the unit. The
            // unit is inserted inside a JavaScript single-quoted string.
            String formatter = "function() {\n" +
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
                    "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + '" + safeUnit + "' + '<br/>';\n" +
                    "         }\n" +
                    "        return wholeContentStr;\n" +
                    "    }";
            // shared(true) gives the formatter this.points, one entry for each curve at the
            // hovered x; the script loops over them.
            AATooltip tooltipObj = new AATooltip()
                    .enabled(true)
                    .shared(true)
                    .useHTML(true)
                    .formatter(formatter);

            // Replaces chartOptions with options built from this response. The current
            // connectNulls value carries over, so a breakpoint choice made earlier stays in
            // effect.
            chartOptions = new AAChartModel()
                    .zoomType("xy")
                    .aa_toAAOptions()
                    .title(new AATitle().text(""))
                    .legend(new AALegend()
                            .enabled(true)
                            .align("center")
                            .verticalAlign("bottom")
                            .layout("horizontal")
                            .itemStyle(new AAItemStyle().fontSize(8f)))
                    .xAxis(xAxis)
                    .yAxis(yAxis)
                    .tooltip(tooltipObj)
                    .plotOptions(new AAPlotOptions()
                            .series(new AASeries()
                                    .connectNulls(connectNulls).animation(new AAAnimation()
                                            .duration(0)
                                            .easing("easeInCirc")))
                            .column(new AAColumn()
                                    .grouping(true)
                                    .borderWidth(0.5f)
                                    .borderRadius(0f)))
                    .colors(VarietyDataDetailActivity.CURVE_COLORS)
                    .series(elements.toArray(new AASeriesElement[elements.size()]));
            chartPrice.aa_drawChartWithChartOptions(chartOptions);

            //横向拖拽条
            dssbChart.setHintData(categories);
            // The slider spans the category count; for 120 categories the range runs up to 120,
            // the end index that subList excludes.
            dssbChart.setBigValue(categories.size());
            // The listener needs a final reference to the axis built above so it can replace its
            // categories.
            final AAXAxis finalXAxis = xAxis;
            // Each response registers a listener that captures its own categories, seriesData and
            // elements, so slider moves redraw only data from the latest chart response.
            dssbChart.setOnRangeListener(new DoubleSlideSeekBarNew.onRangeListener() {
                @Override
                public void onRange(float leftValue, float rightValue) {
                    // Returns before any sublist is taken when the right end exceeds the category
                    // count, when there are no categories, or when the left end is negative. The
                    // empty check also covers the case where no curve produced an x axis.
                    if (categories.size() < rightValue || categories.isEmpty() || leftValue < 0) {
                        return;
                    }

                    // The float ends are cut to ints and used as a half-open range; left 2.7 and
                    // right 5.0 give indices 2, 3 and 4. The sublist is copied because subList is
                    // only a view of categories.
                    List<String> showCategories = categories.subList((int) leftValue, (int) rightValue);
                    List<String> deepCopyShowCategories = new ArrayList<>(showCategories);

                    // Each curve's data is cut to the same index range as the categories, so
                    // points stay under their labels. The full lists in seriesData are left
                    // unchanged, so a later, wider range can be restored.
                    for (int index = 0; index < seriesData.size(); index++) {
                        List<Double> showSeriesData = seriesData.get(index).subList((int) leftValue, (int) rightValue);
                        Object[] objects = new Object[showSeriesData.size()];
                        for (int dateIndex = 0; dateIndex < showSeriesData.size(); dateIndex++) {
                            objects[dateIndex] = showSeriesData.get(dateIndex) == null ? null : showSeriesData.get(dateIndex);
                        }
                        // The element objects are changed in place and then set on chartOptions
                        // again before the redraw.
                        AASeriesElement element = elements.get(index);
                        element.data(objects);
                    }
                    finalXAxis.categories(deepCopyShowCategories.toArray(new String[deepCopyShowCategories.size()]));
                    chartOptions.xAxis(finalXAxis).series(elements.toArray(new AASeriesElement[elements.size()]));
                    chartPrice.aa_drawChartWithChartOptions(chartOptions);

                }
            });
        } catch (JSONException e) {
            // A missing or wrongly typed JSON field is rethrown unchecked, so it stops the whole
            // method instead of drawing part of a chart.
            throw new RuntimeException(e);
        }
    }

    /**
     * Fills the continuity table from one response: "header" supplies the column titles and the
     * value keys, and "data" supplies the rows. An empty or null response leaves the table
     * unchanged.
     */
    @Override
    public void getContTable(Object data) {
        if (data == null) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(data));
            if (jsonObject.length() <= 0) {
                return;
            }
            // The header is rendered first because renderHeader sets columnWidth, which
            // renderDataTable passes to the list adapter.
            renderHeader(jsonObject.getJSONArray("header"));
            renderDataTable(jsonObject.getJSONArray("header"), jsonObject.getJSONArray("data"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the seasonal chart and table from one response. Its "data" array's first object maps
     * each series key to a list of dated prices; the dates are folded onto a shared axis
     * (month-day, week or month), and every series is padded with null points so each has one
     * entry per axis date.
     */
    @Override
    public void getSeasonTable(Object data) {
        if (data == null) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(data));
            if (jsonObject.length() <= 0) {
                return;
            }
            // dateList holds the shared x axis. Its position i matches index i of every list in
            // seriesData, because each series is padded to exactly these dates.
            List<String> dateList = new ArrayList<>();
            List<List<Double>> seriesData = new ArrayList<>();
            List<AASeriesElement> elements = new ArrayList<>();

            JSONArray dataArr = jsonObject.getJSONArray("data");
            // Only the first element of "data" is read. With an empty array, an empty object gives
            // no series and no dates.
            JSONObject dataObj = dataArr.length() > 0 ? dataArr.getJSONObject(0) : new JSONObject();
            Iterator<String> iterator = dataObj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONArray array = dataObj.getJSONArray(key);
                // First pass: collect each distinct axis date across all series, in the order
                // first seen. The same arrays are parsed again in the second pass.
                List<VarietyDataPriceCompareModel> models = new Gson().fromJson(array.toString(), new TypeToken<List<VarietyDataPriceCompareModel>>() {
                }.getType());
                for (VarietyDataPriceCompareModel model : models) {
                    // A daily date of the form Y-M-D becomes "M-D", so the same day from different
                    // series meets on one axis point. Weekly dates are used whole. Monthly dates
                    // keep only "M". Dates without '-' are skipped for daily and monthly. The "年度"
                    // frequency adds no dates here; the popups switch analysis to "连续性分析" whenever
                    // "年度" is chosen.
                    switch (dateType) {
                        case "日度":
                            if (model.getExhDate().contains("-")) {
                                String[] split = model.getExhDate().split("-");
                                String monthDay = split[1] + "-" + split[2];
                                if (!dateList.contains(monthDay)) {
                                    dateList.add(monthDay);
                                }
                            }
                            break;
                        case "周度":
                            if (!dateList.contains(model.getExhDate())) {
                                dateList.add(model.getExhDate());
                            }
                            break;
                        case "月度":
                            if (model.getExhDate().contains("-")) {
                                String[] split = model.getExhDate().split("-");
                                String month = split[1];
                                if (!dateList.contains(month)) {
                                    dateList.add(month);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            //“dateList”从小到大排序
            if ("周度".equals(dateType)) {
                // Weekly labels are ordered by the number formed from their digits, so a label
                // with digits 3 comes before one with 12, where plain string order would put 12
                // first. The other frequencies use zero-padded parts that sort correctly as
                // strings.
                Collections.sort(dateList, (o1, o2) -> compareDateStrings(o1,o2));
            } else {
                Collections.sort(dateList);
            }

            // A TreeMap orders the series by key in natural string order, so the order of curves
            // and colors does not depend on the JSON key order.
            Map<String, List<VarietyDataPriceCompareModel>> map = new TreeMap<>();
            Iterator<String> iterator2 = dataObj.keys();
            while (iterator2.hasNext()) {
                // Second pass: for each series, walk the sorted axis dates and take the first
                // model whose folded date matches, or a placeholder with no price.
                List<VarietyDataPriceCompareModel> modelPriceSortedArr = new ArrayList<>();
                String key = iterator2.next();
                JSONArray array = dataObj.getJSONArray(key);
                List<VarietyDataPriceCompareModel> models = new Gson().fromJson(array.toString(), new TypeToken<List<VarietyDataPriceCompareModel>>() {
                }.getType());
                for (String date : dateList) {
                    //缺失的日期补空
                    VarietyDataPriceCompareModel tempModel = new VarietyDataPriceCompareModel();
                    // The placeholder gets a date for the table. For daily data it is the series
                    // key joined with the month-day by '-'. Its main price stays unset, so it
                    // becomes a null point below.
                    switch (dateType) {
                        case "日度":
                            tempModel.setExhDate(key + "-" + date);
                            break;
                        case "周度":
                            tempModel.setExhDate(date);
                            break;
                        case "月度":
                            tempModel.setExhDate(date);
                            break;
                        default:
                            break;
                    }
                    // Matching uses the same folding as the first pass, so each date produced
                    // there can be found again. When several models fold to one date, the first
                    // one in the array wins.
                    for (VarietyDataPriceCompareModel model : models) {
                        if ("日度".equals(dateType)) {
                            if (model.getExhDate().contains("-")) {
                                String[] split = model.getExhDate().split("-");
                                String monthDay = split[1] + "-" + split[2];
                                if (date.equals(monthDay)) {
                                    tempModel = model;
                                    break;
                                }
                            }
                        } else if ("周度".equals(dateType)) {
                            if (date.equals(model.getExhDate())) {
                                tempModel = model;
                                break;
                            }
                        } else if ("月度".equals(dateType)) {
                            // As in the first pass, model dates without '-' are skipped.
                            if (model.getExhDate().contains("-") && date.equals(model.getExhDate().split("-")[1])) {
                                tempModel = model;
                                break;
                            }
                        }
                    }

                    // Every axis date adds one entry, so each series list has the same length as
                    // dateList.
                    modelPriceSortedArr.add(tempModel);
                }
                map.put(key, modelPriceSortedArr);
            }
            // The unit is the first non-empty dataUnit of any model with a price, taken in TreeMap
            // key order across all series.
            String unit = "";
            Iterator<Map.Entry<String, List<VarietyDataPriceCompareModel>>> iterator1 = map.entrySet().iterator();
            while (iterator1.hasNext()) {
                Map.Entry<String, List<VarietyDataPriceCompareModel>> next = iterator1.next();

                List<Double> modelList = new ArrayList<>();
                List<VarietyDataPriceCompareModel> priceCompareModels = next.getValue();
                // A null main price becomes a null point, which the chart shows as a gap or
                // bridges, depending on connectNulls, and which the table shows as an empty cell.
                for (VarietyDataPriceCompareModel model : priceCompareModels) {
                    if (model.getMainPrice() != null) {
                        modelList.add(model.getMainPrice());
                        if (StringUtils.isEmpty(unit) && !StringUtils.isEmpty(model.getDataUnit())) {
                            unit = model.getDataUnit();
                        }
                    } else {
                        modelList.add(null);
                    }
                }
                // seriesData and elements grow together, one entry per map key, so the range
                // listener can pair them by index.
                seriesData.add(modelList);
                AASeriesElement element = new AASeriesElement()
                        .type("line")
                        .name(next.getKey())
                        .lineWidth(1f)
                        .marker(new AAMarker()
                                .radius(0f)
                                .symbol("circle"))
                        .yAxis(0)
                        .data(modelList.toArray(new Double[modelList.size()]));
                elements.add(element);
            }
            // The axis uses every sorted date. Unlike the continuity chart, the categories are
            // known before any series is built.
            AAXAxis xAxis = new AAXAxis()
                    .visible(true)
                    .labels(new AALabels().padding(1f).rotation(-30).style(new AAStyle().fontSize(6f)))
                    .categories(dateList.toArray(new String[dateList.size()]));
            AAYAxis yAxis = new AAYAxis()
                    .title(new AATitle().text(""))
                    .labels(new AALabels().x(-5.0f).style(new AAStyle().fontSize(9f)))
                    .visible(true)
                    .lineWidth(1f);
            //转义单位，避免破坏JS字符串
            String safeUnit = unit.replace("\\", "\\\\").replace("'", "\\'");
            // Same shared tooltip script as the continuity chart, with this response's unit. The
            // unit is escaped above, backslashes first, so a unit a'b becomes a\'b inside the
            // JavaScript string; escaping quotes first would double the backslash that was just
            // added.
            String formatter = "function() {\n" +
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
                    "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + '" + safeUnit + "' + '<br/>';\n" +
                    "         }\n" +
                    "        return wholeContentStr;\n" +
                    "    }";
            AATooltip tooltipObj = new AATooltip()
                    .enabled(true)
                    .shared(true)
                    .useHTML(true)
                    .formatter(formatter);
            // Replaces chartOptions with seasonal options, so a later breakpoint toggle or range
            // change acts on this chart.
            chartOptions = new AAChartModel()
                    .zoomType("xy")
                    .aa_toAAOptions()
                    .title(new AATitle().text(""))
                    .legend(new AALegend()
                            .enabled(true)
                            .align("center")
                            .verticalAlign("bottom")
                            .layout("horizontal")
                            .itemStyle(new AAItemStyle().fontSize(8f)))
                    .xAxis(xAxis)
                    .yAxis(yAxis)
                    .tooltip(tooltipObj)
                    .plotOptions(new AAPlotOptions()
                            .series(new AASeries()
                                    .connectNulls(connectNulls).animation(new AAAnimation()
                                            .duration(0)
                                            .easing("easeInCirc")))
                            .column(new AAColumn()
                                    .grouping(true)
                                    .borderWidth(0.5f)
                                    .borderRadius(0f)))
                    .colors(VarietyDataDetailActivity.CURVE_COLORS)
                    .series(elements.toArray(new AASeriesElement[elements.size()]));
            chartPrice.aa_drawChartWithChartOptions(chartOptions);

            //横向拖拽条
            dssbChart.setHintData(dateList);
            // The slider spans the number of axis dates, and its labels are those dates.
            dssbChart.setBigValue(dateList.size());
            // Same range logic as the continuity chart, applied to dateList and this response's
            // series. Moving the slider changes only the chart; the table below keeps every date.
            dssbChart.setOnRangeListener(new DoubleSlideSeekBarNew.onRangeListener() {
                @Override
                public void onRange(float leftValue, float rightValue) {
                    if (dateList.size() < rightValue || dateList.isEmpty() || leftValue < 0) {
                        return;
                    }

                    List<String> showCategories = dateList.subList((int) leftValue, (int) rightValue);
                    List<String> deepCopyShowCategories = new ArrayList<>(showCategories);

                    for (int index = 0; index < seriesData.size(); index++) {
                        List<Double> showSeriesData = seriesData.get(index).subList((int) leftValue, (int) rightValue);
                        Object[] objects = new Object[showSeriesData.size()];
                        for (int dateIndex = 0; dateIndex < showSeriesData.size(); dateIndex++) {
                            objects[dateIndex] = showSeriesData.get(dateIndex) == null ? null : showSeriesData.get(dateIndex);
                        }
                        AASeriesElement element = elements.get(index);
                        element.data(objects);
                    }
                    // Here the axis variable can be captured directly because it is never
                    // reassigned.
                    xAxis.categories(deepCopyShowCategories.toArray(new String[deepCopyShowCategories.size()]));
                    chartOptions.xAxis(xAxis).series(elements.toArray(new AASeriesElement[elements.size()]));
                    chartPrice.aa_drawChartWithChartOptions(chartOptions);
                }
            });

            // The seasonal header is an array of plain strings, not of objects with dictLabel, so
            // it needs its own renderer.
            renderHeaderNames(jsonObject.getJSONArray("header"));
            // The table gets deep copies so reversing them leaves dateList and seriesData, which
            // the range listener still reads, in ascending order.
            List<String> dateListDeepCopy = new ArrayList<>(dateList);
            List<List<Double>> seriesDataDeepCopy = new ArrayList<>();
            for (List<Double> inner : seriesData) {
                seriesDataDeepCopy.add(new ArrayList<>(inner));
            }
            //日期反转
            Collections.reverse(dateListDeepCopy);
            //指标值反转
            for (List<Double> inner:seriesDataDeepCopy){
                Collections.reverse(inner);
            }
            // Each row is one date and each cell is one series' value on that date, in TreeMap key
            // order.
            renderDataLists(dateListDeepCopy, seriesDataDeepCopy);
        } catch (JSONException e) {
            // A JSON failure is rethrown unchecked, as in the other response handlers.
            throw new RuntimeException(e);
        }
    }

    /**
     * Compares two labels by the integer formed from all their digits, and returns a negative
     * value, zero or a positive value as Integer.compare does. A label with no digits counts as 0.
     * A digit run too large for an int makes parseInt throw NumberFormatException.
     */
    private static int compareDateStrings(String d1, String d2) {
        // 提取数字部分
        String numbers1 = d1.replaceAll("[^0-9]", "");
        // For example, "W12" gives 12 and "W3" gives 3, so the comparison returns a positive value
        // and "W3" sorts first.
        int value1 = numbers1.isEmpty() ? 0 : Integer.parseInt(numbers1);

        String numbers2 = d2.replaceAll("[^0-9]", "");
        int value2 = numbers2.isEmpty() ? 0 : Integer.parseInt(numbers2);

        // 比较数值
        return Integer.compare(value1, value2);
    }

    /**
     * 显示分析频率选择弹框
     */
    private void showFrequencyPopup() {
        // Four fixed frequency options, each with the same label and value; the value is what
        // dateType stores.
        List<VarietyDataDetailInteractorsBean.ListDictDataBean> list = new ArrayList<>();

        VarietyDataDetailInteractorsBean.ListDictDataBean dayData = new VarietyDataDetailInteractorsBean.ListDictDataBean();
        dayData.setDictLabel("日度");
        dayData.setDictValue("日度");
        list.add(dayData);

        VarietyDataDetailInteractorsBean.ListDictDataBean monthData = new VarietyDataDetailInteractorsBean.ListDictDataBean();
        monthData.setDictLabel("周度");
        monthData.setDictValue("周度");
        list.add(monthData);

        VarietyDataDetailInteractorsBean.ListDictDataBean yearData = new VarietyDataDetailInteractorsBean.ListDictDataBean();
        yearData.setDictLabel("月度");
        yearData.setDictValue("月度");
        list.add(yearData);

        VarietyDataDetailInteractorsBean.ListDictDataBean yearData1 = new VarietyDataDetailInteractorsBean.ListDictDataBean();
        yearData1.setDictLabel("年度");
        yearData1.setDictValue("年度");
        list.add(yearData1);

        // Marks only the first option equal to dateType as selected.
        for (VarietyDataDetailInteractorsBean.ListDictDataBean dataBean : list) {
            if (dataBean.getDictValue().equals(dateType)) {
                dataBean.setSelected(true);
                break;
            }
        }

        VarietyDataFilterSinglePopWindow popup = new VarietyDataFilterSinglePopWindow(mContext, list);
        popup.setOnItemSelectedListener(new VarietyDataFilterSinglePopWindow.OnItemSelectedListener() {
            @Override
            public void onItemSelected(VarietyDataDetailInteractorsBean.ListDictDataBean dataBean) {
                // The label shown and the value stored are the same text for these options.
                tvFrequencyFilter.setText(dataBean.getDictLabel());
                dateType = dataBean.getDictValue();
                // "年度" has no seasonal analysis, so choosing it in either mode forces "连续性分析". The
                // average-line filter shows only in continuity mode with a frequency other than
                // "年度".
                if ("季节性分析".equals(analysisType)) {
                    if ("年度".equals(dateType)) {
                        analysisType = "连续性分析";
                        tvAnalFormFilter.setText("连续性分析");
                    }
                    llAvgLineFilter.setVisibility(View.GONE);
                } else {
                    if ("年度".equals(dateType)) {
                        analysisType = "连续性分析";
                        tvAnalFormFilter.setText("连续性分析");
                        llAvgLineFilter.setVisibility(View.GONE);
                    } else {
                        llAvgLineFilter.setVisibility(View.VISIBLE);
                    }

                }
                // Reloads with the filter-change request types, after any mode switch made above.
                switch (analysisType) {
                    case "连续性分析":
                        requestData(REQUEST_CONTINUITY);
                        break;
                    case "季节性分析":
                        requestData(REQUEST_SEASON);
                        break;
                    default:
                        break;
                }
            }
        });

        // The popup opens directly under the frequency control, 124 dp wide, with no dimmed
        // background.
        new XPopup.Builder(mContext)
                .atView(llFrequencyFilter)
                .popupPosition(PopupPosition.Bottom)
                .popupWidth(ScreenUtils.dpToPx(124))
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                .asCustom(popup)
                .show();
    }

    /**
     * 显示分析方式选择弹框
     */
    private void showAnalFormPopup() {
        // Builds the mode options. "季节性分析" is offered only when the frequency is not "年度",
        // matching the rule in the frequency popup.
        List<VarietyDataDetailInteractorsBean.ListDictDataBean> list = new ArrayList<>();

        VarietyDataDetailInteractorsBean.ListDictDataBean lxxfx = new VarietyDataDetailInteractorsBean.ListDictDataBean();
        lxxfx.setDictLabel("连续性分析");
        lxxfx.setDictValue("连续性分析");
        list.add(lxxfx);

        //年度频率下不显示“季节性分析”
        if (!"年度".equals(dateType)) {
            VarietyDataDetailInteractorsBean.ListDictDataBean jjxfx = new VarietyDataDetailInteractorsBean.ListDictDataBean();
            jjxfx.setDictLabel("季节性分析");
            jjxfx.setDictValue("季节性分析");
            list.add(jjxfx);
        }

        // Marks the option equal to the current mode as selected.
        for (VarietyDataDetailInteractorsBean.ListDictDataBean dataBean : list) {
            if (dataBean.getDictValue().equals(analysisType)) {
                dataBean.setSelected(true);
                break;
            }
        }

        VarietyDataFilterSinglePopWindow popup = new VarietyDataFilterSinglePopWindow(mContext, list);
        popup.setOnItemSelectedListener(new VarietyDataFilterSinglePopWindow.OnItemSelectedListener() {
            @Override
            public void onItemSelected(VarietyDataDetailInteractorsBean.ListDictDataBean dataBean) {
                // Seasonal mode always hides the average-line filter. Continuity mode shows it
                // unless the frequency is "年度". The new mode is then loaded.
                tvAnalFormFilter.setText(dataBean.getDictLabel());
                analysisType = dataBean.getDictValue();
                switch (analysisType) {
                    case "连续性分析":
                        llAvgLineFilter.setVisibility("年度".equals(dateType) ? View.GONE : View.VISIBLE);
                        requestData(REQUEST_CONTINUITY);
                        break;
                    case "季节性分析":
                        llAvgLineFilter.setVisibility(View.GONE);
                        requestData(REQUEST_SEASON);
                        break;
                    default:
                        break;
                }
            }
        });

        new XPopup.Builder(mContext)
                .atView(llAnalFormFilter)
                .popupPosition(PopupPosition.Bottom)
                .popupWidth(ScreenUtils.dpToPx(124))
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                .asCustom(popup)
                .show();
    }

    /**
     * 显示均线选择弹框
     */
    private void showAvgLinePopup() {
        // Six fixed moving-average options; each value, such as "ma5", is what the presenter
        // receives and what the continuity chart matches against the response's column names.
        List<VarietyDataDetailInteractorsBean.ListDictDataBean> list = new ArrayList<>();

        VarietyDataDetailInteractorsBean.ListDictDataBean datas1 = new VarietyDataDetailInteractorsBean.ListDictDataBean();
        datas1.setDictLabel("5日");
        datas1.setDictValue("ma5");
        list.add(datas1);

        VarietyDataDetailInteractorsBean.ListDictDataBean datas2 = new VarietyDataDetailInteractorsBean.ListDictDataBean();
        datas2.setDictLabel("10日");
        datas2.setDictValue("ma10");
        list.add(datas2);

        VarietyDataDetailInteractorsBean.ListDictDataBean datas3 = new VarietyDataDetailInteractorsBean.ListDictDataBean();
        datas3.setDictLabel("20日");
        datas3.setDictValue("ma20");
        list.add(datas3);

        VarietyDataDetailInteractorsBean.ListDictDataBean datas4 = new VarietyDataDetailInteractorsBean.ListDictDataBean();
        datas4.setDictLabel("30日");
        datas4.setDictValue("ma30");
        list.add(datas4);

        VarietyDataDetailInteractorsBean.ListDictDataBean datas5 = new VarietyDataDetailInteractorsBean.ListDictDataBean();
        datas5.setDictLabel("60日");
        datas5.setDictValue("ma60");
        list.add(datas5);

        VarietyDataDetailInteractorsBean.ListDictDataBean datas6 = new VarietyDataDetailInteractorsBean.ListDictDataBean();
        datas6.setDictLabel("120日");
        datas6.setDictValue("ma120");
        list.add(datas6);

        // The current avgLineKeys are passed with the options, and the popup receives them when it
        // is built.
        VarietyDataFilterMultiplePopup popup = new VarietyDataFilterMultiplePopup(mContext, list, avgLineKeys);
        popup.setOnConfirmClickedListener(new VarietyDataFilterMultiplePopup.OnConfirmClickedListener() {
            @Override
            public void onConfirmClicked(List<VarietyDataDetailInteractorsBean.ListDictDataBean> beanList) {
                // Replaces both lists with new ones built from the confirmed items, so labels and
                // keys stay index-aligned. Confirming three items shows "+3". Zero items leaves
                // only the main price curve in the continuity chart.
                tvAvgLineFilter.setText("+" + beanList.size());
                List<String> keys = new ArrayList<>();
                List<String> labels = new ArrayList<>();
                for (VarietyDataDetailInteractorsBean.ListDictDataBean dataBean : beanList) {
                    keys.add(dataBean.getDictValue());
                    labels.add(dataBean.getDictLabel());
                }
                avgLineLabels = labels;
                avgLineKeys = keys;
                // Reloads the current mode so the chart uses the new keys; in seasonal mode the
                // request fetches only the table.
                switch (analysisType) {
                    case "连续性分析":
                        requestData(REQUEST_CONTINUITY);
                        break;
                    case "季节性分析":
                        requestData(REQUEST_SEASON);
                        break;
                    default:
                        break;
                }
            }
        });
        // The popup contains no input field, so soft keyboard handling is turned off.
        new XPopup.Builder(mContext)
                .autoOpenSoftInput(false)
                .autoFocusEditText(false)
                .moveUpToKeyboard(false)
                .asCustom(popup).show();
    }

    /**
     * Fills the continuity header from objects carrying "dictLabel". An empty array returns early
     * and leaves the previous header and columnWidth in place.
     */
    private void renderHeader(JSONArray headerArr) {
        if (headerArr == null || headerArr.length() == 0) {
            return;
        }
        try {
            headerBeans.clear();
            for (int index = 0; index < headerArr.length(); index++) {
                VarietyDataTableHeaderBean bean = new VarietyDataTableHeaderBean();
                bean.setName(headerArr.getJSONObject(index).getString("dictLabel"));
                headerBeans.add(bean);
            }
            // A new adapter and horizontal layout manager are set on every call, so the header
            // always shows only this response's titles.
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            VarietyDataListHeadAdapter headAdapter = new VarietyDataListHeadAdapter();
            rvHead.setLayoutManager(manager);
            rvHead.setAdapter(headAdapter);
            //表格列宽
            columnWidth = ScreenUtils.getScreenWidth() / 4;
            headAdapter.setHeaderIndex(columnWidth);
            headAdapter.setNewData(headerBeans);
            llLeftHead.setVisibility(View.VISIBLE);
            // The fixed left header cell labels the date column, and its icon is hidden.
            tvLeftHead.setText("日期");
            ivLeftHead.setVisibility(View.GONE);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Turns the "data" rows into table rows. Column 0 is the row's "dataDate" and the rest follow
     * the header's "dictValue" keys in order. With no header, the whole table area is hidden.
     */
    private void renderDataTable(JSONArray headerArr, JSONArray dataArr) {
        if (headerArr == null || headerArr.length() == 0) {
            flContent.setVisibility(View.GONE);
            return;
        }
        try {
            List<String> headList = new ArrayList<>();
            // "dataDate" is placed first so index 0 fills the left date cell, and the loop below
            // can handle it apart from the value columns.
            headList.add("dataDate");
            for (int index = 0; index < headerArr.length(); index++) {
                JSONObject headerObj = headerArr.getJSONObject(index);
                headList.add(headerObj.getString("dictValue"));
            }
            // Clearing first means an empty response also empties the rows held by this fragment.
            tableBeans.clear();
            // No data rows: the table area stays visible, with its header, but the list is hidden
            // and the adapter is given null.
            if (dataArr == null || dataArr.length() == 0) {
                flContent.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
                if (listAdapter != null) {
                    listAdapter.setData((List<VarietyDataTableBean>) null, columnWidth);
                }
                return;
            }
            if (dataArr.length() > 0) {
                for (int i = 0; i < dataArr.length(); i++) {
                    JSONObject jsonObject = dataArr.getJSONObject(i);
                    VarietyDataTableBean bean = new VarietyDataTableBean();
                    bean.rights = new ArrayList<>();
                    // A date value "A B" keeps only "A". Each cell carries its text and the column
                    // key it came from.
                    for (int j = 0; j < headList.size(); j++) {
                        String str = headList.get(j);
                        // The date keeps only the part before the first space. Any other key
                        // missing from a row becomes an empty cell, so the row keeps its column
                        // count.
                        if (jsonObject.has(str)) {
                            if (j == 0) {
                                bean.leftName = jsonObject.getString(str).split(" ")[0];
                            } else {
                                bean.rights.add(new VarietyDataTableBean.ItemBean(jsonObject.getString(str), str));
                            }
                        } else if (j != 0) {
                            bean.rights.add(new VarietyDataTableBean.ItemBean("", str));
                        }
                    }
                    tableBeans.add(bean);
                }
                // After the new rows are set, a post waits for layout and then returns both scroll
                // positions to the start, so a new response is not shown at an old offset.
                if (!Tools.isEmpty(tableBeans)) {
                    flContent.setVisibility(View.VISIBLE);
                    rvContent.setVisibility(View.VISIBLE);
                    listAdapter.setData(tableBeans, columnWidth);
                    rvContent.post(new Runnable() {
                        @Override
                        public void run() {
                            // The null check covers the runnable running after the views are
                            // unbound.
                            if (mhsScrollview != null && rvContent != null) {
                                mhsScrollview.smoothScrollTo(0, 0);
                                rvContent.scrollToPosition(0);
                            }
                        }
                    });
                } else {
                    flContent.setVisibility(View.VISIBLE);
                    rvContent.setVisibility(View.GONE);
                    listAdapter.setData((List<VarietyDataTableBean>) null, columnWidth);
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Seasonal header: the array holds plain title strings, read with getString instead of from
     * "dictLabel". Apart from that it matches renderHeader, including the quarter-screen
     * columnWidth.
     */
    private void renderHeaderNames(JSONArray headerArr) {
        if (headerArr == null || headerArr.length() == 0) {
            return;
        }
        try {
            headerBeans.clear();
            for (int index = 0; index < headerArr.length(); index++) {
                VarietyDataTableHeaderBean bean = new VarietyDataTableHeaderBean();
                bean.setName(headerArr.getString(index));
                headerBeans.add(bean);
            }
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            VarietyDataListHeadAdapter headAdapter = new VarietyDataListHeadAdapter();
            rvHead.setLayoutManager(manager);
            rvHead.setAdapter(headAdapter);
            //表格列宽
            columnWidth = ScreenUtils.getScreenWidth() / 4;
            headAdapter.setHeaderIndex(columnWidth);
            headAdapter.setNewData(headerBeans);
            llLeftHead.setVisibility(View.VISIBLE);
            tvLeftHead.setText("日期");
            ivLeftHead.setVisibility(View.GONE);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds table rows from axis dates and series values. Row i uses names.get(i) as its date,
     * and cell j is series j's value at index i. Every list in values must hold at least
     * names.size() entries, which the padding in getSeasonTable ensures.
     */
    private void renderDataLists(List<String> names, List<List<Double>> values) {
        // No dates hides the table area. No series keeps the area visible but hides the list.
        if (Tools.isEmpty(names)) {
            flContent.setVisibility(View.GONE);
            return;
        }
        tableBeans.clear();

        if (Tools.isEmpty(values)) {
            flContent.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            if (listAdapter != null) {
                listAdapter.setData((List<VarietyDataTableBean>) null, columnWidth);
            }
            return;
        }
        for (int i = 0; i < names.size(); i++) {
            VarietyDataTableBean bean = new VarietyDataTableBean();
            bean.leftName = names.get(i);
            bean.rights = new ArrayList<>();
            for (int j = 0; j < values.size(); j++) {
                List<Double> value = values.get(j);
                // A value prints with String.valueOf, so 1234.5 shows as "1234.5". A missing value
                // shows as an empty cell, so every row has one cell per series. Each cell also
                // carries its row's date.
                if (value.get(i) != null) {
                    bean.rights.add(new VarietyDataTableBean.ItemBean(String.valueOf(value.get(i)), names.get(i)));
                } else {
                    bean.rights.add(new VarietyDataTableBean.ItemBean("", names.get(i)));
                }
            }
            tableBeans.add(bean);
        }
        // As in renderDataTable, the rows are set and both scroll positions reset to the start
        // after layout.
        if (!Tools.isEmpty(tableBeans)) {
            flContent.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.VISIBLE);
            listAdapter.setData(tableBeans, columnWidth);
            rvContent.post(new Runnable() {
                @Override
                public void run() {
                    if (mhsScrollview != null && rvContent != null) {
                        mhsScrollview.smoothScrollTo(0, 0);
                        rvContent.scrollToPosition(0);
                    }
                }
            });
        } else {
            flContent.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            listAdapter.setData((List<VarietyDataTableBean>) null, columnWidth);
        }
    }
}
