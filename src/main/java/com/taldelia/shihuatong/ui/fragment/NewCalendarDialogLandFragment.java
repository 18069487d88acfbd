/*
 * Shows a full-screen dialog with a CalendarView for choosing a day. It starts on the
 * "year-month-day" string passed in the arguments, or on today if that string is empty. A click on
 * a day goes to the CalendarListener's onDateRangeSelected, together with the stored calendar type
 * and start calendar, unless onCalendarIntercept finds the day is later than today, and in either
 * case the dialog then closes. The arrow areas do not page the calendar themselves. They hand the
 * listener the first day of the month before or after the shown one, as milliseconds, and the year
 * and month fields change only when onMonthChange reports a new page. EventBus is registered in
 * onStart and unregistered in onDestroyView, so that scheme date lists can arrive while the view
 * exists.
 */
package com.taldelia.shihuatong.ui.fragment;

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
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.taldelia.baselib.log.XDateUtils;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.ui.calendar.CalendarUtil;
import com.taldelia.baselib.ui.calendar.EventBusSchemeDateRefresh;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 日期选择器
 */
public class NewCalendarDialogLandFragment extends DialogFragment implements CalendarView.OnCalendarInterceptListener,
    CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener {
  private ImageView previousPage;
  private ImageView nextPage;
  private LinearLayout llPreviousPage;
  private LinearLayout llNextPage;
  private CalendarView calendarView;
  private TextView tvYear;
  private TextView tvMonth;
  private TextView tvDay;
  /**
   * Set only when an initial date is passed, by reading the view's selection back after scrolling
   * to that date.
   */
  private Calendar selectedCalendar;
  private String selectedDate;
  private MaterialDialog.Builder loadingDialogBuilder = null;
  /**
   * 构造选择器
   *
   * @return 返回选择器实例
   */
  public static NewCalendarDialogLandFragment newInstance() {
    return new NewCalendarDialogLandFragment();
  }

  private boolean dismissOnTouch = true;
  private boolean enableRange;
  private boolean enableClick;
  /**
   * Filled by onCalendarOutOfRange and passed as the start of the range when a day is chosen. It
   * stays null if that callback never fires.
   */
  private Calendar startCalendar;
  /**
   * The value last reported by onYearChange, passed on as the first argument of
   * onDateRangeSelected.
   */
  private int calendarType;

  private CalendarUtil.CalendarListener calendarListener;

  /**
   * Captured in onCreateView. dpToPx reads it, so dpToPx must not be called before the view is
   * created.
   */
  private Context context;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  // 注册事件总线
  @Override
  public void onStart() {
    super.onStart();
    // The two -1 values mean match parent in both directions, so the window fills the screen. A
    // dialog exists only once the fragment is shown as one.
    if (getDialog() != null && getDialog().getWindow() != null) {
      getDialog().getWindow().setLayout(-1, -1);
    }
    // onStart runs again each time the fragment restarts, and EventBus refuses a second
    // registration of the same subscriber, hence the check.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  /**
   * year and month follow the month page being shown, with month counted from 1. day is set only
   * when the view is created.
   */
  private int year;//日历年
  private int month;//日历月
  private int day;//日历日
  private ArrayList<String> schemeDates = new ArrayList<>();

  @Override
  public void onResume() {
    super.onResume();
    // Hides the status and navigation bars on every resume, so the dialog stays full screen after
    // returning from another screen.
    ImmersionBar.with(this)
        .fitsSystemWindows(false)
        .fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR)
        .init();
  }

  /**
   * 获取相应的View
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    context = inflater.getContext();
    loadingDialogBuilder = new MaterialDialog.Builder(context)
        .content("正在加载中..")
        .autoDismiss(true).cancelable(false).canceledOnTouchOutside(false).progress(true, 0);
    // Must run before the dialog's content is set. onCreateView runs before that happens, so here
    // it is still allowed.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    if (getDialog().getWindow() != null) {
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.color_transparent)));
    }
    View view = inflater.inflate(R.layout.new_calendar_land_dialog, container, false);
    previousPage = view.findViewById(R.id.previous_page);
    nextPage = view.findViewById(R.id.next_page);
    llPreviousPage = view.findViewById(R.id.ll_previous_page);
    llNextPage = view.findViewById(R.id.ll_next_page);

    calendarView = view.findViewById(R.id.calendarView);
    tvYear = view.findViewById(R.id.tv_year);
    tvMonth = view.findViewById(R.id.tv_month);
    tvDay = view.findViewById(R.id.tv_day);

    // The arguments must exist. The value is expected to be three dash-separated integers for
    // year, month and day. Fewer than three parts, or a part that is not a number, throws while
    // parsing.
    selectedDate = getArguments().getString("selectYearMonthDay");
    if (!TextUtils.isEmpty(selectedDate)) {//有默认值
      String[] splitString = selectedDate.split("-");
      calendarView.scrollToCalendar(Integer.parseInt(splitString[0]), Integer.parseInt(splitString[1]), Integer.parseInt(splitString[2]));
      selectedCalendar = calendarView.getSelectedCalendar();

      year = Integer.parseInt(splitString[0]);
      month = Integer.parseInt(splitString[1]);
      day = Integer.parseInt(splitString[2]);
      // Appends a fixed time of day, so the string has the date-time shape that DateUtils expects,
      // the same shape the arrow handlers build.
      tvDay.setText(XDateUtils.formatDay(DateUtils.parseDateTime(selectedDate + " 12:00:00")));
    } else {
      java.util.Calendar cal = java.util.Calendar.getInstance();
      year = cal.get(java.util.Calendar.YEAR);
      // java.util.Calendar counts months from 0, so 1 is added to match the view's months, which
      // start at 1.
      month = cal.get(java.util.Calendar.MONTH) + 1;
      day = cal.get(java.util.Calendar.DAY_OF_MONTH);
      tvDay.setText(XDateUtils.formatDay(cal.getTime()));
    }

    // When the shown month is the current one, the right arrow gets the disabled image, because
    // later months cannot be reached.
    if (year == calendarView.getCurYear()
        && month == calendarView.getCurMonth()) {
      // 表明选中时间是本月，则不显示下月图标
      nextPage.setImageResource(R.drawable.calendar_right_dis);
    }

    tvYear.setText(year + "-" + month + "月");

    calendarView.setOnYearChangeListener(this);
    calendarView.setOnCalendarSelectListener(this);
    calendarView.setOnCalendarInterceptListener(this);
    calendarView.setOnMonthChangeListener(this);

    // Acts only when a listener is set. It switches the right arrow back to its enabled image and
    // passes the first moment of the month before the shown one to onDayClick. For example, with
    // month 5 the string holds month 4, day 01, time 00:00:00.
    llPreviousPage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (null != calendarListener) {
          nextPage.setImageResource(R.drawable.calendar_right);
          String dateString = NewCalendarDialogLandFragment.this.year + "-" + (NewCalendarDialogLandFragment.this.month - 1) + "-01 00:00:00";
          calendarListener.onDayClick(calendarView, DateUtils.dateTimeToMillis(dateString), null);
        }
      }
    });
    llNextPage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Stops paging past the current month. If the current month is 6 and the shown month is 6,
        // then 7 > 6 and the handler returns. If the shown month is 5, then 6 == 6, so the handler
        // disables the arrow and still notifies the listener.
        if (year == calendarView.getCurYear()
            && month + 1 > calendarView.getCurMonth()) {
          return;
        }

        if (year == calendarView.getCurYear()
            && month + 1 == calendarView.getCurMonth()) {
          // 表明选中时间是本月，则不显示下月图标
          nextPage.setImageResource(R.drawable.calendar_right_dis);
        }
        if (null != calendarListener) {
          // Moving forward is reported through onDayLongClick, with the first moment of the month
          // after the shown one.
          String dateString = NewCalendarDialogLandFragment.this.year + "-" + (NewCalendarDialogLandFragment.this.month + 1) + "-01 00:00:00";
          calendarListener.onDayLongClick(calendarView, DateUtils.dateTimeToMillis(dateString), null);
        }
      }
    });

    // A tap on the outer layout closes the dialog. The inner layout below takes its own clicks, so
    // taps inside the content do not reach this handler.
    view.findViewById(R.id.root_ll).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });

    // 拦截内容区域的点击，避免关闭对话框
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
   * Builds a library Calendar with only year, month and day set. Every other field keeps the
   * library's default.
   */
  private Calendar createCalendar(int year, int month, int day) {
    Calendar calendar = new Calendar();
    calendar.setYear(year);
    calendar.setMonth(month);
    calendar.setDay(day);
    return calendar;
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    // FragmentManager throws IllegalStateException when a dialog is shown after the host's state
    // is saved. In that case the stack trace is printed and the dialog simply does not appear.
    try {
      super.show(manager, tag);
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void dismiss() {
    try {
      // Any failure while dismissing is printed and swallowed, so callers never see it.
      super.dismiss();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 设置日历Dialog的监听事件
   *
   * @param calendarListener 回调接口
   */
  public void setCalendarListener(CalendarUtil.CalendarListener calendarListener) {
    this.calendarListener = calendarListener;
  }

  @Override
  public void onYearChange(int calendarType) {
    this.calendarType = calendarType;
  }

  @Override
  public void onCalendarOutOfRange(Calendar startCalendar) {
    this.startCalendar = startCalendar;
  }

  @Override
  public void onCalendarSelect(Calendar calendar, boolean isClick) {
    // Selections the view makes on its own, such as the one from scrollToCalendar, arrive with
    // isClick false and are ignored.
    if (!isClick) {
      return;
    }
    // The date is reported only when a listener exists and the day is not intercepted. Every other
    // case shows the toast, and the dialog closes either way.
    if (null != calendarListener && !onCalendarIntercept(calendar)) {
      calendarListener.onDateRangeSelected(calendarType, startCalendar, calendar, isClick);
    } else {
      ToastUtil.showLongToast(getContext(), "请选择小于或等于今天的日期");
    }
    dismiss();
  }

  public int dpToPx(float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // The 0.5 rounds to the nearest pixel. For example, 10.3 dp at density 2.0 gives 20.6 + 0.5 =
    // 21.1, which becomes 21.
    return (int) (dpValue * scale + 0.5f);
  }

  @Override
  public void onMonthChange(int i, int i2) {
    // Keeps year and month in step with the visible page, because the arrow handlers and the
    // header read them.
    year = i;
    month = i2;
    tvYear.setText(year + "-" + month + "月");
  }

  @Override
  public boolean onCalendarIntercept(Calendar calendar) {
    if (calendar == null) return false;

    // Compares days as integers made of year, month and day digits: the calendar's string form
    // against today's date with its dashes removed. This works only while both strings have the
    // same digit layout. A larger number means a later day, which is then intercepted.
    int intDay = Integer.valueOf(calendar.toString());
    int intNow = Integer.valueOf(DateUtils.getCurrentDate().replace("-", ""));
    return intDay > intNow;
  }

  /**
   * 接收标记日期的刷新事件
   *
   * @param eventBusSchemeDateRefresh
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getSchemeDates(EventBusSchemeDateRefresh eventBusSchemeDateRefresh) {
    // A null event is ignored. Otherwise the stored list is replaced by the event's list, which
    // must not be null because addAll would throw.
    if (eventBusSchemeDateRefresh != null) {
      if (schemeDates.size() > 0) {
        schemeDates.clear();
      }
      schemeDates.addAll(eventBusSchemeDateRefresh.getSchemeDateList());
    }
  }

  @Override
  public void onDestroyView() {
    // 注销事件总线
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onDestroyView();
  }

  @Override
  public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

  }
}
