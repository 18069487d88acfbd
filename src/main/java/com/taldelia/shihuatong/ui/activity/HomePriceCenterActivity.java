/*
 * Shows the price centre screen: a bar chart counting how many items fell, stayed flat or rose in
 * each percentage bucket, a tab strip of price channels backed by a ViewPager, a search entry and
 * a calendar for picking a reference date. On start, requestData(0) fires three presenter calls.
 * The channel list and the subscribed list arrive separately in getSummarizeList and
 * getSubscribeBreedsList, and tabs are built only once both fields are non-null, whichever arrives
 * last. The market summary callback feeds renderMarketSummary, which fills the three entry lists
 * and then configures the chart and its x-axis. A chosen date is kept in selectedDate, reused to
 * preselect the calendar and broadcast over EventBus, while the selected tab index is saved in
 * onStop and restored when tabs are built.
 */
package com.taldelia.shihuatong.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.calendar.CalendarDialogFragment;
import com.taldelia.baselib.ui.calendar.CalendarUtil;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.cache.UserDataCache;
import com.taldelia.shihuatong.model.EBPriceCenterTimeChange;
import com.taldelia.shihuatong.model.HomePriceCenterBean;
import com.taldelia.shihuatong.model.HomePriceTopChannelModel;
import com.taldelia.shihuatong.model.MarketSumModel;
import com.taldelia.shihuatong.presenter.HomePriceCenterPresenter;
import com.taldelia.shihuatong.presenter.IHomePriceCenterView;
import com.taldelia.shihuatong.presenter.ISubscribeBreedsView;
import com.taldelia.shihuatong.presenter.SubscribeBreedsPresenter;
import com.taldelia.shihuatong.ui.adapter.HomePriceViewpagerAdapter;
import com.taldelia.shihuatong.ui.view.IndicatorDrawable;
import com.taldelia.shihuatong.ui.view.MyVerticalBarChart;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(presenter = {HomePriceCenterPresenter.class, SubscribeBreedsPresenter.class})
public class HomePriceCenterActivity extends BaseMvpActivity implements IHomePriceCenterView, ISubscribeBreedsView {
    //已订阅ID
    private static final String SUBSCRIBED_ID = "-1";
    //柱状图三类数据
    List<BarEntry> downEntries;
    // The three lists are rebuilt by fillBarEntries on every market summary: down holds x 0-4,
    // flat holds the single x 5 entry and up holds x 6-10, so all three share one x range.
    List<BarEntry> flatEntries;
    List<BarEntry> upEntries;
    @PresenterVariable
    private HomePriceCenterPresenter homePricePresenter;
    @PresenterVariable
    private SubscribeBreedsPresenter subscribeBreedsPresenter;
    private static final int DEFAULT_INDEX = 0;

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.ver_barchart)
    MyVerticalBarChart verBarchart;
    @BindView(R.id.tv_chart_date)
    FontTextView tvChartDate;
    @BindView(R.id.tl_indicator_type)
    TabLayout tlIndicatorType;
    @BindView(R.id.view_pager)
    ViewPager vp;
    @BindView(R.id.ib_calendar)
    ImageView ibCalendar;
    @BindView(R.id.tv_calendar)
    TextView tvCalendar;
    private CalendarDialogFragment calendarDialog;
    // An empty string means no date is chosen; it is handed to the calendar as the preselected day
    // and set back to empty by onConfirm.
    private String selectedDate = "";

    private List<HomePriceTopChannelModel> summarizeChannels;//总栏目

    // Both lists start null, and null means that response has not arrived yet; the two list
    // callbacks test this to decide whether setupTabs can run.
    private List<HomePriceTopChannelModel> subscribedChannels;//已订阅的栏目

    @Override
    protected int getContentView() {
        return R.layout.activity_home_price_center;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("价格中心");
        loadData();
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns the srl_content layout as the area the base activity uses for its loading view.
        return findViewById(R.id.srl_content);
    }

    private void loadData() {
        requestData(0);
    }

    @Override
    public void requestData(int requestType) {
        // Only request type 0 loads anything: the channel list, the market summary and the
        // subscribed list are requested together, and their results may come back in any order.
        if (requestType == 0) {
            homePricePresenter.getTopChannelList();
            homePricePresenter.getMarketSummarize();
            subscribeBreedsPresenter.getSubscribeBreedsList();
        }
    }

    @OnClick({R.id.imb_back, R.id.search_ll, R.id.time_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.search_ll:
                readyGo(HomePriceSearchActivity.class);
                break;
            case R.id.time_ll:
                showCalendar();
                break;
            default:
                break;
        }
    }

    /**
     * 显示日历
     */
    private void showCalendar() {

        // A new dialog is created on every tap and receives the current selectedDate under the key
        // selectYearMonthDay, so reopening shows the last chosen day, or none when the string is
        // empty.
        calendarDialog = CalendarDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("selectYearMonthDay", selectedDate);
        calendarDialog.setArguments(bundle);

        //设置日历事件监听
        calendarDialog.setCalendarListener(new CalendarUtil.CalendarListener() {
            @Override
            public void onDateRangeSelected(int mCalendarSelectType, Calendar startDate, Calendar endDate, boolean shouldJump) {
                //选择日期范围
                selectedDate = DateUtils.formatDate(new Date(endDate.getTimeInMillis()));
                // Shows month/day on the first line and the year on the second, and swaps the
                // calendar icon for this text.
                tvCalendar.setText(String.format("%1$s/%2$s\n%3$s", endDate.getMonth(), endDate.getDay(), endDate.getYear()));
                tvCalendar.setVisibility(View.VISIBLE);
                ibCalendar.setVisibility(View.GONE);
                // The same string is stored in UserDataCache through setCategoryName and posted on
                // the default EventBus as an EBPriceCenterTimeChange.
                UserDataCache.getInstance().setCategoryName(selectedDate);
                EventBus.getDefault().post(new EBPriceCenterTimeChange(selectedDate));
            }

            @Override
            public void onConfirm() {
                //清除已选日期
                selectedDate = "";
                // Restores the icon and broadcasts an empty string, so receivers of
                // EBPriceCenterTimeChange get the clear as an empty date.
                tvCalendar.setVisibility(View.GONE);
                ibCalendar.setVisibility(View.VISIBLE);
                UserDataCache.getInstance().setCategoryName(selectedDate);
                EventBus.getDefault().post(new EBPriceCenterTimeChange(selectedDate));
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDayClick(com.haibin.calendarview.CalendarView view, long calendar, MaterialDialog.Builder DayFormat) {
                view.scrollToPre(true);
            }

            @Override
            public void onDayLongClick(com.haibin.calendarview.CalendarView view, long calendar, MaterialDialog.Builder DayFormat) {
                view.scrollToNext(true);

            }

            /**
             * 切换月份或年份
             *
             * @param opt         改变的跨度
             * @param isCheckBoxs true 为改变年, false为改变月份
             */
            @Override
            public void onDayCheck(com.haibin.calendarview.CalendarView view, long calendar, MaterialDialog.Builder DayFormat, int opt, boolean isCheckBoxs) {

                if (isCheckBoxs) {
                    // The month pager has one page per month, so a year step multiplies opt by 12:
                    // opt -1 on page 30 jumps to page 18, and passing false jumps without
                    // animation.
                    view.getMonthViewPager().setCurrentItem(view.getMonthViewPager().getCurrentItem() + (opt * 12), false);
                } else {
                    view.getMonthViewPager().setCurrentItem(view.getMonthViewPager().getCurrentItem() + opt, false);
                }

            }
        });

        calendarDialog.show(getSupportFragmentManager(), "calendar日历");
    }


    @Override
    public void getSummarizeList(List<HomePriceTopChannelModel> datas) {
        // Stores the channel list; tabs are built here only if the subscribed list has already
        // arrived, otherwise getSubscribeBreedsList builds them.
        summarizeChannels = datas;
        if (subscribedChannels != null) {
            setupTabs();
        }
    }

    @Override
    public void getSubscribeBreedsList(List<HomePriceTopChannelModel> datas) {
        // Mirror of getSummarizeList: whichever of the two callbacks runs second triggers
        // setupTabs.
        subscribedChannels = datas;
        if (summarizeChannels != null) {
            setupTabs();
        }
    }

    /**
     * 初始化生成tab数据
     */
    private void setupTabs() {
        List<HomePriceTopChannelModel> models = new ArrayList<>();
        // The extra 已订阅 tab with id SUBSCRIBED_ID is prepended only when at least one subscription
        // exists, so its presence shifts every channel tab one index to the right.
        boolean hasSubscribe = subscribedChannels != null && !subscribedChannels.isEmpty();
        if (hasSubscribe) {
            HomePriceTopChannelModel subscribed = new HomePriceTopChannelModel();
            subscribed.setId(SUBSCRIBED_ID);
            subscribed.setName("已订阅");
            models.add(subscribed);
        }
        if (summarizeChannels != null) {
            models.addAll(summarizeChannels);
        }
        HomePriceViewpagerAdapter adapter = new HomePriceViewpagerAdapter(getSupportFragmentManager(), mContext, models);
        vp.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so nearby channel pages
        // are not recreated while swiping.
        vp.setOffscreenPageLimit(3);
        // setupWithViewPager creates one tab per adapter page, which is why the custom views are
        // attached afterwards by index.
        tlIndicatorType.setupWithViewPager(vp);
        IndicatorDrawable indicatorDrawable = new IndicatorDrawable(ScreenUtils.dpToPx(16.0F), mContext, false);
        tlIndicatorType.setSelectedTabIndicator(indicatorDrawable);
        // Restores the index saved in onStop; a stale index past the end falls back to 0, e.g.
        // saved 4 with only 3 tabs gives 0. The index is positional, so it can point at a
        // different channel if the subscribed tab appeared or vanished.
        int position = KvUtils.getInt(mContext, "SP_TAB_POSITION", 0);
        if (position >= tlIndicatorType.getTabCount()) {
            position = 0;
        }
        vp.setCurrentItem(position);
        // Every tab gets the adapter's custom view, but only the restored position is restyled
        // with typeface 2 and the primary text colour, and only during setup.
        for (int i = 0; i < tlIndicatorType.getTabCount(); i++) {
            TabLayout.Tab tab = tlIndicatorType.getTabAt(i);
            View customView = adapter.getTabView(i);
            if (customView != null && tab != null) {
                tab.setCustomView(customView);
                if (position == i) {
                    TextView tvName = customView.findViewById(R.id.tv_name);
                    tvName.setTypeface(FontManager.getInstance().getTypeface(2));
                    tvName.setIncludeFontPadding(false);
                    tvName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                }
            }
        }
    }

    @Override
    protected void onStop() {
        // Saving in onStop writes the index each time the screen goes to the background, not just
        // when it closes.
        super.onStop();
        //记录tab选择情况
        KvUtils.putInt(HomePriceCenterActivity.this, "SP_TAB_POSITION", tlIndicatorType.getSelectedTabPosition());
    }

    @Override
    public void getMarketSummarize(MarketSumModel datas) {
        // The date label and chart change only for a non-empty market list, so an empty response
        // leaves the previous chart in place; fillBarEntries still needs at least eleven items.
        if (datas != null && !Tools.isEmpty(datas.getMarketList())) {
            // getDatetime() is reformatted as year-month-day for the label above the chart.
            tvChartDate.setText(DateUtils.format(datas.getDatetime(), "yyyy-MM-dd"));
            renderMarketSummary(datas);
        }
    }

    @Override
    public void getExponent(List<HomePriceCenterBean.ReportList> datas) {

    }

    /**
     * 根据数据渲染市场总结
     */
    private void renderMarketSummary(MarketSumModel data) {
        // Bars are set before the axis is configured; both steps act on verBarchart.
        renderBarChart(data.getMarketList());
        compareTrendCounts(data);
    }

    /**
     * 对比涨跌平数量与0的大小
     */
    private void compareTrendCounts(MarketSumModel model) {
        float down = model.getPriceDownNum();
        float flat = model.getPriceFlatNum();
        float up = model.getPriceUpNum();
        int downSign = down > 0.0F ? 1 : down == 0.0F ? 0 : -1;
        int flatSign = flat > 0.0F ? 1 : flat == 0.0F ? 0 : -1;
        int upSign = up > 0.0F ? 1 : up == 0.0F ? 0 : -1;
    }

    /**
     * 根据涨跌数据用图形展现
     */
    private void renderBarChart(List<MarketSumModel.MarketSumBean> dataList) {
        // The data sets are built and attached first, then setupXAxis sets the labels for those
        // same eleven x positions.
        setupBarDataSets(dataList);//根据数据渲染柱
        setupXAxis();
    }

    /**
     * 数据处理，渲染BarChart
     */
    private void setupBarDataSets(List<MarketSumModel.MarketSumBean> dataList) {
        //注意取值是：0-4是跌,5是平,6-10是涨
        fillBarEntries(dataList);
        //跌
        BarDataSet set1 = new BarDataSet(downEntries, "");
        // Each of the three sets gets its own colour, value size, font and formatter; the falling
        // set uses green #48AF92.
        set1.setDrawValues(true);
        set1.setColor(Color.parseColor("#48AF92"));
        set1.setValueTextColor(Color.parseColor("#48AF92"));
        set1.setValueTextSize(10f);
        set1.setValueTypeface(FontManager.getInstance().getTypeface(3));
        //柱上数值取整显示
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Casting truncates toward zero, so a bar value of 3.9 is labelled 3.
                return "" + (int) value;
            }
        });
        //平
        BarDataSet set2 = new BarDataSet(flatEntries, "");
        set2.setDrawValues(true);
        set2.setColor(Color.parseColor("#999999"));
        set2.setValueTextColor(Color.parseColor("#999999"));
        set2.setValueTextSize(10f);
        set2.setValueTypeface(FontManager.getInstance().getTypeface(3));
        //柱上数值取整显示
        set2.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        //涨
        BarDataSet set3 = new BarDataSet(upEntries, "");
        set3.setDrawValues(true);
        set3.setColor(Color.parseColor("#D23023"));
        set3.setValueTextColor(Color.parseColor("#D23023"));
        set3.setValueTextSize(10f);
        set3.setValueTypeface(FontManager.getInstance().getTypeface(3));
        //柱上数值取整显示
        set3.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);
        dataSets.add(set3);
        // The sets share x positions 0-10, so with a bar width of 0.7 each slot leaves 0.3 units
        // of gap between neighbouring bars.
        BarData data = new BarData(dataSets);
        data.setBarWidth(0.7f);
        // Highlighting, double-tap zoom, the description and the legend are all off; the only
        // interaction left is the click handler set below.
        data.setHighlightEnabled(false);
        verBarchart.setDoubleTapToZoomEnabled(false);
        verBarchart.getDescription().setEnabled(false);
        // animateY replays a one-second grow-in every time new data is set.
        verBarchart.animateY(1000);
        verBarchart.getLegend().setEnabled(false);
        verBarchart.setData(data);
        verBarchart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LeaderboardActivity opens only when Tools.isNotFastClick() returns true.
                if (Tools.isNotFastClick()) {
                    readyGo(LeaderboardActivity.class);
                }
            }
        });
    }

    /**
     * 渲染坐标轴
     */
    private void setupXAxis() {
        //XAxis
        verBarchart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        verBarchart.getXAxis().setDrawGridLines(false);
        // Eleven labels, not forced, to match the eleven bar positions 0-10.
        verBarchart.getXAxis().setLabelCount(11, false);
        verBarchart.getXAxis().setDrawAxisLine(false);
        verBarchart.getXAxis().setTextSize(10.0f);
        // Labels mirror around the centre: index 0 is the largest fall bucket, 5 is unchanged and
        // 10 is the largest rise bucket, in the same order fillBarEntries uses.
        final List<String> labels = new ArrayList<>();
        labels.add(">10%");
        labels.add("7-10%");
        labels.add("5-7%");
        labels.add("2-5%");
        labels.add("0-2%");
        labels.add("0");
        labels.add("0-2%");
        labels.add("2-5%");
        labels.add("5-7%");
        labels.add("7-10%");
        labels.add(">10%");
        verBarchart.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Axis values are cast to an index; 10.0 gives the rightmost >10% and any value
                // from 11 up gets an empty label.
                int index = (int) value;
                if (index < labels.size()) return labels.get(index);
                else return "";
            }
        });
        // One unit of extra space after the last bar.
        verBarchart.getXAxis().setSpaceMax(1.0f);
        //Right
        verBarchart.getAxisRight().setEnabled(false);

        //Left
        verBarchart.getAxisLeft().setEnabled(false);
        // The hidden left axis is still pinned to start at 0, so bars grow from the baseline and a
        // zero count draws no bar.
        verBarchart.getAxisLeft().setAxisMinimum(0.0f);
        verBarchart.getAxisLeft().setDrawGridLines(false);
    }

    /**
     * 填充柱数据
     */
    private void fillBarEntries(List<MarketSumModel.MarketSumBean> dataList) {
        downEntries = new ArrayList<>();
        flatEntries = new ArrayList<>();
        upEntries = new ArrayList<>();

        // Expects dataList to hold at least eleven buckets in axis order, and get() on a shorter
        // list throws IndexOutOfBoundsException; each entry's x equals its list index.
        for (int i = 0; i < 5; i++) {
            downEntries.add(new BarEntry(i, dataList.get(i).getValue()));
        }
        flatEntries.add(new BarEntry(5, dataList.get(5).getValue()));
        for (int i = 6; i < 11; i++) {
            upEntries.add(new BarEntry(i, dataList.get(i).getValue()));
        }
    }

    @Override
    public String getPageId() {
        return "101015";
    }

    @Override
    public String getPageName() {
        return "价格中心";
    }

    @Override
    public String getPageType() {
        return "101";
    }
}
