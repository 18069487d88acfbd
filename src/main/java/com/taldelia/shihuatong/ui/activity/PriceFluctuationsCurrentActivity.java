/*
 * Shows a price-fluctuation report screen for one special id. On start and on each pull-to-refresh
 * it fires four presenter requests through requestData, and the presenter answers through the
 * IPriceFluctuationsView callbacks, each of which fills its own part of the page. getCurrentList
 * turns one current model into a header-plus-items list in sections, then hands all of it or a
 * rise/fall subset to the interpretation adapter through filteredSections; that same model backs
 * the share button. getPriceAnalysis draws three charts with AAChartCore, and the two ranking
 * callbacks each build a tabbed pager. No callback waits on another, but the rise/fall header taps
 * filter the sections built by the last getCurrentList.
 */
package com.taldelia.shihuatong.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartModel;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartView;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AASeriesElement;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAAnimation;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAColumn;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AADataElement;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AADataLabels;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAItemStyle;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AALabels;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AALegend;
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
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.ChainAnalysisCurrentModel;
import com.taldelia.shihuatong.model.ChainAnalysisHistoryBean;
import com.taldelia.shihuatong.model.ChainAnalysisHistoryModel;
import com.taldelia.shihuatong.model.PriceFluctuationsAnalysisModel;
import com.taldelia.shihuatong.model.PriceFluctuationsRankingModel;
import com.taldelia.shihuatong.presenter.IPriceFluctuationsView;
import com.taldelia.shihuatong.presenter.PriceFluctuationsPresenter;
import com.taldelia.shihuatong.ui.adapter.PriceFluctuationsInterpretAdapter;
import com.taldelia.shihuatong.ui.adapter.PriceFluctuationsRankingPagerAdapter;
import com.taldelia.shihuatong.ui.view.WrapContentHeightViewPagerNotAgent;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the view interface so presenter results land in the get* callbacks, and the refresh
 * listener so a pull re-requests every load; load-more is switched off in initViewsAndEvents,
 * which is why onLoadMore stays empty.
 */
@CreatePresenter(presenter = PriceFluctuationsPresenter.class)
public class PriceFluctuationsCurrentActivity extends BaseMvpActivity implements IPriceFluctuationsView, OnRefreshLoadMoreListener {

    /**
     * Request slots passed to requestData, where each value chooses one presenter call; WEEK_INDEX
     * also marks the first ranking tab, which setupRankingTabs styles as selected before any
     * listener exists.
     */
    private static final int WEEK_INDEX = 0;
    private static final int MONTH_INDEX = 1;
    private static final int QUARTER_INDEX = 2;
    private static final int HALF_YEAR_INDEX = 3;
    /**
     * Tab titles for both ranking pagers; its length also sets the pager's offscreen page limit
     * and how many tabs get a custom view.
     */
    private static final String[] periodLabels = new String[]{"周度", "月度", "季度", "半年"};
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.csl_top)
    ConstraintLayout cslTop;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_analysis_title_1)
    FontTextView tvAnalysisTitle1;
    @BindView(R.id.tv_analysis_content_1)
    FontTextView tvAnalysisContent1;
    @BindView(R.id.tv_analysis_title_2)
    FontTextView tvAnalysisTitle2;
    @BindView(R.id.tv_analysis_content_2)
    FontTextView tvAnalysisContent2;
    @BindView(R.id.tv_analysis_title_3)
    FontTextView tvAnalysisTitle3;
    @BindView(R.id.tv_analysis_content_3)
    FontTextView tvAnalysisContent3;
    @BindView(R.id.fvp_rise_rank)
    WrapContentHeightViewPagerNotAgent fvpRiseRank;
    @BindView(R.id.fvp_fall_rank)
    WrapContentHeightViewPagerNotAgent fvpFallRank;
    @BindView(R.id.tv_rise_rank_date)
    FontTextView tvRiseRankDate;
    @BindView(R.id.tl_rise_rank)
    TabLayout tlRiseRank;
    @BindView(R.id.ll_fall_rank)
    LinearLayout llFallRank;
    @BindView(R.id.tv_fall_rank_date)
    FontTextView tvFallRankDate;
    @BindView(R.id.ll_rise_rank)
    LinearLayout llRiseRank;
    @BindView(R.id.aacv_analysis_chart_1)
    AAChartView aacvAnalysisChart1;
    @BindView(R.id.aacv_analysis_chart_2)
    AAChartView aacvAnalysisChart2;
    @BindView(R.id.aacv_analysis_chart_3)
    AAChartView aacvAnalysisChart3;
    @BindView(R.id.tl_fall_rank)
    TabLayout tlFallRank;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    @BindView(R.id.ll_price_analysis)
    LinearLayout llPriceAnalysis;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.rv_interpret)
    RecyclerView rvInterpret;

    /**
     * Read from the launching bundle and sent with every presenter request; it stays 0 when the
     * extra is absent, because Bundle.getInt defaults to 0.
     */
    private int specialManageId;
    private boolean newFlag;
    /**
     * Last non-null result of getCurrentList; the share button passes it to the share screen and
     * does nothing while it is still null.
     */
    private ChainAnalysisCurrentModel currentModel;

    private PriceFluctuationsInterpretAdapter interpretAdapter;
    /**
     * Full flattened list of header rows and hot-spot rows built by buildSections; header taps
     * filter from this list, so it must hold the latest current model before filterSections runs.
     */
    private List<ChainAnalysisCurrentModel.SectionBean> sections = new ArrayList<>();
    /**
     * The rows the interpretation adapter actually shows; it is replaced by a new list on each
     * rebuild and handed to the adapter through setNewData, never edited in place after that.
     */
    private List<ChainAnalysisCurrentModel.SectionBean> filteredSections = new ArrayList<>();

    @PresenterVariable
    private PriceFluctuationsPresenter presenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_price_fluctuations_current;
    }

    @Override
    protected void initViewsAndEvents() {
        ImmersionBar.with(this).reset().fitsSystemWindows(false).statusBarDarkFont(true).fullScreen(false).navigationBarColor(android.R.color.white).init();
        // Scales the background image to 590/896 of the screen height, e.g. a 1792 px tall screen
        // gives 1792 * 590 / 896 = 1180 px; multiplying before dividing keeps integer math from
        // truncating the ratio to zero.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivBg.getLayoutParams();
        params.height = ScreenUtils.getScreenHeight() * 590 / 896;
        ivBg.setLayoutParams(params);
        // Only pull-to-refresh is used, so load-more is disabled and its callback is left empty.
        srlContent.setEnableLoadMore(false);
        srlContent.setOnRefreshLoadMoreListener(this);

        // The adapter starts on the empty filteredSections list; later results reach it through
        // setNewData with a fresh list, not by mutating this one.
        interpretAdapter = new PriceFluctuationsInterpretAdapter(filteredSections);
        rvInterpret.setLayoutManager(new LinearLayoutManager(this));
        rvInterpret.setAdapter(interpretAdapter);
        // Header taps narrow the list to hot spots whose riseFallType is 1 for the rise button or
        // 2 for the fall button, while every header row stays visible.
        interpretAdapter.setOnHeaderItemClickListener(new PriceFluctuationsInterpretAdapter.OnHeaderItemClickListener() {
            @Override
            public void onRiseClick() {
                filterSections(1);

            }

            @Override
            public void onFallClick() {
                filterSections(2);
            }
        });
        // Only non-header rows open the detail screen, and only after checkAndLogin returns true
        // and the hot spot has a non-empty url; the bundle carries type 1 and the hot-spot object
        // itself as a serializable.
        interpretAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChainAnalysisCurrentModel.SectionBean item = (ChainAnalysisCurrentModel.SectionBean) adapter.getItem(position);
                if (item != null && !item.isHeader) {
                    if (checkAndLogin()) {
                        ChainAnalysisHistoryBean.HotSpotListBean data = item.t;
                        if (data != null && !StringUtils.isEmpty(data.getUrl())) {
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("type", 1);
                            mBundle.putSerializable("data", data);
                            readyGo(ChainAnalysisDetailActivity.class, mBundle);
                        }
                    }
                }
            }
        });

        // Colours the first three characters, the two-digit number and its dot, with the brand
        // colour; each of the three titles uses the same 0 to 3 span because every prefix has that
        // shape.
        SpannableString spannableString = new SpannableString("01.周度价格涨跌情况分析");
        spannableString.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.brand_color)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAnalysisTitle1.setText(spannableString);

        spannableString = new SpannableString("02.周度价格涨跌趋势分析");
        spannableString.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.brand_color)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAnalysisTitle2.setText(spannableString);

        spannableString = new SpannableString("03.期货（含准期货）品种周度价格波动对比");
        spannableString.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.brand_color)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAnalysisTitle3.setText(spannableString);

        // Fires all four loads at once; each answer comes back in its own callback, so the page
        // sections fill in whatever order the presenter replies.
        requestData(WEEK_INDEX);
        requestData(MONTH_INDEX);
        requestData(QUARTER_INDEX);
        requestData(HALF_YEAR_INDEX);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A null bundle leaves specialManageId at 0 and newFlag false, so requests still go out,
        // just with id 0.
        if (extras != null) {
            specialManageId = extras.getInt("specialManageId");
            newFlag = extras.getBoolean("isNew");
        }
    }

    /**
     * Gives the base activity the refresh layout as the view its loading state is drawn over.
     */
    @Override
    protected View getLoadingTargetView() {
        return srlContent;
    }

    @Override
    public void requestData(int dateIndex) {
        // Maps each slot to one presenter call: 0 loads the current interpretation list, 1 the
        // price-analysis charts, and 2 and 3 the ranking list with flag 1 and -1 respectively; any
        // other index makes no request.
        switch (dateIndex) {
            case WEEK_INDEX:
                presenter.getCurrentList(specialManageId);
                break;
            case MONTH_INDEX:
                presenter.getPriceAnalysis(specialManageId);
                break;
            case QUARTER_INDEX:
                presenter.getRankingList(specialManageId, 1);
                break;
            case HALF_YEAR_INDEX:
                presenter.getRankingList(specialManageId, -1);
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        // Back closes the screen; share opens the share screen with the serialized current model,
        // but only once getCurrentList has stored one.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                if (currentModel != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", currentModel);
                    readyGo(PriceFluctuationsShareActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public String getPageId() {
        return "";
    }

    /**
     * 显示分析图表
     *
     * @param data data
     */
    private void showPriceAnalysis(PriceFluctuationsAnalysisModel data) {
        //第一，周度价格涨跌情况分析
        tvAnalysisContent1.setText(data.getRiseFallAnalysis());
        // All three shares default to 0, so a missing info block or an unparseable value leaves
        // that slice without a positive share.
        float rise = 0, fall = 0, flat = 0;
        if (data.getRiseFallAnalysisInfo() != null) {
            rise = parsePercent(data.getRiseFallAnalysisInfo().getRise());
            fall = parsePercent(data.getRiseFallAnalysisInfo().getFall());
            flat = parsePercent(data.getRiseFallAnalysisInfo().getFlat());
            // The pie tooltip prints a dot in the slice colour, the slice name and its y value
            // with a percent sign, e.g. a rise share of 42.5 shows the rise label followed by
            // 42.5%.
            AATooltip aaTooltip = new AATooltip()
                    .enabled(true)
                    .shared(true)
                    .useHTML(true)
                    .formatter("" +
                            "function () {\n" +
                            "        let colorDot = '<span style=\\\"' + 'color:' + this.point.color + '; font-size:13px\\\"' + '>●</span> ';\n" +
                            "        let tipStr = colorDot + this.point.name + ': ' + this.point.y + '%';\n" +
                            "        return tipStr;\n" +
                            "        }"
                    );

            // Shares of zero or less are passed as null rather than 0, e.g. rise 60, fall 40, flat
            // 0 keeps the flat point's name but gives it no value; the data label prints only the
            // point name, and its negative distance places it 30 px in from the slice edge.
            AASeriesElement aaSeriesElement = new AASeriesElement()
                    .name("周度价格涨跌情况分析")//The series name
                    .connectNulls(true)
                    .dataLabels(new AADataLabels()
                            .enabled(true)
                            .useHTML(true)
                            .distance(-30f)
                            .format("<b>{point.name}</b>")
                    )
                    .allowPointSelect(false)
                    .data(new Object[][]{
                                    {"上涨", rise > 0 ? rise : null},
                                    {"下跌", fall > 0 ? fall : null},
                                    {"平稳", flat > 0 ? flat : null}
                            }
                    );
            // The theme colours are given in the same order as the data points, so rise is red,
            // fall is green and flat is grey.
            AAChartModel aaChartModel1 = new AAChartModel()
                    .chartType("pie")
                    .title("")
                    .subtitle("")
                    .dataLabelsEnabled(false)
                    .legendEnabled(true)
                    .colorsTheme(new String[]{"#D23023", "#48AF92", "#999999"});
            // The model is turned into AAOptions first so the custom tooltip and the centred,
            // horizontal bottom legend can be set on the options, which the chart model alone does
            // not carry here.
            AAOptions aaOptions = aaChartModel1.series(new AASeriesElement[]{aaSeriesElement})
                    .aa_toAAOptions()
                    .tooltip(aaTooltip)
                    .legend(new AALegend()
                        .enabled(true)
                        .align("center")
                        .verticalAlign("bottom")
                        .layout("horizontal")
                        .itemStyle(new AAItemStyle()
                                .fontSize(10f)
                        )
                    );
            aacvAnalysisChart1.aa_drawChartWithChartOptions(aaOptions);
        }

        //第二，周度价格涨跌趋势分析
        tvAnalysisContent2.setText(data.getRiseTendencyAnalysis());
        // The second chart pairs per-period counts with per-period rates, one x-axis category per
        // entry in the tendency list.
        if (!Tools.isEmpty(data.getRiseTendencyAnalysisInfo())) {
            // Every array below has one slot per period, so index i in each of them belongs to the
            // same date category.
            String[] dataDate = new String[data.getRiseTendencyAnalysisInfo().size()];
            Object[] rise2 = new Object[data.getRiseTendencyAnalysisInfo().size()];
            Object[] fall2 = new Object[data.getRiseTendencyAnalysisInfo().size()];
            Object[] flat2 = new Object[data.getRiseTendencyAnalysisInfo().size()];
            Object[] riseRate = new Object[data.getRiseTendencyAnalysisInfo().size()];
            Object[] fallRate = new Object[data.getRiseTendencyAnalysisInfo().size()];
            PriceFluctuationsAnalysisModel.RiseTendencyAnalysisInfoBean element;
            for (int i = 0; i < data.getRiseTendencyAnalysisInfo().size(); i++) {
                element = data.getRiseTendencyAnalysisInfo().get(i);
                dataDate[i] = element.getDataDate();
                rise2[i] = element.getRiseCount();
                fall2[i] = element.getFallCount();
                flat2[i] = element.getFlatCount();
                // A rate of "-" or an empty string becomes null, a gap that the rate lines bridge
                // through connectNulls, instead of the 0 that parsePercent would return; e.g. "-"
                // leaves no point while "0" plots at zero.
                riseRate[i] = "-".equals(element.getRiseRate()) || StringUtils.isEmpty(element.getRiseRate()) ? null : parsePercent(element.getRiseRate());
                fallRate[i] = "-".equals(element.getFallRate()) || StringUtils.isEmpty(element.getFallRate()) ? null : parsePercent(element.getFallRate());
            }
            // Order matters: entries 0 to 2 are count columns on the left axis (yAxis 0) and
            // entries 3 and 4 are rate lines on the right axis (yAxis 1); the tooltip script reads
            // this.points by these same positions and the colours array follows the same order.
            AASeriesElement[] aaSeriesElements = new AASeriesElement[]{

                    new AASeriesElement()
                            .type("column")
                            .name("上涨")
                            .lineWidth(5f)
                            .yAxis(0)
                            .data(rise2),

                    new AASeriesElement()
                            .type("column")
                            .name("下跌")
                            .lineWidth(5f)
                            .yAxis(0)
                            .data(fall2),

                    new AASeriesElement()
                            .type("column")
                            .name("平稳")
                            .lineWidth(5f)
                            .yAxis(0)
                            .data(flat2),

                    new AASeriesElement()
                            .type("line")
                            .name("上涨增长率")
                            .lineWidth(1f)
                            .connectNulls(true)
                            .yAxis(1)
                            .data(riseRate),

                    new AASeriesElement()
                            .type("line")
                            .name("下跌增长率")
                            .lineWidth(1f)
                            .connectNulls(true)
                            .yAxis(1)
                            .data(fallRate)
            };
            //X轴
            AAXAxis aaxAxis = new AAXAxis()
                    .visible(true)
                    .tickWidth(0.5f)
                    .tickLength(0f)
                    .tickInterval(1)
                    .labels(new AALabels()
                            .step(1)
                            .rotation(-30)
                            .padding(1f)
                            .style(new AAStyle()
                                    .fontSize(6f)
                            )
                    )
                    .categories(dataDate);
            //Y轴
            AAYAxis aayAxisRight = new AAYAxis()
                    .title(new AATitle()
                            .text("")
                    )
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
                            .format("{value}%")
                    )
                    .opposite(true);
            // The left axis sits first in yAxisArray, so it is axis 0 and carries the counts; the
            // right axis built above is opposite and formats its labels with a percent sign for
            // the rate lines on axis 1.
            AAYAxis aayAxisLeft = new AAYAxis()
                    .title(new AATitle()
                            .text("")
                    )
                    .labels(new AALabels()
                            .x(-5f)
                            .style(new AAStyle()
                                    .fontSize(9f)
                            )
                    )
                    .visible(true)
                    .tickWidth(0.5f)
                    .tickLength(3f)
                    .tickAmount(5)
                    .lineWidth(1f);

            // All five arrays share one length, so these checks either keep all five series or
            // drop all five; the series order, and with it the tooltip positions, never shifts.
            List<AASeriesElement> seriesElements = new ArrayList<>();
            if (rise2.length > 0) {
                seriesElements.add(aaSeriesElements[0]);
            }
            if (fall2.length > 0) {
                seriesElements.add(aaSeriesElements[1]);
            }
            if (flat2.length > 0) {
                seriesElements.add(aaSeriesElements[2]);
            }
            if (riseRate.length > 0) {
                seriesElements.add(aaSeriesElements[3]);
            }
            if (fallRate.length > 0) {
                seriesElements.add(aaSeriesElements[4]);
            }

            // Builds the shared tooltip by series position: points 0 to 2 print raw counts, points
            // 3 and 4 print rates with a percent sign, and each rate value is coloured by sign,
            // red above zero, green below and near-black at zero; e.g. a fall rate of -12.5 prints
            // in green.
            AATooltip aaTooltip = new AATooltip()
                    .enabled(true)
                    .shared(true)
                    .useHTML(true)
                    .formatter("" +
                            "function () {\n" +
                            "            let timeStr = '<b>' + this.x +  '</b>'  + '<br/>';\n" +
                            "            let riseStr = '';\n" +
                            "            if (this.points[0]){" +
                            "                riseStr = '<span style=\\\"' + 'color:' + this.points[0].color + '; font-size:10px\\\"' + '>●</span> ' + this.points[0].series.name + ': ' + this.points[0].y + '<br/>'" +
                            "             };\n" +
                            "            let fallStr = '';\n" +
                            "            if (this.points[1]){" +
                            "               fallStr = '<span style=\\\"' + 'color:' + this.points[1].color + '; font-size:10px\\\"' + '>●</span> ' + this.points[1].series.name + ': ' + this.points[1].y + '<br/>'" +
                            "             };\n" +
                            "            let flatStr = '';\n" +
                            "            if (this.points[2]){" +
                            "               flatStr = '<span style=\\\"' + 'color:' + this.points[2].color + '; font-size:10px\\\"' + '>●</span> ' + this.points[2].series.name + ': ' + this.points[2].y + '<br/>'" +
                            "            };\n" +
                            "            let riseSpan = '<span style=\\\"' + 'color:#D23023;\\\"' + '>';\n" +
                            "            let fallSpan = '<span style=\\\"' + 'color:#48AF92;\\\"' + '>';\n" +
                            "            let flatSpan = '<span style=\\\"' + 'color:#121212;\\\"' + '>';\n" +
                            "            let riseRateSpan = '';\n" +
                            "            let fallRateSpan = '';\n" +
                            "            let riseRateStr = '';\n" +
                            "            if (this.points[3]){" +
                            "               if (this.points[3].y > 0){riseRateSpan = riseSpan}else if (this.points[3].y < 0){riseRateSpan = fallSpan}else{riseRateSpan = flatSpan}\n" +
                            "               riseRateStr = '<span style=\\\"' + 'color:' + this.points[3].color + '; font-size:10px\\\"' + '>●</span> ' + this.points[3].series.name + ': ' + riseRateSpan + this.points[3].y + '%'+ '</span><br/>'" +
                            "             };\n" +
                            "            let fallRateStr = '';\n" +
                            "            if (this.points[4]){" +
                            "               if (this.points[4].y > 0){fallRateSpan = riseSpan}else if (this.points[4].y < 0){fallRateSpan = fallSpan}else{fallRateSpan = flatSpan}\n" +
                            "               fallRateStr = '<span style=\\\"' + 'color:' + this.points[4].color + '; font-size:10px\\\"' + '>◆</span> ' + this.points[4].series.name + ': ' + fallRateSpan + this.points[4].y + '%' + '</span>'" +
                            "             };\n" +
                            "            let tipStr = timeStr + riseStr + fallStr + flatStr + riseRateStr + fallRateStr;\n" +
                            "            return tipStr;\n" +
                            "        }"
                    );
            // zoomType is set on the chart model before conversion, and title, legend, axes,
            // tooltip, plot options, colours and series are then set on the options; the colours
            // list repeats red and green for the two rate lines so each line matches its column
            // colour.
            aacvAnalysisChart2.aa_drawChartWithChartOptions(
                    new AAChartModel()
                            .zoomType("xy")
                            .aa_toAAOptions()
                            .title(new AATitle().text(""))
                            .legend(new AALegend()
                                    .enabled(true)
                                    .align("center")
                                    .verticalAlign("bottom")
                                    .layout("horizontal")
                                    .itemStyle(new AAItemStyle()
                                            .fontSize(8f)
                                    )
                            )
                            .xAxis(aaxAxis)
                            .yAxisArray(new AAYAxis[]{aayAxisLeft, aayAxisRight})
                            .tooltip(aaTooltip)
                            .plotOptions(new AAPlotOptions()
                                    .series(new AASeries()
                                            .animation(new AAAnimation()
                                                    .duration(800)
                                                    .easing("easeInCirc")
                                            )
                                    )
                                    .column(new AAColumn()
                                            .grouping(true)
                                            .borderWidth(0.5f)
                                            .borderRadius(0f)
                                    )
                            )
                            .colors(new Object[]{
                                    "#D23023",
                                    "#48AF92",
                                    "#999999",
                                    "#D23023",
                                    "#48AF92",
                            })
                            .series(seriesElements.toArray(new AASeriesElement[seriesElements.size()]))
            );
        }

        //第三，期货（含准期货）品种周度价格波动对比
        tvAnalysisContent3.setText(data.getPriceFluctuationAnalysis());
        // The third chart is one bar per variety, coloured by whether that variety's rate went up,
        // down or stayed flat.
        if (!Tools.isEmpty(data.getPriceFluctuationAnalysisInfo())) {
            // Names and raw rate strings are collected in parallel lists, so index i of both
            // belongs to the same variety and to the same x-axis category.
            List<String> varietiesName = new ArrayList<>();
            List<String> dataRate = new ArrayList<>();
            for (PriceFluctuationsAnalysisModel.PriceFluctuationAnalysisInfoBean priceFluctuationAnalysisInfoBean : data.getPriceFluctuationAnalysisInfo()) {
                varietiesName.add(priceFluctuationAnalysisInfoBean.getVarietiesName());
                dataRate.add(priceFluctuationAnalysisInfoBean.getDataRate());
            }
            // Holds a single series: the outer loop runs once and fills as[0] with every variety's
            // bar.
            AASeriesElement[] as = new AASeriesElement[1];
            AADataElement dataElement;
            for (int j = 0; j < as.length; j++) {
                Object[] temp = new Object[dataRate.size()];
                for (int i = 0; i < dataRate.size(); i++) {
                    dataElement = new AADataElement();
                    dataElement.name = varietiesName.get(i);
                    // Each bar is coloured by the sign of its parsed rate, e.g. "2.3" gives red,
                    // "-1.1" gives green, and "0" or an unparseable string gives grey because
                    // parsePercent returns 0 for both.
                    dataElement.y = parsePercent(dataRate.get(i));
                    if (dataElement.y > 0) {
                        dataElement.color = "#D23023";
                    } else if (dataElement.y < 0) {
                        dataElement.color = "#48AF92";
                    } else {
                        dataElement.color = "#999999";
                    }
                    temp[i] = dataElement;
                }
                try {
                    as[j] = new AASeriesElement()
                            .name("")
                            .colorByPoint(true)
                            .data(temp);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            // The tooltip picks its dot colour from the sign of y with the same red, green and
            // grey rule as the bars, then prints the category name and the value with a percent
            // sign.
            AATooltip aaTooltip = new AATooltip()
                    .enabled(true)
                    .shared(true)
                    .useHTML(true)
                    .formatter("" +
                            "function() {\n" +
                            "        let element1 = '<span style=\\\"' + 'color:#D23023; font-size:10px\\\"' + '>●</span> ';\n" +
                            "        let element2 = '<span style=\\\"' + 'color:#48AF92; font-size:10px\\\"' + '>●</span> ';\n" +
                            "        let element3 = '<span style=\\\"' + 'color:#999999; font-size:10px\\\"' + '>●</span> ';\n" +
                            "        let element = '';\n" +
                            "        if (this.y > 0){element = element1}else if (this.y < 0){element = element2}else{element = element3}\n" +
                            "        return element + this.x + ': ' + this.y + '%'\n" +
                            "        }"
                    );
            // Categories are the variety names in the same order as the data points, so each bar
            // sits under its own name.
            AAXAxis aaxAxis = new AAXAxis()
                    .visible(true)
                    .tickWidth(0.5f)
                    .tickLength(0f)
                    .tickInterval(1)
                    .labels(new AALabels()
                            .step(1)
                            .rotation(-30)
                            .padding(1f)
                            .style(new AAStyle()
                                    .fontSize(8f)
                            )
                    )
                    .categories(varietiesName.toArray(new String[varietiesName.size()]));
            // Single left axis whose labels carry a percent sign, because the bar values are
            // rates.
            AAYAxis aayAxis = new AAYAxis()
                    .title(new AATitle()
                            .text("")
                    )
                    .labels(new AALabels()
                            .style(new AAStyle()
                                    .fontSize(9f)
                            )
                            .x(-2f)
                            .enabled(true)
                            .format("{value}%")
                    )
                    .visible(true)
                    .tickWidth(0.5f)
                    .tickLength(3f)
                    .tickAmount(5)
                    .lineWidth(1f);
            // Per-point colours set above decide each bar's colour, with colorByPoint on the
            // series; the legend is off because there is one unnamed series.
            aacvAnalysisChart3.aa_drawChartWithChartOptions(
                    new AAChartModel()
                            .chartType("column")
                            .title("")
                            .subtitle("")
                            .yAxisTitle("")
                            .zoomType("xy")
                            .dataLabelsEnabled(false)
                            .legendEnabled(false)
                            .colorsTheme(new String[]{"#D23023", "#48AF92", "#999999"})
                            .series(as)
                            .aa_toAAOptions()
                            .tooltip(aaTooltip)
                            .xAxis(aaxAxis)
                            .yAxis(aayAxis)
            );
        }
    }

    /**
     * 显示上涨、下跌榜单
     *
     * @param tabLayout   tl
     * @param data        data
     * @param viewPager   fvp
     */
    private void setupRankingTabs(WrapContentHeightViewPagerNotAgent viewPager, TabLayout tabLayout, List<PriceFluctuationsRankingModel> data) {
        // Everything sits inside a NullPointerException catch, so a null tab or custom view stops
        // the setup partway through and only prints the trace.
        try {
            // The pager adapter gets the tab titles and the whole ranking list; the tab layout
            // then takes its tabs from this pager through setupWithViewPager.
            PriceFluctuationsRankingPagerAdapter pagerAdapter = new PriceFluctuationsRankingPagerAdapter(mContext, getSupportFragmentManager(), periodLabels, data);
            viewPager.setAdapter(pagerAdapter);
            // With the limit equal to the number of labels, pages that far on either side of the
            // current one stay alive, so with one page per label no ranking page is rebuilt when
            // switching tabs.
            viewPager.setOffscreenPageLimit(periodLabels.length);
            tabLayout.setupWithViewPager(viewPager);
            View customView;
            // Each tab gets its custom view from the adapter; the first is styled as selected by
            // hand because tab 0 is selected before the listener below is added, so onTabSelected
            // never runs for it.
            for (int i = 0; i < periodLabels.length; i++) {
                if (tabLayout.getTabAt(i) != null) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    customView = pagerAdapter.getTabView(i);
                    tab.setCustomView(customView);
                    if (i == WEEK_INDEX) {
                        FontTextView fontTextView = customView.findViewById(R.id.tv_item_header);
                        fontTextView.setTextColor(Color.parseColor("#ffffff"));
                        fontTextView.setTypeface(FontManager.getInstance().getTypeface(2));
                        fontTextView.setIncludeFontPadding(false);
                    }

                }
            }
            if (tabLayout.getTabAt(0) != null) {
                tabLayout.getTabAt(0).select();
            }
            // Selected tabs use typeface 2 and white text, unselected tabs typeface 1 and dark
            // #121212 text; the same header view inside each custom tab is restyled both ways.
            TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab != null && tab.getCustomView() != null) {
                        FontTextView fontTextView = tab.getCustomView().findViewById(R.id.tv_item_header);
                        fontTextView.setTypeface(FontManager.getInstance().getTypeface(2));
                        fontTextView.setTextColor(Color.parseColor("#ffffff"));
                        fontTextView.setIncludeFontPadding(false);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab != null && tab.getCustomView() != null) {
                        FontTextView fontTextView = tab.getCustomView().findViewById(R.id.tv_item_header);
                        fontTextView.setTypeface(FontManager.getInstance().getTypeface(1));
                        fontTextView.setTextColor(Color.parseColor("#121212"));
                        fontTextView.setIncludeFontPadding(false);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            };
            tabLayout.removeOnTabSelectedListener(onTabSelectedListener);
            tabLayout.addOnTabSelectedListener(onTabSelectedListener);

            ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // 切换页面后重新测量高度
                    viewPager.requestLayout();

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            viewPager.removeOnPageChangeListener(onPageChangeListener);
            viewPager.addOnPageChangeListener(onPageChangeListener);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a plain number string into a float, returning 0 for null or empty input and also for
     * unparseable text after printing the trace; e.g. "3.5" gives 3.5 but "3.5%" gives 0, since
     * Float.parseFloat rejects the percent sign.
     */
    private float parsePercent(String percent) {
        float value = 0;
        if (!StringUtils.isEmpty(percent)) {
            try {
                value = Float.parseFloat(percent);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Flattens each model into one header row followed by its hot-spot rows, in list order; e.g. a
     * model with three hot spots yields four rows. The header copies the model's new flag, id,
     * name, banner url and create time.
     */
    private void buildSections(List<ChainAnalysisCurrentModel> list) {
        List<ChainAnalysisCurrentModel.SectionBean> sectionBeans = new ArrayList<ChainAnalysisCurrentModel.SectionBean>();
        for (int i = 0; i < list.size(); i++) {
            ChainAnalysisCurrentModel currentModel = list.get(i);
            ChainAnalysisCurrentModel.SectionBean sectionBean = new ChainAnalysisCurrentModel.SectionBean(true, currentModel.getSpecialName());
            sectionBean.setNew(currentModel.isIsNew());
            sectionBean.setSpecialManageId(currentModel.getSpecialManageId());
            sectionBean.setSpecialName(currentModel.getSpecialName());
            sectionBean.setBannerUrl(currentModel.getBannerUrl());
            sectionBean.setCreateTime(currentModel.getCreateTime());
            sectionBeans.add(sectionBean);
            List<ChainAnalysisHistoryBean.HotSpotListBean> currentList = currentModel.getCurrentList();
            ChainAnalysisCurrentModel.SectionBean sb;
            if (currentList != null && currentList.size() > 0) {
                for (int j = 0; j < currentList.size(); j++) {
                    ChainAnalysisHistoryBean.HotSpotListBean hotSpotListBean = currentList.get(j);
                    sb = new ChainAnalysisCurrentModel.SectionBean(hotSpotListBean);
                    // Only the final hot spot of a non-empty section is flagged, e.g. the third of
                    // three, so the adapter can tell where a section ends; a section with no hot
                    // spots adds just its header.
                    if (j == currentList.size() - 1) {
                        hotSpotListBean.setLastInSection(true);
                    }
                    sectionBeans.add(sb);
                }
            }
        }
        // Rows are appended, not swapped in, so callers must reset sections first, as
        // getCurrentList does before calling this.
        sections.addAll(sectionBeans);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

    }

    /**
     * A pull re-issues the same four requests as the first load, and each callback then redraws
     * its own part of the page.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        requestData(WEEK_INDEX);
        requestData(MONTH_INDEX);
        requestData(QUARTER_INDEX);
        requestData(HALF_YEAR_INDEX);
    }

    /**
     * Ends both the refresh and the load-more animation on the layout; the null check skips this
     * when the bound view is absent.
     */
    @Override
    public void stopRefresh() {
        super.stopRefresh();
        if (srlContent != null) {
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
        }
    }

    @Override
    public void getHistoryList(ChainAnalysisHistoryModel data) {

    }

    /**
     * Stores the model for sharing, rebuilds sections from it and either filters or shows every
     * row; a null result clears the list, shows the empty view and hides share.
     */
    @Override
    public void getCurrentList(ChainAnalysisCurrentModel listCurrentBean) {
        boolean contentFlag;
        List<ChainAnalysisCurrentModel> listCurrent = new ArrayList<>();
        if (listCurrentBean != null) {
            currentModel = listCurrentBean;
            Date date = new Date();
            date.setTime(listCurrentBean.getCreateTime());
            listCurrent.add(listCurrentBean);
            // Only the first hot spot is checked: a riseFallType of 1 or 2 means the rows are
            // filtered by the adapter's current variety type, any other value means every row is
            // shown and the type resets to 0.
            contentFlag = !Tools.isEmpty(listCurrentBean.getCurrentList())
                    && ((listCurrentBean.getCurrentList().get(0).getRiseFallType() == 1) || (listCurrentBean.getCurrentList().get(0).getRiseFallType() == 2));
        } else {
            contentFlag = false;
        }
        // The wrapper list is empty only when the result was null, since a non-null result always
        // adds exactly one model.
        if (!Tools.isEmpty(listCurrent)) {
            // A fresh list is needed because buildSections appends; reusing the old one would show
            // the previous rows twice after a refresh.
            sections = new ArrayList<>();
            buildSections(listCurrent);
            if (contentFlag) {
                filterSections(interpretAdapter.getVarietyType());
            } else {
                interpretAdapter.setVarietyType(0);
                filteredSections = new ArrayList<>();
                filteredSections.addAll(sections);
                interpretAdapter.setNewData(filteredSections);
            }
            ivShare.setVisibility(View.VISIBLE);
        } else {
            // currentModel keeps any earlier value here, but the share button is made invisible so
            // that value cannot be shared.
            interpretAdapter.setNewData(null);
            interpretAdapter.setEmptyView(Tools.getEmptyView(this));
            ivShare.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Any failed request hides the share button, including one that is not the current-list
     * request.
     */
    @Override
    public void showFailedError(String errorMessage) {
        super.showFailedError(errorMessage);
        ivShare.setVisibility(View.INVISIBLE);
    }

    /**
     * Both ranking date labels take the analysis end date here, so they are filled by this
     * callback rather than by the ranking callbacks; a null result hides the whole analysis block.
     */
    @Override
    public void getPriceAnalysis(PriceFluctuationsAnalysisModel priceAnalysisModel) {
        if (priceAnalysisModel != null) {
            llPriceAnalysis.setVisibility(View.VISIBLE);
            tvRiseRankDate.setText(priceAnalysisModel.getDataEndDate());
            tvFallRankDate.setText(priceAnalysisModel.getDataEndDate());
            showPriceAnalysis(priceAnalysisModel);
        } else {
            llPriceAnalysis.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty rise list hides the rise block; otherwise the block is shown and its pager
     * and tabs are rebuilt from the list.
     */
    @Override
    public void getRankingRiseList(List<PriceFluctuationsRankingModel> rankingRiseList) {
        if (!Tools.isEmpty(rankingRiseList)) {
            llRiseRank.setVisibility(View.VISIBLE);
            setupRankingTabs(fvpRiseRank, tlRiseRank, rankingRiseList);
        } else {
            llRiseRank.setVisibility(View.GONE);
        }
    }

    /**
     * Same as the rise handler, but for the fall block with its own pager and tab layout.
     */
    @Override
    public void getRankingFallList(List<PriceFluctuationsRankingModel> rankingFallList) {
        if (!Tools.isEmpty(rankingFallList)) {
            llFallRank.setVisibility(View.VISIBLE);
            setupRankingTabs(fvpFallRank, tlFallRank, rankingFallList);
        } else {
            llFallRank.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds filteredSections from sections, always keeping header rows and keeping a hot spot
     * only when its riseFallType equals type; e.g. type 1 over [header, item 1, item 2] leaves
     * [header, item 1]. A type that matches no item leaves only the headers, and the adapter
     * receives the new list object.
     */
    private void filterSections(int type) {
        filteredSections = new ArrayList<>();
        for (ChainAnalysisCurrentModel.SectionBean item : sections) {
            if (item.isHeader) {
                filteredSections.add(item);
                continue;
            }
            if (item.t != null && item.t.getRiseFallType() == type) {
                filteredSections.add(item);
            }
        }
        interpretAdapter.setNewData(filteredSections);
    }
}
