/*
 * Shows a drop-down month calendar limited to the date range that the CalendarWeekDelegate
 * supplies, with arrows to page through months, a today button and a confirm button.
 * initPopupContent wires everything once: it sets the range, picks and scrolls to a starting day,
 * and registers this class as the view's year, month, select and intercept listener. Month changes
 * keep the title and arrow images in step. Year and out-of-range callbacks store state that
 * onCalendarSelect later hands to the CalendarUtil listener. Confirm reports the selected day as a
 * zero-padded yyyy-MM-dd string, together with whether it is today, and then closes the popup.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.taldelia.baselib.ui.calendar.CalendarUtil;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.CalendarWeekDelegate;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarPopup extends PartShadowPopupView implements CalendarView.OnCalendarInterceptListener,
        CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener {

    private ImageView previousPageImage;
    private ImageView nextPageImage;
    private LinearLayout previousPageLayout;
    private LinearLayout nextPageLayout;
    private CalendarView calendarView;
    private FontTextView titleText;
    private FontTextView todayText;
    private FontTextView confirmText;

    private Context context;
    private String initialDate;
    private CalendarUtil.CalendarListener calendarListener;
    private OnConfirmSelectedListener confirmListener = null;

    /**
     * 当前显示的年
     */
    private int selectedYear;
    /**
     * 当前显示的月
     */
    private int selectedMonth;
    /**
     * 初始选择的日
     */
    private int selectedDay;
    /**
     * 当前所在年
     */
    private int currentYear;

    /**
     * Last day the view reported through onCalendarOutOfRange; it is passed to the CalendarUtil
     * listener on each accepted selection and stays null until such a report arrives.
     */
    private Calendar lastCalendar;

    /**
     * Supplies the minimum and maximum year, month and day used for the view's range, the arrow
     * states and onCalendarIntercept.
     */
    private CalendarWeekDelegate weekDelegate;

    /**
     * Only stores its arguments, because the views are looked up later in initPopupContent;
     * weekDelegate must be non-null before the popup is shown.
     */
    public CalendarPopup(Context context, String initialDate, CalendarWeekDelegate weekDelegate) {
        super(context);
        this.context = context;
        this.initialDate = initialDate;
        this.weekDelegate = weekDelegate;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        previousPageImage = findViewById(R.id.previous_page);
        nextPageImage = findViewById(R.id.next_page);
        previousPageLayout = findViewById(R.id.ll_previous_page);
        nextPageLayout = findViewById(R.id.ll_next_page);
        calendarView = findViewById(R.id.calendarView);
        titleText = findViewById(R.id.tv_title);
        todayText = findViewById(R.id.tv_to_today);
        confirmText = findViewById(R.id.tv_confirm);

        //设置范围
        calendarView.setRange(weekDelegate.getMinYear(), weekDelegate.getMinYearMonth(), weekDelegate.getMinYearDay(),
                weekDelegate.getMaxYear(), weekDelegate.getMaxYearMonth(), weekDelegate.getMaxYearDay());

        // initialDate is expected as year, month and day separated by '-', e.g. "2024-3-5" or
        // "2024-03-05". Fewer than three parts, or parts that are not numbers, make the parsing
        // below throw.
        if (!TextUtils.isEmpty(initialDate)) {
            String[] date=initialDate.split("-");
            int year=Integer.parseInt(date[0]);
            int month=Integer.parseInt(date[1]);
            int day=Integer.parseInt(date[2]);

            java.util.Calendar calendar = java.util.Calendar.getInstance();
            // java.util.Calendar months are zero-based, hence the -1. All three set calls reuse
            // one instance that keeps the same time of day, so the millisecond comparison works
            // per day: with a range of 2024-01-01..2024-06-30 and an initial date of 2024-07-02,
            // initialTime exceeds maxTime and today is used instead.
            calendar.set(weekDelegate.getMinYear(), weekDelegate.getMinYearMonth()-1, weekDelegate.getMinYearDay());
            long minTime = calendar.getTimeInMillis();
            calendar.set(weekDelegate.getMaxYear(), weekDelegate.getMaxYearMonth()-1, weekDelegate.getMaxYearDay());
            long maxTime = calendar.getTimeInMillis();
            calendar.set(year, month-1, day);
            long initialTime = calendar.getTimeInMillis();
            // 初始选择的日期在可选范围内，则设置为传来的初始选择的日期；否则使用当前日期
            if (initialTime < minTime || initialTime > maxTime) {
                calendar.setTime(new Date());
                selectedYear = calendar.get(java.util.Calendar.YEAR);
                selectedMonth = calendar.get(java.util.Calendar.MONTH) + 1;
                selectedDay = calendar.get(java.util.Calendar.DATE);
            } else {
                selectedYear = year;
                selectedMonth = month;
                selectedDay = day;
            }
            // The view is scrolled only in this branch; when initialDate is empty, just the fields
            // below take today's values.
            calendarView.scrollToCalendar(selectedYear, selectedMonth, selectedDay);

        } else {
            // 获得当前年月日
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            //设置起始的时间
            selectedYear = calendar.get(java.util.Calendar.YEAR);
            selectedMonth = calendar.get(java.util.Calendar.MONTH) + 1;
            selectedDay = calendar.get(java.util.Calendar.DATE);
        }


        // The title reads year 年 month 月, e.g. "2024年3月", with the month not padded.
        titleText.setText(selectedYear + "年" + selectedMonth + "月");
        //单点点击日历
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnCalendarInterceptListener(this);
        calendarView.setOnMonthChangeListener(this);


        // The arrow images are only switched to the disabled look here; later month changes reset
        // them in onMonthChange(int, int).
        if (selectedYear == weekDelegate.getMaxYear() && selectedMonth == weekDelegate.getMaxYearMonth()) {
            nextPageImage.setImageResource(R.drawable.calendar_right_dis);
        }
        if (selectedYear == weekDelegate.getMinYear() && selectedMonth == weekDelegate.getMinYearMonth()) {
            previousPageImage.setImageResource(R.drawable.calendar_left_dis);
        }


        previousPageLayout.setOnClickListener(new View.OnClickListener() {//单击到上一页
            @Override
            public void onClick(View v) {
                // Pages with animation; the resulting month change arrives in onMonthChange, which
                // updates the title and the arrows.
                calendarView.scrollToPre(true);
            }
        });

        nextPageLayout.setOnClickListener(new View.OnClickListener() {//单击到下一页
            @Override
            public void onClick(View v) {
                calendarView.scrollToNext(true);
            }
        });

        //回到今日
        todayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Formats today and splits it back into numbers, so scrollToCalendar gets the
                // year, the 1-based month and the day.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String dateStr = simpleDateFormat.format(new Date());
                String[] date=dateStr.split("-");
                int year=Integer.parseInt(date[0]);
                int month=Integer.parseInt(date[1]);
                int day=Integer.parseInt(date[2]);
                calendarView.scrollToCalendar(year, month, day);

            }
        });

        //确定
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //确定 当确定的时候判断当前选择的日期，如果和今日日期相同返回true,否则返回false
                Calendar selectedCalendar = calendarView.getSelectedCalendar();
                // formatDate pads month and day the same way as the yyyy-MM-dd pattern below, so
                // 2024-3-5 becomes "2024-03-05" and the equality test against today's string can
                // match.
                String selectedDate = formatDate(selectedCalendar.getYear(), selectedCalendar.getMonth(), selectedCalendar.getDay());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String dateStr = simpleDateFormat.format(new Date());
                // Without a listener the choice is discarded, but the popup still closes.
                if (confirmListener != null) {
                    confirmListener.onConfirmSelected(selectedDate, selectedDate.equals(dateStr));
                }
                //关闭
                dismiss();
            }
        });
    }

    /**
     * Pads month and day to two digits and leaves the year as it is: (2024, 3, 15) gives
     * "2024-03-15".
     */
    private String formatDate(int year, int month, int day) {
        return year + "-" + (month < 10 ? ("0" + month) : month) + "-" + (day < 10 ? ("0" + day) : day);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_calendar;
    }


    /**
     * 设置对话框点击监听器(带日期返回)
     */
    public interface OnConfirmSelectedListener {
        /**
         * @param currentSelectDate 选择的日期
         * @param isCurrentSelect   是否是当前日期
         */
        void onConfirmSelected(String currentSelectDate, boolean isCurrentSelect);
    }

    /**
     * Catches any exception thrown while closing and only prints its stack trace, so callers such
     * as the confirm button never see a failure.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在日历上有选择时触发的监听器
     */
    public void setCalendarListener(CalendarUtil.CalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }


    /**
     * Remembers the year the view reports so that onCalendarSelect can pass it on; it stays 0
     * until the view reports a year change.
     */
    @Override
    public void onYearChange(int year) {
        currentYear = year;
    }

    /**
     * The view calls this for days outside the set range; only the latest one is kept.
     */
    @Override
    public void onCalendarOutOfRange(Calendar date) {
        lastCalendar = date;
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // A day inside the delegate range is passed on with the last year and out-of-range day
        // the view reported.
        if (calendarListener != null && !onCalendarIntercept(calendar)) {
            calendarListener.onDateRangeSelected(currentYear, lastCalendar, calendar, isClick);
        }
    }

    /**
     * Taps on intercepted days are ignored.
     */
    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }


    /**
     * 设置对话框点击监听器(带日期返回)
     */
    public void setOnConfirmSelectedListener(OnConfirmSelectedListener listener) {
        this.confirmListener = listener;
    }


    /**
     * Converts dp to pixels using the screen density and adds 0.5 to round to the nearest pixel:
     * 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public int dpToPx(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * Blocks days outside the delegate's bounds by comparing numbers of the form yyyyMMdd. Each
     * bound goes through formatDate with the dashes stripped, so 2024-06-30 becomes 20240630, and
     * the day's toString value is parsed as an integer, which relies on it giving the same digits.
     * Both bounds are inclusive, and null is never intercepted.
     */
    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        if(calendar==null)return false;
        return Integer.valueOf(calendar.toString()) > Integer.valueOf(formatDate(weekDelegate.getMaxYear(), weekDelegate.getMaxYearMonth(), weekDelegate.getMaxYearDay()).replace("-", ""))
                || Integer.valueOf(calendar.toString()) < Integer.valueOf(formatDate(weekDelegate.getMinYear(), weekDelegate.getMinYearMonth(), weekDelegate.getMinYearDay()).replace("-", ""));
    }

    /**
     * Tracks the visible month. Each arrow is shown disabled only when the month equals the
     * delegate's last or first month, and it is restored otherwise.
     */
    @Override
    public void onMonthChange(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
        titleText.setText(selectedYear + "年" + selectedMonth + "月");
        if (selectedYear == weekDelegate.getMaxYear() && selectedMonth == weekDelegate.getMaxYearMonth()) {
            nextPageImage.setImageResource(R.drawable.calendar_right_dis);
        } else {
            nextPageImage.setImageResource(R.drawable.calendar_right);
        }
        if (selectedYear == weekDelegate.getMinYear() && selectedMonth == weekDelegate.getMinYearMonth()) {
            previousPageImage.setImageResource(R.drawable.calendar_left_dis);
        } else {
            previousPageImage.setImageResource(R.drawable.calendar_left);
        }
    }

    private Calendar createCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }
}
