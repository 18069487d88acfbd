/*
 * Shows a horizontally paged week strip above a pull-to-refresh list of calendar entries for one
 * selected date. Start-up sets selectedDate to today. It then builds the week window in
 * weekDelegate, sizes the pager from weekCount and asks the presenter for the list, which comes
 * back through getCalendarList and stopRefresh. The date popup, pull-to-refresh and
 * EBUpdateCalendarStatus events all lead back to requestData, and the popup and the event also
 * move or redraw the pager. List scrolling posts EBUpdateTabIcon events only when the scroll
 * offset crosses the screen-height threshold.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.CalendarModel;
import com.taldelia.shihuatong.model.CalendarWeekBean;
import com.taldelia.shihuatong.model.CalendarWeekDelegate;
import com.taldelia.shihuatong.model.EBUpdateCalendarStatus;
import com.taldelia.shihuatong.model.EBUpdateTabIcon;
import com.taldelia.shihuatong.presenter.CalendarPresenter;
import com.taldelia.shihuatong.presenter.ICalendarView;
import com.taldelia.shihuatong.ui.adapter.CalendarAdapter;
import com.taldelia.shihuatong.ui.view.CalendarPopup;
import com.taldelia.shihuatong.ui.view.CalendarWeekView;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ICalendarView for presenter callbacks and OnRefreshListener for the pull-down
 * gesture; the view fields below are filled by CalendarActivity_ViewBinding.
 */
@CreatePresenter(presenter = CalendarPresenter.class)
public class CalendarActivity extends BaseMvpActivity implements ICalendarView, OnRefreshListener {

    @BindView(R.id.imb_back)
    AppCompatImageButton imbBack;
    @BindView(R.id.tv_title)
    FontTextView tvTitle;
    @BindView(R.id.iv_calendar)
    ImageView ivCalendar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Receives every list request from requestData, always with the current selectedDate.
     */
    @PresenterVariable
    private CalendarPresenter presenter;

    //当前选中的日期
    private String selectedDate;

    //Adapter
    private CalendarAdapter calendarAdapter;
    /**
     * Kept so loaded data and scrollToTop can jump back to position 0.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Its page count reads weekCount, so weekCount must be set before the adapter is attached.
     */
    private WeekViewPagerAdapter weekPagerAdapter;
    //Dialog
    private BasePopupView popupView;

    //日历类
    private CalendarWeekDelegate weekDelegate;
    // 周总数
    private int weekCount;
    //Tab图标状态 1表示已滑过阈值 0表示未超过，避免重复发送事件
    private int tabState = 0;
    private static final int default_index = 0;
    //滑动距离阈值
    private int scrollThreshold;
    //一天的毫秒数
    private static final long MILLIS_PER_DAY = 86400000L;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_calendar;
    }

    @Override
    protected View getLoadingTargetView() {
        // Returned to the base class as the view that stands for the loading state, which is the
        // refresh layout wrapping the list.
        return refreshLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("公开数据");
        //滑动距离触发 = 屏幕高度
        scrollThreshold = ScreenUtils.getScreenHeight();

        //日历List刷新
        refreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used; the list has no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        //日历列表
        calendarAdapter = new CalendarAdapter(mContext);
        layoutManager = new LinearLayoutManager(mContext);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(calendarAdapter);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This is the total distance scrolled, not the delta dy, so the comparison tracks
                // absolute position; e.g. on a 1920-pixel-high screen the switch happens once the
                // list has moved past 1920 pixels.
                int scrollY = recyclerView.computeVerticalScrollOffset();//获取竖直方向的滚动距离
                if(scrollY>scrollThreshold){ //超过阈值
                    // tabState makes a post happen only on a crossing: going from 1800 to 2000
                    // posts 1 once, and nothing more is posted until the offset drops back to the
                    // threshold or below (equal counts as below).
                    if(tabState != 1){
                        tabState = 1;
                        //通知切换Tab图标
                        EventBus.getDefault().post(new EBUpdateTabIcon(1));
                    }
                }else {
                    if(tabState != 0) {
                        tabState = 0;
                        //通知恢复Tab图标
                        EventBus.getDefault().post(new EBUpdateTabIcon(0));
                    }
                }
            }
        });

        //日历
        selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // This is the only call to setupWeekPager, so the week window stays centred on the
        // start-up date for the activity's lifetime.
        setupWeekPager(selectedDate);
        // Type 0 is the only request type that requestData acts on.
        requestData(0);
    }

    /**
     * 构建Week界面
     */
    private void setupWeekPager(String date) {
        // Builds a window from 182 days before to 84 days after the date, widens it to whole
        // weeks, counts the weeks and opens the page holding the date. Because 182 and 84 are
        // multiples of 7, both ends share the date's weekday and lie 26 and 12 weeks away. That
        // gives 39 pages, with getWeekNumber minus 1 opening index 26. A parse failure is caught
        // before setAdapter, so the pager then has no adapter.
        try {
            weekDelegate = new CalendarWeekDelegate();
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            Date minDate = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            calendar.setTime(minDate);
            //切换周模式最小的一天
            calendar.add(java.util.Calendar.DAY_OF_YEAR, -182);
            weekDelegate.setMinYear(calendar.get(java.util.Calendar.YEAR));
            // Adds 1 to turn java.util.Calendar's 0-based month into the 1-based month the
            // delegate stores.
            weekDelegate.setMinYearMonth(calendar.get(java.util.Calendar.MONTH) + 1);
            weekDelegate.setMinYearDay(calendar.get(java.util.Calendar.DAY_OF_MONTH));
            // maxDate is the same Date as minDate; the calendar is reset to it so the +84 days
            // count from the given date, not from the shifted minimum.
            Date maxDate = minDate;
            calendar.setTime(maxDate);
            //切换周模式最大的一天
            calendar.add(java.util.Calendar.DAY_OF_YEAR, 84);
            weekDelegate.setMaxYear(calendar.get(java.util.Calendar.YEAR));
            weekDelegate.setMaxYearMonth(calendar.get(java.util.Calendar.MONTH) + 1);
            weekDelegate.setMaxYearDay(calendar.get(java.util.Calendar.DAY_OF_MONTH));
            // 1 means Sunday-first; the week helpers below also accept 2 for Monday-first and
            // treat any other value as Saturday-first.
            weekDelegate.setWeekStart(1); //设置日历以周日开始
            // The current day stays the given date; getWeekNumber later finds its page from it.
            weekDelegate.updateCurrentDay(minDate);

            Calendar maxcal = new Calendar();
            maxcal.setYear(weekDelegate.getMaxYear());
            maxcal.setMonth(weekDelegate.getMaxYearMonth());
            maxcal.setDay(weekDelegate.getMaxYearDay());
            // 将最大日期扩展到所在周的最后一天
            List<Calendar> days = getWeekDays(maxcal, weekDelegate);
            if (!Tools.isEmpty(days)) {
                weekDelegate.setMaxYear(days.get(6).getYear());
                weekDelegate.setMaxYearMonth(days.get(6).getMonth());
                weekDelegate.setMaxYearDay(days.get(6).getDay());
            }

            Calendar minCal = new Calendar();
            minCal.setYear(weekDelegate.getMinYear());
            minCal.setMonth(weekDelegate.getMinYearMonth());
            minCal.setDay(weekDelegate.getMinYearDay());
            // 将最小日期调整到所在周的第一天
            List<Calendar> days2 = getWeekDays(minCal, weekDelegate);
            if (!Tools.isEmpty(days2)) {
                weekDelegate.setMinYear(days2.get(0).getYear());
                weekDelegate.setMinYearMonth(days2.get(0).getMonth());
                weekDelegate.setMinYearDay(days2.get(0).getDay());
            }

            //1.计算周数
            weekCount = countWeeks(
                    weekDelegate.getMinYear(),
                    weekDelegate.getMinYearMonth(),
                    weekDelegate.getMinYearDay(),
                    weekDelegate.getMaxYear(),
                    weekDelegate.getMaxYearMonth(),
                    weekDelegate.getMaxYearDay(),
                    weekDelegate.getWeekStart()
            );

            //2.获取当前数据的位置
            int current = getWeekNumber(weekDelegate.getCurrentDay(),
                    weekDelegate.getMinYear(),
                    weekDelegate.getMinYearMonth(),
                    weekDelegate.getMinYearDay(),
                    weekDelegate.getWeekStart()) - 1;

            // Keeps up to three pages on each side of the visible one alive instead of recreating
            // them while swiping.
            viewPager.setOffscreenPageLimit(3);
            weekPagerAdapter = new WeekViewPagerAdapter();
            //3.设置适配器
            viewPager.setAdapter(weekPagerAdapter);
            //4.设置当前位置
            viewPager.setCurrentItem(current);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.imb_back, R.id.iv_calendar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.iv_calendar:
                //弹出日历
                if(popupView==null || !popupView.isShow()){
                    showCalendarPopup();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EBUpdateCalendarStatus status) {
        // getItemPosition returns POSITION_NONE, so this redraws every live week page before the
        // list is reloaded.
        weekPagerAdapter.notifyDataSetChanged();
        requestData(0);
    }

    @Override
    public void onStart() {
        // The check stops a second register when onStart runs again after the activity comes back
        // to the foreground, which EventBus would reject; registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void requestData(int mType) {
        // Any other type is ignored; the list always follows selectedDate.
        if(mType == 0){
            presenter.getCalendarList(selectedDate);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout1) {
        // Resets tabState and posts 0 regardless of its prior value, so the tab icon is restored
        // even if the scroll listener never saw the list drop below the threshold.
        tabState = 0;
        EventBus.getDefault().post(new EBUpdateTabIcon(0));
        requestData(0);
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // unbind sets refreshLayout to null, so a presenter callback arriving after that is
        // ignored here.
        if( refreshLayout != null){
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void getCalendarList(List<CalendarModel> info) {
        // When Tools.isEmpty is false the data replaces the list and it jumps to the first row;
        // otherwise the list is cleared and the no-data empty view is shown.
        if(!Tools.isEmpty(info)){
            calendarAdapter.setNewData(info);
            layoutManager.scrollToPosition(0);
        }else {
            calendarAdapter.setNewData(null);
            calendarAdapter.setEmptyView(Tools.getEmptyView(mContext, "暂无数据发布","请换个日期试试"));
        }
    }

    /**
     * Jumps to the first row, then autoRefresh starts a refresh that reaches onRefresh and reloads
     * the list.
     */
    public void scrollToTop() {
        layoutManager.scrollToPosition(0);
        refreshLayout.autoRefresh();
    }

    //日历picker
    private void showCalendarPopup() {
        // The popup gets the current date and the same weekDelegate instance the pager uses.
        final CalendarPopup calendarPopup = new CalendarPopup(mContext, selectedDate,weekDelegate);

        // Anchored to the top bar rl_top; with click-through, touches outside the popup pass on to
        // the page.
        popupView = new XPopup.Builder(mContext)
                .atView(findViewById(R.id.rl_top))
                .enableDrag(true)
                .isClickThrough(true)
                .asCustom(calendarPopup);
        calendarPopup.setOnConfirmSelectedListener(new CalendarPopup.OnConfirmSelectedListener() {
            @Override
            public void onConfirmSelected(String selectedDate,boolean show_btn) {
                //选择后做相应事件
                ivCalendar.setImageResource(show_btn?R.drawable.icon_calendar_normal:R.drawable.icon_calendar_selected);
                // The activity's selectedDate is replaced before parsing, so requestData below
                // uses the new date even when parsing fails.
                CalendarActivity.this.selectedDate = selectedDate;
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    java.util.Calendar calendar = java.util.Calendar.getInstance();
                    Date minDate = dateFormat.parse(CalendarActivity.this.selectedDate);
                    calendar.setTime(minDate);
                    // Only currentDay moves; the min and max window from setupWeekPager is
                    // unchanged, so the index is still measured from its first week.
                    weekDelegate.updateCurrentDay(minDate);
                    int current = getWeekNumber(weekDelegate.getCurrentDay(),
                            weekDelegate.getMinYear(),
                            weekDelegate.getMinYearMonth(),
                            weekDelegate.getMinYearDay(),
                            weekDelegate.getWeekStart()) - 1;
                    // Negative indices are skipped; notifyDataSetChanged after the move redraws
                    // the pages around the new position.
                    if(current>-1) {
                        viewPager.setCurrentItem(current);
                        weekPagerAdapter.notifyDataSetChanged();
                    }
                }catch (ParseException e) {
                    e.printStackTrace();
                }
                requestData(0);
            }
        });
        popupView.show();
    }

    /**
     * 获取索引日期所在一周的日期列表
     */
    private List<Calendar> getIndexWeekDays() {
        // Uses the delegate's index calendar as the reference day.
        return getWeekDays(weekDelegate.getIndexCalendar(), weekDelegate);
    }

    /**
     * 获取给定日期所在一周的日期列表，一周的第一天位于第一个
     */
    private List<Calendar> getWeekDays(Calendar mRecentDate, CalendarWeekDelegate weekDelegate) {
        // Steps back from the given day by its distance to the week's first day, then builds seven
        // days from there. A Wednesday (DAY_OF_WEEK 4) gives space 3 under weekStart 1, landing on
        // the Sunday before, and 2 under weekStart 2, landing on Monday. A Sunday under weekStart
        // 2 gives 6.
        long millis = mRecentDate.getTimeInMillis();
        java.util.Calendar cal = java.util.Calendar.getInstance();
        // The noon calendar is used only to read the weekday of the given date.
        cal.set(mRecentDate.getYear(), mRecentDate.getMonth() - 1, mRecentDate.getDay(), 12, 0);
        //当前日期距离一周第一天的天数 0-6
        int space = cal.get(java.util.Calendar.DAY_OF_WEEK);
        if (weekDelegate.getWeekStart() == 1) {
            //周日
            space = space - 1;
        } else if (weekDelegate.getWeekStart() == 2) {
            //周一
            if (space == 1) {
                space = 6;
            } else {
                space = space - weekDelegate.getWeekStart();
            }
        } else {
            //周六
            if (space == 7) {
                space = 0;
            }
        }
        // The step back is done in fixed 24-hour units from the given day's milliseconds.
        millis -= space * MILLIS_PER_DAY;
        java.util.Calendar firstDayOfWeek = java.util.Calendar.getInstance();
        firstDayOfWeek.setTimeInMillis(millis);
        Calendar firstDay = new Calendar();
        firstDay.setYear(firstDayOfWeek.get(java.util.Calendar.YEAR));
        firstDay.setMonth(firstDayOfWeek.get(java.util.Calendar.MONTH) + 1);
        firstDay.setDay(firstDayOfWeek.get(java.util.Calendar.DAY_OF_MONTH));
        return buildWeekDays(firstDay, weekDelegate, weekDelegate.getWeekStart());
    }

    /**
     * Starts from noon of firstDay and adds 24-hour steps, so a one-hour daylight-saving shift
     * moves the time to 11:00 or 13:00 but never onto another date. Each of the seven entries is a
     * new Calendar marked as current month. Entries 1 to 6 get their weekday index from
     * getWeekdayIndex.
     */
    private List<Calendar> buildWeekDays(Calendar firstDay, CalendarWeekDelegate weekDelegate, int weekStart) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(firstDay.getYear(), firstDay.getMonth() - 1, firstDay.getDay(), 12, 0);
        long millis = c.getTimeInMillis();
        List<Calendar> days = new ArrayList<>();
        c.setTimeInMillis(millis);

        Calendar first = new Calendar();
        first.setYear(firstDay.getYear());
        first.setMonth(firstDay.getMonth());
        first.setDay(firstDay.getDay());
        firstDay.setWeek(getWeekdayIndex(firstDay));
        first.setCurrentMonth(true);
        days.add(first);
        //依次添加之后的六天
        for (int j = 1; j <= 6; j++) {
            c.setTimeInMillis(millis + MILLIS_PER_DAY * j);
            Calendar calendar = new Calendar();
            calendar.setYear(c.get(java.util.Calendar.YEAR));
            calendar.setMonth(c.get(java.util.Calendar.MONTH) + 1);
            calendar.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
            int week = getWeekdayIndex(calendar);
            calendar.setWeek(week);
            calendar.setCurrentMonth(true);
            days.add(calendar);
        }
        return days;
    }


    /**
     * Pads the span to whole weeks and divides by 7: days before the start within its week, plus
     * days after the end within its week, plus the inclusive day count. With setupWeekPager's
     * window the ends are aligned, so both pads are 0. The gap is 266 days plus today's offset and
     * remainder, which sum to 6, giving 273 / 7 = 39.
     */
    private int countWeeks(int startYear, int startMonth, int startDay, int endTempYear, int endTempMonth, int endTempDay, int weekStart) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.set(startYear, startMonth - 1, startDay);
        long startMillis = cal.getTimeInMillis();
        int startEmpty = getWeekdayOffset(startYear, startMonth, startDay, weekStart);
        cal.set(endTempYear, endTempMonth - 1, endTempDay);
        long endMillis = cal.getTimeInMillis();
        int endEmpty = getWeekdayRemainder(endTempYear, endTempMonth, endTempDay, weekStart);
        // Dividing the millisecond gap by MILLIS_PER_DAY gives whole days, and the +1 makes the
        // count include both ends.
        int total = startEmpty + endEmpty + (int) ((endMillis - startMillis) / MILLIS_PER_DAY) + 1;
        return total / 7;
    }

    /**
     * 计算指定日期距离所在周第一天的天数
     */
    private int getWeekdayOffset(int year, int month, int day, int weekStart) {
        // Turns DAY_OF_WEEK (Sunday 1 to Saturday 7) into 0 to 6 days since the week's first day.
        // weekStart 1 subtracts 1. weekStart 2 maps Sunday to 6 and otherwise subtracts 2. The
        // Saturday-first branch maps Saturday to 0 and keeps Sunday to Friday as 1 to 6.
        java.util.Calendar cal2 = java.util.Calendar.getInstance();
        cal2.set(year, month - 1, day, 12, 0);
        int empty = cal2.get(java.util.Calendar.DAY_OF_WEEK);
        if (weekStart == 1) {
            //周日开始
            empty = empty - 1;
        } else if (weekStart == 2) {
            //周一开始
            if (empty == 1) {   //表示周日
                empty = 6;
            } else {
                empty = empty - weekStart;
            }
        } else {
            //周六开始
            if (empty == 7) {
                empty = 0;
            }
        }
        return empty;
    }

    /**
     * 计算指定日期距离所在周最后一天的天数
     */
    private int getWeekdayRemainder(int year, int month, int day, int weekStart) {
        // Mirror of getWeekdayOffset, counting 0 to 6 days left until the week's last day. A
        // Wednesday gives 3 under weekStart 1 (to Saturday), 4 under weekStart 2 (to Sunday) and 2
        // in the Saturday-first branch (to Friday).
        java.util.Calendar cal2 = java.util.Calendar.getInstance();
        cal2.set(year, month - 1, day, 12, 0);
        int empty = cal2.get(java.util.Calendar.DAY_OF_WEEK);
        if (weekStart == 1) {   //一周从周日开始
            empty = 7 - empty;
        } else if (weekStart == 2) {    //一周从周一开始
            if (empty == 1) {
                empty = 0;
            } else {
                empty = 7 - empty + 1;
            }
        } else {
            if (empty == 7) {
                empty = 6;
            } else {
                empty = 7 - empty - 1;
            }
        }
        return empty;
    }

    /**
     * 根据 week 返回这个星期的首日 （周日，周1，周6）
     *
     * @param year targetYear
     * @param month targetMonth
     * @param day targetDay
     * @param week targetWeek
     */
    private Calendar getWeekStartCalendar(int year, int month, int day, int week, int weekStart) {
        // Moves week - 1 whole weeks forward from the given date, then back by that day's offset,
        // landing on the first day of the target week. For the pager's aligned minimum, week 1
        // returns the minimum itself and week 4 returns the day 21 days later.
        java.util.Calendar cal2 = java.util.Calendar.getInstance();
        cal2.set(year, month - 1, day, 12, 0);
        long firstMillis = cal2.getTimeInMillis() +
                         (week - 1) * 7 * MILLIS_PER_DAY;

        cal2.setTimeInMillis(firstMillis);
         firstMillis = firstMillis - MILLIS_PER_DAY * (
                 getWeekdayOffset(cal2.get(java.util.Calendar.YEAR), cal2.get(java.util.Calendar.MONTH) + 1, cal2.get(java.util.Calendar.DAY_OF_MONTH), weekStart));
        cal2.setTimeInMillis(firstMillis);
        Calendar calendar = new Calendar();
        calendar.setYear(cal2.get(java.util.Calendar.YEAR));
        calendar.setMonth(cal2.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(cal2.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }

    /**
     * 获取一个时间所在的周与起始时间周的差距
     * y,m,d起始时间
     *
     * @param targetDay 目标日期
     */
    private int getWeekNumber(Calendar targetDay, int y, int m, int d, int weekStart) {
        // Returns a 1-based week count: the start's own offset plus the day gap, divided by 7,
        // plus 1. In setupWeekPager's window the start is aligned and today lies 182 + s days
        // later, with s from 0 to 6. That gives 26 + 1 = 27, and callers subtract 1 to get pager
        // index 26.
        java.util.Calendar cal2 = java.util.Calendar.getInstance();
        cal2.set(y, m - 1, d);
        long startMillis = cal2.getTimeInMillis();
        int startEmpty = getWeekdayOffset(y, m, d, weekStart);
        int targetOffset = getWeekdayOffset(targetDay.getYear(), targetDay.getMonth(), targetDay.getDay(), weekStart);
        // A target on the first day of its week is counted one day later; with an aligned start
        // the gap becomes 7k + 1, which has the same quotient as 7k.
        cal2.set(targetDay.getYear(), targetDay.getMonth() - 1, targetOffset == 0 ? targetDay.getDay() + 1 : targetDay.getDay());
        long endMillis = cal2.getTimeInMillis();
        return (startEmpty + (int) ((endMillis - startMillis) / MILLIS_PER_DAY)) / 7 + 1;
    }

    /**
     * 获取天的index
     * 2016 1 3  --> 0
     * 2016 1 4  --> 1
     * 2016 1 5  --> 2
     */
    private int getWeekdayIndex(Calendar calendar) {
        // The result feeds weekTitles in the pager, where index 0 is 日.
        java.util.Calendar firstDay = java.util.Calendar.getInstance();
        firstDay.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        return firstDay.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }


    /**
     * Creates one CalendarWeekView per week of the window on demand; each page's days are worked
     * out from weekDelegate's minimum and the position, not stored.
     */
    private class WeekViewPagerAdapter extends PagerAdapter {
        // 根据星期几显示对应的结果
        String[] weekTitles= new String[]{"日","一","二","三","四","五","六"};

        public WeekViewPagerAdapter() {
        }

        /**
         * weekCount is read on each call, so changes to it only show after notifyDataSetChanged.
         */
        public int getCount() {
            return weekCount;
        }

        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so comparing them is
            // enough.
            return view.equals(object);
        }

        public Object instantiateItem(ViewGroup container, int position) {
            // Position 0 is the first week of the window, so position + 1 is passed as the 1-based
            // week.
            Calendar firstDayCal = getWeekStartCalendar(
                    weekDelegate.getMinYear(),
                    weekDelegate.getMinYearMonth(),
                    weekDelegate.getMinYearDay(),
                    position + 1,
                    weekDelegate.getWeekStart());
            List<Calendar> calendars = buildWeekDays(
                    firstDayCal,
                    weekDelegate,
                    weekDelegate.getWeekStart()); //构建一周七天的日期


            List<CalendarWeekBean> calendarWeekBeanList = new ArrayList<>();
            for (Calendar calendar:calendars) {
                CalendarWeekBean calendarWeekBean = new CalendarWeekBean();
                // getWeek runs from 0 for Sunday to 6 for Saturday, matching the order of
                // weekTitles.
                calendarWeekBean.setTitle(weekTitles[(calendar.getWeek())]);
                calendarWeekBean.setContent(calendar.getDay()+"");
                // Uses the same yyyy-MM-dd form as selectedDate, so a page's dates can be compared
                // with it as strings.
                calendarWeekBean.setDate(formatDate(calendar.getYear(),calendar.getMonth(),calendar.getDay()));
                calendarWeekBeanList.add(calendarWeekBean);
            }
            // The view gets this activity, whose public setSelectedDate and getSelectedDate expose
            // the shared date.
            CalendarWeekView  calendarWeekView = new CalendarWeekView(mContext,CalendarActivity.this);
            calendarWeekView.setDataList(calendarWeekBeanList);
            container.addView(calendarWeekView);
            return calendarWeekView;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added for this position.
            container.removeView((CalendarWeekView) object);
        }

        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every live page, which
            // is how a refresh event or a popup pick redraws the week strip.
            return POSITION_NONE;
        }

    }


    private String formatDate(int year, int month, int day) {
        // Pads month and day to two digits, e.g. (2016, 1, 3) gives "2016-01-03", matching the
        // pattern used to parse selectedDate.
        return year + "-" + (month<10?("0"+month):month) + "-" + (day<10?("0"+day):day);
    }


    /**
     * Replaces the date without reloading; the next requestData uses it.
     */
    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    public String getSelectedDate(){
        return selectedDate;
    }

    /**
     * Page id, name and type are constant strings returned to the base class.
     */
    @Override
    public String getPageId() {
        return "101017006";
    }

    @Override
    public String getPageName() {
        return "国际";
    }

    @Override
    public String getPageType() {
        return "101";
    }
}
