/*
 * Robolectric tests that drive the data screens against the test backend inherited from
 * BackendTest. Each test builds an activity, or hosts a fragment in a bare activity, then waits
 * for asynchronous loads before checking adapters, started intents and visible views. Before every
 * test the store's rights are cleared, so every gate starts closed and a test that needs the
 * "data" or "price" right grants it itself. The helpers at the end deal with three things: screens
 * that swap their content for a loading view, by walking the view tree for the list that is on
 * screen; lists that need a finger, by synthesizing touches for pull-to-load and for month-grid
 * taps; and the calendar library's private state, which is read by reflection. Most helpers idle
 * the main looper before reading views, so posted work has run.
 */
package com.taldelia.shihuatong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.haibin.calendarview.BaseView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.model.CalendarModel;
import com.taldelia.shihuatong.model.CalendarWeekBean;
import com.taldelia.shihuatong.model.DataCalendarModel;
import com.taldelia.shihuatong.model.DataRankingListModel;
import com.taldelia.shihuatong.model.DataRankingTopChannelModel;
import com.taldelia.shihuatong.model.MacroDataListModel;
import com.taldelia.shihuatong.model.VarietyDataTableBean;
import com.taldelia.shihuatong.model.VarietyDataTableHeaderBean;
import com.taldelia.shihuatong.model.MacroDataModel;
import com.taldelia.shihuatong.ui.activity.ArticleDetailActivity;
import com.taldelia.shihuatong.ui.activity.CalendarActivity;
import com.taldelia.shihuatong.ui.activity.DataCalendarActivity;
import com.taldelia.shihuatong.ui.activity.DataCalendarDetailActivity;
import com.taldelia.shihuatong.ui.activity.DataCalendarSearchActivity;
import com.taldelia.shihuatong.ui.activity.DataCenterActivity;
import com.taldelia.shihuatong.ui.activity.DataInterpretActivity;
import com.taldelia.shihuatong.ui.activity.DataProductNavigationActivity;
import com.taldelia.shihuatong.ui.activity.DataProductSearchActivity;
import com.taldelia.shihuatong.ui.activity.DataProductTreeActivity;
import com.taldelia.shihuatong.ui.activity.DataRankingTabActivity;
import com.taldelia.shihuatong.ui.activity.HangqingMapActivity;
import com.taldelia.shihuatong.ui.activity.WeekOfMonthlyReportActivity;
import com.taldelia.shihuatong.ui.activity.MacroDataActivity;
import com.taldelia.shihuatong.ui.activity.VarietyDataDetailActivity;
import com.taldelia.shihuatong.ui.adapter.VarietyDataDetailPagerAdapter;
import com.taldelia.shihuatong.ui.fragment.CompAnalysisFragment;
import com.taldelia.shihuatong.ui.fragment.DataInterpretFragment;
import com.taldelia.shihuatong.ui.fragment.HomeDataFragment;
import com.taldelia.shihuatong.ui.fragment.VarietyDataCustomsFragment;
import com.taldelia.shihuatong.ui.fragment.VarietyDataPriceFragment;
import com.taldelia.shihuatong.ui.view.BottomProvinceDataPopup;
import com.taldelia.shihuatong.ui.view.CalendarWeekView;
import com.taldelia.shihuatong.utils.KvUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.List;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Data: the data index hub, calendars, macro data, rankings, product pickers, one breed's data, reports, map. */
@RunWith(RobolectricTestRunner.class)
public class DataJobsTest extends BackendTest {

    /**
     * Runs before each test: clearing the rights means a test sees gated content only after
     * calling grant itself.
     */
    @Before
    public void noRights() {
        backend.store.rights.clear();
    }

    /** The hub lists the macro groups after "国际"; picking a day in the calendar dialog lists that day's releases. */
    @Test
    public void dataCenterListsMacroGroupsAndPickedDaysReleases() throws Exception {
        // Signs in as a known store user; the hub's lists are checked for that session.
        signIn("zhangwei");
        DataCenterActivity activity = Robolectric.buildActivity(DataCenterActivity.class).setup().get();
        RecyclerView macro = view(activity, R.id.rv_macro_data);
        // The macro groups load asynchronously; the hub must settle on exactly four.
        waitFor(() -> macro.getAdapter().getItemCount() == 4);
        // Items come back untyped from BaseQuickAdapter, so each is cast to the model the list
        // binds.
        MacroDataModel.ListBean first = (MacroDataModel.ListBean) ((BaseQuickAdapter<?, ?>) macro.getAdapter()).getItem(0);
        assertEquals("国际", first.getName());

        ((View) view(activity, R.id.tv_calendar)).performClick();
        // Idling runs the click's posted work, so the dialog fragment is committed before it is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DataIndexCalendarDialogFragment");
        MonthView month = monthView(dialog.getView());
        // Starts at day 1 of the current month and moves forward past Saturday (6) and Sunday (7);
        // a month starting on a Saturday yields day 3, a Monday.
        LocalDate day = LocalDate.now().withDayOfMonth(1);
        while (day.getDayOfWeek().getValue() > 5) day = day.plusDays(1);
        // Copied into a final local so the lambdas below can use it.
        LocalDate picked = day;
        // Waits until the grid has marked the day with a scheme, which happens only after the
        // month's data has arrived.
        waitFor(() -> cell(month, picked).hasScheme());
        tap(month, picked);

        TextView date = view(activity, R.id.tv_calendar);
        // The date label is month and day, two digits each, then the year on a second line; month
        // 3, day 2 gives 03/02 on the first line.
        assertEquals(String.format("%02d/%02d\n%d", picked.getMonthValue(), picked.getDayOfMonth(), picked.getYear()), date.getText().toString());
        RecyclerView list = view(activity, R.id.rv);
        // The day's release list must reach exactly 20 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        DataCalendarModel row = (DataCalendarModel) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0);
        // publishTime is epoch milliseconds; converted in the system zone, it must fall on the
        // tapped day.
        assertEquals(picked, localDate(row.getPublishTime()));
    }

    /** 国际: the economic calendar (GL envelope) lists a weekday's events by time; a Saturday has none. */
    @Test
    public void internationalCalendarFollowsThePickedDay() {
        // No sign-in here: this calendar loads without a session.
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        RecyclerView list = view(activity, R.id.rv_content);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // getValue runs Monday 1 to Sunday 7, and % 7 turns Sunday into 0; so a Wednesday steps
        // back 3 days and a Sunday stays put, giving this week's Sunday.
        LocalDate sunday = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() % 7);
        // Sunday plus 6 is that week's Saturday, which has no events.
        pickWeekDay(activity, sunday.plusDays(6));
        // Both an empty list and a set empty view are needed, so a list that has not loaded yet
        // does not pass.
        waitFor(() -> adapter.getData().isEmpty() && adapter.getEmptyView() != null);
        assertTrue(shows(adapter.getEmptyView(), "暂无数据发布"));

        LocalDate wednesday = sunday.plusDays(3);
        pickWeekDay(activity, wednesday);
        // The activity reports its selected day in the same ISO form as LocalDate.toString.
        assertEquals(wednesday.toString(), activity.getSelectedDate());
        waitFor(() -> adapter.getData().size() > 0);
        // Starting from the empty string lets the first time pass, since it sorts before any other
        // string.
        String previous = "";
        for (Object o : adapter.getData()) {
            CalendarModel event = (CalendarModel) o;
            // Times are compared as strings, so they must sort in time order as text, which holds
            // for fixed-width forms such as zero-padded hours.
            assertTrue(event.getTime().compareTo(previous) >= 0);
            previous = event.getTime();
        }
    }

    /** With the "data" right, the business calendar pages to its last page and a row opens the release's detail. */
    @Test
    public void businessCalendarPagesAndOpensAReleaseWithTheDataRight() {
        // Grants the "data" right after @Before cleared it; without it, rows open the
        // no-permission dialog instead.
        backend.store.grant("data");
        signIn("zhangwei");
        // The date extra is the Thursday's ISO string; thursday() picks a day known to hold two
        // pages.
        DataCalendarActivity activity = Robolectric.buildActivity(DataCalendarActivity.class,
                new Intent().putExtra("date", thursday().toString())).setup().get();
        RecyclerView list = view(activity, R.id.rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds 20 rows.
        waitFor(() -> adapter.getData().size() == 20);
        // ReleaseToLoad right after the finger lifts means the layout accepted the pull and is
        // loading more.
        assertEquals(RefreshState.ReleaseToLoad, pullAtEnd(list));
        // The second page adds the remaining 10 of the day's 30 releases.
        waitFor(() -> adapter.getData().size() == 30);
        SmartRefreshLayout refresh = view(activity, R.id.srl_content);
        // The layout must be back to None after the load before a second pull can be judged.
        waitFor(() -> refresh.getState() == RefreshState.None);
        // After the last page the pull leaves the state at None, so no further load starts.
        assertEquals(RefreshState.None, pullAtEnd(list));

        // The row is read before clicking, so the detail screen can be compared with it.
        DataCalendarModel row = (DataCalendarModel) adapter.getItem(0);
        clickRow(list, 0);
        // getNextStartedActivity consumes the intent; it is then used to build the detail screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DataCalendarDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(DataCalendarDetailActivity.class, next).setup().get();
        // the screen shows its loading view in place of its content until the release arrives
        waitFor(() -> detail.findViewById(R.id.tv_quota_name) != null
                && row.getQuotaName().equals(((TextView) detail.findViewById(R.id.tv_quota_name)).getText().toString()));
        // The detail's current value must equal the row's.
        assertEquals(row.getCurrentValue(), ((TextView) detail.findViewById(R.id.tv_current_value)).getText().toString());
    }

    /** The calendar's search lists only the releases that name the keyword; a miss shows the empty view. */
    @Test
    public void businessCalendarSearchFiltersByKeyword() {
        signIn("zhangwei");
        // Started without a date extra, since only the search entry matters here.
        DataCalendarActivity calendar = Robolectric.buildActivity(DataCalendarActivity.class).setup().get();
        calendar.findViewById(R.id.ll_search).performClick();
        Intent next = shadowOf(calendar).getNextStartedActivity();
        assertEquals(DataCalendarSearchActivity.class.getName(), next.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(DataCalendarSearchActivity.class, next).setup().get();
        RecyclerView list = view(search, R.id.rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();

        // Searches by keyword, submitted through the keyboard's search action.
        submit(search.findViewById(R.id.et_search), "聚丙烯");
        waitFor(() -> !adapter.getData().isEmpty());
        // Every row must name the keyword in its quota name, not just some rows.
        for (Object o : adapter.getData()) assertTrue(((DataCalendarModel) o).getQuotaName().contains("聚丙烯"));

        submit(search.findViewById(R.id.et_search), "不存在的指标");
        waitFor(() -> adapter.getData().isEmpty() && adapter.getEmptyView() != null);
        // A miss shows the empty view with its own text, not a stale list.
        assertTrue(shows(adapter.getEmptyView(), "暂无数据"));
    }

    /** Gate: without the "data" right a release row opens the no-permission dialog (hotline) instead of the detail. */
    @Test
    public void calendarRowWithoutTheDataRightShowsNoPermission() {
        // No grant here, so the "data" right is absent after @Before.
        signIn("zhangwei");
        DataCalendarActivity activity = Robolectric.buildActivity(DataCalendarActivity.class,
                new Intent().putExtra("date", thursday().toString())).setup().get();
        RecyclerView list = view(activity, R.id.rv);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        clickRow(list, 0);
        // The dialog is the latest one Robolectric saw after the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The hotline text is searched across the dialog's whole decor view.
        assertTrue(shows(dialog.getWindow().getDecorView(), "客服热线：400-000-0000"));
        // Nothing was started, so the detail screen stays closed.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** From the hub, "国际" opens the economic calendar and a region opens its macro groups; "查看更多" shows every region's. */
    @Test
    public void macroDataShowsTheRegionsGroups() {
        signIn("zhangwei");
        DataCenterActivity hub = Robolectric.buildActivity(DataCenterActivity.class).setup().get();
        RecyclerView macro = view(hub, R.id.rv_macro_data);
        waitFor(() -> macro.getAdapter().getItemCount() == 4);
        // Row 0 is the "国际" group, which opens the economic calendar instead of a macro page.
        clickRow(macro, 0);
        assertEquals(CalendarActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        // Row 2 is a region, which opens the macro page for that region.
        clickRow(macro, 2);
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(MacroDataActivity.class.getName(), next.getComponent().getClassName());

        Activity region = Robolectric.buildActivity(MacroDataActivity.class, next).setup().get();
        BaseQuickAdapter<?, ?> groups = listOf(region, R.id.rv_content);
        assertEquals(List.of("经济增长", "价格与就业"), groupNames(groups));
        // The second group holds three indicators; index 2 among them is checked below.
        assertEquals(3, ((MacroDataListModel.MacroList) groups.getItem(1)).getChildList().size());
        // 非农就业人数变动: the bare figure, its unit beside it
        RecyclerView outer = view(region, R.id.rv_content);
        // The inner list exists only once the outer row is laid out, so the test scrolls to it and
        // waits for its holder.
        outer.scrollToPosition(1);
        waitFor(() -> outer.findViewHolderForAdapterPosition(1) != null);
        RecyclerView children = outer.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_content);
        // The third indicator row in the group's nested list.
        View row = children.getLayoutManager().findViewByPosition(2);
        // parseDouble throws, and so fails the test, if the value text carries anything besides
        // the number.
        Double.parseDouble(((TextView) row.findViewById(R.id.tv_numerical)).getText().toString());
        assertEquals("万人", ((TextView) row.findViewById(R.id.tv_unit)).getText().toString());
        // a month whose figure is not out yet is left off the chart; every other point keeps its own month as label
        List<MacroDataListModel.MacroListChildData> months = ((MacroDataListModel.MacroListChild) ((BaseQuickAdapter<?, ?>) children.getAdapter()).getItem(2)).getDetailLists();
        // Month 3 is swapped for one whose currentValue is empty but whose dataDate is kept; Gson
        // builds it from JSON, and since the list is the adapter's own, the change reaches the
        // chart.
        months.set(3, new Gson().fromJson("{\"currentValue\":\"\",\"dataDate\":" + months.get(3).getDataDate() + "}", MacroDataListModel.MacroListChildData.class));
        // Rebinding the row makes its chart redraw from the changed data.
        children.getAdapter().notifyItemChanged(2);
        // A one-element array, because a lambda cannot assign a local variable.
        LineChart[] chart = new LineChart[1];
        // One entry fewer than months means exactly the empty month was dropped.
        waitFor(() -> (chart[0] = children.getLayoutManager().findViewByPosition(2).findViewById(R.id.lc_data)).getData().getEntryCount() == months.size() - 1);
        for (int i = 0; i < months.size() - 1; i++) {
            // Each entry's x is its index into months; with month 3 dropped the x values run 0, 1,
            // 2, 4, and so on.
            float x = chart[0].getData().getDataSetByIndex(0).getEntryForIndex(i).getX();
            // The axis label for each x must be that month's own formatted date; the labels must
            // not shift by position after the gap.
            assertEquals(DateUtils.formatDate(new Date(months.get((int) x).getDataDate())), chart[0].getXAxis().getValueFormatter().getAxisLabel(x, chart[0].getXAxis()));
        }

        // "查看更多" on the hub opens the macro page for every region.
        hub.findViewById(R.id.ll_macro_data_more).performClick();
        Activity all = Robolectric.buildActivity(MacroDataActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        BaseQuickAdapter<?, ?> allGroups = listOf(all, R.id.rv_content);
        // Groups from every region, each named with its region, a middle dot, then the group.
        assertEquals(List.of("中国·经济增长", "中国·价格", "中国·景气与货币", "美国·经济增长", "美国·价格与就业", "欧元区·经济与价格"), groupNames(allGroups));
    }

    /** From the data tab: its macro entry opens the macro page without a region, which lists every region's groups. */
    @Test
    public void macroDataFromTheDataTabListsEveryRegion() {
        // The data tab is hosted in a bare activity, so the main screen is not needed.
        AppCompatActivity host = host(HomeDataFragment.newInstance());
        host.findViewById(R.id.iv_multitude_travels).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MacroDataActivity.class.getName(), next.getComponent().getClassName());
        Activity all = Robolectric.buildActivity(MacroDataActivity.class, next).setup().get();
        // Without a region the page lists the same six groups as the hub's "more" view.
        assertEquals(6, listOf(all, R.id.rv_content).getData().size());
    }

    /** The data tab's price ranking lists the first channel's breeds, best change first; a row opens the breed's price data. */
    @Test
    public void priceRankingOpensTheBreedsPriceData() {
        AppCompatActivity host = host(HomeDataFragment.newInstance());
        // Waits for the ranking list that is on screen to have rows.
        RecyclerView list = shownList(host, R.id.rcv_attention_price);
        TabLayout channels = host.findViewById(R.id.tl_ranking_type);
        assertEquals(5, channels.getTabCount());
        // The first channel tab is the one whose breeds are listed.
        assertEquals("塑料", channels.getTabAt(0).getText().toString());
        List<String> names = new ArrayList<>();
        // Starts at Double.MAX_VALUE so the first row always passes the ordering check.
        double last = Double.MAX_VALUE;
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            DataRankingListModel row = (DataRankingListModel) o;
            names.add(row.getBreedName());
            // Each change percent must be no greater than the one before, so the list is sorted
            // best first.
            assertTrue(Double.parseDouble(row.getChgPercent()) <= last);
            last = Double.parseDouble(row.getChgPercent());
        }
        assertEquals(3, names.size());
        // containsAll with a size of 3 fixes the set; the order was already checked by change.
        assertTrue(names.containsAll(List.of("聚乙烯", "聚丙烯", "PVC")));

        DataRankingListModel first = (DataRankingListModel) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0);
        clickRow(list, 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(VarietyDataDetailActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing breedId fails this comparison.
        assertEquals(first.getBreedId(), next.getIntExtra("breedId", 0));
        // The price ranking opens the breed on the price module.
        assertEquals("priceCenter", next.getStringExtra("moduleName"));
    }

    /** The capacity ranking has its own header, opens the supply module, and a channel without capacity shows the empty view. */
    @Test
    public void capacityRankingOpensSupplyAndEmptyChannelShowsNoData() {
        AppCompatActivity host = host(HomeDataFragment.newInstance());
        // Waits for the first ranking to be on screen before switching to the capacity one.
        shownList(host, R.id.rcv_attention_price);
        host.findViewById(R.id.rb_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The capacity ranking is found by its tag in the child fragment manager of the hosted
        // data-tab fragment.
        Fragment capacity = ((Fragment) host.getSupportFragmentManager().getFragments().get(0)).getChildFragmentManager().findFragmentByTag("capacity");
        // The capacity ranking uses its own rate header.
        assertEquals("产能增速", ((TextView) capacity.getView().findViewById(R.id.tv_title_rate)).getText().toString());
        // Several rankings hold a list with the same id, so only the one that is shown and has
        // width is taken.
        RecyclerView list = shownList(host, R.id.rcv_attention_price);
        clickRow(list, 0);
        // A capacity row opens the breed on the supply module.
        assertEquals("supply", shadowOf(host).getNextStartedActivity().getStringExtra("moduleName"));

        TabLayout channels = capacity.getView().findViewById(R.id.tl_ranking_type);
        // Channel index 3 has no capacity data.
        channels.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = capacity.getView().findViewById(R.id.view_pager);
        // Selecting the tab moves the pager to the same index.
        assertEquals(3, pages.getCurrentItem());
        // instantiateItem hands back the pager's fragment for position 3.
        Fragment energy = (Fragment) pages.getAdapter().instantiateItem(pages, 3);
        waitFor(() -> energy.getView() != null);
        // The list is looked up under the energy page's own view, since the other pages use the
        // same id.
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) shown(energy.getView(), R.id.rcv_attention_price, (RecyclerView shownRows) -> true).getAdapter();
        // Waits until the energy page shows the empty view with its text and holds no rows.
        waitFor(() -> rows.getEmptyView() != null && rows.getData().isEmpty() && shows(rows.getEmptyView(), "暂无数据"));
    }

    /** The product navigation shows a channel's groups and breeds; its search finds breeds by name and opens one. */
    @Test
    public void productNavigationAndSearchOpenABreed() {
        // The product navigation works without a session.
        DataProductNavigationActivity navigation = Robolectric.buildActivity(DataProductNavigationActivity.class).setup().get();
        RecyclerView grid = shownList(navigation, R.id.rcv_attention_price);
        // Section headers and breeds come in one flat list, in display order.
        assertEquals(List.of("聚烯烃", "聚乙烯", "聚丙烯", "氯碱", "PVC"), productNames((BaseQuickAdapter<?, ?>) grid.getAdapter()));
        clickRow(grid, 2);
        Intent detail = shadowOf(navigation).getNextStartedActivity();
        // Position 2 is the breed with id 7002, which opens on the comprehensive analysis module.
        assertEquals(7002, detail.getIntExtra("breedId", 0));
        assertEquals("syntheticalAnalysis", detail.getStringExtra("moduleName"));

        // The imb_help button opens the product search screen.
        navigation.findViewById(R.id.imb_help).performClick();
        Activity search = Robolectric.buildActivity(DataProductSearchActivity.class, shadowOf(navigation).getNextStartedActivity()).setup().get();
        submit(search.findViewById(R.id.et_search), "丁");
        RecyclerView found = shownList(search, R.id.recyclerView);
        // A single character matches every breed whose name contains it, listed in this order.
        assertEquals(List.of("丁二烯", "顺丁橡胶", "丁苯橡胶"), productNames((BaseQuickAdapter<?, ?>) found.getAdapter()));
        clickRow(found, 1);
        // Position 1 of the results is the breed with id 7008.
        assertEquals(7008, shadowOf(search).getNextStartedActivity().getIntExtra("breedId", 0));

        submit(search.findViewById(R.id.et_search), "钢材");
        // A miss shows the search screen's no-product text.
        waitFor(() -> shows(search.getWindow().getDecorView(), "没有搜索到产品"));
    }

    /** The customs product tree follows the import/export tabs (a channel without imports is empty) and opens its ranking. */
    @Test
    public void customsProductTreeFollowsTheTabsAndOpensTheRanking() {
        // The "customs" type makes the tree follow the import/export tabs.
        DataProductTreeActivity tree = Robolectric.buildActivity(DataProductTreeActivity.class, new Intent().putExtra("type", "customs")).setup().get();
        RecyclerView channels = tree.findViewById(R.id.rv_product_level_one);
        RecyclerView products = tree.findViewById(R.id.rv_product_level_two);
        BaseQuickAdapter<?, ?> right = (BaseQuickAdapter<?, ?>) products.getAdapter();
        // The product column fills asynchronously after the tree starts.
        waitFor(() -> !right.getData().isEmpty());
        assertEquals(List.of("聚烯烃", "聚乙烯", "聚丙烯", "氯碱", "PVC"), productNames(right));
        // Channel 4 has no imports, so its product column is empty with the empty view set.
        clickRow(channels, 4);
        waitFor(() -> right.getData().isEmpty() && right.getEmptyView() != null);

        // rl_button_2 switches to exports, where the default channel lists five entries.
        tree.findViewById(R.id.rl_button_2).performClick();
        waitFor(() -> right.getData().size() == 5);
        clickRow(channels, 4);
        // Under exports, channel 4 has its own products.
        waitFor(() -> productNames(right).equals(List.of("氮肥", "尿素")));
        tree.findViewById(R.id.rl_ranking_parent).performClick();
        Intent next = shadowOf(tree).getNextStartedActivity();
        // The ranking opened from the export tab asks for export volume.
        assertEquals("export_volume", next.getStringExtra("type"));

        Activity ranking = Robolectric.buildActivity(DataRankingTabActivity.class, next).setup().get();
        assertEquals("出口量排行", ((TextView) ranking.findViewById(R.id.tv_title)).getText().toString());
        // Both titles follow the export type.
        assertEquals("最新月度出口", ((TextView) ranking.findViewById(R.id.tv_title_price)).getText().toString());
        RecyclerView list = shownList(ranking, R.id.rcv_attention_price);
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Every ranking row is one of the three breeds of the first channel.
            assertTrue(List.of("聚乙烯", "聚丙烯", "PVC").contains(((DataRankingListModel) o).getBreedName()));
        }
    }

    /** A breed's data opens on the analysis cards its data has; a card's 详情 opens the module tab, whose indicator tabs switch the table; the 库存 tab loads its own. */
    @Test
    public void breedAnalysisCardLeadsToTheSupplyTables() {
        // The breed with id 7001, opened on the comprehensive analysis module.
        Activity detail = Robolectric.buildActivity(VarietyDataDetailActivity.class,
                new Intent().putExtra("breedId", 7001).putExtra("moduleName", "syntheticalAnalysis")).setup().get();
        // The title and the seven module tabs arrive with the breed's data, so the test waits for
        // both.
        waitFor(() -> "聚乙烯".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString())
                && ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabCount() == 7);
        // The MA label starts with its period.
        assertTrue(((TextView) detail.findViewById(R.id.tv_ma)).getText().toString().startsWith("MA5 "));
        Fragment analysis = pageFragment(detail);
        assertTrue(analysis instanceof CompAnalysisFragment);
        View cards = analysis.getView();
        // All four cards are visible for this breed; the first check also covers the cards' root
        // not being there yet while loading.
        waitFor(() -> cards.findViewById(R.id.ll_price) != null && cards.findViewById(R.id.ll_price).getVisibility() == View.VISIBLE && cards.findViewById(R.id.ll_profit).getVisibility() == View.VISIBLE
                && cards.findViewById(R.id.ll_imp_exp).getVisibility() == View.VISIBLE && cards.findViewById(R.id.ll_cons_maint).getVisibility() == View.VISIBLE);

        // isShown also checks the parents, so the detail link must really be on screen before it
        // is clicked.
        assertTrue(cards.findViewById(R.id.tv_supply_detail).isShown());
        cards.findViewById(R.id.tv_supply_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The supply detail link moves the pager to tab 3.
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.vp)).getCurrentItem());
        Fragment supply = pageFragment(detail);
        // Waits for the supply table to have rows before reading its header.
        tableOf(supply);
        assertEquals("产能-万吨/年", headerNames(supply).get(0));
        clickRow(supply.getView().findViewById(R.id.rv_nav_tab), 1);
        // indexOf is -1 while the header is empty during loading, so this waits until the new
        // indicator's header leads.
        waitFor(() -> headerNames(supply).indexOf("产量-万吨") == 0);

        ((ViewPager) detail.findViewById(R.id.vp)).setCurrentItem(6);
        // Tab 6 is the inventory module, which loads its own table.
        Fragment stock = pageFragment(detail);
        tableOf(stock);
        assertEquals("库存-万吨", headerNames(stock).get(0));
    }

    /** Each legend mark of the consumption-share and process pies keeps its own slice colour. */
    @Test
    public void breedAnalysisPieLegendsKeepOneColourPerSlice() {
        Activity detail = Robolectric.buildActivity(VarietyDataDetailActivity.class,
                new Intent().putExtra("breedId", 7001).putExtra("moduleName", "syntheticalAnalysis")).setup().get();
        View cards = pageFragment(detail).getView();
        // The same colour check runs for both pie legends.
        for (int id : new int[]{R.id.rv_cons_proportion_legend, R.id.rv_product_proc_legend}) {
            // Waits for a shown legend list with at least three rows, since three marks are
            // checked.
            RecyclerView legend = shown(cards, id, (RecyclerView list) -> list.getAdapter() != null && list.getChildCount() >= 3);
            // The expected colour for legend rows 0, 1 and 2, in order.
            String[] colours = {"#0052D9", "#029CD4", "#2BA471"};
            for (int i = 0; i < 3; i++) {
                View mark = legend.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.mark_view);
                // The mark's background is a GradientDrawable whose colour must be the slice's
                // colour.
                assertEquals(Color.parseColor(colours[i]), ((GradientDrawable) mark.getBackground()).getColor().getDefaultColor());
            }
        }
    }

    /** Rule: a breed without processes or capacity (原油) gets neither the cost/profit tab nor the profit and run-rate cards. */
    @Test
    public void breedWithoutProcessesHasNoProfitData() {
        // The breed with id 7010 has no processes or capacity.
        Activity detail = Robolectric.buildActivity(VarietyDataDetailActivity.class,
                new Intent().putExtra("breedId", 7010).putExtra("moduleName", "syntheticalAnalysis")).setup().get();
        View cards = pageFragment(detail).getView();
        // the cards stand in place of the loading view once the analysis arrives
        waitFor(() -> cards.findViewById(R.id.ll_price) != null && cards.findViewById(R.id.ll_price).getVisibility() == View.VISIBLE
                && cards.findViewById(R.id.ll_imp_exp).getVisibility() == View.VISIBLE);
        // Six tabs instead of seven: the cost and profit tab is missing.
        assertEquals(6, ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabCount());
        assertTrue(cards.findViewById(R.id.ll_profit).getVisibility() != View.VISIBLE);
        // isShown is false when the chart or any parent is hidden.
        assertTrue(!cards.findViewById(R.id.chart_diff_tech_profit).isShown());
        assertTrue(cards.findViewById(R.id.ll_cons_maint).getVisibility() != View.VISIBLE);
    }

    /** 价格: the price tab loads the breed's continuous price table, newest weekday first. */
    @Test
    public void priceTabShowsTheContinuousPriceTable() {
        // The breed with id 7004, opened on the price module.
        Activity detail = Robolectric.buildActivity(VarietyDataDetailActivity.class,
                new Intent().putExtra("breedId", 7004).putExtra("moduleName", "priceCenter")).setup().get();
        Fragment price = pageFragment(detail);
        assertTrue(price instanceof VarietyDataPriceFragment);
        BaseQuickAdapter<?, ?> table = tableOf(price);
        LocalDate weekday = LocalDate.now();
        while (weekday.getDayOfWeek().getValue() > 5) weekday = weekday.minusDays(1);
        // The first row's date label is that weekday in ISO form.
        assertEquals(weekday.toString(), ((VarietyDataTableBean) table.getItem(0)).leftName);
    }

    /** 成本利润: the cost trend lists the first process; the cost-structure tab splits that process's cost. */
    @Test
    public void costProfitTabsShowTrendThenStructure() {
        Activity detail = Robolectric.buildActivity(VarietyDataDetailActivity.class,
                new Intent().putExtra("breedId", 7001).putExtra("moduleName", "costAndProfit")).setup().get();
        Fragment cost = pageFragment(detail);
        tableOf(cost);
        // Arrays.asList is used because the first header name is null, and List.of rejects null
        // elements.
        assertEquals(Arrays.asList(null, "油制"), headerNames(cost));
        // Nav tab 1 switches to the cost-structure view.
        clickRow(cost.getView().findViewById(R.id.rv_nav_tab), 1);
        // The structure splits the process's cost into feedstock and processing rows.
        waitFor(() -> headerNames(cost).containsAll(List.of("石脑油(元/吨)", "加工费用(元/吨)")));
    }

    /** 进出口: the breed's customs tab loads its first indicator's import table, newest month first. */
    @Test
    public void customsTabShowsTheImportTable() {
        Activity detail = Robolectric.buildActivity(VarietyDataDetailActivity.class,
                new Intent().putExtra("breedId", 7001).putExtra("moduleName", "customs")).setup().get();
        // The title is the breed's name once its data has arrived.
        waitFor(() -> "聚乙烯".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
        Fragment customs = pageFragment(detail);
        assertTrue(customs instanceof VarietyDataCustomsFragment);
        BaseQuickAdapter<?, ?> table = tableOf(customs);
        assertEquals("进口量-万吨", headerNames(customs).get(0));
        VarietyDataTableBean newest = (VarietyDataTableBean) table.getItem(0);
        // The newest row is the first day of the current month in ISO form.
        assertEquals(LocalDate.now().withDayOfMonth(1).toString(), newest.leftName);
        // The filter label names the indicator whose import table is shown.
        assertEquals("全国聚乙烯进口量", ((TextView) customs.getView().findViewById(R.id.tv_quotas_list_filter)).getText().toString());
    }

    /** The data interpretation list pages through every article once, says when there are no more, and opens an article. */
    @Test
    public void dataInterpretationPagesToTheEndAndOpensAnArticle() {
        // This list is checked with a signed-in session.
        signIn("zhangwei");
        Activity activity = Robolectric.buildActivity(DataInterpretActivity.class).setup().get();
        RecyclerView list = shownList(activity, R.id.rcv_report_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SmartRefreshLayout refresh = view(activity, R.id.srl_report_list);
        // A first page of 20 is followed by pulls to 40 and then 48, so the last page holds 8.
        for (int size : new int[]{40, 48}) {
            waitFor(() -> refresh.getState() == RefreshState.None);
            pullAtEnd(list);
            waitFor(() -> adapter.getData().size() >= size);
            // An exact size after waiting for at least that size shows a single pull added exactly
            // one page.
            assertEquals(size, adapter.getData().size());
        }
        Set<String> ids = new HashSet<>();
        for (Object o : adapter.getData()) ids.add(((ArticlesBean) o).getId());
        // 48 distinct ids over 48 rows means no page was loaded twice.
        assertEquals(48, ids.size());
        waitFor(() -> refresh.getState() == RefreshState.None);
        pullAtEnd(list);
        // A pull after the last page ends with the toast saying there is no more data.
        waitFor(() -> toastShows("暂无更多数据"));

        ArticlesBean first = (ArticlesBean) adapter.getItem(0);
        clickRow(list, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        // The article id travels as a string extra.
        assertEquals(String.valueOf(first.getId()), next.getStringExtra("ARTICLE_ID"));
    }

    /** The home banner opens a product's weekly reports, listed from the server. */
    @Test
    public void weeklyReportsFromTheHomeBanner() {
        // tapHomeBanner, a HomeJobsTest helper, returns the intent that tapping the named banner
        // starts.
        Intent open = HomeJobsTest.tapHomeBanner("汽油周报");
        assertEquals(WeekOfMonthlyReportActivity.class.getName(), open.getComponent().getClassName());
        WeekOfMonthlyReportActivity activity = Robolectric.buildActivity(WeekOfMonthlyReportActivity.class, open).setup().get();
        RecyclerView list = shownList(activity, R.id.rcv_report_list);
        // The page name is read from the activity itself.
        assertEquals("周报", activity.getPageName());
        // Every listed report belongs to the banner's product.
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) assertTrue(((ArticlesBean) o).getTitle().contains("汽油"));
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(0);
        // A row laid out with height whose top sits inside the list means the list is visible, not
        // squeezed to nothing.
        assertTrue("no row laid out in the list's " + list.getHeight() + " px",
                row != null && row.getHeight() > 0 && row.getTop() < list.getHeight());
    }

    /** The special-report tab's interpretation list: each page once, and no loading after the last page. */
    @Test
    public void interpretationTabStopsAtTheLastPage() {
        // The interpretation fragment is hosted on its own.
        AppCompatActivity host = host(DataInterpretFragment.newInstance());
        RecyclerView list = shownList(host, R.id.rcv_report_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SmartRefreshLayout refresh = view(host, R.id.srl_report_list);
        // The first page of 20 must be in before pulling.
        waitFor(() -> adapter.getData().size() == 20);
        for (int size : new int[]{40, 48}) {
            waitFor(() -> refresh.getState() == RefreshState.None);
            // Each of the two pulls must be accepted as a load.
            assertEquals(RefreshState.ReleaseToLoad, pullAtEnd(list));
            waitFor(() -> adapter.getData().size() >= size);
            assertEquals(size, adapter.getData().size());
        }
        waitFor(() -> refresh.getState() == RefreshState.None);
        // After the 8-row last page, a pull no longer starts a load.
        assertEquals(RefreshState.None, pullAtEnd(list));
    }

    /** The home banner opens the market map; it marks each province; a marker opens its prices; picking another product redraws the map for it. */
    @Test
    public void marketMapShowsProvincePricesAndFollowsTheProduct() {
        signIn("zhangwei");
        // The price right makes the map show numbers; without it the prices read as no-permission.
        backend.store.grant("price");
        Intent open = HomeJobsTest.tapHomeBanner("行情地图");
        assertEquals(HangqingMapActivity.class.getName(), open.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(HangqingMapActivity.class, open).setup().get();
        ViewGroup map = activity.findViewById(R.id.lk_map);
        TextView product = activity.findViewById(R.id.tv_product_name);
        // 21 province markers and the default product's name appear once the map has loaded.
        waitFor(() -> map.getChildCount() == 21 && "汽油".equals(product.getText().toString()));
        // Only digits and dots, so the right shows a number and not the no-permission text.
        assertTrue(((TextView) activity.findViewById(R.id.tv_product_price)).getText().toString().matches("[0-9.]+"));

        // The first marker is Shanghai's, and clicking it opens that province's popup.
        map.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> popups = new ArrayList<>();
        // The popup is found by its class anywhere under the decor view; exactly one must be open.
        collect(activity.getWindow().getDecorView(), BottomProvinceDataPopup.class, popups);
        assertEquals(1, popups.size());
        assertEquals("上海", ((TextView) popups.get(0).findViewById(R.id.tv_product_name)).getText().toString());
        assertTrue(((TextView) popups.get(0).findViewById(R.id.tv_price)).getText().toString().matches("[0-9.]+"));

        activity.findViewById(R.id.ll_select_product).performClick();
        // Row 1 of the product picker is the second product.
        clickRow(activity.findViewById(R.id.rv_product), 1);
        waitFor(() -> "柴油".equals(product.getText().toString()));
        // The picked product's id is stored locally under this key.
        assertEquals("102", KvUtils.getString(activity, "SP_MAP_PRODUCT_ID"));
        // The map is redrawn with the same 21 markers for the new product.
        assertEquals(21, map.getChildCount());
    }

    /** Rule: without the price right the map's prices read "无权限". */
    @Test
    public void marketMapWithoutPriceRightShowsNoPrices() {
        signIn("zhangwei");
        Activity activity = Robolectric.buildActivity(HangqingMapActivity.class).setup().get();
        TextView price = activity.findViewById(R.id.tv_product_price);
        // Without the price right the card's price and its maximum both show the no-permission
        // text.
        waitFor(() -> "无权限".equals(price.getText().toString()));
        assertEquals("无权限", ((TextView) activity.findViewById(R.id.tv_card_max_price)).getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    /** The module page the detail screen shows now, once its view is up. */
    private static Fragment pageFragment(Activity detail) {
        // The detail screen's module pager.
        ViewPager pages = detail.findViewById(R.id.vp);
        // The adapter is set only after the breed's data arrives.
        waitFor(() -> pages.getAdapter() != null);
        // Runs the work posted by the pager, so its current page can be created.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> {
            // The adapter's getFragment returns the page at the pager's current index; it may be
            // null until created.
            Fragment page = ((VarietyDataDetailPagerAdapter) pages.getAdapter()).getFragment(pages.getCurrentItem());
            return page != null && page.getView() != null;
        });
        // Asked again after the wait, so the fragment returned is the one the wait saw with a
        // view.
        return ((VarietyDataDetailPagerAdapter) pages.getAdapter()).getFragment(pages.getCurrentItem());
    }

    /** A module page's data table (rows newest first), once it has rows. */
    private static BaseQuickAdapter<?, ?> tableOf(Fragment page) {
        // Loading views replace the table, so both its presence and a non-zero row count are
        // waited for.
        waitFor(() -> page.getView().findViewById(R.id.rv_content) != null
                && ((RecyclerView) page.getView().findViewById(R.id.rv_content)).getAdapter().getItemCount() > 0);
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(R.id.rv_content)).getAdapter();
    }

    /** A module page's table header (none while the page is swapped out for its loading view). */
    private static List<String> headerNames(Fragment page) {
        List<String> names = new ArrayList<>();
        RecyclerView head = page.getView().findViewById(R.id.rv_head);
        // Returns an empty list rather than failing while the header is swapped out, so callers
        // can wait on it.
        if (head == null || head.getAdapter() == null) return names;
        for (Object o : ((BaseQuickAdapter<?, ?>) head.getAdapter()).getData()) {
            names.add(((VarietyDataTableHeaderBean) o).getName());
        }
        return names;
    }

    /** Section headers and breed names of a product grid, in order. */
    private static List<String> productNames(BaseQuickAdapter<?, ?> adapter) {
        List<String> names = new ArrayList<>();
        for (Object o : adapter.getData()) {
            // Section rows carry either a header string or a wrapped item whose channel name is
            // shown.
            if (o instanceof DataRankingTopChannelModel.SectionProduct) {
                DataRankingTopChannelModel.SectionProduct p = (DataRankingTopChannelModel.SectionProduct) o;
                names.add(p.isHeader ? p.header : p.t.getChannelName());
            } else {
                // Non-section rows are plain ranking models named by breed.
                names.add(((DataRankingTopChannelModel) o).getBreedName());
            }
        }
        return names;
    }

    /** A plain activity showing the fragment (the main screen's own start is not needed here). */
    private static AppCompatActivity host(Fragment fragment) {
        // A bare AppCompatActivity is set up to host the fragment.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs the fragment's posted start-up work before the test reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** The view once it is on screen (while a request loads, a screen swaps its content out for the loading view). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T view(Activity activity, int id) {
        // Waits for the view to exist, since the loading view takes its place during requests.
        waitFor(() -> activity.findViewById(id) != null);
        return (T) activity.findViewById(id);
    }

    /** The list with that id that is on screen, once it shows rows. */
    private static RecyclerView shownList(Activity activity, int id) {
        waitFor(() -> {
            // Searches the whole decor view, not just findViewById, because several lists can
            // share the id.
            RecyclerView list = shownRecycler(activity.getWindow().getDecorView(), id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        // Looked up again after the wait, since the list found inside the lambda cannot be
        // returned from it.
        return shownRecycler(activity.getWindow().getDecorView(), id);
    }

    private static RecyclerView shownRecycler(View root, int id) {
        List<View> lists = new ArrayList<>();
        // Gathers every RecyclerView under root, depth first.
        collect(root, RecyclerView.class, lists);
        for (View v : lists) {
            // The first list with the id that is on screen and has width; lists in hidden pages
            // fail isShown.
            if (v.getId() == id && v.isShown() && v.getWidth() > 0) return (RecyclerView) v;
        }
        return null;
    }

    /** The list's adapter once it shows rows (while loading, the screen swaps the list out for the loading view). */
    private static BaseQuickAdapter<?, ?> listOf(Activity activity, int id) {
        // Both the list's presence and its rows are waited for, since the loading view replaces
        // it.
        waitFor(() -> activity.findViewById(id) != null && ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount() > 0);
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(id)).getAdapter();
    }

    private static List<String> groupNames(BaseQuickAdapter<?, ?> adapter) {
        List<String> names = new ArrayList<>();
        // Each item is cast to the macro group model and its name taken.
        for (Object o : adapter.getData()) names.add(((MacroDataListModel.MacroList) o).getName());
        return names;
    }

    /** Types the text and presses the keyboard's search key. */
    private static void submit(EditText field, String text) {
        field.setText(text);
        // Fires the keyboard search action on the field, as the search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Runs the search's posted work before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A past Thursday other than the 10th and 20th: its calendar holds 30 releases (daily and weekly quotas), two pages. */
    private static LocalDate thursday() {
        // (day-of-week + 3) % 7 steps back to the latest Thursday, today included: Thursday (4)
        // gives 0, Friday 1, Wednesday 6.
        LocalDate day = LocalDate.now().minusDays((LocalDate.now().getDayOfWeek().getValue() + 3) % 7);
        // Any day divisible by 10 is skipped, so the 30th falls back a week too; for example, a
        // Thursday the 20th becomes the 13th.
        return day.getDayOfMonth() % 10 == 0 ? day.minusWeeks(1) : day;
    }

    /**
     * Scrolls the list to its end and pulls it further up, which makes the refresh layout load the next page;
     * answers the layout's state right after the finger lifts (None: no more to load).
     */
    private static RefreshState pullAtEnd(RecyclerView list) {
        // A scroll far larger than any list reaches its end.
        list.scrollBy(0, 1_000_000);
        // Lets 100 ms of main-looper time pass so the scroll settles before the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The list's parent is the SmartRefreshLayout; the cast at the end relies on it.
        View refresh = (View) list.getParent();
        float x = refresh.getWidth() / 2f;
        // The drag starts centred, at 80% of the layout's height.
        float y = refresh.getHeight() * 0.8f;
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 60 px each, 10 ms apart, drag the finger 600 px upward.
        for (int i = 1; i <= 10; i++) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        // Lifts the finger at the last position, 120 ms after going down.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 600, 0));
        // The state is read right after the lift, before any load finishes.
        return ((SmartRefreshLayout) refresh).getState();
    }

    /** Whether the latest toast (the app's custom-view toasts) shows the text. */
    private static boolean toastShows(String text) {
        Toast toast = ShadowToast.getLatestToast();
        // The app's toasts use a custom view, so their text is searched in that view; a toast with
        // no view gives false.
        return toast != null && toast.getView() != null && shows(toast.getView(), text);
    }

    /** Whether a view under root shows the text. */
    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches case-insensitively on contained
        // text, so part of a string is enough.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Taps a day of the week strip on screen. */
    private static void pickWeekDay(CalendarActivity activity, LocalDate day) {
        // Runs the posted work so the week pages exist before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> weeks = new ArrayList<>();
        // Every week page under the pager is searched, not just the current one.
        collect(activity.findViewById(R.id.viewPager), CalendarWeekView.class, weeks);
        for (View week : weeks) {
            RecyclerView cells = week.findViewById(R.id.rv);
            List<?> data = ((BaseQuickAdapter<?, ?>) cells.getAdapter()).getData();
            for (int i = 0; i < data.size(); i++) {
                // Cells keep their date as an ISO string, compared with LocalDate.toString.
                if (day.toString().equals(((CalendarWeekBean) data.get(i)).getDate())) {
                    clickRow(cells, i);
                    return;
                }
            }
        }
        // No week page holds the day, so the test fails here.
        throw new AssertionError("no cell for " + day);
    }

    /** Clicks the row (item view) at the adapter position, as a finger would. */
    private static void clickRow(RecyclerView list, int position) {
        // Runs pending work so the adapter's rows are bound before scrolling.
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(position);
        // Measures at least 1080 by 1920 exactly, so rows get laid out even when the list had no
        // size yet.
        list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 1080), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(list.getHeight(), 1920), View.MeasureSpec.EXACTLY));
        // The layout is kept at the list's own left and top, using the measured size.
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A null holder means the row was never laid out, so the click would have been lost.
        assertNotNull("row " + position + " not on screen", holder);
        holder.itemView.performClick();
        // Runs the click's posted work, such as starting an activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LocalDate localDate(long millis) {
        // Converts epoch milliseconds to a date in the system time zone, as the screen shows it.
        return java.time.Instant.ofEpochMilli(millis).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
    }

    /** The month grid on screen (drawn once so that its cells have a size). */
    private static MonthView monthView(View root) throws Exception {
        // Runs posted work so the dialog's grid is measured and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(root.getRootView(), "43-calendar-dialog");
        List<View> found = new ArrayList<>();
        collect(root, MonthView.class, found);
        for (View v : found) {
            // Only a grid that is shown and has width is taken, since the calendar also holds
            // off-screen months.
            if (v.isShown() && v.getWidth() > 0) return (MonthView) v;
        }
        throw new AssertionError("no month grid on screen");
    }

    private static void collect(View v, Class<?> type, List<View> out) {
        // Pre-order walk: the view itself is checked before its children.
        if (type.isInstance(v)) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), type, out);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Calendar> cells(MonthView month) {
        try {
            // The day cells are kept in the library's private mItems field on BaseView, read here
            // by reflection.
            Field items = BaseView.class.getDeclaredField("mItems");
            items.setAccessible(true);
            return (List<Calendar>) items.get(month);
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked, so the callers inside lambdas need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static Calendar cell(MonthView month, LocalDate day) {
        for (Calendar c : cells(month)) {
            // Year, month and day are matched one by one; the library's month is 1-based, like
            // getMonthValue.
            if (c.getYear() == day.getYear() && c.getMonth() == day.getMonthValue() && c.getDay() == day.getDayOfMonth()) return c;
        }
        throw new AssertionError("no cell for " + day);
    }

    /** A finger tap on the day's cell of the month grid. */
    private static void tap(MonthView month, LocalDate day) {
        // The cell's index in the grid decides its row and column.
        int index = cells(month).indexOf(cell(month, day));
        // Seven columns within the padding, tapped at the centre: index 10 is column 3, so x is
        // the left padding plus 3.5 seventh-widths.
        float x = month.getPaddingLeft() + (index % 7 + 0.5f) * (month.getWidth() - month.getPaddingLeft() - month.getPaddingRight()) / 7f;
        // Six rows over the full height: index 10 is row 1, so y sits at 1.5 sixths of the height.
        float y = (index / 7 + 0.5f) * month.getHeight() / 6f;
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up 50 ms apart at the same point make a tap and not a scroll.
        month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the posted work the tap triggers, such as closing the dialog and reloading.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
