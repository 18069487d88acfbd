/*
 * Shows the price curve and price table for one item, loads them lazily through a presenter, and
 * draws the curve in a WebView-backed chart. initViewsAndEvents reads the request bean, time type
 * and date from the arguments before it calls setupViews, because setupViews builds the time
 * filter from those values. lazyLoadData then calls requestData, and the presenter answers through
 * getSingleCurve for the continuous curve or getAnnualCurve for one line per key of the returned
 * data. Both answers share startDate, endDate, curveType, connectNullPoints and chartOptions,
 * which the filter chips, date pickers, breakpoint toggle and range slider rewrite before they ask
 * for data or redraw. When timeType is 0 and the default six-month range is on screen, each fresh
 * model is also posted on EventBus as an EBPriceDetailShare.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartModel;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartView;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAMoveOverEventMessageModel;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAOptionsConstructor;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AASeriesElement;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAAnimation;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAColumn;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AADataElement;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AADataLabels;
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
import com.taldelia.baselib.AAChartCore.AATools.AAGradientColor;
import com.taldelia.baselib.AAChartCore.AATools.AALinearGradientDirection;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.ui.calendar.CalendarUtil;
import com.taldelia.baselib.ui.calendar.NewCalendarDialogFragment;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.EBPriceDetailPageSelect;
import com.taldelia.shihuatong.model.EBPriceDetailShare;
import com.taldelia.shihuatong.model.PriceDetailAverageBean;
import com.taldelia.shihuatong.model.PriceDetailAverageModel;
import com.taldelia.shihuatong.model.PriceDetailCurveTypeBean;
import com.taldelia.shihuatong.model.PriceDetailCustomPriceBean;
import com.taldelia.shihuatong.model.PriceDetailHeadBean;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.presenter.IPriceDetailAverageView;
import com.taldelia.shihuatong.presenter.PriceDetailAveragePresenter;
import com.taldelia.shihuatong.ui.activity.PriceDetailAverageLandActivity;
import com.taldelia.shihuatong.ui.activity.PriceDetailNewActivity;
import com.taldelia.shihuatong.ui.activity.VarietyDataDetailActivity;
import com.taldelia.shihuatong.ui.adapter.PriceDetailAverageAdapter;
import com.taldelia.shihuatong.ui.adapter.PriceDetailAverageCustomPriceAdapter;
import com.taldelia.shihuatong.ui.adapter.PriceDetailAverageHeadAdapter;
import com.taldelia.shihuatong.ui.view.CenterShowHorizontalScrollView;
import com.taldelia.shihuatong.ui.view.CustomHorizontalScrollView;
import com.taldelia.shihuatong.ui.view.CustomSmartRefreshLayout;
import com.taldelia.shihuatong.ui.view.DoubleSlideSeekBarNew;
import com.taldelia.shihuatong.ui.view.PriceDetailCurveTypePopup;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@CreatePresenter(presenter = PriceDetailAveragePresenter.class)
public class PriceDetailAverageFragment extends BaseLazyMvpFragment
        implements AAChartView.AAChartViewCallBack
        , IPriceDetailAverageView
        , CustomSmartRefreshLayout.DragListener {


    /**
     * Chart view with WebView methods such as loadUrl, clearCache and setWebViewClient. onDestroy
     * tears it down and sets the field to null, so any later use after onDestroy finds null.
     */
    @BindView(R.id.chart_price)
    AAChartView chartPrice;// 折线图

    @BindView(R.id.char_ll)
    LinearLayout chartLl;

    @BindView(R.id.fl_chart_price)
    FrameLayout flChartPrice;

    @BindView(R.id.ll_price_detail)
    LinearLayout llPriceDetail;

    /**
     * Range slider over the current x labels. drawChart and getAnnualCurve each install a new
     * listener, so only the curve type drawn last reacts to dragging.
     */
    @BindView(R.id.doubleslide_withoutrule)
    DoubleSlideSeekBarNew doubleSlideSeekBar;

    @BindView(R.id.ll_chart_content)
    LinearLayout llChartContent;
    @BindView(R.id.tv_savechat)
    TextView tvSavechat;
    @BindView(R.id.savechat_line)
    ImageView imgSavechatLine;
    /**
     * The tag of this view holds a Boolean that mirrors connectNullPoints. setupViews sets it to
     * true, and the click handler casts it without a null check, so setupViews has to run before
     * any click.
     */
    @BindView(R.id.tv_curve_breakpoints)
    TextView tvCurveBreakpoints;
    @BindView(R.id.expend_line)
    ImageView imgExpendLine;

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Found in setupViews from R.id.ll_rvcontent_empty. bindContentData shows it when the table
     * has no rows.
     */
    View emptyView;
    TextView reloadTextView;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.iv_status)
    ImageView ivLeftHead;
    @BindView(R.id.ll_left_head)
    RelativeLayout llLeftHead;
    /**
     * rvHead lists the header cells after the first one, and rvContent lists the rows. Their
     * horizontal positions are kept in step through mhsScrollview and the scroll listeners added
     * in setupViews.
     */
    @BindView(R.id.rv_head)
    RecyclerView rvHead;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.ll_timepicker)
    View llTimepicker;

    @BindView(R.id.ll_curve_type)
    LinearLayout llCurveType;
    @BindView(R.id.tv_curve_type)
    FontTextView tvCurveType;

    /**
     * refreshTimeFilter rebuilds the filter chips here on each call. The layout is a spacer at
     * index 0, the chips at 1..n, then the custom-period item and a trailing spacer.
     */
    @BindView(R.id.sv_time)
    CenterShowHorizontalScrollView svTime;
    // 日历（带时间）
    private NewCalendarDialogFragment calendarDialog;
    /**
     * Compared with "dataDate" by isDataDateField, whose result is passed to
     * contentAdapter.setData. Nothing in this class assigns it, so it stays null here.
     */
    private String timeDimension;//时间维度

    @BindView(R.id.ll_top_root)
    LinearLayout llTopRoot;
    @BindView(R.id.tv_left_head)
    TextView tvLeftHead;


    /**
     * Header scroller. Its horizontal offset is copied into the scroll view of each bound table
     * row, and row scrolling writes back into it, so the two move together.
     */
    @BindView(R.id.mhs_scrollview)
    CustomHorizontalScrollView mhsScrollview;



    /**
     * Horizontal strip of three entries (average, max, min) built from customPriceMap. It is shown
     * only for timeType 0 while the custom period is active and the curve has data.
     */
    @BindView(R.id.rv_custom_price)
    RecyclerView rvCustomPrice;

    private PriceDetailAverageAdapter contentAdapter;



    /**
     * Placeholder shown by setChartEmptyState(true). Tapping it re-requests data for the current
     * curve type.
     */
    @BindView(R.id.ll_chart_empty)
    View llChartEmpty;
    /**
     * Last date picked in the calendar, formatted yyyy-MM-dd. A rejected pick resets it to "".
     * showCalendar uses it as the initial date when it is passed null.
     */
    private String pickedDate;//年月日（用于带天的日历，展示选中的日期）

    /**
     * Argument keys written by newInstance and read back in initViewsAndEvents. The two places
     * have to use the same strings.
     */
    private static final String BUNDLE_KEY_REQUEST_BEAN = "REQUEST_BEAN";
    private static final String BUNDLE_KEY_REQUEST_TIMETYPE = "REQUEST_TIMETYPE";
    private static final String BUNDLE_KEY_REQUEST_DATE = "REQUEST_DATE";
    // 折线图
    private AAChartModel chartModel;
    private AAOptions chartOptions;
    /**
     * Vertical gradient for the area under the continuous curve, running from an opaque colour at
     * the top to the same hue at zero alpha at the bottom. It is set as fillColor on each
     * continuous series.
     */
    private Map fillGradient = AAGradientColor.linearGradient(
            AALinearGradientDirection.ToBottom,
            "rgba(184, 221, 255, 1)",
            "rgba(133, 185, 255, 0)");

    /**
     * Modes for requestData. The first two differ only in the final flag passed to
     * presenter.getSingleCurve, and the third calls getAnnualCurve instead.
     */
    private static final int SINGLE_CURVE_WITHOUT_LOADING = 0;
    private static final int SINGLE_CURVE_WITH_LOADING = 1;
    private static final int ANNUAL_CURVE_MODE = 2;

    /**
     * setupViews loads both drawables and sets their bounds to their minimum size.
     * setCompoundDrawables draws nothing for a drawable without bounds.
     */
    private Drawable selectedCheckDrawable;
    private Drawable unselectedCheckDrawable;

    private PriceDetailRequestBean requestBean;
    /**
     * Comparison date taken from the arguments. It also overwrites requestBean.dataDate,
     * identifies this page in EBPriceDetailShare posts, and is matched against
     * EBPriceDetailPageSelect.currentDate.
     */
    private String requestDate;//对比日期

    /**
     * headItems holds every header bean except the first, which goes to the fixed left column. Its
     * size also feeds the fit-on-screen check in onReachStart.
     */
    private List<PriceDetailHeadBean> headItems = new ArrayList<>();
    private List<PriceDetailHeadBean> allHeadBeans = new ArrayList<>();
    /**
     * Filled in step with contentBeans in bindContentData. Both lists are cleared and refilled
     * with the same row objects on each call.
     */
    private List<PriceDetailAverageBean> averageBeans = new ArrayList<>();
    /**
     * Passed to the chart as connectNulls. It starts true to match the initial check tag, and is
     * also encoded as 1 (true) or 2 (false) in EBPriceDetailShare posts.
     */
    private boolean connectNullPoints = true;
    /**
     * Set true once the header scroller reports its right end, and nothing in this class sets it
     * back. From then on onReachStart and onLeaveEdge no longer show the right arrow.
     */
    private boolean rightEdgeReached = false;

    /**
     * Parsed table rows in the order they arrived. The row click handler indexes into it by
     * adapter position to read hasPricePower.
     */
    private List<PriceDetailAverageBean> contentBeans=new ArrayList<>();

    /**
     * Index of the highlighted time chip, which is also the chip's tag. For the custom-period item
     * it becomes filterLabels.length + 1, the tag given to that item.
     */
    private int selectedFilterIndex = 0;
    /**
     * Range bounds sent to the presenter. For the continuous curve they are yyyy-MM-dd strings
     * from shiftDate or the calendar. For the per-key curve they are four-digit years that the
     * year pickers parse with Integer.parseInt.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Tells the shared picker callbacks whether the result belongs to the start or the end of the
     * range. It is set just before a calendar or year picker opens.
     */
    private boolean pickingStartDate = true;
    /**
     * True while the custom-period item is chosen. getSingleCurve uses it to decide whether
     * rvCustomPrice is shown for timeType 0.
     */
    private boolean customPeriodSelected;
    /**
     * Snapshot of the chart taken on "save picture" and handed to the share dialog. onDestroy
     * recycles it.
     */
    private Bitmap chartBitmap = null;
    /**
     * Model from the most recent getSingleCurve call. drawChart and the slider read it for series
     * names, and the save and custom-period handlers read it too.
     */
    private PriceDetailAverageModel latestModel;//最新的数据：从接口请求到的
    /**
     * Last model posted as EBPriceDetailShare. It is kept only while timeType is 0 and
     * isDefaultRange holds, so later visibility changes and page-select events can repost it.
     */
    private PriceDetailAverageModel lastSharedModel;//最后分享的model
    /**
     * Null when the host is not a PriceDetailNewActivity. The save-picture and landscape actions
     * then skip the share titles.
     */
    private PriceDetailNewActivity parentActivity;
    /**
     * Width in pixels of each header and row cell: screen width / 4, so 1080 px gives 270 px.
     */
    private int headItemWidth;
    /**
     * Labels of the preset range chips for the current timeType. Its length also fixes where the
     * custom-period item and trailing spacer go in svTime.
     */
    private String[] filterLabels;
    /**
     * Category and value strings of the continuous curve. Value strings "无权限", "-" and empty
     * become gaps in drawChart, and the two lists are cut with the same indexes by the slider.
     */
    private List<String> xLabels = new ArrayList<>();
    private List<String> yValues = new ArrayList<>();

    /**
     * -1 until initViewsAndEvents reads the arguments. The switch statements here act on 0, 1, 3,
     * 4, 5 and 6, and other values fall through without a case.
     */
    private int timeType = -1;//时间类型 日周月年
    /**
     * True while the continuous range is the six-month default. labelToDayOffset and the calendar
     * callbacks change it, and it decides whether getSingleCurve and setUserVisibleHint post share
     * events.
     */
    private boolean isDefaultRange = true;

    /**
     * Entries for the curve-type popup, built by initCurveTypes. curveType is compared by string
     * in several switches, so its value has to equal one of these names exactly.
     */
    private List<PriceDetailCurveTypeBean> curveTypes;
    private String curveType = "连续曲线";
    /**
     * Created in the continuous branch of refreshTimeFilter on the calling thread. The
     * custom-period click uses it to move a timer callback back onto that thread.
     */
    private UpdateScrHandler scrollHandler;

    /**
     * Views inside the custom-period item that was built last. Each refreshTimeFilter call
     * replaces them, and setTimeRangeEnabled writes the range into them.
     */
    private LinearLayout screenTimeLayout;
    private FontTextView startTimeView;
    private FontTextView endTimeView;

    /**
     * Packs the three values into the arguments bundle, so they are restored after the system
     * recreates the fragment and read in initViewsAndEvents.
     */
    public static PriceDetailAverageFragment newInstance(PriceDetailRequestBean requestBean, int timeType,
                                                         String requestDate) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_REQUEST_BEAN, requestBean);
        args.putInt(BUNDLE_KEY_REQUEST_TIMETYPE, timeType);
        args.putString(BUNDLE_KEY_REQUEST_DATE, requestDate);

        PriceDetailAverageFragment fragment = new PriceDetailAverageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves every argument absent, so requestBean stays null and requestData sends no request.
     */
    public static PriceDetailAverageFragment newInstance() {
        Bundle args = new Bundle();
        PriceDetailAverageFragment fragment = new PriceDetailAverageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @PresenterVariable
    private PriceDetailAveragePresenter presenter;

    /**
     * The cast fails for any other host type. The exception is swallowed and parentActivity stays
     * null.
     */
    @Override
    public void onAttach(Context context) {
        try {
            parentActivity = (PriceDetailNewActivity) context;
        } catch (Exception ignored) {
        }
        super.onAttach(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_price_detail_average;
    }

    /**
     * onStart can run many times over the lifetime, so the isRegistered check prevents a second
     * registration.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /*
     * 移除AAChartView时释放资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only here, and not in onStop, keeps the subscriber receiving events while
        // the fragment is stopped but not destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Recycling frees the pixels of the last snapshot, and nulling the field prevents a second
        // recycle.
        if (chartBitmap != null) {
            chartBitmap.recycle();
            chartBitmap = null;
        }
        if (chartPrice != null) {
            chartPrice.clearHistory();
            chartPrice.clearCache(true);
            // Loading a blank page first stops the chart's page before the view is paused and
            // the callbacks are removed.
            chartPrice.loadUrl("about:blank");
            chartPrice.freeMemory();
            chartPrice.onPause();
            chartPrice.stopLoading();
            // Removing both clients stops the chart page from calling back into this fragment
            // after teardown.
            chartPrice.setWebChromeClient(null);
            chartPrice.setWebViewClient(null);
            chartPrice = null;
        }
    }

    /**
     * Supplies the container under R.id.rl_average as the target view to the base class.
     */
    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.rl_average);
    }

    @Override
    protected void initViewsAndEvents() {
        // Arguments are read before setupViews, because refreshTimeFilter, reached through
        // initCurveTypes, shifts dates from requestBean.dataDate and switches on timeType.
        if (getArguments() != null) {
            requestBean = (PriceDetailRequestBean) getArguments().getSerializable(BUNDLE_KEY_REQUEST_BEAN);
            timeType = getArguments().getInt(BUNDLE_KEY_REQUEST_TIMETYPE);
            String dataDate = getArguments().getString(BUNDLE_KEY_REQUEST_DATE);
            requestDate=dataDate;
            // requestDate replaces the bean's dataDate only when both exist. That date then
            // becomes endDate and the anchor for the default start date.
            if (requestDate != null && requestBean != null) {
                requestBean.dataDate = requestDate;
            }
        }


        setupViews();
        // Both stay hidden until getSingleCurve gets a response and makes them visible.
        llTimepicker.setVisibility(View.GONE);
        llChartContent.setVisibility(View.GONE);
    }


    @OnClick({R.id.tv_savechat, R.id.tv_curve_breakpoints, R.id.expend, R.id.ll_curve_type, R.id.ll_chart_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_savechat://保存图片
                    // Records the click through the analytics helper, then leaves early when no
                    // continuous data is loaded. The snapshot would have nothing to show.
                    AnsAgent.trackTypedButtonClick(this, "2140", "保存图片", "34", "价格详情页-中间图表");

                    if (xLabels == null || xLabels.size() == 0) {
                        return;
                  }

                // Captures the chart view as a bitmap. It is stored in chartBitmap so onDestroy
                // can recycle it.
                chartBitmap = Tools.getViewBitmap(chartPrice);


                // The share dialog needs the model and the parent's titles. Without either, the
                // snapshot is kept but no dialog opens.
                if (latestModel != null && parentActivity != null) {
                    ShareDialogPriceDetailSavePictureFragment f = ShareDialogPriceDetailSavePictureFragment.newInstance(latestModel, chartBitmap, false, false, parentActivity.shareTitle, parentActivity.shareSubTitle);
                    f.show(getChildFragmentManager(), "savePictureShareFragment");
                }

                break;
            // Retry from the empty placeholder. It re-requests data for whichever curve type is
            // current.
            case R.id.ll_chart_empty:
                switch (curveType) {
                    case "连续曲线":
                        requestData(SINGLE_CURVE_WITH_LOADING);
                        break;
                    case "分年曲线":
                        requestData(ANNUAL_CURVE_MODE);
                        break;
                }


                break;
            // Toggles whether gaps in the curve are bridged. The continuous case redraws
            // everything through drawChart, and the per-key case patches only the plot options of
            // the existing chart.
            case R.id.tv_curve_breakpoints://清除曲线断点
                switch (curveType) {
                    case "连续曲线":
                        if (xLabels == null || xLabels.size() == 0) {
                            return;
                        }
                        // Flips tag, icon and connectNullPoints together so the three stay in
                        // step. drawChart then reads the new flag when it builds the series.
                        if ((Boolean) tvCurveBreakpoints.getTag()) {
                            tvCurveBreakpoints.setTag(false);
                            if (unselectedCheckDrawable != null) {
                                tvCurveBreakpoints.setCompoundDrawables(unselectedCheckDrawable, null, null, null);
                            }
                            connectNullPoints = false;
                            drawChart();
                        } else {
                            tvCurveBreakpoints.setTag(true);
                            if (selectedCheckDrawable != null) {
                                tvCurveBreakpoints.setCompoundDrawables(selectedCheckDrawable, null, null, null);
                            }
                            connectNullPoints = true;
                            drawChart();
                        }

                        // For timeType 0 the new setting is broadcast as 1 for connected or 2 for
                        // broken, without a model.
                        if (timeType == 0) {
                            EventBus.getDefault().post(new EBPriceDetailShare(requestDate, connectNullPoints ? 1 : 2));
                        }
                        break;
                    // Reuses chartOptions from getAnnualCurve and replaces only plotOptions. The
                    // rebuilt object repeats the column and zero-length animation settings there,
                    // so only connectNulls changes.
                    case "分年曲线":
                        if (chartOptions == null) {
                            return;
                        }
                        if ((Boolean) tvCurveBreakpoints.getTag()) {
                            tvCurveBreakpoints.setTag(false);
                            if (unselectedCheckDrawable != null) {
                                tvCurveBreakpoints.setCompoundDrawables(unselectedCheckDrawable, null, null, null);
                            }
                            connectNullPoints = false;
                        } else {
                            tvCurveBreakpoints.setTag(true);
                            if (selectedCheckDrawable != null) {
                                tvCurveBreakpoints.setCompoundDrawables(selectedCheckDrawable, null, null, null);
                            }
                            connectNullPoints = true;
                        }
                        // Zero duration means the redraw appears at once instead of animating when
                        // the option changes.
                        AASeries series = new AASeries()
                                .connectNulls(connectNullPoints) // 连接null点的时候表现为一根连续的曲线
                                .animation(new AAAnimation()
                                        .duration(0)
                                        .easing("easeInCirc"));

                        AAPlotOptions plotOptions = new AAPlotOptions()
                                .series(series)
                                .column(new AAColumn()
                                        .grouping(true)
                                        .borderWidth(0.5f)
                                        .borderRadius(0f)
                                );
                        chartOptions.plotOptions(plotOptions);
                        chartPrice.aa_drawChartWithChartOptions(chartOptions);
                        break;
                }
                AnsAgent.trackSimpleButtonClick(this, "2161", "消除曲线断点");


                break;
            // Opens the landscape activity with the time type, the request bean and, when the host
            // provides them, the share titles. Nothing is sent without a request bean.
            case R.id.expend:
                if (requestBean == null) {
                    return;
                }
                AnsAgent.trackSimpleButtonClick(this,
                        "2141",
                        "横屏展示");
                Bundle bundle = new Bundle();
                bundle.putInt("type", timeType);
                bundle.putBoolean("isKChart", false);
                bundle.putSerializable("requestBean", requestBean);


                if (parentActivity != null) {
                    bundle.putString("shareTitle", parentActivity.shareTitle);
                    bundle.putString("shareSubTitle", parentActivity.shareSubTitle);
                }
                readyGo(PriceDetailAverageLandActivity.class, bundle);
                break;
            // Opens a popup of curve types anchored under llCurveType. Picking the current type
            // does nothing.
            case R.id.ll_curve_type:
                //规格曲线类型切换
                if (Tools.isEmpty(curveTypes)) {
                    return;
                }

                PriceDetailCurveTypePopup typePopup = new PriceDetailCurveTypePopup(mContext, curveTypes);
                typePopup.setOnItemSelectedListener(new PriceDetailCurveTypePopup.OnItemSelectedListener() {
                    @Override
                    public void onCurveTypeSelected(PriceDetailCurveTypeBean typeBean) {
                        if (typeBean != null) {
                            if (curveType.equals(typeBean.getName())) {
                                return;
                            }

                            curveType = typeBean.getName();
                            tvCurveType.setText(typeBean.getName());

                            // refreshTimeFilter runs before the request because it resets
                            // startDate and endDate to the new type's defaults. The request that
                            // follows uses those values.
                            refreshTimeFilter();

                            switch (typeBean.getName()) {
                                case "连续曲线":
                                    requestData(SINGLE_CURVE_WITH_LOADING);
                                    break;
                                case "分年曲线":
                                    requestData(ANNUAL_CURVE_MODE);

                                    break;

                            }

                        }
                    }
                });
                // Shows the popup below the anchor, 124 dp wide, with no dimmed background.
                new XPopup.Builder(mContext)
                        .atView(llCurveType)
                        .popupPosition(PopupPosition.Bottom)
                        .popupWidth(ScreenUtils.dpToPx(124.0F))
                        .hasShadowBg(false)
                        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                        .asCustom(typePopup)
                        .show();
                break;
        }
    }

    /**
     * The first lazy load always asks for the continuous curve, which matches curveType's initial
     * value.
     */
    @Override
    protected void lazyLoadData() {
        requestData(SINGLE_CURVE_WITH_LOADING);
    }


    /**
     * Sends the current request bean, timeType and date range to the presenter. Results return
     * through getSingleCurve or getAnnualCurve. With no request bean, or with an unknown mode,
     * nothing is sent.
     */
    @Override
    public void requestData(int mode) {
        switch (mode) {
            case SINGLE_CURVE_WITHOUT_LOADING:
                if (requestBean != null) {
                    presenter.getSingleCurve(requestBean.businessType
                            , requestBean.twoLevelBusinessType
                            , requestBean.businessId
                            , requestBean.indexPriceType
                            , timeType
                            , startDate
                            , endDate
                            , false);
                }
                break;
            case SINGLE_CURVE_WITH_LOADING: {
                if (requestBean != null) {
                    presenter.getSingleCurve(requestBean.businessType
                            , requestBean.twoLevelBusinessType
                            , requestBean.businessId
                            , requestBean.indexPriceType
                            , timeType
                            , startDate
                            , endDate
                            , true);
                }

            }
            break;
            case ANNUAL_CURVE_MODE:
                if (requestBean != null) {
                    presenter.getAnnualCurve(requestBean.businessType
                            , requestBean.twoLevelBusinessType
                            , requestBean.businessId
                            , requestBean.indexPriceType
                            , timeType
                            , startDate
                            , endDate
                    );
                }
                break;
            default:
                break;
        }
    }


    /**
     * Runs on each visibility change. A resend happens only when the page becomes visible with a
     * stored share model, timeType 0 and the default range, so other listeners get this page's
     * model back.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!StringUtils.isEmpty(requestDate) && lastSharedModel != null) {
            if (getUserVisibleHint() && timeType == 0 && isDefaultRange) {
                EventBus.getDefault().post(new EBPriceDetailShare(requestDate, lastSharedModel, connectNullPoints ? 1 : 2));
            }
        }
    }


    /**
     * Handles the continuous-curve response. It fills the header and table, shows the empty chart
     * state when the x or y list is missing or empty, and otherwise loads xLabels and yValues,
     * builds the average/max/min strip and calls drawChart.
     */
    @Override
    public void getSingleCurve(PriceDetailAverageModel model) {
        //获取单条曲线
        if (model == null) {
            return;
        }


        // Only the default range is shared. lastSharedModel is stored even while the page is
        // hidden, so setUserVisibleHint and refreshPriceDetailSelectTime can post it later.
        if (timeType == 0 && isDefaultRange) {
            if (getUserVisibleHint()) {
                EventBus.getDefault().post(new EBPriceDetailShare(requestDate, model, connectNullPoints ? 1 : 2));
            }
            lastSharedModel = model;
        }

        latestModel = model;
        if (latestModel == null) {
            return;
        }

        //bindHeadList和bindContentData显示右侧数据和标题；
        llPriceDetail.setVisibility(View.VISIBLE);
        // The table is filled before the curve checks, so rows still appear when the curve lists
        // are empty.
        bindHeadList(latestModel.headList);
        bindContentData(latestModel.headList, latestModel.priceDataList);

        if (xLabels == null) {
            xLabels = new ArrayList<>();
        }
        if (yValues == null) {
            yValues = new ArrayList<>();
        }
        // Clearing before the empty check matters. After an empty response, the save and
        // breakpoint handlers find no labels and return early instead of acting on the old curve.
        xLabels.clear();
        yValues.clear();

        // An empty response hides the chart frame, slider and strip, shows the placeholder, and
        // returns before drawChart.
        if (latestModel.xList == null
                || latestModel.yList == null
                || latestModel.xList.size() == 0
                || latestModel.yList.size() == 0) {
            doubleSlideSeekBar.setVisibility(View.GONE);
            llTimepicker.setVisibility(View.VISIBLE);
            llChartContent.setVisibility(View.VISIBLE);
            flChartPrice.setVisibility(View.GONE);
            setChartEmptyState(true);
            rvCustomPrice.setVisibility(View.GONE);
            return;
        }

        //日均价且选中自定义周期时展示均价、最高价、最低价；
        if (timeType == 0) {
            if (customPeriodSelected) {
                rvCustomPrice.setVisibility(View.VISIBLE);
            } else {
                rvCustomPrice.setVisibility(View.GONE);
            }
        } else {
            rvCustomPrice.setVisibility(View.GONE);
        }

        flChartPrice.setVisibility(View.VISIBLE);
        chartPrice.setVisibility(View.VISIBLE);
        setChartEmptyState(false);
        llTimepicker.setVisibility(View.VISIBLE);
        llChartContent.setVisibility(View.VISIBLE);
        doubleSlideSeekBar.setVisibility(View.VISIBLE);

        xLabels.addAll(latestModel.xList);
        yValues.addAll(latestModel.yList);



        //当前周期的均价、最高价和最低价
        if (latestModel.customPriceMap != null) {
            List<PriceDetailCustomPriceBean> list = new ArrayList<>();
            PriceDetailCustomPriceBean priceBean = new PriceDetailCustomPriceBean();
            priceBean.setType(1);
            priceBean.setPrice(latestModel.customPriceMap.avg);
            PriceDetailCustomPriceBean priceBean2 = new PriceDetailCustomPriceBean();
            priceBean2.setType(2);
            priceBean2.setPrice(latestModel.customPriceMap.max);
            PriceDetailCustomPriceBean priceBean3 = new PriceDetailCustomPriceBean();
            priceBean3.setType(3);
            priceBean3.setPrice(latestModel.customPriceMap.min);
            list.add(priceBean);
            list.add(priceBean2);
            list.add(priceBean3);

            PriceDetailAverageCustomPriceAdapter adapter = new PriceDetailAverageCustomPriceAdapter();
            rvCustomPrice.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            rvCustomPrice.setAdapter(adapter);
            adapter.setNewData(list);

        }


        drawChart();
    }

    /**
     * Handles the per-key response. The model is turned into JSON through Gson, and the code
     * expects a "data" object mapping each series name to an array of {date, value} objects, plus
     * a "unitValuationName" string. The series are aligned on one shared, sorted x axis and drawn
     * as splines.
     */
    @Override
    public void getAnnualCurve(Object model) {

        if (model != null) {

            try {
                // Serialising and reparsing lets the response arrive as any object while the keys
                // are read dynamically. A missing "data" or "unitValuationName" key throws
                // JSONException, which the catch at the end rethrows unchecked.
                JSONObject res = new JSONObject(new Gson().toJson(model));
                if (res.length() > 0) {
                    JSONObject dataObject = res.getJSONObject("data");
                    if (dataObject.length() > 0) {
                        setChartEmptyState(false);
                        List<String> allXList = new ArrayList<>();

                        List<List<Double>> allYData = new ArrayList<>();
                        List<AASeriesElement> lineList = new ArrayList<>();

                        // First pass: collects each distinct date across all series in first-seen
                        // order. For example, series A with 01月 and 03月 plus series B with 02月
                        // give [01月, 03月, 02月] before sorting.
                        Iterator<String> nameItr = dataObject.keys();
                        String name;
                        while (nameItr.hasNext()) {
                            name = nameItr.next();
                            JSONArray lineArray = dataObject.getJSONArray(name);
                            for (int i = 0; i < lineArray.length(); i++) {
                                // 外层循环获取x轴
                                JSONObject xObject = lineArray.getJSONObject(i);
                                if (xObject.has("date")) {
                                    String date = xObject.getString("date");
                                    if (!allXList.contains(date)) {
                                        allXList.add(date);
                                    }
                                }
                            }
                        }

                        // Sorts the union by timeType. Cases 0, 1 and 3 parse each label with a
                        // SimpleDateFormat pattern, and a label that fails to parse throws a
                        // RuntimeException from the comparator. Quarters and half years use the
                        // index helpers. Any other timeType keeps first-seen order.
                        switch (timeType) {
                            case 0:
                                // The "MM月dd日" pattern has no year, so labels compare by month and
                                // day only. A new formatter is created per comparison.
                                Collections.sort(allXList, new Comparator<String>() {
                                    @Override
                                    public int compare(String s1, String s2) {
                                        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日", Locale.CHINA);
                                        try {
                                            Date date1 = formatter.parse(s1);
                                            Date date2 = formatter.parse(s2);
                                            return date1.compareTo(date2);
                                        } catch (ParseException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                });
                                break;
                            case 1:
                                Collections.sort(allXList, new Comparator<String>() {
                                    @Override
                                    public int compare(String s1, String s2) {
                                        SimpleDateFormat formatter = new SimpleDateFormat("MM周", Locale.CHINA);
                                        try {
                                            Date date1 = formatter.parse(s1);
                                            Date date2 = formatter.parse(s2);
                                            return date1.compareTo(date2);
                                        } catch (ParseException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                });
                                break;
                            case 3:
                                Collections.sort(allXList, new Comparator<String>() {
                                    @Override
                                    public int compare(String s1, String s2) {
                                        SimpleDateFormat formatter = new SimpleDateFormat("MM月", Locale.CHINA);
                                        try {
                                            Date date1 = formatter.parse(s1);
                                            Date date2 = formatter.parse(s2);
                                            return date1.compareTo(date2);
                                        } catch (ParseException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                });
                                break;
                            // quarterIndex maps the four quarter names to 1..4 and anything else
                            // to 0, so unknown labels sort first.
                            case 4:
                                Collections.sort(allXList, new Comparator<String>() {
                                    @Override
                                    public int compare(String s1, String s2) {
                                        return quarterIndex(s1) - quarterIndex(s2);
                                    }
                                });
                                break;
                            case 6: // 6：半年
                                Collections.sort(allXList, new Comparator<String>() {
                                    @Override
                                    public int compare(String s1, String s2) {
                                        return halfYearIndex(s1) - halfYearIndex(s2);
                                    }
                                });
                                break;
                            default:
                                break;

                        }
                        // The unit string is placed directly into the JavaScript tooltip source
                        // below and shows after each value.
                        String digit = res.getString("unitValuationName");

                        // Second pass over the same keys. Each series is expanded to one slot per
                        // x label, so every series array has the same length and the same index
                        // order as allXList.
                        nameItr = dataObject.keys();
                        while (nameItr.hasNext()) {
                            name = nameItr.next();
                            JSONArray lineArray = dataObject.getJSONArray(name);
                            List<Double> yDataList = new ArrayList<>();
                            // For the example above, with allXList sorted to [01月, 02月, 03月], A
                            // becomes [a1, null, a3] and B becomes [null, b2, null].
                            for (int i = 0; i < allXList.size(); i++) {
                                String xValue = allXList.get(i);
                                boolean hasData = false;
                                for (int j = 0; j < lineArray.length(); j++) {
                                    JSONObject xObject2 = lineArray.getJSONObject(j);
                                    // The first entry whose date matches wins. A value that does
                                    // not parse as a double becomes a null gap, the same as a
                                    // missing date.
                                    if (xValue.equals(xObject2.getString("date")) && xObject2.has("value")) {
                                        try {
                                            Double yValue = Double.valueOf(xObject2.getString("value"));
                                            yDataList.add(yValue);
                                        } catch (NumberFormatException e) {
                                            yDataList.add(null);
                                        }
                                        hasData = true;
                                        break;
                                    }
                                }
                                if (!hasData) yDataList.add(null);
                            }
                            // yDataList is empty only when allXList is empty. Only then is the
                            // series skipped, and in that case lineList and allYData both skip it,
                            // so their indexes stay paired for the slider.
                            if (!Tools.isEmpty(yDataList)) {
                                // 获取数据最大值最小值的索引以及对应的值
                                int minIndex = -1;
                                int maxIndex = -1;
                                Double minValue = null;
                                Double maxValue = null;

                                // Strict < and > keep the first occurrence on ties. [3.0, null,
                                // 1.5, 3.0] gives maxIndex 0 and minIndex 2, and nulls are
                                // ignored.
                                for (int i = 0; i < yDataList.size(); i++) {
                                    Double value = yDataList.get(i);
                                    if (value != null) {
                                        // 处理最小值
                                        if (minValue == null || value < minValue) {
                                            minIndex = i;
                                            minValue = value;
                                        }
                                        // 处理最大值
                                        if (maxValue == null || value > maxValue) {
                                            maxIndex = i;
                                            maxValue = value;
                                        }
                                    }
                                }
                                // Builds the point array. Gaps stay null, the max point gets a red
                                // label 15 px above, the min a green label 15 px below, and other
                                // points stay plain doubles. If every value is equal, min and max
                                // share one index and the max branch wins, so only the red label
                                // shows.
                                Object[] dataList = new Object[yDataList.size()];
                                for (int i = 0; i < yDataList.size(); i++) {
                                    Double currentValue = yDataList.get(i);

                                    if (currentValue == null) {
                                        dataList[i] = null;
                                    } else if (i == maxIndex && maxValue != null) {
                                        dataList[i] = new AADataElement()
                                                .y(maxValue)
                                                .dataLabels(new AADataLabels()
                                                        .enabled(true)
                                                        .format("{y}")
                                                        .style(new AAStyle()
                                                                .color("#FF4D4F")
                                                                .fontSize(10)
                                                                .fontWeight("bold")
                                                        )
                                                        .y(-15)
                                                );
                                    } else if (i == minIndex && minValue != null) {
                                        dataList[i] = new AADataElement()
                                                .y(minValue)
                                                .dataLabels(new AADataLabels()
                                                        .enabled(true)
                                                        .format("{y}")
                                                        .style(new AAStyle()
                                                                .color("#52C41A")
                                                                .fontSize(10)
                                                                .fontWeight("bold")
                                                        )
                                                        .y(15)
                                                );
                                    } else {
                                        dataList[i] = currentValue;
                                    }


                                }
                                // Radius 0 hides the point markers, so only the line and the two
                                // value labels show.
                                lineList.add(new AASeriesElement()
                                        .type("spline")
                                        .name(name)
                                        .lineWidth(1f)
                                        .marker(new AAMarker().radius(0f).symbol("circle"))
                                        .yAxis(0)
                                        .data(dataList)
                                );
                                // The raw values are kept next to lineList so the slider can
                                // rebuild any sub-range without parsing the JSON again.
                                allYData.add(yDataList);
                            }
                        }
                        // 构建x轴
                        AAXAxis xAxis = new AAXAxis()
                                .visible(true)
                                .tickWidth(0f)
                                .labels(new AALabels()
                                        .padding(1f)
                                        .rotation(-30)
                                        .style(new AAStyle()
                                                .fontSize(6f)
                                        )
                                )
                                .categories(allXList.toArray(new String[allXList.size()]));

                        // Together with the x axis above (rotated -30°, 6 pt labels, categories =
                        // allXList), this sets a title-less y axis with no ticks or grid lines.
                        // The x axis object is kept and changed later by the slider listener.
                        AAYAxis yAxis = new AAYAxis()
                                .title(new AATitle().text(""))
                                .labels(new AALabels()
                                        .x(-5f)
                                        .style(new AAStyle().fontSize(9f)))
                                .visible(true)
                                .tickWidth(0f)
                                .gridLineWidth(0f);

                        // Shared HTML tooltip. For the hovered x it lists each series with its
                        // colour dot, the text of its name before the first <br/>, the value, and
                        // the unit from the response.
                        AATooltip tooltip = new AATooltip()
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
                                        "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + '" + digit + "' + '<br/>';\n" +
                                        "         }\n" +
                                        "        return wholeContentStr;\n" +
                                        "    }");


                        // The model only seeds axis styling, zoom on both axes and touch support.
                        // aa_toAAOptions converts it so the legend, axes, tooltip, plot options
                        // and series can be set directly below.
                        chartOptions = new AAChartModel()
                                .chartType("spline")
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
                                .zoomType("xy")//设置为可沿x轴或y轴进行缩放（如果想同时支持沿这两个轴缩放，设置为 xy）
                                .touchEventEnabled(true)//设置支持触摸事件
                                .aa_toAAOptions();

                        // The legend is shown at the top because several series share the chart.
                        // Colours come from CURVE_COLORS in VarietyDataDetailActivity.
                        chartOptions.title(new AATitle().text(""))
                                .legend(new AALegend()
                                        .enabled(true)
                                        .align("center")
                                        .verticalAlign("top")
                                        .layout("horizontal")
                                        .itemStyle(new AAItemStyle().fontSize(8f))
                                )
                                .xAxis(xAxis)
                                .yAxis(yAxis)
                                .tooltip(tooltip)
                                .plotOptions(new AAPlotOptions()
                                        .series(new AASeries()
                                                .connectNulls(this.connectNullPoints) // 连接null点的时候表现为一根连续的曲线
                                                .animation(new AAAnimation()
                                                        .duration(0)
                                                        .easing("easeInCirc")))
                                        .column(new AAColumn()
                                                .grouping(true)
                                                .borderWidth(0.5f)
                                                .borderRadius(0f)
                                        ))
                                .colors(VarietyDataDetailActivity.CURVE_COLORS)
                                .series(lineList.toArray(new AASeriesElement[lineList.size()]));
                        // chartOptions now holds the per-key options, and the breakpoint toggle in
                        // onViewClicked patches this same object.
                        chartPrice.aa_drawChartWithChartOptions(chartOptions);

                        // The slider spans all x labels. Its listener captures allXList, allYData,
                        // lineList and xAxis from this call, so it keeps working on this
                        // response's data.
                        doubleSlideSeekBar.setHintData(allXList);
                        doubleSlideSeekBar.setBigValue(allXList.size());
                        doubleSlideSeekBar.setOnRangeListener(new DoubleSlideSeekBarNew.onRangeListener() {
                            @Override
                            public void onRange(float leftValue, float rightValue) {
                                // Guards against an out-of-range handle. Both values are truncated
                                // by the int casts below.
                                if (allXList.size() < rightValue || allXList.isEmpty() || leftValue < 0) {
                                    return;
                                }

                                // subList is end-exclusive. With 12 labels, left 3.0 and right 8.0
                                // select labels 3..7, which is five points.
                                List<String> newXList = allXList.subList((int) leftValue, (int) rightValue);
                                List<String> tempList = new ArrayList<>();
                                tempList.addAll(newXList);
                                // Replaces each series' data in place with the matching slice. The
                                // slices carry plain values, so the max and min labels do not
                                // appear in a narrowed range.
                                for (int i = 0; i < allYData.size(); i++) {
                                    List<Double> yTempData = allYData.get(i).subList((int) leftValue, (int) rightValue);

                                    Object[] newPriceList = new Object[yTempData.size()];
                                    for (int j = 0; j < yTempData.size(); j++) {
                                        if (yTempData.get(j) == null) {
                                            newPriceList[j] = null;
                                        } else {
                                            newPriceList[j] = yTempData.get(j);
                                        }
                                    }
                                    lineList.get(i).data(newPriceList);
                                }
                                // Re-sets categories and series on the same options object, so the
                                // plot options and tooltip from the full draw carry over.
                                xAxis.categories(tempList.toArray(new String[tempList.size()]));
                                chartOptions.xAxis(xAxis)
                                        .series(lineList.toArray(new AASeriesElement[lineList.size()]));


                                chartPrice.aa_drawChartWithChartOptions(chartOptions);
                            }
                        });

                    } else {
                        // An empty "data" object, or an empty response, shows the placeholder
                        // instead of a chart.
                        setChartEmptyState(true);
                    }
                } else {
                    setChartEmptyState(true);
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }


    //短期曲线实时切换
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPriceDetailSelectTime(EBPriceDetailPageSelect pageSelect) {
        // Main-thread subscriber. When the selected page's date equals this page's requestDate, it
        // reposts the last shared model with the current breakpoint setting. Without a stored
        // model it does nothing.
        if (pageSelect == null) {
            return;
        }
        if (pageSelect.currentDate == null) {
            return;
        }
        if (lastSharedModel == null) {
            return;
        }
        if (pageSelect.currentDate.equals(requestDate)) {
            EventBus.getDefault().post(new EBPriceDetailShare(requestDate, lastSharedModel, connectNullPoints ? 1 : 2));
        }
    }


    /**
     * Order matters here. The adapter exists before the scroll and click listeners that use it,
     * initChartOptions builds chartModel before any draw, and initCurveTypes builds the time
     * filter from the arguments read earlier.
     */
    private void setupViews() {
        contentAdapter = new PriceDetailAverageAdapter(getContext());
        initChartOptions();
        // Registers this fragment for the chart's callbacks. The two callback methods further down
        // have empty bodies.
        chartPrice.callBack = this;

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(contentAdapter);

        initCurveTypes();

        // Bounds are set once here, so later setCompoundDrawables calls can reuse both drawables.
        unselectedCheckDrawable = ContextCompat.getDrawable(mContext,
                R.drawable.compare_unselect);
        unselectedCheckDrawable.setBounds(0, 0,
                unselectedCheckDrawable.getMinimumWidth(), unselectedCheckDrawable.getMinimumHeight());
        selectedCheckDrawable = ContextCompat.getDrawable(mContext,
                R.drawable.compare_select);
        selectedCheckDrawable.setBounds(0, 0,
                selectedCheckDrawable.getMinimumWidth(), selectedCheckDrawable.getMinimumHeight());

        // Starts checked with tag true, matching connectNullPoints = true.
        tvCurveBreakpoints.setCompoundDrawables(selectedCheckDrawable, null, null, null);
        tvCurveBreakpoints.setTag(true);


        // The reload text is hidden, so the empty table view offers no retry.
        emptyView = findViewById(R.id.ll_rvcontent_empty);
        reloadTextView = emptyView.findViewById(R.id.tv_reload);
        reloadTextView.setVisibility(View.INVISIBLE);

        // Rows that bind during vertical scrolling start at offset 0. Each scroll moves every
        // known row's horizontal scroller to the adapter's offset, so new rows line up with the
        // others.
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                List<PriceDetailAverageAdapter.ItemViewHolder> itemViewHolders = contentAdapter.getItemViewHolders();
                if (itemViewHolders != null) {
                    int size = itemViewHolders.size();
                    for (int i = 0; i < size; i++) {
                        if (itemViewHolders.get(i).horItemScrollview != null) {
                            itemViewHolders.get(i).horItemScrollview.scrollTo(contentAdapter.getOffsetX(), 0);
                        }
                    }
                }
            }


        });
        // Dragging the header copies its left offset into every row, so the columns stay under
        // their header cells.
        mhsScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
            @Override
            public void onCustomScrolled(CustomHorizontalScrollView scrollView, int l, int t, int oldl, int oldt) {
                List<PriceDetailAverageAdapter.ItemViewHolder> itemViewHolders = contentAdapter.getItemViewHolders();
                if (itemViewHolders != null) {
                    int size = itemViewHolders.size();
                    for (int i = 0; i < size; i++) {
                        if (itemViewHolders.get(i).horItemScrollview != null) {
                            itemViewHolders.get(i).horItemScrollview.scrollTo(l, 0);
                        }
                    }
                }
            }
        });
        mhsScrollview.setOnScrollEdgeListener(new CustomHorizontalScrollView.OnScrollEdgeListener() {
            // Arrow visibility. When all header cells plus the left column fit the screen, both
            // arrows hide. At 1080 px wide with 270 px cells, three cells take 810 px, and only
            // the left column width decides.
            @Override
            public void onReachStart() {
                //如果所有item项都能完整显示，则不显示左右按钮；
                if (headItemWidth * headItems.size() + getResources().getDimension(R.dimen.item_width_larger) <= getResources().getDisplayMetrics().widthPixels) {
                    leftIv.setVisibility(View.GONE);
                    rightIv.setVisibility(View.GONE);
                } else {
                    if (!rightEdgeReached) {
                        rightIv.setVisibility(View.VISIBLE);
                    }
                }

            }

            // Reaching the right end hides the right arrow and sets rightEdgeReached, which keeps
            // it hidden afterwards.
            @Override
            public void onReachEnd() {
                rightIv.setVisibility(View.GONE);
                rightEdgeReached = true;
            }

            @Override
            public void onLeaveEdge() {
                if (!rightEdgeReached) {
                    rightIv.setVisibility(View.VISIBLE);
                }

            }
        });
        // Scrolling a row moves the header, so a drag on either side moves the whole table.
        contentAdapter.setOnContentScrollListener(new PriceDetailAverageAdapter.OnContentScrollListener() {
            @Override
            public void onContentScrolled(int scrollX) {
                if (mhsScrollview != null) {
                    mhsScrollview.scrollTo(scrollX, 0);
                }
            }
        });
        // Tapping a row without price permission opens a dialog with a contact line. It uses the
        // stored admin name and phone when both exist, and a fixed hotline otherwise. Tapping the
        // line opens the dialer.
        contentAdapter.setOnItemClick(new PriceDetailAverageAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {

                if (contentBeans != null && contentBeans.size() >= position) {
                    if (!contentBeans.get(position).hasPricePower) {

                        View contactsView = getLayoutInflater().inflate(R.layout.layout_no_permission_dialog, null);
                        TextView tvContacts = contactsView.findViewById(R.id.tv_dialog_no_permission);
                        String phone = KvUtils.getString(mContext, "SP_ADMIN_PHONE");
                        String contactsName = KvUtils.getString(mContext, "SP_ADMIN_NAME");
                        try {
                            tvContacts.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Uri data;
                                    if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(contactsName)) {
                                        data = Uri.parse("tel:" + phone);
                                    } else {
                                        data = Uri.parse("tel:400-555-0100");
                                    }
                                    // ACTION_DIAL only fills in the number and needs no call
                                    // permission. A device with no dialer lands in the catch and
                                    // shows a toast.
                                    Intent intent = new Intent(Intent.ACTION_DIAL, data);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    try {
                                        mContext.startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtil.showDefaultToast(mContext, "您的设备无拨打电话功能");
                                    }
                                }
                            });

                        } catch (ActivityNotFoundException e) {
                            ToastUtil.showDefaultToast(mContext, "抱歉，未找到打电话的应用");

                        } catch (Exception e) {
                            LogUtils.error(e.getMessage());
                        }

                        if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(contactsName)) {
                            tvContacts.setText(contactsName + ":" + phone);
                            Tools.showPhoneDialog(mContext, contactsView, phone);
                        } else {
                            tvContacts.setText("客服热线：400-555-0100");
                            Tools.showPhoneDialog(mContext, contactsView, "400-555-0100");
                        }
                    }
                }
            }
        });
    }


    /**
     * Moves a yyyy-MM-dd date by whole days, each counted as 86,400,000 ms, then formats the
     * result in the same pattern.
     */
    public String shiftDate(int dayCount, String date) {
        // The 24L promotes the product to long. -730 days is -63,072,000,000 ms, which would
        // overflow int.
        long shiftTime = (long) (DateUtils.toMillis(date, "yyyy-MM-dd") + (dayCount * 24L * 60 * 60 * 1000));
        Date resultDate = new Date(shiftTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String result = format.format(resultDate);
        return result;
    }


    /**
     * Builds the continuous series from xLabels and yValues, marks the highest and lowest points,
     * sets yAxisMin to the lowest value, installs the slider listener, and draws. With no values
     * it only resets the model and options and draws nothing.
     */
    private void drawChart() {
        if (yValues.size() == 0) {
            chartModel.categories(new String[0]);
            chartModel.series(new String[0]);
            chartOptions = AAOptionsConstructor.configureChartOptions(chartModel);

        } else {
            List<Float> yData = new ArrayList<>();
            Object[] obj = new Object[yValues.size()];
            float minY = 0;
            float maxY = 0;
            // Placeholder strings become null gaps. Numeric entries set minY from the first value
            // and then the smallest, and raise maxY from its start of 0.
            for (int i = 0; i < yValues.size(); i++) {
                float aFloat = StringUtils.toFloat(yValues.get(i));
                yData.add(aFloat);
                if ("无权限".equals(yValues.get(i))) {

                    obj[i] = null;
                } else if ("-".equals(yValues.get(i))) {

                    obj[i] = null;
                } else if (StringUtils.isEmpty(yValues.get(i))) {
                    obj[i] = null;
                } else {
                    obj[i] = StringUtils.toFloat(yValues.get(i));
                    if (minY == 0) {
                        minY = aFloat;
                    }
                    if (aFloat > maxY) {
                        maxY = aFloat;
                    }
                    if (aFloat < minY) {
                        minY = aFloat;
                    }
                }
            }

            // The series name needs the model, so nothing is drawn without one, even though the
            // values were already parsed.
            if (latestModel == null) {
                return;
            }
            AASeriesElement[] series = new AASeriesElement[1];
            try {
                // Three parts joined by <br/>. buildTooltipFormatter splits on the same separator
                // and prints part 0 after the value and parts 1 and 2 on the next line.
                String labelName = latestModel.unitValuationName + "<br/>" + latestModel.curveName + "<br/>" + latestModel.businessTypeName;
                // 标注最高和最低价格
                if (maxY > 0 && minY > 0 && yData.size() > 0) {
                   // indexOf finds the first position with an equal value. ["5", "-", "8", "3"]
                   // gives maxY 8 at index 2 and minY 3 at index 3. A point is labelled only if
                   // its slot is not a gap.
                   int maxIndex = yData.indexOf(maxY);
                    int minIndex = yData.indexOf(minY);
                    if (maxIndex >= 0 && maxIndex < obj.length && obj[maxIndex] != null) {
                        // 最高价格：红色
                        obj[maxIndex] = new AADataElement()
                                .y(maxY)
                                .dataLabels(new AADataLabels()
                                        .enabled(true)
                                        .format("{y}")
                                        .style(new AAStyle()
                                                .color("#FF4D4F")
                                                .fontSize(11)
                                                .fontWeight("bold")
                                        )
                                        .y(-20)
                                );
                    }

                    if (minIndex >= 0 && minIndex < obj.length && obj[minIndex] != null) {
                        // 最低价格：绿色
                        obj[minIndex] = new AADataElement()
                                .y(minY)
                                .dataLabels(new AADataLabels()
                                        .enabled(true)
                                        .format("{y}")
                                        .style(new AAStyle()
                                                .color("#52C41A")
                                                .fontSize(11)
                                                .fontWeight("bold")
                                        )
                                        .y(20)
                                );
                    }
                }

                // One filled area series with small round markers. connectNulls follows the
                // breakpoint toggle.
                series[0] = new AASeriesElement()
                        .name(labelName)
                        .connectNulls(connectNullPoints)
                        .fillColor(fillGradient)
                        .marker(new AAMarker()
                                .radius(2f)
                                .symbol("circle"))
                        .data(obj);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }


            // Starting the y axis at the lowest value keeps a narrow price band from being
            // flattened against zero.
            chartModel.yAxisMin = minY;
            System.out.println("输出最小数据-----------" + minY);
            chartModel.series(series);

            chartModel.categories(xLabels.toArray(new String[xLabels.size()]));

            // configureChartOptions builds new options from the model, so adjustXAxis and the
            // legend and tooltip edits have to come after it each time.
            chartOptions = AAOptionsConstructor.configureChartOptions(chartModel);

            // 配置x轴
            adjustXAxis();

            try {
                chartOptions.legend
                        .enabled(false)
                        .verticalAlign("top")
                        .layout("horizontal")
                        .align("left");

                // HTML tooltip with a white background and border. Its content comes from
                // buildTooltipFormatter.
                AATooltip tooltip = new AATooltip()
                        .enabled(true)
                        .shared(true)
                        .useHTML(true)
                        .backgroundColor("#ffffff")
                        .borderColor("#ffffff")
                        .formatter(buildTooltipFormatter());
                chartOptions.tooltip(tooltip);

                // Resets the slider to span every continuous label before its listener is
                // replaced.
                doubleSlideSeekBar.setHintData(xLabels);
                doubleSlideSeekBar.setBigValue(xLabels.size());

                // Redraws a sub-range [left, right) of the continuous data. It recomputes the
                // lowest value for yAxisMin and draws the slice without max/min labels and without
                // the tooltip set by the full draw.
                doubleSlideSeekBar.setOnRangeListener(new DoubleSlideSeekBarNew.onRangeListener() {
                    @Override
                    public void onRange(float leftValue, float rightValue) {
                        if (latestModel == null) {
                            return;
                        }
                        // Guards the subList calls. The right handle may equal the list size
                        // because subList excludes its end.
                        if (xLabels != null && xLabels.size() >= rightValue && xLabels.size() != 0 && leftValue >= 0) {
                            if (yValues.size() == 0) {
                                chartModel.categories(new String[0]);
                                chartModel.series(new String[0]);
                                chartOptions = AAOptionsConstructor.configureChartOptions(chartModel);

                            } else {
                                // The x and y slices use the same indexes, so each label keeps its
                                // value.
                                List<String> newXList = xLabels.subList((int) leftValue, (int) rightValue);
                                List<String> tempList = new ArrayList<>();
                                tempList.addAll(newXList);

                                List<String> yStringList = yValues.subList((int) leftValue, (int) rightValue);
                                List<Float> yValuesTemp = new ArrayList<>();

                                // Same rule as the full draw: placeholders are gaps, and the first
                                // numeric value seeds the minimum.
                                float minNewY = 0;
                                float maxNewY = 0;
                                Object[] obj = new Object[yStringList.size()];
                                for (int i = 0; i < yStringList.size(); i++) {
                                    float aFloat = StringUtils.toFloat(yStringList.get(i));
                                    if ("无权限".equals(yStringList.get(i))) {
                                        obj[i] = null;
                                    } else if ("-".equals(yStringList.get(i))) {
                                        obj[i] = null;
                                    } else if (StringUtils.isEmpty(yStringList.get(i))) {
                                        obj[i] = null;
                                    } else {
                                        obj[i] = StringUtils.toFloat(yStringList.get(i));
                                        yValuesTemp.add(aFloat);
                                        if (minNewY == 0) {
                                            minNewY = aFloat;
                                        }
                                        if (aFloat > maxNewY) {
                                            maxNewY = aFloat;
                                        }
                                        if (aFloat < minNewY) {
                                            minNewY = aFloat;
                                        }


                                    }

                                }
                                AASeriesElement[] series = new AASeriesElement[1];
                                try {
                                    String labelName = latestModel.unitValuationName + "<br/>" + latestModel.curveName + "<br/>" + latestModel.businessTypeName;
                                    series[0] = new AASeriesElement()
                                            .name(labelName)
                                            .connectNulls(connectNullPoints)
                                            .fillColor(fillGradient)
                                            .marker(new AAMarker()
                                                    .radius(2f)
                                                    .symbol("circle"))
                                            .data(obj);

                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }

                                chartModel.yAxisMin = minNewY;
                                chartModel.series(series);
                                chartModel.categories(tempList.toArray(new String[tempList.size()]));
                                // Rebuilding from the model discards earlier direct edits, which
                                // is why adjustXAxis and the legend settings are applied again.
                                chartOptions = AAOptionsConstructor.configureChartOptions(chartModel);

                                // 配置x轴
                                adjustXAxis();

                                try {
                                    chartOptions.legend
                                            .enabled(false)
                                            .verticalAlign("top")
                                            .layout("horizontal")
                                            .align("left");
                                    chartPrice.aa_drawChartWithChartOptions(chartOptions);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                            chartPrice.aa_drawChartWithChartOptions(chartOptions);
                        }
                    }
                });

                // First draw of the full range. The NullPointerException catch covers
                // chartOptions.legend or the views being null.
                chartPrice.aa_drawChartWithChartOptions(chartOptions);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Adjusts the x axis after each options rebuild: one tick per 30 categories when the first
     * category has text, and no automatic label rotation. Nothing changes if the options, x axis,
     * model or categories are null.
     */
    private void adjustXAxis() {
        if (chartOptions == null || chartOptions.xAxis == null || chartModel == null || chartModel.categories == null)
            return;
        if (chartModel.categories.length > 0 && !StringUtils.isEmpty(chartModel.categories[0])) {
            chartOptions.xAxis.tickInterval = 30;
        }

        if (chartOptions.xAxis.labels != null) {
            chartOptions.xAxis.labels.autoRotation = false;
        }


    }

    /**
     * Builds the two popup entries. Only the first gets true as its second argument. Then the time
     * filter is built for the initial curve type.
     */
    private void initCurveTypes() {
        curveTypes = new ArrayList<>();
        PriceDetailCurveTypeBean typeBean1 = new PriceDetailCurveTypeBean("连续曲线", true);
        curveTypes.add(typeBean1);
        PriceDetailCurveTypeBean typeBean2 = new PriceDetailCurveTypeBean("分年曲线", false);
        curveTypes.add(typeBean2);

        refreshTimeFilter();
    }

    /**
     * Rebuilds the time filter for the current curveType. The per-key branch gets a year-range
     * item that defaults to the last two years. The continuous branch gets preset chips per
     * timeType plus a calendar-based custom item. Both set startDate and endDate, which the next
     * request uses.
     */
    private void refreshTimeFilter() {
        // Each rebuild starts from empty, so chips from the previous curve type do not remain.
        svTime.removeAllViews();
        switch (curveType) {
            case "分年曲线":
                rvCustomPrice.setVisibility(View.GONE);
                if (filterLabels == null) {
                    filterLabels = new String[]{};
                }


                // Leading spacer at index 0, 10 dp wide.
                TextView tvSpaceHead = new TextView(getActivity());
                LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                bodyParams.width = ScreenUtils.dpToPx(10.0F);
                tvSpaceHead.setLayoutParams(bodyParams);
                svTime.addItemView(tvSpaceHead, 0);
                //自定义周期
                View itemTimePeriod = LayoutInflater.from(getActivity()).inflate(R.layout.layout_globalsearch_information_freetime, null);
                FontTextView tvName = itemTimePeriod.findViewById(R.id.tv_name);
                tvName.setPadding(ScreenUtils.dpToPx(10.0F), 0, 0, 0);
                // Re-points the range fields at this new item, so setTimeRangeEnabled and the
                // pickers update what is on screen.
                screenTimeLayout = itemTimePeriod.findViewById(R.id.ll_screen_time);
                startTimeView = itemTimePeriod.findViewById(R.id.tv_start_time);
                endTimeView = itemTimePeriod.findViewById(R.id.tv_end_time);

                // Both range labels use the typeface at index 2 of FontManager.
                startTimeView.setTypeface(FontManager.getInstance().getTypeface(2));
                endTimeView.setTypeface(FontManager.getInstance().getTypeface(2));

                // Opens a year-only picker at the current start year. The type array enables only
                // the first wheel, so only the year of selectDate matters.
                startTimeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tools.isNotFastClick()) {
                            pickingStartDate = true;
                            Calendar selectDate = Calendar.getInstance();
                            // startDate is a four-digit year in this branch, so parseInt works
                            // here.
                            selectDate.set(Integer.parseInt(startDate), 1, 1);
                            new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {// 此处返回的时间为选中时间
                                    // Accepts the year only if it is not after endDate. 2 years
                                    // before endDate is fine, and one year after shows a toast and
                                    // changes nothing.
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.CHINA);
                                    String selectUpdateTime = format.format(date);
                                    if (Integer.parseInt(selectUpdateTime) <= Integer.parseInt(endDate)) {
                                        startDate = selectUpdateTime;
                                        startTimeView.setText(startDate);
                                        switch (curveType) {
                                            case "连续曲线":
                                                requestData(SINGLE_CURVE_WITH_LOADING);
                                                break;
                                            case "分年曲线":
                                                requestData(ANNUAL_CURVE_MODE);
                                                break;
                                        }

                                    } else {
                                        ToastUtil.showDefaultToast(mContext, "开始时间不能大于结束时间");
                                    }
                                }
                            })
                                    .setType(new boolean[]{true, false, false, false, false, false})
                                    .setDate(selectDate)
                                    .build()
                                    .show();

                        }
                    }
                });
                // Mirror of the start picker. The chosen year must not be before startDate.
                endTimeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tools.isNotFastClick()) {
                            pickingStartDate = false;
                            Calendar selectDate = Calendar.getInstance();
                            selectDate.set(Integer.parseInt(endDate), 1, 1);
                            new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {// 此处返回的时间为选中时间
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.CHINA);
                                    int y = Integer.parseInt(format.format(date));
                                    if (y >= Integer.parseInt(startDate)) {
                                        endDate = format.format(date);
                                        endTimeView.setText(endDate);
                                        switch (curveType) {
                                            case "连续曲线":
                                                requestData(SINGLE_CURVE_WITH_LOADING);
                                                break;
                                            case "分年曲线":
                                                requestData(ANNUAL_CURVE_MODE);
                                                break;
                                        }

                                    } else {
                                        ToastUtil.showDefaultToast(mContext, "结束时间不能小于开始时间");
                                    }
                                }
                            })
                                    .setType(new boolean[]{true, false, false, false, false, false})
                                    .setDate(selectDate)
                                    .build()
                                    .show();
                        }


                    }
                });

                LinearLayout.LayoutParams freeTimeLayoutParams = (LinearLayout.LayoutParams) tvName.getLayoutParams();
                freeTimeLayoutParams.height = ScreenUtils.dpToPx(30.0F);
                tvName.setLayoutParams(freeTimeLayoutParams);
                tvName.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_secondary));

                tvName.setText("自定义周期");
                // The tag and insert index depend on the length of filterLabels, which here still
                // holds the labels from the previous continuous build, or is empty.
                itemTimePeriod.setTag(filterLabels.length + 1);

                svTime.addItemView(itemTimePeriod, filterLabels.length);

                //添加后面的Space
                TextView tvSpaceFoot = new TextView(getActivity());
                LinearLayout.LayoutParams footParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                footParams.width = ScreenUtils.dpToPx(16.0F);
                tvSpaceFoot.setLayoutParams(footParams);
                svTime.addItemView(tvSpaceFoot, filterLabels.length+2);
                // 默认展示最近两年
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                // Defaults to current year minus 2 through current year, so a current year of Y
                // covers Y-2, Y-1 and Y.
                startDate = "" + (currentYear - 2);
                endDate = "" + currentYear;
                // The year range is the only filter here, so its labels start enabled.
                setTimeRangeEnabled(true);
                break;
            case "连续曲线":
                // Per timeType, sets the preset labels, the default start (dataDate shifted back),
                // the end (dataDate) and the highlighted chip. In each case the highlighted chip's
                // label matches the default offset. For example, case 0 highlights index 2, "6个月",
                // with -180 days.
                PriceDetailRequestBean periodBean = requestBean;
                if (periodBean != null) {
                    // A timeType outside these cases keeps filterLabels and the dates from
                    // earlier.
                    switch (timeType) {
                        case 0:
                            filterLabels = new String[]{"1个月", "3个月", "6个月", "1年"};
                            startDate = shiftDate(-180, periodBean.dataDate);
                            endDate = requestBean.dataDate;
                            selectedFilterIndex = 2;
                            llCurveType.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            filterLabels = new String[]{"1个月", "3个月", "6个月", "1年"};
                            startDate = shiftDate(-180, periodBean.dataDate);
                            endDate = requestBean.dataDate;
                            selectedFilterIndex = 2;
                            llCurveType.setVisibility(View.VISIBLE);
                            break;
                        // Index 2 is "1年", matching the -365-day default.
                        case 3:
                            filterLabels = new String[]{"3个月", "6个月", "1年"};
                            startDate = shiftDate(-365, periodBean.dataDate);
                            endDate = requestBean.dataDate;
                            selectedFilterIndex = 2;
                            llCurveType.setVisibility(View.VISIBLE);
                            break;
                        // Index 2 is "2年", matching -730 days.
                        case 4:
                            filterLabels = new String[]{"6个月", "1年", "2年"};
                            startDate = shiftDate(-730, periodBean.dataDate);
                            endDate = requestBean.dataDate;
                            selectedFilterIndex = 2;
                            llCurveType.setVisibility(View.VISIBLE);
                            break;
                        // The only label, "2年", at index 0 matches -730 days. The curve-type
                        // switch is hidden here.
                        case 5:
                            filterLabels = new String[]{"2年"};
                            startDate = shiftDate(-730, periodBean.dataDate);
                            endDate = requestBean.dataDate;
                            selectedFilterIndex = 0;
                            //隐藏分年曲线：年不需要分年;
                            llCurveType.setVisibility(View.GONE);
                            break;
                        // Index 1 is "2年", matching -730 days.
                        case 6:
                            filterLabels = new String[]{"1年", "2年"};
                            startDate = shiftDate(-730, periodBean.dataDate);
                            endDate = requestBean.dataDate;
                            selectedFilterIndex = 1;
                            llCurveType.setVisibility(View.VISIBLE);
                            break;
                    }
                }


                if (filterLabels == null) {
                    filterLabels = new String[]{};
                }
                // Constructed on the thread running this method, so its messages are handled on
                // that thread's looper.
                scrollHandler = new UpdateScrHandler(getActivity());

                TextView tvSpaceTail = new TextView(getActivity());
                LinearLayout.LayoutParams bodyParamsTail = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                bodyParamsTail.width = ScreenUtils.dpToPx(10.0F);
                tvSpaceTail.setLayoutParams(bodyParamsTail);
                svTime.addItemView(tvSpaceTail, 0);

                // One chip per label. The tag is the label index, and the chip goes in at i + 1
                // because the spacer sits at 0.
                for (int i = 0; i < filterLabels.length; i++) {
                    View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_meet_filter_head_child, null);
                    FontTextView tvHeadName = itemView.findViewById(R.id.tv_name);


                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvHeadName.getLayoutParams();
                    layoutParams.rightMargin = ScreenUtils.dpToPx(9.0F);
                    layoutParams.height = ScreenUtils.dpToPx(30.0F);
                    tvHeadName.setLayoutParams(layoutParams);

                    tvHeadName.setText(filterLabels[i]);
                    itemView.setTag(i);
                    // Only the default chip starts highlighted. Later highlighting is left to
                    // svTime.setRefreshPositionNoBold.
                    if (i == selectedFilterIndex) {
                        tvHeadName.setBackgroundResource(R.drawable.bg_meet_filter_head);
                        tvHeadName.setTextColor(ContextCompat.getColor(mContext, R.color.brand_color));
                    } else {
                        tvHeadName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_transparent));
                        tvHeadName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
                    }
                    svTime.addItemView(itemView, i + 1);
                    // Selecting a preset records the click, sets endDate to dataDate, sets
                    // startDate to dataDate plus the label's offset, re-requests the continuous
                    // curve, and locks the custom range labels.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //定位/居中选中的item；
                            svTime.scrollToView(v);
                            selectedFilterIndex = (int) itemView.getTag();
                            svTime.setRefreshPositionNoBold(selectedFilterIndex + 1);//因为第一个textView为空白

                            // Only four labels have tracking codes. "2年" falls to default and is
                            // not recorded.
                            switch (filterLabels[selectedFilterIndex]) {
                                case "1个月":
                                    AnsAgent.trackSimpleButtonClick(PriceDetailAverageFragment.this,
                                            "2156",
                                            "1个月");
                                    break;
                                case "3个月":
                                    AnsAgent.trackSimpleButtonClick(PriceDetailAverageFragment.this,
                                            "2157",
                                            "3个月");
                                    break;
                                case "6个月":
                                    AnsAgent.trackSimpleButtonClick(PriceDetailAverageFragment.this,
                                            "2158",
                                            "6个月");
                                    break;
                                case "1年":
                                    AnsAgent.trackSimpleButtonClick(PriceDetailAverageFragment.this,
                                            "2159",
                                            "1年");
                                    break;
                                default:
                                    break;
                            }

                            // labelToDayOffset also updates isDefaultRange, so only "6个月" keeps
                            // share events going.
                            int dayOffset = labelToDayOffset(tvHeadName.getText().toString());
                            if (requestBean != null) {
                                endDate = requestBean.dataDate;
                            }
                            startDate = shiftDate(dayOffset, requestBean.dataDate);
                            requestData(SINGLE_CURVE_WITH_LOADING);
                            // Called after the dates change, so the locked labels show the preset
                            // range.
                            setTimeRangeEnabled(false);
                            customPeriodSelected = false;

                        }
                    });
                }
                // Custom-period item. Its start and end labels open the calendar and stay disabled
                // until the item is chosen.
                View itemCustomPeroidView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_globalsearch_information_freetime, null);
                FontTextView tvCustomPeriod = itemCustomPeroidView.findViewById(R.id.tv_name);
                screenTimeLayout = itemCustomPeroidView.findViewById(R.id.ll_screen_time);
                startTimeView = itemCustomPeroidView.findViewById(R.id.tv_start_time);
                endTimeView = itemCustomPeroidView.findViewById(R.id.tv_end_time);

                startTimeView.setTypeface(FontManager.getInstance().getTypeface(2));
                endTimeView.setTypeface(FontManager.getInstance().getTypeface(2));

                // pickingStartDate tells the shared calendar callback which end the result belongs
                // to.
                startTimeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tools.isNotFastClick()) {
                            pickingStartDate = true;
                            showCalendar(startDate);
                        }
                    }
                });
                endTimeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tools.isNotFastClick()) {
                            pickingStartDate = false;
                            showCalendar(endDate);
                        }
                    }
                });

                LinearLayout.LayoutParams customPeroidLayoutParams = (LinearLayout.LayoutParams) tvCustomPeriod.getLayoutParams();
                customPeroidLayoutParams.height = ScreenUtils.dpToPx(30.0F);
                tvCustomPeriod.setLayoutParams(customPeroidLayoutParams);
                tvCustomPeriod.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_secondary));

                tvCustomPeriod.setText("自定义周期");
                // Its tag is one past the last chip index.
                itemCustomPeroidView.setTag(filterLabels.length + 1);

                svTime.addItemView(itemCustomPeroidView, filterLabels.length);
                // Enabled labels mean custom mode is already on, so a repeat tap does nothing.
                itemCustomPeroidView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing custom mode sends no request. The range changes only after a
                        // date is picked in the calendar.
                        if (startTimeView != null && !startTimeView.isEnabled()) {
                            AnsAgent.trackSimpleButtonClick(PriceDetailAverageFragment.this,
                                    "2160",
                                    "自定义周期");
                            //定位/居中选中的item；
                            svTime.scrollToView(v);
                            selectedFilterIndex = (int) itemCustomPeroidView.getTag();
                            svTime.setRefreshPositionNoBold(selectedFilterIndex);
                            // The 10 ms timer runs on a background thread. It sends message 0
                            // through scrollHandler so the full right scroll runs on the handler's
                            // thread after the current layout pass.
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    Message message = Message.obtain();
                                    message.what = 0;
                                    if (scrollHandler != null) {
                                        scrollHandler.sendMessage(message);
                                    }

                                }
                            }, 10);
                            // Unlocks the range labels, and turns on customPeriodSelected so the
                            // next continuous response keeps the avg/max/min strip visible.
                            setTimeRangeEnabled(true);
                            customPeriodSelected = true;

                            // Shows the strip at once when the current data has points, without
                            // waiting for a new request.
                            if (timeType == 0 && latestModel != null) {
                                if (!Tools.isEmpty(latestModel.xList) && !Tools.isEmpty(latestModel.yList)) {
                                    rvCustomPrice.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    }
                });
                //添加后面的Space
                TextView tvSpaceFootTail = new TextView(getActivity());
                LinearLayout.LayoutParams bodyTailParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                bodyTailParams.width = ScreenUtils.dpToPx(16.0F);
                tvSpaceFootTail.setLayoutParams(bodyTailParams);
                // Trailing spacer, 16 dp wide.
                svTime.addItemView(tvSpaceFootTail, filterLabels.length + 2);
                // Preset mode is the starting state, so the range labels start locked.
                setTimeRangeEnabled(false);

        }
        // Each rebuild returns the strip to its left edge.
        svTime.scrollTo(0, 0);
    }

    /**
     * Writes startDate and endDate into the range labels, and enables or disables them with
     * matching colours. The enabled state also tells the custom-period click whether custom mode
     * is already on.
     */
    private void setTimeRangeEnabled(boolean enabled) {
        // Both guards return before anything changes, including before a refreshTimeFilter build
        // has created the labels.
        if (startDate == null || endDate == null) {
            return;
        }
        if (startTimeView == null || endTimeView == null) {
            return;
        }
        startTimeView.setText(startDate + "");
        endTimeView.setText(endDate + "");
        startTimeView.setEnabled(enabled);
        endTimeView.setEnabled(enabled);
        if (enabled) {
            startTimeView.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_primary));
            endTimeView.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_primary));
        } else {
            startTimeView.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_secondary));
            endTimeView.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_secondary));
        }
    }

    /**
     * Maps a preset label to a negative day count: "1个月" → -30, "3个月" → -90, "6个月" → -180, "1年" →
     * -365, "2年" → -730. Other labels give 0. As a side effect, any non-empty label sets
     * isDefaultRange, which stays true only for "6个月".
     */
    private int labelToDayOffset(String label) {
        int dayCount = 0;
        if (StringUtils.isEmpty(label)) {
            return dayCount;
        }
        isDefaultRange = false;
        switch (label) {
            case "1个月":
                dayCount = -30;
                break;
            case "3个月":
                dayCount = -90;
                break;
            case "6个月":
                isDefaultRange = true;
                dayCount = -180;
                break;
            case "1年":
                dayCount = -365;
                break;
            case "2年":
                dayCount = -730;
                break;
            default:
                break;
        }
        return dayCount;
    }

    /**
     * Builds chartModel and base chartOptions for the continuous curve. drawChart later changes
     * the model's series, categories and yAxisMin and reconfigures from it.
     */
    private void initChartOptions() {
        if (chartPrice != null) {
            // The timers are resumed here because WebView timers are shared across the whole
            // process.
            chartPrice.resumeTimers();
        }


        // Area spline with no animation, zoom on both axes, small round markers and a five-colour
        // theme. Only the first colour is used, because drawChart adds one series.
        chartModel = new AAChartModel()
                .chartType("areaspline")//设置图表类型为区域(面积)类型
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
                .zoomType("xy")//设置为可沿x轴或y轴进行缩放（如果想同时支持沿这两个轴缩放，设置为 xy）
                .colorsTheme(new String[]{"#0A84FF", "#2C4755", "#61a0a8", "#d48265", "#91c7ae"})
                .markerRadius(2f)//折线连接点

                .markerSymbol("circle")//折线连接点设置为圆形
                .markerSymbolStyle("normal")
                .touchEventEnabled(true);//设置支持触摸事件


        // The tick widths and label format below go onto these first options. Later
        // configureChartOptions calls build new options from the model.
        chartOptions = AAOptionsConstructor.configureChartOptions(chartModel);

        chartOptions.xAxis.tickWidth(0f);
        // The format shows the value with a thousands separator and no decimals, so 12345.6 shows
        // as "12,346".
        chartOptions.yAxis.tickWidth(0f)
                .labels(new AALabels()
                        .enabled(true)
                        .format("{value:.,0f}")
                );
    }


    /**
     * Switches between the empty placeholder and the action row (breakpoint toggle, save,
     * separators). Exactly one of the two is visible.
     */
    private void setChartEmptyState(boolean empty) {
        if (empty) {
            llChartEmpty.setVisibility(View.VISIBLE);
            tvCurveBreakpoints.setVisibility(View.GONE);
            imgSavechatLine.setVisibility(View.GONE);
            tvSavechat.setVisibility(View.GONE);
            imgExpendLine.setVisibility(View.GONE);
        } else {
            llChartEmpty.setVisibility(View.GONE);
            tvCurveBreakpoints.setVisibility(View.VISIBLE);
            imgSavechatLine.setVisibility(View.VISIBLE);
            tvSavechat.setVisibility(View.VISIBLE);
            imgExpendLine.setVisibility(View.VISIBLE);
        }
    }

    // 头部数据绑定
    private void bindHeadList(List<PriceDetailHeadBean> allHeadBeans) {

        // An empty header list returns at once and leaves the previous header in place.
        if (Tools.isEmpty(allHeadBeans)) {
            return;
        }
        // Copies the beans into the field, because the parameter has the same name and may be the
        // model's own list.
        this.allHeadBeans.clear();
        this.allHeadBeans.addAll(allHeadBeans);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        PriceDetailAverageHeadAdapter headAdapter = new PriceDetailAverageHeadAdapter();
        rvHead.setLayoutManager(layoutManager);
        rvHead.setAdapter(headAdapter);

        // The header strip gets every bean after the first, so the list needs at least one entry,
        // which the empty check above provides.
        headItems = new ArrayList<>(this.allHeadBeans.subList(1, this.allHeadBeans.size()));
        // A quarter of the screen per cell. The same width goes to contentAdapter, so header and
        // row cells line up.
        headItemWidth = ScreenUtils.getScreenWidth() / 4;
        headAdapter.setHeaderType(headItemWidth);
        headAdapter.setNewData(headItems);

        //展示左侧数据
        showLeftHead(this.allHeadBeans.get(0));


    }


    // 绑定第一个数据（左侧）
    private void showLeftHead(PriceDetailHeadBean headBean) {
        // The first header bean labels the fixed left column with its cnField, and the status icon
        // stays hidden.
        if (headBean == null) {
            return;
        }
        llLeftHead.setVisibility(View.VISIBLE);
        tvLeftHead.setText("" + headBean.cnField);

        ivLeftHead.setVisibility(View.GONE);
    }

    /**
     * Turns the model into rows keyed by the header's enField names. A header of [name, price,
     * change] and a row {name:"A", price:"10"} give leftName "A" and right cells ("10", price) and
     * ("", change), each tagged with the row's dataRiseOrFall. Any exception is printed and the
     * rows stay as they were at that point.
     */
    private void bindContentData(List<PriceDetailHeadBean> allHeadBeans, Object model) {
        // With no header list, or with a model whose string form is empty, the whole table area is
        // hidden.
        if (StringUtils.isEmpty("" + model) || allHeadBeans == null) {
            flContent.setVisibility(View.GONE);
            return;
        }

        if (allHeadBeans.size() == 0) {
            flContent.setVisibility(View.GONE);
            return;
        }
        // The field order follows the header, and position 0 fills the left column.
        List<String> rightFieldList = new ArrayList<>();
        List<PriceDetailHeadBean> allHeadBeansCopy = new ArrayList<>();
        for (PriceDetailHeadBean bean : allHeadBeans) {
            rightFieldList.add(bean.enField);

        }
        try {
            contentBeans.clear();
            averageBeans.clear();
            String res = new Gson().toJson(model);
            // The model is serialised with Gson and reparsed, so it has to serialise to a JSON
            // array. A JSON object fails here and goes to the catch.
            JSONArray dataObject = new JSONArray(res);
            // An empty array shows the table frame with the empty view and clears the adapter.
            if (dataObject.length() == 0) {
                flContent.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
                rightIv.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                if (contentAdapter != null) {
                    contentAdapter.setData(null, -1, false, headItemWidth);
                }
                return;
            }
            if (dataObject.length() > 0) {
                for (int i = 0; i < dataObject.length(); i++) {
                    JSONObject itemObject = dataObject.getJSONObject(i);
                    //按照表头字段顺序绑定
                    PriceDetailAverageBean contentBean = new PriceDetailAverageBean();
                    // Rows without the flag keep the default in PriceDetailAverageBean. The click
                    // handler reads it to decide on the permission dialog.
                    if (itemObject.has("hasPricePower")) {
                        contentBean.hasPricePower = itemObject.getBoolean("hasPricePower");
                    }
                    // The rise/fall marker applies to the whole row and is copied into each of its
                    // right cells.
                    String dataFall = itemObject.has("dataRiseOrFall") ? itemObject.getString("dataRiseOrFall") : "";
                    contentBean.rights = new ArrayList<>();
                    for (int k = 0; k < rightFieldList.size(); k++) {//右侧数据
                        if (itemObject.has(rightFieldList.get(k))) {
                            if (k == 0) {
                                contentBean.leftName = itemObject.getString(rightFieldList.get(k));
                            } else {
                                contentBean.rights.add(new PriceDetailAverageBean.PriceDetailAverageItemBean(itemObject.getString(rightFieldList.get(k)), rightFieldList.get(k), dataFall));
                            }
                        } else {
                            // A missing field 0 clears the left label; any other missing field
                            // adds an empty right cell. This keeps every row the same width as
                            // the header.
                            if (k == 0) {
                                contentBean.leftName = "";
                            } else {
                                contentBean.rights.add(new PriceDetailAverageBean.PriceDetailAverageItemBean("", rightFieldList.get(k), dataFall));
                            }
                        }
                    }
                    contentBeans.add(contentBean);
                    averageBeans.add(contentBean);

                }


                if (!Tools.isEmpty(contentBeans)) {
                    flContent.setVisibility(View.VISIBLE);
                    rvContent.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    // Hands the rows to the adapter with the shared cell width, and the inverse of
                    // isDataDateField as its third argument.
                    contentAdapter.setData(contentBeans, -1, !isDataDateField(), headItemWidth);


                    // Posted so the sizes are measured after the new rows are laid out.
                    rvContent.post(new Runnable() {
                        @Override
                        public void run() {
                            if (rightIv == null) {
                                return;
                            }
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rightIv.getLayoutParams();
                            // Centres the right arrow on the visible part of the list and adds 50
                            // dp. A 600 px list with a 40 px arrow gives (600 - 40) / 2 = 280 px
                            // plus 50 dp. A list shorter than its view uses the content height
                            // instead.
                            if (rvContent.computeVerticalScrollRange() >= rvContent.getHeight()) {
                                layoutParams.topMargin = (rvContent.getHeight() - rightIv.getHeight()) / 2 + ScreenUtils.dpToPx(50.0F);
                            } else {
                                layoutParams.topMargin = (rvContent.computeVerticalScrollRange() - rightIv.getHeight()) / 2 + ScreenUtils.dpToPx(50.0F);
                            }
                            rightIv.setLayoutParams(layoutParams);
                            // 刷新列表后回到起始位置
                            if (mhsScrollview != null && rvContent != null) {
                                // New data starts at the left and at the top, matching the header
                                // reset.
                                mhsScrollview.smoothScrollTo(0, 0);
                                rvContent.scrollToPosition(0);
                            }
                        }
                    });

                } else {
                    // No parsed rows shows the same empty state as an empty array.
                    flContent.setVisibility(View.VISIBLE);
                    rvContent.setVisibility(View.GONE);
                    rightIv.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    contentAdapter.setData(null, -1, false, headItemWidth);
                }
            }

        } catch (Exception e) {
            System.out.println("解析数据异常-----" + e.getMessage());
        }

    }

    /**
     * 弹出日历选择
     *
     * @param initialDate 当前选中的时间
     */
    private void showCalendar(String initialDate) {
        // Builds a new calendar dialog on each call, seeded with the given date, or with
        // pickedDate when the argument is null.
        calendarDialog = NewCalendarDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        if (initialDate != null) {
            bundle.putString("selectYearMonthDay", initialDate);
        } else {
            bundle.putString("selectYearMonthDay", this.pickedDate);
        }
        // The flag turns off the dialog's OK option, so a selected date is handled in
        // onDateRangeSelected.
        bundle.putBoolean("SHOW_OK", false);
        calendarDialog.setArguments(bundle);
        calendarDialog.setCalendarListener(new CalendarUtil.CalendarListener() {
            @Override
            public void onConfirm() {
                // onConfirm clears pickedDate.
                pickedDate = "";
            }

            @Override
            public void onDateRangeSelected(int method, com.haibin.calendarview.Calendar min, com.haibin.calendarview.Calendar max, boolean isCancel) {
                // Uses the range's max end and zero-pads month and day, so month 3, day 7 gives
                // "YYYY-03-07" in yyyy-MM-dd form, comparable by DateUtils and usable by
                // shiftDate.
                pickedDate = max.getYear() + "-" + (max.getMonth() < 10 ? "0" + max.getMonth() : max.getMonth() + "") + "-" + (max.getDay() < 10 ? "0" + max.getDay() : max.getDay() + "");

                max.getMonth();
                max.getDay();
                // The current label texts stand in for the other end of the range when the pick is
                // checked.
                String startTime = StringUtils.objectToString(startTimeView.getText().toString());
                String endTime = StringUtils.objectToString(endTimeView.getText().toString());

                // The picked date is recorded as a "时间" filter before it is validated.
                AnsAgent.trackFilter(PriceDetailAverageFragment.this, "时间", pickedDate);
                // Start pick: a result of 1 from compareDate is treated as start after end and
                // rejected with a toast. Otherwise both dates are set, the default range ends, and
                // the curve is re-requested.
                if (pickingStartDate) {
                    if (!StringUtils.isEmpty(endTime)) {
                        if (1 == DateUtils.compareDate("yyyy-MM-dd", pickedDate, endTime)) {
                            pickedDate = "";
                            showToast("开始日期不能晚于结束日期");
                        } else {
                            startTimeView.setText(pickedDate);
                            startDate = pickedDate;
                            endDate = endTime;
                            isDefaultRange = false;
                            requestData(SINGLE_CURVE_WITH_LOADING);
                        }
                    } else {
                        // With no end label, only the label changes and no request is sent.
                        startTimeView.setText(pickedDate);
                    }

                    // A rejected pick leaves pickedDate empty, so startDate keeps its last valid
                    // value, matching the label.
                    if (!StringUtils.isEmpty(pickedDate)) {
                        startDate = pickedDate;
                    }
                } else {
                    // End pick: rejected when the start label compares as later. Otherwise endDate
                    // is set, and a request is sent only when a start date exists.
                    if (1 == DateUtils.compareDate("yyyy-MM-dd", startTime, pickedDate)) {
                        pickedDate = "";
                        showToast("结束日期不能早于起始日期");
                    } else {
                        endTimeView.setText(pickedDate);
                        endDate = pickedDate;
                        if (!StringUtils.isEmpty(startTime)) {
                            startDate = startTime;
                            isDefaultRange = false;
                            requestData(SINGLE_CURVE_WITH_LOADING);
                        }
                    }

                    // Like the start branch, a rejected pick keeps the last valid endDate.
                    if (!StringUtils.isEmpty(pickedDate)) {
                        endDate = pickedDate;
                    }
                }
            }

            @Override
            public void onCancel() {

            }

            // Tapping a day scrolls the calendar to the previous month, and a long press scrolls
            // it to the next.
            @Override
            public void onDayClick(final CalendarView view, final long date, MaterialDialog.Builder dialog) {
                view.scrollToPre(true);
            }

            @Override
            public void onDayCheck(CalendarView view, long date, MaterialDialog.Builder dialog, int checkedDays, boolean hasOtherCheckedInView) {
            }

            @Override
            public void onDayLongClick(CalendarView view, long date, MaterialDialog.Builder dialog) {
                view.scrollToNext(true);
            }
        });
        calendarDialog.show(getChildFragmentManager(), "calendar日历");
    }

    /**
     * True only when timeDimension is exactly "dataDate".
     */
    private boolean isDataDateField() {
        return "dataDate".equals(timeDimension);
    }
    /**
     * Prefixes a minus sign: "30" gives "-30", and null or empty gives "".
     */
    private String toNegativeOffset(String numberString) {
        if (TextUtils.isEmpty(numberString)) {
            return "";
        } else {
            return "-" + numberString;
        }
    }
    /**
     * Ranks quarter names 1..4 for the comparator in getAnnualCurve. Any other text ranks 0 and
     * sorts before them.
     */
    private int quarterIndex(String quarter) {
        switch (quarter) {
            case "第一季度":
                return 1;
            case "第二季度":
                return 2;
            case "第三季度":
                return 3;
            case "第四季度":
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Ranks the two half-year names 1 and 2, and anything else 0, so the comparator puts unknown
     * labels first.
     */
    private int halfYearIndex(String half) {
        switch (half) {
            case "上半年":
                return 1;
            case "下半年":
                return 2;
            default:
                return 0;
        }
    }

    /**
     * JavaScript source for the continuous tooltip. For each point it prints the value followed by
     * the first <br/> part of the series name in bold, then the second and third parts on the next
     * line. This relies on drawChart naming the series unit<br/>curve<br/>type.
     */
    private String buildTooltipFormatter() {
       return "function () {\n        let wholeContentStr ='<span style=\\\"' + 'color:#999999; font-size:10sp\\\"' + '>' + this.x + '</span><br/>';\n" +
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
    /**
     * The two drag callbacks from CustomSmartRefreshLayout.DragListener have empty bodies.
     */
    @Override
    public void dragUp() {

    }

    @Override
    public void dragDown() {

    }

    /**
     * The two chart callbacks have empty bodies. They are registered through chartPrice.callBack
     * in setupViews.
     */
    @Override
    public void chartViewDidFinishLoad(AAChartView aaChartView) {

    }

    @Override
    public void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel moveOverEventMessageModel) {

    }

    // 滚动时间筛选栏：0 滚到最右侧，1 滚到最左侧
    class UpdateScrHandler extends Handler {
        /**
         * Holds the activity weakly, so a queued message does not keep it alive. Messages are
         * dropped once it has been collected.
         */
        WeakReference<Activity> activityWeak;

        UpdateScrHandler(Activity activity) {
            this.activityWeak = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if ((activityWeak == null) || (activityWeak.get() == null)) {
                return;
            }
            // what 0 scrolls the time strip fully right and 1 fully left. The code here only ever
            // sends 0, from the custom-period click.
            switch (msg.what) {
                case 0:
                    if (svTime != null) {
                        svTime.fullScroll(View.FOCUS_RIGHT);
                    }
                    break;

                case 1:
                    if (svTime != null) {
                        svTime.fullScroll(View.FOCUS_LEFT);
                    }
                    break;
                default:
                    break;
            }
        }
    }


}
