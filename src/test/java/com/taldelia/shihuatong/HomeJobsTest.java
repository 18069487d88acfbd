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
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldelia.shihuatong.model.LoginModel;
import com.taldelia.shihuatong.ui.activity.ArticleDetailActivity;
import com.taldelia.shihuatong.utils.LoginUtils;

import backend.FollowApi;
import backend.HomeApi;
import backend.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Group C, the home tab: jobs 21-31 on their own screens (jobs.md section 1). */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends BackendTest {

    @After
    public void revokeRights() {
        backend.store.rights.clear();
    }

    /** Stores a server-issued session the way the app's log-in does (LoginUtils.saveLoginModel). */
    static Store.User signIn(String userName) {
        Store.User user = backend.store.userByAccount(userName);
        String json = "{\"accessToken\":\"" + backend.store.issueToken(user) + "\",\"userId\":" + user.userId
                + ",\"userName\":\"" + user.userName + "\",\"phone\":\"" + user.phone + "\"}";
        LoginUtils.saveLoginModel(RuntimeEnvironment.getApplication(), new Gson().fromJson(json, LoginModel.class));
        return user;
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

    static List<?> rows(RecyclerView list) {
        return list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Taps a list row (data position), after the app's 0.5 s double-tap guard. */
    static void clickRow(RecyclerView list, int position) {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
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
        for (int i = 0; i < body.getChildCount(); i++) {
            if (body.getChildAt(i) instanceof WebView) {
                WebView web = (WebView) body.getChildAt(i);
                return shadowOf(web).getLastLoadDataWithBaseURL() == null ? null : shadowOf(web).getLastLoadDataWithBaseURL().data;
            }
        }
        return null;
    }

    /** Job 21 + 22: read a free article, collect it and follow its info unit; the server keeps both. */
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
    }

    /** Job 21's gate: a paid column's article shows title and the no-permission block until "channel:<id>" is granted. */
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

    /** Job 22: my collection lists what the server holds, newest first, pages to the end, and opens an article. */
    @Test
    public void collectionListsPagesAndOpens() {
        Store.User user = signIn("wangqiang");
        HomeApi home = backend.api(HomeApi.class);
        List<String> mine = new ArrayList<>();
        for (int i = 0; i < 17; i++) mine.add(home.articles.get(i).id);
        home.collections.put(user.userId, java.util.Collections.synchronizedList(mine));
        CollectionActivity activity = start(CollectionActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.recycler);
        waitFor(() -> rows(list).size() == 15);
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
        float tx = b.getLeft() + b.getWidth() * (to > from ? 0.8f : 0.2f), ty = b.getTop() + b.getHeight() / 2f;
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

    /** Job 24: drag an industry to another place, leave, and the server keeps the user's order. */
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

    /** Job 24's gate: a guest's long press asks to log in first and changes nothing. */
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

    /** Job 24: a channel's sub-channels reordered from the industry page are saved under that channel. */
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

    /** Job 25: an industry page shows its main prices and sub-channel tabs; a price tap checks the channel right. */
    @Test
    public void industryPagePricesAndTheRightCheck() {
        signIn("lina");
        // the oil ticker scrolls for ever (a looping layout manager), so frames run only when the test lets time
        // pass; a view's pending layout then holds the main queue until it does (frames() in every wait)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Intent open = new Intent().putExtra(IndustryFragment.CHANNEL_BEAN_KEY, channels("[{channelId:'2',channelName:'塑料'}]").get(0));
        IndustryActivity activity = start(IndustryActivity.class, open);
        RecyclerView prices = activity.findViewById(R.id.ryc_new_price);
        com.google.android.material.tabs.TabLayout tabs = activity.findViewById(R.id.message_flow_tableLayout);
        waitFor(() -> { frames(); return rows(prices).size() == 3 && tabs.getTabCount() == 3; });
        assertTrue(shows(activity, "线性低密度聚乙烯"));
        assertEquals("PE", tabs.getTabAt(0).getText().toString());

        clickRow(prices, 0); // no right to PE: its product page, to subscribe
        Intent[] next = new Intent[1];
        waitFor(() -> { frames(); return (next[0] = nextStarted(activity)) != null; });
        assertEquals(com.taldelia.shihuatong.ui.activity.SubscribeProductActivity.class.getName(), target(next[0]));
        backend.store.grant("channel:201");
        clickRow(prices, 0); // with the right: the price tab of the main screen
        waitFor(() -> { frames(); return (next[0] = nextStarted(activity)) != null; });
        assertEquals(com.taldelia.shihuatong.ui.activity.MainActivity.class.getName(), target(next[0]));
        assertEquals(2, next[0].getIntExtra("show_pos", 0));
    }

    /** Job 26: crude and refined oil quotes, the price-change forecast and the report list with paging. */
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

    /** Job 27: the latest price adjustments, searched by keyword (hit and miss); a guest's tap asks to log in. */
    @Test
    public void priceAdjustmentsSearchAndGuestTap() {
        NewPriceAdjustAllActivity activity = start(NewPriceAdjustAllActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.rv_content);
        waitFor(() -> rows(list).size() == 15);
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

    /** Job 27: a product column's price adjustments (subscribe tab), opened to the article. */
    @Test
    public void columnPriceAdjustmentsOpenTheArticle() {
        signIn("lina");
        NewPriceAdjustActivity activity = start(NewPriceAdjustActivity.class, new Intent().putExtra("columnId", "402").putExtra("categoryId", ""));
        RecyclerView list = activity.findViewById(R.id.rv_content);
        waitFor(() -> !rows(list).isEmpty());
        HomeApi.Article first = home().articles.stream().filter(a -> a.unit.unitId == 108).findFirst().get();
        assertEquals(first.id, ((com.taldelia.shihuatong.model.ArticlesBean) rows(list).get(0)).getId());
        assertTrue(rows(list).stream().allMatch(a -> ((com.taldelia.shihuatong.model.ArticlesBean) a).getTitle().contains("柴油")));
        clickRow(list, 0);
        Intent detail = awaitStarted(activity);
        assertEquals(ArticleDetailActivity.class.getName(), target(detail));
    }

    /** Job 28: hot news by reads, paged to the last page; a guest with free reads left opens one and spends it. */
    @Test
    public void hotNewsPagesAndTheFreeReadCounter() {
        HotInfoActivity activity = start(HotInfoActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.rcv_hot_info);
        waitFor(() -> rows(list).size() == 15);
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

    /** Job 28: hot images, opened to their article. */
    @Test
    public void hotImagesOpenTheirArticle() {
        HotImageActivity activity = start(HotImageActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.rcv_hot_image);
        waitFor(() -> !rows(list).isEmpty());
        clickRow(list, 0);
        Intent detail = awaitStarted(activity);
        assertEquals(ArticleDetailActivity.class.getName(), target(detail));
        assertEquals(0, Integer.parseInt(((com.taldelia.shihuatong.model.ArticlesBean) detail.getParcelableExtra("EXTRAS_ARTICLE")).getId()) % 4);
    }
}
