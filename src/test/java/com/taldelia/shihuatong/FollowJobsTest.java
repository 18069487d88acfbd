/*
 * Drives the follow tab and its related screens against the in-process backend that BackendTest
 * starts. A typical test signs an account in, seeds follows or rights straight into the backend's
 * store, then starts a screen or hosts a fragment. It waits with waitFor until the app's HTTP
 * answers have filled a list, taps through the helpers borrowed from HomeJobsTest, and checks the
 * intent the tap started and the follow set the server now holds. The backend is one static
 * instance shared by every test in the JVM, so rights granted here are cleared after each test.
 */
package com.taldelia.shihuatong;

import static com.taldelia.shihuatong.HomeJobsTest.awaitStarted;
import static com.taldelia.shihuatong.HomeJobsTest.clickRow;
import static com.taldelia.shihuatong.HomeJobsTest.fragment;
import static com.taldelia.shihuatong.HomeJobsTest.idle;
import static com.taldelia.shihuatong.HomeJobsTest.loadMore;
import static com.taldelia.shihuatong.HomeJobsTest.rows;
import static com.taldelia.shihuatong.HomeJobsTest.search;
import static com.taldelia.shihuatong.HomeJobsTest.shows;
import static com.taldelia.shihuatong.HomeJobsTest.start;
import static com.taldelia.shihuatong.HomeJobsTest.target;
import static com.taldelia.shihuatong.HomeJobsTest.text;
import static com.taldelia.shihuatong.HomeJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.taldelia.shihuatong.model.ConcernMessageModel;
import com.taldelia.shihuatong.ui.activity.ArticleDetailActivity;
import com.taldelia.shihuatong.ui.activity.AttentionManagerActivity;
import com.taldelia.shihuatong.ui.activity.FocusInformationSearchActivity;
import com.taldelia.shihuatong.ui.activity.UnitArticleNewActivity;
import com.taldelia.shihuatong.ui.fragment.AttentionMessageUtilFragment;
import com.taldelia.shihuatong.ui.fragment.AttentionPriceFragment;
import com.taldelia.shihuatong.ui.fragment.ConcernPriceFragment;
import com.taldelia.shihuatong.ui.fragment.InfomationFragment;
import com.taldelia.shihuatong.ui.fragment.SubscribeFollowFragment;

import backend.FollowApi;
import backend.HomeApi;
import backend.Store;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The follow tab. */
@RunWith(RobolectricTestRunner.class)
public class FollowJobsTest extends BackendTest {

    /**
     * Rights are granted on the shared static store; without this clear, a test that grants
     * "price" would change what later tests see.
     */
    @After
    public void revokeRights() {
        backend.store.rights.clear();
    }

    /**
     * Reads the server's own follow set for the user. Assertions check it after a tap, and the
     * management test adds to it to seed a follow without going through the app.
     */
    private static Set<Integer> follows(Store.User user) {
        return backend.api(FollowApi.class).follows(user.userId);
    }

    /** The follow tab as the main screen's pager shows it: added to an activity, then made the visible page. */
    private static <F extends Fragment> AppCompatActivity host(F page) {
        // A bare AppCompatActivity hosts the page, so the fragment runs without MainActivity and
        // its endless tickers.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment has its view before it is marked
        // visible.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Marks the page visible, as a pager marks its current page.
        page.setUserVisibleHint(true);
        // Runs whatever the fragment posted to the main thread while it was being added and
        // marked.
        idle();
        return activity;
    }

    /** Presses the confirm dialog's positive button. */
    private static void confirm() {
        // The latest dialog is cast to MaterialDialog, so this works only if the confirm dialog
        // was the last one shown.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /** The follow tab lists each followed unit with its latest article; a unit opens its page, an article its detail. */
    @Test
    public void followTabListsMyUnits() {
        Store.User user = signIn("zhangwei");
        AppCompatActivity activity = host(SubscribeFollowFragment.newInstance());
        InfomationFragment info = fragment(activity, InfomationFragment.class, f -> true);
        // The follow list is ready once it holds exactly one row per unit in the server's follow
        // set.
        waitFor(() -> info != null && rows(info.getView().findViewById(R.id.recyclerView)).size() == follows(user).size());
        RecyclerView list = info.getView().findViewById(R.id.recyclerView);
        HomeApi home = backend.api(HomeApi.class);
        ConcernMessageModel.ArticlesBean first = (ConcernMessageModel.ArticlesBean) rows(list).get(0);
        // The expected first row is the first article in the store's list whose unit the user
        // follows.
        HomeApi.Article newest = home.articles.stream().filter(a -> follows(user).contains(a.unit.unitId)).findFirst().get();
        assertEquals(newest.unit.unitName, first.getUnitTitle());
        assertEquals(newest.title, first.getLastArticleTitle());
        assertTrue(shows(activity, newest.unit.unitName));

        // clickRow waits out the app's double-tap guard first, then taps the row by its data
        // position.
        clickRow(list, 0);
        Intent detail = awaitStarted(activity);
        assertEquals(ArticleDetailActivity.class.getName(), target(detail));
        assertEquals(newest.id, detail.getStringExtra("ARTICLE_ID"));
    }

    /** A guest sees recommended units and a log-in button instead. */
    @Test
    public void guestFollowTabRecommendsUnits() {
        AppCompatActivity activity = host(SubscribeFollowFragment.newInstance());
        RecyclerView recommended = activity.findViewById(R.id.rcv_recommend_article);
        // No account is signed in here, so the tab shows its guest view, and its recommended list
        // is expected to fill with five rows.
        waitFor(() -> rows(recommended).size() == 5);
        activity.findViewById(R.id.tv_login).performClick();
        assertTrue(target(awaitStarted(activity)).endsWith("LoginActivity"));
    }

    /** The price page lists the followed prices; one with price power opens its detail. */
    @Test
    public void followTabPricePage() throws Exception {
        Store.User user = signIn("wangqiang");
        // The price right stays in the store only until revokeRights clears it after this test.
        backend.store.grant("price");
        // This follow must come after signIn, because followPrice sends the token the sign-in
        // saved.
        followPrice(user, "114100");
        AppCompatActivity activity = host(SubscribeFollowFragment.newInstance());
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tl_concern)).getTabAt(1).select();
        idle();
        ConcernPriceFragment prices = fragment(activity, ConcernPriceFragment.class, f -> true);
        // The inner page is marked visible by hand, just as host does for the outer page.
        prices.setUserVisibleHint(true);
        waitFor(() -> rows(prices.getView().findViewById(R.id.fragment_concern_price_recycler)).size() == 1);
        RecyclerView list = prices.getView().findViewById(R.id.fragment_concern_price_recycler);
        clickRow(list, 0);
        assertEquals(com.taldelia.shihuatong.ui.activity.PriceDetailNewActivity.class.getName(), target(awaitStarted(activity)));
    }

    /** Seeds a price follow through the server's own endpoint (the follow itself is the price list's, tested there). */
    private static void followPrice(Store.User user, String businessId) throws Exception {
        // Reads the access token that signIn saved through LoginUtils.
        String token = com.taldelia.shihuatong.utils.KvUtils.getString(org.robolectric.RuntimeEnvironment.getApplication(), "SP_ACCESS_TOKEN");
        // The request goes straight to the backend over java.net.http, outside the app's own
        // client, so the app learns of the follow only when it loads its list.
        HttpResponse<String> answer = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend.address()
                + "/lz/app/price/newFollow?accessToken=" + token + "&businessType=1&twoLevelBusinessType=0&indexPriceType=1&followType=1&businessId="
                + businessId)).build(), HttpResponse.BodyHandlers.ofString());
        // A status other than 200 fails the test before any screen is started.
        assertEquals(200, answer.statusCode());
    }

    /** A unit's page: follow it (after the push notice), page through its history, open an article, unfollow. */
    @Test
    public void unitPageFollowHistoryUnfollow() {
        Store.User user = signIn("lina");
        // The unit's name comes from the backend, so the title check needs no fixed string.
        HomeApi.Unit unit = backend.api(HomeApi.class).unit("102");
        // start fills in the intent's class and runs the activity through setup, i.e. create,
        // start and resume.
        UnitArticleNewActivity activity = start(UnitArticleNewActivity.class, new Intent().putExtra(UnitArticleNewActivity.EXTRAS_UNITID, "102"));
        waitFor(() -> unit.unitName.equals(text(activity, R.id.tv_unit_article_title)));
        // A visible add button at this point means the unit starts out not followed.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.csl_add_attention).getVisibility());

        activity.findViewById(R.id.csl_add_attention).performClick();
        // The follow request goes out only after the notice dialog's positive button is pressed.
        confirm();
        waitFor(() -> activity.findViewById(R.id.tv_attention).getVisibility() == View.VISIBLE);
        assertTrue(follows(user).contains(102));

        RecyclerView list = activity.findViewById(R.id.rcv_unit_article_list);
        // The first page holds 15 rows; one pull-up adds one more, to 16, and a second pull-up has
        // nothing left, so the app shows its no-more-data toast.
        waitFor(() -> rows(list).size() == 15);
        loadMore(activity.findViewById(R.id.srl_unit_article_list), list);
        waitFor(() -> rows(list).size() == 16);
        loadMore(activity.findViewById(R.id.srl_unit_article_list), list);
        assertEquals("暂无更多数据", toast());

        // Data position 15 is the sixteenth row, the one the second page brought in; its intent is
        // expected to carry HISTORY_FLAG.
        clickRow(list, 15);
        Intent detail = awaitStarted(activity);
        assertEquals(ArticleDetailActivity.class.getName(), target(detail));
        assertTrue(detail.hasExtra(UnitArticleNewActivity.HISTORY_FLAG));

        // Once followed, the unit shows tv_attention instead of the add button, and tapping it
        // plus confirming unfollows.
        activity.findViewById(R.id.tv_attention).performClick();
        confirm();
        waitFor(() -> activity.findViewById(R.id.csl_add_attention).getVisibility() == View.VISIBLE);
        assertFalse(follows(user).contains(102));
    }

    /** Taps the first on-screen view with this text (or its clickable parent). */
    private static void tapText(android.app.Activity activity, String label) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Only views with a visible rectangle count, and get() fails the test if none matches. The
        // loop below climbs parents until it finds a clickable one, since the label is often a
        // plain text view inside a clickable row.
        View v = found.stream().filter(f -> f.getGlobalVisibleRect(new android.graphics.Rect())).findFirst().get();
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** Search my followed units (hit and miss); the search is kept as history and runs again from it. */
    @Test
    public void searchFollowedUnits() {
        signIn("zhangwei");
        FocusInformationSearchActivity activity = start(FocusInformationSearchActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // search sets the text and fires the keyboard's search action, which is what starts the
        // request.
        search(activity.findViewById(R.id.et_search), "甲醇");
        waitFor(() -> rows(list).size() == 1);
        assertEquals("甲醇市场日评", ((ConcernMessageModel.ArticlesBean) rows(list).get(0)).getUnitTitle());
        search(activity.findViewById(R.id.et_search), "尿素"); // a unit zhangwei does not follow
        // A miss leaves the list empty while the content layout stays shown and the keyword stays
        // on screen.
        waitFor(() -> rows(list).isEmpty() && shows(activity, "尿素") && activity.findViewById(R.id.srl_content).isShown());

        // A fresh activity shows the history, so the earlier searches were kept past the first
        // activity.
        FocusInformationSearchActivity again = start(FocusInformationSearchActivity.class, new Intent());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_search_history).getVisibility());
        tapText(again, "甲醇");
        RecyclerView results = again.findViewById(R.id.recyclerView);
        waitFor(() -> rows(results).size() == 1);
        // tv_unit inside the row opens the unit's page, not the article, and the intent carries
        // that unit's id.
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_unit).performClick();
        Intent unit = awaitStarted(again);
        assertEquals(UnitArticleNewActivity.class.getName(), target(unit));
        assertEquals("104", unit.getStringExtra("EXTRAS_UNITID"));
    }

    /** Follow management: unfollow a unit (after the push notice) and a price; the server drops both. */
    @Test
    public void manageFollowsUnfollowUnitAndPrice() throws Exception {
        Store.User user = signIn("lina");
        backend.store.grant("price");
        // Seeds the unit follow by adding to the set follows returns; the unit page below expects
        // exactly one row.
        follows(user).add(105);
        followPrice(user, "110100");
        // The "title" extra picks which page the management screen shows: "article" for units,
        // "price" for prices.
        AttentionManagerActivity units = start(AttentionManagerActivity.class, new Intent().putExtra("title", "article"));
        AttentionMessageUtilFragment unitPage = fragment(units, AttentionMessageUtilFragment.class, f -> true);
        waitFor(() -> rows(unitPage.getView().findViewById(R.id.rcv_attention_message_util)).size() == 1);
        RecyclerView unitList = unitPage.getView().findViewById(R.id.rcv_attention_message_util);
        // Lets layout run, so the row's button counts as shown when shows checks it.
        HomeJobsTest.frames();
        // A followed row shows the cancel text and no add text.
        assertTrue(shows(units, "取消关注") && !shows(units, "添加")); // a followed unit's button
        unitList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_add_attention).performClick();
        confirm();
        waitFor(() -> "已取消关注".equals(toast()));
        assertFalse(follows(user).contains(105));

        AttentionManagerActivity prices = start(AttentionManagerActivity.class, new Intent().putExtra("title", "price"));
        AttentionPriceFragment pricePage = fragment(prices, AttentionPriceFragment.class, f -> true);
        waitFor(() -> rows(pricePage.getView().findViewById(R.id.rcv_attention_price)).size() == 1);
        RecyclerView priceList = pricePage.getView().findViewById(R.id.rcv_attention_price);
        HomeJobsTest.frames();
        assertTrue(shows(prices, "取消关注") && !shows(prices, "添加")); // a followed price's button
        // Unlike the unit, the price unfollow has no confirm step: the toast comes straight after
        // the tap.
        priceList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_add_attention).performClick();
        waitFor(() -> "已取消关注".equals(toast()));
        // A new screen reloads from the server, so its empty message shows the server itself
        // dropped the price.
        AttentionManagerActivity after = start(AttentionManagerActivity.class, new Intent().putExtra("title", "price"));
        waitFor(() -> shows(after, "暂无关注价格信息"));
    }
}
