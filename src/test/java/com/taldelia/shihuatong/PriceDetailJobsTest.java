/*
 * Robolectric tests of a price's detail and trend pages, price comparison, and price alerts, run
 * against the fake backend from PriceTestBase. Each test signs in and either grants price rights
 * in backend.store (the whole "price" right, or "price:" followed by a breed id) or grants none.
 * Robolectric only records started intents, so pages are chained by reading the intent a page
 * started and building the next activity from it. openCompare and openAlert both go through the
 * detail page's bottom bar, which shows only when the user has the right. openAlert keeps the
 * alert intent in alertIntent so that a test can later hand the alert's result back to the detail
 * page.
 */
package com.taldelia.shihuatong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.Calendar;
import com.taldelia.shihuatong.model.PriceCenterModel;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.ui.activity.AttentionManagerActivity;
import com.taldelia.shihuatong.ui.activity.ForewarningActivity;
import com.taldelia.shihuatong.ui.activity.MainActivity;
import com.taldelia.shihuatong.ui.activity.PriceCenterActivity;
import com.taldelia.shihuatong.ui.activity.PriceCompareActivity;
import com.taldelia.shihuatong.ui.activity.PriceDetailNewActivity;
import com.taldelia.shihuatong.ui.activity.PriceNewCompareChartActivity;
import com.taldelia.shihuatong.ui.activity.PriceTrendActivity;
import com.taldelia.shihuatong.ui.fragment.NewCalendarDialogLandFragment;
import com.taldelia.shihuatong.utils.KvUtils;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** A price's detail and trend pages, comparing prices, setting and managing price alerts. */
@RunWith(RobolectricTestRunner.class)
public class PriceDetailJobsTest extends PriceTestBase {

    // ---- a price's detail page ----

    @Test
    public void priceDetailShowsNewestPriceAndCurveThenPinsAndFollows() throws Exception {
        signIn("zhangwei");
        // Grants the right for breed 109 only, which covers the quote 109100 opened below.
        backend.store.grant("price:109");
        // 高密度聚乙烯 in its first market (上海), the middle price
        Activity detail = openDetail(quote("109100", "1", "1"));
        assertEquals("高密度聚乙烯", text(decor(detail), R.id.tv_title));
        assertEquals("市场价", text(decor(detail), R.id.tv_price_type));
        // The price arrives asynchronously; the test waits until the field holds only digits.
        waitFor(() -> text(decor(detail), R.id.tv_main_price).matches("\\d+"));
        assertTrue(text(decor(detail), R.id.tv_date_price_name).endsWith("中间价"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom_price_detail).getVisibility());
        // the curve's table under the chart
        waitFor(() -> { RecyclerView table = decor(detail).findViewById(R.id.rv_content); return table != null && table.getAdapter() != null && table.getAdapter().getItemCount() > 50; });
        screenshot(decor(detail), "36-price-detail");

        // Following and pinning are confirmed by the button labels changing once the server
        // replies.
        detail.findViewById(R.id.set_far).performClick();
        waitFor(() -> text(decor(detail), R.id.set_far).equals("已关注"));
        detail.findViewById(R.id.set_top).performClick();
        waitFor(() -> text(decor(detail), R.id.set_top).equals("已置顶"));
        // A freshly opened detail page shows both states, so they come from the server and not
        // from the first page.
        Activity again = openDetail(quote("109100", "1", "1"));
        waitFor(() -> text(decor(again), R.id.set_far).equals("已关注") && text(decor(again), R.id.set_top).equals("已置顶"));
    }

    @Test
    public void priceDetailWithoutPowerHidesPriceAndActions() {
        signIn("zhangwei");
        // Without any grant, the detail page shows its no-permission layout instead of the price.
        Activity detail = openDetail(quote("109100", "1", "1"));
        waitFor(() -> decor(detail).findViewById(R.id.ll_nopermission) != null && decor(detail).findViewById(R.id.ll_nopermission).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom_price_detail).getVisibility());
        // The check is "not visible" rather than GONE, so both GONE and INVISIBLE pass.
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
        // The trend page takes both the quote and the breed model as extras, as a leaderboard row
        // hands them over.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceTrendActivity.class)
                .putExtra("REQUEST_PARAMETER", quote("106100", "1", "1")).putExtra(PriceCenterActivity.ARTICLE_PRICE_MODEL, breed);
        Activity trend = Robolectric.buildActivity(PriceTrendActivity.class, intent).setup().get();
        assertEquals("甲醇", text(decor(trend), R.id.tv_title));
        waitFor(() -> text(decor(trend), R.id.tv_main_price).matches("\\d+"));
        RecyclerView list = trend.findViewById(R.id.rcv_price_content);
        // 甲醇 is quoted in ten markets; this list has neither swipe menu nor sort
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() - 1 == 10);
        // The row's parent is the RecyclerView itself, so rows are not wrapped in a swipe layout.
        assertSame(list, row(list, 0).getParent());
        // The row fetched with index -1 has its sort control hidden.
        assertEquals(View.GONE, row(list, -1).findViewById(R.id.ll_sort).getVisibility());
        screenshot(decor(trend), "36-price-trend");
        // The row at index 3 opens the detail page with the businessId that the next lines expect.
        row(list, 3).performClick();
        Intent next = shadowOf(trend).getNextStartedActivity();
        assertEquals(PriceDetailNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("106103", ((PriceDetailRequestBean) next.getSerializableExtra(PriceDetailNewActivity.REQUEST_BEAN)).businessId);
    }

    // ---- compare several prices ----

    /** Opens the compare page from a price's detail page (its 加入对比 button); returns it once its list shows n prices. */
    private static Activity openCompare(PriceDetailRequestBean price, int n) {
        Activity detail = openDetail(price);
        // set_compare lives in the bottom bar, which stays hidden until the page knows the user
        // has the right.
        waitFor(() -> detail.findViewById(R.id.ll_bottom_price_detail).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.set_compare).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PriceCompareActivity.class.getName(), intent.getComponent().getClassName());
        Activity compare = Robolectric.buildActivity(PriceCompareActivity.class, intent).setup().get();
        RecyclerView list = compare.findViewById(R.id.recyclerView);
        // n counts every price added to the compare list so far; the list is kept across openings,
        // so a second call expects 2.
        waitFor(() -> list.getAdapter().getItemCount() == n);
        return compare;
    }

    @Test
    public void compareListGathersPricesChartsThemAndDeletesOne() {
        signIn("zhangwei");
        backend.store.grant("price");
        // The first opening adds 109100; the second adds 106100, so the list then holds two
        // prices.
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
        // Each charted price gets one legend entry, so two entries appear once both curves load.
        waitFor(() -> legend.getChildCount() == 2);
        assertEquals(View.VISIBLE, chart.findViewById(R.id.activity_price_line_chart_aacv).getVisibility());
        assertFalse(texts(legend, "华东·上海").isEmpty());
        // a start after the end, then an end before the start, are refused: the next reload asks for the range shown
        LocalDate today = LocalDate.now();
        // The end is set a month back, then the start a week back. The start is now later than the
        // end, so it is refused and its field keeps its previous value.
        pickDay(chart, R.id.tv_end_time, today.minusMonths(1));
        pickDay(chart, R.id.tv_start_time, today.minusWeeks(1));
        assertEquals("开始日期不能晚于结束日期", toast());
        // An end four years back falls before the shown start and is refused too, so the end stays
        // one month back.
        pickDay(chart, R.id.tv_end_time, today.minusYears(4));
        assertEquals("结束日期不能早于起始日期", toast());
        // Clearing the recorded calls ensures lastCall finds the reload and not the first load.
        backend.received.clear();
        chart.findViewById(R.id.compare_ico).performClick();
        waitFor(() -> backend.lastCall("price/getMultiCurve") != null);
        String asked = backend.lastCall("price/getMultiCurve").param("body");
        // The reload's body carries the start exactly as the field shows it and the end from one
        // month back, proving both refused picks were discarded.
        assertTrue(asked, asked.contains("\"queryStartDate\":\"" + text(decor(chart), R.id.tv_start_time) + "\"")
                && asked.contains("\"queryEndDate\":\"" + today.minusMonths(1) + "\""));

        // edit: delete 甲醇
        compare.findViewById(R.id.tv_text1).performClick();
        clickRow(list, "甲醇");
        compare.findViewById(R.id.delete).performClick();
        // The deletion reaches the server: reopening compare from 109100 shows one price, not two.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        openCompare(quote("109100", "1", "1"), 1);
    }

    /** Taps the chart's date field (again, past the guard against fast taps) and picks the day in its calendar. */
    private static void pickDay(Activity chart, int field, LocalDate day) {
        // The tag is the one the chart uses for its calendar fragment.
        FragmentManager fm = ((FragmentActivity) chart).getSupportFragmentManager();
        // The current calendar fragment is remembered, so the loop can tell when a new one has
        // been shown.
        Object last = fm.findFragmentByTag("calendar日历");
        // Taps repeat until a new fragment appears, because taps that come too soon after the last
        // one are ignored.
        waitFor(() -> {
            chart.findViewById(field).performClick();
            idle();
            return fm.findFragmentByTag("calendar日历") != last;
        });
        // A calendar day is built from the LocalDate, with month 1–12 from getMonthValue, and
        // handed to onCalendarSelect directly instead of tapping the calendar grid.
        Calendar c = new Calendar();
        c.setYear(day.getYear());
        c.setMonth(day.getMonthValue());
        c.setDay(day.getDayOfMonth());
        ((NewCalendarDialogLandFragment) fm.findFragmentByTag("calendar日历")).onCalendarSelect(c, true);
        // Runs the looper so the page applies the picked day, or shows its refusal toast, before
        // the caller checks.
        idle();
    }

    @Test
    public void compareChartTakesAtMostSixPrices() {
        signIn("zhangwei");
        backend.store.grant("price:109");
        Activity[] a = new Activity[1];
        RecyclerView prices = openPriceList(a, "109");
        // Seven prices of breed 109 are added through each row's swipe menu. Each add is awaited
        // until that row's third menu entry reads 取消对比.
        for (int i = 0; i < 7; i++) {
            int row = i;
            swipeMenu(prices, row, "加入对比");
            waitFor(() -> swipeMenu(prices, row, null).get(2).equals("取消对比"));
        }
        // Opening from 109100 still gives seven, because that price is already in the list.
        Activity compare = openCompare(quote("109100", "1", "1"), 7);
        RecyclerView list = compare.findViewById(R.id.recyclerView);
        // 上海 (109100) comes picked; five more make six
        for (int i = 1; i <= 5; i++) row(list, i).performClick();
        row(list, 6).performClick();
        assertEquals("最多选择进行6项价格进行对比", toast());
        compare.findViewById(R.id.start_compare).performClick();
        // The chart receives only the six picked prices.
        assertEquals(6, ((List<?>) shadowOf(compare).getNextStartedActivity().getSerializableExtra(PriceCompareActivity.COMPARE_BEAN)).size());
    }

    // ---- set a price alert ----

    private Intent alertIntent;

    /** Opens the alert page from a price's detail page (its 预警 button): {detail, alert}. */
    private Activity[] openAlert(PriceDetailRequestBean price) {
        Activity detail = openDetail(price);
        waitFor(() -> detail.findViewById(R.id.ll_bottom_price_detail).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.set_forewarning).performClick();
        alertIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ForewarningActivity.class.getName(), alertIntent.getComponent().getClassName());
        Activity alert = Robolectric.buildActivity(ForewarningActivity.class, alertIntent).setup().get();
        // The alert page is ready once the price name has loaded.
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
        // Robolectric does not return results by itself, so the alert's result intent is delivered
        // to the detail page by hand.
        shadowOf(pages[0]).receiveResult(alertIntent, Activity.RESULT_OK, shadowOf(alert).getResultIntent());
        assertEquals("监控中", text(decor(pages[0]), R.id.set_forewarning));
        // the server keeps the rule: the page opened again shows it
        Activity again = openAlert(quote("109100", "1", "1"))[1];
        assertTrue(((android.widget.Switch) again.findViewById(R.id.switch_rise)).isChecked());
        // The reopened page fills the switch and the upper price from the rule saved on the
        // server.
        assertEquals("9000", text(decor(again), R.id.et_price_upper));
    }

    // ---- manage alerts ----

    @Test
    public void alertSettingsListShowsRulesAndDeletesOne() {
        signIn("zhangwei");
        backend.store.grant("price");
        // A 2% fall rule is saved for each of two breeds, 109 first and then 106.
        for (String id : new String[]{"109100", "106100"}) {
            Activity alert = openAlert(quote(id, "1", "1"))[1];
            ((android.widget.Switch) alert.findViewById(R.id.switch_fall)).setChecked(true);
            ((EditText) alert.findViewById(R.id.et_rate_lower)).setText("2");
            alert.findViewById(R.id.tv_save).performClick();
            waitFor(alert::isFinishing);
        }
        Activity manager = openAlertManager();
        RecyclerView list = shown(decor(manager), R.id.rcv_attention_price, (RecyclerView rules) -> rules.getAdapter().getItemCount() == 2);
        // the newest rule first
        assertEquals("甲醇", text(row(list, 0), R.id.tv_product_name));
        // Closing the first row deletes that rule on the server, as the fresh manager page opened
        // next confirms.
        row(list, 0).findViewById(R.id.btn_close).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        RecyclerView again = shown(decor(openAlertManager()), R.id.rcv_attention_price, (RecyclerView rules) -> rules.getAdapter().getItemCount() == 1);
        assertEquals("高密度聚乙烯", text(row(again, 0), R.id.tv_product_name));
    }

    @Test
    public void alertRowWithoutPowerOffersTheAccountManager() {
        signIn("zhangwei");
        backend.store.grant("price:106");
        Activity alert = openAlert(quote("106100", "1", "1"))[1];
        ((android.widget.Switch) alert.findViewById(R.id.switch_fall)).setChecked(true);
        ((EditText) alert.findViewById(R.id.et_price_lower)).setText("100");
        alert.findViewById(R.id.tv_save).performClick();
        waitFor(alert::isFinishing);
        // the right has since run out
        backend.store.rights.clear();
        // The manager's name and phone are stored under the keys the no-right dialog reads them
        // from.
        KvUtils.putString(alert, "SP_ADMIN_NAME", "王经理");
        KvUtils.putString(alert, "SP_ADMIN_PHONE", "13900001111");
        Activity manager = openAlertManager();
        RecyclerView list = shown(decor(manager), R.id.rcv_attention_price, (RecyclerView rules) -> rules.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_no_has_right).getVisibility());
        row(list, 0).performClick();
        // Tapping the row shows the manager's dialog instead of opening a page, and nothing is
        // started.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertFalse(texts(dialog, "我的客服专员").isEmpty());
        assertFalse(texts(dialog, "13900001111").isEmpty());
        assertNull(shadowOf(manager).getNextStartedActivity());
    }

    private static Activity openAlertManager() {
        // The alert manager page is opened with the "warn" title extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttentionManagerActivity.class).putExtra("title", "warn");
        return Robolectric.buildActivity(AttentionManagerActivity.class, intent).setup().get();
    }

    @Test
    public void triggeredAlertsShowInTheFollowTabAndOpenTheirPrice() throws Exception {
        signIn("zhangwei");
        backend.store.grant("price:109");
        Activity alert = openAlert(quote("109100", "1", "1"))[1];
        ((android.widget.Switch) alert.findViewById(R.id.switch_rise)).setChecked(true);
        ((EditText) alert.findViewById(R.id.et_price_upper)).setText("1");
        alert.findViewById(R.id.tv_save).performClick();
        waitFor(alert::isFinishing);

        // the app's 关注 tab (as a push opens it), its 预警 page
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("jumpByPush", true).putExtra("show_pos", 3);
        // the home page's tickers scroll without end: frames come only as the test moves the clock
        ShadowChoreographer.setPaused(true);
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // AppStartTest.waitForFrames moves the paused Choreographer forward until the condition
        // holds.
        AppStartTest.waitForFrames(() -> decor(main).findViewById(R.id.tl_concern) != null);
        ((TabLayout) decor(main).findViewById(R.id.tl_concern)).getTabAt(2).select();
        AppStartTest.waitForFrames(() -> decor(main).findViewById(R.id.recycler_warn) != null);
        RecyclerView list = decor(main).findViewById(R.id.recycler_warn);
        AppStartTest.waitForFrames(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View trigger = row(list, 0);
        assertEquals("高密度聚乙烯", text(trigger, R.id.tv_product_name));
        // The reason text ends with the exceeded upper limit, 1.
        assertTrue(text(trigger, R.id.tv_reason).endsWith("高于预警上限1"));
        trigger.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PriceDetailNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("109100", ((PriceDetailRequestBean) next.getSerializableExtra(PriceDetailNewActivity.REQUEST_BEAN)).businessId);
    }
}
