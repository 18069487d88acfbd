/*
 * Drives the topic and media screens under Robolectric against the test backend, and checks what
 * they show and which screens or share intents they start. Each test builds an activity and polls
 * through waitFor or the list helpers until server data has been laid out. Many expectations are
 * fetched straight from the server through ask, so they follow its data instead of fixed strings.
 * Taps go through performClick or synthetic MotionEvents, and each started intent is read back
 * from the activity's shadow and built in turn. Before every test, rights are cleared and both tap
 * throttles are reopened; after every test, the main looper is drained.
 */
package com.taldelia.shihuatong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadata;
import android.media.session.PlaybackState;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.media.MediaBrowserService;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import butterknife.internal.DebouncingOnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.taldelia.shihuatong.model.ChainAnalysisHistoryBean;
import com.taldelia.shihuatong.model.HomeVideoModel;
import com.taldelia.shihuatong.model.IndustryPriceDailyChannelModel;
import com.taldelia.shihuatong.model.IndustryPriceDailyModel;
import com.taldelia.shihuatong.model.MeetFeedBean;
import com.taldelia.shihuatong.service.MusicService;
import com.taldelia.shihuatong.ui.activity.AudioPodcastActivity;
import com.taldelia.shihuatong.ui.activity.AudioPodcastPlayActivity;
import com.taldelia.shihuatong.ui.activity.ChainAnalysisCurrentActivity;
import com.taldelia.shihuatong.ui.activity.ChainAnalysisDetailActivity;
import com.taldelia.shihuatong.ui.activity.ChainAnalysisShareActivity;
import com.taldelia.shihuatong.ui.activity.HomeVideoActivity;
import com.taldelia.shihuatong.ui.activity.HomeVideoDetailActivity;
import com.taldelia.shihuatong.ui.activity.IndustryPriceDailyActivity;
import com.taldelia.shihuatong.ui.activity.IndustryPriceDailyDetailActivity;
import com.taldelia.shihuatong.ui.activity.IndustryPriceDailyDetailLandActivity;
import com.taldelia.shihuatong.ui.activity.IndustryPriceDailySearchActivity;
import com.taldelia.shihuatong.ui.activity.LoginActivity;
import com.taldelia.shihuatong.ui.activity.MeetActivity;
import com.taldelia.shihuatong.ui.activity.MeetDetailActivity;
import com.taldelia.shihuatong.ui.activity.MeetFilterActivity;
import com.taldelia.shihuatong.ui.activity.MultitudeTravelsActivity;
import com.taldelia.shihuatong.ui.activity.PriceFluctuationsShareActivity;
import com.taldelia.shihuatong.ui.activity.SpecialReportActivity;
import com.taldelia.shihuatong.ui.activity.WebViewActivity;
import com.taldelia.shihuatong.ui.adapter.MeetFilterFeedAdapter;
import com.taldelia.shihuatong.ui.adapter.SpecialReportPagerAdapter;
import com.taldelia.shihuatong.ui.fragment.AudioPodcastListFragment;
import com.taldelia.shihuatong.ui.fragment.HomeLiveFragment;
import com.taldelia.shihuatong.ui.fragment.HomeVideoListFragment;
import com.taldelia.shihuatong.ui.fragment.IndustryPriceDailyFragment;
import com.taldelia.shihuatong.ui.fragment.IndustryPriceDailySearchResultFragment;
import com.taldelia.shihuatong.ui.view.ChangeFontStylePopup;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.MusicPlayer;
import com.taldelia.shihuatong.utils.Tools;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** Topics and media: special reports, conferences, videos, travel posts, price daily reports, podcasts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MediaJobsTest extends BackendTest {

    /**
     * No rights granted, and taps work: the app's click throttle forgets an earlier test's last tap, and ButterKnife's
     * one-tap-per-frame guard is open again (Robolectric drops the post that would reopen it when it resets the looper).
     */
    @Before
    public void freshState() {
        // Rights granted by an earlier test (dailyReportsListAndDetailRightGate grants one) would
        // otherwise carry over and show gated views.
        backend.store.rights.clear();
        // Long.MIN_VALUE / 2 places the last click far in the past. Halving it means that
        // subtracting it from a current time cannot overflow a long, so the next tap always passes
        // the interval check.
        ReflectionHelpers.setStaticField(Tools.class, "lastClickTime", Long.MIN_VALUE / 2);
        // Without this, a click swallowed in an earlier test could leave ButterKnife's shared
        // static guard closed, and every @OnClick handler in this test would ignore taps.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Lets the main looper run what the test's last taps posted. */
    @After
    public void settle() {
        // Runs whatever tasks the last taps posted, so none of them fire later inside the next
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * 专题 opens on 宏观解读 (data-analysis articles); 链条分析 lists the weekly issues with their hot spots and a hot
     * spot opens its article; 价格异动 lists the price-fluctuation issues.
     */
    @Test
    public void specialReportTabsAndHotSpotArticle() throws Exception {
        signIn("zhangwei");
        Activity special = Robolectric.buildActivity(SpecialReportActivity.class).setup().get();
        // Reads the first data-analysis article straight from the server, so the expected title
        // follows whatever the backend serves.
        String article = ask("article/dataAnalyze", "pageNum=1&pageSize=20").getAsJsonArray("list").get(0).getAsJsonObject().get("title").getAsString();
        // Page 0's fragment view is looked up again on each poll, because the pager creates it
        // asynchronously. More than one child is required because a loading view occupies the list
        // while it loads.
        RecyclerView reports = waitForList(() -> page(special, 0), R.id.rcv_report_list, 1);
        assertEquals(article, text(reports.getChildAt(0), R.id.tv_title));

        TabLayout tabs = special.findViewById(R.id.tab_layout);
        // Tapping the tab's own view selects it the way a finger would, which makes the pager move
        // and build page 1.
        tabs.getTabAt(1).view.performClick();
        // The chain-analysis list needs at least three rows: the issue header at 0, then hot spots
        // from 1.
        RecyclerView list = waitForList(() -> page(special, 1), R.id.rv_content, 2);
        assertTrue(text(list.getChildAt(0), R.id.tv_title).startsWith("产业链分析周报"));
        String spot = text(list.getChildAt(1), R.id.tv_title);
        // Hot-spot rows carry a running number such as "1." before the title. The assertion
        // message is the title itself, so a failure shows what was rendered.
        assertTrue(spot, spot.startsWith("1.") && spot.contains("产业链：本周"));

        // Row 1 is the first hot spot, not the issue header at row 0.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(special).getNextStartedActivity();
        assertEquals(ChainAnalysisDetailActivity.class.getName(), next.getComponent().getClassName());
        // The hot spot travels as a Serializable extra under "data", and the detail screen reads
        // it from there.
        ChainAnalysisHistoryBean.HotSpotListBean bean = (ChainAnalysisHistoryBean.HotSpotListBean) next.getSerializableExtra("data");
        // Confirms that the row's "1." prefix is added by the list and is not part of the bean's
        // title.
        assertEquals(spot, "1." + bean.getTitle());
        Activity detail = Robolectric.buildActivity(ChainAnalysisDetailActivity.class, next).setup().get();
        // The title is filled after setup, so the test polls until it matches the bean's title.
        waitFor(() -> bean.getTitle().equals(text(detail.getWindow().getDecorView(), R.id.tv_title)));
        WebView web = detail.findViewById(R.id.wv_chain_detail);
        // The article body goes through loadDataWithBaseURL wrapped in HTML, so the test checks
        // containment rather than equality.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(bean.getContent()));
        screenshot(detail.getWindow().getDecorView(), "51-chain-detail");

        // Switches tabs on the original SpecialReportActivity. The detail activity built above
        // does not replace it.
        tabs.getTabAt(2).view.performClick();
        RecyclerView fluctuations = waitForList(() -> page(special, 2), R.id.rv_content, 1);
        assertTrue(text(fluctuations.getChildAt(0), R.id.tv_title).startsWith("价格异动周报"));
        // Row 1 of the fluctuation list is the first issue's entry, whose title mentions the
        // weekly average price.
        assertTrue(text(fluctuations.getChildAt(1), R.id.tv_title).contains("周均价"));
    }

    /** An issue (本期) lists its hot spots; its share button makes the poster, whose QR code scans on the white card, and hands it to WeChat. */
    @Test
    public void chainIssueSharesPoster() throws Exception {
        signIn("zhangwei");
        // Fetches the newest issue with its cards, so the list, the share poster and the QR link
        // can all be checked against the same specialManageId.
        JsonObject issue = serverIssue();
        // "isNew" is passed as true here only. The signed-out test opens the same screen without
        // it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChainAnalysisCurrentActivity.class)
                .putExtra("specialManageId", issue.get("specialManageId").getAsInt()).putExtra("isNew", true);
        Activity current = Robolectric.buildActivity(ChainAnalysisCurrentActivity.class, open).setup().get();
        // Waits for the header row and at least two hot spots.
        RecyclerView list = waitForList(() -> current.getWindow().getDecorView(), R.id.rv_content, 2);
        assertEquals(issue.get("specialName").getAsString(), text(list.getChildAt(0), R.id.tv_title));
        JsonObject first = issue.getAsJsonArray("currentList").get(0).getAsJsonObject();
        // The first entry of currentList is shown at row 1 with the "1." prefix, matching the
        // numbering seen in specialReportTabsAndHotSpotArticle.
        assertEquals("1." + first.get("title").getAsString(), text(list.getChildAt(1), R.id.tv_title));

        // The share icon starts ChainAnalysisShareActivity with the issue's extras. That same
        // intent is reused below for the price-fluctuation poster.
        current.findViewById(R.id.iv_share).performClick();
        Intent next = shadowOf(current).getNextStartedActivity();
        assertEquals(ChainAnalysisShareActivity.class.getName(), next.getComponent().getClassName());
        Activity share = Robolectric.buildActivity(ChainAnalysisShareActivity.class, next).setup().get();
        // The registration link is encoded in the QR image itself, so decoding it checks what a
        // phone would actually open.
        assertEquals("https://member.example/reg/reg-phone.html?adminName=&regSource=14", scanOnWhite(share));
        RecyclerView posters = share.findViewById(R.id.rv_selection_img);
        // The share button is only tapped once the poster thumbnails have loaded into the
        // selection list.
        waitFor(() -> posters.getAdapter().getItemCount() > 0);
        // The share intent may be started from a delayed post, so the wait below advances the
        // clock.
        share.findViewById(R.id.ll_bt_wechat).performClick();
        Intent[] sent = new Intent[1];
        // A single-element array lets the lambda store its result, since captured locals must be
        // effectively final. Each failed poll calls later(100), which moves the looper clock 100
        // ms so delayed posts run.
        waitFor(() -> (sent[0] = shadowOf(share).getNextStartedActivity()) != null || later(100));
        assertEquals(Intent.ACTION_CHOOSER, sent[0].getAction());
        // The chooser wraps the real send intent, which carries an image MIME type.
        Intent image = sent[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", image.getType());
        assertEquals("WEIXIN", String.valueOf(sent[0].getCharSequenceExtra(Intent.EXTRA_TITLE)));
        // Rebuilds the same extras against PriceFluctuationsShareActivity, so both poster screens
        // are checked with one issue id.
        Activity fluctuations = Robolectric.buildActivity(PriceFluctuationsShareActivity.class,
                new Intent(next).setClass(RuntimeEnvironment.getApplication(), PriceFluctuationsShareActivity.class)).setup().get();
        // Only the prefix is compared: the link goes on after the id, and the rest is not checked
        // here.
        assertTrue(scanOnWhite(fluctuations).startsWith("https://app.sample.example/special_manage_info/" + issue.get("specialManageId").getAsInt()));
    }

    /** The poster's QR code as a phone reads it off the white card. */
    private static String scanOnWhite(Activity share) throws Exception {
        // Polls until the QR image has been generated and set as a BitmapDrawable; a placeholder
        // or null drawable keeps the wait going.
        ImageView view = share.findViewById(R.id.img_qrcode);
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        Bitmap qr = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // A fresh ARGB_8888 bitmap of the same size serves as the backing card.
        Bitmap card = Bitmap.createBitmap(qr.getWidth(), qr.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        // RGBLuminanceSource drops alpha, so transparent QR pixels (RGB 0) would read as black.
        // Painting white first makes the background light, as on the printed card.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(qr, 0, 0, null);
        // Takes the composited pixels row by row, one int per pixel, with stride equal to the
        // width.
        int[] pixels = new int[card.getWidth() * card.getHeight()];
        card.getPixels(pixels, 0, card.getWidth(), 0, 0, card.getWidth(), card.getHeight());
        // HybridBinarizer turns luminance into black and white before QRCodeReader decodes it.
        // decode throws if no code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(card.getWidth(), card.getHeight(), pixels)))).getText();
    }

    /** The article's 更多 sheet sets the font size (slider) and the font style; both stay stored and re-render the page. */
    @Test
    public void chainArticleFontSizeAndStylePopups() throws Exception {
        signIn("zhangwei");
        // The first hot spot from the server feeds the detail screen directly, skipping the list.
        JsonObject spot = serverIssue().getAsJsonArray("currentList").get(0).getAsJsonObject();
        // Gson maps the server JSON onto the same bean class the list would put in the "data"
        // extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChainAnalysisDetailActivity.class)
                .putExtra("data", new Gson().fromJson(spot, ChainAnalysisHistoryBean.HotSpotListBean.class));
        Activity detail = Robolectric.buildActivity(ChainAnalysisDetailActivity.class, open).setup().get();
        View decor = detail.getWindow().getDecorView();
        // Waiting for the title means the content has been bound and the WebView has loaded at
        // least once.
        waitFor(() -> spot.get("title").getAsString().equals(text(decor, R.id.tv_title)));
        WebView web = detail.findViewById(R.id.wv_chain_detail);
        Context context = RuntimeEnvironment.getApplication();

        // Opens the 更多 sheet and picks 字号, which shows the font-size slider in the decor view.
        moreSheetItem(detail, "字号");
        View slider = decor.findViewById(R.id.rs_change_font_size);
        assertNotNull(slider);
        // Both events share one down time t, so the view treats them as a single gesture.
        long t = SystemClock.uptimeMillis();
        float y = slider.getHeight() / 2f;
        // x = width - 1 is the slider's rightmost pixel, which selects its top end. y is the
        // vertical middle.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, slider.getWidth() - 1, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, slider.getWidth() - 1, y, 0));
        // At the top end the WebView's text zoom becomes 120 percent.
        assertEquals(120, web.getSettings().getTextZoom());
        // The slider position is stored as 100. The default 50 is returned only when nothing is
        // stored, so reading 100 proves the value was written.
        assertEquals(100, KvUtils.getInt(context, "SP_TEXTSIZE", 50));
        // Confirming with tv_ok closes the popup. The idle below lets the page reload, and the
        // article must still contain its content after the re-render.
        decor.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(spot.get("content").getAsString()));

        // moreSheetItem sleeps 550 ms first, so this second sheet opening is not swallowed by the
        // double-tap guard.
        moreSheetItem(detail, "字体");
        decor.findViewById(R.id.ll_default_font).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default font choice is stored as ChangeFontStylePopup.DEFAULT_FONT_STYLE under
        // SP_ARTICLE_FONT_STYLE.
        assertEquals(ChangeFontStylePopup.DEFAULT_FONT_STYLE, KvUtils.getInt(context, "SP_ARTICLE_FONT_STYLE", 0));
        // Re-rendering puts the chosen font into the page's CSS, so the last loaded HTML names the
        // serif face.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("font-family: 'SourceHanSerifCN-Regular'"));
    }

    /** 会议 shows the banner and the three meeting groups; a meeting opens its detail; 更多 opens the filter, where an industry narrows the list. */
    @Test
    public void meetingsGroupsDetailAndFilter() throws Exception {
        // Not signed in: the meeting list and detail load without an account.
        Activity meet = Robolectric.buildActivity(MeetActivity.class).setup().get();
        RecyclerView groups = waitForList(() -> meet.getWindow().getDecorView(), R.id.rcv_meet, 2);
        // Each group row holds its own nested RecyclerView, which lays out separately. The wait
        // therefore also requires the first group's inner list to have rows.
        waitFor(() -> groups.getChildCount() == 3 && ((RecyclerView) groups.getChildAt(0).findViewById(R.id.rcv_feed_child)).getChildCount() > 0);
        assertEquals("即将召开", text(groups.getChildAt(0), R.id.tv_meet_type));
        assertEquals("往期回顾", text(groups.getChildAt(2), R.id.tv_meet_type));
        // The banner text is found by exact match anywhere under the banner view.
        assertNotNull(find(meet.findViewById(R.id.banner_meet), "年度产业链大会火热报名中"));

        // Group 0 is the upcoming-meetings group, and its first child is the meeting that gets
        // opened.
        RecyclerView upcoming = groups.getChildAt(0).findViewById(R.id.rcv_feed_child);
        String name = text(upcoming.getChildAt(0), R.id.tv_title);
        upcoming.getChildAt(0).performClick();
        Activity detail = Robolectric.buildActivity(MeetDetailActivity.class, shadowOf(meet).getNextStartedActivity()).setup().get();
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> name.equals(text(screen, R.id.tv_meet_name)) && find(screen, "会议简介") != null);
        assertTrue(text(screen, R.id.tv_meet_cost).startsWith("费用："));

        // 更多 on the upcoming group starts MeetFilterActivity. That intent is built directly,
        // without waiting for an activity transition.
        groups.getChildAt(0).findViewById(R.id.tv_more).performClick();
        Activity filter = Robolectric.buildActivity(MeetFilterActivity.class, shadowOf(meet).getNextStartedActivity()).setup().get();
        RecyclerView feed = filter.findViewById(R.id.rcv_meet_feed);
        MeetFilterFeedAdapter meetings = (MeetFilterFeedAdapter) feed.getAdapter();
        // 20 rows is one full first page. Finding 塑料橡胶 means the industry filter chips have
        // rendered inside the feed.
        waitFor(() -> meetings.getData().size() == 20 && find(feed, "塑料橡胶") != null);
        // rowOf climbs from the chip's text to the list row, which holds the click listener.
        rowOf(find(feed, "塑料橡胶")).performClick();
        // Eight meetings match the industry. That is fewer than the 20-row page size, so loading
        // stops and the last-page toast appears.
        waitFor(() -> meetings.getData().size() == 8);
        for (MeetFeedBean m : meetings.getData()) assertTrue(m.meetingName, m.meetingName.contains("塑料橡胶"));
        assertEquals("塑料橡胶", text(filter.getWindow().getDecorView(), R.id.tv_sort));
        // toast() reads the app's custom toast view, because its text is not set as the toast's
        // own text.
        assertEquals("已经是最后一页", toast());
    }

    /** The unfiltered list pages on to its end (32 meetings, 20 a page); a filter with no meeting shows the empty view. */
    @Test
    public void meetingFilterPagingAndEmptyResult() throws Exception {
        // Opened without extras, so the list starts unfiltered.
        Activity filter = Robolectric.buildActivity(MeetFilterActivity.class).setup().get();
        RecyclerView feed = filter.findViewById(R.id.rcv_meet_feed);
        MeetFilterFeedAdapter meetings = (MeetFilterFeedAdapter) feed.getAdapter();
        // 最近一周 is the period chip, which appears in the feed together with the industry chips.
        waitFor(() -> meetings.getData().size() == 20 && find(feed, "最近一周") != null);
        // No toast yet: a full first page of 20 does not report an end.
        assertEquals(null, toast());
        // Scrolls past the end so the pull-up counts as load-more and not as an overscroll in
        // mid-list.
        feed.scrollBy(0, 100_000);
        // After this pull, the second page brings 12 more (32 - 20), and the short page produces
        // the last-page toast.
        pullUp(filter.findViewById(R.id.srl_meet_filter));
        // Each failed poll advances the clock by 100 ms, so the delayed load-more completion can
        // run.
        waitFor(() -> meetings.getData().size() == 32 || later(100));
        assertEquals("已经是最后一页", toast());

        // the only meeting of the coming week is a 石油化工 one (the server spaces them nine days apart from today)
        feed.scrollToPosition(0);
        // The chips are part of the feed, so they only exist again once the list is back at the
        // top.
        waitFor(() -> find(feed, "最近一周") != null);
        rowOf(find(feed, "最近一周")).performClick();
        // With only the period filter set, one meeting remains.
        waitFor(() -> meetings.getData().size() == 1);
        // Adding the industry filter on top of the period leaves the intersection, which is empty.
        rowOf(find(feed, "塑料橡胶")).performClick();
        // An empty result still completes the load, leaving the adapter with no data, and the
        // empty view is shown.
        waitFor(() -> meetings.getData().isEmpty());
        assertEquals(View.VISIBLE, filter.findViewById(R.id.ll_empty_view).getVisibility());
        // Both active filters are joined with "·" in the sort label, industry first.
        assertEquals("塑料橡胶·最近一周", text(filter.getWindow().getDecorView(), R.id.tv_sort));
    }

    /**
     * 视频 shows the channel tabs and, under 全部, the newest videos; a video opens its signed web page, which
     * hands its share data to the app; the share sheet shows the video and sends the picture to WeChat.
     */
    @Test
    public void videosListDetailAndShare() throws Exception {
        signIn("zhangwei");
        // Signed in, because a signed-out tap on a video opens the log-in screen (see
        // articlesAndVideosAskSignedOutUsersToLogIn).
        AppCompatActivity videos = Robolectric.buildActivity(HomeVideoActivity.class).setup().get();
        TabLayout channels = videos.findViewById(R.id.tab_channel);
        // Channel tabs come from the server, so their count only reaches 5 after that request
        // returns.
        waitFor(() -> channels.getTabCount() == 5);
        assertEquals("全部", text(channels.getTabAt(0).getCustomView(), R.id.tv_name));
        assertEquals("行情解读", text(channels.getTabAt(1).getCustomView(), R.id.tv_name));
        // The 全部 page is the HomeVideoListFragment whose "id" argument is null; channel pages
        // carry an id.
        RecyclerView list = waitForList(videos, R.id.rcv_live, HomeVideoListFragment.class, f -> f.getArguments().getString("id") == null);
        // pageSize=1 asks only for the newest video, which must be the first row.
        JsonObject newest = ask("video/list", "pageNum=1&pageSize=1").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(newest.get("videoName").getAsString(), text(list.getChildAt(0), R.id.tv_title));

        list.getChildAt(0).performClick();
        Intent open = shadowOf(videos).getNextStartedActivity();
        assertEquals(HomeVideoDetailActivity.class.getName(), open.getComponent().getClassName());
        HomeVideoDetailActivity detail = Robolectric.buildActivity(HomeVideoDetailActivity.class, open).setup().get();
        com.tencent.smtt.sdk.WebView page = detail.findViewById(R.id.webview);
        // The detail holds a wrapper WebView; getView() returns the platform WebView inside it,
        // which Robolectric shadows.
        ShadowWebView web = shadowOf((WebView) page.getView());
        // The page URL is WEB_URL plus the video id and source=app, in that order.
        assertEquals(HomeVideoDetailActivity.WEB_URL + "?id=" + newest.get("id").getAsString() + "&source=app", web.getLastLoadedUrl());
        // The request carries a "sign" header. Only its presence is checked, not its value.
        assertNotNull(web.getLastAdditionalHttpHeaders().get("sign"));

        // Builds the share payload with the three fields the share sheet reads: id, name and
        // picture.
        JsonObject share = new JsonObject();
        share.add("id", newest.get("id"));
        share.add("videoName", newest.get("videoName"));
        share.add("videoPictureUrl", newest.get("videoPictureUrl"));
        // Calls the page bridge method directly with the JSON string, as the page's script would,
        // so the share button has data to use.
        detail.VideoInfoObject(share.toString());
        detail.findViewById(R.id.rl_live_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share sheet is a dialog, fetched as the latest one shown once the looper has run the
        // click.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(newest.get("videoName").getAsString(), text(sheet.getWindow().getDecorView(), R.id.tv_title));
        sheet.findViewById(R.id.ll_bt_wechat).performClick();
        // The chooser is started synchronously by the sheet's button, so no waiting is needed
        // here.
        Intent sent = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
        assertEquals("WEIXIN", String.valueOf(sent.getCharSequenceExtra(Intent.EXTRA_TITLE)));
    }

    /** A channel tab lists only that channel's videos (8, one page, then the no-more footer); 直播 lists the live streams and opens one. */
    @Test
    public void videoChannelTabAndLiveStreams() throws Exception {
        signIn("zhangwei");
        AppCompatActivity videos = Robolectric.buildActivity(HomeVideoActivity.class).setup().get();
        TabLayout channels = videos.findViewById(R.id.tab_channel);
        waitFor(() -> channels.getTabCount() == 5);
        // Tab 2 is the channel whose fragment carries id "32".
        channels.getTabAt(2).view.performClick();
        HomeVideoListFragment[] tab = new HomeVideoListFragment[1];
        // Polls until that channel's fragment exists, has a view with the list, and holds 9 items.
        // BaseQuickAdapter counts its footer in getItemCount, so 9 means 8 videos plus the footer.
        waitFor(() -> (tab[0] = fragment(videos.getSupportFragmentManager(), HomeVideoListFragment.class, f -> "32".equals(f.getArguments().getString("id")))) != null
                && tab[0].getView() != null && tab[0].getView().findViewById(R.id.rcv_live) != null
                && ((RecyclerView) tab[0].getView().findViewById(R.id.rcv_live)).getAdapter().getItemCount() == 9);
        BaseQuickAdapter<?, ?> items = (BaseQuickAdapter<?, ?>) ((RecyclerView) tab[0].getView().findViewById(R.id.rcv_live)).getAdapter();
        // Exactly one footer: the no-more footer shown after a single short page.
        assertEquals(1, items.getFooterLayoutCount());
        // Each video in this channel has a name ending in the interview marker, so no other
        // channel's videos leaked in.
        for (Object v : items.getData()) assertTrue(((HomeVideoModel) v).getVideoName().endsWith("（专家访谈）"));

        ((TabLayout) videos.findViewById(R.id.tl_product_type)).getTabAt(1).view.performClick();
        // Tab 1 of tl_product_type switches to live streams. Any HomeLiveFragment is accepted.
        RecyclerView lives = waitForList(videos, R.id.rcv_live, HomeLiveFragment.class, f -> true);
        // The live list endpoint pages with "page", not "pageNum", and returns its rows under
        // weiZanLiveVoList.
        JsonObject first = ask("applive/app/live/list", "page=1&pageSize=20").getAsJsonArray("weiZanLiveVoList").get(0).getAsJsonObject();
        assertEquals(first.get("title").getAsString(), text(lives.getChildAt(0), R.id.tv_title));
        lives.getChildAt(0).performClick();
        Intent open = shadowOf(videos).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        // A live stream opens the generic WebViewActivity with its title and IS_LIVE set, and no
        // dedicated screen.
        assertEquals(first.get("title").getAsString(), open.getStringExtra("KEY_TITLE"));
        assertTrue(open.getBooleanExtra("IS_LIVE", false));
    }

    /** 直播 pages on to the last live streams, each shown once. */
    @Test
    public void liveStreamsPageOnWithoutRepeats() throws Exception {
        signIn("zhangwei");
        AppCompatActivity videos = Robolectric.buildActivity(HomeVideoActivity.class).setup().get();
        // The channel tabs must load first; before that the product-type tabs are not ready to
        // switch.
        waitFor(() -> ((TabLayout) videos.findViewById(R.id.tab_channel)).getTabCount() == 5);
        ((TabLayout) videos.findViewById(R.id.tl_product_type)).getTabAt(1).view.performClick();
        RecyclerView lives = waitForList(videos, R.id.rcv_live, HomeLiveFragment.class, f -> true);
        BaseQuickAdapter<?, ?> items = (BaseQuickAdapter<?, ?>) lives.getAdapter();
        // The first page holds 20 streams.
        waitFor(() -> items.getData().size() == 20);
        // The scroll reaches the list's end, so the following pull loads more.
        lives.scrollBy(0, 100_000);
        // The touch must go to the enclosing SmartRefreshLayout, found by walking up the parents
        // from the list, not to the list itself.
        View refresh = lives;
        while (!(refresh instanceof com.scwang.smartrefresh.layout.SmartRefreshLayout)) refresh = (View) refresh.getParent();
        pullUp(refresh);
        // the server has 25 live streams: the second page brings the last 5
        waitFor(() -> items.getData().size() >= 25 || later(100));
        // Runs any remaining posts, so a duplicate or third load would already be in the data
        // before the exact count is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        // 20 + 5 = 25, with nothing appended twice.
        assertEquals(25, items.getData().size());
        // Counts distinct ids; 25 distinct ids among 25 rows means no stream repeats across the
        // page boundary.
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (Object live : items.getData()) ids.add(((com.taldelia.shihuatong.model.LiveModel.WeiZanLiveVoListBean) live).id);
        assertEquals(25, ids.size());
    }

    /** 众行 lists the newest travel posts, pages on to the last one and stops there; a post opens its page and reads as read. */
    @Test
    public void travelPostsPageAndOpen() throws Exception {
        Activity travels = Robolectric.buildActivity(MultitudeTravelsActivity.class).setup().get();
        // Not signed in: travel posts load without an account.
        RecyclerView list = waitForList(() -> travels.getWindow().getDecorView(), R.id.rcv_content, 1);
        BaseQuickAdapter<?, ?> posts = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits for a full first page of 20 and for more than one row to be laid out.
        waitFor(() -> posts.getData().size() == 20 && list.getChildCount() > 1);
        // Posts come under "articles", not "list".
        JsonObject newest = ask("travel/list", "pageNum=1&pageSize=20").getAsJsonArray("articles").get(0).getAsJsonObject();
        assertEquals(newest.get("title").getAsString(), text(list.getChildAt(0), R.id.tv_feed_title));

        // The pull goes to the refresh layout itself, which owns the load-more gesture.
        SmartRefreshLayout refresh = travels.findViewById(R.id.srl_content);
        list.scrollBy(0, 100_000);
        pullUp(refresh);
        // The second page holds the last 4 posts (24 - 20).
        waitFor(() -> posts.getData().size() == 24 || later(100));
        // Lets delayed posts such as the end of the load-more run before the next gesture.
        later(1000);
        list.scrollBy(0, 100_000);
        pullUp(refresh);
        // With no further page, the second pull starts no load, and the layout stays in
        // RefreshState.None.
        assertEquals(RefreshState.None, refresh.getState());

        list.scrollToPosition(0);
        // After scrolling to the top, rows are rebound, so the test waits for the newest post to
        // be back in row 0.
        waitFor(() -> list.getChildCount() > 0 && newest.get("title").getAsString().equals(text(list.getChildAt(0), R.id.tv_feed_title)));
        // The title colour is sampled before the click, so the read state can be checked against
        // it afterwards.
        int unread = ((TextView) list.getChildAt(0).findViewById(R.id.tv_feed_title)).getCurrentTextColor();
        list.getChildAt(0).performClick();
        Intent open = shadowOf(travels).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(newest.get("url").getAsString(), open.getStringExtra("KEY_URL"));
        shadowOf(Looper.getMainLooper()).idle();
        // Opening a post marks it read. Once the looper has run, its rebound title shows a
        // different colour.
        assertTrue(unread != ((TextView) list.getChildAt(0).findViewById(R.id.tv_feed_title)).getCurrentTextColor());
    }

    /**
     * 行业价格日报 lists the channels and, under 全部, the newest reports; a report opens its signed web page with
     * the user's token; the bottom bar (landscape, share) shows only with the "daily-report" right.
     */
    @Test
    public void dailyReportsListAndDetailRightGate() throws Exception {
        signIn("zhangwei");
        // The token stored at sign-in is what the detail URL must carry.
        String token = KvUtils.getString(RuntimeEnvironment.getApplication(), "SP_ACCESS_TOKEN");
        AppCompatActivity daily = Robolectric.buildActivity(IndustryPriceDailyActivity.class).setup().get();
        TabLayout channels = daily.findViewById(R.id.tab_layout);
        waitFor(() -> channels.getTabCount() == 5);
        assertEquals("全部", text(channels.getTabAt(0).getCustomView(), R.id.tv_name));
        assertEquals("塑料", text(channels.getTabAt(1).getCustomView(), R.id.tv_name));
        // The 全部 fragment is the one whose parcelable channel has id 0.
        RecyclerView list = waitForList(daily, R.id.ryc_child, IndustryPriceDailyFragment.class,
                f -> ((IndustryPriceDailyChannelModel) f.getArguments().getParcelable("CHANNEL_LIST_BEAN")).getId() == 0);
        JsonObject newest = ask("price-daily-report/list", "pageNum=1&pageSize=20").getAsJsonArray("list").get(0).getAsJsonObject();
        // Row titles put a bracketed label before the report name, so only the part after "】" is
        // compared.
        assertTrue(text(list.getChildAt(0), R.id.tv_info_title).endsWith("】" + newest.get("reportName").getAsString()));

        list.getChildAt(0).performClick();
        Intent open = shadowOf(daily).getNextStartedActivity();
        assertEquals(IndustryPriceDailyDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity locked = Robolectric.buildActivity(IndustryPriceDailyDetailActivity.class, open).setup().get();
        // The shadow records the URL loaded by the platform WebView.
        String url = shadowOf((WebView) locked.findViewById(R.id.webview)).getLastLoadedUrl();
        // The id and the accessToken come first, and further parameters follow after the trailing
        // "&".
        assertTrue(url, url.startsWith(IndustryPriceDailyDetailActivity.WEB_URL + "?id=" + newest.get("id").getAsInt() + "&accessToken=" + token + "&"));
        // Without the daily-report right, the bottom bar is hidden once the right check returns.
        waitFor(() -> locked.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);

        // Rights are checked as each screen loads, so a fresh detail is built from the same intent
        // after granting.
        backend.store.grant("daily-report");
        Activity open2 = Robolectric.buildActivity(IndustryPriceDailyDetailActivity.class, open).setup().get();
        waitFor(() -> open2.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        open2.findViewById(R.id.ll_landscape).performClick();
        // The landscape button starts the landscape detail activity.
        assertEquals(IndustryPriceDailyDetailLandActivity.class.getName(), shadowOf(open2).getNextStartedActivity().getComponent().getClassName());
    }

    /** Search offers the hot keywords; one picked lists only its reports; a typed miss lists none; an empty search is refused. */
    @Test
    public void dailyReportSearch() throws Exception {
        signIn("zhangwei");
        AppCompatActivity search = Robolectric.buildActivity(IndustryPriceDailySearchActivity.class).setup().get();
        View root = search.getWindow().getDecorView();
        // Waits for the server's hot keywords to render.
        waitFor(() -> find(root, "甲醇") != null);
        // tap climbs to the nearest ancestor with a click listener, because the keyword's TextView
        // may have none itself.
        tap(find(root, "甲醇"));
        // Picking a keyword fills the search field and shows the result fragment's list.
        RecyclerView hits = waitForList(search, R.id.ryc_child, IndustryPriceDailySearchResultFragment.class, f -> true);
        assertEquals("甲醇", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        for (Object r : ((BaseQuickAdapter<?, ?>) hits.getAdapter()).getData()) {
            assertTrue(((IndustryPriceDailyModel.ListBean) r).getReportName().startsWith("甲醇行业价格日报"));
        }

        EditText field = search.findViewById(R.id.et_search);
        // An empty query sent through the IME search action is refused with a toast and no
        // request.
        field.setText("");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("输入内容不能为空", toast());
        // A query with no matches clears the same result adapter instead of keeping the earlier
        // hits.
        field.setText("不存在的品种");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) hits.getAdapter()).getData().isEmpty());
    }

    /**
     * A programme page shows its name and the episodes, newest first; an episode opens the player, which shows
     * it and connects to MusicService; when the session reports the stream's length the player shows it, asks for the
     * float-window permission and starts playing; a playing session turns the button to pause.
     */
    @Test
    public void podcastEpisodesAndPlayer() throws Exception {
        signIn("zhangwei");
        Context app = RuntimeEnvironment.getApplication();
        // programId 1 is the programme whose name is then awaited.
        Intent open = new Intent(app, AudioPodcastActivity.class).putExtra("programId", 1);
        AppCompatActivity podcast = Robolectric.buildActivity(AudioPodcastActivity.class, open).setup().get();
        waitFor(() -> "原油周周谈".equals(text(podcast.getWindow().getDecorView(), R.id.tv_program_name)));
        RecyclerView episodes = waitForList(podcast, R.id.rv, AudioPodcastListFragment.class, f -> true);
        String newest = text(episodes.getChildAt(0), R.id.tv_title);
        // The newest episode comes first, here issue 26.
        assertTrue(newest, newest.startsWith("第26期："));

        // MusicService runs in the app's process: its binder answers the player's MediaBrowser. The binder holds the
        // service weakly; the test holds it while it runs, as the system would.
        ComponentName service = new ComponentName(app, MusicService.class);
        // create() runs onCreate, which sets up the service's media session before any binding.
        ServiceController<MusicService> running = Robolectric.buildService(MusicService.class).create();
        // MediaBrowserService only returns its binder for an intent with SERVICE_INTERFACE, which
        // is the action a MediaBrowser binds with.
        IBinder binder = running.get().onBind(new Intent(MediaBrowserService.SERVICE_INTERFACE).setComponent(service));
        // Registers that binder, so the player's bindService to MusicService connects to this
        // running instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service, binder);

        episodes.getChildAt(0).performClick();
        Intent play = shadowOf(podcast).getNextStartedActivity();
        // 1026 is the audio id the newest episode passes to the player.
        assertEquals(1026, play.getIntExtra("audioId", 0));
        Activity player = Robolectric.buildActivity(AudioPodcastPlayActivity.class, play).setup().get();
        View screen = player.getWindow().getDecorView();
        // A non-null controller shows that the MediaBrowser has connected and MusicPlayer has
        // built its controller.
        waitFor(() -> newest.equals(text(screen, R.id.tv_audio_name)) && MusicPlayer.getInstance().getMediaController() != null);
        assertEquals("原油周周谈", text(screen, R.id.tv_program_name));
        assertEquals(1026, MusicPlayer.getInstance().getCurrentAudioId());

        // no media-session service runs under Robolectric: the test delivers what MusicService's session reports
        ShadowMediaController session = shadowOf(MusicPlayer.getInstance().getMediaController());
        // A connecting state is set first, so the metadata below arrives before playback starts.
        session.setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_CONNECTING, 0, 1f).build());
        // 1,500,000 ms = 1,500 s = 25 minutes, shown as "25:00".
        session.executeOnMetadataChanged(new MediaMetadata.Builder().putLong(MediaMetadata.METADATA_KEY_DURATION, 1_500_000).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("25:00", text(screen, R.id.tv_song_duration));
        // Once it knows the duration, the player asks for the overlay permission by starting the
        // system settings action.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(player).getNextStartedActivity().getAction());
        // Switching to PLAYING drives the button's icon change through the controller callback.
        session.executeOnPlaybackStateChanged(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build());
        shadowOf(Looper.getMainLooper()).idle();
        ImageView button = player.findViewById(R.id.iv_audio_play);
        // getCreatedFromResId names the resource the drawable was loaded from, here the white
        // pause icon.
        assertEquals(R.drawable.icon_audio_pause_white, shadowOf(button.getDrawable()).getCreatedFromResId());
        // MusicPlayer is a process-wide singleton, so releasing it keeps this controller out of
        // later tests; the service is destroyed as well.
        MusicPlayer.getInstance().release();
        running.destroy();
    }

    /** Hot-spot articles and videos are for signed-in users; a signed-out tap opens the log-in screen instead. */
    @Test
    public void articlesAndVideosAskSignedOutUsersToLogIn() throws Exception {
        // No signIn in this test, so every tap below is made signed out.
        JsonObject issue = serverIssue();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChainAnalysisCurrentActivity.class)
                .putExtra("specialManageId", issue.get("specialManageId").getAsInt());
        Activity current = Robolectric.buildActivity(ChainAnalysisCurrentActivity.class, open).setup().get();
        RecyclerView spots = waitForList(() -> current.getWindow().getDecorView(), R.id.rv_content, 2);
        // Row 1 is a hot spot, and a signed-out tap on it opens LoginActivity instead of the
        // article.
        spots.getChildAt(1).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(current).getNextStartedActivity().getComponent().getClassName());

        // The video list itself loads while signed out; only opening a video is gated.
        AppCompatActivity videos = Robolectric.buildActivity(HomeVideoActivity.class).setup().get();
        RecyclerView list = waitForList(videos, R.id.rcv_live, HomeVideoListFragment.class, f -> f.getArguments().getString("id") == null);
        list.getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
    }

    /** A meeting the server no longer has (an old link) shows the server's refusal instead of a detail. */
    @Test
    public void unknownMeetingShowsServerMessage() throws Exception {
        // The meeting id is passed as a String extra under MEETING_ID.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MeetDetailActivity.class).putExtra("MEETING_ID", "4999");
        Activity detail = Robolectric.buildActivity(MeetDetailActivity.class, open).setup().get();
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> contains(screen, "会议不存在"));
        // The name field stays empty, since no detail was bound.
        assertEquals("", text(screen, R.id.tv_meet_name));
    }

    // ---------------------------------------------------------------- helpers

    /** Whether some text under root contains the given text. */
    private static boolean contains(View root, String text) {
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches a case-insensitive substring, unlike
        // find below, which needs exact text.
        ArrayList<View> hits = new ArrayList<>();
        root.findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT);
        return !hits.isEmpty();
    }

    /** A fragment of the type (searched through child fragments too) that the condition picks, or null. */
    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type, Predicate<T> which) {
        // Searches depth first: each fragment is tested before its own children.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && which.test(type.cast(f))) return type.cast(f);
            // The test skips fragments not yet added, because getChildFragmentManager throws on a
            // fragment that is not attached.
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type, which) : null;
            if (inner != null) return inner;
        }
        // Null when nothing matches, so waitFor callers keep polling.
        return null;
    }

    /** Waits until the picked fragment's list shows more than one row. */
    private static <T extends Fragment> RecyclerView waitForList(AppCompatActivity activity, int id, Class<T> type, Predicate<T> which) {
        // A one-slot array carries the list out of the lambda.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            T f = fragment(activity.getSupportFragmentManager(), type, which);
            // The fragment or its view can still be missing while the pager or tab builds it;
            // either case is treated as not ready.
            list[0] = f == null || f.getView() == null ? null : f.getView().findViewById(id);
            return list[0] != null && list[0].getChildCount() > 1;
        });
        return list[0];
    }

    /** A finger drags the view up over half its height and lets go (at a list's end this loads more). */
    private static void pullUp(View view) {
        // All four events share the down time t and are 20 ms apart, so they form a single
        // gesture.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // For a height of 1000: down at 800, move to 700, then to 100. The drag covers 70% of the
        // height.
        float[] ys = {view.getHeight() * 0.8f, view.getHeight() * 0.7f, view.getHeight() * 0.1f};
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, ys[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, ys[2], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, ys[2], 0));
    }

    /** The text of the latest toast (ToastUtil shows its own view), or null. */
    private static String toast() {
        // Null if no toast has been shown since Robolectric reset for this test.
        Toast latest = ShadowToast.getLatestToast();
        // Reads tv_content_default from the custom view, so a toast without that view fails in
        // text()'s assertNotNull.
        return latest == null ? null : text(latest.getView(), R.id.tv_content_default);
    }

    /** The view under root whose text is exactly the given one, or null. */
    private static View find(View root, String text) {
        // Matches exact text on any TextView, buttons included; the first hit in child order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        // Leaves that are not groups end the descent.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View hit = find(group.getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Opens the article's 更多 sheet and picks the named entry. */
    private static void moreSheetItem(Activity activity, String name) throws InterruptedException {
        Thread.sleep(550); // past the app's double-tap guard (Tools.isNotFastClick, on the wall clock)
        // The idle lets the click's posted work run, so the sheet dialog is showing before it is
        // fetched.
        activity.findViewById(R.id.fl_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The entry's label is found inside the sheet's list, and its row takes the click.
        rowOf(find(sheet.findViewById(R.id.rv_share), name)).performClick();
        // Lets the picked entry open its own popup before the caller looks for views in it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest chain-analysis issue as the server describes it (specialManage/list, then cardsInfo). */
    private static JsonObject serverIssue() throws Exception {
        // pageSize=1 returns only the newest issue from specialManageList.
        JsonObject first = ask("specialManage/list", "pageNum=1&pageSize=1").getAsJsonArray("specialManageList").get(0).getAsJsonObject();
        // The cards endpoint returns the issue's name, id and currentList of hot spots.
        return ask("specialManage/cardsInfo", "specialManageId=" + first.get("specialManageId").getAsInt());
    }

    /** The "response" of a plain form request to the server. */
    private static JsonObject ask(String path, String form) throws Exception {
        // Sends a form POST to the backend's /lz/app/ base path, as the app's requests do.
        HttpRequest request = HttpRequest.newBuilder(URI.create(backend.address() + "/lz/app/" + path))
                .header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form)).build();
        // The call blocks until the body arrives; network failures surface as exceptions in the
        // test.
        String body = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
        // Only the "response" object is returned. If it is missing, getAsJsonObject yields null,
        // and callers fail when they use it.
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("response");
    }

    /** Waits until the list under the view shows more than minRows rows (while loading, a loading view stands in for it). */
    private static RecyclerView waitForList(Supplier<View> parent, int id, int minRows) {
        // A one-slot array carries the list out of the lambda.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            list[0] = parent.get().findViewById(id);
            // Strictly more than minRows. With minRows 1, a single loading placeholder is not
            // enough.
            return list[0] != null && list[0].getChildCount() > minRows;
        });
        return list[0];
    }

    /** The view of the pager's page at the position (SpecialReportActivity's tabs). */
    private static View page(Activity activity, int position) {
        // The pager's adapter keeps its fragments by position. Their views exist only after the
        // pager has built those pages.
        ViewPager pager = activity.findViewById(R.id.pager);
        return ((SpecialReportPagerAdapter) pager.getAdapter()).getFragmentAt(position).getView();
    }

    /** Lets the main looper's clock run on by ms (for delayed posts); false, to go on waiting. */
    private static boolean later(long ms) {
        // idleFor runs every task due within that window of looper time, which is how delayed
        // posts such as load-more completions get executed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        // Always false, so `cond || later(n)` moves time forward on each failed poll without
        // ending the wait early.
        return false;
    }

    /** Taps the view, or the nearest view around it that takes taps. */
    private static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // The view must have a clickable ancestor; the walk climbs parent by parent until it finds
        // a listener.
        view.performClick();
    }

    /** The list row that holds the view. */
    private static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // The view must lie inside a RecyclerView; the returned view is the row's top-level child.
        return view;
    }

    /**
     * Text of the TextView with this id under parent, used throughout for comparisons.
     */
    private static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        // Fails with an assertion when the id is not under parent, instead of a
        // NullPointerException on the next line.
        assertNotNull(view);
        return view.getText().toString();
    }
}
