/*
 * Shows a month calendar in a dialog and marks each day with the number of data entries the
 * presenter reports for it. The month shown first comes from the "selectYearMonthDay" argument or
 * from today. yearMonth holds the month being shown as year-hyphen-two-digit-month, and it is
 * rebuilt and fetched again on every month change. Clicking a day sends it to the listener as
 * year-month-day with zero padding, then closes the dialog.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpDialogFragment;
import com.taldelia.shihuatong.model.CalendarNumModel;
import com.taldelia.shihuatong.presenter.DataIndexCalendarPresenter;
import com.taldelia.shihuatong.presenter.IDataIndexCalendarView;
import com.taldelia.shihuatong.ui.view.CustomLoadingView;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 日历Fragment
 */
@CreatePresenter(presenter = DataIndexCalendarPresenter.class)
public class DataIndexCalendarDialogFragment extends BaseMvpDialogFragment
        implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, IDataIndexCalendarView {
    @PresenterVariable
    private DataIndexCalendarPresenter presenter;
    /**
     * The only load type requestData handles.
     */
    private static final int LOAD_CODE = 0;

    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_date)
    FontTextView tvDate;
    @BindView(R.id.iv_previous)
    ImageView ivPrevious;
    @BindView(R.id.loading_view)
    CustomLoadingView customLoadingView;

    /**
     * year and month are only set in initViewsAndEvents. Later month changes update yearMonth
     * directly.
     */
    private int year;
    private int month;
    private String yearMonth;
    private String selectedDate; //选择的日期
    public OnDataSelectedListener listener;


    public static DataIndexCalendarDialogFragment newInstance() {
        DataIndexCalendarDialogFragment calendarDialogFragment = new DataIndexCalendarDialogFragment();
        return calendarDialogFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_data_index_calendar;
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected void initViewsAndEvents() {
        // The argument is optional. Without it, or when it is empty, the calendar opens on today.
        if (getArguments() != null)
            selectedDate = getArguments().getString("selectYearMonthDay");
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        if (!TextUtils.isEmpty(selectedDate)) {
            // Expects at least three hyphen-separated integer parts, year then month then day.
            // Anything else throws while the dialog is being built.
            String[] split = selectedDate.split("-");
            year = Integer.parseInt(split[0]);
            month = Integer.parseInt(split[1]);
            int date = Integer.parseInt(split[2]);
            calendarView.scrollToCalendar(year, month, date);
            tvDate.setText(year + "年" + month + "月");
        } else {//初始，设置今天的时间
            Calendar today = Calendar.getInstance();
            this.year = today.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, so 1 is added to get the month number the calendar
            // view and header use.
            this.month = today.get(Calendar.MONTH) + 1;
            calendarView.scrollToCurrent();
            tvDate.setText(year + "年" + month + "月");
        }
        //加载当前年月的数据
        yearMonth = year + "-" + (month < 10 ? ("0" + month) : month);
        requestData(LOAD_CODE);
    }

    @Override
    public void requestData(int loadType) {
        switch (loadType) {
            case LOAD_CODE:
                // The loading view is passed to the presenter, which is why getLoadingTargetView
                // returns null.
                presenter.getCalendarNum(customLoadingView, yearMonth);
                break;
        }
    }

    /**
     * R.id.csl_second is wired here but has no case below, so clicks on it do nothing in this
     * method.
     */
    @OnClick({R.id.ll_root, R.id.iv_next, R.id.iv_previous, R.id.csl_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_root:
                dismiss();
                break;
            case R.id.iv_next:
                // Scrolling fires onMonthChange, which loads the counts for the new month.
                calendarView.scrollToNext(true);
                break;
            case R.id.iv_previous:
                calendarView.scrollToPre(true);
                break;
        }
    }

    @Override
    public void getCalendarNum(CalendarNumModel calendarNumModel) {
        // A null or empty reply returns early and leaves the marks already on the calendar in
        // place.
        if (calendarNumModel == null || Tools.isEmpty(calendarNumModel.getList()))
            return;
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        for (CalendarNumModel.ListBean item : calendarNumModel.getList()) {
            // getDate is a millisecond timestamp, split into year, month and day in the device's
            // default time zone.
            Date dateDetail = new Date(item.getDate());//时间戳转时间
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateDetail);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // The same scheme is built twice, once for its string form as the map key and once as
            // the value. Entries that give the same key replace earlier ones.
            map.put(createScheme(year, month, day, 0xFF121212, item.getDataNum() + "条").
                    toString(), createScheme(year, month, day, 0xFF121212, item.getDataNum() + "条"));
        }
        calendarView.setSchemeDate(map);
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // The header follows every selection, including ones not caused by a click. Only a click
        // reports the date and closes the dialog.
        tvDate.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        if (isClick) {
            if (listener != null) {
                listener.onDateSelected(formatDate(calendar.getYear(), calendar.getMonth(), calendar.getDay()));
            }
            dismiss();
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Rebuilt with the same padding as in initViewsAndEvents, then the new month's counts are
        // requested.
        yearMonth = year + "-" + (month < 10 ? ("0" + month) : month);
        requestData(LOAD_CODE);
    }

    /**
     * Sets the color and text both as the calendar's main scheme and as an added scheme entry.
     */
    private com.haibin.calendarview.Calendar createScheme(int Year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(Year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        calendar.addScheme(color, text);
        return calendar;
    }

    /**
     * Pads both the month and the day to two digits. For example, month 7 and day 3 give "07" and
     * "03".
     */
    private String formatDate(int year, int month, int day) {
        StringBuilder date = new StringBuilder();
        date.append(year).append("-");
        if (month < 10) {
            date.append("0").append(month);
        } else {
            date.append(month);
        }
        date.append("-");
        if (day < 10) {
            date.append("0").append(day);
        } else {
            date.append(day);
        }
        return date.toString();
    }

    /**
     * Without a listener, clicking a day still closes the dialog but reports nothing.
     */
    public void setOnDataSelectedListener(OnDataSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDataSelectedListener {
        void onDateSelected(String date);
    }
}
