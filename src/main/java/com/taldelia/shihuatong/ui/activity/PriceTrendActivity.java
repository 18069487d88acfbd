/*
 * Shows the newest index price of one item, with its rise or fall, its high/low or range and a row
 * of attribute labels, above a chart fragment and a list fragment. getBundleExtras reads the
 * launch bundle, where the request bean is required and the center model is optional;
 * initViewsAndEvents then adds both fragments and asks the presenter for the newest price. The
 * presenter answers through getIndexNewestPrice, which renders the data with showNewestPrice and
 * applyChangeColor. The day/week/month tabs are passed on to the chart fragment. The calendar
 * dialog changes the shared date, writes it to UserDataCache, re-requests the price and posts
 * EventBus events so other subscribers follow the new date.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.ui.calendar.CalendarDialogFragment;
import com.taldelia.baselib.ui.calendar.CalendarUtil;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.UserDataCache;
import com.taldelia.shihuatong.model.EBPriceCenterTimeChange;
import com.taldelia.shihuatong.model.EBPriceDetailPageSelect;
import com.taldelia.shihuatong.model.PriceCenterModel;
import com.taldelia.shihuatong.model.PriceDetailAverageModel;
import com.taldelia.shihuatong.model.PriceDetailIndexNewestPriceModel;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.model.PriceLableBean;
import com.taldelia.shihuatong.presenter.IPriceDetailsNewestPriceView;
import com.taldelia.shihuatong.presenter.PriceDetailsNewestPricePresenter;
import com.taldelia.shihuatong.ui.adapter.PriceLableAdapter;
import com.taldelia.shihuatong.ui.fragment.PriceTrendChartFragment;
import com.taldelia.shihuatong.ui.fragment.PriceTrendListFragment;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayout;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：价格趋势界面
 */
@CreatePresenter(presenter = {PriceDetailsNewestPricePresenter.class})
public class PriceTrendActivity extends BaseMvpActivity implements IPriceDetailsNewestPriceView {
    // Title text taken from the optional center model; it stays empty when that model is absent,
    // and then the layout's own title is kept.
    private String varietyName = "";
    // Tab code used before any tab is clicked; 0 is the day tab, and the chart fragment is created
    // with it.
    private static final int defaultTab = 0;
    //标签id tab_id
    private int selectedTab = defaultTab;
    //选中的日期
    private String selectedDate = "";
    //请求使用的日期
    private String requestDate;
    // Query parameters from the launch bundle. Each price request reads them, and "look more"
    // forwards them after writing the current requestDate into dataDate.
    private PriceDetailRequestBean requestBean;
    // Optional model from the launch bundle; it supplies the title and is handed to the list
    // fragment.
    private PriceCenterModel centerModel;
    // Kept so that tab changes can be forwarded to it with setTimeType.
    private PriceTrendChartFragment chartFragment;
    private PriceTrendListFragment listFragment;

    // Injected by the MVP base for the type named in @CreatePresenter; requestData calls it.
    @PresenterVariable
    private PriceDetailsNewestPricePresenter presenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_price_trend;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // The page cannot query without parameters, so a missing bundle or request bean shows a
        // toast and closes the activity.
        if (bundle == null) {
            ToastUtil.showDefaultToast(this, "价格参数有误");
            finish();
            return;
        }
        requestBean = (PriceDetailRequestBean) bundle.getSerializable("REQUEST_PARAMETER");
        if (requestBean == null) {
            ToastUtil.showDefaultToast(this, "价格参数有误");
            finish();
            return;
        } else {
            // A null index type is turned into an empty string before it is passed to the
            // presenter in requestData.
            if (requestBean.indexPriceType == null) {
                requestBean.indexPriceType = "";
            }
            // The displayed date and the request date both start from the bean's dataDate. Every
            // later change in this class sets them to the same value.
            requestDate = selectedDate = requestBean.dataDate;
            UserDataCache.getInstance().setCategoryName(selectedDate);
        }
        // Read separately from the request bean; when it is absent, varietyName stays empty.
        centerModel = bundle.getParcelable("ARTICLE_PRICE_MODEL");
        if (centerModel != null) {
            varietyName = centerModel.varietiesName;
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // An empty varietyName leaves the title as the layout sets it.
        if (!TextUtils.isEmpty(varietyName)) {
            tvTitle.setText(varietyName);
        }
        // The price block, its divider and the labels stay hidden until showNewestPrice has data
        // to put in them.
        llPriceContent.setVisibility(View.GONE);
        lineRv.setVisibility(View.GONE);
        flLabel.setVisibility(View.GONE);
        // Both fragments are added before the request, so they exist when the chart is later told
        // about tab changes.
        addChartFragment();
        addListFragment();
        requestData(0);
    }

    /**
     * 添加chart fragment
     */
    private void addChartFragment() {
        // The chart is created with the current tab code (0 on first load); later tab changes
        // reach it through setTimeType rather than through a new instance.
        chartFragment = PriceTrendChartFragment.newInstance(requestBean, selectedTab);
        FragmentManager manage = getSupportFragmentManager();
        FragmentTransaction ft = manage.beginTransaction();
        // replace swaps out any fragment already in the container, so calling this again leaves a
        // single chart fragment.
        ft.replace(R.id.fl_chart_content, chartFragment);
        ft.commit();
    }

    /**
     * 添加list fragment
     */
    private void addListFragment() {
        listFragment = PriceTrendListFragment.newInstance(centerModel);
        FragmentManager manage = getSupportFragmentManager();
        FragmentTransaction ft = manage.beginTransaction();
        ft.replace(R.id.fl_list_content, listFragment);
        ft.commit();
    }

    @Override
    public void requestData(int type) {
        // Only type 0, the newest-price query, is handled; other values do nothing. A null request
        // bean skips the call, so no callback follows.
        switch (type) {
            case 0:
                if (requestBean == null) return;
                // Uses requestDate, not requestBean.dataDate, so a date picked in the calendar
                // takes effect without changing the bean.
                presenter.getIndexNewestPrice(requestBean.businessType, requestBean.twoLevelBusinessType, requestBean.businessId, requestBean.indexPriceType, requestDate, false);
            default:
                break;
        }
    }

    @Override
    public void getIndexNewestPrice(PriceDetailIndexNewestPriceModel t) {
        // A null result is ignored, and whatever was shown before stays on screen.
        if (t == null) return;
        newestPriceModel = t;
        showNewestPrice(t);
    }

    private PriceDetailIndexNewestPriceModel newestPriceModel;

    // Entry 0 of day is the main price. When the list has three entries, entries 1 and 2 fill the
    // high and low fields. When it has two, entry 1 turns the main price into a range. The labels
    // are rebuilt on every call, even when day is empty.
    private void showNewestPrice(PriceDetailIndexNewestPriceModel priceModel) {
        // With no day entries the price block and divider are hidden, and only the labels are
        // shown.
        if (priceModel.day == null || priceModel.day.size() == 0) {
            llPriceContent.setVisibility(View.GONE);
            if (lineRv != null)
                lineRv.setVisibility(View.GONE);
        } else {
            llPriceContent.setVisibility(View.VISIBLE);
            if (lineRv != null)
                lineRv.setVisibility(View.VISIBLE);
            PriceDetailIndexNewestPriceModel.DayPriceListBean dayPriceListBean = priceModel.day.get(0);
            String date = (StringUtils.isEmpty(priceModel.dataDate)) ? "" : priceModel.dataDate;
            String type = (StringUtils.isEmpty(dayPriceListBean.indexPriceTypeName)) ? "" : dayPriceListBean.indexPriceTypeName;
            //设置日期
            tvDatePriceName.setText(date + " " + type);
            String priceValue = StringUtils.isEmpty(dayPriceListBean.priceValue) ? "-" : dayPriceListBean.priceValue;
            tvMainPrice.setText(priceValue);
            String unit = (StringUtils.isEmpty(priceModel.unitValuationName)) ? "" : priceModel.unitValuationName;
            tvPriceUnit.setText(unit);
            // Change value and rate fall back to "-" when empty; the sign rules below may add a
            // "+" to them.
            String fllavor = StringUtils.isEmpty(dayPriceListBean.dataRiseOrFall) ? "-" : dayPriceListBean.dataRiseOrFall;
            String fllavorRate = StringUtils.isEmpty(dayPriceListBean.dataRate) ? "-" : dayPriceListBean.dataRate;
            // Colours both change fields by the raw rise/fall text and returns the type that picks
            // the arrow. For example "+1.2" gives 1 (up arrow, text already signed), "-0.5" gives
            // 2 (down arrow), "1.2" gives 9 (up arrow, and "+" is prefixed here to get "+1.2"),
            // and "0" or "-" gives 0 (arrow hidden).
            int riseFallType = applyChangeColor(dayPriceListBean.dataRiseOrFall, tvPriceChangeValue, tvPriceChangeRate);
            ivPriceChangeArrow.setVisibility(View.VISIBLE);
            if (riseFallType == 2) {
                ivPriceChangeArrow.setImageResource(R.drawable.icon_price_down_arrow);
            } else if (riseFallType == 1) {
                ivPriceChangeArrow.setImageResource(R.drawable.icon_price_up_arrow);
            } else if (riseFallType == 9) {
                fllavor = "+" + fllavor;
                fllavorRate = "+" + fllavorRate;
                ivPriceChangeArrow.setImageResource(R.drawable.icon_price_up_arrow);
            } else {
                ivPriceChangeArrow.setVisibility(View.GONE);
            }
            tvPriceChangeValue.setText(fllavor);
            tvPriceChangeRate.setText(fllavorRate);
            // Entries are matched by whether their type name contains 最高 or 最低, not by position. A
            // field with no matching entry stays empty, and a match with an empty value shows "-".
            if (priceModel.day.size() == 3) {
                llHighLowPrice.setVisibility(View.VISIBLE);
                //显示最高，最低价格
                String highPrice = "", lowPrice = "";
                for (int i = 1; i < priceModel.day.size(); i++) {
                    PriceDetailIndexNewestPriceModel.DayPriceListBean bean = priceModel.day.get(i);
                    if (bean != null && !StringUtils.isEmpty(bean.indexPriceTypeName)) {
                        if (bean.indexPriceTypeName.contains("最高")) {
                            highPrice = StringUtils.isEmpty(bean.priceValue) ? "-" : bean.priceValue;
                        } else if (bean.indexPriceTypeName.contains("最低")) {
                            lowPrice = StringUtils.isEmpty(bean.priceValue) ? "-" : bean.priceValue;
                        }
                    }
                }
                tvHighPrice.setText(highPrice);
                tvLowPrice.setText(lowPrice);
            } else if (priceModel.day.size() == 2) {
                llHighLowPrice.setVisibility(View.GONE);
                //主价格显示为 最低-最高 区间
                String today = "", endDay = "";
                for (int i = 1; i < priceModel.day.size(); i++) {
                    PriceDetailIndexNewestPriceModel.DayPriceListBean bean = priceModel.day.get(i);
                    if (bean != null && !StringUtils.isEmpty(bean.indexPriceTypeName)) {
                        if (bean.indexPriceTypeName.contains("最高")) {
                            endDay = StringUtils.isEmpty(bean.priceValue) ? "-" : bean.priceValue;
                        } else if (bean.indexPriceTypeName.contains("最低")) {
                            today = StringUtils.isEmpty(bean.priceValue) ? "-" : bean.priceValue;
                        }
                    }
                }
                tvMainPrice.setText(today + "-" + endDay);
            } else {
                llHighLowPrice.setVisibility(View.GONE);
            }
            // Without price permission the average-price toggle and the chart section are hidden.
            // Nothing in this class shows them again for a later result.
            if (!(priceModel.hasPricePower)) {
                llAveragepriceCollapse.setVisibility(View.GONE);
                llChartSection.setVisibility(View.GONE);
            }

        }
        //设置标签
        if (flLabel != null)
            flLabel.removeAllViews();
        flLabel.setVisibility(View.VISIBLE);
        // Labels are added in a fixed order, and each one only when its field is non-empty. Type 1
        // marks attribute labels, type 2 the remark and type 3 the RMB price, whose rise/fall text
        // is kept for the adapter.
        List<PriceLableBean> datas = new ArrayList<>();
        if (!(StringUtils.isEmpty(priceModel.regionName))) {
            PriceLableBean bean = new PriceLableBean();
            bean.value = priceModel.regionName;
            bean.type = 1;
            bean.dataRiseOrFall = "";
            datas.add(bean);
        }
        if (!(StringUtils.isEmpty(priceModel.provinceName))) {
            PriceLableBean bean = new PriceLableBean();
            bean.value = priceModel.provinceName;
            bean.type = 1;
            bean.dataRiseOrFall = "";
            datas.add(bean);
        }
        if (!(StringUtils.isEmpty(priceModel.marketName))) {
            PriceLableBean bean = new PriceLableBean();
            bean.value = priceModel.marketName;
            bean.type = 1;
            bean.dataRiseOrFall = "";
            datas.add(bean);
        }
        if (!(StringUtils.isEmpty(priceModel.memberAbbreviation))) {
            PriceLableBean bean = new PriceLableBean();
            bean.value = priceModel.memberAbbreviation;
            bean.type = 1;
            bean.dataRiseOrFall = "";
            datas.add(bean);
        }
        if (!(StringUtils.isEmpty(priceModel.specificationsName))) {
            PriceLableBean bean = new PriceLableBean();
            bean.value = priceModel.specificationsName;
            bean.type = 1;
            bean.dataRiseOrFall = "";
            datas.add(bean);
        }
        if (!(StringUtils.isEmpty(priceModel.standard))) {
            PriceLableBean bean = new PriceLableBean();
            bean.value = priceModel.standard;
            bean.type = 1;
            bean.dataRiseOrFall = "";
            datas.add(bean);
        }
        if (!(StringUtils.isEmpty(priceModel.brandName))) {
            PriceLableBean bean = new PriceLableBean();
            bean.value = priceModel.brandName;
            bean.type = 1;
            bean.dataRiseOrFall = "";
            datas.add(bean);
        }
        if (!(StringUtils.isEmpty(priceModel.priceConditionName))) {
            PriceLableBean bean = new PriceLableBean();
            bean.value = priceModel.priceConditionName;
            bean.type = 1;
            bean.dataRiseOrFall = "";
            datas.add(bean);
        }
        if (!(StringUtils.isEmpty(priceModel.unitValuationName))) {
            PriceLableBean bean = new PriceLableBean();
            bean.value = priceModel.unitValuationName;
            bean.type = 1;
            bean.dataRiseOrFall = "";
            datas.add(bean);
        }
        if (!(StringUtils.isEmpty(priceModel.remark))) {
            PriceLableBean bean = new PriceLableBean();
            bean.value = priceModel.remark;
            bean.type = 2;
            bean.dataRiseOrFall = "";
            datas.add(bean);
        }
        // Checked only for null; its fields are joined as "name:value" as they are, so a null part
        // shows as "null".
        if (priceModel.rmbPrice != null) {
            PriceLableBean bean = new PriceLableBean();
            bean.value = priceModel.rmbPrice.indexPriceTypeName + ":" + priceModel.rmbPrice.priceValue;
            bean.type = 3;
            bean.dataRiseOrFall = priceModel.rmbPrice.dataRiseOrFall;
            datas.add(bean);
        }
        // A fresh adapter is set on every render, replacing the previous labels completely.
        PriceLableAdapter markAdapter = new PriceLableAdapter(this);
        flLabel.setAdapter(markAdapter);
        markAdapter.replaceItems(datas);
    }

    /**
     * 根据涨跌值修改颜色
     *
     * @param riseFall
     * @param textView
     * @return 1 上涨(带+号)，9 上涨(不带+号)，2 下跌，0 持平
     */
    private int applyChangeColor(String riseFall, FontTextView... textView) {
        // A null rise/fall string returns 0 and leaves the text colours unchanged.
        if (riseFall == null || textView == null) return 0;
        int color;
        int type = 2;
        // A "+" anywhere means a signed rise. A "-" means a fall unless the text is exactly "-",
        // the empty placeholder, which falls through to parsing. There the parse fails, so it is
        // shown as flat.
        if (riseFall.contains("+")) {
            type = 1;
            color = getResources().getColor(R.color.rise_color);
        } else if (riseFall.contains("-") && (!riseFall.equals("-"))) {
            color = getResources().getColor(R.color.fall_color);
        } else {
            // Unsigned numbers are parsed. Positive gives 9 so the caller adds the "+" itself,
            // negative gives 2, and zero or non-numeric text gives 0 with the flat colour.
            try {
                float value = Float.parseFloat(riseFall);
                if (value > 0) {
                    color = getResources().getColor(R.color.rise_color);
                    type = 9;
                } else if (value < 0) {
                    color = getResources().getColor(R.color.fall_color);
                } else {
                    color = getResources().getColor(R.color.flat_color);
                    type = 0;
                }
            } catch (Exception e) {
                color = getResources().getColor(R.color.flat_color);
                type = 0;
            }
        }
        // Null views in the varargs are skipped; all others get the same colour.
        for (FontTextView view : textView) {
            if (view != null)
                view.setTextColor(color);
        }
        return type;
    }

    @OnClick({R.id.rl_back, R.id.ll_tab_day, R.id.ll_tab_week, R.id.ll_tab_month, R.id.tv_calendar, R.id.ib_calendar, R.id.ll_averageprice_collapse, R.id.ll_look_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_look_more:
                if (requestBean != null) {
                    Bundle bundle = new Bundle();
                    // The current requestDate is written into the shared bean before it is passed
                    // on, so the detail page opens on the date chosen here.
                    requestBean.dataDate = requestDate;
                    bundle.putSerializable("REQUEST_PARAMETER", requestBean);
                    readyGo(PriceDetailNewActivity.class, bundle);
                }
                break;
            case R.id.ll_averageprice_collapse:
                // Toggles the chart section and swaps the arrow icon and the 收起/展开 text to match
                // the new state.
                if (llChartSection.getVisibility() == View.GONE) {
                    llChartSection.setVisibility(View.VISIBLE);
                    ivAveragepriceCollapse.setImageResource(R.drawable.tab_up);
                    tvAveragepriceCollapse.setText("收起");
                } else {
                    llChartSection.setVisibility(View.GONE);
                    ivAveragepriceCollapse.setImageResource(R.drawable.tab_down_select);
                    tvAveragepriceCollapse.setText("展开");
                }
                break;
            case R.id.tv_calendar:
            case R.id.ib_calendar:
                showCalendarDialog();
                break;
            case R.id.ll_tab_day:
                selectTab(0);
                break;
            case R.id.ll_tab_week:
                selectTab(1);
                break;
            case R.id.ll_tab_month:
                // The month tab uses code 3, not 2; selectTab and the chart fragment both expect
                // these codes.
                selectTab(3);
                break;
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 选择日，周，月
     *
     * @param type 0 日；1 周；3 月
     */
    private void selectTab(int type) {
        // Clicking the tab that is already selected does nothing, so the chart is not told again.
        if (this.selectedTab == type) return;
        this.selectedTab = type;
        // All three indicators are hidden first, so that only the selected tab's indicator is
        // visible afterwards.
        vTabDay.setVisibility(View.INVISIBLE);
        vTabWeek.setVisibility(View.INVISIBLE);
        vTabMonth.setVisibility(View.INVISIBLE);
        switch (selectedTab) {
            case 0:
                vTabDay.setVisibility(View.VISIBLE);
                break;
            case 1:
                vTabWeek.setVisibility(View.VISIBLE);
                break;
            case 3:
                vTabMonth.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // The chart fragment receives the same 0/1/3 code.
        if (chartFragment != null) {
            chartFragment.setTimeType(selectedTab);
        }
    }

    /**
     * 获取价格关注度数据
     *
     * @param t
     */
    @Override
    public void getPriceFollow(String t) {
    }

    @Override
    public void getSingleCurve(PriceDetailAverageModel model) {
    }

    @Override
    public void getPriceTop(String priceRank) {

    }

    // This is the class's only @Subscribe method, and EventBus refuses to register a subscriber
    // class that has none. Its body does nothing.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPriceDetailSelectTime(EBPriceDetailPageSelect event) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the activity becomes visible, and EventBus throws if the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered only when the activity is destroyed, so events are still received while it
        // is stopped in the background.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private CalendarDialogFragment calendarDialog;

    /**
     * 设置日期
     */
    private void showCalendarDialog() {
        // A new dialog is built on each open. It is seeded with the current selectedDate under the
        // key the dialog reads.
        calendarDialog = CalendarDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        String selectTime = selectedDate;
        bundle.putString("selectYearMonthDay", selectTime);
        calendarDialog.setArguments(bundle);
        calendarDialog.setCalendarListener(new CalendarUtil.CalendarListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onDayLongClick(CalendarView calendarView, long currentTime, MaterialDialog.Builder dialog) {
                // A long press on a day pages the calendar forward, and a plain click pages it
                // back.
                calendarView.scrollToNext(true);
            }

            @Override
            public void onDayClick(CalendarView calendarView, long currentTime, MaterialDialog.Builder dialog) {
                calendarView.scrollToPre(true);
            }

            @Override
            public void onConfirm() {
                // Confirming clears the chosen date. The date label is hidden, the calendar icon
                // is shown again, and the empty date goes to the cache, both events and the next
                // request.
                PriceTrendActivity.this.selectedDate = "";
                tvCalendar.setVisibility(View.GONE);
                ibCalendar.setVisibility(View.VISIBLE);
                UserDataCache.getInstance().setCategoryName(selectedDate);
                EventBus.getDefault().post(new EBPriceCenterTimeChange(selectedDate));

                // requestDate is updated before requestData, because the request reads
                // requestDate. The second event carries that same value.
                PriceTrendActivity.this.requestDate = PriceTrendActivity.this.selectedDate;
                PriceTrendActivity.this.requestData(0);
                EventBus.getDefault().post(new EBPriceDetailPageSelect(PriceTrendActivity.this.requestDate));

            }

            @Override
            public void onDayCheck(CalendarView calendarView, long currentTime, MaterialDialog.Builder dialog, int yearOrMonth, boolean byYear) {
                // Each view-pager page is one month. A year step therefore moves 12 pages, so
                // yearOrMonth = -1 with byYear moves back 12 pages, and without byYear it moves
                // back one page.
                if (byYear) {
                    calendarView.getMonthViewPager().setCurrentItem(calendarView.getMonthViewPager().getCurrentItem() + yearOrMonth * 12, false);
                } else {
                    calendarView.getMonthViewPager().setCurrentItem(calendarView.getMonthViewPager().getCurrentItem() + yearOrMonth, false);
                }
            }

            @Override
            public void onDateRangeSelected(int year, Calendar calendar, Calendar selectCalendar, boolean isClick) {
                // The picked day becomes the shared date in DateUtils' format. The label shows
                // month/day on the first line and the year on the second, built from the
                // calendar's integer fields without zero padding.
                PriceTrendActivity.this.selectedDate = DateUtils.formatDate(new Date(selectCalendar.getTimeInMillis()));
                String temp = String.format("%1$s/%2$s\n%3$s", selectCalendar.getMonth(), selectCalendar.getDay(), selectCalendar.getYear());
                tvCalendar.setText(temp);
                tvCalendar.setVisibility(View.VISIBLE);
                ibCalendar.setVisibility(View.GONE);
                // The order matches onConfirm: cache, time-change event, request with the new
                // date, then the page-select event with that same date.
                UserDataCache.getInstance().setCategoryName(selectedDate);
                EventBus.getDefault().post(new EBPriceCenterTimeChange(selectedDate));

                PriceTrendActivity.this.requestDate = PriceTrendActivity.this.selectedDate;
                PriceTrendActivity.this.requestData(0);
                EventBus.getDefault().post(new EBPriceDetailPageSelect(PriceTrendActivity.this.requestDate));
            }
        });
        calendarDialog.show(getSupportFragmentManager(), "calendar日历");
    }

    //region  view


    @BindView(R.id.line_rv)
    View lineRv;

    // ButterKnife fills these from the layout ids; the code in this class reads them from
    // initViewsAndEvents onward.
    @BindView(R.id.fl_label)
    FlowLayout flLabel;
    @BindView(R.id.fl_chart_content)
    FrameLayout flChartContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_calendar)
    TextView tvCalendar;
    @BindView(R.id.ib_calendar)
    ImageButton ibCalendar;
    @BindView(R.id.v_tab_day)
    ImageView vTabDay;
    @BindView(R.id.tv_tab_day)
    FontTextView tvTabDay;
    @BindView(R.id.ll_tab_day)
    LinearLayout llTabDay;
    @BindView(R.id.v_tab_week)
    ImageView vTabWeek;
    @BindView(R.id.tv_tab_week)
    FontTextView tvTabWeek;
    @BindView(R.id.ll_tab_week)
    LinearLayout llTabWeek;
    @BindView(R.id.v_tab_month)
    ImageView vTabMonth;
    @BindView(R.id.tv_tab_month)
    FontTextView tvTabMonth;
    @BindView(R.id.ll_tab_month)
    LinearLayout llTabMonth;
    @BindView(R.id.ll_top_content)
    LinearLayout llTopContent;
    @BindView(R.id.tv_date_price_name)
    FontTextView tvDatePriceName;
    @BindView(R.id.tv_main_price)
    FontTextView tvMainPrice;
    @BindView(R.id.tv_price_unit)
    FontTextView tvPriceUnit;
    @BindView(R.id.iv_price_change_arrow)
    ImageView ivPriceChangeArrow;
    @BindView(R.id.tv_price_change_value)
    FontTextView tvPriceChangeValue;
    @BindView(R.id.tv_price_change_rate)
    FontTextView tvPriceChangeRate;
    @BindView(R.id.ll_high_low_price)
    LinearLayout llHighLowPrice;
    @BindView(R.id.tv_high_price)
    FontTextView tvHighPrice;
    @BindView(R.id.tv_low_price)
    FontTextView tvLowPrice;
    @BindView(R.id.ll_price_content)
    LinearLayout llPriceContent;
    @BindView(R.id.ll_look_more)
    LinearLayout llLookMore;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.iv_averageprice_collapse)
    ImageView ivAveragepriceCollapse;
    @BindView(R.id.tv_averageprice_collapse)
    FontTextView tvAveragepriceCollapse;
    @BindView(R.id.ll_averageprice_collapse)
    LinearLayout llAveragepriceCollapse;
    @BindView(R.id.fl_list_content)
    FrameLayout flListContent;
    // Collapsible section toggled by ll_averageprice_collapse; it is also hidden when the user
    // lacks price permission.
    @BindView(R.id.ll_chart_section)
    LinearLayout llChartSection;

    //endregion
}
