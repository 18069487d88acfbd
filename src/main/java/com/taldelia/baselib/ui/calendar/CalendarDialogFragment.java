/*
 * Shows a full-screen month calendar dialog with a header, arrow buttons and a year or month
 * picker list, and reports every page move and day pick to a CalendarUtil.CalendarListener instead
 * of moving the calendar itself. onCreateView reads the preset day, the marked days and the cancel
 * behaviour from the arguments, builds the picker lists, and wires the CalendarView callbacks and
 * the buttons. The CalendarView then calls onMonthChange, which keeps selectedYear and
 * selectedMonth in step with the shown page; every navigation handler builds its target date from
 * those two fields. Days after today are refused through onCalendarIntercept. An EventBus
 * subscription, live from onStart to onDestroyView, replaces the list of marked-day strings.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.taldelia.baselib.R;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CalendarDialogFragment extends DialogFragment
        implements CalendarView.OnCalendarInterceptListener,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnYearChangeListener {

    private ImageView previousPageImage;
    private LinearLayout previousPageLayout;
    private ImageView nextPageImage;
    private LinearLayout nextPageLayout;
    private CalendarView calendarView;
    private LinearLayout resetLayout;
    private LinearLayout operateLayout;
    private LinearLayout selectYearLayout;
    private LinearLayout selectMonthLayout;
    private LinearLayout previousYearLayout;
    private LinearLayout nextYearLayout;
    private TextView yearText;
    private TextView monthText;
    private ImageView yearArrow;
    private ImageView monthArrow;
    private RecyclerView spinnerRecycler;
    /**
     * Last day reported by onCalendarSelect, or the preset day read back after scrolling; the
     * reset button checks it against today.
     */
    private Calendar selectedCalendar;
    /**
     * Last day the CalendarView reported as out of range; it is passed as the start of the range
     * to onDateRangeSelected.
     */
    private Calendar startCalendar;
    private SpinnerAdapter spinnerAdapter;

    private Context context;
    private boolean selectedFlag;
    /**
     * Holds the year from onYearChange and is passed as the first argument of onDateRangeSelected.
     */
    private int selectType;
    /**
     * Year and 1-based month of the page currently shown; every arrow and picker handler derives
     * its target date from these.
     */
    private int selectedYear;
    private int selectedMonth;
    /**
     * Year strings in descending order, from the current year down to 2003, filled by
     * initSpinnerList; list position p maps to current year minus p.
     */
    private ArrayList<String> yearList = new ArrayList<>();
    private ArrayList<String> monthList = new ArrayList<>();
    /**
     * At most one of the two mode flags is true; the flag picks which list the spinner shows and
     * which branch the item click takes.
     */
    private boolean isYearMode;
    private boolean isMonthMode;
    private CalendarUtil.CalendarListener listener;
    /**
     * Passed to the listener with picker choices so the listener can show a progress dialog while
     * the new month loads.
     */
    private MaterialDialog.Builder loadingBuilder = null;
    private String selectedDate;
    private ArrayList<String> schemeDates = new ArrayList<>();

    public static CalendarDialogFragment newInstance() {
        return new CalendarDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = inflater.getContext();
        loadingBuilder = new MaterialDialog.Builder(context)
                .content("正在加载中..")
                .autoDismiss(true)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .progress(true, 0);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.color_transparent)));
        }
        View view = inflater.inflate(R.layout.calendar_dialog, container, false);
        previousPageImage = view.findViewById(R.id.previous_page);
        previousPageLayout = view.findViewById(R.id.ll_previous_page);
        nextPageImage = view.findViewById(R.id.next_page);
        nextPageLayout = view.findViewById(R.id.ll_next_page);
        calendarView = view.findViewById(R.id.calendarView);
        operateLayout = view.findViewById(R.id.ll_operate);
        resetLayout = view.findViewById(R.id.ll_reset);
        selectYearLayout = view.findViewById(R.id.ll_select_year);
        selectMonthLayout = view.findViewById(R.id.ll_select_month);
        yearText = view.findViewById(R.id.tv_year);
        monthText = view.findViewById(R.id.tv_month);
        yearArrow = view.findViewById(R.id.iv_year);
        monthArrow = view.findViewById(R.id.iv_month);
        previousYearLayout = view.findViewById(R.id.ll_previous_year);
        nextYearLayout = view.findViewById(R.id.ll_next_year);
        spinnerRecycler = view.findViewById(R.id.rv_spinner);

        // Arguments must be set, and "selectYearMonthDay", when present, needs three numeric parts
        // separated by dashes (year, month, day); otherwise split or parseInt throws.
        selectedDate = getArguments().getString("selectYearMonthDay");
        if (!TextUtils.isEmpty(selectedDate)) {
            String[] splitDate = selectedDate.split("-");
            calendarView.scrollToCalendar(Integer.parseInt(splitDate[0]), Integer.parseInt(splitDate[1]), Integer.parseInt(splitDate[2]));
            // Reads back the day the CalendarView selected after the scroll, so the reset button
            // can test it without waiting for a click.
            selectedCalendar = calendarView.getSelectedCalendar();
            selectedYear = Integer.parseInt(splitDate[0]);
            selectedMonth = Integer.parseInt(splitDate[1]);
            yearText.setText(selectedYear + "年");
            monthText.setText(selectedMonth + "月");
        } else {
            java.util.Calendar now = java.util.Calendar.getInstance();
            selectedYear = now.get(java.util.Calendar.YEAR);
            // java.util.Calendar months start at 0; adding 1 matches the 1-based months used
            // everywhere else here.
            selectedMonth = now.get(java.util.Calendar.MONTH) + 1;
            yearText.setText(selectedYear + "年");
            monthText.setText(selectedMonth + "月");
        }

        // Each entry is cut at fixed positions (characters 0–4 year, 4–6 month, 6–8 day), so each
        // needs at least eight digits. The map key is the day's own string form, so a day listed
        // twice is marked once.
        ArrayList<String> schemeTimeList = getArguments().getStringArrayList("schemeTimeList");
        Map<String, Calendar> map = new HashMap<>();
        if (schemeTimeList != null) {
            for (String schemeTime : schemeTimeList) {
                map.put(createCalendar(Integer.valueOf(schemeTime.substring(0, 4)), Integer.valueOf(schemeTime.substring(4, 6)), Integer.valueOf(schemeTime.substring(6, 8))).toString(),
                        createCalendar(Integer.valueOf(schemeTime.substring(0, 4)), Integer.valueOf(schemeTime.substring(4, 6)), Integer.valueOf(schemeTime.substring(6, 8))));
            }
            calendarView.setSchemeDate(map);
            if (schemeDates.size() > 0) {
                // Clearing first makes schemeDates mirror the argument list exactly, not add to an
                // earlier copy.
                schemeDates.clear();
            }
            schemeDates.addAll(schemeTimeList);
        }

        // Must run after spinnerRecycler is found, and before any header click uses
        // spinnerAdapter.
        initSpinnerList();

        calendarView.setOnYearChangeListener(this);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnCalendarInterceptListener(this);
        calendarView.setOnMonthChangeListener(this);

        // A tap on the outer root dismisses the dialog; the empty listener on second_ll consumes
        // taps on the content so they never reach the root.
        view.findViewById(R.id.root_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarDialogFragment.this.dismiss();
            }
        });

        view.findViewById(R.id.second_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        previousPageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendarMode();
                if (listener != null) {
                    // Target is the first day of the previous month at midnight; onDayClick serves
                    // as the previous-page signal, and the listener moves the CalendarView, which
                    // then calls onMonthChange.
                    String selectedDate = selectedYear + "-" + (selectedMonth - 1) + "-" + "01" + " " + "00:00:00";
                    listener.onDayClick(calendarView, DateUtils.dateTimeToMillis(selectedDate), null);
                }
            }
        });

        selectYearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isYearMode) {
                    isYearMode = false;
                    showCalendarMode();
                } else {
                    isYearMode = true;
                    isMonthMode = false;
                    showSpinnerMode();
                    spinnerAdapter.setNewData(yearList);
                }
            }
        });

        selectMonthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMonthMode) {
                    isMonthMode = false;
                    showCalendarMode();
                } else {
                    isMonthMode = true;
                    isYearMode = false;
                    showSpinnerMode();
                    spinnerAdapter.setNewData(monthList);
                }
            }
        });

        nextPageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendarMode();
                // Stops at the library's current month; for example, in the current year with
                // getCurMonth 5 and selectedMonth 5, 6 > 5 returns without reporting.
                if (selectedYear == calendarView.getCurYear() && selectedMonth + 1 > calendarView.getCurMonth()) {
                    return;
                }
                if (listener != null) {
                    String selectedDate = selectedYear + "-" + (selectedMonth + 1) + "-" + "01" + " " + "00:00:00";
                    // onDayLongClick serves as the next-page signal, with the first of the
                    // following month as target.
                    listener.onDayLongClick(calendarView, DateUtils.dateTimeToMillis(selectedDate), null);
                }
            }
        });

        previousYearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendarMode();
                if (listener != null) {
                    String selectedDate = (selectedYear - 1) + "-" + selectedMonth + "-" + "01" + " " + "00:00:00";
                    // Year step back: the offset -1 and true (meaning a year step) go to
                    // onDayCheck, with no loading builder.
                    listener.onDayCheck(calendarView, Long.valueOf(DateUtils.dateTimeToMillis(selectedDate)), null, -1, true);
                }
            }
        });

        nextYearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendarMode();
                // Blocks moving to any year after the library's current year.
                if (selectedYear + 1 > calendarView.getCurYear()) {
                    return;
                }
                if (listener != null) {
                    String selectedDate = (selectedYear + 1) + "-" + selectedMonth + "-" + "01" + " " + "00:00:00";
                    listener.onDayCheck(calendarView, Long.valueOf(DateUtils.dateTimeToMillis(selectedDate)), null, 1, true);
                }
            }
        });

        resetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回调日历日期
                if (listener != null && !CalendarDialogFragment.this.onCalendarIntercept(selectedCalendar)) {
                    listener.onConfirm();
                } else {
                    ToastUtil.showLongToast(getContext(), "请选择小于或等于今天的日期");
                }
                CalendarDialogFragment.this.dismiss();
            }
        });
        // Falls back to true when the caller did not pass the argument.
        getDialog().setCanceledOnTouchOutside(getArguments().getBoolean("canceledOnTouchOutSide", true));
        getDialog().setCancelable(true);
        return view;
    }

    private Calendar createCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private void initSpinnerList() {
        this.isYearMode = false;
        this.isMonthMode = false;
        spinnerRecycler.setLayoutManager(new LinearLayoutManager(context));
        // Makes current year − 2003 + 1 entries; index i holds current year − i, which the year
        // branch of the item click relies on.
        for (int i = 0; i <= DateUtils.getYear(new Date()) - 2003; i++) {
            yearList.add(String.valueOf(DateUtils.getYear(new Date()) - i));
        }
        for (int i = 1; i <= 12; i++) {
            monthList.add(i + "");
        }
        spinnerAdapter = new SpinnerAdapter();
        spinnerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A picker choice first returns to the calendar view, then reports the step.
                showCalendarMode();
                if (listener != null) {
                    if (isYearMode) {
                        // Year mode: position p means year current − p, and the offset is that
                        // year minus selectedYear; for example, position 2 while showing the
                        // current year gives -2.
                        String selectedDate = (DateUtils.getYear(new Date()) - position) + "-" + selectedMonth + "-" + "01" + " " + "00:00:00";
                        listener.onDayCheck(calendarView, Long.valueOf(DateUtils.dateTimeToMillis(selectedDate)), loadingBuilder, DateUtils.getYear(new Date()) - position - selectedYear, true);
                    } else {
                        String selectedDate = selectedYear + "-" + monthList.get(position) + "-" + "01" + " " + "00:00:00";
                        // Month mode: the offset is the chosen month minus selectedMonth; for
                        // example, picking "3" while showing month 7 gives -4. The false flag
                        // marks a month step.
                        listener.onDayCheck(calendarView, Long.valueOf(DateUtils.dateTimeToMillis(selectedDate)), loadingBuilder, Integer.parseInt(monthList.get(position)) - selectedMonth, false);
                    }
                }
            }
        });
        spinnerRecycler.setAdapter(spinnerAdapter);
    }

    /**
     * Hides the calendar and its buttons, shows the list, and points the active header's arrow up.
     */
    private void showSpinnerMode() {
        operateLayout.setVisibility(View.GONE);
        calendarView.setVisibility(View.GONE);
        spinnerRecycler.setVisibility(View.VISIBLE);
        if (isYearMode) {
            yearArrow.setImageResource(R.drawable.icon_arrow_up);
            monthArrow.setImageResource(R.drawable.icon_arrow_down);
        } else {
            monthArrow.setImageResource(R.drawable.icon_arrow_up);
            yearArrow.setImageResource(R.drawable.icon_arrow_down);
        }
    }

    private void showCalendarMode() {
        operateLayout.setVisibility(View.VISIBLE);
        calendarView.setVisibility(View.VISIBLE);
        spinnerRecycler.setVisibility(View.GONE);
        yearArrow.setImageResource(R.drawable.icon_arrow_down);
        monthArrow.setImageResource(R.drawable.icon_arrow_down);
    }

    /**
     * Swallows the IllegalStateException FragmentManager raises when showing is no longer allowed,
     * such as after the host's state is saved; the dialog then simply does not appear.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Catches any exception from dismissing and only prints it, so dismiss can be called from
     * every handler without checks.
     */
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
        this.selectType = year;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
        this.startCalendar = calendar;
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        String date = String.format(context.getString(R.string.calendar_title),
                calendar.getYear(),
                calendar.getMonth());
        yearText.setText(calendar.getYear() + "年");
        monthText.setText(calendar.getMonth() + "月");
        this.selectedCalendar = calendar;
        this.selectedFlag = isClick;
        if (!isClick) {
            return;
        }
        //回调日历日期
        if (listener != null && !CalendarDialogFragment.this.onCalendarIntercept(calendar)) {
            listener.onDateRangeSelected(selectType, startCalendar, calendar, isClick);
        } else {
            ToastUtil.showLongToast(getContext(), "请选择小于或等于今天的日期");
        }
        CalendarDialogFragment.this.dismiss();
    }

    /**
     * Rounds to nearest; for example, 3dp at density 1.5 gives 4.5 + 0.5 = 5. Needs context, so it
     * only works after onCreateView.
     */
    public int dpToPx(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        if (calendar == null) {
            return false;
        }
        return Integer.valueOf(calendar.toString()) > Integer.valueOf(DateUtils.getCurrentDate().replace("-", ""));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSchemeDates(EventBusSchemeDateRefresh eventBusSchemeDateRefresh) {
        if (eventBusSchemeDateRefresh != null) {
            if (schemeDates.size() > 0) {
                schemeDates.clear();
            }
            schemeDates.addAll(eventBusSchemeDateRefresh.getSchemeDateList());
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onStart; the isRegistered guard there stops repeated
        // starts from registering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onMonthChange(int year, int month) {
        yearText.setText(year + "年");
        monthText.setText(month + "月");
        this.selectedYear = year;
        this.selectedMonth = month;
    }
}
