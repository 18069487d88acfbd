/*
 * Shows a calendar dialog for picking a single day, in a portrait or landscape layout chosen by
 * argument, and reports arrow moves, the OK button and day clicks to a
 * CalendarUtil.CalendarListener. onCreate reads the layout and OK-button flags. onCreateView fills
 * the header from the preset or current date and wires the CalendarView callbacks and the buttons.
 * onMonthChange keeps selectedYear and selectedMonth in step with the shown page, and the arrow
 * buttons build their targets from those fields. A day click reports and dismisses, since
 * onCalendarIntercept refuses no day. Marked-day strings are replaced over EventBus between
 * onStart and onDestroyView.
 */
package com.taldelia.baselib.ui.calendar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.taldelia.baselib.R;
import com.taldelia.baselib.log.XDateUtils;
import com.taldelia.baselib.utils.DateUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 日历选择组件（不带区间）
 */
public class CalendarNoRangeDialogFragment extends DialogFragment
        implements CalendarView.OnCalendarInterceptListener,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnYearChangeListener {

    /**
     * Argument keys read in onCreate; when absent, the layout is portrait and the OK button is
     * shown.
     */
    public static final String ARG_IS_LANDSCAPE = "IS_LANDSCAPE";
    public static final String ARG_SHOW_OK = "SHOW_OK";

    private ImageView previousPageImage;
    private LinearLayout previousPageLayout;
    private ImageView nextPageImage;
    private LinearLayout nextPageLayout;
    private CalendarView calendarView;
    private LinearLayout okLayout;
    private TextView yearText;
    private TextView monthText;
    private TextView dayText;
    /**
     * Preset day read back after scrolling; the OK button passes it to onCalendarIntercept.
     */
    private Calendar selectedCalendar;
    private Calendar startCalendar;

    private Context context;
    /**
     * Holds the year from onYearChange and is passed as the first argument of onDateRangeSelected.
     */
    private int selectType;
    /**
     * Year and 1-based month of the shown page; the arrow handlers build their targets from them.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private String selectedDate;
    private boolean allowEmptySelection;
    private boolean hasRangeSelection;
    private boolean enabled = true;
    private ArrayList<String> schemeDates = new ArrayList<>();
    private CalendarUtil.CalendarListener listener;
    private MaterialDialog.Builder loadingBuilder = null;
    private boolean isLandscape = false; // 屏幕方向
    private boolean showOk = true;// 确定按钮

    public static CalendarNoRangeDialogFragment newInstance() {
        return new CalendarNoRangeDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field defaults stay as they are.
        if (getArguments() != null) {
            this.isLandscape = getArguments().getBoolean(ARG_IS_LANDSCAPE, false);
            this.showOk = getArguments().getBoolean(ARG_SHOW_OK, true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflaterNew, ViewGroup containerNew, Bundle savedInstanceStateNew) {
        this.context = inflaterNew.getContext();
        this.loadingBuilder = new MaterialDialog.Builder(this.context).content("正在加载中..").autoDismiss(true).cancelable(false).canceledOnTouchOutside(false).progress(true, 0);
        // Asks for a window without a title before the dialog's content view is set.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (this.getDialog().getWindow() != null)
            this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(
                    this.context, R.color.color_transparent)));

        // The landscape flag from onCreate picks which layout is inflated.
        View view = inflaterNew.inflate(this.isLandscape ? R.layout.dialog_calendar_landscape_no_range
                : R.layout.dialog_calendar_no_range, containerNew, false);
        this.previousPageImage = view.findViewById(R.id.previous_page);
        this.nextPageImage = view.findViewById(R.id.next_page);
        this.previousPageLayout = view.findViewById(R.id.ll_previous_page);
        this.nextPageLayout = view.findViewById(R.id.ll_next_page);
        this.calendarView = view.findViewById(R.id.calendarView);
        this.okLayout = view.findViewById(R.id.ok);
        this.yearText = view.findViewById(R.id.tv_year);
        this.monthText = view.findViewById(R.id.tv_month);
        this.dayText = view.findViewById(R.id.tv_day);
        if (showOk) this.okLayout.setVisibility(View.VISIBLE);
        else this.okLayout.setVisibility(View.GONE);

        // Arguments must be set here. The preset needs three numeric dash-separated parts (year,
        // month, day), or split or parseInt throws.
        this.selectedDate = this.getArguments().getString("selectYearMonthDay");
        if (!TextUtils.isEmpty(this.selectedDate)) {
            String[] date = this.selectedDate.split("-");
            this.calendarView.scrollToCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]));
            this.selectedCalendar = this.calendarView.getSelectedCalendar();
            this.selectedYear = Integer.parseInt(date[0]);
            this.selectedMonth = Integer.parseInt(date[1]);
            this.selectedDay = Integer.parseInt(date[2]);
            // A fixed time is appended so the string has the full date-time form parseDateTime
            // reads; only the day is shown.
            this.dayText.setText(XDateUtils.formatDay(DateUtils.parseDateTime(this.selectedDate + " 12:00:00")));
        } else {
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            this.selectedYear = calendar.get(java.util.Calendar.YEAR);
            this.selectedMonth = calendar.get(java.util.Calendar.MONTH) + 1;
            this.selectedDay = calendar.get(java.util.Calendar.DAY_OF_MONTH);
            this.dayText.setText(XDateUtils.formatDay(calendar.getTime()));
        }
        // The header shows the year, a dash, then the month followed by 月.
        this.yearText.setText(this.selectedYear + "-" + this.selectedMonth + "月");

        this.calendarView.setOnYearChangeListener(this);
        this.calendarView.setOnCalendarSelectListener(this);
        this.calendarView.setOnCalendarInterceptListener(this);
        this.calendarView.setOnMonthChangeListener(this);

        this.previousPageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CalendarNoRangeDialogFragment.this.listener != null) {
                    // Resets the next arrow's image before reporting the previous-page step.
                    nextPageImage.setImageResource(R.drawable.calendar_right);
                    // Target is the first of the previous month at midnight; onDayClick serves as
                    // the previous-page signal.
                    String selectedDate = CalendarNoRangeDialogFragment.this.selectedYear + "-"
                            + (CalendarNoRangeDialogFragment.this.selectedMonth - 1) + "-" + "01" + " " + "00:00:00";
                    CalendarNoRangeDialogFragment.this.listener.onDayClick(CalendarNoRangeDialogFragment.this.calendarView,
                            DateUtils.dateTimeToMillis(selectedDate), null);
                }
            }
        });
        this.nextPageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CalendarNoRangeDialogFragment.this.listener != null) {
                    // Target is the first of the next month; onDayLongClick serves as the
                    // next-page signal. Unlike the range dialog, nothing stops moves past the
                    // current month.
                    String selectedDate = CalendarNoRangeDialogFragment.this.selectedYear + "-"
                            + (CalendarNoRangeDialogFragment.this.selectedMonth + 1) + "-" + "01" + " " + "00:00:00";
                    CalendarNoRangeDialogFragment.this.listener.onDayLongClick(CalendarNoRangeDialogFragment.this.calendarView,
                            DateUtils.dateTimeToMillis(selectedDate), null);
                }
            }
        });

        this.okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onCalendarIntercept returns false here, so confirming depends only on a listener
                // being set; the dialog closes either way.
                if (CalendarNoRangeDialogFragment.this.listener != null
                        && !CalendarNoRangeDialogFragment.this.onCalendarIntercept(CalendarNoRangeDialogFragment.this.selectedCalendar))
                    CalendarNoRangeDialogFragment.this.listener.onConfirm();
                CalendarNoRangeDialogFragment.this.dismiss();
            }
        });

        // A tap on the root dismisses; the empty listener on second_ll consumes taps on the
        // content so they do not reach the root.
        view.findViewById(R.id.root_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarNoRangeDialogFragment.this.dismiss();
            }
        });

        view.findViewById(R.id.second_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Cancelling by back press and by touching outside is always on; no argument changes it.
        this.getDialog().setCancelable(true);
        this.getDialog().setCanceledOnTouchOutside(true);
        return view;
    }

    /**
     * Builds a library Calendar with only year, month and day set.
     */
    private Calendar createCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCalendarListener(CalendarUtil.CalendarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onYearChange(int year) {
        // Stores the year the CalendarView reports into selectType.
        this.selectType = year;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
        this.startCalendar = calendar;
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        if (!isClick) {
            return;
        }
        //回调日历日期
        if (this.listener != null && !this.onCalendarIntercept(calendar))
            this.listener.onDateRangeSelected(this.selectType, this.startCalendar, calendar, isClick);
        this.dismiss();
    }

    /**
     * Rounds to nearest, for example 3dp at density 1.5 gives 5. Needs context from onCreateView.
     */
    public int dpToPx(float dpValue) {
        final float scale = this.context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSchemeDates(EventBusSchemeDateRefresh schemeDateRefresh) {
        if (schemeDateRefresh != null) {
            if (schemeDates.size() > 0)
                schemeDates.clear();
            schemeDates.addAll(schemeDateRefresh.getSchemeDateList());
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onMonthChange(int year, int month) {
        this.selectedYear = year;
        this.selectedMonth = month;
        this.yearText.setText(this.selectedYear + "-" + this.selectedMonth + "月");
    }
}
