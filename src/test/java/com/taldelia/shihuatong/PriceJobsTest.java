package com.taldelia.shihuatong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.lxj.xpopup.core.BasePopupView;
import com.taldelia.shihuatong.model.PriceCenterModel;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.ui.activity.AttentionManagerActivity;
import com.taldelia.shihuatong.ui.activity.ForewarningActivity;
import com.taldelia.shihuatong.ui.activity.HomePriceCenterActivity;
import com.taldelia.shihuatong.ui.activity.HomePriceSearchActivity;
import com.taldelia.shihuatong.ui.activity.PriceCenterActivity;
import com.taldelia.shihuatong.ui.activity.PriceCompareActivity;
import com.taldelia.shihuatong.ui.activity.PriceDetailNewActivity;
import com.taldelia.shihuatong.ui.activity.PriceNewCompareChartActivity;
import com.taldelia.shihuatong.ui.activity.PriceTrendActivity;
import com.taldelia.shihuatong.ui.view.PriceCenterSingleFilterPopup;
import com.taldelia.shihuatong.ui.view.PriceCenterSortPopWindow;
import com.taldelia.shihuatong.ui.view.NoPermissionPopup;
import com.taldelia.shihuatong.utils.KvUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.PriceApi;
import backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 32-42: the price center, price lists and their swipe actions, price details, compare, alerts, indices and topics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PriceJobsTest extends BackendTest {

    private Store.User user;

    @Before
    public void freshServerState() {
        backend.store.rights.clear();
        backend.api(PriceApi.class).states.clear();
    }

    /** Stores a session the way LoginUtils.saveLoginModel does, with a token the server issued. */
    private Store.User signIn(String account) {
        user = backend.store.userByAccount(account);
        Context context = RuntimeEnvironment.getApplication();
        KvUtils.putString(context, "SP_ACCESS_TOKEN", backend.store.issueToken(user));
        KvUtils.putLong(context, "SP_USER_ID", user.userId);
        KvUtils.putString(context, "SP_USERNAME", user.userName);
        KvUtils.putString(context, "SP_USER_PHONE", user.phone);
        return user;
    }

    private static List<View> texts(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The item view of the data row at index (after the adapter's headers). */
    private static View row(RecyclerView list, int index) {
        RecyclerView.Adapter<?> adapter = list instanceof SwipeRecyclerView ? ((SwipeRecyclerView) list).getOriginAdapter() : list.getAdapter();
        int position = index + ((BaseQuickAdapter<?, ?>) adapter).getHeaderLayoutCount();
        list.scrollToPosition(position);
        idle();
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // a swipe list wraps each row in a SwipeMenuLayout: the row itself is its content
        return item instanceof SwipeMenuLayout ? ((ViewGroup) item.findViewById(R.id.swipe_content)).getChildAt(0) : item;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the row of a list that shows the text, scrolling the list to each row in turn. */
    private static void clickRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && !texts(holder.itemView, text).isEmpty()) {
                holder.itemView.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The labels of a row's swipe menu (the row of a swipe list); taps the one reading action, if given. */
    private static List<String> swipeMenu(RecyclerView list, int index, String action) {
        ViewGroup menu = ((View) row(list, index).getParent().getParent()).findViewById(R.id.swipe_right);
        List<String> labels = new ArrayList<>();
        View tap = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView label = find(menu.getChildAt(i), TextView.class);
            if (label == null) continue;
            labels.add(label.getText().toString());
            if (label.getText().toString().equals(action)) tap = menu.getChildAt(i);
        }
        if (action != null) {
            assertNotNull("no swipe action " + action + " in " + labels, tap);
            tap.performClick();
            idle();
        }
        return labels;
    }

    /** A finger drag upwards over the view, as when pulling a list past its end to load more. */
    private static void pullUp(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() - 5;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, y - 600, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    private static String toast() {
        idle();
        return text(ShadowToast.getLatestToast().getView(), R.id.tv_content_default);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- job 32: the price center ----

    @Test
    public void priceCenterShowsSubscribedTabThenChannelsWithPrices() throws Exception {
        signIn("zhangwei");
        backend.store.grant("price");
        Activity activity = Robolectric.buildActivity(HomePriceCenterActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tl_indicator_type);
        waitFor(() -> tabs.getTabCount() == 5);
        assertEquals("已订阅", text(tabs.getTabAt(0).getCustomView(), R.id.tv_name));
        assertEquals("能源", text(tabs.getTabAt(1).getCustomView(), R.id.tv_name));
        View page = ((ViewPager) activity.findViewById(R.id.view_pager)).getChildAt(0);
        RecyclerView list = page.findViewById(R.id.rcv_price_content);
        waitFor(() -> list.getAdapter().getItemCount() > 20);
        // the subscribed tab starts on the first subscribed breed, priced in full
        assertEquals("汽油", text(page, R.id.tv_variety_name));
        assertTrue(text(row(list, 0), R.id.tv_mainstream_price).matches("\\d+"));
        assertFalse(text(activity.getWindow().getDecorView(), R.id.tv_chart_date).isEmpty());
        screenshot(decor(activity), "32-price-center");
    }

    @Test
    public void priceCenterWithoutRightMasksPricesAndRowOpensNoPermissionPopup() throws Exception {
        signIn("zhangwei");
        Activity activity = Robolectric.buildActivity(HomePriceCenterActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tl_indicator_type);
        waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("能源", text(tabs.getTabAt(0).getCustomView(), R.id.tv_name));
        View page = ((ViewPager) activity.findViewById(R.id.view_pager)).getChildAt(0);
        RecyclerView list = page.findViewById(R.id.rcv_price_content);
        waitFor(() -> list.getAdapter().getItemCount() > 20);
        // the channel tree opens on its first leaf (成品油 → 汽油) and that channel's first breed
        assertEquals("汽油", text(page, R.id.tv_channel_name));
        View first = row(list, 0);
        assertEquals("*", text(first, R.id.tv_mainstream_price));
        first.performClick();
        idle();
        NoPermissionPopup popup = find(decor(activity), NoPermissionPopup.class);
        assertNotNull(popup);
        assertEquals("该内容为正式会员专享", text(popup, R.id.tv_title));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // ---- job 33: search for a breed ----

    @Test
    public void priceSearchFindsBreedsAndOpensItsPriceList() {
        signIn("zhangwei");
        Activity activity = Robolectric.buildActivity(HomePriceSearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.et_search);
        input.setText("聚乙烯");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        clickRow(list, "高密度聚乙烯");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PriceCenterActivity.class.getName(), next.getComponent().getClassName());
        PriceCenterModel breed = next.getParcelableExtra(PriceCenterActivity.ARTICLE_PRICE_MODEL);
        assertEquals("109", breed.varietiesId);
        // the keyword is kept in the history
        assertTrue(KvUtils.getString(activity, "SP_HOME_PRICE_SEARCH_HISTORY").contains("聚乙烯"));

        input.setText("钢材");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !texts(decor(activity), "没有搜索到产品").isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    // ---- job 34: a breed's price list, its filters, sort and the no-power gate ----

    /** Opens PriceCenterActivity on a breed the way the search screen does; returns its card list once filled. */
    private RecyclerView openPriceList(Activity[] holder, String breedId) {
        PriceCenterModel breed = new PriceCenterModel();
        breed.varietiesId = breedId;
        // a returning user: the first-use guide has been dismissed before
        KvUtils.putBoolean(RuntimeEnvironment.getApplication(), "SP_FIRST_PRICE_CENTER_GUIDE", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceCenterActivity.class).putExtra(PriceCenterActivity.ARTICLE_PRICE_MODEL, breed);
        Activity activity = Robolectric.buildActivity(PriceCenterActivity.class, intent).setup().get();
        holder[0] = activity;
        RecyclerView list = activity.findViewById(R.id.rcv_price_content);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1 && list.getChildCount() > 1);
        return list;
    }

    @Test
    public void priceListFiltersByRegion() throws Exception {
        signIn("zhangwei");
        backend.store.grant("price:109");
        Activity[] a = new Activity[1];
        RecyclerView list = openPriceList(a, "109");
        // 高密度聚乙烯 is quoted in 12 markets
        assertEquals(12, list.getAdapter().getItemCount() - 1);
        RecyclerView filterTabs = a[0].findViewById(R.id.rv_filter_type);
        clickRow(filterTabs, "地区");
        BasePopupView popup = find(decor(a[0]), PriceCenterSingleFilterPopup.class);
        RecyclerView options = popup.findViewById(R.id.rcv_content);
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
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        pullUp(a[0].findViewById(R.id.srl_tree_root));
        waitFor(() -> list.getAdapter().getItemCount() - 1 == 24);

        clickRow(a[0].findViewById(R.id.rv_indicator_tab), "出厂价");
        waitFor(() -> list.getAdapter().getItemCount() - 1 == 6 && text(row(list, 0), R.id.tv_left_area).equals("华东石化"));
        row(list, -1).findViewById(R.id.ll_sort).performClick();
        idle();
        find(decor(a[0]), PriceCenterSortPopWindow.class).findViewById(R.id.ll_sort_time).performClick();
        // two of the six factories quote every other day: the one not priced on the latest day goes last
        waitFor(() -> !text(row(list, 0), R.id.tv_left_area).equals("华东石化")
                || text(row(list, 5), R.id.tv_time).compareTo(text(row(list, 0), R.id.tv_time)) < 0);
        for (int i = 1; i < 6; i++) assertTrue(text(row(list, i), R.id.tv_time).compareTo(text(row(list, i - 1), R.id.tv_time)) <= 0);
        assertTrue(text(row(list, 5), R.id.tv_time).compareTo(text(row(list, 0), R.id.tv_time)) < 0);
        assertEquals(1, KvUtils.getInt(a[0], "SP_PRICE_LIST_SORT_TYPE", 0));
    }

    @Test
    public void priceListRowWithoutPowerOffersAccountManagersPhone() {
        signIn("zhangwei");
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
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900001111", dial.getDataString());
    }

    // ---- job 35: pin, follow and compare from the list's swipe menu ----

    @Test
    public void swipeMenuPinsFollowsAndComparesARow() {
        signIn("zhangwei");
        backend.store.grant("price:109");
        Activity[] a = new Activity[1];
        RecyclerView list = openPriceList(a, "109");
        String third = text(row(list, 2), R.id.tv_left_area);
        assertEquals(List.of("置顶", "关注", "加入对比"), swipeMenu(list, 2, "置顶"));
        // a pin reloads the list, the pinned price first
        waitFor(() -> text(row(list, 0), R.id.tv_left_area).equals(third));
        swipeMenu(list, 0, "关注");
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
        assertTrue(shadowOf(a[0]).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));

        signIn("zhangwei");
        list = openPriceList(a, "109");
        swipeMenu(list, 0, "置顶");
        assertNotNull(find(decor(a[0]), NoPermissionPopup.class));
        RecyclerView again = openPriceList(a, "109");
        assertEquals("置顶", swipeMenu(again, 0, null).get(0));
    }

    // ---- job 36: a price's detail page ----

    private static PriceDetailRequestBean quote(String businessId, String businessType, String indexPriceType) {
        PriceDetailRequestBean bean = new PriceDetailRequestBean();
        bean.businessId = businessId;
        bean.businessType = businessType;
        bean.indexPriceType = indexPriceType;
        return bean;
    }

    private static Activity openDetail(PriceDetailRequestBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceDetailNewActivity.class).putExtra(PriceDetailNewActivity.REQUEST_BEAN, bean);
        Activity activity = Robolectric.buildActivity(PriceDetailNewActivity.class, intent).setup().get();
        waitFor(() -> !text(activity.getWindow().getDecorView(), R.id.tv_title).isEmpty());
        return activity;
    }

    @Test
    public void priceDetailShowsNewestPriceAndCurveThenPinsAndFollows() throws Exception {
        signIn("zhangwei");
        backend.store.grant("price:109");
        // 高密度聚乙烯 in its first market (上海), the middle price
        Activity detail = openDetail(quote("109100", "1", "1"));
        assertEquals("高密度聚乙烯", text(decor(detail), R.id.tv_title));
        assertEquals("市场价", text(decor(detail), R.id.tv_price_type));
        waitFor(() -> text(decor(detail), R.id.tv_main_price).matches("\\d+"));
        assertTrue(text(decor(detail), R.id.tv_date_price_name).endsWith("中间价"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom_price_detail).getVisibility());
        // the curve's table under the chart
        waitFor(() -> { RecyclerView table = decor(detail).findViewById(R.id.rv_content); return table != null && table.getAdapter() != null && table.getAdapter().getItemCount() > 50; });
        screenshot(decor(detail), "36-price-detail");

        detail.findViewById(R.id.set_far).performClick();
        waitFor(() -> text(decor(detail), R.id.set_far).equals("已关注"));
        detail.findViewById(R.id.set_top).performClick();
        waitFor(() -> text(decor(detail), R.id.set_top).equals("已置顶"));
        Activity again = openDetail(quote("109100", "1", "1"));
        waitFor(() -> text(decor(again), R.id.set_far).equals("已关注") && text(decor(again), R.id.set_top).equals("已置顶"));
    }

    @Test
    public void priceDetailWithoutPowerHidesPriceAndActions() {
        signIn("zhangwei");
        Activity detail = openDetail(quote("109100", "1", "1"));
        waitFor(() -> decor(detail).findViewById(R.id.ll_nopermission) != null && decor(detail).findViewById(R.id.ll_nopermission).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom_price_detail).getVisibility());
        assertNotEquals(View.VISIBLE, decor(detail).findViewById(R.id.ll_price_content).getVisibility());
    }

    @Test
    public void priceTrendFromALeaderboardRowShowsPriceAndItsBreedsListLeadingToDetail() throws Exception {
        signIn("zhangwei");
        backend.store.grant("price:106");
        // what a leaderboard row of 甲醇 (its first market) hands over
        PriceCenterModel breed = new PriceCenterModel();
        breed.varietiesId = "106";
        breed.varietiesName = "甲醇";
        breed.businessType = "1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceTrendActivity.class)
                .putExtra("REQUEST_PARAMETER", quote("106100", "1", "1")).putExtra(PriceCenterActivity.ARTICLE_PRICE_MODEL, breed);
        Activity trend = Robolectric.buildActivity(PriceTrendActivity.class, intent).setup().get();
        assertEquals("甲醇", text(decor(trend), R.id.tv_title));
        waitFor(() -> text(decor(trend), R.id.tv_main_price).matches("\\d+"));
        RecyclerView list = trend.findViewById(R.id.rcv_price_content);
        // 甲醇 is quoted in ten markets; this list has neither swipe menu nor sort
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() - 1 == 10);
        assertSame(list, row(list, 0).getParent());
        assertEquals(View.GONE, row(list, -1).findViewById(R.id.ll_sort).getVisibility());
        screenshot(decor(trend), "36-price-trend");
        row(list, 3).performClick();
        Intent next = shadowOf(trend).getNextStartedActivity();
        assertEquals(PriceDetailNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("106103", ((PriceDetailRequestBean) next.getSerializableExtra(PriceDetailNewActivity.REQUEST_BEAN)).businessId);
    }

    // ---- job 37: compare several prices ----

    /** Opens the compare page from a price's detail page (its 加入对比 button); returns it once its list shows n prices. */
    private static Activity openCompare(PriceDetailRequestBean price, int n) {
        Activity detail = openDetail(price);
        waitFor(() -> detail.findViewById(R.id.ll_bottom_price_detail).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.set_compare).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PriceCompareActivity.class.getName(), intent.getComponent().getClassName());
        Activity compare = Robolectric.buildActivity(PriceCompareActivity.class, intent).setup().get();
        RecyclerView list = compare.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == n);
        return compare;
    }

    @Test
    public void compareListGathersPricesChartsThemAndDeletesOne() {
        signIn("zhangwei");
        backend.store.grant("price");
        openCompare(quote("109100", "1", "1"), 1);
        Activity compare = openCompare(quote("106100", "1", "1"), 2);
        RecyclerView list = compare.findViewById(R.id.recyclerView);
        // the price it was opened for is picked; pick the other one too and chart both
        clickRow(list, "高密度聚乙烯");
        compare.findViewById(R.id.start_compare).performClick();
        Intent intent = shadowOf(compare).getNextStartedActivity();
        assertEquals(PriceNewCompareChartActivity.class.getName(), intent.getComponent().getClassName());
        Activity chart = Robolectric.buildActivity(PriceNewCompareChartActivity.class, intent).setup().get();
        ViewGroup legend = chart.findViewById(R.id.activity_price_line_chart_ll_legend);
        waitFor(() -> legend.getChildCount() == 2);
        assertEquals(View.VISIBLE, chart.findViewById(R.id.activity_price_line_chart_aacv).getVisibility());
        assertFalse(texts(legend, "华东·上海").isEmpty());

        // edit: delete 甲醇
        compare.findViewById(R.id.tv_text1).performClick();
        clickRow(list, "甲醇");
        compare.findViewById(R.id.delete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        openCompare(quote("109100", "1", "1"), 1);
    }

    // ---- job 38: set a price alert ----

    private Intent alertIntent;

    /** Opens the alert page from a price's detail page (its 预警 button): {detail, alert}. */
    private Activity[] openAlert(PriceDetailRequestBean price) {
        Activity detail = openDetail(price);
        waitFor(() -> detail.findViewById(R.id.ll_bottom_price_detail).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.set_forewarning).performClick();
        alertIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ForewarningActivity.class.getName(), alertIntent.getComponent().getClassName());
        Activity alert = Robolectric.buildActivity(ForewarningActivity.class, alertIntent).setup().get();
        waitFor(() -> !text(decor(alert), R.id.tv_name).isEmpty());
        return new Activity[]{detail, alert};
    }

    @Test
    public void alertIsSavedAndTheDetailShowsItMonitored() {
        signIn("zhangwei");
        backend.store.grant("price:109");
        Activity[] pages = openAlert(quote("109100", "1", "1"));
        Activity alert = pages[1];
        assertTrue(text(decor(alert), R.id.tv_price).contains("元/吨"));
        // a rise alert needs a price or a rate
        ((android.widget.Switch) alert.findViewById(R.id.switch_rise)).setChecked(true);
        alert.findViewById(R.id.tv_save).performClick();
        assertEquals("请填写预警价格或涨跌幅", toast());
        assertFalse(alert.isFinishing());

        ((EditText) alert.findViewById(R.id.et_price_upper)).setText("9000");
        alert.findViewById(R.id.tv_save).performClick();
        waitFor(alert::isFinishing);
        shadowOf(pages[0]).receiveResult(alertIntent, Activity.RESULT_OK, shadowOf(alert).getResultIntent());
        assertEquals("监控中", text(decor(pages[0]), R.id.set_forewarning));
        // the server keeps the rule: the page opened again shows it
        Activity again = openAlert(quote("109100", "1", "1"))[1];
        assertTrue(((android.widget.Switch) again.findViewById(R.id.switch_rise)).isChecked());
        assertEquals("9000", text(decor(again), R.id.et_price_upper));
    }

    // ---- job 39: manage alerts ----

    @Test
    public void alertSettingsListShowsRulesAndDeletesOne() {
        signIn("zhangwei");
        backend.store.grant("price");
        for (String id : new String[]{"109100", "106100"}) {
            Activity alert = openAlert(quote(id, "1", "1"))[1];
            ((android.widget.Switch) alert.findViewById(R.id.switch_fall)).setChecked(true);
            ((EditText) alert.findViewById(R.id.et_rate_lower)).setText("2");
            alert.findViewById(R.id.tv_save).performClick();
            waitFor(alert::isFinishing);
        }
        Activity manager = openAlertManager();
        RecyclerView list = manager.findViewById(R.id.rcv_attention_price);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // the newest rule first
        assertEquals("甲醇", text(row(list, 0), R.id.tv_product_name));
        row(list, 0).findViewById(R.id.btn_close).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        RecyclerView again = openAlertManager().findViewById(R.id.rcv_attention_price);
        waitFor(() -> again.getAdapter().getItemCount() == 1);
        assertEquals("高密度聚乙烯", text(row(again, 0), R.id.tv_product_name));
    }

    private static Activity openAlertManager() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttentionManagerActivity.class).putExtra("title", "warn");
        return Robolectric.buildActivity(AttentionManagerActivity.class, intent).setup().get();
    }
}
