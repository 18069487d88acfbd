package com.taldelia.shihuatong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldelia.shihuatong.model.LevelChannelTabsModel;
import com.taldelia.shihuatong.ui.activity.CollectionActivity;
import com.taldelia.shihuatong.ui.activity.OneLevelProductSortActivity;
import com.taldelia.shihuatong.ui.activity.TwoLevelProductSortNewActivity;
import com.taldelia.shihuatong.ui.activity.IndustryActivity;
import com.taldelia.shihuatong.ui.activity.OilDynamicActivity;
import com.taldelia.shihuatong.ui.activity.NewPriceAdjustAllActivity;
import com.taldelia.shihuatong.ui.activity.NewPriceAdjustActivity;
import com.taldelia.shihuatong.ui.activity.HotInfoActivity;
import com.taldelia.shihuatong.ui.activity.HotImageActivity;
import com.taldelia.shihuatong.ui.activity.LeaderboardActivity;
import com.taldelia.shihuatong.ui.activity.SearchActivity;
import com.taldelia.shihuatong.ui.fragment.IndustryFragment;
import com.taldelia.shihuatong.ui.activity.PosterShareTitleActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldelia.shihuatong.ui.activity.ArticleDetailActivity;

import backend.FollowApi;
import backend.HomeApi;
import backend.ProductApi;
import backend.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab, on its own screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends BackendTest {

    /** Screens whose tickers scroll for ever; they run with the choreographer paused and are closed after the test. */
    private final List<org.robolectric.android.controller.ActivityController<?>> tickers = new ArrayList<>();

    @After
    public void revokeRightsAndCloseTickers() {
        backend.store.rights.clear();
        for (org.robolectric.android.controller.ActivityController<?> screen : tickers) screen.pause().stop().destroy();
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
    }

    /**
     * Starts a screen with an endless ticker (a looping layout manager's smooth scroll): with the choreographer paused,
     * frames (and what views post for them) run only as the test moves the clock (AppStartTest.waitForFrames, frames()).
     */
    private <T extends Activity> T startTicking(Class<T> type, Intent intent) {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        org.robolectric.android.controller.ActivityController<T> screen = Robolectric.buildActivity(type,
                intent.setClass(RuntimeEnvironment.getApplication(), type)).setup();
        tickers.add(screen);
        return screen.get();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first fragment of that type anywhere in the activity (its pagers' pages included). */
    static <F extends androidx.fragment.app.Fragment> F fragment(androidx.fragment.app.FragmentActivity activity, Class<F> type,
                                                                 java.util.function.Predicate<F> which) {
        java.util.ArrayDeque<androidx.fragment.app.FragmentManager> managers = new java.util.ArrayDeque<>();
        managers.add(activity.getSupportFragmentManager());
        while (!managers.isEmpty()) {
            for (androidx.fragment.app.Fragment f : managers.poll().getFragments()) {
                if (type.isInstance(f) && which.test(type.cast(f))) return type.cast(f);
                if (f.isAdded()) managers.add(f.getChildFragmentManager());
            }
        }
        return null;
    }

    /** Lets 0.1 s of frames pass (layout, animations); with the choreographer paused, the only way they run. */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Whether a shown view of the activity has this text (or contains it). */
    static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(View::isShown);
    }

    /** The rows a list holds (none while the screen shows its loading view in the list's place). */
    static List<?> rows(RecyclerView list) {
        return list == null || list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Taps a list row (data position), after the app's 0.5 s double-tap guard. */
    static void clickRow(RecyclerView list, int position) {
        pastTapGuard();
        int at = position + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(at);
        frames();
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
        idle();
    }

    /** Scrolls the list to its end and pulls up, as a user loads the next page. */
    static void loadMore(SmartRefreshLayout refresh, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y - step * 40, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Types into a search box and presses the keyboard's search key. */
    static void search(EditText box, String keyword) {
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** The latest toast's text (the app's toasts are custom views). */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        TextView text = t.getView().findViewById(R.id.tv_content_default);
        return text == null ? null : text.getText().toString();
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until the activity starts another one, and gives its intent. */
    static Intent awaitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(activity)) != null);
        return next[0];
    }

    static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static ArticleDetailActivity openArticle(String id, String columnId) {
        return start(ArticleDetailActivity.class, new Intent().putExtra("ARTICLE_ID", id).putExtra("COLUMN_ID", columnId));
    }

    private static String articleHtml(ArticleDetailActivity activity) {
        LinearLayout body = activity.findViewById(R.id.ll_article);
        for (int i = 0; body != null && i < body.getChildCount(); i++) {
            if (body.getChildAt(i) instanceof WebView) {
                WebView web = (WebView) body.getChildAt(i);
                return shadowOf(web).getLastLoadDataWithBaseURL() == null ? null : shadowOf(web).getLastLoadDataWithBaseURL().data;
            }
        }
        return null;
    }

    /** Read a free article, collect it and follow its info unit; the server keeps both. */
    @Test
    public void readCollectAndFollowTheUnit() {
        Store.User user = signIn("lina");
        HomeApi home = backend.api(HomeApi.class);
        HomeApi.Article article = home.article("10101");
        ArticleDetailActivity activity = openArticle(article.id, "11");
        waitFor(() -> articleHtml(activity) != null && !text(activity, R.id.tv_head_unit_name).equals("查看"));
        assertTrue(articleHtml(activity).contains(article.title));
        assertEquals(article.unit.unitName, text(activity, R.id.tv_head_unit_name));
        assertEquals("+ 关注", text(activity, R.id.tv_head_order));

        activity.findViewById(R.id.ll_collection).performClick();
        waitFor(() -> activity.findViewById(R.id.iv_collection).isSelected());
        assertEquals(article.id, home.collections.get(user.userId).get(0));

        activity.findViewById(R.id.tv_head_order).performClick();
        waitFor(() -> "已关注".equals(text(activity, R.id.tv_head_order)));
        assertTrue(backend.api(FollowApi.class).follows(user.userId).contains(article.unit.unitId));

        // both undo
        activity.findViewById(R.id.ll_collection).performClick();
        waitFor(() -> !activity.findViewById(R.id.iv_collection).isSelected());
        activity.findViewById(R.id.tv_head_order).performClick();
        waitFor(() -> "+ 关注".equals(text(activity, R.id.tv_head_order)));
        assertFalse(home.collections.get(user.userId).contains(article.id));
        assertFalse(backend.api(FollowApi.class).follows(user.userId).contains(article.unit.unitId));

        // the price strip opens the popup on its first price: the value, and the price's day as the chart's last one
        backend.store.grant("price");
        activity.findViewById(R.id.ll_price).performClick();
        com.taldelia.shihuatong.ui.fragment.ArticleDetailPriceFragment[] price = {null};
        AppStartTest.waitForFrames(() -> (price[0] = fragment(activity, com.taldelia.shihuatong.ui.fragment.ArticleDetailPriceFragment.class, f -> f.getView() != null)) != null);
        assertTrue(((TextView) price[0].getView().findViewById(R.id.tv_dataValue)).getText().toString().matches("\\d+(\\.\\d+)?"));
        String day = ((TextView) price[0].getView().findViewById(R.id.tv_publishTime)).getText().toString();
        assertTrue(day.matches("\\d{4}-\\d\\d-\\d\\d") && day.equals(((TextView) price[0].getView().findViewById(R.id.tv_time2)).getText().toString()));
    }

    /** Gate: a paid column's article shows title and the no-permission block until "channel:<id>" is granted. */
    @Test
    public void paidArticleNeedsTheChannelRight() {
        signIn("lina");
        HomeApi.Article article = backend.api(HomeApi.class).article("10302");
        ArticleDetailActivity locked = openArticle(article.id, "13");
        waitFor(() -> locked.findViewById(R.id.ll_unres).getVisibility() == View.VISIBLE);
        assertEquals(article.title, text(locked, R.id.tv_article_title_unres));
        assertEquals(View.VISIBLE, locked.findViewById(R.id.iv_no_permission).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.ll_article).getVisibility());

        backend.store.grant("channel:203");
        ArticleDetailActivity open = openArticle(article.id, "13");
        waitFor(() -> articleHtml(open) != null);
        assertTrue(articleHtml(open).contains(article.title));
        assertEquals(View.GONE, open.findViewById(R.id.iv_no_permission).getVisibility());
    }

    /** My collection lists what the server holds, newest first, pages to the end, and opens an article. */
    @Test
    public void collectionListsPagesAndOpens() {
        Store.User user = signIn("wangqiang");
        HomeApi home = backend.api(HomeApi.class);
        List<String> mine = new ArrayList<>();
        for (int i = 0; i < 17; i++) mine.add(home.articles.get(i).id);
        home.collections.put(user.userId, java.util.Collections.synchronizedList(mine));
        CollectionActivity activity = start(CollectionActivity.class, new Intent());
        waitFor(() -> rows(activity.findViewById(R.id.recycler)).size() == 15);
        RecyclerView list = activity.findViewById(R.id.recycler);
        assertTrue(shows(activity, home.articles.get(0).title));

        loadMore(activity.findViewById(R.id.refreshLayout), list);
        waitFor(() -> rows(list).size() == 17);
        loadMore(activity.findViewById(R.id.refreshLayout), list);
        waitFor(() -> "已经是最后一页".equals(toast()));
        assertEquals(17, rows(list).size());

        clickRow(list, 16);
        Intent detail = nextStarted(activity);
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(mine.get(16), ((com.taldelia.shihuatong.model.ArticlesBean) detail.getParcelableExtra("EXTRAS_ARTICLE")).getId());
    }

    private static ArrayList<LevelChannelTabsModel.ChannelListBean> channels(String json) {
        return new Gson().fromJson("{\"channelList\":" + json + "}", LevelChannelTabsModel.class).getChannelList() instanceof ArrayList
                ? (ArrayList<LevelChannelTabsModel.ChannelListBean>) new Gson().fromJson("{\"channelList\":" + json + "}", LevelChannelTabsModel.class).getChannelList()
                : new ArrayList<>(new Gson().fromJson("{\"channelList\":" + json + "}", LevelChannelTabsModel.class).getChannelList());
    }

    /** Long-presses a grid item and drags it onto another, as ItemTouchHelper expects. */
    private static void drag(RecyclerView grid, int from, int to) {
        View a = grid.findViewHolderForAdapterPosition(from).itemView;
        View b = grid.findViewHolderForAdapterPosition(to).itemView;
        float x = a.getLeft() + a.getWidth() / 2f, y = a.getTop() + a.getHeight() / 2f;
        // a little past the target's centre: ItemTouchHelper swaps once the dragged edge passes the target's
        float past = to > from ? 0.8f : 0.2f;
        float tx = b.getLeft() + b.getWidth() * past, ty = b.getTop() + b.getHeight() * (b.getTop() == a.getTop() ? 0.5f : past);
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int step = 1; step <= 10; step++) {
            long t = SystemClock.uptimeMillis();
            grid.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, x + (tx - x) * step / 10, y + (ty - y) * step / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        for (int hold = 0; hold < 5; hold++) { // the finger rests on the target until the grid settles
            grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, tx, ty, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, tx, ty, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Drag an industry to another place, leave, and the server keeps the user's order. */
    @Test
    public void industryOrderIsSavedOnLeaving() {
        Store.User user = signIn("lina");
        OneLevelProductSortActivity activity = start(OneLevelProductSortActivity.class, new Intent().putExtra("PARENT_ID", "0")
                .putParcelableArrayListExtra("ONE_LEVEL_SORT_LIST", channels("[{channelId:'2',channelName:'塑料'},{channelId:'3',channelName:'化工'},"
                        + "{channelId:'4',channelName:'成品油'},{channelId:'5',channelName:'橡胶'},{channelId:'6',channelName:'化肥'},{channelId:'7',channelName:'原油'}]")));
        RecyclerView grid = activity.findViewById(R.id.rcv_content_sort);
        drag(grid, 0, 2);
        activity.findViewById(R.id.imb_back).performClick();
        waitFor(activity::isFinishing);
        assertEquals(List.of("3", "4", "2", "5", "6", "7"), home().sortOrder(user.userId, 1, "0"));
    }

    /** Gate: a guest's long press asks to log in first and changes nothing. */
    @Test
    public void guestCannotReorderIndustries() {
        OneLevelProductSortActivity activity = start(OneLevelProductSortActivity.class, new Intent().putExtra("PARENT_ID", "0")
                .putParcelableArrayListExtra("ONE_LEVEL_SORT_LIST", channels("[{channelId:'2',channelName:'塑料'},{channelId:'3',channelName:'化工'}]")));
        RecyclerView grid = activity.findViewById(R.id.rcv_content_sort);
        grid.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((com.afollestad.materialdialogs.MaterialDialog) dialog).getContentView().getText().toString().contains("先登录"));
        activity.findViewById(R.id.imb_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A channel's sub-channels reordered from the industry page are saved under that channel. */
    @Test
    public void subChannelOrderIsSaved() {
        Store.User user = signIn("lina");
        TwoLevelProductSortNewActivity activity = start(TwoLevelProductSortNewActivity.class, new Intent().putExtra("PARENT_ID", "3")
                .putParcelableArrayListExtra("ONE_LEVEL_SORT_LIST", channels("[{channelId:'301',channelName:'甲醇'},{channelId:'302',channelName:'纯苯'},{channelId:'303',channelName:'乙二醇'}]")));
        drag(activity.findViewById(R.id.rcv_content_sort), 2, 0);
        activity.findViewById(R.id.imb_back).performClick();
        waitFor(activity::isFinishing);
        assertEquals(List.of("303", "301", "302"), home().sortOrder(user.userId, 1, "3"));
        assertEquals(1, shadowOf(activity).getResultCode());
    }

    private static HomeApi home() {
        return backend.api(HomeApi.class);
    }

    /** An industry page shows its main prices and sub-channel tabs; a price tap checks the channel right; a hot product opens its page. */
    @Test
    public void industryPagePricesAndTheRightCheck() {
        // lina has used her new-user trial, so a product without the right offers to subscribe
        backend.api(ProductApi.class).subscriptions.computeIfAbsent(signIn("lina").userId, id -> new ProductApi.Subscriptions()).trial = "303";
        Intent open = new Intent().putExtra(IndustryFragment.CHANNEL_BEAN_KEY, channels("[{channelId:'2',channelName:'塑料'}]").get(0));
        IndustryActivity activity = startTicking(IndustryActivity.class, open);
        RecyclerView prices = activity.findViewById(R.id.ryc_new_price);
        com.google.android.material.tabs.TabLayout tabs = activity.findViewById(R.id.message_flow_tableLayout);
        AppStartTest.waitForFrames(() -> rows(prices).size() == 3 && tabs.getTabCount() == 3 && shows(activity, "线性低密度聚乙烯"));
        assertEquals("PE", tabs.getTabAt(0).getText().toString());

        clickRow(prices, 0); // no right to PE: its product page, to subscribe
        Intent[] next = new Intent[1];
        AppStartTest.waitForFrames(() -> (next[0] = nextStarted(activity)) != null);
        assertEquals(com.taldelia.shihuatong.ui.activity.SubscribeProductActivity.class.getName(), target(next[0]));
        backend.store.grant("channel:201");
        clickRow(prices, 0); // with the right: the price tab of the main screen
        AppStartTest.waitForFrames(() -> (next[0] = nextStarted(activity)) != null);
        assertEquals(com.taldelia.shihuatong.ui.activity.MainActivity.class.getName(), target(next[0]));
        assertEquals(2, next[0].getIntExtra("show_pos", 0));

        RecyclerView hot = activity.findViewById(R.id.hr_rv_firstline); // the industry's hot products
        AppStartTest.waitForFrames(() -> rows(hot).size() == 3);
        clickRow(hot, 0);
        AppStartTest.waitForFrames(() -> (next[0] = nextStarted(activity)) != null);
        assertEquals(201L, next[0].getLongExtra("channelId", 0));
    }

    /** Crude and refined oil quotes, the price-change forecast and the report list with paging. */
    @Test
    public void oilDynamicQuotesChangeAndReports() {
        OilDynamicActivity activity = start(OilDynamicActivity.class, new Intent());
        RecyclerView reports = activity.findViewById(R.id.rcv_oil_papaer);
        waitFor(() -> rows(reports).size() == 15);
        RecyclerView quotes = activity.findViewById(R.id.rcv_time_oil);
        waitFor(() -> !rows(quotes).isEmpty());
        assertTrue(shows(activity, "布伦特原油"));
        assertEquals("第8个工作日", text(activity, R.id.tv_oil_dynamic));
        assertEquals(home().articles.stream().filter(a -> a.unit.unitId >= 107 && a.unit.unitId <= 109).findFirst().get().id,
                ((com.taldelia.shihuatong.model.ArticlesBean) rows(reports).get(0)).getId());
        loadMore(activity.findViewById(R.id.srl_oil_papaer), reports);
        waitFor(() -> rows(reports).size() > 15);
    }

    /** The latest price adjustments, searched by keyword (hit and miss); a guest's tap asks to log in. */
    @Test
    public void priceAdjustmentsSearchAndGuestTap() {
        NewPriceAdjustAllActivity activity = start(NewPriceAdjustAllActivity.class, new Intent());
        waitFor(() -> rows(activity.findViewById(R.id.rv_content)).size() == 15);
        RecyclerView list = activity.findViewById(R.id.rv_content);
        search(activity.findViewById(R.id.et_search), "柴油");
        waitFor(() -> rows(list).size() == 15 && rows(list).stream().allMatch(a -> ((com.taldelia.shihuatong.model.ArticlesBean) a).getTitle().contains("柴油")));
        search(activity.findViewById(R.id.et_search), "没有这种油");
        waitFor(() -> rows(list).isEmpty());

        search(activity.findViewById(R.id.et_search), "柴油");
        waitFor(() -> !rows(list).isEmpty());
        clickRow(list, 0);
        String login = target(awaitStarted(activity));
        assertTrue(login, login.endsWith("LoginActivity"));
    }

    /** A product column's price adjustments (subscribe tab), opened to the article. */
    @Test
    public void columnPriceAdjustmentsOpenTheArticle() {
        signIn("lina");
        NewPriceAdjustActivity activity = start(NewPriceAdjustActivity.class, new Intent().putExtra("columnId", "402").putExtra("categoryId", ""));
        waitFor(() -> !rows(activity.findViewById(R.id.rv_content)).isEmpty());
        RecyclerView list = activity.findViewById(R.id.rv_content);
        HomeApi.Article first = home().articles.stream().filter(a -> a.unit.unitId == 108).findFirst().get();
        assertEquals(first.id, ((com.taldelia.shihuatong.model.ArticlesBean) rows(list).get(0)).getId());
        assertTrue(rows(list).stream().allMatch(a -> ((com.taldelia.shihuatong.model.ArticlesBean) a).getTitle().contains("柴油")));
        clickRow(list, 0);
        Intent detail = awaitStarted(activity);
        assertEquals(ArticleDetailActivity.class.getName(), target(detail));
    }

    /** Hot news by reads, paged to the last page; a guest with free reads left opens one and spends it. */
    @Test
    public void hotNewsPagesAndTheFreeReadCounter() {
        HotInfoActivity activity = start(HotInfoActivity.class, new Intent());
        waitFor(() -> rows(activity.findViewById(R.id.rcv_hot_info)).size() == 15);
        RecyclerView list = activity.findViewById(R.id.rcv_hot_info);
        int total = home().articles.size();
        while (rows(list).size() < total) {
            int before = rows(list).size();
            loadMore(activity.findViewById(R.id.srl_hot_info), list);
            waitFor(() -> rows(list).size() > before);
        }
        loadMore(activity.findViewById(R.id.srl_hot_info), list);
        waitFor(() -> "已经是最后一页".equals(toast()));

        com.taldelia.baselib.utils.SpHelpUtils.putInt("SP_APP_ARTICLE_COUNT", 1);
        clickRow(list, 0);
        assertEquals(ArticleDetailActivity.class.getName(), target(awaitStarted(activity)));
        assertEquals(0, com.taldelia.baselib.utils.SpHelpUtils.getInt("SP_APP_ARTICLE_COUNT", 0));
        clickRow(list, 1);
        assertTrue(target(awaitStarted(activity)).endsWith("LoginActivity"));
    }

    /** The home banner opens hot images, which open their article. */
    @Test
    public void hotImagesOpenTheirArticle() {
        Intent open = tapHomeBanner("远航热图");
        target(open, HotImageActivity.class);
        HotImageActivity activity = start(HotImageActivity.class, open);
        waitFor(() -> !rows(activity.findViewById(R.id.rcv_hot_image)).isEmpty());
        RecyclerView list = activity.findViewById(R.id.rcv_hot_image);
        clickRow(list, 0);
        Intent detail = awaitStarted(activity);
        assertEquals(ArticleDetailActivity.class.getName(), target(detail));
        assertEquals(0, Integer.parseInt(((com.taldelia.shihuatong.model.ArticlesBean) detail.getParcelableExtra("EXTRAS_ARTICLE")).getId()) % 4);
    }

    /** The rates a leaderboard page lists, top to bottom. */
    private static List<Double> rates(LeaderboardActivity activity, String rankName) {
        com.taldelia.shihuatong.ui.fragment.LeaderboardFragment page = fragment(activity, com.taldelia.shihuatong.ui.fragment.LeaderboardFragment.class,
                f -> rankName.equals(f.getArguments().getString("rankName")));
        List<Double> rates = new ArrayList<>();
        // while loading, the page shows a loading view in place of its list
        RecyclerView list = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.rcv_content);
        if (list == null) return rates;
        for (Object row : rows(list)) {
            for (com.taldelia.shihuatong.model.LeaderboardRightContentBean cell : ((com.taldelia.shihuatong.model.LeaderboardContentBean) row).dataList) {
                if ("priceRate".equals(cell.headName)) rates.add(Double.parseDouble(String.valueOf(cell.content).replace("%", "")));
            }
        }
        return rates;
    }

    /** The rise list runs from the biggest rise down, the fall list from the biggest fall up; a row opens its trend. */
    @Test
    public void leaderboardsRiseAndFall() {
        signIn("lina");
        LeaderboardActivity activity = start(LeaderboardActivity.class, new Intent());
        waitFor(() -> rates(activity, "涨幅榜").size() > 2);
        List<Double> rise = rates(activity, "涨幅榜");
        for (int i = 1; i < rise.size(); i++) assertTrue(rise + "", rise.get(i - 1) >= rise.get(i));

        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitFor(() -> rates(activity, "跌幅榜").size() > 2);
        List<Double> fall = rates(activity, "跌幅榜");
        for (int i = 1; i < fall.size(); i++) assertTrue(fall + "", fall.get(i - 1) <= fall.get(i));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pager settles on the page
        com.taldelia.shihuatong.ui.fragment.LeaderboardFragment page = fragment(activity, com.taldelia.shihuatong.ui.fragment.LeaderboardFragment.class,
                f -> "跌幅榜".equals(f.getArguments().getString("rankName")));
        clickRow(page.getView().findViewById(R.id.rcv_content), 0);
        Intent trend = awaitStarted(activity);
        assertEquals(com.taldelia.shihuatong.ui.activity.PriceTrendActivity.class.getName(), target(trend));
    }

    /** Global search: hot words, then a keyword that hits products and articles, and one that hits nothing. */
    @Test
    public void globalSearchHitsAndMisses() {
        SearchActivity activity = start(SearchActivity.class, new Intent());
        waitFor(() -> shows(activity, "天然橡胶"));
        search(activity.findViewById(R.id.et_search), "甲醇");
        com.taldelia.shihuatong.ui.fragment.SearchSynthesizeFragment results = fragment(activity,
                com.taldelia.shihuatong.ui.fragment.SearchSynthesizeFragment.class, f -> true);
        RecyclerView articles = shown(results.getView(), R.id.rv_article, (RecyclerView list) -> !rows(list).isEmpty());
        assertEquals(View.VISIBLE, results.getView().findViewById(R.id.ll_product).getVisibility());
        assertTrue(rows(articles).stream().allMatch(a -> ((com.taldelia.shihuatong.model.SearchAllModel.ArticlesBean.ArticleSearchListBean) a).getTitle().contains("甲醇")));
        // a price row's rate carries one "%"
        RecyclerView prices = shown(results.getView(), R.id.rv_price, (RecyclerView list) -> list.getChildCount() > 0);
        assertTrue(((TextView) prices.getChildAt(0).findViewById(R.id.tv_price_limit)).getText().toString().matches("[+-]?\\d+\\.\\d\\d%"));

        search(activity.findViewById(R.id.et_search), "钢铁");
        waitFor(() -> results.getView().findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.getView().findViewById(R.id.ll_article).getVisibility());
    }

    /** The assistant's page gets the session token through the app's JS bridge. */
    @Test
    public void aiAssistantPageGetsTheToken() {
        signIn("lina");
        com.taldelia.shihuatong.ui.activity.XgAiWebActivity activity = start(com.taldelia.shihuatong.ui.activity.XgAiWebActivity.class, new Intent());
        // the X5 web view runs on the system one when no X5 core is installed
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.web_view)).getView();
        assertEquals("https://assistant.example/h5/", shadowOf(web).getLastLoadedUrl());
        activity.LzGetToken("{\"callbackName\":\"onToken\",\"params\":{}}");
        idle();
        String call = shadowOf(web).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:LzSetStorage(") && call.contains(
                com.taldelia.shihuatong.utils.KvUtils.getString(activity, "SP_ACCESS_TOKEN")) && call.contains("onToken"));
    }

    /** Article → share → poster → a poster with the server's backgrounds → shared to WeChat as an image. */
    @Test
    public void articlePosterSharedAsImage() {
        signIn("lina");
        ArticleDetailActivity article = openArticle("10101", "11");
        waitFor(() -> articleHtml(article) != null);
        article.findViewById(R.id.ll_share).performClick();
        idle();
        androidx.fragment.app.DialogFragment share = (androidx.fragment.app.DialogFragment) article.getSupportFragmentManager().findFragmentByTag("articleShareFragment");
        clickRow(share.getDialog().findViewById(R.id.rv_share), 0); // 生成海报
        waitFor(() -> article.getSupportFragmentManager().findFragmentByTag("articlePosterShareFragment") != null);
        androidx.fragment.app.DialogFragment poster = (androidx.fragment.app.DialogFragment) article.getSupportFragmentManager().findFragmentByTag("articlePosterShareFragment");
        idle();
        poster.getDialog().findViewById(R.id.img_left).performClick();
        Intent open = awaitStarted(article);
        assertEquals(PosterShareTitleActivity.class.getName(), target(open));

        PosterShareTitleActivity activity = start(PosterShareTitleActivity.class, open);
        RecyclerView backgrounds = activity.findViewById(R.id.rv_selection_img);
        waitFor(() -> rows(backgrounds).size() == 3);
        frames();
        activity.findViewById(R.id.ll_bt_wechat).performClick();
        Intent chooser = awaitStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("WEIXIN", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
    }

    /**
     * On the home feed of the main screen, swipes the banner to the one with this title and taps it; gives what it
     * starts. The main screen runs with the choreographer paused (its tickers scroll for ever) and is closed again.
     */
    static Intent tapHomeBanner(String title) {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        org.robolectric.android.controller.ActivityController<com.taldelia.shihuatong.ui.activity.MainActivity> main =
                Robolectric.buildActivity(com.taldelia.shihuatong.ui.activity.MainActivity.class).setup();
        try {
            com.youth.banner.Banner<?, ?>[] banner = new com.youth.banner.Banner<?, ?>[1];
            AppStartTest.waitForFrames(() -> (banner[0] = main.get().findViewById(R.id.fragment_home_banner)) != null && banner[0].getAdapter() != null);
            int page = 1; // page 0 of the endless loop repeats the last banner
            while (page <= banner[0].getRealCount()
                    && !title.equals(((com.taldelia.shihuatong.model.HomeBannerModel.BannerBean) banner[0].getAdapter().getRealData(page)).getTitle())) page++;
            banner[0].setCurrentItem(page, false);
            frames();
            ((RecyclerView) banner[0].getViewPager2().getChildAt(0)).findViewHolderForAdapterPosition(page).itemView.performClick();
            return nextStarted(main.get());
        } finally {
            main.pause().stop().destroy();
            org.robolectric.shadows.ShadowChoreographer.setPaused(false);
            frames(); // the frame the paused choreographer held back: until it runs, its sync barrier holds the app's answers
        }
    }

    /** Lets frames pass until the app has no request out and nothing left to run. */
    private static void settle() {
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        AppStartTest.waitForFrames(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        frames();
    }

    /** Waits out the app's 0.5 s double-tap guard (Tools.isNotFastClick). */
    private static void pastTapGuard() {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void tap(View view) {
        pastTapGuard();
        frames(); // ButterKnife re-arms taps through the main queue, which a pending layout holds while frames wait
        view.performClick();
        idle();
    }

    /** Taps a view that takes raw touches (a finger down and up on it). */
    private static void touch(View view) {
        pastTapGuard();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    private static String target(Intent intent, Class<?> type) {
        assertEquals(type.getName(), target(intent));
        return type.getName();
    }

    /** The 推荐 feed of the main screen: oil ticker, hot news (express first), latest adjustments; each leads on. */
    @Test
    public void homeFeedFromTheServer() {
        signIn("lina");
        com.taldelia.shihuatong.ui.activity.MainActivity main = startTicking(com.taldelia.shihuatong.ui.activity.MainActivity.class, new Intent());
        com.taldelia.shihuatong.ui.fragment.HomeFragment[] home = new com.taldelia.shihuatong.ui.fragment.HomeFragment[1];
        AppStartTest.waitForFrames(() -> (home[0] = fragment(main, com.taldelia.shihuatong.ui.fragment.HomeFragment.class, f -> f.getView() != null)) != null
                && rows(home[0].getView().findViewById(R.id.oil_header_rcv)).size() == 4
                && rows(home[0].getView().findViewById(R.id.ryc_hot_msg)).size() == 8
                && !rows(home[0].getView().findViewById(R.id.aprv_home_new_price)).isEmpty());
        View page = home[0].getView();
        HomeApi.Article express = home().articles.stream().filter(a -> a.unit.unitName.contains("快讯")).findFirst().get();
        assertEquals(express.title, ((com.taldelia.shihuatong.model.HomeHotMsgModel.HomeHotMsgBean) rows(page.findViewById(R.id.ryc_hot_msg)).get(0)).getTitle());
        assertTrue(rows(page.findViewById(R.id.aprv_home_new_price)).stream()
                .allMatch(a -> home().article(((com.taldelia.shihuatong.model.ArticlesBean) a).getId()).unit.unitName.contains("调价")));

        touch(page.findViewById(R.id.oil_header_rcv));
        target(nextStarted(main), OilDynamicActivity.class);
        touch(page.findViewById(R.id.csl_new_price));
        target(nextStarted(main), NewPriceAdjustAllActivity.class);
        page.findViewById(R.id.ll_more_hot_articles).performClick();
        target(nextStarted(main), HotInfoActivity.class);
        tap(main.findViewById(R.id.ll_search));
        target(nextStarted(main), SearchActivity.class);

        // a refresh that brings no oil quotes empties the ticker
        com.google.gson.JsonArray oil = home().oil;
        home().oil = new com.google.gson.JsonArray();
        try {
            ProductJobsTest.pull(page.findViewById(R.id.refreshLayout), 600);
            AppStartTest.waitForFrames(() -> rows(page.findViewById(R.id.oil_header_rcv)).isEmpty());
            frames();
            assertEquals(0, ((RecyclerView) page.findViewById(R.id.oil_header_rcv)).getChildCount());
        } finally {
            home().oil = oil;
        }
    }

    private static List<String> tabNames(com.google.android.material.tabs.TabLayout tabs) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View custom = tabs.getTabAt(i).getCustomView();
            names.add(custom != null ? ((TextView) custom.findViewById(R.id.tv_name)).getText().toString() : String.valueOf(tabs.getTabAt(i).getText()));
        }
        return names;
    }

    /** From its entry: the channel tabs come in the user's order; the sort screen gets them, and a new order comes back to the tabs. */
    @Test
    public void channelTabsTakeTheNewOrder() {
        signIn("wangqiang");
        com.taldelia.shihuatong.ui.activity.MainActivity main = startTicking(com.taldelia.shihuatong.ui.activity.MainActivity.class, new Intent());
        AppStartTest.waitForFrames(() -> main.findViewById(R.id.tab_channel) != null
                && ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tab_channel)).getTabCount() == 7);
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tab_channel);
        assertEquals(List.of("推荐", "塑料", "化工", "成品油", "橡胶", "化肥", "原油"), tabNames(tabs));

        tap(main.findViewById(R.id.iv_channel_sort));
        Intent open = nextStarted(main);
        target(open, OneLevelProductSortActivity.class);
        OneLevelProductSortActivity sort = startTicking(OneLevelProductSortActivity.class, open);
        frames();
        drag(sort.findViewById(R.id.rcv_content_sort), 5, 0);
        sort.findViewById(R.id.imb_back).performClick();
        AppStartTest.waitForFrames(() -> sort.isFinishing() && "原油".equals(tabNames(tabs).get(1)));
        assertEquals(List.of("推荐", "原油", "塑料", "化工", "成品油", "橡胶", "化肥"), tabNames(tabs));
    }

    /** The AI button shows only with the robot switch; it leads to the assistant with the chat right, else to the contact page. */
    @Test
    public void aiButtonFollowsTheSwitches() {
        signIn("lina");
        backend.store.grant("showChatRobot");
        com.taldelia.shihuatong.ui.activity.MainActivity main = startTicking(com.taldelia.shihuatong.ui.activity.MainActivity.class, new Intent());
        settle();
        View ai = main.findViewById(R.id.img_search_ai);
        assertEquals(View.VISIBLE, ai.getVisibility());
        tap(ai);
        target(nextStarted(main), com.taldelia.shihuatong.ui.activity.NoXgAiActivity.class);

        backend.store.grant("chatPermission");
        com.taldelia.shihuatong.ui.activity.MainActivity again = startTicking(com.taldelia.shihuatong.ui.activity.MainActivity.class, new Intent());
        settle();
        tap(again.findViewById(R.id.img_search_ai));
        target(nextStarted(again), com.taldelia.shihuatong.ui.activity.XgAiWebActivity.class);

        backend.store.rights.clear();
        com.taldelia.shihuatong.ui.activity.MainActivity plain = startTicking(com.taldelia.shihuatong.ui.activity.MainActivity.class, new Intent());
        settle();
        assertEquals(View.GONE, plain.findViewById(R.id.img_search_ai).getVisibility());
    }
}
