package com.taldelia.shihuatong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import backend.HomeApi;
import backend.ProductApi;
import backend.Store;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.taldelia.shihuatong.model.LoginModel;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.taldelia.shihuatong.model.SubscribePriceMultiBean;
import com.taldelia.shihuatong.model.ProductCategoryModel;
import com.taldelia.shihuatong.model.SubscribedProductModel;
import com.taldelia.shihuatong.ui.activity.MainActivity;
import com.taldelia.shihuatong.ui.activity.MySubscribeActivity;
import com.taldelia.shihuatong.ui.activity.ProductActivity;
import com.taldelia.shihuatong.ui.activity.ProductTreeActivity;
import com.taldelia.shihuatong.ui.activity.SubscribeProductSearchActivity;
import com.taldelia.shihuatong.ui.activity.SubscribeReadSettingActivity;
import com.taldelia.shihuatong.ui.activity.ProductOperationActivity;
import com.taldelia.shihuatong.ui.activity.ProductSearchActivity;
import com.taldelia.shihuatong.ui.activity.SubscribeProductActivity;
import com.taldelia.shihuatong.ui.adapter.ProductSecondLevelNavAdapter;
import com.taldelia.shihuatong.ui.view.ProductSecondNavPopup;
import com.taldelia.shihuatong.ui.activity.SubscribeReportActivity;
import com.taldelia.shihuatong.ui.activity.VisualDataActivity;
import com.taldelia.shihuatong.ui.adapter.SubscribePriceMultiAdapter;
import com.taldelia.shihuatong.ui.adapter.VisualDataAdapter;
import com.taldelia.shihuatong.ui.fragment.ProductFragment;
import com.taldelia.shihuatong.ui.fragment.SubscribeColumnHorizontalFragment;
import com.taldelia.shihuatong.ui.fragment.SubscribeFragment;
import com.taldelia.shihuatong.ui.fragment.SubscribeColumnPortraitFragment;
import com.taldelia.shihuatong.ui.view.NoPermissionPopup;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.LoginUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Group G: products and subscriptions (jobs 57-63). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp") // the plain generated layouts stack every part: room for the lists
public class ProductJobsTest extends BackendTest {

    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void freshProducts() {
        backend.store.rights.clear();
        backend.api(ProductApi.class).subscriptions.clear();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Screens left open would still answer the app's EventBus posts (and with an old session) in the next test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : started) screen.pause().stop().destroy();
        ShadowChoreographer.setPaused(false);
    }

    /** Stores a server-issued session the way the app's log-in does (LoginUtils.saveLoginModel). */
    private static Store.User signIn(String account) {
        Store.User u = backend.store.userByAccount(account);
        LoginModel model = new Gson().fromJson(new Gson().toJson(Map.of("accessToken", backend.store.issueToken(u),
                "userId", u.userId, "userName", u.userName, "phone", u.phone)), LoginModel.class);
        LoginUtils.saveLoginModel(RuntimeEnvironment.getApplication(), model);
        return u;
    }

    private static ProductApi.Subscriptions subs(Store.User u) {
        return backend.api(ProductApi.class).subscriptions.get(u.userId);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        started.add(screen);
        return screen.setup().get();
    }

    private SubscribeProductActivity productPage(long channelId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeProductActivity.class)
                .putExtra("channelId", channelId).putExtra("productName", name);
        return start(SubscribeProductActivity.class, intent);
    }

    private static long lastClick;

    private static void click(View view) throws InterruptedException {
        // the app's fast-click guard (Tools.isNotFastClick) goes by the wall clock: 500 ms between taps
        Thread.sleep(Math.max(0, lastClick + 550 - System.currentTimeMillis()));
        lastClick = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of a type under root (popups are views added to the decor view). */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger drag up (dy < 0, load more) or down (dy > 0, refresh) across the middle of the view. */
    private static void pull(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The view holder's item view at an adapter position, scrolled into view. */
    private static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // a frame: the layout pass
        return list.findViewHolderForAdapterPosition(position).itemView;
    }


    /** The row of a list that shows a text, scrolled into view (null when none does). */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = item(list, i);
            ArrayList<View> found = new ArrayList<>();
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                if (text.contentEquals(((TextView) v).getText())) return row;
            }
        }
        return null;
    }

    /** The app's toasts carry their own view (DToast): its text. */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.taldelia.baselib.R.id.tv_content_default)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Job 58: a new user's product page offers the one-time trial; after it, another product has no right (立即开通 → hotline). */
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

    /** Job 58: a product hidden from the subscribe page offers 确认显示, which shows it again. */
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

    /** Job 58 with the right: no bottom bar; the cards (head ad, live, prices, visual data, reports, foot ad) and the article column; the report card opens job 63. */
    @Test
    public void productWithRightShowsItsContentCards() throws Exception {
        signIn("zhangwei");
        backend.store.grant("channel:401");
        SubscribeProductActivity page = productPage(401, "汽油");
        RecyclerView cards = page.findViewById(R.id.recyclerView);
        waitFor(() -> cards.getAdapter().getItemCount() == 6);
        assertEquals(View.GONE, page.findViewById(R.id.bottom_fl).getVisibility());
        List<Integer> types = new ArrayList<>();
        for (Object bean : ((SubscribePriceMultiAdapter) cards.getAdapter()).getData()) types.add(((SubscribePriceMultiBean) bean).getItemType());
        assertEquals(List.of(SubscribePriceMultiBean.AD_LINK, SubscribePriceMultiBean.LIVE_AUDIO, SubscribePriceMultiBean.PRICE_CENTER,
                SubscribePriceMultiBean.VISUAL_DATA, SubscribePriceMultiBean.WEEK_MONTH_REPORT, SubscribePriceMultiBean.AD_LINK), types);
        // the default column mode is the portrait article column
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof SubscribeColumnPortraitFragment);

        click(item(cards, 4));
        Intent reports = shadowOf(page).getNextStartedActivity();
        assertEquals(SubscribeReportActivity.class.getName(), reports.getComponent().getClassName());
        assertEquals("401", reports.getStringExtra("PRODUCT_ID"));
    }

    /** Job 63: one tab per report kind; a kind without the right shows its "not activated" hint, with it the reports list. */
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
    }

    /** Job 62: without the "visual" right the first item opens the no-permission popup; with it, the list pages to its end. */
    @Test
    public void visualDataGatedAndPaged() throws Exception {
        signIn("zhangwei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisualDataActivity.class).putExtra("channelId", 401L);
        VisualDataActivity locked = start(VisualDataActivity.class, intent);
        waitFor(() -> find(locked.getWindow().getDecorView(), NoPermissionPopup.class) != null);

        backend.store.grant("visual");
        VisualDataActivity open = start(VisualDataActivity.class, intent);
        RecyclerView list = open.findViewById(R.id.rv);
        waitFor(() -> ((VisualDataAdapter) list.getAdapter()).getData().size() == 20);
        assertNull(find(open.getWindow().getDecorView(), NoPermissionPopup.class));
        assertEquals(3, ((TabLayout) open.findViewById(R.id.tab_layout)).getTabCount());
        SmartRefreshLayout refresh = open.findViewById(R.id.srl_content);
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        pull(refresh, -600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> ((VisualDataAdapter) list.getAdapter()).getData().size() == 24);
        // the last page: pulling again does not even start a load
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.scrollToPosition(23);
        shadowOf(Looper.getMainLooper()).idle();
        pull(refresh, -600);
        assertEquals(RefreshState.None, refresh.getState());
    }

    /** Job 57: the catalogue puts my shown subscriptions first, then the tree; a category's groups get a tab strip and a popup; a product opens its page. */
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

    /** Job 57: the catalogue's search finds products by name and opens the one picked. */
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

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object p : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) names.add(((SubscribedProductModel) p).getChannelName());
        return names;
    }

    /** Job 60: pinning a product to the top and leaving saves the order; the server lists the subscriptions in it from then on. */
    @Test
    public void reorderedSubscriptionsKeptByTheServer() throws Exception {
        Store.User u = signIn("staff01");
        ProductOperationActivity manage = start(ProductOperationActivity.class, new Intent());
        RecyclerView chosen = manage.findViewById(R.id.rv_subscribed_product);
        waitFor(() -> chosen.getAdapter().getItemCount() == 6);
        assertEquals(List.of("PE", "PP", "甲醇", "纯苯", "乙二醇", "汽油"), names(chosen));
        click(row(chosen, "汽油").findViewById(R.id.iv_operation_type));
        assertEquals(List.of("汽油", "PE", "PP", "甲醇", "纯苯", "乙二醇"), names(chosen));
        click(manage.findViewById(R.id.iv_finish));
        waitFor(manage::isFinishing);
        assertEquals(List.of("401", "201", "202", "301", "302", "303"), HomeApi.of(backend.store).sortOrder(u.userId, 5, "0"));

        ProductOperationActivity again = start(ProductOperationActivity.class, new Intent());
        RecyclerView reloaded = again.findViewById(R.id.rv_subscribed_product);
        waitFor(() -> reloaded.getAdapter().getItemCount() == 6);
        assertEquals("汽油", names(reloaded).get(0));
    }

    /** Job 60: in edit mode a product is hidden from the subscribe page; the optional tab lists the hidden ones and adds one back. */
    @Test
    public void hideThenShowAgainFromOptional() throws Exception {
        Store.User u = signIn("staff01");
        ProductOperationActivity manage = start(ProductOperationActivity.class, new Intent());
        RecyclerView chosen = manage.findViewById(R.id.rv_subscribed_product);
        waitFor(() -> chosen.getAdapter().getItemCount() == 6);
        click(manage.findViewById(R.id.tv_edit));
        click(row(chosen, "PP").findViewById(R.id.iv_operation_type));
        click(manage.findViewById(R.id.tv_edit));
        waitFor(() -> subs(u).hidden.contains("202"));
        assertFalse(names(chosen).contains("PP"));

        TabLayout tabs = manage.findViewById(R.id.tab_layout_switch);
        tabs.getTabAt(1).select();
        RecyclerView optional = manage.findViewById(R.id.rcv_optional_product);
        waitFor(() -> optional.getAdapter() != null && row(optional, "PVC") != null);
        assertNotNull(row(optional, "PP"));
        click(row(optional, "PVC").findViewById(R.id.iv_add_product));
        tabs.getTabAt(0).select();
        waitFor(() -> !subs(u).hidden.contains("203"));
        waitFor(() -> names(chosen).contains("PVC"));
        assertTrue(subs(u).hidden.contains("202"));
    }

    /** Job 61: 我的订阅 lists every subscription (hidden ones too), opens one, and searches them locally. */
    @Test
    public void mySubscriptionsOpenAndSearchLocally() throws Exception {
        signIn("zhangwei");
        MySubscribeActivity mine = start(MySubscribeActivity.class, new Intent());
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertNotNull(row(list, "尿素"));
        click(row(list, "柴油"));
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(SubscribeProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(402L, next.getLongExtra("channelId", 0));

        click(mine.findViewById(R.id.imb_help));
        next = shadowOf(mine).getNextStartedActivity();
        assertEquals(SubscribeProductSearchActivity.class.getName(), next.getComponent().getClassName());
        SubscribeProductSearchActivity search = start(SubscribeProductSearchActivity.class, next);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("油");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        assertNotNull(row(results, "汽油"));
        assertNotNull(row(results, "柴油"));
    }

    /** Job 61: 订阅更多产品 opens the product tree; a category's product opens its page. */
    @Test
    public void subscribeMoreFromTheProductTree() throws Exception {
        signIn("zhangwei");
        MySubscribeActivity mine = start(MySubscribeActivity.class, new Intent());
        click(mine.findViewById(R.id.tv_add_subscribe));
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(ProductTreeActivity.class.getName(), next.getComponent().getClassName());
        ProductTreeActivity tree = start(ProductTreeActivity.class, next);
        RecyclerView left = tree.findViewById(R.id.rv_product_level_one);
        RecyclerView right = tree.findViewById(R.id.rv_product_level_two);
        waitFor(() -> left.getAdapter().getItemCount() == 6);
        assertNotNull(row(right, "PE"));
        click(row(left, "化肥"));
        assertNull(row(right, "PE"));
        click(row(right, "复合肥"));
        next = shadowOf(tree).getNextStartedActivity();
        assertEquals(SubscribeProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("602", next.getExtras().<ProductCategoryModel.ProductBean>getParcelable(ProductTreeActivity.PRODUCT_MODEL).getId());
    }

    /** Job 61 with nothing subscribed: the empty view, and the search refuses with a hint. */
    @Test
    public void noSubscriptionsShowEmptyAndNoSearch() throws Exception {
        signIn("wangqiang");
        MySubscribeActivity mine = start(MySubscribeActivity.class, new Intent());
        waitFor(() -> mine.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        click(mine.findViewById(R.id.imb_help));
        assertNull(shadowOf(mine).getNextStartedActivity());
        assertEquals("当前无订阅产品，请先添加产品到订阅", toast());
    }

    /** Job 58, reading settings: the column's 栏目管理 opens them; picking the horizontal layout is kept and swaps the open product page's column. */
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
        // and a product page opened later starts with it
        SubscribeProductActivity later = productPage(301, "甲醇");
        assertTrue(later.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof SubscribeColumnHorizontalFragment);
    }

    /** Job 58 rule: the trial is one-time; a second page still offering it gets the server's refusal and keeps its bar. */
    @Test
    public void secondTrialRefusedByTheServer() throws Exception {
        Store.User u = signIn("wangqiang");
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

    /** Job 57 logged out: the catalogue shows the tree alone (no 已订阅), and a product asks for log-in first. */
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

    /** The main screen (its home ticker runs without end: frames only as the test moves the clock), on a tab. */
    private MainActivity mainOnTab(int tab) {
        ShadowChoreographer.setPaused(true);
        MainActivity main = start(MainActivity.class, new Intent());
        // the pager adds its (five, kept alive) pages at its first layout
        waitForFrames(() -> fragment(main, SubscribeFragment.class) != null && fragment(main, SubscribeFragment.class).getView() != null);
        ((TabLayout) main.findViewById(R.id.tab_main_layout)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    /** As waitFor, with the choreographer paused: frames (layout passes) run as the clock moves. */
    private static void waitForFrames(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    private static <F extends Fragment> F fragment(MainActivity main, Class<F> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static List<String> tabNames(TabLayout tabs) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(find(tabs.getTabAt(i).getCustomView(), TextView.class).getText().toString());
        return names;
    }

    /** Jobs 59 and 60: the 已订阅 tab has a page per shown product; 全部 opens the management, whose new order the tab then follows. */
    @Test
    public void subscribeTabFollowsTheManagedOrder() throws Exception {
        signIn("zhangwei");
        MainActivity main = mainOnTab(2);
        View tab = fragment(main, SubscribeFragment.class).getView();
        TabLayout products = tab.findViewById(R.id.tablayout);
        waitFor(() -> products.getTabCount() == 5);
        assertEquals(List.of("PE", "甲醇", "汽油", "柴油", "天然橡胶"), tabNames(products));
        // the first page is PE's product page: head ad, prices, visual data, reports, foot ad
        waitForFrames(() -> {
            for (Fragment page : fragment(main, SubscribeFragment.class).getChildFragmentManager().getFragments()) {
                if ("201".equals(page.getArguments().getString("productId")) && page.getView() != null) {
                    return ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 5;
                }
            }
            return false;
        });

        click(tab.findViewById(R.id.tv_all_subscribe));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductOperationActivity.class.getName(), next.getComponent().getClassName());
        ProductOperationActivity manage = start(ProductOperationActivity.class, next);
        waitForFrames(() -> manage.findViewById(R.id.rv_subscribed_product) != null);
        RecyclerView chosen = manage.findViewById(R.id.rv_subscribed_product);
        waitForFrames(() -> chosen.getAdapter().getItemCount() == 5);
        click(row(chosen, "柴油").findViewById(R.id.iv_operation_type));
        click(manage.findViewById(R.id.iv_finish));
        waitForFrames(manage::isFinishing);
        waitForFrames(() -> "柴油".equals(tabNames(products).get(0)));
    }

    /** Job 57 on the 产品 tab: a new user's tree has no 已订阅; after a trial started from it, the tab comes back with the product subscribed. */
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
}
