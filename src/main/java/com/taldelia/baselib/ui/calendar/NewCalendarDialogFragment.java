/*
 * Shows a full-screen dialog holding a CalendarView for picking one date, with an optional preset
 * date read from the arguments bundle. It keeps the shown year and month in selectedYear and
 * selectedMonth through the month-change callback. The page arrows do not move the view. Instead
 * they send the first day of the previous or next month to calendarListener's onDayClick or
 * onDayLongClick. OK and a completed selection both go through onCalendarIntercept, which rejects
 * days after today with a toast, and then close the dialog. The EventBus registration in onStart
 * is undone in onDestroyView, and while it is active the dialog receives scheme date lists.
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.taldelia.baselib.R;
import com.taldelia.baselib.log.XDateUtils;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.DateUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the calendar's intercept, select, month and year listener in onCreateView,
 * so the view calls these overrides directly.
 */
public class NewCalendarDialogFragment extends DialogFragment
        implements CalendarView.OnCalendarInterceptListener, CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener {

    private CalendarView calendarView;
    private LinearLayout okView;
    private ImageView previousPageView;
    private ImageView nextPageView;
    private LinearLayout llPreviousPage;
    private LinearLayout llNextPage;

    /**
     * Preset date string from the "selectYearMonthDay" argument; it stays null or empty when no
     * date was preset.
     */
    private String selectedDateText;
    /**
     * The selected fields hold a 1-based month: either the preset, today, or the month last shown
     * through onMonthChange.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    /**
     * When this is null, OK and a completed selection only show the toast, and the page arrows do
     * nothing.
     */
    private CalendarUtil.CalendarListener calendarListener;
    private boolean enabled = true;
    private ArrayList<String> schemeDates = new ArrayList<>();

    /**
     * Set only by onYearChange and keeps the int default 0 until then; it is passed to
     * onDateRangeSelected as given.
     */
    private int year;
    /**
     * Range start reported by onCalendarOutOfRange; it is null until that callback fires.
     */
    private Calendar startCalendar;
    private MaterialDialog.Builder loadingDialogBuilder = null;
    private TextView yearText;
    private TextView monthText;
    private TextView dayText;

    private boolean landscape = false;
    private boolean showOk = true;

    public static final String LANDSCAPE_ARG_KEY = "IS_LANDSCAPE";
    public static final String SHOW_OK_ARG_KEY = "SHOW_OK";
    private Context context;
    private boolean pendingFlag;
    private boolean changedFlag;
    private Calendar selectedCalendar;

    public static NewCalendarDialogFragment newInstance() {
        return new NewCalendarDialogFragment();
    }

    /**
     * With no arguments the defaults hold: portrait layout and a visible OK button.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            landscape = getArguments().getBoolean(LANDSCAPE_ARG_KEY, false);
            showOk = getArguments().getBoolean(SHOW_OK_ARG_KEY, true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Both -1 values are MATCH_PARENT, so the dialog window fills the screen.
            getDialog().getWindow().setLayout(-1, -1);
        }
        // The guard is needed because onStart runs each time the dialog becomes visible, and
        // EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for dpToPx, which fails if called before this method has run.
        context = inflater.getContext();
        loadingDialogBuilder = new MaterialDialog
                .Builder(context).content("正在加载中..")
                .autoDismiss(true)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .progress(true, 0);

        // Must run before the dialog's content view is installed, because window features cannot
        // be requested after that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.color_transparent)));
        }

        // The landscape argument read in onCreate picks which of the two layouts is inflated.
        View view = inflater.inflate(landscape ? R.layout.new_calendar_dialog_landscape : R.layout.new_calendar_dialog, container, false);

        previousPageView = (ImageView) view.findViewById(R.id.previous_page);
        nextPageView = (ImageView) view.findViewById(R.id.next_page);

        llPreviousPage = (LinearLayout) view.findViewById(R.id.ll_previous_page);
        llNextPage = (LinearLayout) view.findViewById(R.id.ll_next_page);

        calendarView = (CalendarView) view.findViewById(R.id.calendarView);
        okView = (LinearLayout) view.findViewById(R.id.ok);
        yearText = (TextView) view.findViewById(R.id.tv_year);
        monthText = (TextView) view.findViewById(R.id.tv_month);
        dayText = (TextView) view.findViewById(R.id.tv_day);



        if (showOk) {
            okView.setVisibility(View.VISIBLE);
        } else {
            okView.setVisibility(View.GONE);
        }

        // With no arguments bundle there is no preset date. The expected value is "yyyy-M-d";
        // anything with fewer than three dash-separated numeric parts throws.
        selectedDateText = getArguments() != null ? getArguments().getString("selectYearMonthDay") : null;


        if (!TextUtils.isEmpty(selectedDateText)) {
            String[] date = selectedDateText.split("-");
            calendarView.scrollToCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]));
            // Taken from the view after it has moved to the preset date. With no preset this stays
            // null, and onCalendarIntercept(null) then lets OK confirm.
            selectedCalendar = calendarView.getSelectedCalendar();
            // The parts are used as written, so the month is 1-based, matching the calendar's
            // month numbering.
            selectedYear = Integer.parseInt(date[0]);
            selectedMonth = Integer.parseInt(date[1]);
            selectedDay = Integer.parseInt(date[2]);
            dayText.setText(XDateUtils.formatDayText(DateUtils.parseDateTime(selectedDateText+" 12:00:00")));

        } else {
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            selectedYear = calendar.get(java.util.Calendar.YEAR);
            // java.util.Calendar months start at 0, so 1 is added to match the 1-based months used
            // everywhere else here.
            selectedMonth = calendar.get(java.util.Calendar.MONTH) + 1;
            selectedDay = calendar.get(java.util.Calendar.DAY_OF_MONTH);
            dayText.setText(XDateUtils.formatDayText(calendar.getTime()));

        }

        // When the starting month equals the calendar's current year and month, the next arrow
        // starts greyed out. A user cannot page past that month.
        if (selectedYear == calendarView.getCurYear() && selectedMonth == calendarView.getCurMonth()) {
            nextPageView.setImageResource(R.drawable.calendar_right_dis);
        }

        yearText.setText(selectedYear + "-" + selectedMonth + "月");


        calendarView.setOnYearChangeListener(this);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnCalendarInterceptListener(this);
        calendarView.setOnMonthChangeListener(this);

        llPreviousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (calendarListener != null) {
                    nextPageView.setImageResource(R.drawable.calendar_right);
                    // The previous arrow always re-enables the next arrow and passes the first of
                    // the month before selectedMonth, as millis, to onDayClick.
                    String dateString = selectedYear + "-" + (selectedMonth - 1) + "-01 00:00:00";
                    calendarListener.onDayClick(calendarView, DateUtils.dateTimeToMillis(dateString), null);
                }
            }
        });

        llNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forward paging is blocked only within the current year. For example, with
                // current month 5 and selectedMonth 5, 6 > 5 returns early. With selectedMonth 4
                // the arrow greys out and the request for month 5 goes through.
                if (selectedYear == calendarView.getCurYear() && selectedMonth + 1 > calendarView.getCurMonth() ) {
                    return;
                }
                if (selectedYear == calendarView.getCurYear() && selectedMonth + 1 == calendarView.getCurMonth() ) {
                    nextPageView.setImageResource(R.drawable.calendar_right_dis);
                }
                if (calendarListener != null) {
                    String dateString = selectedYear + "-" + (selectedMonth + 1) + "-01 00:00:00";
                    calendarListener.onDayLongClick(calendarView, DateUtils.dateTimeToMillis(dateString), null);
                }
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectedCalendar is set only from the preset date, so OK checks that preset
                // (null passes) and not the day tapped later. The dialog closes in every branch.
                if (calendarListener != null) {
                    if (onCalendarIntercept(selectedCalendar)) {
                        ToastUtil.showLongToast(getContext(), "请选择小于或等于今天的日期");
                    } else {
                        calendarListener.onConfirm();
                    }
                } else {
                    ToastUtil.showLongToast(getContext(), "请选择小于或等于今天的日期");
                }
                dismiss();
            }
        });

        //点击外面关闭对话框
        view.findViewById(R.id.root_ll).setOnClickListener(new View.OnClickListener() {
            // Tapping the outer container closes the dialog, while the inner second_ll handler
            // below consumes taps so they do not reach it.
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //防止点击第二个布局关闭整个对话框
        view.findViewById(R.id.second_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        return view;

    }

    /**
     * Fills in only year, month and day, with no other fields set.
     */
    private com.haibin.calendarview.Calendar createCalendar(int year, int month, int day) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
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
        this.calendarListener = listener;
    }

    @Override
    public void onMonthChange(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
        yearText.setText(selectedYear + "-" + selectedMonth + "月");
    }

    @Override
    public void onYearChange(int year) {
        this.year = year;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
    }

    @Override
    public void onCalendarOutOfRange(Calendar startCalendar) {
        this.startCalendar = startCalendar;
    }

    @Override
    public void onCalendarSelect(Calendar endCalendar, boolean isEnd) {
        if (!isEnd) {
            return;
        }
        if (calendarListener != null) {
            if (onCalendarIntercept(endCalendar)) {
                ToastUtil.showLongToast(getContext(), "请选择小于或等于今天的日期");
            } else {
                calendarListener.onDateRangeSelected(year, startCalendar, endCalendar, isEnd);
            }
        } else {
            ToastUtil.showLongToast(getContext(), "请选择小于或等于今天的日期");
        }
        dismiss();
    }

    /**
     * Rounds to the nearest pixel. For example, 11 dp at density 1.5 gives 16.5 + 0.5 = 17.
     */
    public int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        if (calendar == null) {
            return false;
        }
        int timestamp1 = Integer.valueOf(calendar.toString()).intValue();
        String date = DateUtils.getCurrentDate().replace("-", "");
        int timestamp2 = Integer.valueOf(date).intValue();
        if (timestamp1 > timestamp2) {
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSchemeDates(EventBusSchemeDateRefresh schemeDateRefresh) {
        if (schemeDateRefresh != null) {
            if (schemeDates.size() > 0) {
                schemeDates.clear();
            }
            schemeDates.addAll(schemeDateRefresh.getSchemeDateList());
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
