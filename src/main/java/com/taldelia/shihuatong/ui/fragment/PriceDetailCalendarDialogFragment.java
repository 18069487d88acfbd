/*
 * Shows a month calendar dialog that marks each day with a rise/fall number fetched for the
 * visible month, and lets the user pick a day no later than today. initViewsAndEvents reads a
 * start date and a request bean from the arguments, scrolls the calendar there, builds the year
 * and month pick lists, attaches listeners and asks the presenter for the first month. Each later
 * month change updates the shared year and month fields and the header, then requests that month
 * as "yyyy-MM". The presenter answers through getCalendarRiseFall, which turns the date-keyed
 * result into scheme markers. A clicked day that passes onCalendarIntercept is sent to
 * OnDataSelectedListener and the dialog closes.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.calendar.SpinnerAdapter;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpDialogFragment;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.presenter.IPriceDetailCalendarView;
import com.taldelia.shihuatong.presenter.PriceDetailCalendarPresenter;
import com.taldelia.shihuatong.ui.view.CustomLoadingView;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

@CreatePresenter(presenter = PriceDetailCalendarPresenter.class)
public class PriceDetailCalendarDialogFragment extends BaseMvpDialogFragment
        implements CalendarView.OnCalendarInterceptListener,
        CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener,
        CalendarView.OnYearChangeListener, IPriceDetailCalendarView {
    @BindView(R.id.ll_previous_year)
    LinearLayout llPreviousYear;
    @BindView(R.id.ll_previous_month)
    LinearLayout llPreviousMonth;
    @BindView(R.id.tv_year)
    FontTextView tvYear;
    @BindView(R.id.iv_year)
    ImageView ivYear;
    @BindView(R.id.ll_select_year)
    LinearLayout llSelectYear;
    @BindView(R.id.tv_month)
    FontTextView tvMonth;
    @BindView(R.id.iv_month)
    ImageView ivMonth;
    @BindView(R.id.ll_select_month)
    LinearLayout llSelectMonth;
    @BindView(R.id.ll_next_month)
    LinearLayout llNextMonth;
    @BindView(R.id.ll_next_year)
    LinearLayout llNextYear;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.rv_spinner)
    RecyclerView rvSpinner;
    @BindView(R.id.ll_calendar)
    LinearLayout llCalendar;
    @BindView(R.id.loading_view)
    CustomLoadingView loadingView;
    @BindView(R.id.csl_second)
    ConstraintLayout cslSecond;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @PresenterVariable
    private PriceDetailCalendarPresenter presenter;
    /**
     * Year and 1-based month of the page being shown, kept current by onMonthChange (and
     * onYearChange for the year); the pick lists use them to compute page offsets and the next
     * buttons use them as guards.
     */
    private int year;
    private int month;
    private String selectedDate;
    /**
     * Which pick list (year or month) was last opened; the select buttons use these flags to
     * toggle the list and the item handler uses them to choose the list.
     */
    private boolean isYearSpinner;
    private boolean isMonthSpinner;
    private ArrayList<String> years = new ArrayList<>();
    private ArrayList<String> months = new ArrayList<>();
    private SpinnerAdapter spinnerAdapter;
    private Calendar selectedCalendar;
    private Calendar clickedCalendar;
    public OnDataSelectedListener onDataSelectedListener;
    private boolean isClick;
    /**
     * Month sent to the presenter, zero-padded, for example month 3 becomes "-03".
     */
    private String requestDate;
    /**
     * Filled from the arguments; requestData dereferences it, so callers must pass "requestBean".
     */
    private PriceDetailRequestBean requestBean;

    public static PriceDetailCalendarDialogFragment newInstance() {
        return new PriceDetailCalendarDialogFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_price_detail_calendar;
    }

    @Override
    protected void initViewsAndEvents() {
        // Expected keys are "selectYearMonthDay" (a "y-m-d" string) and "requestBean" (a
        // serializable PriceDetailRequestBean).
        if (getArguments() != null) {
            selectedDate = getArguments().getString("selectYearMonthDay");
            requestBean = (PriceDetailRequestBean) getArguments().getSerializable("requestBean");
        }

        // The date must have three numeric parts split by "-", or the parse or the index lookup
        // throws.
        if (!TextUtils.isEmpty(selectedDate)) {
            String[] split = selectedDate.split("-");
            calendarView.scrollToCalendar(
                    Integer.parseInt(split[0]),
                    Integer.parseInt(split[1]),
                    Integer.parseInt(split[2]));
            selectedCalendar = calendarView.getSelectedCalendar();
            year = Integer.parseInt(split[0]);
            month = Integer.parseInt(split[1]);
            tvYear.setText(year + "");
            tvMonth.setText(month + "月");

        } else {
            // With no start date the header shows today's month; Calendar.MONTH is zero-based,
            // hence the +1.
            java.util.Calendar instance = java.util.Calendar.getInstance();
            year = instance.get(java.util.Calendar.YEAR);
            month = instance.get(java.util.Calendar.MONTH) + 1;
            tvYear.setText(year + "");
            tvMonth.setText(month + "月");
        }

        initSpinner();

        // Listeners are attached only after the initial scroll, and the first month is requested
        // explicitly below.
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnCalendarInterceptListener(this);
        calendarView.setOnMonthChangeListener(this);

        requestDate = year + "-" + (month < 10 ? "0" + month : month);
        requestData(0);
    }

    /**
     * Only request number 0 is handled: it fetches the rise/fall values for requestDate, with
     * loadingView handed to the presenter.
     */
    @Override
    public void requestData(int requestNum) {
        if (requestNum == 0) {
            presenter.getCalendarRiseFall(loadingView, requestBean.businessType, requestBean.twoLevelBusinessType, requestBean.businessId,
                    requestBean.indexPriceType, requestDate);
        }
    }

    /**
     * Year jumps move the month pager by 12 pages, since each page is one month and the move is
     * not animated. The next buttons refuse to go past the current month or year. A tap on ll_root
     * closes the dialog, while csl_second handles its own taps and does nothing with them.
     */
    @OnClick({R.id.ll_previous_year, R.id.ll_previous_month, R.id.ll_select_year, R.id.ll_select_month, R.id.ll_next_month, R.id.ll_next_year, R.id.ll_root, R.id.csl_second})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.ll_previous_year:
                hideSpinner();
                calendarView.getMonthViewPager().setCurrentItem(calendarView.getMonthViewPager().getCurrentItem() - 12, false);
                break;
            case R.id.ll_previous_month:
                hideSpinner();
                calendarView.scrollToPre(true);
                break;
            case R.id.ll_select_year:
                if (isYearSpinner) {
                    isYearSpinner = false;
                    hideSpinner();
                } else {
                    isYearSpinner = true;
                    isMonthSpinner = false;
                    showSpinner();
                    spinnerAdapter.setNewData(years);
                }
                break;
            case R.id.ll_select_month:
                if (isMonthSpinner) {
                    isMonthSpinner = false;
                    hideSpinner();
                } else {
                    isMonthSpinner = true;
                    isYearSpinner = false;
                    showSpinner();
                    spinnerAdapter.setNewData(months);
                }
                break;
            case R.id.ll_next_month:
                // Example: if today is month 5 of the current year and month 5 is showing, 6 > 5,
                // so the tap is ignored.
                if (year == calendarView.getCurYear() && (month + 1 > calendarView.getCurMonth())) {
                    return;
                }
                hideSpinner();
                calendarView.scrollToNext(true);
                break;
            case R.id.ll_next_year:
                // Blocks whenever the next year would be after the current year, even if the
                // target month would still be in the past.
                if (year + 1 > calendarView.getCurYear()) {
                    return;
                }
                hideSpinner();
                calendarView.getMonthViewPager().setCurrentItem(calendarView.getMonthViewPager().getCurrentItem() + 12, false);
                break;
            case R.id.ll_root:
                dismiss();
                break;
            case R.id.csl_second:
                break;
        }
    }

    /**
     * Serializes the response with Gson and reads it back as a JSONObject whose keys are date
     * strings and whose values are ints. Each entry becomes a Calendar with that int as scheme
     * text in one fixed colour, keyed by the Calendar's toString. An empty object returns without
     * calling setSchemeDate. Any parse failure is rethrown unchecked.
     */
    @Override
    public void getCalendarRiseFall(Object data) {
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(new Gson().toJson(data));
                if (jsonObject.length() <= 0) {
                    return;
                }

                Map<String, Calendar> map = new HashMap<>();
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Date date = DateUtils.parseDate(key);
                    java.util.Calendar calendar = java.util.Calendar.getInstance();
                    calendar.setTime(date);

                    // These locals shadow the year and month fields, so the fields are not changed
                    // here.
                    int year = calendar.get(java.util.Calendar.YEAR);
                    int month = calendar.get(java.util.Calendar.MONTH) + 1;
                    int day = calendar.get(java.util.Calendar.DATE);

                    map.put(createScheme(year, month, day, -15592942,
                            String.valueOf(jsonObject.getInt(key))).toString(),
                            createScheme(year, month, day, -15592942,
                                    String.valueOf(jsonObject.getInt(key))));
                }
                calendarView.setSchemeDate(map);

            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Builds a day marker by setting both the single scheme and colour and adding the same pair to
     * the day's scheme list.
     */
    private Calendar createScheme(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        calendar.addScheme(color, text);
        return calendar;
    }

    /**
     * Years run from the current year down to 2003, newest first, so position p means current year
     * minus p. Months are "1" to "12", so position p means month p + 1.
     */
    private void initSpinner() {
        isYearSpinner = false;
        isMonthSpinner = false;
        rvSpinner.setLayoutManager(new LinearLayoutManager(mContext));
        for (int i = 0; i <= DateUtils.getYear(new Date()) - 2003; i++) {
            years.add(String.valueOf(DateUtils.getYear(new Date()) - i));
        }

        for (int i = 1; i <= 12; i++) {
            months.add(i + "");
        }
        spinnerAdapter = new SpinnerAdapter();
        spinnerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hideSpinner();
                if (PriceDetailCalendarDialogFragment.this.isYearSpinner) {
                    // The year offset from the one shown is multiplied by 12 pages. Example:
                    // showing the year before the current one and picking position 0 gives +1, so
                    // the pager moves 12 pages forward.
                    int selectYear = DateUtils.getYear(new Date()) - position - year;
                    calendarView.getMonthViewPager().setCurrentItem(calendarView.getMonthViewPager().getCurrentItem() + selectYear * 12, false);
                } else {
                    // The month offset is applied directly as pages. Example: showing month 8 and
                    // picking "3" moves 5 pages back.
                    int selectMonth = Integer.parseInt(months.get(position)) - month;
                    calendarView.getMonthViewPager().setCurrentItem(calendarView.getMonthViewPager().getCurrentItem() + selectMonth, false);
                }
            }
        });
        rvSpinner.setAdapter(spinnerAdapter);
    }

    /**
     * The pick list takes the calendar's place, and the arrow of the open list points up.
     */
    private void showSpinner() {
        calendarView.setVisibility(View.GONE);
        rvSpinner.setVisibility(View.VISIBLE);
        if (isYearSpinner) {
            ivYear.setImageResource(R.drawable.icon_arrow_up);
            ivMonth.setImageResource(R.drawable.icon_arrow_down);
        } else {
            ivMonth.setImageResource(R.drawable.icon_arrow_up);
            ivYear.setImageResource(R.drawable.icon_arrow_down);
        }
    }

    /**
     * Restores the calendar and points both arrows down, but leaves the spinner flags as they are.
     */
    private void hideSpinner() {
        calendarView.setVisibility(View.VISIBLE);
        rvSpinner.setVisibility(View.GONE);
        ivYear.setImageResource(R.drawable.icon_arrow_down);
        ivMonth.setImageResource(R.drawable.icon_arrow_down);
    }

    /**
     * An IllegalStateException from showing is caught and printed instead of being thrown to the
     * caller.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception from dismissing is caught and printed, so dismiss never throws.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Updates only the year; the month field waits for onMonthChange.
     */
    @Override
    public void onYearChange(int year) {
        this.year = year;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
        this.clickedCalendar = calendar;
    }

    /**
     * The header follows every selection, including programmatic ones. Only a user click on a day
     * that onCalendarIntercept allows is reported, and then the dialog closes.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        tvYear.setText(calendar.getYear() + "");
        tvMonth.setText(calendar.getMonth() + "月");

        selectedCalendar = calendar;
        this.isClick = isClick;
        if (isClick) {
            if (!onCalendarIntercept(calendar)) {
                if (onDataSelectedListener != null) {
                    onDataSelectedListener.onDataSelected(calendar.getYear(), calendar.getMonth(), calendar.getDay());
                }
                dismiss();
            }
        }
    }

    /**
     * Compares the day's toString with today's date with dashes removed, each read as an integer.
     * A positive difference means a later day, which is blocked. A null day is allowed.
     */
    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        if (calendar == null) {
            return false;
        }

        //判断该日期选择是否合法
        int diff = Integer.valueOf(calendar.toString()) - Integer.valueOf(DateUtils.getCurrentDate().replace("-", ""));
        return diff > 0;
    }

    /**
     * Taps on blocked days are ignored.
     */
    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    /**
     * Keeps the header and the shared fields in step with the page, then fetches that month's
     * values.
     */
    @Override
    public void onMonthChange(int year, int month) {
        tvYear.setText(year + "");
        tvMonth.setText(month + "月");
        this.year = year;
        this.month = month;

        requestDate = year + "-" + (month < 10 ? "0" + month : month);
        requestData(0);
    }

    /**
     * Only one listener is kept; setting another replaces it.
     */
    public void setOnDataSelectedListener(OnDataSelectedListener listener) {
        onDataSelectedListener = listener;
    }

    public interface OnDataSelectedListener {
        /**
         * 当日历选择结束后回调
         *
         * @param year  选择年份
         * @param month 选择月份
         * @param day   选择日
         */
        void onDataSelected(int year, int month, int day);
    }
}
