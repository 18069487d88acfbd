package com.taldelia.shihuatong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.haibin.calendarview.BaseView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.taldelia.shihuatong.model.CalendarModel;
import com.taldelia.shihuatong.model.CalendarWeekBean;
import com.taldelia.shihuatong.model.DataCalendarModel;
import com.taldelia.shihuatong.model.LoginModel;
import com.taldelia.shihuatong.model.MacroDataListModel;
import com.taldelia.shihuatong.model.MacroDataModel;
import com.taldelia.shihuatong.ui.activity.CalendarActivity;
import com.taldelia.shihuatong.ui.activity.DataCalendarActivity;
import com.taldelia.shihuatong.ui.activity.DataCalendarDetailActivity;
import com.taldelia.shihuatong.ui.activity.DataCalendarSearchActivity;
import com.taldelia.shihuatong.ui.activity.DataCenterActivity;
import com.taldelia.shihuatong.ui.activity.MacroDataActivity;
import com.taldelia.shihuatong.ui.view.CalendarWeekView;
import com.taldelia.shihuatong.utils.LoginUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Group E, data (jobs 43-50): the data index hub, calendars, macro data, rankings, product pickers, one breed's data, reports, map. */
@RunWith(RobolectricTestRunner.class)
public class DataJobsTest extends BackendTest {

    @Before
    public void noRights() {
        backend.store.rights.clear();
    }

    /** Job 43: the hub lists the macro groups after "国际"; picking a day in the calendar dialog lists that day's releases. */
    @Test
    public void dataCenterListsMacroGroupsAndPickedDaysReleases() throws Exception {
        signIn();
        DataCenterActivity activity = Robolectric.buildActivity(DataCenterActivity.class).setup().get();
        RecyclerView macro = activity.findViewById(R.id.rv_macro_data);
        waitFor(() -> macro.getAdapter().getItemCount() == 4);
        MacroDataModel.ListBean first = (MacroDataModel.ListBean) ((BaseQuickAdapter<?, ?>) macro.getAdapter()).getItem(0);
        assertEquals("国际", first.getName());

        activity.findViewById(R.id.tv_calendar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DataIndexCalendarDialogFragment");
        MonthView month = monthView(dialog.getView());
        LocalDate day = LocalDate.now().withDayOfMonth(1);
        while (day.getDayOfWeek().getValue() > 5) day = day.plusDays(1);
        LocalDate picked = day;
        waitFor(() -> cell(month, picked).hasScheme());
        tap(month, picked);

        TextView date = activity.findViewById(R.id.tv_calendar);
        assertEquals(String.format("%02d/%02d\n%d", picked.getMonthValue(), picked.getDayOfMonth(), picked.getYear()), date.getText().toString());
        RecyclerView list = activity.findViewById(R.id.rv);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        DataCalendarModel row = (DataCalendarModel) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0);
        assertEquals(picked, localDate(row.getPublishTime()));
    }

    /** Job 43, 国际: the economic calendar (GL envelope) lists a weekday's events by time; a Saturday has none. */
    @Test
    public void internationalCalendarFollowsThePickedDay() {
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_content);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        LocalDate sunday = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() % 7);
        pickWeekDay(activity, sunday.plusDays(6));
        waitFor(() -> adapter.getData().isEmpty() && adapter.getEmptyView() != null);
        assertTrue(shows(adapter.getEmptyView(), "暂无数据发布"));

        LocalDate wednesday = sunday.plusDays(3);
        pickWeekDay(activity, wednesday);
        assertEquals(wednesday.toString(), activity.getSelectedDate());
        waitFor(() -> adapter.getData().size() > 0);
        String previous = "";
        for (Object o : adapter.getData()) {
            CalendarModel event = (CalendarModel) o;
            assertTrue(event.getTime().compareTo(previous) >= 0);
            previous = event.getTime();
        }
    }

    /** Job 44: with the "data" right, the business calendar pages to its last page and a row opens the release's detail. */
    @Test
    public void businessCalendarPagesAndOpensAReleaseWithTheDataRight() {
        backend.store.grant("data");
        signIn();
        DataCalendarActivity activity = Robolectric.buildActivity(DataCalendarActivity.class,
                new Intent().putExtra("date", thursday().toString())).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 20);
        assertEquals(RefreshState.ReleaseToLoad, pullAtEnd(list));
        waitFor(() -> adapter.getData().size() == 30);
        SmartRefreshLayout refresh = activity.findViewById(R.id.srl_content);
        waitFor(() -> refresh.getState() == RefreshState.None);
        assertEquals(RefreshState.None, pullAtEnd(list));

        DataCalendarModel row = (DataCalendarModel) adapter.getItem(0);
        clickRow(list, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DataCalendarDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(DataCalendarDetailActivity.class, next).setup().get();
        TextView quota = detail.findViewById(R.id.tv_quota_name);
        waitFor(() -> row.getQuotaName().equals(quota.getText().toString()));
        assertEquals(row.getCurrentValue(), ((TextView) detail.findViewById(R.id.tv_current_value)).getText().toString());
    }

    /** Job 44: the calendar's search lists only the releases that name the keyword; a miss shows the empty view. */
    @Test
    public void businessCalendarSearchFiltersByKeyword() {
        signIn();
        DataCalendarActivity calendar = Robolectric.buildActivity(DataCalendarActivity.class).setup().get();
        calendar.findViewById(R.id.ll_search).performClick();
        Intent next = shadowOf(calendar).getNextStartedActivity();
        assertEquals(DataCalendarSearchActivity.class.getName(), next.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(DataCalendarSearchActivity.class, next).setup().get();
        RecyclerView list = search.findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();

        submit(search.findViewById(R.id.et_search), "聚丙烯");
        waitFor(() -> !adapter.getData().isEmpty());
        for (Object o : adapter.getData()) assertTrue(((DataCalendarModel) o).getQuotaName().contains("聚丙烯"));

        submit(search.findViewById(R.id.et_search), "不存在的指标");
        waitFor(() -> adapter.getData().isEmpty() && adapter.getEmptyView() != null);
        assertTrue(shows(adapter.getEmptyView(), "暂无数据"));
    }

    /** Job 44 gate: without the "data" right a release row opens the no-permission dialog (hotline) instead of the detail. */
    @Test
    public void calendarRowWithoutTheDataRightShowsNoPermission() {
        signIn();
        DataCalendarActivity activity = Robolectric.buildActivity(DataCalendarActivity.class,
                new Intent().putExtra("date", thursday().toString())).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        clickRow(list, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(shows(dialog.getWindow().getDecorView(), "客服热线：400-000-0000"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Job 45: from the hub, "国际" opens the economic calendar and a region opens its macro groups; "查看更多" shows every region's. */
    @Test
    public void macroDataShowsTheRegionsGroups() {
        signIn();
        DataCenterActivity hub = Robolectric.buildActivity(DataCenterActivity.class).setup().get();
        RecyclerView macro = hub.findViewById(R.id.rv_macro_data);
        waitFor(() -> macro.getAdapter().getItemCount() == 4);
        clickRow(macro, 0);
        assertEquals(CalendarActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        clickRow(macro, 2);
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(MacroDataActivity.class.getName(), next.getComponent().getClassName());

        Activity region = Robolectric.buildActivity(MacroDataActivity.class, next).setup().get();
        BaseQuickAdapter<?, ?> groups = listOf(region, R.id.rv_content);
        assertEquals(List.of("经济增长", "价格与就业"), groupNames(groups));
        assertEquals(3, ((MacroDataListModel.MacroList) groups.getItem(1)).getChildList().size());

        hub.findViewById(R.id.ll_macro_data_more).performClick();
        Activity all = Robolectric.buildActivity(MacroDataActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        BaseQuickAdapter<?, ?> allGroups = listOf(all, R.id.rv_content);
        assertEquals(List.of("中国·经济增长", "中国·价格", "中国·景气与货币", "美国·经济增长", "美国·价格与就业", "欧元区·经济与价格"), groupNames(allGroups));
    }

    // ---------------------------------------------------------------- helpers

    /** The list's adapter once it shows rows (while loading, the screen swaps the list out for the loading view). */
    private static BaseQuickAdapter<?, ?> listOf(Activity activity, int id) {
        waitFor(() -> activity.findViewById(id) != null && ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount() > 0);
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(id)).getAdapter();
    }

    private static List<String> groupNames(BaseQuickAdapter<?, ?> adapter) {
        List<String> names = new ArrayList<>();
        for (Object o : adapter.getData()) names.add(((MacroDataListModel.MacroList) o).getName());
        return names;
    }

    /** Types the text and presses the keyboard's search key. */
    private static void submit(EditText field, String text) {
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A past Thursday other than the 10th and 20th: its calendar holds 30 releases (daily and weekly quotas), two pages. */
    private static LocalDate thursday() {
        LocalDate day = LocalDate.now().minusDays((LocalDate.now().getDayOfWeek().getValue() + 3) % 7);
        return day.getDayOfMonth() % 10 == 0 ? day.minusWeeks(1) : day;
    }

    /**
     * Scrolls the list to its end and pulls it further up, which makes the refresh layout load the next page;
     * answers the layout's state right after the finger lifts (None: no more to load).
     */
    private static RefreshState pullAtEnd(RecyclerView list) {
        list.scrollBy(0, 1_000_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View refresh = (View) list.getParent();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() * 0.8f;
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 600, 0));
        return ((SmartRefreshLayout) refresh).getState();
    }

    /** Whether a view under root shows the text. */
    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Taps a day of the week strip on screen. */
    private static void pickWeekDay(CalendarActivity activity, LocalDate day) {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> weeks = new ArrayList<>();
        collect(activity.findViewById(R.id.viewPager), CalendarWeekView.class, weeks);
        for (View week : weeks) {
            RecyclerView cells = week.findViewById(R.id.rv);
            List<?> data = ((BaseQuickAdapter<?, ?>) cells.getAdapter()).getData();
            for (int i = 0; i < data.size(); i++) {
                if (day.toString().equals(((CalendarWeekBean) data.get(i)).getDate())) {
                    clickRow(cells, i);
                    return;
                }
            }
        }
        throw new AssertionError("no cell for " + day);
    }

    /** Clicks the row (item view) at the adapter position, as a finger would. */
    private static void clickRow(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 1080), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(list.getHeight(), 1920), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not on screen", holder);
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LocalDate localDate(long millis) {
        return java.time.Instant.ofEpochMilli(millis).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
    }

    /** Stores a session as the app's log-in does, with a token the server issued. */
    private static Store.User signIn() {
        Store.User user = backend.store.userByAccount("zhangwei");
        LoginModel model = new Gson().fromJson(new Gson().toJson(java.util.Map.of("accessToken", backend.store.issueToken(user),
                "userId", user.userId, "userName", user.userName, "phone", user.phone)), LoginModel.class);
        LoginUtils.saveLoginModel(RuntimeEnvironment.getApplication(), model);
        return user;
    }

    /** The month grid on screen (drawn once so that its cells have a size). */
    private static MonthView monthView(View root) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(root.getRootView(), "43-calendar-dialog");
        List<View> found = new ArrayList<>();
        collect(root, MonthView.class, found);
        for (View v : found) {
            if (v.isShown() && v.getWidth() > 0) return (MonthView) v;
        }
        throw new AssertionError("no month grid on screen");
    }

    private static void collect(View v, Class<?> type, List<View> out) {
        if (type.isInstance(v)) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), type, out);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Calendar> cells(MonthView month) {
        try {
            Field items = BaseView.class.getDeclaredField("mItems");
            items.setAccessible(true);
            return (List<Calendar>) items.get(month);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Calendar cell(MonthView month, LocalDate day) {
        for (Calendar c : cells(month)) {
            if (c.getYear() == day.getYear() && c.getMonth() == day.getMonthValue() && c.getDay() == day.getDayOfMonth()) return c;
        }
        throw new AssertionError("no cell for " + day);
    }

    /** A finger tap on the day's cell of the month grid. */
    private static void tap(MonthView month, LocalDate day) {
        int index = cells(month).indexOf(cell(month, day));
        float x = month.getPaddingLeft() + (index % 7 + 0.5f) * (month.getWidth() - month.getPaddingLeft() - month.getPaddingRight()) / 7f;
        float y = (index / 7 + 0.5f) * month.getHeight() / 6f;
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
