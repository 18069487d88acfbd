/*
 * Walks the price screens under Robolectric: each test signs in, sets rights through
 * backend.store.grant, opens a screen, acts on it through taps, popups and intents, then checks
 * rows and started activities. The grant decides what is shown. "price" gives the centre a
 * subscribed tab and real prices, and "price:<id>" opens one breed. With no grant, prices are
 * masked as "*" and a tapped row opens NoPermissionPopup. Screens that start other screens do not
 * launch them here. Tests read the intent with getNextStartedActivity, build the next activity
 * from it, and pass results back by hand with receiveResult. priceLists, tapDay and collect reach
 * into fragment managers and into the calendar library's month grids.
 */
package com.taldelia.shihuatong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.BaseView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.MonthView;
import com.lxj.xpopup.core.BasePopupView;
import com.taldelia.baselib.ui.calendar.CalendarDialogFragment;
import com.taldelia.shihuatong.model.PriceCenterModel;
import com.taldelia.shihuatong.ui.activity.HomePriceCenterActivity;
import com.taldelia.shihuatong.ui.activity.HomePriceExponentActivity;
import com.taldelia.shihuatong.ui.activity.HomePriceSearchActivity;
import com.taldelia.shihuatong.ui.activity.PriceCenterActivity;
import com.taldelia.shihuatong.ui.activity.PriceExponentListActivity;
import com.taldelia.shihuatong.ui.activity.PriceFluctuationsActivity;
import com.taldelia.shihuatong.ui.activity.PriceFluctuationsCurrentActivity;
import com.taldelia.shihuatong.ui.activity.SpecialReportActivity;
import com.taldelia.shihuatong.ui.activity.SubscribeBreedsActivity;
import com.taldelia.shihuatong.ui.activity.SubscribeBreedsSearchActivity;
import com.taldelia.shihuatong.ui.view.HomePriceIndicatorSinglePopWindow;
import com.taldelia.shihuatong.ui.view.NoPermissionPopup;
import com.taldelia.shihuatong.ui.view.PriceCenterFilterPopup;
import com.taldelia.shihuatong.ui.view.PriceCenterSingleFilterPopup;
import com.taldelia.shihuatong.ui.view.PriceCenterSortPopWindow;
import com.taldelia.shihuatong.utils.KvUtils;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The price center, breed search, price lists (filters, sort, paging, swipe actions), subscribed breeds, indices and fluctuation topics. */
@RunWith(RobolectricTestRunner.class)
public class PriceJobsTest extends PriceTestBase {

    // ---- the price center ----

    @Test
    public void priceCenterShowsSubscribedTabThenChannelsWithPrices() throws Exception {
        // The "price" grant adds a 已订阅 tab ahead of the four channel tabs, which is why five tabs
        // are awaited here and four elsewhere.
        signIn("zhangwei");
        backend.store.grant("price");
        Activity activity = Robolectric.buildActivity(HomePriceCenterActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tl_indicator_type);
        waitFor(() -> tabs.getTabCount() == 5);
        assertEquals("已订阅", text(tabs.getTabAt(0).getCustomView(), R.id.tv_name));
        assertEquals("能源", text(tabs.getTabAt(1).getCustomView(), R.id.tv_name));
        // The ViewPager's first child is the first tab's page; the predicate asks for more than 20
        // rows, at least a full first page.
        View page = ((ViewPager) activity.findViewById(R.id.view_pager)).getChildAt(0);
        RecyclerView list = shownList(page, rows -> rows > 20);
        // the subscribed tab starts on the first subscribed breed, priced in full
        assertEquals("汽油", text(page, R.id.tv_variety_name));
        // "\\d+" only matches an unmasked whole number, so a "*" mask or a decimal would fail
        // here.
        assertTrue(text(row(list, 0), R.id.tv_mainstream_price).matches("\\d+"));
        // the list puts the "+" before a rise itself
        for (int i = 0; i < 20; i++) assertFalse(text(row(list, i), R.id.tv_change_value).startsWith("++"));
        // The chart date sits outside the tab page, so it is looked up from the whole window.
        assertFalse(text(activity.getWindow().getDecorView(), R.id.tv_chart_date).isEmpty());
        screenshot(decor(activity), "32-price-center");
    }

    @Test
    public void priceCenterWithoutRightMasksPricesAndRowOpensNoPermissionPopup() throws Exception {
        signIn("zhangwei");
        Activity activity = Robolectric.buildActivity(HomePriceCenterActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tl_indicator_type);
        // With no grant there is no subscribed tab, so the channels start at tab 0.
        waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("能源", text(tabs.getTabAt(0).getCustomView(), R.id.tv_name));
        View page = ((ViewPager) activity.findViewById(R.id.view_pager)).getChildAt(0);
        RecyclerView list = shownList(page, rows -> rows > 20);
        // the channel tree opens on its first leaf (成品油 → 汽油) and that channel's first breed
        assertEquals("汽油", text(page, R.id.tv_channel_name));
        View first = row(list, 0);
        // A masked row still responds to a tap, but with the popup instead of a detail screen; the
        // null check below confirms nothing was started.
        assertEquals("*", text(first, R.id.tv_mainstream_price));
        first.performClick();
        idle();
        NoPermissionPopup popup = find(decor(activity), NoPermissionPopup.class);
        assertNotNull(popup);
        assertEquals("该内容为正式会员专享", text(popup, R.id.tv_title));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void priceCenterFilterSearchPicksTheTagOfTheResultsOwnSectionOnly() {
        signIn("zhangwei");
        Activity activity = Robolectric.buildActivity(HomePriceCenterActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tl_indicator_type);
        waitFor(() -> tabs.getTabCount() == 4);
        View page = ((ViewPager) activity.findViewById(R.id.view_pager)).getChildAt(0);
        RecyclerView list = shownList(page, rows -> rows > 20);
        // 汽油's factory prices: six companies, three of them in 华东; company 1 (华东石化) has the id of region 1 (华东)
        page.findViewById(R.id.ll_filter_indicator).performClick();
        idle();
        clickRow(find(decor(activity), HomePriceIndicatorSinglePopWindow.class).findViewById(R.id.rv), "出厂价");
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 6);
        page.findViewById(R.id.ll_filter).performClick();
        idle();
        PriceCenterFilterPopup popup = find(decor(activity), PriceCenterFilterPopup.class);
        ((EditText) popup.findViewById(R.id.et_search)).setText("华东");
        idle();
        clickRow(popup.findViewById(R.id.rv_search_result), "华东");
        popup.findViewById(R.id.tv_finish).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 3);
        // The badge counts chosen tags; one means the company was not picked as well.
        assertEquals("1", text(page, R.id.tv_filter_num));
        for (int i = 0; i < 3; i++) assertTrue(text(row(list, i), R.id.tv_left_area).matches("华东石化|东海炼化|齐鲁化工"));
    }

    // ---- search for a breed ----

    @Test
    public void priceSearchFindsBreedsAndOpensItsPriceList() {
        signIn("zhangwei");
        Activity activity = Robolectric.buildActivity(HomePriceSearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.et_search);
        input.setText("聚乙烯");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        // The first of the two hits is tapped by its text, not by position.
        clickRow(list, "高密度聚乙烯");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PriceCenterActivity.class.getName(), next.getComponent().getClassName());
        // The tapped breed travels as a PriceCenterModel parcelable; "109" is the id the grants in
        // later tests use.
        PriceCenterModel breed = next.getParcelableExtra(PriceCenterActivity.ARTICLE_PRICE_MODEL);
        assertEquals("109", breed.varietiesId);
        // the keyword is kept in the history
        assertTrue(KvUtils.getString(activity, "SP_HOME_PRICE_SEARCH_HISTORY").contains("聚乙烯"));

        // A word with no breeds must clear the earlier hits: the empty message appears and the
        // adapter holds nothing.
        input.setText("钢材");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !texts(decor(activity), "没有搜索到产品").isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    // ---- a breed's price list, its filters, sort and the no-power gate ----

    @Test
    public void priceListFiltersByRegion() throws Exception {
        signIn("zhangwei");
        backend.store.grant("price:109");
        Activity[] a = new Activity[1];
        // openPriceList stores the activity it opened in the one-element array, the only way to
        // hand it back beside the list.
        RecyclerView list = openPriceList(a, "109");
        // 高密度聚乙烯 is quoted in 12 markets
        assertEquals(12, list.getAdapter().getItemCount() - 1);
        RecyclerView filterTabs = a[0].findViewById(R.id.rv_filter_type);
        clickRow(filterTabs, "地区");
        BasePopupView popup = find(decor(a[0]), PriceCenterSingleFilterPopup.class);
        RecyclerView options = popup.findViewById(R.id.rcv_content);
        // Picking 华南 and confirming keeps the four markets whose area starts with that region.
        clickRow(options, "华南");
        popup.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 4);
        for (int i = 0; i < 4; i++) assertTrue(text(row(list, i), R.id.tv_left_area).startsWith("华南"));
        assertEquals("1", text(decor(a[0]), R.id.tv_filter_num));
        screenshot(decor(a[0]), "34-price-list-filtered");
    }

    @Test
    public void priceListSortsFactoryPricesByDateAndPagesToTheEnd() {
        signIn("zhangwei");
        backend.store.grant("price:108");
        Activity[] a = new Activity[1];
        RecyclerView list = openPriceList(a, "108");
        // 24 markets: a first page of 20, the rest when scrolled to the end
        assertEquals(20, list.getAdapter().getItemCount() - 1);
        // Scrolling to the last item and pulling up the refresh layout asks for the next page: 20
        // + 4 gives 24.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        pullUp(a[0].findViewById(R.id.srl_tree_root));
        waitFor(() -> list.getAdapter().getItemCount() - 1 == 24);

        clickRow(a[0].findViewById(R.id.rv_indicator_tab), "出厂价");
        // Waiting for 华东石化 first as well confirms the factory tab's data, not the market list, is
        // showing before the sort.
        waitFor(() -> list.getAdapter().getItemCount() - 1 == 6 && text(row(list, 0), R.id.tv_left_area).equals("华东石化"));
        // Index -1 reaches the item ahead of the prices, which holds the sort control.
        row(list, -1).findViewById(R.id.ll_sort).performClick();
        idle();
        find(decor(a[0]), PriceCenterSortPopWindow.class).findViewById(R.id.ll_sort_time).performClick();
        // two of the six factories quote every other day: the one not priced on the latest day goes last
        waitFor(() -> !text(row(list, 0), R.id.tv_left_area).equals("华东石化")
                || text(row(list, 5), R.id.tv_time).compareTo(text(row(list, 0), R.id.tv_time)) < 0);
        // tv_time holds yyyy-MM-dd text (compare LocalDate.toString below), so string order is
        // date order and each row must be no newer than the one above.
        for (int i = 1; i < 6; i++) assertTrue(text(row(list, i), R.id.tv_time).compareTo(text(row(list, i - 1), R.id.tv_time)) <= 0);
        assertTrue(text(row(list, 5), R.id.tv_time).compareTo(text(row(list, 0), R.id.tv_time)) < 0);
        // The chosen sort is kept in KvUtils as 1, so the next opening of a list starts sorted by
        // date.
        assertEquals(1, KvUtils.getInt(a[0], "SP_PRICE_LIST_SORT_TYPE", 0));
    }

    @Test
    public void priceListShowsThePricesOfADayPickedInTheCalendar() throws Exception {
        signIn("zhangwei");
        backend.store.grant("price:109");
        Activity[] a = new Activity[1];
        RecyclerView list = openPriceList(a, "109");
        LocalDate day = LocalDate.now();
        while (day.getDayOfWeek().getValue() > 5) day = day.minusDays(1);
        LocalDate weekAgo = day.minusWeeks(1);
        // The list opens on the latest weekday's prices.
        assertEquals(day.toString(), text(row(list, 0), R.id.tv_time));
        a[0].findViewById(R.id.ib_calendar).performClick();
        idle();
        // The picker is a dialog fragment found by its tag, not a view in the activity's layout.
        CalendarDialogFragment calendar = (CalendarDialogFragment) ((FragmentActivity) a[0]).getSupportFragmentManager().findFragmentByTag("calendar日历");
        // the calendar is moved to the day's month (a move is no pick), then the day is tapped
        ((CalendarView) calendar.getView().findViewById(R.id.calendarView)).scrollToCalendar(weekAgo.getYear(), weekAgo.getMonthValue(), weekAgo.getDayOfMonth());
        tapDay(calendar.getView(), weekAgo);
        // The label reads month/day, a newline, then the year, so 5 March gives "3/5" above the
        // year.
        assertEquals(weekAgo.getMonthValue() + "/" + weekAgo.getDayOfMonth() + "\n" + weekAgo.getYear(), text(decor(a[0]), R.id.tv_calendar));
        waitFor(() -> text(row(list, 0), R.id.tv_time).equals(weekAgo.toString()));
    }

    @Test
    public void priceListRowWithoutPowerOffersAccountManagersPhone() {
        signIn("zhangwei");
        // The stored phone is the number the popup's phone row dials.
        KvUtils.putString(RuntimeEnvironment.getApplication(), "SP_ADMIN_PHONE", "13900001111");
        Activity[] a = new Activity[1];
        RecyclerView list = openPriceList(a, "109");
        assertEquals("*", text(row(list, 0), R.id.tv_mainstream_price));
        row(list, 0).performClick();
        idle();
        NoPermissionPopup popup = find(decor(a[0]), NoPermissionPopup.class);
        assertEquals("该内容为正式会员专享", text(popup, R.id.tv_title));
        assertNull(shadowOf(a[0]).getNextStartedActivity());
        popup.findViewById(R.id.ll_phone).performClick();
        // The dial intent is read from the application's shadow, not the activity's.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The stored number comes back as a tel: URI.
        assertEquals("tel:13900001111", dial.getDataString());
    }

    @Test
    public void priceListStaysOneListWhenTheScreenIsRecreated() {
        signIn("zhangwei");
        backend.store.grant("price:109");
        PriceCenterModel breed = new PriceCenterModel();
        breed.varietiesId = "109";
        KvUtils.putBoolean(RuntimeEnvironment.getApplication(), "SP_FIRST_PRICE_CENTER_GUIDE", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceCenterActivity.class).putExtra(PriceCenterActivity.ARTICLE_PRICE_MODEL, breed);
        org.robolectric.android.controller.ActivityController<PriceCenterActivity> screen = Robolectric.buildActivity(PriceCenterActivity.class, intent).setup();
        // Before recreating, exactly one price list is attached and it shows rows.
        waitFor(() -> priceLists(screen.get()).size() == 1 && ((RecyclerView) screen.get().findViewById(R.id.rcv_price_content)).getChildCount() > 1);
        // turning the phone recreates the screen: its restored list keeps a single price list under its tabs
        screen.recreate();
        waitFor(() -> priceLists(screen.get()).stream().anyMatch(list -> ((RecyclerView) list.getView().findViewById(R.id.rcv_price_content)).getChildCount() > 1));
        idle();
        assertEquals(1, priceLists(screen.get()).size());
    }

    /** The price lists (PriceCenterDetailsFragment) that the screen's list tab holds. */
    private static List<androidx.fragment.app.Fragment> priceLists(FragmentActivity activity) {
        List<androidx.fragment.app.Fragment> lists = new java.util.ArrayList<>();
        // Only children of PriceCenterListFragment pages are searched, and a
        // PriceCenterDetailsFragment counts only once it has a view.
        for (androidx.fragment.app.Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (!(page instanceof com.taldelia.shihuatong.ui.fragment.PriceCenterListFragment)) continue;
            for (androidx.fragment.app.Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof com.taldelia.shihuatong.ui.fragment.PriceCenterDetailsFragment && child.getView() != null) lists.add(child);
            }
        }
        return lists;
    }

    // ---- pin, follow and compare from the list's swipe menu ----

    @Test
    public void swipeMenuPinsFollowsAndComparesARow() {
        signIn("zhangwei");
        backend.store.grant("price:109");
        Activity[] a = new Activity[1];
        RecyclerView list = openPriceList(a, "109");
        // swipeMenu returns the row's menu labels and taps the named one; with null it only reads
        // them.
        String third = text(row(list, 2), R.id.tv_left_area);
        assertEquals(List.of("置顶", "关注", "加入对比"), swipeMenu(list, 2, "置顶"));
        // a pin reloads the list, the pinned price first
        waitFor(() -> text(row(list, 0), R.id.tv_left_area).equals(third));
        swipeMenu(list, 0, "关注");
        // Once followed or compared, the entries flip to their 取消 forms.
        waitFor(() -> swipeMenu(list, 0, null).get(1).equals("取消关注"));
        swipeMenu(list, 0, "加入对比");
        waitFor(() -> swipeMenu(list, 0, null).get(2).equals("取消对比"));
        // the list opened again shows what the server now holds
        RecyclerView again = openPriceList(a, "109");
        assertEquals(third, text(row(again, 0), R.id.tv_left_area));
        assertEquals(List.of("取消置顶", "取消关注", "取消对比"), swipeMenu(again, 0, null));
    }

    @Test
    public void swipeMenuNeedsLoginThenPricePower() {
        Activity[] a = new Activity[1];
        RecyclerView list = openPriceList(a, "109");
        swipeMenu(list, 0, "关注");
        // "LoginActivity" as a suffix accepts both the normal and the one-key log-in screen.
        assertTrue(shadowOf(a[0]).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));

        signIn("zhangwei");
        list = openPriceList(a, "109");
        swipeMenu(list, 0, "置顶");
        // Signed in but without a grant, the pin is refused with the popup.
        assertNotNull(find(decor(a[0]), NoPermissionPopup.class));
        RecyclerView again = openPriceList(a, "109");
        // The reopened list still offers 置顶, so the refused pin never reached the server.
        assertEquals("置顶", swipeMenu(again, 0, null).get(0));
    }

    // ---- pick one of the subscribed breeds in the price center ----

    @Test
    public void subscribedTabSwitchesBreedThroughTheSubscribedBreedsSearch() {
        signIn("zhangwei");
        backend.store.grant("price");
        Activity center = Robolectric.buildActivity(HomePriceCenterActivity.class).setup().get();
        TabLayout tabs = center.findViewById(R.id.tl_indicator_type);
        waitFor(() -> tabs.getTabCount() == 5);
        View page = ((ViewPager) center.findViewById(R.id.view_pager)).getChildAt(0);
        waitFor(() -> text(page, R.id.tv_variety_name).equals("汽油"));
        page.findViewById(R.id.ll_filter_variety).performClick();
        Intent pickIntent = shadowOf(center).getNextStartedActivity();
        assertEquals(SubscribeBreedsActivity.class.getName(), pickIntent.getComponent().getClassName());
        // The breeds screen is told which breed is current, here 汽油's id.
        assertEquals("101", pickIntent.getStringExtra(SubscribeBreedsActivity.EXTRA_SELECTED_ID));
        Activity pick = Robolectric.buildActivity(SubscribeBreedsActivity.class, pickIntent).setup().get();
        RecyclerView breeds = pick.findViewById(R.id.rv_breeds);
        // the 14 subscribed breeds under their initials
        waitFor(() -> breeds.getAdapter().getItemCount() > 14);

        pick.findViewById(R.id.search_ll).performClick();
        Intent searchIntent = shadowOf(pick).getNextStartedActivity();
        Activity search = Robolectric.buildActivity(SubscribeBreedsSearchActivity.class, searchIntent).setup().get();
        EditText input = search.findViewById(R.id.et_search);
        input.setText("橡胶");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView hits = search.findViewById(R.id.rv_search_result);
        waitFor(() -> hits.getAdapter().getItemCount() == 3);
        clickRow(hits, "丁苯橡胶");
        // Picking a hit finishes the search screen with its result set.
        assertTrue(search.isFinishing());

        // the pick goes back through the breeds screen to the price center's tab
        shadowOf(pick).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertTrue(pick.isFinishing());
        shadowOf(center).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals("丁苯橡胶", text(page, R.id.tv_variety_name));
        // 丁苯橡胶 is quoted in seven markets
        RecyclerView list = shownList(page, rows -> rows == 1 + 7);
        assertEquals("1502", text(row(list, 0), R.id.tv_left_specification));
    }

    // ---- price indices ----

    /** The price center's first channel (能源 → 汽油, 24 markets), once its first page of 20 is shown with its two special rows. */
    private RecyclerView priceCenterFirstChannel(Activity[] holder) {
        signIn("zhangwei");
        Activity center = Robolectric.buildActivity(HomePriceCenterActivity.class).setup().get();
        holder[0] = center;
        TabLayout tabs = center.findViewById(R.id.tl_indicator_type);
        waitFor(() -> tabs.getTabCount() == 4);
        // 1 + 22 is 20 prices and the two special rows, plus the one extra item.
        return shownList(((ViewPager) center.findViewById(R.id.view_pager)).getChildAt(0), rows -> rows == 1 + 22);
    }

    @Test
    public void priceCenterIndexRowLeadsToIndexGroupsAndAGroupsIndices() throws Exception {
        Activity[] a = new Activity[1];
        RecyclerView list = priceCenterFirstChannel(a);
        // the special row after the 19th price opens the price indices
        row(list, 19).performClick();
        Intent intent = shadowOf(a[0]).getNextStartedActivity();
        assertEquals(PriceExponentListActivity.class.getName(), intent.getComponent().getClassName());
        Activity groups = Robolectric.buildActivity(PriceExponentListActivity.class, intent).setup().get();
        // The list may not be inflated yet, hence the null check before counting four group cards.
        waitFor(() -> groups.findViewById(R.id.rcv_content) != null && ((RecyclerView) groups.findViewById(R.id.rcv_content)).getAdapter().getItemCount() == 4);
        RecyclerView cards = groups.findViewById(R.id.rcv_content);
        assertEquals("能源指数", text(row(cards, 0), R.id.tv_title));
        // a group card lists its breeds' indices
        assertEquals(3, ((RecyclerView) row(cards, 0).findViewById(R.id.rv_content)).getAdapter().getItemCount());
        clickRow(cards, "化工指数");
        intent = shadowOf(groups).getNextStartedActivity();
        // The group's name travels as the "title" extra.
        assertEquals("化工指数", intent.getStringExtra("title"));
        Activity indices = Robolectric.buildActivity(HomePriceExponentActivity.class, intent).setup().get();
        // the seven companies quoting chemicals, each with its factory-price index
        waitFor(() -> indices.findViewById(R.id.rcv_list) != null && ((RecyclerView) indices.findViewById(R.id.rcv_list)).getAdapter().getItemCount() == 7);
        RecyclerView rows = indices.findViewById(R.id.rcv_list);
        assertTrue(text(decor(indices), R.id.tv_date).startsWith("更新日："));
        assertTrue(text(row(rows, 0), R.id.tv_name).endsWith("出厂价格指数"));
        screenshot(decor(indices), "41-company-indices");
    }

    // ---- price fluctuation topics ----

    @Test
    public void priceCenterFluctuationRowOpensTheWeeklyTopics() {
        Activity[] a = new Activity[1];
        RecyclerView list = priceCenterFirstChannel(a);
        // the special row after the 9th price opens the price-fluctuation topics
        row(list, 9).performClick();
        Intent intent = shadowOf(a[0]).getNextStartedActivity();
        assertEquals(PriceFluctuationsActivity.class.getName(), intent.getComponent().getClassName());
        Activity topics = Robolectric.buildActivity(PriceFluctuationsActivity.class, intent).setup().get();
        // Waits until at least two views show the topic label.
        waitFor(() -> texts(decor(topics), "价格异动周报").size() > 1);
    }

    @Test
    public void specialReportFluctuationTopicOpensItsAnalysisAndRankings() throws Exception {
        signIn("zhangwei");
        Activity report = Robolectric.buildActivity(SpecialReportActivity.class).setup().get();
        ((TabLayout) report.findViewById(R.id.tab_layout)).getTabAt(2).select();
        waitFor(() -> !texts(decor(report), "价格异动周报").isEmpty());
        RecyclerView topics = null;
        // Climbs from each label match to its nearest RecyclerView ancestor; once one is found the
        // loops stop looking.
        for (View v : texts(decor(report), "价格异动周报")) {
            for (View p = v; p != null && topics == null; p = (View) p.getParent()) if (p instanceof RecyclerView) topics = (RecyclerView) p;
        }
        // the newest week's topic: its header, then its hot spots
        clickRow(topics, "价格异动周报");
        Intent intent = shadowOf(report).getNextStartedActivity();
        assertEquals(PriceFluctuationsCurrentActivity.class.getName(), intent.getComponent().getClassName());
        // isNew marks the newest week's topic.
        assertTrue(intent.getBooleanExtra("isNew", false));
        Activity topic = Robolectric.buildActivity(PriceFluctuationsCurrentActivity.class, intent).setup().get();
        waitFor(() -> text(decor(topic), R.id.tv_analysis_content_1).startsWith("本周监测的"));
        waitFor(() -> topic.findViewById(R.id.ll_rise_rank).getVisibility() == View.VISIBLE
                && topic.findViewById(R.id.ll_fall_rank).getVisibility() == View.VISIBLE);
        assertFalse(text(decor(topic), R.id.tv_rise_rank_date).isEmpty());
        // a ranking's rate (a bare number from the server) gets one "%" and its list's colour
        for (int[] rank : new int[][]{{R.id.ll_rise_rank, R.color.rise_color}, {R.id.ll_fall_rank, R.color.fall_color}}) {
            TextView rate = row(find(topic.findViewById(rank[0]), RecyclerView.class), 0).findViewById(R.id.tv_data_rate);
            // The pattern allows an optional sign, digits and dots, then exactly one "%", so "5%%"
            // or a bare "5" fails.
            assertTrue(rate.getText().toString(), rate.getText().toString().matches("[+-]?[0-9.]+%"));
            assertEquals(topic.getColor(rank[1]), rate.getCurrentTextColor());
        }
        RecyclerView spots = topic.findViewById(R.id.rv_interpret);
        waitFor(() -> spots.getAdapter().getItemCount() > 1);
        // the list starts on the rising hot spots: the header's 上涨 is the highlighted one
        View header = row(spots, 0);
        assertEquals(topic.getColor(R.color.brand_color), ((TextView) header.findViewById(R.id.tv_rise_variety)).getCurrentTextColor());
        assertEquals(topic.getColor(R.color.text_color_primary), ((TextView) header.findViewById(R.id.tv_fall_variety)).getCurrentTextColor());
        // Tapping 下跌 swaps the highlight; the header is fetched again because rebinding may
        // replace its view.
        header.findViewById(R.id.tv_fall_variety).performClick();
        idle();
        header = row(spots, 0);
        assertEquals(topic.getColor(R.color.text_color_primary), ((TextView) header.findViewById(R.id.tv_rise_variety)).getCurrentTextColor());
        assertEquals(topic.getColor(R.color.brand_color), ((TextView) header.findViewById(R.id.tv_fall_variety)).getCurrentTextColor());
    }

    /** A finger tap on the day's cell in the month grid that shows the day's month. */
    @SuppressWarnings("unchecked")
    private static void tapDay(View root, LocalDate day) throws Exception {
        // mItems is BaseView's private list of cells, one per grid slot, reached by reflection.
        Field items = BaseView.class.getDeclaredField("mItems");
        items.setAccessible(true);
        List<View> months = new ArrayList<>();
        // Every MonthView in the tree is gathered, since the pager can hold more than one month.
        collect(root, MonthView.class, months);
        for (View month : months) {
            List<Calendar> cells = (List<Calendar>) items.get(month);
            for (int index = 0; index < cells.size(); index++) {
                Calendar c = cells.get(index);
                // Cells that merely show a neighbouring month's days are skipped, so only the grid
                // of the day's own month is tapped.
                if (!c.isCurrentMonth() || c.getYear() != day.getYear() || c.getMonth() != day.getMonthValue() || c.getDay() != day.getDayOfMonth()) continue;
                month.draw(new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888)));
                // Slots run row by row, seven to a row across six rows, so index 10 is column 3
                // and row 1, and the tap lands in the centre of that cell inside the padding.
                float x = month.getPaddingLeft() + (index % 7 + 0.5f) * (month.getWidth() - month.getPaddingLeft() - month.getPaddingRight()) / 7f;
                float y = (index / 7 + 0.5f) * month.getHeight() / 6f;
                long now = SystemClock.uptimeMillis();
                // A down and an up at the same point 50 ms apart make one tap.
                month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                idle();
                return;
            }
        }
        // Reaching here means no visible month grid held the day.
        throw new AssertionError("no month grid shows " + day);
    }

    private static void collect(View v, Class<?> type, List<View> out) {
        // The view itself is tested before its children, giving a depth-first order.
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }
}
