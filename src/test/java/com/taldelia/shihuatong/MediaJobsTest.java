package com.taldelia.shihuatong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Store;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.model.ChainAnalysisHistoryBean;
import com.taldelia.shihuatong.ui.activity.ChainAnalysisCurrentActivity;
import com.taldelia.shihuatong.ui.activity.ChainAnalysisDetailActivity;
import com.taldelia.shihuatong.ui.activity.ChainAnalysisShareActivity;
import com.taldelia.shihuatong.ui.activity.SpecialReportActivity;
import com.taldelia.shihuatong.ui.view.ChangeFontStylePopup;
import com.taldelia.shihuatong.ui.adapter.SpecialReportPagerAdapter;
import com.taldelia.shihuatong.utils.KvUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.time.Duration;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** Group F, topics and media: jobs 51-56 (special reports, conferences, videos, travel posts, price daily reports, podcasts). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MediaJobsTest extends BackendTest {

    @Before
    public void noRights() {
        backend.store.rights.clear();
    }

    /** Job 51: 专题 → 链条分析 tab lists the weekly issues with their hot spots; a hot spot opens its article. */
    @Test
    public void specialReportChainTabOpensHotSpotArticle() throws Exception {
        signIn("zhangwei");
        Activity special = Robolectric.buildActivity(SpecialReportActivity.class).setup().get();
        TabLayout tabs = special.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = waitForList(() -> page(special, 1), 2);
        assertTrue(text(list.getChildAt(0), R.id.tv_title).startsWith("产业链分析周报"));
        String spot = text(list.getChildAt(1), R.id.tv_title);
        assertTrue(spot, spot.startsWith("1.") && spot.contains("产业链：本周"));

        list.getChildAt(1).performClick();
        Intent next = shadowOf(special).getNextStartedActivity();
        assertEquals(ChainAnalysisDetailActivity.class.getName(), next.getComponent().getClassName());
        ChainAnalysisHistoryBean.HotSpotListBean bean = (ChainAnalysisHistoryBean.HotSpotListBean) next.getSerializableExtra("data");
        assertEquals(spot, "1." + bean.getTitle());

        Activity detail = Robolectric.buildActivity(ChainAnalysisDetailActivity.class, next).setup().get();
        waitFor(() -> bean.getTitle().equals(text(detail.getWindow().getDecorView(), R.id.tv_title)));
        WebView web = detail.findViewById(R.id.wv_chain_detail);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(bean.getContent()));
        screenshot(detail.getWindow().getDecorView(), "51-chain-detail");
    }

    /** Job 51: an issue (本期) lists its hot spots; its share button makes the poster and hands it to WeChat. */
    @Test
    public void chainIssueSharesPoster() throws Exception {
        signIn("zhangwei");
        JsonObject issue = serverIssue();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChainAnalysisCurrentActivity.class)
                .putExtra("specialManageId", issue.get("specialManageId").getAsInt()).putExtra("isNew", true);
        Activity current = Robolectric.buildActivity(ChainAnalysisCurrentActivity.class, open).setup().get();
        RecyclerView list = waitForList(() -> current.getWindow().getDecorView(), 2);
        assertEquals(issue.get("specialName").getAsString(), text(list.getChildAt(0), R.id.tv_title));
        JsonObject first = issue.getAsJsonArray("currentList").get(0).getAsJsonObject();
        assertEquals("1." + first.get("title").getAsString(), text(list.getChildAt(1), R.id.tv_title));

        current.findViewById(R.id.iv_share).performClick();
        Intent next = shadowOf(current).getNextStartedActivity();
        assertEquals(ChainAnalysisShareActivity.class.getName(), next.getComponent().getClassName());
        Activity share = Robolectric.buildActivity(ChainAnalysisShareActivity.class, next).setup().get();
        RecyclerView posters = share.findViewById(R.id.rv_selection_img);
        waitFor(() -> posters.getAdapter().getItemCount() > 0);
        share.findViewById(R.id.ll_bt_wechat).performClick();
        Intent[] sent = new Intent[1];
        waitFor(() -> (sent[0] = shadowOf(share).getNextStartedActivity()) != null || later(100));
        assertEquals(Intent.ACTION_CHOOSER, sent[0].getAction());
        Intent image = sent[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", image.getType());
        assertEquals("WEIXIN", String.valueOf(sent[0].getCharSequenceExtra(Intent.EXTRA_TITLE)));
    }

    /** Job 51: the article's 更多 sheet sets the font size (slider) and the font style; both stay stored and re-render the page. */
    @Test
    public void chainArticleFontSizeAndStylePopups() throws Exception {
        signIn("zhangwei");
        JsonObject spot = serverIssue().getAsJsonArray("currentList").get(0).getAsJsonObject();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChainAnalysisDetailActivity.class)
                .putExtra("data", new Gson().fromJson(spot, ChainAnalysisHistoryBean.HotSpotListBean.class));
        Activity detail = Robolectric.buildActivity(ChainAnalysisDetailActivity.class, open).setup().get();
        View decor = detail.getWindow().getDecorView();
        waitFor(() -> spot.get("title").getAsString().equals(text(decor, R.id.tv_title)));
        WebView web = detail.findViewById(R.id.wv_chain_detail);
        Context context = RuntimeEnvironment.getApplication();

        moreSheetItem(detail, "字号");
        View slider = decor.findViewById(R.id.rs_change_font_size);
        assertNotNull(slider);
        long t = android.os.SystemClock.uptimeMillis();
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, slider.getWidth() - 1, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, slider.getWidth() - 1, y, 0));
        assertEquals(120, web.getSettings().getTextZoom());
        assertEquals(100, KvUtils.getInt(context, "SP_TEXTSIZE", 50));
        decor.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(spot.get("content").getAsString()));

        moreSheetItem(detail, "字体");
        decor.findViewById(R.id.ll_default_font).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ChangeFontStylePopup.DEFAULT_FONT_STYLE, KvUtils.getInt(context, "SP_ARTICLE_FONT_STYLE", 0));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("font-family: 'SourceHanSerifCN-Regular'"));
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the article's 更多 sheet and picks the named entry. */
    private static void moreSheetItem(Activity activity, String name) {
        activity.findViewById(R.id.fl_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView items = sheet.findViewById(R.id.rv_share);
        java.util.ArrayList<View> hits = new java.util.ArrayList<>();
        items.findViewsWithText(hits, name, View.FIND_VIEWS_WITH_TEXT);
        rowOf(hits.get(0)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest chain-analysis issue as the server describes it (specialManage/list, then cardsInfo). */
    private static JsonObject serverIssue() throws Exception {
        JsonObject first = ask("specialManage/list", "pageNum=1&pageSize=1").getAsJsonArray("specialManageList").get(0).getAsJsonObject();
        return ask("specialManage/cardsInfo", "specialManageId=" + first.get("specialManageId").getAsInt());
    }

    /** The "response" of a plain form request to the server. */
    private static JsonObject ask(String path, String form) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(backend.address() + "/lz/app/" + path))
                .header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form)).build();
        String body = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("response");
    }

    /** Stores a session as the app's log-in does (LoginUtils.saveLoginModel), with a token the server issued. */
    private static String signIn(String account) {
        Store.User user = backend.store.userByAccount(account);
        String token = backend.store.issueToken(user);
        Context context = RuntimeEnvironment.getApplication();
        KvUtils.putString(context, "SP_ACCESS_TOKEN", token);
        KvUtils.putLong(context, "SP_USER_ID", user.userId);
        KvUtils.putString(context, "SP_USERNAME", user.userName);
        KvUtils.putString(context, "SP_USER_PHONE", user.phone);
        return token;
    }

    /** Waits until the list rv_content under the view shows more than minRows rows (a loading view stands in for it before). */
    private static RecyclerView waitForList(java.util.function.Supplier<View> parent, int minRows) {
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            list[0] = parent.get().findViewById(R.id.rv_content);
            return list[0] != null && list[0].getChildCount() > minRows;
        });
        return list[0];
    }

    static void dump(View v, String ind) {
        System.out.println("DBG " + ind + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? RuntimeEnvironment.getApplication().getResources().getResourceEntryName(v.getId()) : "") + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount() && i < 6; i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    /** The view of the pager's page at the position (SpecialReportActivity's tabs). */
    private static View page(Activity activity, int position) {
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.pager);
        return ((SpecialReportPagerAdapter) pager.getAdapter()).getFragmentAt(position).getView();
    }

    /** Lets the main looper's clock run on by ms (for delayed posts); false, to go on waiting. */
    private static boolean later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return false;
    }

    /** The list row that holds the view. */
    private static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }
}
