/*
 * Shows one price item as a candlestick chart with MA5 and MA10 lines, a two-thumb date slider
 * under it, a strip of period tabs, and a table of price rows with a fixed left column and
 * horizontally scrolling right columns. Arguments supply the request bean, and initViewsAndEvents
 * builds the adapters, scroll syncing and tabs. lazyLoadData then calls requestData, which asks
 * the presenter for a curve between startDate and endDate. The result comes back through
 * getSingleCurve(model), which stores curveModel, rebuilds kLineEntities and the chart, then fills
 * the header and table. The tabs and the calendar dialog both rewrite the shared startDate and
 * endDate before reloading, and onRange reslices the kLineEntities that the last load built.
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
import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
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
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.entity.DetailPriceEntity;
import com.taldelia.shihuatong.entity.KLineEntity;
import com.taldelia.shihuatong.model.PriceDetailAverageBean;
import com.taldelia.shihuatong.model.PriceDetailAverageModel;
import com.taldelia.shihuatong.model.PriceDetailHeadBean;
import com.taldelia.shihuatong.model.PriceDetailModel;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.presenter.IPriceDetailAverageView;
import com.taldelia.shihuatong.presenter.PriceDetailAveragePresenter;
import com.taldelia.shihuatong.ui.activity.PriceDetailAverageLandActivity;
import com.taldelia.shihuatong.ui.activity.PriceDetailNewActivity;
import com.taldelia.shihuatong.ui.adapter.KChartAdapter;
import com.taldelia.shihuatong.ui.adapter.PriceDetailAverageAdapter;
import com.taldelia.shihuatong.ui.adapter.PriceDetailAverageHeadAdapter;
import com.taldelia.shihuatong.ui.adapter.PriceDetailTitleAdapter;
import com.taldelia.shihuatong.ui.view.CenterShowHorizontalScrollView;
import com.taldelia.shihuatong.ui.view.CustomHorizontalScrollView;
import com.taldelia.shihuatong.ui.view.CustomSmartRefreshLayout;
import com.taldelia.shihuatong.ui.view.DoubleSlideSeekBarNew;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is the view side for PriceDetailAveragePresenter: curve results arrive in
 * getSingleCurve(model), the refresh layout drag callbacks arrive in dragDown and dragUp, and the
 * slider reports its selected index range to onRange.
 */
@CreatePresenter(presenter = PriceDetailAveragePresenter.class)
public class PriceDetailAverageKchartFragment extends BaseLazyMvpFragment implements IPriceDetailAverageView, CustomSmartRefreshLayout.DragListener, DoubleSlideSeekBarNew.onRangeListener {

    /**
     * Bundle keys written by newInstance and read back in initViewsAndEvents; the two sides must
     * use the same constants.
     */
    private static final String requestBeanKey = "REQUEST_BEAN";
    private static final String requestTimeTypeKey = "REQUEST_TIMETYPE";
    private static final String requestDateKey = "REQUEST_DATE";

    /**
     * Both modes call the same presenter method with the same dates; they differ only in the final
     * boolean argument, which is true for LOAD_MODE_VISIBLE and false for LOAD_MODE_SILENT.
     */
    private static final int LOAD_MODE_SILENT = 1;
    private static final int LOAD_MODE_VISIBLE = 2;

    /**
     * requestData dereferences this presenter directly and has no null check on it.
     */
    @PresenterVariable
    private PriceDetailAveragePresenter presenter;
    /**
     * Stays null for newEmptyInstance. In that case requestData returns without loading and
     * initTimeTabs leaves the date fields unset.
     */
    private PriceDetailRequestBean requestBean;
    private PriceDetailAverageAdapter averageAdapter;
    private PriceDetailAverageHeadAdapter headAdapter;
    private KChartAdapter kChartAdapter;


    /**
     * Latest non-null model from the presenter. updateKChartData reads it to rebuild the chart,
     * and the save-picture action passes it to the share dialog.
     */
    private PriceDetailAverageModel curveModel;
    /**
     * Read only by getUnit, which returns an empty string while this is null.
     */
    private PriceDetailModel unitModel;
    /**
     * Built by updateKChartData and reused by onRange to slice the visible range. The save-chart
     * action refuses to run while it is null or empty.
     */
    private List<KLineEntity> kLineEntities;

    @BindView(R.id.ll_top_root)
    LinearLayout llTopRoot;
    @BindView(R.id.rv_head)
    RecyclerView rvHead;
    @BindView(R.id.ll_price_detail)
    LinearLayout llPriceDetail;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.kchart_price)
    KChartView kchartPrice;
    @BindView(R.id.doubleslide_withoutrule)
    DoubleSlideSeekBarNew doubleSlideSeekBar;
    @BindView(R.id.char_ll)
    LinearLayout chartLl;
    @BindView(R.id.ll_chart_empty)
    View llChartEmpty;
    @BindView(R.id.ll_chart_content)
    LinearLayout llChartContent;
    @BindView(R.id.ll_timepicker)
    View llTimepicker;
    @BindView(R.id.fl_kchart_price)
    FrameLayout flKchartPrice;
    @BindView(R.id.iv_status)
    ImageView ivLeftHead;
    @BindView(R.id.ll_left_head)
    RelativeLayout llLeftHead;
    @BindView(R.id.tv_left_head)
    TextView tvLeftHead;
    @BindView(R.id.tv_curve_breakpoints)
    TextView tvCurveBreakpoints;
    @BindView(R.id.tv_savechat)
    TextView tvSavechat;
    @BindView(R.id.savechat_line)
    ImageView imgSavechatLine;
    @BindView(R.id.expend_line)
    ImageView imgExpendLine;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.cdl_content)
    LinearLayout cdlContent;

    /**
     * Header cells after the first one. The scroll-edge check multiplies their count by
     * columnWidth to decide whether the arrows are needed.
     */
    private List<PriceDetailHeadBean> rightHeadBeans = new ArrayList<>();
    /**
     * Full header list from the last result; element 0 becomes the fixed left header.
     */
    private List<PriceDetailHeadBean> allHeadBeans = new ArrayList<>();

    /**
     * Icons swapped on tv_curve_breakpoints by the click toggle. initViewsAndEvents gives them
     * bounds, because setCompoundDrawables draws with the drawable's existing bounds.
     */
    private Drawable unselectedIcon;

    private Drawable selectedIcon;
    private String dateText = "";
    /**
     * Filled in the same loop as displayedBeans, so after showPriceData both hold the same rows.
     */
    List<PriceDetailAverageBean> curveBeans = new ArrayList<>();

    // 判断是否已经隐藏右侧箭头
    private boolean rightArrowHidden = false;

    private DetailPriceEntity detailPrice = new DetailPriceEntity();

    /**
     * isDayType compares this with "day". While it stays null, isDayType returns false.
     */
    private String dateType;

    /**
     * Reload control inside the empty-table view. It is made invisible at setup, so it still takes
     * its layout space.
     */
    TextView reloadButton;
    View rvContentEmptyView;

    /**
     * Rows currently shown in the table; item clicks index into this list by adapter position.
     */
    private List<PriceDetailAverageBean> displayedBeans = new ArrayList<>();

    /**
     * Vertical linear gradient running from opaque light blue at the top to fully transparent at
     * the bottom.
     */
    Map gradientColors = AAGradientColor.linearGradient(
            AALinearGradientDirection.ToBottom,
            "rgba(184, 221, 255, 1)",
            "rgba(133, 185, 255, 0)"
    );

    PriceDetailTitleAdapter titleAdapter;
    PriceDetailTitleAdapter secondTitleAdapter;

    /**
     * The index of each label is the tab index used by selectedTab and by the click handler's day
     * offsets: 0→-30, 1→-90, 2→-180, 3→-365.
     */
    private String[] timeTabLabels = {"1个月", "3个月", "6个月", "1年"};

    // 选中的Tab
    private int selectedTab = 0;

    // 日历选中日期
    private String pickedDate, startDate, endDate;

    /**
     * Tells the shared calendar callback which end of the range is being edited. The start and end
     * click handlers set it just before opening the dialog.
     */
    private boolean pickingStart = true;

    /**
     * Snapshot of the chart taken by the save action and kept here so onDestroy can recycle it.
     */
    private Bitmap chartBitmap = null;

    /**
     * dataDate is read back in initViewsAndEvents and, when present, overwrites
     * requestBean.dataDate. The date range is then computed from it.
     */
    public static PriceDetailAverageKchartFragment newInstance(PriceDetailRequestBean requestBean, int timeType, String yearMonthDate) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(requestBeanKey, requestBean);
        bundle.putInt(requestTimeTypeKey, timeType);
        bundle.putString(requestDateKey, yearMonthDate);
        PriceDetailAverageKchartFragment fragment = new PriceDetailAverageKchartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Supplies an empty bundle, so getArguments is non-null, but requestBean reads back as null
     * and getInt returns 0 for timeType. No data is requested.
     */
    public static PriceDetailAverageKchartFragment newEmptyInstance() {
        Bundle bundle = new Bundle();
        PriceDetailAverageKchartFragment fragment = new PriceDetailAverageKchartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sent unchanged as the time-type argument of every curve request.
     */
    private int timeType = -1;

    @Override
    protected int getContentView() {
        return R.layout.fragment_price_detail_average_kchart;
    }

    /**
     * Assigned in onAttach only when the host is a PriceDetailNewActivity. While null, the expand
     * action leaves out the share titles and the save action returns early.
     */
    private PriceDetailNewActivity parentActivity;

    @Override
    protected View getLoadingTargetView() {
        // View that the base class uses as the loading target.
        return findViewById(R.id.rl_kchart_average);
    }

    @Override
    protected void initViewsAndEvents() {

        // Arguments must be read before initTimeTabs runs, because the default range there is
        // computed from requestBean.dataDate.
        if (getArguments() != null) {
            requestBean = (PriceDetailRequestBean) getArguments().getSerializable(requestBeanKey);
            timeType = getArguments().getInt(requestTimeTypeKey);
            String yearMonthDate = getArguments().getString(requestDateKey);
            // A date is applied only when both the date and the bean are present.
            if (yearMonthDate != null && requestBean != null) {
                requestBean.dataDate = yearMonthDate;
            }
        }

        averageAdapter = new PriceDetailAverageAdapter(getContext());

        // The chart adapter must exist before any result arrives, because updateKChartData and
        // onRange both use kChartAdapter.
        initKChart();
        rvContent.setAdapter(averageAdapter);

        titleAdapter = new PriceDetailTitleAdapter(getContext());
        secondTitleAdapter = new PriceDetailTitleAdapter(getContext());

        initTimeTabs();

        // Each drawable gets bounds equal to its minimum size. Without bounds,
        // setCompoundDrawables would draw nothing.
        Drawable drawable0 = ContextCompat.getDrawable(mContext, R.drawable.compare_unselect);
        unselectedIcon = drawable0;
        drawable0.setBounds(0, 0, drawable0.getMinimumWidth(), drawable0.getMinimumHeight());

        Drawable drawable1 = ContextCompat.getDrawable(mContext, R.drawable.compare_select);
        selectedIcon = drawable1;
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());

        tvCurveBreakpoints.setCompoundDrawables(selectedIcon, null, null, null);
        // The tag holds the toggle state as a Boolean, and onViewClicked casts it back. It starts
        // as true to match the selected icon set on the line above.
        tvCurveBreakpoints.setTag(true);
        tvCurveBreakpoints.setVisibility(View.GONE);
        imgSavechatLine.setVisibility(View.GONE);

        rvContentEmptyView = findViewById(R.id.ll_rvcontent_empty);
        reloadButton = rvContentEmptyView.findViewById(R.id.tv_reload);
        reloadButton.setVisibility(View.INVISIBLE);

        // Rows bound while the list scrolls vertically are moved to the adapter's current
        // horizontal offset. Without this, recycled row scroll views would keep a stale column
        // position.
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 同步滚动横向距离
                List<PriceDetailAverageAdapter.ItemViewHolder> horScrollViewList = averageAdapter.getItemViewHolders();
                if (horScrollViewList == null) {
                    return;
                }
                int horScrollViewSize = horScrollViewList.size();
                for (int i = 0; i < horScrollViewSize; i++) {
                    if (horScrollViewList.get(i).horItemScrollview != null) {
                        horScrollViewList.get(i).horItemScrollview.scrollTo(averageAdapter.getOffsetX(), 0);
                    }
                }
            }
        });
        // When the header scrolls sideways, every row's horizontal scroll view is moved to the
        // same x offset l.
        mhsScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
            @Override
            public void onCustomScrolled(CustomHorizontalScrollView scrollView, int l, int t, int oldl, int oldt) {
                // 同步滚动横向距离
                List<PriceDetailAverageAdapter.ItemViewHolder> horScrollViewList = averageAdapter.getItemViewHolders();
                if (horScrollViewList == null) {
                    return;
                }
                int horScrollViewSize = horScrollViewList.size();
                for (int i = 0; i < horScrollViewSize; i++) {
                    if (horScrollViewList.get(i).horItemScrollview != null) {
                        horScrollViewList.get(i).horItemScrollview.scrollTo(l, 0);
                    }
                }
            }
        });
        // Chooses when to show the left and right hint arrows as the header scroll view hits or
        // leaves its edges.
        mhsScrollview.setOnScrollEdgeListener(new CustomHorizontalScrollView.OnScrollEdgeListener() {
            @Override
            public void onReachStart() {
                // Both arrows are hidden when all columns fit on screen. For example, on a 1080 px
                // screen columnWidth is 270; three right columns make 810, and a left column of
                // 200 px gives 1010 ≤ 1080, so nothing needs scrolling.
                if (columnWidth * rightHeadBeans.size() + getResources().getDimension(R.dimen.item_width_larger) <= getResources().getDisplayMetrics().widthPixels) {
                    leftIv.setVisibility(View.GONE);
                    rightIv.setVisibility(View.GONE);
                } else {
                    if (!rightArrowHidden) {
                        rightIv.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReachEnd() {

                // After the end has been reached once, the flag stays true and neither
                // onReachStart nor onLeaveEdge shows the right arrow again. Nothing in this class
                // sets it back to false.
                rightIv.setVisibility(View.GONE);
                rightArrowHidden = true;
            }

            @Override
            public void onLeaveEdge() {
                if (!rightArrowHidden) {
                    rightIv.setVisibility(View.VISIBLE);
                }
            }
        });
        // The reverse direction of the sync: a sideways scroll inside a row moves the header to
        // the same offset.
        averageAdapter.setOnContentScrollListener(new PriceDetailAverageAdapter.OnContentScrollListener() {
            @Override
            public void onContentScrolled(int distanceX) {
                if (mhsScrollview != null) {
                    mhsScrollview.scrollTo(distanceX, 0);
                }
            }
        });

        // Only rows whose hasPricePower is false react to a tap. They get a dialog offering to
        // call a contact person.
        averageAdapter.setOnItemClick(new PriceDetailAverageAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                if (displayedBeans == null || displayedBeans.size() < position) return;
                if (displayedBeans.get(position).hasPricePower == false) {
                    View setting_alipay = getLayoutInflater().inflate(R.layout.layout_no_permission_dialog, null);
                    TextView textview = setting_alipay.findViewById(R.id.tv_dialog_no_permission);

                    // Both stored values must be non-empty to use the stored contact. If either is
                    // empty, the dialog and the dial action fall back to the hotline number.
                    String adminPhone = KvUtils.getString(mContext, "SP_ADMIN_PHONE");
                    String adminName = KvUtils.getString(mContext, "SP_ADMIN_NAME");

                    try {
                        // Tapping the dialog text builds an ACTION_DIAL intent with a tel: URI.
                        // NEW_TASK is set so the intent can start from the stored context, which
                        // may not be an Activity.
                        textview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Uri dialNumber;
                                //判断若有存储过当前用户的负责人号码与姓名  则优先使用
                                if (StringUtils.isEmpty(adminPhone) || StringUtils.isEmpty(adminName)) {
                                    //默认客服热线
                                    dialNumber = Uri.parse("tel:" + "400-000-0000");
                                } else {
                                    dialNumber = Uri.parse("tel:" + adminPhone);
                                }
                                Intent intent = new Intent(Intent.ACTION_DIAL, dialNumber);
                                //启动
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                // When startActivity throws, for example because there is no
                                // dialer, the user gets a toast instead of a crash.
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
                        LogUtils.log(e.getMessage());
                    }
                    //判断：若存储的负责人电话或姓名为空，则使用热线
                    if (StringUtils.isEmpty(adminPhone) || StringUtils.isEmpty(adminName)) {
                        textview.setText("客服热线：400-000-0000");
                        Tools.showPhoneDialog(mContext, setting_alipay, "400-000-0000");
                    } else {
                        textview.setText(adminName + ":" + adminPhone);
                        Tools.showPhoneDialog(mContext, setting_alipay, adminPhone);
                    }
                }
            }
        });

        //监听doubleslide滑动范围
        doubleSlideSeekBar.setOnRangeListener(this);

        // The chart area and the tab strip stay hidden until the first result; updateKChartData
        // makes them visible.
        llTimepicker.setVisibility(View.GONE);
        llChartContent.setVisibility(View.GONE);
    }

    // 初始化时间周期选项
    private void initTimeTabs() {

        if (requestBean != null) {
            startDate = shiftDate(-180, requestBean.dataDate);
            endDate = requestBean.dataDate;
            selectedTab = 2;
        }
        // Created here, before the custom-tab click handler can post to it.
        scrollHandler = new UpdateScrHandler(getActivity());

        // 填充左边空白
        TextView textSpace1 = new TextView(getActivity());
        LinearLayout.LayoutParams layoutSpace1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutSpace1.width = ScreenUtils.dpToPx(16);
        textSpace1.setLayoutParams(layoutSpace1);
        svTime.addItemView(textSpace1, 0);

        // 添加时间周期选项
        for (int i = 0; i < timeTabLabels.length; i++) {
            // 水平滚动item view布局
            View linerItem = LayoutInflater.from(getActivity()).inflate(R.layout.item_meet_filter_head_child, null);
            FontTextView tvMonth = linerItem.findViewById(R.id.tv_name);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvMonth.getLayoutParams();
            layoutParams.rightMargin = ScreenUtils.dpToPx(9);
            layoutParams.height = ScreenUtils.dpToPx(30);
            tvMonth.setLayoutParams(layoutParams);
            tvMonth.setText(timeTabLabels[i]);
            // The tag holds the tab index; the click handler reads it back instead of capturing i.
            linerItem.setTag(i);
            if (i == selectedTab) {
                tvMonth.setBackgroundResource(R.drawable.bg_meet_filter_head);
                tvMonth.setTextColor(ContextCompat.getColor(mContext, R.color.brand_color));
            } else {
                tvMonth.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_transparent));
                tvMonth.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
            }
            // Each fixed tab sits at i + 1 because the left spacer takes position 0.
            svTime.addItemView(linerItem, i + 1);
            linerItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    svTime.scrollToView(v);
                    // setRefreshPositionNoBold gets selectedTab + 1 so that it matches the tab's
                    // position in the strip.
                    selectedTab = (int) linerItem.getTag();
                    svTime.setRefreshPositionNoBold(selectedTab + 1);

                    // The tab index is turned into a negative day offset. For tab 1, shiftDate
                    // moves dataDate back 90 × 86,400,000 = 7,776,000,000 ms.
                    int dayNum = 0;
                    if (selectedTab == 0) {
                        dayNum = -30;
                    } else if (selectedTab == 1) {
                        dayNum = -90;
                    } else if (selectedTab == 2) {
                        dayNum = -180;
                    } else if (selectedTab == 3) {
                        dayNum = -365;
                    }
                    // Without a request bean, the old dates are kept, and requestData returns
                    // without loading.
                    if (requestBean != null) {
                        endDate = requestBean.dataDate;
                        startDate = shiftDate(dayNum, requestBean.dataDate);
                    }
                    // The new range is loaded at once. The date fields are then refreshed to show
                    // it, but greyed and not editable.
                    requestData(LOAD_MODE_VISIBLE);

                    setDateRangeEnabled(false);
                }
            });
        }

        // 自定义周期
        final View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_globalsearch_information_freetime, null);
        final FontTextView tv_lastpost_week = headerView.findViewById(R.id.tv_name);
        customTimeLayout = headerView.findViewById(R.id.ll_screen_time);
        startTimeView = headerView.findViewById(R.id.tv_start_time);
        endTimeView = headerView.findViewById(R.id.tv_end_time);
        startTimeView.setTypeface(FontManager.getInstance().getTypeface(2));
        endTimeView.setTypeface(FontManager.getInstance().getTypeface(2));

        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps in quick succession are ignored, so one calendar dialog opens per
                // deliberate tap.
                if (!Tools.isNotFastClick()) {
                    return;
                }
                pickingStart = true;
                showCalendarDialog(startDate);
            }
        });
        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Tools.isNotFastClick()) {
                    return;
                }
                pickingStart = false;
                showCalendarDialog(endDate);
            }
        });
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_lastpost_week.getLayoutParams();
        layoutParams.height = ScreenUtils.dpToPx(30);
        tv_lastpost_week.setLayoutParams(layoutParams);
        tv_lastpost_week.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_secondary));
        tv_lastpost_week.setText("自定义周期");
        // The tag is length + 1 (5), and the view is inserted at that same index. The selected
        // tab saved here is used directly as the refresh position, without the +1 offset the fixed
        // tabs use.
        headerView.setTag(timeTabLabels.length + 1);

        svTime.addItemView(headerView, timeTabLabels.length + 1);
        // Acts only while the date fields are disabled, which is the state a fixed tab leaves
        // behind. A second tap while custom is active does nothing.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startTimeView != null && !startTimeView.isEnabled()) {
                    svTime.scrollToView(v);
                    selectedTab = (int) headerView.getTag();
                    svTime.setRefreshPositionNoBold(selectedTab);

                    // After 15 ms, message 0 goes to scrollHandler, which scrolls the strip fully
                    // right so the date fields come into view. TimerTask runs on a background
                    // thread, so the Handler delivers the scroll to the thread it was created on.
                    Timer TimerID = new Timer();
                    TimerID.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Message msg = Message.obtain();
                            msg.what = 0;
                            if (scrollHandler != null) {
                                scrollHandler.sendMessage(msg);
                            }
                        }
                    }, 15);

                    // Only the fields are enabled here. No request is made until a date is picked
                    // in the calendar.
                    setDateRangeEnabled(true);
                }
            }
        });


        // 填充右边空白
        TextView textSpace3 = new TextView(getActivity());
        LinearLayout.LayoutParams layoutSpace3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutSpace3.width = ScreenUtils.dpToPx(16);
        textSpace3.setLayoutParams(layoutSpace3);
        svTime.addItemView(textSpace3, timeTabLabels.length + 2);

        // Shows the default range in the date fields in the disabled style.
        setDateRangeEnabled(false);

    }

    /**
     * Returns early while either date is null (no request bean) or the custom-period views are
     * missing. Otherwise it writes both dates into the fields and sets their enabled state and
     * colour together.
     */
    private void setDateRangeEnabled(boolean isEnabled) {
        if (startDate == null || endDate == null) return;
        if (startTimeView == null || endTimeView == null) return;
        startTimeView.setText("" + startDate);
        endTimeView.setText("" + endDate);
        startTimeView.setEnabled(isEnabled);
        endTimeView.setEnabled(isEnabled);
        if (isEnabled) {
            startTimeView.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_primary));
            endTimeView.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_primary));
        } else {
            startTimeView.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_secondary));
            endTimeView.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_secondary));
        }
    }

    /**
     * Parses dataDate as yyyy-MM-dd into milliseconds, adds dayNum whole days of 86,400,000 ms
     * each, and formats the result back as yyyy-MM-dd. For dayNum -30 that is 2,592,000,000 ms
     * earlier.
     */
    public String shiftDate(int dayNum, String dataDate) {

        long nd = 1000L * 24 * 60 * 60;

        long dataDateMs = DateUtils.toMillis(dataDate, "yyyy-MM-dd");
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        long newDataDteMs = Long.valueOf(String.valueOf(dataDateMs + nd * dayNum));
        Date date = new Date(newDataDteMs);

        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * Sets up the chart: its adapter, a date formatter for the axis, and a grid of two rows and
     * one column. The selection and index listeners are registered with empty bodies.
     */
    private void initKChart() {

        kChartAdapter = new KChartAdapter();

        kchartPrice.setAdapter(kChartAdapter);
        kchartPrice.setDateTimeFormatter(new DateFormatter());
        kchartPrice.setGridRows(2);
        kchartPrice.setGridColumns(1);

        kchartPrice.setOnSelectedChangedListener(new BaseKChartView.OnSelectedChangedListener() {
            @Override
            public void onSelectedChanged(BaseKChartView view, Object obj, int index) {

            }
        });

        kchartPrice.setOnIndexChangedListener(new BaseKChartView.OnIndexChangedListener() {
            @Override
            public void onIndexChanged(int startIndex, int stopIndex) {
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        requestData(LOAD_MODE_VISIBLE);
    }


    @Override
    public void requestData(int type) {
        switch (type) {
            case LOAD_MODE_VISIBLE:
                if (requestBean == null) {
                    return;
                }
                presenter.getSingleCurve(requestBean.businessType, requestBean.twoLevelBusinessType, requestBean.businessId, requestBean.indexPriceType,
                        timeType, startDate, endDate, true);

                break;
            case LOAD_MODE_SILENT:
                if (requestBean == null) {
                    return;
                }

                presenter.getSingleCurve(requestBean.businessType, requestBean.twoLevelBusinessType, requestBean.businessId, requestBean.indexPriceType,
                        timeType, startDate, endDate, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRange(final float start, final float end) {
        if (kLineEntities == null) {
            return;
        }

        if (kLineEntities.size() < end) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The view is reset, long-press selection cleared and scroll returned to 0 before
                // the adapter is refilled, so no old position applies to the new slice.
                kchartPrice.resetView();

                float pointWidth = (ScreenUtils.getScreenWidth() / kchartPrice.getScaleX()) / (end - start + (float) 1);

                kchartPrice.setPointWidth(pointWidth);
                kchartPrice.setCandleWidth(ScreenUtils.dpToPx(4));
                kchartPrice.setIsLongPress(false);
                kchartPrice.setScrollX(0);
                kChartAdapter.clearItems();

                kChartAdapter.appendItems(kLineEntities.subList((int) start, (int) end));
                kchartPrice.refreshComplete();
            }
        });
    }


    @Override
    public void getSingleCurve(PriceDetailAverageModel model) {
        if (model == null) {
            return;
        }
        curveModel = model;
        updateKChartData();
        if (curveModel.klineCurveData == null) {
            return;
        }
        showHeadList(curveModel.klineCurveData.headList);
        showPriceData(curveModel.klineCurveData.headList, curveModel.klineCurveData.priceDataList);

    }

    private void updateKChartData() {
        // The containers are shown before the checks, so a missing or empty result still shows the
        // empty-chart view inside them.
        llTimepicker.setVisibility(View.VISIBLE);
        llChartContent.setVisibility(View.VISIBLE);
        // Every failed check below leads to the same state: chart and slider hidden, empty view
        // shown, save button hidden.
        if (curveModel == null || curveModel.klineCurveData == null) {
            flKchartPrice.setVisibility(View.GONE);
            doubleSlideSeekBar.setVisibility(View.GONE);
            setChartEmptyState(true);
            return;
        }

        if (curveModel.klineCurveData.klineDataMapList == null || curveModel.klineCurveData.maCurveDataMap == null
                || curveModel.klineCurveData.maCurveDataMap.MA5 == null || curveModel.klineCurveData.maCurveDataMap.MA10 == null) {
            flKchartPrice.setVisibility(View.GONE);
            doubleSlideSeekBar.setVisibility(View.GONE);
            setChartEmptyState(true);
            return;
        }

        if (curveModel.klineCurveData.klineDataMapList.size() == 0) {
            flKchartPrice.setVisibility(View.GONE);
            doubleSlideSeekBar.setVisibility(View.GONE);
            setChartEmptyState(true);
            return;
        }

        // Only indices present in all three lists are used. With 30 kline points, 28 MA5 values
        // and 25 MA10 values, size becomes 25.
        int size = curveModel.klineCurveData.klineDataMapList.size() < curveModel.klineCurveData.maCurveDataMap.MA5.size() ?
                curveModel.klineCurveData.klineDataMapList.size() : curveModel.klineCurveData.maCurveDataMap.MA5.size();
        size = size < curveModel.klineCurveData.maCurveDataMap.MA10.size() ? size : curveModel.klineCurveData.maCurveDataMap.MA10.size();

        if (size == 0) {
            flKchartPrice.setVisibility(View.GONE);
            doubleSlideSeekBar.setVisibility(View.GONE);
            setChartEmptyState(true);
            return;
        }

        kchartPrice.setIsLongPress(false);
        flKchartPrice.setVisibility(View.VISIBLE);
        doubleSlideSeekBar.setVisibility(View.VISIBLE);
        setChartEmptyState(false);

        // The same list object is cleared and refilled, so onRange always slices the latest data.
        if (kLineEntities == null) {
            kLineEntities = new ArrayList<>();
        }
        kLineEntities.clear();

        List doubleSlideXLables = new ArrayList();

        for (int i = 0; i < size; i++) {
            KLineEntity entity = new KLineEntity();

            // Numbers are parsed with StringUtils.toFloat. The raw strings are copied separately
            // below, only for points the user may see.
            entity.MA5Price = StringUtils.toFloat(curveModel.klineCurveData.maCurveDataMap.MA5.get(i).dataValue);
            entity.MA10Price = StringUtils.toFloat(curveModel.klineCurveData.maCurveDataMap.MA10.get(i).dataValue);

            entity.High = StringUtils.toFloat(curveModel.klineCurveData.klineDataMapList.get(i).max);
            entity.Low = StringUtils.toFloat(curveModel.klineCurveData.klineDataMapList.get(i).min);

            entity.Date = curveModel.klineCurveData.klineDataMapList.get(i).dataDate;
            entity.Close = StringUtils.toFloat(curveModel.klineCurveData.klineDataMapList.get(i).end);
            entity.Open = StringUtils.toFloat(curveModel.klineCurveData.klineDataMapList.get(i).start);

            entity.unit = curveModel.klineCurveData.unitValuationName;

            // A start value equal to this marker flags a point the user may not see. Its unit is
            // replaced by the marker and the display strings stay unset. The parsed numbers above
            // are still assigned whatever toFloat returns for that text.
            if ("无权限".equals(curveModel.klineCurveData.klineDataMapList.get(i).start)) {
                entity.unit = "无权限";
                entity.isHavePermission = false;
            } else {
                entity.isHavePermission = true;
                entity.MA5PriceString = curveModel.klineCurveData.maCurveDataMap.MA5.get(i).dataValue;
                entity.MA10PriceString = curveModel.klineCurveData.maCurveDataMap.MA10.get(i).dataValue;

                entity.HighString = curveModel.klineCurveData.klineDataMapList.get(i).max;
                entity.LowString = curveModel.klineCurveData.klineDataMapList.get(i).min;
                entity.CloseString = curveModel.klineCurveData.klineDataMapList.get(i).end;
                entity.OpenString = curveModel.klineCurveData.klineDataMapList.get(i).start;
            }


            kLineEntities.add(entity);

            // 底部滑块的日期标签
            doubleSlideXLables.add("" + curveModel.klineCurveData.klineDataMapList.get(i).dataDate);
        }
        // The loading indicator stays until refreshComplete runs in the posted task below.
        kchartPrice.showLoading();

        // The background thread only posts back to the UI thread. There the adapter is cleared,
        // the point width is set so every point fits on screen (1080 px / scaleX 1 / 25 points =
        // 43.2 px), and all entities are prepended in one batch.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kChartAdapter.clearItems();
                        float pointWidth = (ScreenUtils.getScreenWidth() / kchartPrice.getScaleX()) / kLineEntities.size();
                        kchartPrice.setPointWidth(pointWidth);
                        kChartAdapter.prependItems(kLineEntities);
                        kchartPrice.refreshComplete();
                    }
                });
            }
        }).start();

        // The slider's maximum is the number of points, so its range covers exactly the entities
        // built above.
        doubleSlideSeekBar.setHintData(doubleSlideXLables);
        doubleSlideSeekBar.setBigValue(doubleSlideXLables.size());
    }


    /**
     * Empty and filled states swap the empty view against the save-chart button and the expand
     * divider.
     */
    private void setChartEmptyState(boolean isHidden) {
        if (isHidden) {
            llChartEmpty.setVisibility(View.VISIBLE);
            tvSavechat.setVisibility(View.GONE);
            imgExpendLine.setVisibility(View.GONE);
        } else {
            llChartEmpty.setVisibility(View.GONE);
            tvSavechat.setVisibility(View.VISIBLE);
            imgExpendLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty or null list returns early and keeps the previous header. Otherwise element 0 goes
     * to the fixed left header and the rest to the horizontal header. Columns are a quarter of the
     * screen wide: 1080 px gives 270. A one-element list leaves no right columns.
     */
    private void showHeadList(List<PriceDetailHeadBean> list) {
        if (Tools.isEmpty(list)) {
            return;
        }
        allHeadBeans.clear();
        allHeadBeans.addAll(list);


        LinearLayoutManager linearLayoutManagerTabs = new LinearLayoutManager(getContext());
        linearLayoutManagerTabs.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The table gets a new vertical layout manager on every result, just as the header gets a
        // new adapter.
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));

        headAdapter = new PriceDetailAverageHeadAdapter();

        rvHead.setLayoutManager(linearLayoutManagerTabs);
        rvHead.setAdapter(headAdapter);

        rightHeadBeans = new ArrayList<>(allHeadBeans.subList(1, allHeadBeans.size()));

        columnWidth = ScreenUtils.getScreenWidth() / 4;
        headAdapter.setHeaderType(columnWidth);
        headAdapter.setNewData(rightHeadBeans);
        showLeftHead(allHeadBeans.get(0));
    }

    private int columnWidth;

    private void showLeftHead(PriceDetailHeadBean temp) {
        if (temp == null) {
            return;
        }
        llLeftHead.setVisibility(View.VISIBLE);
        tvLeftHead.setText(temp.cnField + "");
        ivLeftHead.setVisibility(View.GONE);
    }

    private void showPriceData(List<PriceDetailHeadBean> list, Object priceDataList) {
        // The table is hidden when there are no headers or when the row data prints as an empty
        // string.
        if (StringUtils.isEmpty(priceDataList + "") || list == null) {
            flContent.setVisibility(View.GONE);
            return;
        }
        if (list.size() == 0) {
            flContent.setVisibility(View.GONE);
            return;
        }

        // The header's enField values are the JSON keys looked up in each row, in header order.
        // Key 0 fills the left column.
        List<String> headKeyList = new ArrayList<>();
        for (PriceDetailHeadBean headBean : list) {
            headKeyList.add(headBean.enField + "");
        }

        try {

            displayedBeans.clear();
            curveBeans.clear();

            // The row data arrives as an untyped object. It goes through Gson to JSON text and is
            // parsed back as a JSONArray, so each row can be read by key.
            String response = new Gson().toJson(priceDataList);
            JSONArray summarymap = new JSONArray(response);

            // An empty array shows the table frame with the empty view instead of the list, hides
            // the right arrow and clears the adapter.
            if (summarymap.length() == 0) {
                flContent.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
                rightIv.setVisibility(View.GONE);
                rvContentEmptyView.setVisibility(View.VISIBLE);
                if (averageAdapter != null) {
                    averageAdapter.setData(null, -1, false, columnWidth);
                }
                return;
            }

            rvContent.setVisibility(View.VISIBLE);
            rvContentEmptyView.setVisibility(View.GONE);

            if (summarymap.length() > 0) {
                for (int i = 0; i < summarymap.length(); i++) {

                    JSONObject resultJsonObject = summarymap.getJSONObject(i);
                    PriceDetailAverageBean temp = new PriceDetailAverageBean();
                    temp.rights = new ArrayList<>();
                    String left = "";

                    String state = "";
                    // The rise-or-fall state is read once per row and given to every right cell in
                    // that row.
                    if (resultJsonObject.has("dataRiseOrFall2")) {
                        state = resultJsonObject.getString("dataRiseOrFall2");
                    }

                    if (resultJsonObject.has("hasPricePower")) {
                        temp.hasPricePower = resultJsonObject.getBoolean("hasPricePower");
                    }

                    // A key missing from a row still produces an empty cell or an empty leftName,
                    // so every row keeps one cell per header column.
                    for (int ii = 0; ii < headKeyList.size(); ii++) {
                        if (resultJsonObject.has(headKeyList.get(ii))) {
                            if (ii == 0) {
                                left = resultJsonObject.getString(headKeyList.get(ii));
                                temp.leftName = left;
                            } else {
                                temp.rights.add(new PriceDetailAverageBean.PriceDetailAverageItemBean(resultJsonObject.getString(headKeyList.get(ii)), headKeyList.get(ii), state));
                            }
                        } else {
                            if (ii == 0) {
                                temp.leftName = "";
                            } else {
                                temp.rights.add(new PriceDetailAverageBean.PriceDetailAverageItemBean("", headKeyList.get(ii), state));
                            }
                        }
                    }

                    displayedBeans.add(temp);
                    curveBeans.add(temp);
                }

                if (!Tools.isEmpty(displayedBeans)) {
                    flContent.setVisibility(View.VISIBLE);
                    // The third argument is the inverse of isDayType, so it is true whenever
                    // dateType is not "day".
                    averageAdapter.setData(displayedBeans, -1, isDayType() ? false : true, columnWidth);

                    // Runs after layout so the heights are known. The right arrow is centred
                    // against the visible list height, or the content height if that is shorter,
                    // then moved down 50 dp: height 600 and arrow 40 give 280 px plus 50 dp. Both
                    // scroll positions then return to the start.
                    rvContent.post(new Runnable() {
                        @Override
                        public void run() {
                            if (rightIv == null) return;

                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rightIv.getLayoutParams();
                            if (rvContent.computeVerticalScrollRange() >= rvContent.getHeight()) {
                                params.topMargin = (rvContent.getHeight() - rightIv.getHeight()) / 2 + ScreenUtils.dpToPx(50);

                            } else {
                                params.topMargin = (rvContent.computeVerticalScrollRange() - rightIv.getHeight()) / 2 + ScreenUtils.dpToPx(50);
                            }
                            rightIv.setLayoutParams(params);

                            if (mhsScrollview != null && rvContent != null) {
                                mhsScrollview.smoothScrollTo(0, 0);
                                rvContent.scrollToPosition(0);
                            }
                        }
                    });
                } else {
                    flContent.setVisibility(View.VISIBLE);
                    averageAdapter.setData(null, -1, false, columnWidth);
                }
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void dragDown() {

    }

    @Override
    public void dragUp() {

    }

    @Override
    public void getAnnualCurve(Object lineObj) {

    }

    /**
     * Returns an empty string when there is no unit list or when selectedPosition is past its end.
     */
    private String getUnit(int selectedPosition) {
        if (unitModel == null || unitModel.getUnits() == null
                || unitModel.getUnits().size() <= selectedPosition) {
            return "";
        }
        return unitModel.getUnits().get(selectedPosition);
    }

    @OnClick({R.id.expend, R.id.ll_chart_empty, R.id.tv_curve_breakpoints, R.id.tv_savechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.expend: //展开
                if (requestBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putBoolean("isKChart", false);
                bundle.putSerializable("requestBean", requestBean);
                if (parentActivity != null) {
                    bundle.putString("shareTitle", parentActivity.shareTitle);
                    bundle.putString("shareSubTitle", parentActivity.shareSubTitle);
                }
                readyGo(PriceDetailAverageLandActivity.class, bundle);
                break;
            case R.id.ll_chart_empty:
                requestData(LOAD_MODE_VISIBLE);
                break;
            case R.id.tv_curve_breakpoints:
                // The tag was set to a Boolean in initViewsAndEvents and is flipped on each tap,
                // so the cast matches what was stored.
                boolean tag = (boolean) tvCurveBreakpoints.getTag();
                if (tag) {
                    tvCurveBreakpoints.setTag(false);
                    if (null != unselectedIcon) {
                        tvCurveBreakpoints.setCompoundDrawables(unselectedIcon, null, null, null);//只放左边
                    }
                } else {
                    tvCurveBreakpoints.setTag(true);
                    if (null != selectedIcon) {
                        tvCurveBreakpoints.setCompoundDrawables(selectedIcon, null, null, null);//只放左边
                    }
                }
                break;
            case R.id.tv_savechat:

                if (kLineEntities == null || kLineEntities.size() == 0) {
                    return;
                }
                // The snapshot is stored in the field before the checks below, so onDestroy
                // recycles it even when the dialog is not shown.
                chartBitmap = Tools.getViewBitmap(kchartPrice);
                if (curveModel == null || parentActivity == null) {
                    return;
                }

                ShareDialogPriceDetailSavePictureFragment.newInstance(
                        curveModel, chartBitmap, true,
                        false, parentActivity.shareTitle, parentActivity.shareSubTitle)
                        .show(getChildFragmentManager(), "savePictureShareFragment");

                break;
        }
    }


    /**
     * 数据是否为日类型
     */
    private boolean isDayType() {
        // Returns true only for the exact string "day"; null gives false.
        if ("day".equals(dateType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 如果字符串不为空，则前面添加'-'号
     */
    private String withDashPrefix(String str) {

        String result = "";
        if (TextUtils.isEmpty(str)) {
            result = "";
        } else {
            result = "-" + str;
        }
        return result;
    }

    private UpdateScrHandler scrollHandler;

    /**
     * Runs scroll commands for the period strip on the thread that created it. It holds the
     * activity weakly and drops messages once the activity is gone. Message 0 scrolls fully right
     * and message 1 fully left.
     */
    class UpdateScrHandler extends Handler {
        WeakReference<Activity> mActivity;

        UpdateScrHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            if (mActivity == null) {
                return;
            }

            Activity theAct = mActivity.get();
            if (theAct == null) {
                return;
            }

            switch (msg.what) {
                case 0:
                    if (svTime != null) {
                        // 点到末尾位置
                        svTime.fullScroll(View.FOCUS_RIGHT);
                    }
                    break;
                case 1:
                    if (svTime != null) {
                        //滚动到首列
                        svTime.fullScroll(View.FOCUS_LEFT);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private NewCalendarDialogFragment calendarDialog;

    /**
     * The parameter shadows the field. A null date falls back to the last pickedDate as the
     * dialog's preselected day, and the dialog is told to hide its OK control.
     */
    private void showCalendarDialog(String startDate) {
        calendarDialog = NewCalendarDialogFragment.newInstance();

        Bundle dateBundle = new Bundle();
        if (startDate != null) {
            dateBundle.putString("selectYearMonthDay", startDate);
        } else {
            dateBundle.putString("selectYearMonthDay", pickedDate);
        }

        dateBundle.putBoolean("SHOW_OK", false);
        calendarDialog.setArguments(dateBundle);
        calendarDialog.setCalendarListener(new CalendarUtil.CalendarListener() {

            @Override
            public void onDayCheck(com.haibin.calendarview.CalendarView calendarView, long date, MaterialDialog.Builder singleListDialog, int days, boolean month) {
            }

            @Override
            public void onConfirm() {
                // Confirming clears the remembered pick.
                pickedDate = "";
            }

            @Override
            public void onDateRangeSelected(int days, Calendar min, Calendar max, boolean month) {
                // The picked date is taken from the range maximum and zero-padded, so month 3 and
                // day 7 become "03" and "07", matching the yyyy-MM-dd format that compareDate and
                // shiftDate use.
                pickedDate = max.getYear() + "-" + (max.getMonth() < 10 ? "0" + max.getMonth() : max.getMonth() + "") + "-" + (max.getDay() < 10 ? "0" + max.getDay() : max.getDay() + "");
                String start = StringUtils.objectToString(startTimeView.getText().toString());
                String end = StringUtils.objectToString(endTimeView.getText().toString());
                // Editing the start: a pick later than the shown end date is rejected with a
                // toast. Otherwise the start field and startDate take the pick and the range
                // reloads. With no end date shown, only the field is updated.
                if (pickingStart) {
                    if (!StringUtils.isEmpty(end)) {
                        // 如果开始日期晚于结束日期
                        if (DateUtils.compareDate("yyyy-MM-dd", pickedDate, end) == 1) {
                            pickedDate = "";
                            showToast("开始日期不能晚于结束日期");
                        } else {
                            startTimeView.setText(pickedDate);
                            PriceDetailAverageKchartFragment.this.startDate = pickedDate;
                            endDate = end;
                            requestData(LOAD_MODE_VISIBLE);
                        }
                    } else {
                        startTimeView.setText(pickedDate);
                        startTimeView.setTypeface(FontManager.getInstance().getTypeface(2));
                    }
                    PriceDetailAverageKchartFragment.this.startDate = pickedDate;
                } else {
                    // Editing the end: a pick earlier than the shown start date is rejected with a
                    // toast. Otherwise endDate takes the pick, and the range reloads if a start
                    // date is shown.
                    if (DateUtils.compareDate("yyyy-MM-dd", start, pickedDate) == 1) {
                        pickedDate = "";
                        showToast("结束日期不能早于起始日期");
                    } else {
                        endTimeView.setText(pickedDate);
                        endDate = pickedDate;
                        if (!StringUtils.isEmpty(start)) {
                            PriceDetailAverageKchartFragment.this.startDate = start;
                            requestData(LOAD_MODE_VISIBLE);
                        }
                    }
                    endDate = pickedDate;
                }
            }

            @Override
            public void onDayClick(com.haibin.calendarview.CalendarView calendarView, long date, MaterialDialog.Builder singleListDialog) {
                // A day tap moves the calendar to the previous page, and a long press moves it to
                // the next.
                calendarView.scrollToPre(true);
            }

            @Override
            public void onDayLongClick(com.haibin.calendarview.CalendarView calendarView, long date, MaterialDialog.Builder singleListDialog) {
                calendarView.scrollToNext(true);
            }

            @Override
            public void onCancel() {

            }
        });

        calendarDialog.show(getChildFragmentManager(), "calendar日历");
    }

    /**
     * Created in initTimeTabs from the custom-period layout. setDateRangeEnabled and the calendar
     * callback read and write their text.
     */
    private FontTextView startTimeView;
    private FontTextView endTimeView;

    private LinearLayout customTimeLayout;

    /**
     * Header row scroll view; its horizontal offset is kept equal to every table row's.
     */
    @BindView(R.id.mhs_scrollview)
    CustomHorizontalScrollView mhsScrollview;
    /**
     * Strip that holds the spacers, period tabs and custom-period view that initTimeTabs adds.
     */
    @BindView(R.id.sv_time)
    CenterShowHorizontalScrollView svTime;


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (chartBitmap != null) {
            chartBitmap.recycle();
            chartBitmap = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        try {
            parentActivity = ((PriceDetailNewActivity) context);
        } catch (Exception e) {

        }
        super.onAttach(context);
    }


    /**
     * Builds the source of a JavaScript tooltip function. It shows the x value in small grey text.
     * For each point it then shows the y value followed by the first part of the series name,
     * split on "<br/>", in bold red, and the second and third parts below it in smaller dark text.
     */
    private String getTooltipScript() {

        StringBuilder wholeTooltipStrBuilder = new StringBuilder()
                .append("function () {\n")
                .append("        let wholeContentStr =")
                .append("'<span style=\\\"' + 'color:#999999; font-size:10sp\\\"' + '>' + this.x + '</span><br/>';\n")
                .append("        let length = this.points.length;\n")
                .append("        for (let i = 0; i < length; i++) {\n")
                .append("            let thisPoint = this.points[i];\n")
                .append("            let spanStyleStartStr =")
                .append(" '<span style=\\\"' + 'font-weight:bold; color:#D23023; font-size:14sp\\\"' +  '>';\n")
                .append("            let spanStyleEndStr = '</span> <br/>';\n")
                .append("            let spanStyleStartStr1 =")
                .append(" '<span style=\\\"' + 'color:#121212; font-size:12sp\\\"' +  '>';\n")
                .append("            let spanStyleEndStr1 = '</span> <br/>';\n")
                .append("            let array = thisPoint.series.name.split('<br/>');\n")
                .append("            wholeContentStr += spanStyleStartStr + thisPoint.y+array[0]"
                        + "  + spanStyleEndStr;\n")
                .append("            wholeContentStr += spanStyleStartStr1 + array[1]+ '<br/>' + array[2]" + " + spanStyleEndStr1;\n")
                .append("        }\n")
                .append("        return wholeContentStr;\n")
                .append("    }");

        return wholeTooltipStrBuilder.toString();
    }
}
