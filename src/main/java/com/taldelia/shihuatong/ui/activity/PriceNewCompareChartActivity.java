/*
 * Shows a full-screen, landscape line chart that compares several price curves over a chosen time
 * granularity and date range. getBundleExtras stores the list of request beans. initViewsAndEvents
 * then resets the date controls, wires the granularity radio group, builds the base chart model
 * and sends the first request. Each request is rebuilt by requestData from the shared fields
 * timeType, startDate and endDate, and is handed to the presenter together with the progress bar.
 * A ComparePriceModel that reaches getCompareData rebuilds the legend and redraws the chart, using
 * the current connectNulls setting.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartModel;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartView;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAMoveOverEventMessageModel;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAOptionsConstructor;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AASeriesElement;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AALang;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAOptions;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.calendar.CalendarUtil;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.ComparePriceModel;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.presenter.IPriceCompareChartView;
import com.taldelia.shihuatong.presenter.PriceCompareChartPresenter;
import com.taldelia.shihuatong.ui.fragment.NewCalendarDialogLandFragment;
import com.taldelia.shihuatong.ui.fragment.ShareDialogComparePriceFragment;
import com.taldelia.shihuatong.ui.view.MyHorizontalScrollView;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;

import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@CreatePresenter(presenter = {PriceCompareChartPresenter.class})
public class PriceNewCompareChartActivity extends BaseMvpActivity implements AAChartView.AAChartViewCallBack, IPriceCompareChartView {

    // The only resetCode that requestData acts on; every caller in this class passes it.
    private static final int REQUEST_DEFAULT = 0;

    // Filled in through the annotation, not in this class, so it is only used from requestData,
    // which first runs after setup.
    @PresenterVariable
    private PriceCompareChartPresenter presenter;

    @BindView(R.id.activity_price_line_chart_aacv)
    AAChartView aacv;

    @BindView(R.id.compare_ico)
    ImageView compareIco;

    // Holds the last JSON body that was built; if building throws JSONException, the previous body
    // (or null on the first call) is still sent.
    private String requestJson;
    // The most recent non-null response from getCompareData.
    private ComparePriceModel comparePriceModel;
    @BindView(R.id.activity_price_line_chart_hslv)
    MyHorizontalScrollView hslv;
    // Granularity code sent as "timeType": "0" day, "1" week, "3" month, "4" season, "6" half
    // year, "5" year, matching the radio switch; the preset duration buttons check it to decide
    // whether they apply.
    private String timeType = "0"; // 默认日
    // Last date picked in the calendar, passed back to the next dialog as its initial selection;
    // it is cleared on cancel and when a pick is rejected.
    private String selectedDate; // 选中的日期 yyyy-MM-dd

    // Read by drawChart for every series and flipped by the compare_ico button; compareIco's
    // selected state is kept equal to it.
    private boolean connectNulls = true; // 连接断点

    private boolean isLoading = false;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.iv_during_1month_line)
    ImageView ivDuring1monthLine;
    @BindView(R.id.iv_during_3month_line)
    ImageView ivDuring3monthLine;
    @BindView(R.id.iv_during_6month_line)
    ImageView ivDuring6monthLine;
    @BindView(R.id.iv_during_select_line)
    ImageView ivDuringSelectLine;
    @BindView(R.id.iv_during_year_line)
    ImageView ivDuringYearLine;

    // A new dialog is created on every showCalendarDialog call, so this only refers to the latest
    // one.
    private NewCalendarDialogLandFragment calendarDialog;

    @BindView(R.id.ll_during_month_1)
    LinearLayout llDuringMonth1;
    @BindView(R.id.ll_during_month_3)
    LinearLayout llDuringMonth3;
    @BindView(R.id.ll_during_month_6)
    LinearLayout llDuringMonth6;
    @BindView(R.id.ll_during_select)
    LinearLayout llDuringSelect;
    @BindView(R.id.ll_during_year)
    LinearLayout llDuringYear;
    @BindView(R.id.activity_price_line_chart_ll_legend)
    LinearLayout llLegend;

    @BindView(R.id.ll_save_pic)
    LinearLayout llSavePic;
    @BindView(R.id.ll_screen_time)
    LinearLayout llScreenTime;

    @BindView(R.id.ll_share_pic)
    LinearLayout llSharePic;

    // Built once in initChartModel and then changed in place by drawChart (tooltip, series,
    // categories) before chartOptions is regenerated from it.
    private AAChartModel chartModel;
    private AAOptions chartOptions;

    // Read from the launching intent's extras; requestData turns each bean into one entry of
    // "indexList".
    private List<PriceDetailRequestBean> requestBeans;

    @BindView(R.id.activity_price_line_pb)
    ProgressBar pb;
    @BindView(R.id.activity_price_line_chart_rb_day)
    RadioButton rbDay;
    @BindView(R.id.activity_price_line_chart_rb_halfyear)
    RadioButton rbHalfyear;
    @BindView(R.id.activity_price_line_chart_rb_month)
    RadioButton rbMonth;
    @BindView(R.id.activity_price_line_chart_rb_season)
    RadioButton rbSeason;
    @BindView(R.id.activity_price_line_chart_rb_week)
    RadioButton rbWeek;
    @BindView(R.id.activity_price_line_chart_rb_year)
    RadioButton rbYear;
    @BindView(R.id.activity_price_line_chart_rg_date)
    RadioGroup rgDate;
    // After buildLegend it holds the curve name of the last curve in the response.
    public String shareName; // 分享使用

    // Captured from llSharePic when saving; onDestroy recycles it.
    private Bitmap shareBitmap = null; // 保存的图片

    @BindView(R.id.tv_end_time)
    FontTextView tvEndTime;
    @BindView(R.id.tv_month_1)
    FontTextView tvMonth1;
    @BindView(R.id.tv_month_12)
    FontTextView tvMonth12;
    @BindView(R.id.tv_month_3)
    FontTextView tvMonth3;
    @BindView(R.id.tv_month_6)
    FontTextView tvMonth6;

    @BindView(R.id.tv_start_time)
    FontTextView tvStartTime;
    // Tells the shared calendar listener which text view a picked date goes to; the start and end
    // text views set it just before opening the dialog.
    private boolean isSelectingStartDate = true;

    // Default range, also restored by the radio listener whenever the granularity changes.
    private String endDate = DateUtils.getCurrentDate();
    private String startDate = DateUtils.getStartDate(6);

    // Every resource lookup passes through here, so the density adaptation is reapplied each time,
    // with 360 as the design size.
    @Override
    public Resources getResources() {
        // Orientation comes from AutoSizeConfig's stored screen size: true when width does not
        // exceed height.
        boolean isVertical = !(AutoSizeConfig.getInstance().getScreenWidth() > AutoSizeConfig.getInstance().getScreenHeight());
        // Density is only converted on the main thread; calls from other threads get the resources
        // unchanged.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 360, isVertical);
        }
        return super.getResources();
    }

    // No view is given as a loading target; loading is shown with pb instead, which requestData
    // makes visible and passes to the presenter.
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        setupViews();
    }

    // Order matters: chartModel must exist before requestData, because a response leads to
    // drawChart, which modifies chartModel.
    private void setupViews() {
        initState();
        bindRadioListener();
        initChartModel();
        // Registers for chart touch callbacks; the three handlers at the end of the class leave
        // them empty.
        aacv.callBack = this;
        requestData(REQUEST_DEFAULT);
    }

    // Puts the UI into its starting state: connected lines, custom date mode, a transparent chart
    // background and the day button styled as selected.
    private void initState() {
        compareIco.setSelected(true); // 使用连续的线
        initDateButtons();
        aacv.setIsClearBackgroundColor(true);
        initRadioFonts();
    }

    // Switches the date row to custom mode: only the custom underline shows, and both date fields
    // become clickable, show the current startDate and endDate, and use the primary colour.
    private void initDateButtons() {
        ivDuring1monthLine.setVisibility(View.INVISIBLE);
        ivDuring3monthLine.setVisibility(View.INVISIBLE);
        ivDuring6monthLine.setVisibility(View.INVISIBLE);
        ivDuringYearLine.setVisibility(View.INVISIBLE);
        ivDuringSelectLine.setVisibility(View.VISIBLE);
        tvStartTime.setClickable(true);
        tvEndTime.setClickable(true);
        tvEndTime.setText(endDate);
        tvStartTime.setText(startDate);
        tvStartTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
        tvEndTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
    }

    // Granularity changes are all handled here, not in onClick, so picking a radio button always
    // restyles the buttons, sets timeType, resets the range and sends a new request.
    private void bindRadioListener() {
        rgDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int viewId) {
                // The selected button gets the bold typeface and red text, all others the regular
                // style.
                updateRadioButtons(viewId, rbDay, rbWeek, rbMonth, rbSeason, rbHalfyear, rbYear);
                // The tvMonth label colours match the guards in onClick: a label is grey
                // (secondary) exactly when that preset button is ignored for the new timeType, so
                // for "4" the 1- and 3-month labels turn grey.
                switch (viewId) {
                    case R.id.activity_price_line_chart_rb_year: //年
                        AnsAgent.trackSimpleButtonClick(PriceNewCompareChartActivity.this, "2155", "年价格");
                        timeType = "5";
                        tvMonth1.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
                        tvMonth3.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
                        tvMonth6.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
                        tvMonth12.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
                        break;
                    case R.id.activity_price_line_chart_rb_halfyear: // 半年
                        AnsAgent.trackSimpleButtonClick(PriceNewCompareChartActivity.this, "2154", "半年价格");
                        timeType = "6";
                        tvMonth1.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
                        tvMonth3.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
                        tvMonth6.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
                        tvMonth12.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                        break;
                    case R.id.activity_price_line_chart_rb_day: //日
                        AnsAgent.trackSimpleButtonClick(PriceNewCompareChartActivity.this, "2150", "日价格");
                        timeType = "0";
                        tvMonth1.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                        tvMonth3.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                        tvMonth6.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                        tvMonth12.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                        break;
                    case R.id.activity_price_line_chart_rb_month: // 月
                        AnsAgent.trackSimpleButtonClick(PriceNewCompareChartActivity.this, "2152", "月价格");
                        timeType = "3";
                        tvMonth1.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
                        tvMonth3.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                        tvMonth6.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                        tvMonth12.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                        break;
                    case R.id.activity_price_line_chart_rb_season: //季
                        AnsAgent.trackSimpleButtonClick(PriceNewCompareChartActivity.this, "2153", "季价格");
                        timeType = "4";
                        tvMonth1.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
                        tvMonth3.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
                        tvMonth6.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                        tvMonth12.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                        break;
                    case R.id.activity_price_line_chart_rb_week: // 周
                        AnsAgent.trackSimpleButtonClick(PriceNewCompareChartActivity.this, "2151", "周价格");
                        timeType = "1";
                        tvMonth1.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                        tvMonth3.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                        tvMonth6.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                        tvMonth12.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                        break;
                }
                // Changing granularity throws away any custom or preset range and goes back to the
                // defaults, shown in custom mode.
                startDate = DateUtils.getStartDate(6);
                endDate = DateUtils.getCurrentDate();
                initDateButtons();
                requestData(REQUEST_DEFAULT);
            }
        });
    }

    // Only styles rbDay as selected (the same typeface index updateRadioButtons uses); it does not
    // check the button, so the change listener does not fire at start.
    private void initRadioFonts() {
        rbDay.setSelected(true); //默认日 先选中
        rbDay.setTypeface(FontManager.getInstance().getTypeface(2));
        rbWeek.setTypeface(FontManager.getInstance().getTypeface(1));
        rbMonth.setTypeface(FontManager.getInstance().getTypeface(1));
        rbSeason.setTypeface(FontManager.getInstance().getTypeface(1));
        rbHalfyear.setTypeface(FontManager.getInstance().getTypeface(1));
        rbYear.setTypeface(FontManager.getInstance().getTypeface(1));
    }

    // Base configuration shared by every draw: a line chart with circle markers, no title, legend
    // or animation, xy zoom, and twelve series colours taken in order.
    private void initChartModel() {
        chartModel = new AAChartModel().chartType("line").markerSymbol("circle").title("").yAxisTitle("")
                .yAxisGridLineWidth(1f)// y轴网格线粗细
                .xAxisGridLineWidth(0f)
                .yAxisLineWidth(1f)// y轴线
                .xTickWidth(1f)
                .yTickWidth(1f)
                .yAxisLabelsEnabled(true) // y轴分度数值
                .yFormat("{value:.,0f}")
                .xAxisVisible(true) // x轴
                .yAxisVisible(true) // y轴
                .animationType("")
                .connNull(connectNulls)
                .zoomType("xy")
                .animationDuration(0)
                .legendEnabled(false) // 是否显示图例部分
                .colorsTheme(new String[]{
                        "#2294FF",
                        "#D23023",
                        "#48AF92",
                        "#ED5500",
                        "#FCE90F",
                        "#57B924",
                        "#C36853",
                        "#85DBBE",
                        "#EF6358",
                        "#B70DF3",
                        "#FF8800",
                        "#DEDEDE"
                })
                .touchEventEnabled(true) // 启用触摸
                .tooltipEnabled(false);
        // The marker style is set after the builder chain and before the options are generated, so
        // it is included.
        chartModel.markerSymbolStyle("borderBlank")
                .markerRadius(3f); // 折点半径
        // Generated here as an initial value; drawChart replaces it with options rebuilt from the
        // updated model.
        chartOptions = AAOptionsConstructor.configureChartOptions(chartModel);
    }

    // Compares each button's id with viewId, so exactly one button is styled as selected when
    // viewId belongs to the group and none otherwise.
    private void updateRadioButtons(int viewId, RadioButton... rbs) {
        for (RadioButton rb : rbs) {
            if (rb.getId() == viewId) { // 选中
                rb.setSelected(true);
                rb.setTypeface(FontManager.getInstance().getTypeface(2));
                rb.setTextColor(Color.parseColor("#D23023"));
            } else { // 未选
                rb.setSelected(false);
                rb.setTypeface(FontManager.getInstance().getTypeface(1));
                rb.setTextColor(Color.parseColor("#121212"));
            }
        }
    }

    // Runs on every resume, so full-screen mode, landscape orientation and the font scale are
    // applied again after returning from another screen.
    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this).fitsSystemWindows(false).fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        resetFontScale();
    }

    // Makes text ignore the system font size: fontScale is forced to 1.0 and scaledDensity is set
    // equal to density, so sp and dp render alike.
    protected void resetFontScale() {
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = 1.0f;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // For example, with density 3.0 scaledDensity becomes 3.0 whatever the user's font setting
        // is.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getResources().updateConfiguration(configuration, metrics);
    }

    // Besides giving the layout, this sets up a title-less, full-screen window.
    @Override
    protected int getContentView() {
        // The platform requires requestWindowFeature before setContentView, so this has to stay
        // ahead of the layout being installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_price_new_compare_chart;
    }

    // With null extras requestBeans stays null.
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // Unchecked cast: the "COMPARE_BEAN" extra is expected to be a serialized List of
            // PriceDetailRequestBean.
            requestBeans = (List<PriceDetailRequestBean>) extras.getSerializable("COMPARE_BEAN");
        }
    }

    // Receives the comparison result; a null result leaves the current legend and chart as they
    // are.
    @Override
    public void getCompareData(ComparePriceModel data) {
        if (data != null) {
            comparePriceModel = data;
            // The legend is rebuilt before the data check, so it reflects the new curves even when
            // no chart is drawn.
            buildLegend(data);
            // Drawing needs both the curve list and the x categories; if either is empty the chart
            // is hidden with INVISIBLE, which keeps its space in the layout.
            if (!Tools.isEmpty(data.getCurveDataList()) && !Tools.isEmpty(data.getxList())) {
                aacv.setVisibility(View.VISIBLE);
                drawChart(data, connectNulls);
            } else {
                aacv.setVisibility(View.INVISIBLE);
            }
        }
    }

    // Turns each curve into a chart series, installs a custom tooltip and the x categories,
    // regenerates chartOptions, adjusts axis labels and draws.
    private void drawChart(ComparePriceModel data, boolean connectNulls) {
        int compareNum = data.getCurveDataList().size();
        // Sized to the full curve count; a slot stays null when its curve is null or has no y
        // values.
        AASeriesElement[] aaSeriesElementArray = new AASeriesElement[compareNum];
        for (int i = 0; i < compareNum; i++) {
            ComparePriceModel.CurveDataListBean compareBean = data.getCurveDataList().get(i);
            if (compareBean != null && !Tools.isEmpty(compareBean.getyList())) {
                Object[] objects = new Object[compareBean.getyList().size()];
                // Entries that StringUtils.isNumber accepts become Float values; any other string
                // is passed to the chart unchanged, one point per x position.
                for (int j = 0; j < objects.length; j++) {
                    String item = compareBean.getyList().get(j);
                    if (StringUtils.isNumber(item)) {
                        objects[j] = StringUtils.toFloat(item);
                    } else {
                        objects[j] = item;
                    }
                }
                try {
                    // The unit and curve name are joined with "<br/>" because the tooltip script
                    // splits the series name on that same separator, taking part 0 as the unit and
                    // part 1 as the curve name; changing either side breaks the tooltip.
                    String unitAndCurveName = compareBean.getUnitValuationName() + "<br/>" + compareBean.getCurveName();
                    aaSeriesElementArray[i] = new AASeriesElement().name(unitAndCurveName).connectNulls(connectNulls).data(objects);
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
        }

        // 自定义 tooltip：日期 + 每条曲线的数值、单位和名称
        chartModel.contrastAATooltip(true);
        // Tooltip script: a grey header with the category (this.x), then one row per point with a
        // marker in the series colour, the y value in bold red followed by the unit, and the curve
        // name. Both colour arguments are white.
        chartModel.contrastAATooltip("function() {\n" +
                "        let wholeContentStr = '<span style=\\\"' + 'color:#999999; font-size:9px\\\"' + '>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;' + this.x + '</span><br/>';\n" +
                "        let length = this.points.length;\n" +
                "        for (let i = 0; i < length; i++) {\n" +
                "            let spanStyleStartStr1 = '<span style=\\\"' + 'font-weight:bold; color:#D23023; font-size:12px\\\"' +  '>';\n" +
                "            let spanStyleStartStr2 = '<span style=\\\"' + 'color:#121212; font-size:12px\\\"' +  '>';\n" +
                "            let spanStyleEndStr = '</span><br/>';\n" +
                "            let thisPoint = this.points[i];\n" +
                "            let yValue = thisPoint.y;\n" +
                "            let spanStyleStartStr = '<span style=\\\"' + 'color:'+ thisPoint.color + '; font-size:11px\\\"' + '>—●— </span> ';\n" +
                "            let array = thisPoint.series.name.split('<br/>');\n" +
                "            wholeContentStr += spanStyleStartStr + spanStyleStartStr1 + yValue + array[0]\n" +
                "             + '&nbsp</span>' + spanStyleStartStr2 + array[1] + spanStyleEndStr;\n" +
                "        }\n" +
                "        return wholeContentStr;\n" +
                "    }", "#ffffff", "#ffffff");
        // Replaces the previous series, so curves from an earlier response do not carry over.
        chartModel.series(aaSeriesElementArray);
        // Category labels are taken in the order of xList, and each series' values line up with
        // them by index.
        chartModel.categories(data.getxList().toArray(new String[data.getxList().size()]));
        // The options are regenerated from the model so they include the new series, categories
        // and tooltip; anything set directly on the old chartOptions is lost.
        chartOptions = AAOptionsConstructor.configureChartOptions(chartModel);
        // Set after regeneration, because configureChartOptions returns a new options object.
        chartOptions.defaultOptions = new AALang().resetZoom("重置缩放比例");
        // Must run after the options are rebuilt, because it edits chartOptions.xAxis and yAxis in
        // place.
        adjustAxisLabels(); // 设置x轴
        try {
            aacv.aa_drawChartWithChartOptions(chartOptions);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    /**
     * 根据x轴文字宽度计算标签间隔，并设置坐标轴字体
     */
    private void adjustAxisLabels() {
        // Any missing piece skips all adjustments, including the font sizes below.
        if (chartOptions == null || chartOptions.xAxis == null || chartModel == null || chartModel.categories == null) {
            return;
        }

        // The first category is used as the sample width for all labels.
        if (chartModel.categories.length > 0) {
            String str = chartModel.categories[0]; // 随便取一个
            if (!StringUtils.isEmpty(str)) {
                TextPaint tp = new TextPaint();
                tp.setTextSize(14);
                // The text width measured at size 14, plus 20, is treated as a dp value and
                // converted to pixels.
                float width = 20 + tp.measureText(str);
                int widthPx = ScreenUtils.dpToPx(width);
                // Falls back to 30 dp when the conversion gives 0.
                int textWidth = widthPx == 0 ? ScreenUtils.dpToPx(30) : widthPx;
                // How many labels fit across the screen after 130 px are reserved; for example, a
                // screen 1130 px wide with labels 100 px wide gives (1130 - 130) / 100 = 10.
                int showNum = (ScreenUtils.getScreenWidth() - 130) / textWidth; // 时间显示的个数

                // Returning here also skips the label alignment and font-size settings below.
                if (showNum == 0) { // 防止除0异常
                    return;
                }
                // Ceiling division of the category count by showNum: with showNum 10, 30
                // categories give an interval of 3 and 31 give 4, so no more than showNum labels
                // are shown.
                int tickInterval = chartModel.categories.length % showNum == 0 ? chartModel.categories.length / showNum
                        : chartModel.categories.length / showNum + 1; // 间隔个数
                chartOptions.xAxis.tickInterval = tickInterval;
            }
        }
        // Axis labels are set to horizontal, centred and size 10; each nested part is checked for
        // null because the generated options may not contain it.
        if (chartOptions.xAxis.labels != null) {
            chartOptions.xAxis.labels.autoRotation = false; // 不旋转
            if (chartOptions.xAxis.labels.style != null) {
                chartOptions.xAxis.labels.style.fontSize(10);
                chartOptions.xAxis.labels.align = "center";
            }
        }

        // y轴正常大小
        if (chartOptions.yAxis != null && chartOptions.yAxis.labels != null) {
            if (chartOptions.yAxis.labels.style != null) {
                chartOptions.yAxis.labels.style.fontSize(10);
            }
        }
    }

    // Creates one legend row per curve, showing its business type name and curve name with a
    // colour icon.
    private void buildLegend(ComparePriceModel data) {
        // Clears the previous rows so that repeated responses do not stack legends.
        llLegend.removeAllViews();
        // The position of the curve picks the icon, so row i matches series i of the chart.
        int index = 0;
        for (ComparePriceModel.CurveDataListBean bean : data.getCurveDataList()) {
            View view = Tools.inflateView(mContext, R.layout.price_compare_chart_legend);
            if (view != null) {
                ImageView iv = view.findViewById(R.id.price_compare_legend_iv);
                TextView tv = view.findViewById(R.id.price_compare_legend_tv_price_type);
                TextView tv2 = view.findViewById(R.id.price_compare_legend_tv_describe);
                tv.setText(bean.getBusinessTypeName());
                // Overwritten on every pass, so only the last curve's name remains.
                shareName = bean.getCurveName();
                tv2.setText(bean.getCurveName());

                // There are twelve icons for indices 0 to 11, the same count as the chart's colour
                // list; from the thirteenth curve on, the default reuses the first icon.
                switch (index) {
                    case 0:
                        iv.setImageResource(R.drawable.icon_legend_color_1);
                        break;
                    case 1:
                        iv.setImageResource(R.drawable.icon_legend_color_2);
                        break;
                    case 2:
                        iv.setImageResource(R.drawable.icon_legend_color_3);
                        break;
                    case 3:
                        iv.setImageResource(R.drawable.icon_legend_color_4);
                        break;
                    case 4:
                        iv.setImageResource(R.drawable.icon_legend_color_5);
                        break;
                    case 5:
                        iv.setImageResource(R.drawable.icon_legend_color_6);
                        break;
                    case 6:
                        iv.setImageResource(R.drawable.icon_legend_color_7);
                        break;
                    case 7:
                        iv.setImageResource(R.drawable.icon_legend_color_8);
                        break;
                    case 8:
                        iv.setImageResource(R.drawable.icon_legend_color_9);
                        break;
                    case 9:
                        iv.setImageResource(R.drawable.icon_legend_color_10);
                        break;
                    case 10:
                        iv.setImageResource(R.drawable.icon_legend_color_11);
                        break;
                    case 11:
                        iv.setImageResource(R.drawable.icon_legend_color_12);
                        break;
                    default:
                        iv.setImageResource(R.drawable.icon_legend_color_1);
                        break;
                }
            }
            llLegend.addView(view);
            index++;
        }
    }

    // Builds the request body from requestBeans and the current timeType, startDate and endDate,
    // shows the progress bar and hands both to the presenter; any other resetCode does nothing.
    @Override
    public void requestData(int resetCode) {
        if (resetCode == REQUEST_DEFAULT) {
            pb.setVisibility(View.VISIBLE);
            // 组装
            JSONObject object = new JSONObject();
            // Resulting shape:
            // {"indexList":[{"businessType","twoLevelBusinessType","businessId","indexPriceType"},...],"timeType":...,"queryStartDate":...,"queryEndDate":...}.
            JSONArray array = new JSONArray();
            try {
                for (PriceDetailRequestBean byBean : requestBeans) {
                    JSONObject object2 = new JSONObject();
                    {
                        object2.put("businessType", byBean.businessType);
                        object2.put("twoLevelBusinessType", byBean.twoLevelBusinessType);
                        object2.put("businessId", byBean.businessId);
                        object2.put("indexPriceType", byBean.indexPriceType);
                    }
                    array.put(object2);
                }
                object.put("indexList", array);
                object.put("timeType", timeType);
                object.put("queryStartDate", startDate);
                object.put("queryEndDate", endDate);
                // Only stored once all puts succeed; on a JSONException the older value is sent by
                // the next line.
                requestJson = object.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The progress bar is passed along so the presenter can hide it when the call
            // finishes.
            presenter.getPriceCompare(requestJson, pb);
        }
    }

    // Recycling frees the captured pixel memory; the reference is cleared so it is not used
    // afterwards.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareBitmap != null) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    // Handles every non-radio control; the preset duration buttons, the custom mode and the date
    // fields all end by changing startDate and endDate or the date UI.
    @OnClick({R.id.iv_close, R.id.ll_during_month_1, R.id.ll_during_month_3, R.id.ll_during_month_6, R.id.ll_during_select, R.id.ll_during_year,
            R.id.ll_save_pic, R.id.tv_start_time, R.id.tv_end_time, R.id.compare_ico})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.compare_ico: // 断开线
                AnsAgent.trackSimpleButtonClick(this, "2161", "消除曲线断点");
                // Flips connectNulls and the icon's selected state together, so they always agree.
                if (connectNulls) { // 当前选中
                    compareIco.setSelected(false); // 点击消除断点
                    connectNulls = false;
                } else {
                    compareIco.setSelected(true);
                    connectNulls = true;
                }
                // Fetches again instead of redrawing comparePriceModel; the new connectNulls value
                // takes effect when the response is drawn.
                requestData(REQUEST_DEFAULT); // 重新请求
                break;
            case R.id.ll_save_pic: // 保存图片
                AnsAgent.trackSimpleButtonClick(this, "2140", "保存图片");
                // Captures the share area as a bitmap; the dialog is only shown if the capture
                // succeeds.
                shareBitmap = Tools.getViewBitmap(llSharePic);
                if (shareBitmap != null) {
                    ShareDialogComparePriceFragment fragment = ShareDialogComparePriceFragment.newInstance(shareBitmap);
                    fragment.show(getSupportFragmentManager(), "savePictureShareFragment");
                }
                break;
            case R.id.ll_during_month_1: // 一个月
                // The one-month preset applies only to day and week ("0", "1"); for any other
                // granularity the tap is ignored and nothing is tracked.
                if (timeType.equals("3") || timeType.equals("4") || timeType.equals("5") || timeType.equals("6")) { // 月 季 年 半年 不做处理
                    return;
                }
                AnsAgent.trackSimpleButtonClick(this, "2156", "1个月");
                // Each preset button asks DateUtils.getStartDate for its own argument and always
                // ends the range today.
                startDate = DateUtils.getStartDate(2);
                endDate = DateUtils.getCurrentDate();
                // While a preset is active the date fields are locked and greyed, and only this
                // preset's underline shows.
                tvStartTime.setClickable(false);
                tvEndTime.setClickable(false);
                tvStartTime.setText(startDate);
                tvEndTime.setText(endDate);

                tvStartTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
                tvEndTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));

                ivDuring1monthLine.setVisibility(View.VISIBLE);
                ivDuring3monthLine.setVisibility(View.INVISIBLE);
                ivDuring6monthLine.setVisibility(View.INVISIBLE);
                ivDuringYearLine.setVisibility(View.INVISIBLE);
                ivDuringSelectLine.setVisibility(View.INVISIBLE);

                requestData(REQUEST_DEFAULT);
                break;
            case R.id.ll_during_month_3: //三个月
                // The three-month preset is ignored for season, year and half year, so it works
                // for day, week and month.
                if (timeType.equals("4") || timeType.equals("5") || timeType.equals("6")) {
                    return;
                }
                AnsAgent.trackSimpleButtonClick(this, "2157", "3个月");
                startDate = DateUtils.getStartDate(3);
                endDate = DateUtils.getCurrentDate();
                tvStartTime.setClickable(false);
                tvEndTime.setClickable(false);
                tvStartTime.setText(startDate);
                tvEndTime.setText(endDate);

                tvStartTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
                tvEndTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));

                ivDuring1monthLine.setVisibility(View.INVISIBLE);
                ivDuring3monthLine.setVisibility(View.VISIBLE);
                ivDuring6monthLine.setVisibility(View.INVISIBLE);
                ivDuringYearLine.setVisibility(View.INVISIBLE);
                ivDuringSelectLine.setVisibility(View.INVISIBLE);

                requestData(REQUEST_DEFAULT);
                break;
            case R.id.ll_during_month_6: //六个月
                // The six-month preset is ignored only for year and half year.
                if (timeType.equals("5") || timeType.equals("6")) {
                    return;
                }
                AnsAgent.trackSimpleButtonClick(this, "2158", "6个月");
                startDate = DateUtils.getStartDate(4);
                endDate = DateUtils.getCurrentDate();
                tvStartTime.setClickable(false);
                tvEndTime.setClickable(false);
                tvStartTime.setText(startDate);
                tvEndTime.setText(endDate);

                tvStartTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
                tvEndTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));

                ivDuring1monthLine.setVisibility(View.INVISIBLE);
                ivDuring3monthLine.setVisibility(View.INVISIBLE);
                ivDuring6monthLine.setVisibility(View.VISIBLE);
                ivDuringYearLine.setVisibility(View.INVISIBLE);
                ivDuringSelectLine.setVisibility(View.INVISIBLE);

                requestData(REQUEST_DEFAULT);
                break;
            case R.id.ll_during_year: // 年
                // The one-year preset is ignored only when timeType is "5"; it stays active for
                // half year.
                if (timeType.equals("5")) {
                    return;
                }
                AnsAgent.trackSimpleButtonClick(this, "2159", "1年");
                startDate = DateUtils.getStartDate(5);
                endDate = DateUtils.getCurrentDate();
                tvStartTime.setClickable(false);
                tvEndTime.setClickable(false);
                tvStartTime.setText(startDate);
                tvEndTime.setText(endDate);

                tvStartTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
                tvEndTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));

                ivDuring1monthLine.setVisibility(View.INVISIBLE);
                ivDuring3monthLine.setVisibility(View.INVISIBLE);
                ivDuring6monthLine.setVisibility(View.INVISIBLE);
                ivDuringYearLine.setVisibility(View.VISIBLE);
                ivDuringSelectLine.setVisibility(View.INVISIBLE);

                requestData(REQUEST_DEFAULT);
                break;
            // Custom mode only unlocks the date fields and moves the underline; startDate and
            // endDate stay as they were and nothing is requested until a date is picked.
            case R.id.ll_during_select: // 自定义
                AnsAgent.trackSimpleButtonClick(this, "2160", "自定义周期");

                tvStartTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                tvEndTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));

                ivDuring1monthLine.setVisibility(View.INVISIBLE);
                ivDuring3monthLine.setVisibility(View.INVISIBLE);
                ivDuring6monthLine.setVisibility(View.INVISIBLE);
                ivDuringYearLine.setVisibility(View.INVISIBLE);
                ivDuringSelectLine.setVisibility(View.VISIBLE);
                tvStartTime.setClickable(true);
                tvEndTime.setClickable(true);
                break;
            case R.id.iv_close:
                this.finish();
                break;
            case R.id.tv_start_time:
                // Tools.isNotFastClick guards against double taps that would open stacked calendar
                // dialogs.
                if(Tools.isNotFastClick()){
                    // The flag is set before the dialog opens, because the shared listener reads
                    // it when a date is chosen.
                    isSelectingStartDate=true;
                    showCalendarDialog();
                }
                break;
            case R.id.tv_end_time:
                if(Tools.isNotFastClick()){
                    isSelectingStartDate=false;
                    showCalendarDialog();
                }
                break;
            default:
                break;
        }
    }

    // Opens a new calendar dialog preloaded with selectedDate, and applies the picked day to the
    // start or end field depending on isSelectingStartDate.
    private void showCalendarDialog() {
        calendarDialog = NewCalendarDialogLandFragment.newInstance();
        Bundle args = new Bundle();
        // On the first open this is null, and after a cancel or rejected pick it is an empty
        // string.
        args.putString("selectYearMonthDay", selectedDate);
        calendarDialog.setArguments(args);
        calendarDialog.setCalendarListener(new CalendarUtil.CalendarListener() {
            @Override
            public void onDayClick(CalendarView view, long time, MaterialDialog.Builder dialogBuilder) {
                // A tap on a day moves the calendar to the previous page and a long press moves it
                // to the next one.
                view.scrollToPre(true);
            }

            @Override
            public void onDayLongClick(CalendarView view, long l, MaterialDialog.Builder dialogBuilder) {
                view.scrollToNext(true);
            }

            @Override
            public void onDayCheck(CalendarView view, long time, MaterialDialog.Builder dialogBuilder, int cnt, boolean b) {
            }

            @Override
            public void onDateRangeSelected(int type, Calendar startCalendar, Calendar endCalendar, boolean isClick) {
                // Only endCalendar is used; it is formatted as yyyy-MM-dd with zero padding, so a
                // month of 3 becomes "03" and a day of 12 stays "12".
                selectedDate = endCalendar.getYear() + "-" + (endCalendar.getMonth() < 10 ? "0" + endCalendar.getMonth() : endCalendar.getMonth() + "") + "-" +
                        (endCalendar.getDay() < 10 ? "0" + endCalendar.getDay() : endCalendar.getDay() + ""); // 选择的日期
                // The other end of the range is read from the text views, not from the fields, so
                // what is shown on screen is what gets compared and sent.
                String tempStartDate = StringUtils.objectToString(tvStartTime.getText().toString());
                String tempEndDate = StringUtils.objectToString(tvEndTime.getText().toString());
                // A start date is checked against the shown end date; compareDate returning 1
                // means the first date is later, which rejects the pick.
                if(isSelectingStartDate){
                    if (!StringUtils.isEmpty(tempEndDate)) {
                        if (DateUtils.compareDate("yyyy-MM-dd", selectedDate, tempEndDate) == 1) { // 开始日期比当前结束日期晚
                            selectedDate = "";
                            showToast("开始日期不能晚于结束日期");
                        } else {
                            tvStartTime.setText(selectedDate);
                            startDate = selectedDate;
                            endDate = tempEndDate;
                            requestData(REQUEST_DEFAULT);
                        }
                    } else {
                        // With no end date shown, the start date is accepted without any check and
                        // no request is sent.
                        tvStartTime.setText(selectedDate);
                        startDate = selectedDate;
                    }
                }else{
                    // 开始日期比结束日期晚
                    if (DateUtils.compareDate("yyyy-MM-dd", tempStartDate, selectedDate) == 1) {
                        // An end date earlier than the shown start date is rejected. There is no
                        // empty check here, unlike the start branch.
                        selectedDate = "";
                        showToast("结束日期不能早于起始日期");
                    } else {
                        tvEndTime.setText(selectedDate);
                        // The accepted end date is applied along with the shown start date, and
                        // the chart is fetched again.
                        startDate = tempStartDate;
                        endDate = selectedDate;

                        requestData(REQUEST_DEFAULT);
                    }
                }
            }

            @Override
            public void onCancel() {
                // Cleared so that the next dialog opens without a preselected day.
                selectedDate = "";
            }

            @Override
            public void onConfirm() {
            }
        });
        calendarDialog.show(getSupportFragmentManager(), "calendar日历");
    }

    // The three chart callbacks receive load and touch events but do nothing with them.
    @Override
    public void chartViewDidFinishLoad(AAChartView aaChartView) {

    }

    @Override
    public void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel aaMoveOverEventMessageModel) {

    }

    @Override
    public void chartViewMoveOutEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel aaMoveOverEventMessageModel) {

    }

    @Override
    public String getPageId() {
        return "108004";
    }

    @Override
    public String getPageType() {
        return "108";
    }

    // Fixed page name; the page id and type above are fixed strings as well.
    @Override
    public String getPageName() {
        return "价格对比结果";
    }
}
