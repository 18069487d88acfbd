/*
 * Shows one average-price curve full screen in landscape, drawn either as a filled line chart in
 * an AAChartView or as candlesticks with MA5/MA10 lines in a KChartView, depending on kChartMode.
 * The range buttons set periodType and kChartMode. initTimeBar then rebuilds the period strip and
 * startDate/endDate from requestBean.dataDate, and requestData sends those dates with periodType
 * to the presenter. getSingleCurve stores the returned model, copies its points into
 * chartDates/chartValues or kLineEntities, and redraws. onRange then redraws only the slice chosen
 * on the two-thumb seek bar. A custom period lets the user pick both dates in a calendar dialog,
 * and the visible chart can be snapshotted into a share dialog.
 */
package com.taldelia.shihuatong.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartModel;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartView;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAMoveOverEventMessageModel;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAOptionsConstructor;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AASeriesElement;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAOptions;
import com.taldelia.baselib.AAChartCore.AATools.AAGradientColor;
import com.taldelia.baselib.AAChartCore.AATools.AALinearGradientDirection;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.kchartlib.chart.BaseKChartView;
import com.taldelia.baselib.kchartlib.chart.KChartView;
import com.taldelia.baselib.kchartlib.chart.formatter.DateFormatter;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.ui.calendar.CalendarUtil;
import com.taldelia.baselib.ui.calendar.NewCalendarDialogFragment;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.entity.DetailPriceEntity;
import com.taldelia.shihuatong.entity.KLineEntity;
import com.taldelia.shihuatong.entity.TodayPriceData;
import com.taldelia.shihuatong.entity.TodayPriceHeadData;
import com.taldelia.shihuatong.model.PriceDetail;
import com.taldelia.shihuatong.model.PriceDetailAverageModel;
import com.taldelia.shihuatong.model.PriceDetailModel;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.presenter.IPriceDetailAverageView;
import com.taldelia.shihuatong.presenter.PriceDetailAveragePresenter;
import com.taldelia.shihuatong.ui.adapter.KChartAdapter;
import com.taldelia.shihuatong.ui.fragment.ShareDialogPriceDetailSavePictureFragment;
import com.taldelia.shihuatong.ui.view.CenterShowHorizontalScrollView;
import com.taldelia.shihuatong.ui.view.CustomSmartRefreshLayout;
import com.taldelia.shihuatong.ui.view.DoubleSlideSeekBarNew;
import com.taldelia.shihuatong.ui.view.MyHorizontalScrollView;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotation names PriceDetailAveragePresenter as this screen's presenter. The class is also
 * the chart callback, the presenter's view, a drag listener and the seek bar's range listener, and
 * all of these callbacks read and write the same fields below.
 */
@CreatePresenter(presenter = PriceDetailAveragePresenter.class)
public class PriceDetailAverageLandActivity extends BaseMvpActivity
        implements AAChartView.AAChartViewCallBack, IPriceDetailAverageView, CustomSmartRefreshLayout.DragListener, DoubleSlideSeekBarNew.onRangeListener {
    /**
     * Latest model passed to getSingleCurve, null until the first one arrives. The legend, the
     * save button, onRange and the custom-period item all read it; when it is null they return
     * early or send a new request.
     */
    private PriceDetailAverageModel averageModel;
    @BindView(R.id.activity_price_line_chart_hslv)
    MyHorizontalScrollView hslv;
    @BindView(R.id.activity_price_line_chart_iv)
    ImageView iv;
    @BindView(R.id.activity_price_line_chart_ll_legend)
    LinearLayout llLegend;
    @BindView(R.id.kchart_price)
    KChartView kchartPrice;
    @PresenterVariable
    private PriceDetailAveragePresenter presenter;
    /**
     * The only request type requestData acts on; any other value is ignored there.
     */
    private static final int REQUEST_CURVE = 0x01;
    /**
     * Backs kchartPrice. Its items are replaced as a whole by refreshKLineChart and by onRange in
     * K-line mode.
     */
    private KChartAdapter kChartAdapter;
    /**
     * Shown by parsePriceData when no dated rows were parsed, hidden otherwise.
     */
    @BindView(R.id.land_no_data_tv)
    TextView noDataTv;

    /**
     * Full candle list from the last K-line refresh, one entity per index shared by the candle,
     * MA5 and MA10 lists. onRange shows subLists of it, so it has to stay the full set.
     */
    private List<KLineEntity> kLineEntities;
    private LinearLayout screenTimeLayout;
    private FontTextView startTimeView;
    @BindView(R.id.savechat_line)
    View savechatLine;
    @BindView(R.id.sv_time)
    CenterShowHorizontalScrollView svTime;
    private FontTextView endTimeView;
    @BindView(R.id.tv_curve_breakpoints)
    TextView tvCurveBreakpoints;
    @BindView(R.id.tv_reload)
    TextView tvReload;

    /**
     * Row holding customPriceMap.avg. It is shown only for periodType 0 while the custom period is
     * selected and the last response had points.
     */
    private LinearLayout customPriceLayout;

    private FontTextView customPriceView;
    /**
     * Recreated on every initTimeBar call. Message 0 scrolls the period strip fully right, message
     * 1 fully left.
     */
    private UpdateScrHandler scrollHandler;
    private NewCalendarDialogFragment calendarDialog;
    /**
     * Last calendar pick as yyyy-MM-dd, emptied on confirm or when a pick is refused. It seeds the
     * dialog when no initial date is passed.
     */
    private String pickedDate;

    /**
     * 解决字体大小受系统影响变动
     */
    protected void applyFontScaleLayout() {
        Configuration configuration = getResources().getConfiguration();//获取设置对象
        configuration.fontScale = 1;//设置默认字体缩放大小
        DisplayMetrics metrics = new DisplayMetrics();//定义与屏幕有关的临时变量
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);//获取与当前屏幕的相关的信息
        metrics.scaledDensity = configuration.fontScale * metrics.density;//设置字体的大小
        // Pinning fontScale to 1 and making scaledDensity equal density means sp sizes render like
        // dp, so the period strip and labels keep one size whatever the system text size is.
        this.getResources().updateConfiguration(configuration, metrics);

        // The strip height is only changed once the bound time strip exists.
        if (svTime != null) {
            LinearLayout.LayoutParams layoutParamsLL = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 30 sp in pixels, rounded to nearest: with density 3.0 this is 3.0 * 30 + 0.5 = 90.5,
            // cast to 90. Because scaledDensity now equals density, this is the same as 30 dp.
            // initTimeBar uses this height and falls back to dpToPx(30) while it is still 0.
            timeBarHeight = (int) (metrics.scaledDensity * 30 + 0.5f);
            layoutParamsLL.height = timeBarHeight;
            svTime.setLayoutParams(layoutParamsLL);
        }
    }

    /**
     * Parsed cells of the column-table model, filled by parsePriceData and cleared at the start of
     * each parse.
     */
    List<TodayPriceData> todayPriceDataList = new ArrayList<>();
    /**
     * Per-column chart series and the shared date axis built by parsePriceData, both cleared on
     * each parse.
     */
    private DetailPriceEntity priceDetailEntity = new DetailPriceEntity();
    private List<PriceDetail> priceDetailList = new ArrayList<>();
    private PriceDetailModel priceDetailModel;

    private long startTimeMillis = System.currentTimeMillis();
    private long lastUpdateTime = 0;
    /**
     * Copied into each PriceDetail that parsePriceData builds.
     */
    private String dataCode = "";

    //数据头部
    private List<TodayPriceHeadData> headDataList = new ArrayList<>();
    /**
     * Comes from the launch extras. It is the legend label, the share dialog title and the page
     * name.
     */
    private String shareTitle;
    private String shareSubTitle;

    /**
     * Sets up in a fixed order. The chart model and K-chart adapter come first so later refreshes
     * have targets, then the listeners, then the period strip, then the first request. A missing
     * requestBean closes the screen here, because every date calculation and request reads
     * requestBean.dataDate and its ids.
     */
    @Override
    protected void initViewsAndEvents() {
        if (requestBean == null) {
            ToastUtil.showDefaultToast(PriceDetailAverageLandActivity.this, "数据传参有误");
            finish();
            return;
        }
        initChartModel();
        // Registers this activity for the chart's load and move events; the handlers for them
        // below have empty bodies.
        chartPrice.callBack = this;
        // Seek bar drags arrive in onRange, which redraws the selected slice.
        doubleSlideSeekBar.setOnRangeListener(this);
        initTimeBar();
        // Overrides whatever initTimeBar chose with a 180-day window ending at the data date. For
        // the default periodType 0, this matches the highlighted 6个月 item.
        startDate = beforeAfterDate(-1 * 180, requestBean.dataDate);
        endDate = requestBean.dataDate;
        requestData(REQUEST_CURVE);
        // The initial range button follows the isKChart extra. Selection is set directly here, not
        // through updateRangeState.
        if (kChartMode) {
            landRb7k.setSelected(true);
        } else {
            landRb1.setSelected(true);
        }

        // setCompoundDrawables draws nothing for a drawable without bounds, so both icons first
        // get bounds from their own minimum size.
        compareUnselectedDrawable = ContextCompat.getDrawable(mContext, R.drawable.compare_unselect);
        compareUnselectedDrawable.setBounds(0, 0, compareUnselectedDrawable.getMinimumWidth(), compareUnselectedDrawable.getMinimumHeight());
        compareSelectedDrawable = ContextCompat.getDrawable(mContext, R.drawable.compare_select);
        compareSelectedDrawable.setBounds(0, 0, compareSelectedDrawable.getMinimumWidth(), compareSelectedDrawable.getMinimumHeight());
        tvCurveBreakpoints.setCompoundDrawables(compareSelectedDrawable, null, null, null);
        // The tag holds the breakpoint toggle state as a Boolean. onViewClicked casts it, so it
        // has to be set before the first tap; true matches connectNulls starting as true.
        tvCurveBreakpoints.setTag(true);
        tvReload.setVisibility(View.GONE);
    }

    /**
     * Labels of the preset period items, replaced by initTimeBar for each periodType. Each label
     * has to be one that periodToDays maps; otherwise a tap gives a zero-day span.
     */
    private String[] strDates = new String[]{
            "1个月", "3个月", "6个月", "1年"
    };

    /**
     * Rebuilds the period strip for the current periodType and resets startDate, endDate and
     * selectedPeriodIndex to that type's default span. Strip positions are: 0 a 16dp spacer, 1..n
     * the presets, n+1 the custom item, n+2 a 25dp spacer. For periodType 3 that gives presets at
     * 1-3, custom at 4 and the spacer at 5. Callers set periodType before calling and requestData
     * after.
     */
    private void initTimeBar() {
        // The default index always points at the label whose span equals the start offset used;
        // periodType 4 highlights 2年 at index 2 and starts 730 days back. A periodType with no
        // case, such as 2, keeps the previous labels, dates and index.
        switch (periodType) {
            case 0:
            case 1:
                strDates = new String[]{
                        "1个月", "3个月", "6个月", "1年"
                };
                startDate = beforeAfterDate(-1 * 180, requestBean.dataDate);
                endDate = requestBean.dataDate;
                selectedPeriodIndex = 2;
                break;
            case 3:
                strDates = new String[]{
                        "3个月", "6个月", "1年"
                };
                startDate = beforeAfterDate(-1 * 365, requestBean.dataDate);
                endDate = requestBean.dataDate;
                selectedPeriodIndex = 2;
                break;
            case 4:
                strDates = new String[]{
                        "6个月", "1年", "2年"
                };
                startDate = beforeAfterDate(-1 * 730, requestBean.dataDate);
                endDate = requestBean.dataDate;
                selectedPeriodIndex = 2;
                break;
            case 5:
                strDates = new String[]{
                        "2年"
                };
                startDate = beforeAfterDate(-1 * 730, requestBean.dataDate);
                endDate = requestBean.dataDate;
                selectedPeriodIndex = 0;
                break;
            case 6:
                strDates = new String[]{
                        "1年", "2年"
                };
                startDate = beforeAfterDate(-1 * 730, requestBean.dataDate);
                endDate = requestBean.dataDate;
                selectedPeriodIndex = 1;
                break;
        }
        // Lets the loops below run with no labels instead of failing on a null array.
        if (strDates == null) {
            strDates = new String[0];
        }

        // Clearing first keeps repeated calls from stacking items.
        this.svTime.removeAllViews();
        // A new handler is made for each rebuild; it holds the activity only through a weak
        // reference.
        scrollHandler = new UpdateScrHandler(this);
        /*动态增加item*/
        TextView v = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = ScreenUtils.dpToPx(16);
        v.setLayoutParams(layoutParams);
        svTime.addItemView(v, 0);

        for (int i = 0; i < strDates.length; i++) {
            final View itemView = LayoutInflater.from(PriceDetailAverageLandActivity.this).inflate(R.layout.item_meet_filter_head_child, null);
            final FontTextView nameView = itemView.findViewById(R.id.tv_name);
            // The cast requires the label inside item_meet_filter_head_child to sit in a
            // ConstraintLayout.
            ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) nameView.getLayoutParams(); //取控件当前的布局参数
            linearParams.rightMargin = ScreenUtils.dpToPx(9);
            linearParams.height = timeBarHeight != 0 ? timeBarHeight : ScreenUtils.dpToPx(30);
            nameView.setLayoutParams(linearParams);
            nameView.setText(strDates[i]);
            // The tag is the label index, not the strip position, which is one higher because of
            // the leading spacer.
            itemView.setTag(i);

            // Only the default item gets the highlighted background and brand color; the rest are
            // transparent with secondary text.
            if (i == selectedPeriodIndex) {
                nameView.setBackgroundResource(R.drawable.bg_meet_filter_head);
                nameView.setTextColor(ContextCompat.getColor(mContext, R.color.brand_color));
            } else {
                nameView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_transparent));
                nameView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
            }
            svTime.addItemView(itemView, i + 1);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    svTime.scrollToView(v);
                    selectedPeriodIndex = (int) itemView.getTag();
                    // Position is index + 1 to skip the leading spacer, so tapping 3个月 at index 1
                    // refreshes position 2.
                    svTime.setRefreshPositionNoBold(selectedPeriodIndex + 1);
                    String type = nameView.getText().toString();
                    // For example 1年 gives -365, so startDate becomes 365 days before the data
                    // date, while endDate is the data date itself.
                    int days = periodToDays(type);

                    if (requestBean != null) {
                        endDate = requestBean.dataDate;
                    }
                    // periodToDays returns negative offsets. Labels it does not list give 0,
                    // which makes the start date equal to the data date.
                    startDate = beforeAfterDate(days, requestBean.dataDate);

                    // The request goes out with the new window. The custom date labels are then
                    // rewritten with those dates and greyed, and the custom flag is cleared so the
                    // custom price row hides on the next response.
                    requestData(REQUEST_CURVE);
                    setDateLabelsEnabled(false);
                    customPeriodSelected = false;
                }
            });
        }

        // 自定义周期item
        final View screenTimeView = LayoutInflater.from(PriceDetailAverageLandActivity.this).inflate(R.layout.layout_globalsearch_information_freetime, null);
        FontTextView freeTime = screenTimeView.findViewById(R.id.tv_name);
        // The date labels and custom price row live inside the custom item. They are kept in
        // fields so setDateLabelsEnabled, getSingleCurve and the calendar callback can update
        // them.
        screenTimeLayout = screenTimeView.findViewById(R.id.ll_screen_time);
        startTimeView = screenTimeView.findViewById(R.id.tv_start_time);
        endTimeView = screenTimeView.findViewById(R.id.tv_end_time);
        customPriceLayout = screenTimeView.findViewById(R.id.ll_custom_price);
        customPriceView = screenTimeView.findViewById(R.id.tv_custom_price);
        startTimeView.setTypeface(FontManager.getInstance().getTypeface(2));
        endTimeView.setTypeface(FontManager.getInstance().getTypeface(2));
        // A tap opens the calendar seeded with the current start date. pickingStartDate tells the
        // shared callback which end is being edited, and Tools.isNotFastClick filters rapid repeat
        // taps.
        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isNotFastClick()) {
                    //此为开始日期
                    pickingStartDate = true;
                    showDatePicker(startDate);
                }
            }
        });
        // Same as the start label, but seeded with endDate and routed to the end branch of the
        // callback.
        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isNotFastClick()) {
                    //此为结束日期
                    pickingStartDate = false;
                    showDatePicker(endDate);
                }
            }
        });

        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) freeTime.getLayoutParams(); //取控件当前的布局参数
        param.height = timeBarHeight != 0 ? timeBarHeight : ScreenUtils.dpToPx(30);
        freeTime.setLayoutParams(param);
        freeTime.setTextColor(ContextCompat.getColor(PriceDetailAverageLandActivity.this, R.color.text_color_secondary));
        freeTime.setText("自定义周期");
        // This tag equals the item's strip position, labels plus the leading spacer, unlike the
        // preset tags. So the click handler passes it to setRefreshPositionNoBold unchanged.
        screenTimeView.setTag(strDates.length + 1);
        svTime.addItemView(screenTimeView, strDates.length + 1);

        // Choosing the custom item sends no request by itself. It enables the date labels, and
        // data is requested only once a valid date is picked in the calendar.
        screenTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                svTime.scrollToView(v);
                selectedPeriodIndex = (int) screenTimeView.getTag();
                svTime.setRefreshPositionNoBold(selectedPeriodIndex);

                Timer timer = new Timer();
                setDateLabelsEnabled(true);
                customPeriodSelected = true;
                // The custom price row appears only for periodType 0, and only when the last model
                // had both x and y points.
                if (periodType == 0) {
                    if (averageModel != null && !Tools.isEmpty(averageModel.xList) && !Tools.isEmpty(averageModel.yList)) {
                        customPriceLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        /*动态增加item*/
        TextView tv = new TextView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.width = ScreenUtils.dpToPx(25);
        tv.setLayoutParams(lp);
        // Trailing spacer after the custom item.
        svTime.addItemView(tv, strDates.length + 2);
        // Leaves the date labels showing the default span, disabled until the custom item is
        // chosen.
        setDateLabelsEnabled(false);
    }

    /**
     * 设置自定义日期标签的文字与可用状态。
     *
     * @param isenabled 是否有效
     */
    private void setDateLabelsEnabled(boolean isenabled) {
        if (startDate == null || endDate == null || startTimeView == null || endTimeView == null) {
            return;
        }
        startTimeView.setText(startDate + "");
        endTimeView.setText(endDate + "");
        startTimeView.setEnabled(isenabled);
        endTimeView.setEnabled(isenabled);
        if (isenabled) {
            startTimeView.setTextColor(ContextCompat.getColor(this, R.color.text_color_primary));
            endTimeView.setTextColor(ContextCompat.getColor(this, R.color.text_color_primary));
        } else {
            startTimeView.setTextColor(ContextCompat.getColor(this, R.color.text_color_secondary));
            endTimeView.setTextColor(ContextCompat.getColor(this, R.color.text_color_secondary));
        }
    }

    /**
     * 日期周期换算
     *
     * @param period 周期
     */
    private int periodToDays(String period) {
        if (StringUtils.isEmpty(period)) {
            return 0;
        }

        int days = 0;
        switch (period) {
            case "1个月":
                days = -30;
                break;
            case "3个月":
                days = -90;
                break;
            case "6个月":
                days = -180;
                break;
            case "1年":
                days = -365;
                break;
            case "2年":
                days = -730;
                break;
        }
        return days;
    }

    /**
     * 时间跨度选择
     */
    @BindView(R.id.land_rb_7)
    TextView landRb7;
    @BindView(R.id.land_rb_7k)
    TextView landRb7k;
    @BindView(R.id.land_rb_1)
    TextView landRb1;
    @BindView(R.id.land_rb_30)
    TextView landRb30;
    @BindView(R.id.land_rb_90)
    TextView landRb90;
    @BindView(R.id.land_rb_180)
    TextView landRb180;
    @BindView(R.id.land_rb_365)
    TextView landRb365;
    /**
     * Two-thumb seek bar whose range callback slices the loaded data. Its maximum is reset to the
     * point count on every full redraw.
     */
    @BindView(R.id.land_doubleslide_withoutrule)
    DoubleSlideSeekBarNew doubleSlideSeekBar;

    /**
     * Bolds the button for a range type and returns its index: 1 gives 0 (landRb7), 2 gives 1
     * (landRb30), 3 gives 2 (landRb90), 5 gives 3 (landRb365). Any other type returns 0 and
     * changes no typeface.
     */
    private int highlightPeriod(int type) {
        switch (type) {
            case 1:
                landRb7.setTypeface(FontManager.getInstance().getTypeface(2));
                return 0;
            case 2:
                landRb30.setTypeface(FontManager.getInstance().getTypeface(2));
                return 1;
            case 3:
                landRb90.setTypeface(FontManager.getInstance().getTypeface(2));
                return 2;
            case 5:
                landRb365.setTypeface(FontManager.getInstance().getTypeface(2));
                return 3;
        }
        return 0;
    }

    /**
     * Landscape and the fixed font scale are applied again on every resume, so a system text size
     * change made while paused does not reach this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        applyFontScaleLayout();
    }

    /**
     * Also removes the title and makes the window full screen. Android accepts
     * requestWindowFeature only before content is added to the window, so these calls have to stay
     * ahead of any setContentView.
     */
    @Override
    protected int getContentView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.activity_land_average_price_detail;
    }

    /**
     * Reads the launch extras. isKChart picks candles or line, requestBean carries the ids and
     * data date, and the two share strings label the legend and share dialog. With no extras the
     * fields keep their defaults, and the null requestBean then makes initViewsAndEvents close the
     * screen.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (null == extras) {
            return;
        }
        kChartMode = extras.getBoolean("isKChart");
        requestBean = (PriceDetailRequestBean) extras.getSerializable("requestBean");
        shareTitle = extras.getString("shareTitle");
        shareSubTitle = extras.getString("shareSubTitle");
    }

    /**
     * Sends the request ids, periodType and the yyyy-MM-dd window to the presenter; the trailing
     * true is passed through unchanged. The values are read at call time, so callers update
     * periodType, startDate and endDate first.
     */
    @Override
    public void requestData(int requestType) {
        if (requestType == REQUEST_CURVE) {
            if (requestBean == null) {
                return;
            }
            presenter.getSingleCurve(requestBean.businessType,
                    requestBean.twoLevelBusinessType,
                    requestBean.businessId,
                    requestBean.indexPriceType,
                    periodType,
                    startDate,
                    endDate,
                    true);
        }
    }

    /**
     * Shifts a yyyy-MM-dd date by whole days and returns yyyy-MM-dd. The day count is multiplied
     * as a long because 86,400,000 ms times -730 is -63,072,000,000, beyond int range; for
     * example, day -30 subtracts 2,592,000,000 ms. The result is formatted in the device's default
     * time zone.
     */
    public String beforeAfterDate(int day, String d) {
        long dd = DateUtils.toMillis(d, "yyyy-MM-dd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Long time1 = dd + 24 * 60 * 60 * 1000 * Long.valueOf(day);
        Date date = new Date(time1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    private Drawable compareSelectedDrawable;
    private Drawable compareUnselectedDrawable;
    /**
     * Set by the label tapped before the calendar opens: true sends the picked date to the start,
     * false to the end.
     */
    private boolean pickingStartDate = true;
    /**
     * True after the custom item is tapped; cleared by preset taps and range buttons. With
     * periodType 0 it keeps the custom price row visible on each response.
     */
    private boolean customPeriodSelected;
    /**
     * Full x labels and raw y strings of the last line-chart model, kept index-aligned.
     * refreshChart draws all of them and onRange draws subLists.
     */
    private List<String> chartDates = new ArrayList<>();
    private List<String> chartValues = new ArrayList<>();
    /**
     * Range code sent to the presenter and read by initTimeBar. landRb1 sets 0, landRb7 and
     * landRb7k set 1, landRb30 sets 3, landRb90 sets 4, landRb180 sets 6 and landRb365 sets 5.
     */
    private int periodType = 0;
    /**
     * True draws candles in kchartPrice, false the area line in chartPrice. Among the range
     * buttons, only landRb7k sets it to true.
     */
    private boolean kChartMode = false;
    /**
     * For presets this is the label index; for the custom item it is the strip position,
     * strDates.length + 1.
     */
    private int selectedPeriodIndex = 0;
    /**
     * Window sent with each request, as yyyy-MM-dd. It is set by initTimeBar, preset taps and the
     * calendar.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Snapshot of the visible chart handed to the share dialog; recycled in onDestroy.
     */
    private Bitmap shareBitmap = null;
    private PriceDetailRequestBean requestBean;
    /**
     * Whether the line chart bridges missing points. The breakpoints button toggles it, and
     * updateRangeState sets it back to true for every button except the K-line one.
     */
    private boolean connectNulls = true;

    /**
     * Stores the model and redraws in the current mode. For the line chart, an empty x or y list
     * hides the chart, seek bar and share controls and shows the empty view, whose tap requests
     * again. Otherwise the points are copied into chartDates and chartValues before refreshChart,
     * so seek bar slices read these lists rather than the model.
     */
    @Override
    public void getSingleCurve(PriceDetailAverageModel priceDetailAverageModel) {
        if (priceDetailAverageModel == null) {
            return;
        }
        this.averageModel = priceDetailAverageModel;
        // The legend uses shareTitle with the first, blue swatch; an empty title falls back to the
        // variety name inside updateLegend.
        updateLegend(shareTitle, 0);
        if (averageModel == null) {
            return;
        }

        if (kChartMode) {
            refreshKLineChart();
            kchartPrice.setVisibility(View.VISIBLE);
            chartPrice.setVisibility(View.GONE);
        } else {
            if (averageModel.xList == null || averageModel.yList == null || averageModel.xList.size() == 0 || averageModel.yList.size() == 0) {
                chartPrice.setVisibility(View.GONE);
                doubleSlideSeekBar.setVisibility(View.GONE);
                llChartContent.setVisibility(View.GONE);
                showChartContent(false);
                customPriceLayout.setVisibility(View.GONE);
                return;
            }
            // The custom price row needs both periodType 0 and a selected custom period; any other
            // state hides it.
            if (periodType == 0 && customPeriodSelected) {
                customPriceLayout.setVisibility(View.VISIBLE);
            } else {
                customPriceLayout.setVisibility(View.GONE);
            }
            chartPrice.setVisibility(View.VISIBLE);
            doubleSlideSeekBar.setVisibility(View.VISIBLE);
            llChartContent.setVisibility(View.VISIBLE);
            showChartContent(true);

            if (chartDates == null) {
                chartDates = new ArrayList<>();
            }
            if (chartValues == null) {
                chartValues = new ArrayList<>();
            }
            chartDates.clear();
            chartValues.clear();
            chartDates.addAll(averageModel.xList);
            chartValues.addAll(averageModel.yList);
            refreshChart();
            kchartPrice.setVisibility(View.GONE);
            chartPrice.setVisibility(View.VISIBLE);
            // avg is shown as is, with '-' for an empty value; a missing customPriceMap leaves the
            // previous text in place.
            if (averageModel.customPriceMap != null) {
                customPriceView.setText(StringUtils.isEmpty(averageModel.customPriceMap.avg) ? "-" : averageModel.customPriceMap.avg);
            }
        }
    }


    /**
     * Switches between the chart controls and the empty view. The breakpoint toggle and its
     * divider show only for the line chart, the only chart that uses connectNulls. Hiding always
     * hides them whatever the mode.
     */
    private void showChartContent(boolean show) {
        if (show) {
            if (!kChartMode) {
                tvCurveBreakpoints.setVisibility(View.VISIBLE);
                savechatLine.setVisibility(View.VISIBLE);
            }
            tvSavechat.setVisibility(View.VISIBLE);
            llChartEmpty.setVisibility(View.GONE);
        } else {
            llChartEmpty.setVisibility(View.VISIBLE);
            tvCurveBreakpoints.setVisibility(View.GONE);
            savechatLine.setVisibility(View.GONE);
            tvSavechat.setVisibility(View.GONE);
        }
    }

    /**
     * Part of the view interface; this screen draws nothing for it.
     */
    @Override
    public void getAnnualCurve(Object annualCurve) {

    }

    /**
     * Rebuilds the single line series from all of chartValues, draws it and resets the seek bar to
     * the full range. '无权限', '-' and empty strings become null slots, which connectNulls either
     * bridges or leaves as gaps. For example, values 5, -, 3, 8 give data [5, null, 3, 8] and
     * yAxisMin 3. It returns before drawing when averageModel is null.
     */
    private void refreshChart() {
        /*给chartModel的series赋值*/
        if (chartValues.size() == 0) {
            chartModel.categories(new String[0]);
            chartModel.series(new String[0]);
            this.chartOptions = AAOptionsConstructor.configureChartOptions(chartModel);
        } else {
            List<Float> listNumbers = new ArrayList<>();
            Object[] numberArray = new Object[chartValues.size()];
            float yAxisMax = 0.0f;
            float yAxisMin = 0.0f;
            for (int i = 0; i < chartValues.size(); i++) {
                float cumulativePrice = StringUtils.toFloat(chartValues.get(i));
                listNumbers.add(cumulativePrice);
                if ("无权限".equals(chartValues.get(i)) || "-".equals(chartValues.get(i)) || StringUtils.isEmpty(chartValues.get(i))) {
                    numberArray[i] = null;
                } else {
                    numberArray[i] = StringUtils.toFloat(chartValues.get(i));
                    // yAxisMin starts at 0, so the first valid value seeds it before the min
                    // comparison takes over.
                    if (yAxisMin == 0) {
                        yAxisMin = cumulativePrice;
                    }
                    if (cumulativePrice > yAxisMax) {
                        yAxisMax = cumulativePrice;
                    }
                    if (cumulativePrice < yAxisMin) {
                        yAxisMin = cumulativePrice;
                    }
                }
            }
            if (averageModel == null) {
                return;
            }
            AASeriesElement[] series = new AASeriesElement[1];
            try {
                // The parts are joined with <br/> because getTooltipScript splits on it: part 0
                // becomes the unit after the y value, and parts 1 and 2 the lines below. Changing
                // the order or separator changes the tooltip.
                String seriesName = averageModel.unitValuationName + "<br/>" + averageModel.curveName + "<br/>" + averageModel.businessTypeName;
                AASeriesElement seriesElement = new AASeriesElement()
                        .name(seriesName)
                        .connectNulls(connectNulls)
                        .fillColor(gradientColor)
                        .data(numberArray);
                series[0] = seriesElement;
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            }
            // configureChartOptions rebuilds chartOptions from chartModel, so every model field is
            // set before it and the axis styling comes after.
            chartModel.yAxisMin = yAxisMin;
            chartModel.series(series);

            chartModel.categories(chartDates.toArray(new String[chartDates.size()]));
            chartModel.mContrastAATooltip = true;
            chartModel.contrastAATooltip(getTooltipScript(), "#ffffff", "#ffffff");
            chartModel.connNull(connectNulls);
            this.chartOptions = AAOptionsConstructor.configureChartOptions(chartModel);

            /*设置坐标轴样式*/
            styleChartAxes();
            try {
                chartOptions.legend
                        .enabled(false)
                        .verticalAlign("top")
                        .layout("horizontal")
                        .align("left");
                // The seek bar hints are the category dates and its maximum is the point count, so
                // every full redraw resets any slice.
                doubleSlideSeekBar.setHintData(chartDates);
                doubleSlideSeekBar.setBigValue(chartDates.size());

                chartPrice.aa_drawChartWithChartOptions(this.chartOptions);
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            }
        }
    }

    /**
     * Pixel height of the period strip items, from applyFontScaleLayout; 0 until that has run.
     */
    private int timeBarHeight;

    /**
     * Edits the options produced by configureChartOptions, so it has to run after each rebuild or
     * the changes are lost. When categories exist, tickInterval 30 places x ticks 30 categories
     * apart. Label auto-rotation is off and both axes use size 13 labels. Each step is skipped
     * when its options object is missing.
     */
    private void styleChartAxes() {
        if (chartOptions == null || chartOptions.xAxis == null) {
            return;
        }

        if (chartModel == null || chartModel.categories == null) {
            return;
        }

        if (chartModel.categories.length > 0 && !StringUtils.isEmpty(chartModel.categories[0])) {
            chartOptions.xAxis.tickInterval = 30;
        }
        if (chartOptions.xAxis.labels != null) {
            chartOptions.xAxis.labels.autoRotation = false;
            if (chartOptions.xAxis.labels.style != null) {
                chartOptions.xAxis.labels.style.fontSize(13);
            }
        }

        if (chartOptions.yAxis != null && chartOptions.yAxis.labels != null && chartOptions.yAxis.labels.style != null) {
            chartOptions.yAxis.labels.style.fontSize(13);
        }
    }

    /**
     * Builds one KLineEntity per index from the candle list and the MA5 and MA10 lists, using the
     * shortest length so every index exists in all three. For 120 candles, 116 MA5 and 111 MA10
     * values, ng is MA5 (116), then count drops to 111, and entities 0-110 are built. Missing
     * lists or a zero count show the empty view instead.
     */
    private void refreshKLineChart() {
        if (averageModel == null || averageModel.klineCurveData == null) {
            return;
        }
        if (averageModel.klineCurveData.klineDataMapList == null
                || averageModel.klineCurveData.maCurveDataMap == null
                || averageModel.klineCurveData.maCurveDataMap.MA5 == null
                || averageModel.klineCurveData.maCurveDataMap.MA10 == null) {
            llChartContent.setVisibility(View.GONE);
            showChartContent(false);
            return;
        }
        if (averageModel.klineCurveData.klineDataMapList.size() == 0) {
            llChartContent.setVisibility(View.GONE);
            showChartContent(false);
            return;
        }

        List ng = averageModel.klineCurveData.klineDataMapList.size() < averageModel.klineCurveData.maCurveDataMap.MA5.size() ?
                averageModel.klineCurveData.klineDataMapList : averageModel.klineCurveData.maCurveDataMap.MA5;
        int count = ng.size();
        if (count >= averageModel.klineCurveData.maCurveDataMap.MA10.size()) {
            count = averageModel.klineCurveData.maCurveDataMap.MA10.size();
        }
        if (count == 0) {
            llChartContent.setVisibility(View.GONE);
            showChartContent(false);
            return;
        }
        kchartPrice.setIsLongPress(false);

        llChartContent.setVisibility(View.VISIBLE);
        showChartContent(true);
        if (kLineEntities == null) {
            kLineEntities = new ArrayList<>();
        }
        kLineEntities.clear();
        List<String> newDate = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            KLineEntity newEntity = new KLineEntity();
            newEntity.MA5Price = StringUtils.toFloat(averageModel.klineCurveData.maCurveDataMap.MA5.get(i).dataValue);
            newEntity.MA10Price = StringUtils.toFloat(averageModel.klineCurveData.maCurveDataMap.MA10.get(i).dataValue);
            newEntity.High = StringUtils.toFloat(averageModel.klineCurveData.klineDataMapList.get(i).max);
            newEntity.Low = StringUtils.toFloat(averageModel.klineCurveData.klineDataMapList.get(i).min);
            newEntity.Date = averageModel.klineCurveData.klineDataMapList.get(i).dataDate;
            newEntity.Close = StringUtils.toFloat(averageModel.klineCurveData.klineDataMapList.get(i).end);
            newEntity.Open = StringUtils.toFloat(averageModel.klineCurveData.klineDataMapList.get(i).start);
            newEntity.unit = averageModel.klineCurveData.unitValuationName;
            // A '无权限' open value marks the candle as not permitted. The unit then shows that text
            // and the String fields stay unset, while the numeric fields keep whatever toFloat
            // returned.
            if ("无权限".equals(averageModel.klineCurveData.klineDataMapList.get(i).start)) {
                newEntity.unit = "无权限";
                newEntity.isHavePermission = false;
            } else {
                newEntity.isHavePermission = true;
                newEntity.MA5PriceString = averageModel.klineCurveData.maCurveDataMap.MA5.get(i).dataValue;
                newEntity.MA10PriceString = averageModel.klineCurveData.maCurveDataMap.MA10.get(i).dataValue;
                newEntity.HighString = averageModel.klineCurveData.klineDataMapList.get(i).max;
                newEntity.LowString = averageModel.klineCurveData.klineDataMapList.get(i).min;
                newEntity.CloseString = averageModel.klineCurveData.klineDataMapList.get(i).end;
                newEntity.OpenString = averageModel.klineCurveData.klineDataMapList.get(i).start;
            }

            kLineEntities.add(newEntity);
            newDate.add(averageModel.klineCurveData.klineDataMapList.get(i).dataDate + "");
        }
        kchartPrice.showLoading();
        // The background thread only posts back to the UI thread, so the adapter and view are
        // always touched on the main thread. showLoading comes first and refreshComplete comes
        // last.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kChartAdapter.clearItems();
                        // Spreads the full set across the screen: 1080 px at scale 1 with 111
                        // entities gives about 9.7 px per candle.
                        float pointWidth = ScreenUtils.getScreenWidth() / kchartPrice.getScaleX() / kLineEntities.size();
                        kchartPrice.setPointWidth(pointWidth);
                        kChartAdapter.prependItems(kLineEntities);

                        kchartPrice.refreshComplete();
                    }
                });
            }
        }).start();
        // The seek bar is reset to the full candle count, with one date hint per candle.
        doubleSlideSeekBar.setHintData(newDate);
        doubleSlideSeekBar.setBigValue(newDate.size());
    }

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
    public void dragDown() {
    }

    @Override
    public void dragUp() {
    }

    /**
     * Redraws only the points between the two seek bar thumbs. l and r are truncated to ints and
     * used as subList(l, r), so r is exclusive and must not exceed the loaded count; out-of-range
     * values are ignored. Unlike refreshChart, this does not reset the seek bar, since the range
     * comes from it.
     */
    @Override
    public void onRange(float l, float r) {
        if (kChartMode) {
            if (kLineEntities == null) {
                return;
            }
            if (kLineEntities.size() < r) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    kchartPrice.refreshComplete();

                    // The width divides the screen by r - l + 1: with l 10 and r 40, 30 candles
                    // are shown at screenWidth / scale / 31 each.
                    float pointWidth = ScreenUtils.getScreenWidth() / kchartPrice.getScaleX() / (r - l + 1);
                    kchartPrice.setPointWidth(pointWidth);
                    kchartPrice.setCandleWidth(ScreenUtils.dpToPx(4));
                    kchartPrice.setIsLongPress(false);
                    // Scroll goes back to 0 and the adapter is refilled, so the slice starts at
                    // the left edge.
                    kchartPrice.setScrollX(0);
                    kChartAdapter.clearItems();
                    kChartAdapter.appendItems(kLineEntities.subList((int) l, (int) r));
                    kchartPrice.refreshComplete();
                }
            });
        } else {
            if (averageModel == null) {
                return;
            }
            if (chartDates == null || chartDates.size() < r || chartDates.size() == 0 || l < 0) {
                return;
            }
            if (chartValues.size() == 0) {
                chartModel.categories(new String[0]);
                chartModel.series(new String[0]);
                this.chartOptions = AAOptionsConstructor.configureChartOptions(chartModel);
            } else {
                // Dates and values are cut with the same bounds so they stay index-aligned.
                List<String> cDate = chartDates.subList((int) l, (int) r);
                List<String> dList = new ArrayList<>();
                for (String c : cDate) {
                    dList.add(c);
                }
                List<String> cValue = chartValues.subList((int) l, (int) r);
                List<Float> listNumbers = new ArrayList<>();
                Object[] numberArray = new Object[cValue.size()];
                float yAxisMax = 0.0f;
                float yAxisMin = 0.0f;
                for (int i = 0; i < cValue.size(); i++) {
                    float cumulativePrice = StringUtils.toFloat(cValue.get(i));
                    listNumbers.add(cumulativePrice);
                    if ("无权限".equals(cValue.get(i)) || "-".equals(cValue.get(i)) || StringUtils.isEmpty(cValue.get(i))) {
                        numberArray[i] = null;
                    } else {
                        numberArray[i] = StringUtils.toFloat(cValue.get(i));
                        if (yAxisMin == 0) {
                            yAxisMin = cumulativePrice;
                        }
                        if (cumulativePrice > yAxisMax) {
                            yAxisMax = cumulativePrice;
                        }
                        if (cumulativePrice < yAxisMin) {
                            yAxisMin = cumulativePrice;
                        }
                    }

                }

                AASeriesElement[] series = new AASeriesElement[1];
                try {
                    String seriesName = averageModel.unitValuationName + "<br/>" + averageModel.curveName + "<br/>" + averageModel.businessTypeName;
                    AASeriesElement seriesElement = new AASeriesElement()
                            .name(seriesName)
                            .connectNulls(connectNulls)
                            .fillColor(gradientColor)
                            .data(numberArray);
                    series[0] = seriesElement;
                } catch (NullPointerException ne) {
                    ne.printStackTrace();
                }

                // Same model settings as refreshChart, applied to the slice. yAxisMin follows the
                // slice's smallest valid value, so a slice holding 7, 9, 6 gives 6.
                chartModel.yAxisMin = yAxisMin;
                chartModel.series(series);
                chartModel.categories(dList.toArray(new String[dList.size()]));
                chartModel.mContrastAATooltip = true;
                chartModel.connNull(connectNulls);
                chartModel.contrastAATooltip(getTooltipScript(), "#ffffff", "#ffffff");
                this.chartOptions = AAOptionsConstructor.configureChartOptions(chartModel);

                styleChartAxes();
                try {
                    chartOptions.legend
                            .enabled(false)
                            .verticalAlign("top")
                            .layout("horizontal")
                            .align("left");

                    chartPrice.aa_drawChartWithChartOptions(this.chartOptions);
                } catch (NullPointerException ne) {
                    ne.printStackTrace();
                }
            }
            // The chart is drawn again after the branch, so the empty-values case above still
            // pushes its empty options to the view.
            chartPrice.aa_drawChartWithChartOptions(this.chartOptions);
        }
    }

    /**
     * Base line-chart settings from initChartModel. refreshChart, onRange and parsePriceData
     * overwrite its series, categories, yAxisMin and tooltip before each rebuild of chartOptions.
     */
    private AAChartModel chartModel;
    private AAOptions chartOptions;
    /**
     * Area fill shared by all line series: light blue at the top fading to full transparency
     * (alpha 1 to 0) at the bottom.
     */
    Map gradientColor = AAGradientColor.linearGradient(
            AALinearGradientDirection.ToBottom,
            "rgba(184, 221, 255, 1)",
            "rgba(133, 185, 255, 0)"
    );

    /**
     * Creates the area-spline model once and binds the K-chart adapter. Animation duration is 0,
     * so each redraw appears without a transition. This has to run before any refresh, because the
     * refresh methods dereference chartModel, chartOptions and kChartAdapter.
     */
    private void initChartModel() {
        chartModel = new AAChartModel()
                .chartType("areaspline")
                .title("")
                .yAxisTitle("")
                .yAxisGridLineWidth(1f)
                .yAxisLineWidth(1f)
                .xAxisGridLineWidth(0f)
                .xAxisVisible(true)
                .yAxisVisible(true)
                .xTickWidth(1f)
                .yTickWidth(1f)
                .yAxisLabelsEnabled(true)
                .connNull(true)
                .yFormat("{value:.,0f}")
                .animationType("")
                .animationDuration(0)
                .markerRadius(2f)
                .markerSymbol("circle")
                .markerSymbolStyle("normal")
                .zoomType("xy")
                .colorsTheme(new String[]{"#2294FF", "#2C4755", "#61a0a8", "#d48265", "#91c7ae"})
                .touchEventEnabled(true);
        chartOptions = AAOptionsConstructor.configureChartOptions(chartModel);

        kChartAdapter = new KChartAdapter();
        kchartPrice.setAdapter(kChartAdapter);
        kchartPrice.setDateTimeFormatter(new DateFormatter());
        kchartPrice.setGridRows(2);
        kchartPrice.setGridColumns(2);
        // Both K-chart listeners have empty bodies, so selecting or scrolling in the K chart
        // triggers nothing here.
        kchartPrice.setOnSelectedChangedListener(new BaseKChartView.OnSelectedChangedListener() {
            @Override
            public void onSelectedChanged(BaseKChartView view, Object point, int index) {

            }
        });
        kchartPrice.setOnIndexChangedListener(new BaseKChartView.OnIndexChangedListener() {
            @Override
            public void onIndexChanged(int startIndex, int stopIndex) {

            }
        });
    }

    //数据头部
    private void fillHeadData(PriceDetailModel priceDetailModel) {
        // Rebuilds headDataList from the model's heads in the same order. parsePriceData matches
        // columns by index against both this list and getHeads(), so it has to run first with the
        // same model. An empty head list leaves headDataList empty, and then no columns are
        // parsed.
        headDataList.clear();
        if (Tools.isEmpty(priceDetailModel.getHeads())) {
            return;
        }
        TodayPriceHeadData data;

        for (PriceDetailModel.HeadsEntity headsEntity : priceDetailModel.getHeads()) {
            data = new TodayPriceHeadData();
            data.setField(headsEntity.getField());
            data.setName(headsEntity.getName());
            data.setChangeColor(headsEntity.getChangeColor());
            headDataList.add(data);
        }
    }

    //获取时间和价格数据
    private void parsePriceData(PriceDetailModel detailBean) {
        // Parses the JSON price rows of the column-table model into PriceDetail rows plus one
        // chart series per chart column, then draws them. Rows are prepended, so series and dates
        // come out reversed from the JSON order: rows A, B, C give [C, B, A]. A null model does
        // nothing. A JSONException shows a toast and leaves the lists partly filled.
        if (detailBean == null) {
            return;
        }
        this.priceDetailModel = detailBean;
        priceDetailEntity.dateValues.clear();
        priceDetailEntity.priceMapList.clear();
        todayPriceDataList.clear();
        //添加每条数据的时间值
        List<String> newPriceDataValues = new ArrayList<>();

        List<String> fields = new ArrayList<>();
        for (TodayPriceHeadData data : headDataList
        ) {
            fields.add(data.getField());
        }

        priceDetailList.clear();
        PriceDetail priceDetail;

        TodayPriceData newData;
        try {
            JSONArray jsonArray = new JSONArray(detailBean.getPrices());
            float yAxisMax = 0.0f;
            float yAxisMin = 0.0f;
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject rowObject = jsonArray.getJSONObject(i);
                    priceDetail = new PriceDetail();
                    priceDetail.dataCode = dataCode;
                    for (int j = 0; j < fields.size(); j++) {
                        newData = new TodayPriceData();
                        // hasRight is read by scanning the row's keys, once per column, and stored
                        // on every cell built for that row.
                        Iterator<String> iterator = rowObject.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            if ("hasRight".equals(key)) {
                                newData.setHasRight(Integer.valueOf(rowObject.getString(key)));
                            }
                        }
                        if (rowObject.has(fields.get(j))) {
                            newData.setHeadName(fields.get(j));
                            String rowValue = rowObject.getString(fields.get(j));
                            if (rowValue != null) {
                                // Price columns add the unit on a new line, except when the unit
                                // is empty or the value is '购买'.
                                if (detailBean.getHeads().get(j).isPrice() == 1) {

                                    String priceUnitName = detailBean.getHeads().get(j).getUnitValuationName();
                                    newData.setName(rowValue + (TextUtils.isEmpty(priceUnitName) || "购买".equals(rowValue) ? "" : "\n" + priceUnitName));
                                } else {
                                    newData.setName(rowValue);
                                }
                                if (!TextUtils.isEmpty(headDataList.get(j).getChangeColor())) {
                                    newData.setChangeColor(headDataList.get(j).getChangeColor());
                                } else {
                                    newData.setChangeColor("");
                                }
                                // Column 0 is the row's specification name; the other columns
                                // become its cells.
                                if (j == 0) {
                                    priceDetail.specificationsName = rowValue;
                                } else {
                                    priceDetail.dataList.add(newData);
                                }

                                // Chart columns add one point per row, storing '-', '无报价', '无权限'
                                // or empty as null gaps. The first value of a column creates its
                                // AChartXEntity, keyed by field.
                                if (detailBean.getHeads().get(j).getIsChart() == 1) {
                                    float newPrice = StringUtils.toFloat(rowValue);
                                    if (priceDetailEntity.priceMapList.containsKey(fields.get(j)) && priceDetailEntity.priceMapList.get(fields.get(j)) != null) {
                                        priceDetailEntity.priceMapList.get(fields.get(j)).prices.add(0,
                                                TextUtils.isEmpty(rowValue) || "-".equals(rowValue) || "无报价".equals(rowValue) || "无权限".equals(rowValue) ? null : newPrice);
                                    } else {
                                        DetailPriceEntity.AChartXEntity newEntity = new DetailPriceEntity.AChartXEntity();
                                        newEntity.prices = new ArrayList<>();
                                        newEntity.name = headDataList.get(j).getName();
                                        newEntity.chartName = detailBean.getHeads().get(j).getChartName();
                                        newEntity.prices.add(TextUtils.isEmpty(rowValue) || "-".equals(rowValue) || "无报价".equals(rowValue) || "无权限".equals(rowValue) ?
                                                null : newPrice);
                                        priceDetailEntity.priceMapList.put(fields.get(j), newEntity);
                                    }

                                    if (yAxisMin == 0) {
                                        yAxisMin = newPrice;
                                    }
                                    if (newPrice > yAxisMax) {
                                        yAxisMax = newPrice;
                                    }
                                    if (newPrice < yAxisMin) {
                                        yAxisMin = newPrice;
                                    }
                                }
                                todayPriceDataList.add(newData);
                            }
                        }
                        if (rowObject.has("date")) {
                            String newDate = rowObject.getString("date");
                            // A date is prepended once per row; the contains check skips the
                            // repeats that come from running this block for every column.
                            if (!priceDetailEntity.dateValues.contains(newDate)) {
                                priceDetailEntity.dateValues.add(0, newDate);
                                newPriceDataValues.add(0, newDate);
                            }
                        }
                    }
                    priceDetailList.add(priceDetail);
                }
            } else {
                yAxisMax = 0.0f;
                yAxisMin = 0.0f;
            }
            llLegend.removeAllViews();
            // No dates means no rows or no date field, so the chart is cleared and the no-data
            // text shown.
            if (priceDetailEntity.dateValues.size() == 0) {
                chartModel.categories(new String[0]);
                chartModel.series(new String[0]);
                this.chartOptions = AAOptionsConstructor.configureChartOptions(chartModel);
                noDataTv.setVisibility(View.VISIBLE);
            } else {
                noDataTv.setVisibility(View.GONE);
                int i = 0;
                String firstKey = "";
                AASeriesElement[] series = new AASeriesElement[priceDetailEntity.priceMapList.size()];
                try {
                    // One series per chart column. The name uses the same three-part <br/> format
                    // as refreshChart, so getTooltipScript can split it.
                    for (String key : priceDetailEntity.priceMapList.keySet()) {
                        if (i == 0) {
                            firstKey = key;
                        }
                        String seriesName = getUnitAt(i) + "<br/>" + detailBean.getTitle() + "<br/>" + detailBean.getNavbar();
                        AASeriesElement seriesElement = new AASeriesElement()
                                .name(seriesName)
                                .fillColor(gradientColor)
                                .lineWidth(1f)
                                .connectNulls(true)
                                .data(priceDetailEntity.priceMapList.get(key).prices.toArray(new Float[priceDetailEntity.priceMapList.get(key).prices.size()]));
                        series[i] = seriesElement;
                        updateLegend(detailBean.getTitle(), i);
                        i++;
                    }
                } catch (NullPointerException ne) {
                    ne.printStackTrace();
                }

                chartModel.yAxisMin = yAxisMin;
                chartModel.series(series);
                chartModel.mContrastAATooltip = true;
                chartModel.categories(newPriceDataValues.toArray(new String[newPriceDataValues.size()]));
                chartModel.contrastAATooltip(getTooltipScript(), "#ffffff", "#ffffff");
                this.chartOptions = AAOptionsConstructor.configureChartOptions(chartModel);

                StringUtils.computeBounds(yAxisMax, yAxisMin);
                try {
                    chartOptions.legend
                            .enabled(false)
                            .verticalAlign("top")
                            .layout("horizontal")
                            .align("left");

                    chartPrice.aa_drawChartWithChartOptions(this.chartOptions);
                    doubleSlideSeekBar.setHintData(priceDetailEntity.dateValues);
                    // The seek bar maximum is the point count of the first column.
                    doubleSlideSeekBar.setBigValue(priceDetailEntity.priceMapList.get(firstKey).prices.size());
                } catch (NullPointerException ne) {
                    ne.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.log("解析出错");
            ToastUtil.showDefaultToast(mContext, "解析数据出错");
        }
    }

    /**
     * Unit label for series position from the model's units list. It returns empty when the model,
     * the list or the index is missing; position 2 with two units gives ''.
     */
    private String getUnitAt(int position) {
        if (priceDetailModel == null || priceDetailModel.getUnits() == null ||
                priceDetailModel.getUnits().size() <= position) {
            return "";
        }
        return priceDetailModel.getUnits().get(position);
    }

    /**
     * Prepends a minus sign; null or empty input gives an empty string rather than a lone '-'.
     */
    private String prefixMinus(String val) {
        if (TextUtils.isEmpty(val)) {
            return "";
        }
        return "-" + val;
    }

    /**
     * Replaces the legend row with one entry. It shows the price type (or the variety name when
     * that is empty), the subtitle (or the curve name when shareSubTitle is empty), and a swatch
     * chosen by type: 0 blue, 1 black-green, 2 green, 3 yellow, anything else red. Nothing is
     * drawn until averageModel is set.
     */
    private void updateLegend(String priceType, int type) {
        if (averageModel == null) {
            return;
        }
        if (llLegend != null) {
            llLegend.removeAllViews();
        }
        View inflate = Tools.inflateView(mContext, R.layout.price_detail_chart_legend);
        if (inflate != null) {
            ImageView iv = inflate.findViewById(R.id.price_compare_legend_iv);
            TextView tv = inflate.findViewById(R.id.price_compare_legend_tv_price_type);
            TextView tvLegend = inflate.findViewById(R.id.price_compare_legend_tv_describe);

            if (StringUtils.isEmpty(priceType)) {
                tv.setText(averageModel.varietiesName + "");
            } else {
                tv.setText(priceType);
            }

            if (StringUtils.isEmpty(shareSubTitle)) {
                tvLegend.setText(averageModel.curveName);
            } else {
                tvLegend.setText(shareSubTitle + "");
            }

            switch (type) {
                case 0:
                    iv.setImageResource(R.drawable.legend_blue);
                    break;
                case 1:
                    iv.setImageResource(R.drawable.legend_black_green);
                    break;
                case 2:
                    iv.setImageResource(R.drawable.legend_green);
                    break;
                case 3:
                    iv.setImageResource(R.drawable.legend_yellow);
                    break;
                default:
                    iv.setImageResource(R.drawable.legend_red);
            }
        }
        llLegend.addView(inflate);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Fixed page type code; getPageId and getPageName supply the business id and shareTitle next
     * to it.
     */
    @Override
    public String getPageType() {
        return "108";
    }

    /**
     * Reads requestBean, so it relies on the launch extras having supplied one.
     */
    @Override
    public String getPageId() {
        return requestBean.businessId;
    }

    @Override
    public String getPageName() {
        return shareTitle;
    }

    /**
     * Handles the bound buttons. Each range button ignores a tap when it is already selected, then
     * runs the same steps: updateRangeState marks it and resets breakpoints, periodType and
     * kChartMode are set, only this button is bolded, initTimeBar rebuilds the strip and dates,
     * requestData sends them, and resetCompareState hides the custom price. initTimeBar has to
     * follow the periodType change and come before requestData.
     */
    @OnClick({R.id.tv_savechat, R.id.ll_chart_empty, R.id.land_expend,
            R.id.tv_curve_breakpoints, R.id.land_rb_7, R.id.land_rb_7k,
            R.id.land_rb_1, R.id.land_rb_30, R.id.land_rb_90,
            R.id.land_rb_180, R.id.land_rb_365})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // With no data yet, the save button requests again. Otherwise it snapshots whichever
            // chart is showing and opens the share dialog with the model and both titles.
            case R.id.tv_savechat:
                if (averageModel == null) {
                    requestData(REQUEST_CURVE);
                } else {
                    if (kChartMode) {
                        shareBitmap = Tools.getViewBitmap(kchartPrice);
                    } else {
                        shareBitmap = Tools.getViewBitmap(chartPrice);
                    }
                    ShareDialogPriceDetailSavePictureFragment savePictureShareFragment =
                            ShareDialogPriceDetailSavePictureFragment.newInstance(averageModel, shareBitmap, kChartMode, true, shareTitle, shareSubTitle);
                    savePictureShareFragment.show(getSupportFragmentManager(), "savePictureShareFragment");
                }
                break;
            case R.id.ll_chart_empty:
                requestData(REQUEST_CURVE);
                break;
            // Flips the Boolean tag and connectNulls together and redraws the full line, which
            // also resets the seek bar range.
            case R.id.tv_curve_breakpoints:
                if ((boolean) tvCurveBreakpoints.getTag()) {
                    tvCurveBreakpoints.setTag(false);
                    if (compareUnselectedDrawable != null) {
                        tvCurveBreakpoints.setCompoundDrawables(compareUnselectedDrawable, null, null, null);
                    }
                    connectNulls = false;
                    refreshChart();
                } else {
                    tvCurveBreakpoints.setTag(true);
                    if (compareSelectedDrawable != null) {
                        tvCurveBreakpoints.setCompoundDrawables(compareSelectedDrawable, null, null, null);
                    }
                    connectNulls = true;
                    refreshChart();
                }
                break;
            case R.id.land_expend:
                finish();
                break;
            // landRb7 and landRb7k share periodType 1 and differ only in kChartMode. Index 2
            // passed by landRb7k makes updateRangeState hide the breakpoint toggle.
            case R.id.land_rb_7:
                if (landRb7.isSelected()) {
                    return;
                }
                updateRangeState(1);
                periodType = 1;
                kChartMode = false;
                landRb1.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb7.setTypeface(FontManager.getInstance().getTypeface(2));
                landRb7k.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb30.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb90.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb180.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb365.setTypeface(FontManager.getInstance().getTypeface(1));
                initTimeBar();
                requestData(REQUEST_CURVE);
                resetCompareState();
                break;
            case R.id.land_rb_7k:
                if (landRb7k.isSelected()) {
                    return;
                }
                updateRangeState(2);
                periodType = 1;
                kChartMode = true;
                landRb1.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb7.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb7k.setTypeface(FontManager.getInstance().getTypeface(2));
                landRb30.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb90.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb180.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb365.setTypeface(FontManager.getInstance().getTypeface(1));
                initTimeBar();
                requestData(REQUEST_CURVE);
                resetCompareState();
                break;
            case R.id.land_rb_1:
                if (landRb1.isSelected()) {
                    return;
                }
                updateRangeState(0);
                periodType = 0;
                kChartMode = false;
                landRb1.setTypeface(FontManager.getInstance().getTypeface(2));
                landRb7.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb7k.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb30.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb90.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb180.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb365.setTypeface(FontManager.getInstance().getTypeface(1));
                initTimeBar();
                requestData(REQUEST_CURVE);
                resetCompareState();
                break;
            case R.id.land_rb_30:
                if (landRb30.isSelected()) {
                    return;
                }
                updateRangeState(3);
                periodType = 3;
                kChartMode = false;
                landRb1.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb7.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb7k.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb30.setTypeface(FontManager.getInstance().getTypeface(2));
                landRb90.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb180.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb365.setTypeface(FontManager.getInstance().getTypeface(1));
                initTimeBar();
                requestData(REQUEST_CURVE);
                resetCompareState();
                break;
            case R.id.land_rb_90:
                if (landRb90.isSelected()) {
                    return;
                }
                updateRangeState(4);
                periodType = 4;
                kChartMode = false;
                landRb1.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb7.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb7k.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb30.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb90.setTypeface(FontManager.getInstance().getTypeface(2));
                landRb180.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb365.setTypeface(FontManager.getInstance().getTypeface(1));
                initTimeBar();
                requestData(REQUEST_CURVE);
                resetCompareState();
                break;
            // landRb180 sends periodType 6 and landRb365 sends 5. initTimeBar gives 6 the 1年/2年
            // strip and 5 the single 2年 item.
            case R.id.land_rb_180:
                if (landRb180.isSelected()) {
                    return;
                }
                updateRangeState(5);
                periodType = 6;
                kChartMode = false;
                landRb1.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb7.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb7k.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb30.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb90.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb180.setTypeface(FontManager.getInstance().getTypeface(2));
                landRb365.setTypeface(FontManager.getInstance().getTypeface(1));
                initTimeBar();
                requestData(REQUEST_CURVE);
                resetCompareState();
                break;
            case R.id.land_rb_365:
                if (landRb365.isSelected()) {
                    return;
                }
                updateRangeState(6);
                periodType = 5;
                kChartMode = false;
                landRb1.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb7.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb7k.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb30.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb90.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb180.setTypeface(FontManager.getInstance().getTypeface(1));
                landRb365.setTypeface(FontManager.getInstance().getTypeface(2));
                initTimeBar();
                requestData(REQUEST_CURVE);
                resetCompareState();
                break;
            default:
        }
    }

    /**
     * Drops the custom-period state so the custom price row stays hidden after a range change.
     */
    private void resetCompareState() {
        customPeriodSelected = false;
        customPriceLayout.setVisibility(View.GONE);
    }


    @BindView(R.id.land_chart_price)
    AAChartView chartPrice;
    @BindView(R.id.ll_chart_content)
    LinearLayout llChartContent;
    @BindView(R.id.ll_chart_empty)
    View llChartEmpty;
    @BindView(R.id.tv_savechat)
    TextView tvSavechat;

    /**
     * Selects only the child at index in llLandDate, so the index passed by updateRangeState picks
     * by child position.
     */
    private void selectDateItem(int index) {
        for (int i = 0; i < llLandDate.getChildCount(); i++) {
            llLandDate.getChildAt(i).setSelected(i == index);
        }
    }

    @BindView(R.id.ll_land_date)
    LinearLayout llLandDate;

    /**
     * Selects the child at index and sets up the breakpoint toggle. Index 2 hides the toggle and
     * its divider; any other index shows them, turns connectNulls back on and resets the icon and
     * tag to the connected state. It does not redraw; the change shows on the next redraw.
     */
    private void updateRangeState(int index) {
        selectDateItem(index);
        if (tvCurveBreakpoints == null) {
            return;
        }
        if (index == 2) {
            tvCurveBreakpoints.setVisibility(View.GONE);
            savechatLine.setVisibility(View.GONE);
        } else {
            tvCurveBreakpoints.setVisibility(View.VISIBLE);
            savechatLine.setVisibility(View.VISIBLE);
            connectNulls = true;
            if (compareSelectedDrawable != null) {
                tvCurveBreakpoints.setCompoundDrawables(compareSelectedDrawable, null, null, null);
                tvCurveBreakpoints.setTag(true);
            }
        }
    }


    /**
     * Opens the landscape calendar seeded with initialDate, or with pickedDate when that is null.
     * The callback checks the pick against the other label and requests data only when both ends
     * are known and in order.
     */
    private void showDatePicker(String initialDate) {
        calendarDialog = NewCalendarDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        if (initialDate != null) {
            bundle.putString("selectYearMonthDay", initialDate);
        } else {
            bundle.putString("selectYearMonthDay", pickedDate);
        }
        bundle.putBoolean("IS_LANDSCAPE", true);
        bundle.putBoolean("SHOW_OK", false);
        calendarDialog.setArguments(bundle);
        calendarDialog.setCalendarListener(new CalendarUtil.CalendarListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                pickedDate = "";
            }

            @Override
            public void onDateRangeSelected(int size, Calendar startCalendar, Calendar endCalendar, boolean isMulti) {
                // Builds yyyy-MM-dd from the range end with zero padding; month 3 and day 7 become
                // '-03-07'.
                pickedDate = endCalendar.getYear() + "-"
                        + (endCalendar.getMonth() < 10 ? ("0" + endCalendar.getMonth()) : endCalendar.getMonth() + "") + "-"
                        + (endCalendar.getDay() < 10 ? ("0" + endCalendar.getDay()) : endCalendar.getDay() + "");
                String curStartDate = StringUtils.objectToString(startTimeView.getText().toString());
                String curEndDate = StringUtils.objectToString(endTimeView.getText().toString());

                // For the start date, compareDate returning 1 means the pick is later than the
                // current end label, so it is refused with a toast. Otherwise the start label and
                // window are updated and data is requested.
                if (pickingStartDate) {
                    if (!StringUtils.isEmpty(curEndDate)) {
                        if (DateUtils.compareDate("yyyy-MM-dd", pickedDate, curEndDate) == 1) {
                            //开始时间大于结束时间
                            pickedDate = "";
                            showToast("开始日期不能晚于结束日期");
                        } else {
                            //选中
                            startTimeView.setText(pickedDate);
                            startDate = pickedDate;
                            endDate = curEndDate;
                            requestData(REQUEST_CURVE);
                        }
                    } else {
                        //设置文本
                        startTimeView.setText(pickedDate);
                        startTimeView.setTypeface(FontManager.getInstance().getTypeface(2));
                    }
                    startDate = pickedDate;
                } else {
                    // For the end date, a pick earlier than the start label is refused. An
                    // accepted pick requests data only when a start date is shown.
                    if (DateUtils.compareDate("yyyy-MM-dd", curStartDate, pickedDate) == 1) {
                        //结束时间早于开始时间
                        pickedDate = "";
                        showToast("结束日期不能早于起始日期");
                    } else {
                        //选中
                        endTimeView.setText(pickedDate);
                        endDate = pickedDate;
                        if (!StringUtils.isEmpty(curStartDate)) {
                            startDate = curStartDate;
                            requestData(REQUEST_CURVE);
                        }
                    }
                    endDate = pickedDate;
                }
            }

            @Override
            public void onDayClick(CalendarView view, long downTime, MaterialDialog.Builder builder) {
                // A day tap moves the calendar back one month and a long tap forward one, both
                // animated.
                view.scrollToPre(true);
            }

            @Override
            public void onDayLongClick(CalendarView view, long downTime, MaterialDialog.Builder builder) {
                view.scrollToNext(true);

            }

            @Override
            public void onDayCheck(CalendarView view, long downTime, MaterialDialog.Builder builder, int source, boolean isDefault) {

            }
        });
        calendarDialog.show(getSupportFragmentManager(), "calendar日历");
    }

    /**
     * Recycles the last share snapshot to free its pixels.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != shareBitmap) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    //时间栏滚动处理
    class UpdateScrHandler extends Handler {
        /**
         * The weak reference is checked before each message. what 0 scrolls the strip to its right
         * end, 1 to its left end, and any other code is ignored.
         */
        WeakReference<Activity> activityWeakReference;

        UpdateScrHandler(Activity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityWeakReference == null) {
                return;
            }
            if (activityWeakReference.get() == null) {
                return;
            }
            if (msg.what == 0) {
                if (svTime == null) {
                    return;
                }
                svTime.fullScroll(View.FOCUS_RIGHT);// 直接滑到最右边
            } else if (msg.what == 1) {
                if (svTime == null) {
                    return;
                }
                svTime.fullScroll(View.FOCUS_LEFT);// 直接滑到最左边
            }
        }
    }

    /**
     * Returns a JavaScript formatter for the shared tooltip: the x label in grey, then for each
     * point its y value and unit in bold red, with the curve and business names below. It splits
     * each series name on '<br/>' and reads parts 0 to 2, so every series given to the chart needs
     * that three-part name.
     */
    private String getTooltipScript() {
        return "function () {\n" +
                "        let wholeContentStr ='<span style=\\\"' + 'color:#999999; font-size:10sp\\\"' + '>' + this.x + '</span><br/>';\n" +
                "        let length = this.points.length;\n" +
                "        for (let i = 0; i < length; i++) {\n" +
                "            let thisPoint = this.points[i];\n" +
                "            let spanStyleStartStr = '<span style=\\\"' + 'font-weight:bold; color:#D23023; font-size:14sp\\\"' +  '>';\n" +
                "            let spanStyleEndStr = '</span> <br/>';\n" +
                "            let spanStyleStartStr1 = '<span style=\\\"' + 'color:#121212; font-size:12sp\\\"' +  '>';\n" +
                "            let spanStyleEndStr1 = '</span> <br/>';\n" +
                "            let array = thisPoint.series.name.split('<br/>');\n" +
                "            wholeContentStr += spanStyleStartStr + thisPoint.y+array[0]  + spanStyleEndStr;\n" +
                "            wholeContentStr += spanStyleStartStr1 + array[1]+ '<br/>' + array[2] + spanStyleEndStr1;\n" +
                "        }\n" +
                "        return wholeContentStr;\n" +
                "    }";
    }
}
