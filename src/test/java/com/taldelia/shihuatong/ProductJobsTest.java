package com.taldelia.shihuatong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Store;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.model.ProductCategoryModel;
import com.taldelia.shihuatong.model.SubscribePriceMultiBean;
import com.taldelia.shihuatong.model.VisualDataVisualizeBean;
import com.taldelia.shihuatong.ui.activity.MainActivity;
import com.taldelia.shihuatong.ui.activity.ProductActivity;
import com.taldelia.shihuatong.ui.activity.ProductSearchActivity;
import com.taldelia.shihuatong.ui.activity.SubscribeProductActivity;
import com.taldelia.shihuatong.ui.activity.SubscribeReadSettingActivity;
import com.taldelia.shihuatong.ui.activity.SubscribeReportActivity;
import com.taldelia.shihuatong.ui.activity.VisualDataActivity;
import com.taldelia.shihuatong.ui.adapter.ProductSecondLevelNavAdapter;
import com.taldelia.shihuatong.ui.adapter.SubscribePriceMultiAdapter;
import com.taldelia.shihuatong.ui.adapter.VisualDataAdapter;
import com.taldelia.shihuatong.ui.fragment.ProductFragment;
import com.taldelia.shihuatong.ui.fragment.SubscribeColumnHorizontalFragment;
import com.taldelia.shihuatong.ui.fragment.SubscribeColumnPortraitFragment;
import com.taldelia.shihuatong.ui.view.NoPermissionPopup;
import com.taldelia.shihuatong.ui.view.ProductSecondNavPopup;
import com.taldelia.shihuatong.utils.KvUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Products: the catalogue and search, the product page, its rights and reading settings, visual data, reports. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest extends ProductTestBase {

    /** A finger drag up (dy < 0, load more) or down (dy > 0, refresh) across the middle of the view. */
    static void pull(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The catalogue puts my shown subscriptions first, then the tree; a category's groups get a tab strip and a popup; a product opens its page. */
    @Test
    public void catalogueSubscribedFirstThenTreeToProductPage() throws Exception {
        signIn("zhangwei");
        ProductActivity catalogue = start(ProductActivity.class, new Intent());
        RecyclerView left = catalogue.findViewById(R.id.rv_product_level_one);
        RecyclerView right = catalogue.findViewById(R.id.rv_product_level_two);
        waitFor(() -> left.getAdapter().getItemCount() == 7);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(row(left, "已订阅"));
        // 尿素 is hidden from the subscribe page, so the catalogue leaves it out too
        for (String name : new String[]{"PE", "甲醇", "汽油", "柴油", "天然橡胶"}) assertNotNull(name, row(right, name));
        assertNull(row(right, "尿素"));

        click(row(left, "化工"));
        waitFor(() -> row(right, "纯苯") != null);
        assertEquals("化工", text(catalogue, R.id.tv_product_title));
        assertEquals(View.VISIBLE, catalogue.findViewById(R.id.ll_second_tab).getVisibility());
        click(catalogue.findViewById(R.id.rl_option));
        ProductSecondNavPopup popup = find(catalogue.getWindow().getDecorView(), ProductSecondNavPopup.class);
        ViewGroup labels = popup.findViewById(R.id.fl_label);
        assertEquals(2, labels.getChildCount());
        click(labels.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ((ProductSecondLevelNavAdapter) ((RecyclerView) catalogue.findViewById(R.id.rv_second_tab)).getAdapter()).getSelectedPosition());
        assertNull(find(catalogue.getWindow().getDecorView(), ProductSecondNavPopup.class));

        click(row(right, "纯苯"));
        Intent next = shadowOf(catalogue).getNextStartedActivity();
        assertEquals(SubscribeProductActivity.class.getName(), next.getComponent().getClassName());
        ProductCategoryModel.ProductBean product = next.getExtras().getParcelable(ProductActivity.PRODUCT_MODEL);
        assertEquals("302", product.getId());
    }

    /** The catalogue's search finds products by name and opens the one picked. */
    @Test
    public void productSearchOpensTheProductPicked() throws Exception {
        signIn("zhangwei");
        ProductActivity catalogue = start(ProductActivity.class, new Intent());
        click(catalogue.findViewById(R.id.ll_search));
        Intent next = shadowOf(catalogue).getNextStartedActivity();
        assertEquals(ProductSearchActivity.class.getName(), next.getComponent().getClassName());
        ProductSearchActivity search = start(ProductSearchActivity.class, next);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("醇");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        waitFor(() -> row(results, "乙二醇") != null);
        assertNotNull(row(results, "甲醇"));
        click(row(results, "乙二醇"));
        next = shadowOf(search).getNextStartedActivity();
        assertEquals(SubscribeProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(303L, next.getLongExtra("channelId", 0));
        assertEquals("乙二醇", next.getStringExtra("productName"));
    }

    /** Logged out: the catalogue shows the tree alone (no 已订阅), and a product asks for log-in first. */
    @Test
    public void loggedOutCatalogueAsksToLogIn() throws Exception {
        ProductActivity catalogue = start(ProductActivity.class, new Intent());
        RecyclerView left = catalogue.findViewById(R.id.rv_product_level_one);
        RecyclerView right = catalogue.findViewById(R.id.rv_product_level_two);
        waitFor(() -> left.getAdapter().getItemCount() == 6);
        assertNull(row(left, "已订阅"));
        assertEquals("塑料", text(catalogue, R.id.tv_product_title));
        click(row(right, "PP"));
        Intent next = shadowOf(catalogue).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("LoginActivity"));
    }

    /** On the 产品 tab: a new user's tree has no 已订阅; after a trial started from it, the tab comes back with the product subscribed. */
    @Test
    public void productTabReloadsAfterATrial() throws Exception {
        signIn("wangqiang");
        MainActivity main = mainOnTab(1);
        View tab = fragment(main, ProductFragment.class).getView();
        RecyclerView left = tab.findViewById(R.id.rv_product_level_one);
        RecyclerView right = tab.findViewById(R.id.rv_product_level_two);
        waitForFrames(() -> left.getAdapter().getItemCount() == 6);
        click(row(left, "化工"));
        click(row(right, "甲醇"));
        SubscribeProductActivity page = start(SubscribeProductActivity.class, shadowOf(main).getNextStartedActivity());
        waitForFrames(() -> "点击试用".contentEquals(((TextView) page.findViewById(R.id.bottom_action)).getText()));
        click(page.findViewById(R.id.bottom_action));
        waitForFrames(() -> page.findViewById(R.id.bottom_fl).getVisibility() == View.GONE);

        started.get(0).pause().resume(); // back on the main screen
        waitForFrames(() -> left.getAdapter().getItemCount() == 7);
        assertNotNull(row(left, "已订阅"));
        assertNotNull(row(right, "甲醇"));
    }

    /** A new user's product page offers the one-time trial; after it, another product has no right (立即开通 → hotline). */
    @Test
    public void newUserTrialOnceThenNoRight() throws Exception {
        Store.User u = signIn("wangqiang");
        SubscribeProductActivity page = productPage(302, "纯苯");
        waitFor(() -> page.findViewById(R.id.bottom_fl).getVisibility() == View.VISIBLE);
        assertEquals("点击试用", text(page, R.id.bottom_action));
        click(page.findViewById(R.id.bottom_action));
        waitFor(() -> page.findViewById(R.id.bottom_fl).getVisibility() == View.GONE);
        assertEquals("已添加试用", toast());
        assertEquals("302", subs(u).trial);
        assertTrue(subs(u).subscribed.contains("302"));

        SubscribeProductActivity other = productPage(303, "乙二醇");
        waitFor(() -> other.findViewById(R.id.bottom_fl).getVisibility() == View.VISIBLE);
        assertEquals("立即开通", text(other, R.id.bottom_action));
        click(other.findViewById(R.id.bottom_action));
        MaterialDialog contact = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(contact.isShowing());
        assertEquals("400-000-0000", contact.getContentView().getText().toString());
    }

    /** A product hidden from the subscribe page offers 确认显示, which shows it again. */
    @Test
    public void hiddenProductShownAgain() throws Exception {
        Store.User u = signIn("zhangwei");
        SubscribeProductActivity page = productPage(601, "尿素");
        waitFor(() -> "确认显示".contentEquals(((TextView) page.findViewById(R.id.bottom_action)).getText()));
        assertEquals("未在订阅页显示", text(page, R.id.bottom_title));
        click(page.findViewById(R.id.bottom_action));
        waitFor(() -> page.findViewById(R.id.bottom_fl).getVisibility() == View.GONE);
        assertEquals("已添加显示", toast());
        assertFalse(subs(u).hidden.contains("601"));
    }

    /** With the right: no bottom bar; the cards (head ad, live, prices, visual data, reports, foot ad) and the article column; the report card opens the reports. */
    @Test
    public void productWithRightShowsItsContentCards() throws Exception {
        signIn("zhangwei");
        backend.store.grant("channel:401");
        SubscribeProductActivity page = productPage(401, "汽油");
        RecyclerView cards = page.findViewById(R.id.recyclerView);
        waitFor(() -> cards.getAdapter().getItemCount() == 6);
        assertEquals(View.GONE, page.findViewById(R.id.bottom_fl).getVisibility());
        assertFalse(page.findViewById(R.id.bottom_title).isShown() || page.findViewById(R.id.bottom_action).isShown()); // the bar's text goes with it
        assertFalse(page.findViewById(R.id.tv_gotit).isShown() || page.findViewById(R.id.iv_close).isShown()); // the reports-only hint is not for a full right
        List<Integer> types = new ArrayList<>();
        for (Object bean : ((SubscribePriceMultiAdapter) cards.getAdapter()).getData()) types.add(((SubscribePriceMultiBean) bean).getItemType());
        assertEquals(List.of(SubscribePriceMultiBean.AD_LINK, SubscribePriceMultiBean.LIVE_AUDIO, SubscribePriceMultiBean.PRICE_CENTER,
                SubscribePriceMultiBean.VISUAL_DATA, SubscribePriceMultiBean.WEEK_MONTH_REPORT, SubscribePriceMultiBean.AD_LINK), types);
        // the default column mode is the portrait article column: the product's 市场日评 (its first category) articles
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof SubscribeColumnPortraitFragment);
        RecyclerView articles = page.findViewById(R.id.rv_article_right);
        waitFor(() -> articles.getAdapter().getItemCount() > 0);
        for (Object article : ((BaseQuickAdapter<?, ?>) articles.getAdapter()).getData()) assertEquals("11", ((ArticlesBean) article).getColumnId());

        click(item(cards, 4));
        Intent reports = shadowOf(page).getNextStartedActivity();
        assertEquals(SubscribeReportActivity.class.getName(), reports.getComponent().getClassName());
        assertEquals("401", reports.getStringExtra("PRODUCT_ID"));
    }

    /** Rule: a subscription is no right (lina's 乙二醇 offers the trial too); the trial is one-time, a second page still offering it gets the server's refusal and keeps its bar. */
    @Test
    public void secondTrialRefusedByTheServer() throws Exception {
        Store.User u = signIn("lina");
        SubscribeProductActivity first = productPage(302, "纯苯");
        SubscribeProductActivity second = productPage(303, "乙二醇");
        waitFor(() -> "点击试用".contentEquals(((TextView) second.findViewById(R.id.bottom_action)).getText()));
        click(first.findViewById(R.id.bottom_action));
        waitFor(() -> first.findViewById(R.id.bottom_fl).getVisibility() == View.GONE);
        click(second.findViewById(R.id.bottom_action));
        waitFor(() -> toast().startsWith("新用户试用机会已使用"));
        assertEquals(View.VISIBLE, second.findViewById(R.id.bottom_fl).getVisibility());
        assertEquals("302", subs(u).trial);
    }

    /** Reading settings: the column's 栏目管理 opens them; picking the horizontal layout is kept and swaps the open product page's column. */
    @Test
    public void readSettingSwapsTheProductColumn() throws Exception {
        signIn("zhangwei");
        SubscribeProductActivity page = productPage(401, "汽油");
        waitFor(() -> page.findViewById(R.id.ll_reading_setting) != null);
        click(page.findViewById(R.id.ll_reading_setting));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SubscribeReadSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("401", next.getStringExtra("parentId"));
        SubscribeReadSettingActivity settings = start(SubscribeReadSettingActivity.class, next);
        click(settings.findViewById(R.id.ll_column_land));
        assertEquals(1, KvUtils.getInt(settings, "SP_READ_SETTING_COLUMN_MODE", 0));
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof SubscribeColumnHorizontalFragment);
        // and a product page opened later starts with it: a tab per category, the first one's articles
        SubscribeProductActivity later = productPage(301, "甲醇");
        Fragment column = later.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(column instanceof SubscribeColumnHorizontalFragment);
        waitFor(() -> ((TabLayout) column.getView().findViewById(R.id.tablayout)).getTabCount() == 4);
        waitFor(() -> column.getView().findViewById(R.id.recyclerView) != null
                && ((RecyclerView) column.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
    }

    /** Without the "visual" right the rows come without values and the first opens the no-permission popup; with it, the first tab's rows page to their end. */
    @Test
    public void visualDataGatedAndPaged() throws Exception {
        signIn("zhangwei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisualDataActivity.class).putExtra("channelId", 401L);
        VisualDataActivity locked = start(VisualDataActivity.class, intent);
        waitFor(() -> find(locked.getWindow().getDecorView(), NoPermissionPopup.class) != null);
        assertEquals("无权限", ((VisualDataAdapter) ((RecyclerView) locked.findViewById(R.id.rv)).getAdapter()).getData().get(0).getQuotaList().get(0).getLatestData());

        backend.store.grant("visual");
        VisualDataActivity open = start(VisualDataActivity.class, intent);
        RecyclerView list = open.findViewById(R.id.rv);
        // the first tab is selected and the list holds its type only: one row a region, 22 on two pages
        waitFor(() -> ((VisualDataAdapter) list.getAdapter()).getData().size() == 20);
        assertNull(find(open.getWindow().getDecorView(), NoPermissionPopup.class));
        TabLayout tabs = open.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        SmartRefreshLayout refresh = open.findViewById(R.id.srl_content);
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        pull(refresh, -600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> ((VisualDataAdapter) list.getAdapter()).getData().size() == 22);
        for (VisualDataVisualizeBean.ListBean row : ((VisualDataAdapter) list.getAdapter()).getData()) {
            assertTrue(row.getWebShowName(), row.getWebShowName().endsWith(tabs.getTabAt(0).getText().toString()));
        }
        // the last page: pulling again does not even start a load
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.scrollToPosition(21);
        shadowOf(Looper.getMainLooper()).idle();
        pull(refresh, -600);
        assertEquals(RefreshState.None, refresh.getState());
        // a two-quota row whose first quota has no values (the locked row's): the second keeps its own colour
        VisualDataVisualizeBean.ListBean row = ((VisualDataAdapter) list.getAdapter()).getData().get(0);
        row.setQuotaList(List.of(((VisualDataAdapter) ((RecyclerView) locked.findViewById(R.id.rv)).getAdapter()).getData().get(0).getQuotaList().get(0), row.getQuotaList().get(0)));
        list.getAdapter().notifyItemChanged(0);
        LineChart chart = (LineChart) ((ViewGroup) item(list, 0).findViewById(R.id.fl_chart)).getChildAt(0);
        assertEquals(Color.parseColor("#0EBDE3"), chart.getLineData().getDataSetByIndex(0).getColor());
    }

    /** One tab per report kind; a kind without the right shows its "not activated" hint, with it the reports list. */
    @Test
    public void productReportsByKind() throws Exception {
        signIn("zhangwei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeReportActivity.class)
                .putExtra("PRODUCT_ID", "401").putExtra("CHANNEL_NAME", "汽油");
        SubscribeReportActivity locked = start(SubscribeReportActivity.class, intent);
        TabLayout tabs = locked.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("周报", tabs.getTabAt(0).getText().toString());
        waitFor(() -> locked.findViewById(R.id.rl_not_activate) != null && locked.findViewById(R.id.rl_not_activate).getVisibility() == View.VISIBLE);
        assertEquals("汽油周报暂未开通", text(locked, R.id.tv_not_activate_hint));

        backend.store.grant("report:401");
        SubscribeReportActivity open = start(SubscribeReportActivity.class, intent);
        waitFor(() -> open.findViewById(R.id.rv) != null && ((RecyclerView) open.findViewById(R.id.rv)).getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, open.findViewById(R.id.rl_not_activate).getVisibility());
        assertFalse(open.findViewById(R.id.tv_not_activate_hint).isShown());
    }
}
