/*
 * Robolectric tests that drive the 我的 (Mine) tab and the pages it leads to against the fake
 * backend from BackendTest. Most tests sign in, build an activity, tap views through click, and
 * then check toasts, dialogs, the intents that were started, or what the fake AccountApi recorded.
 * click spaces taps through the static lastTap and runs the main looper after each one, so every
 * tap in these tests should go through it. mineTab pauses the Choreographer before MainActivity is
 * built, and from then on it moves the looper clock by hand. The helpers dialog and findWebView
 * find what a tap opened.
 */
package com.taldelia.shihuatong;

import static com.taldelia.shihuatong.NetworkRulesTest.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.taldelia.shihuatong.ui.activity.AboutUsActivity;
import com.taldelia.shihuatong.ui.activity.FeedbackActivity;
import com.taldelia.shihuatong.ui.activity.HelpFeedbackActivity;
import com.taldelia.shihuatong.ui.activity.MainActivity;
import com.taldelia.shihuatong.ui.activity.SettingActivity;
import com.taldelia.shihuatong.ui.activity.ShareFriendsActivity;
import com.taldelia.shihuatong.ui.activity.WebViewActivity;
import com.taldelia.shihuatong.utils.Tools;

import java.io.File;
import java.nio.file.Files;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import backend.AccountApi;
import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Mine: feedback, contacting the account manager, recommending the app, settings. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends BackendTest {

    /**
     * The application context, used for the cache directory and for the version name.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Static, so the spacing between taps also holds across tests, because JUnit makes a new
     * instance for each test.
     */
    private static long lastTap;

    /** A user's tap: more than 500 ms after the last (Tools.isNotFastClick); ButterKnife takes the next after the looper runs. */
    private static void click(View view) throws InterruptedException {
        // Sleeps only as long as needed for this tap to land 510 ms after the previous one. For
        // example, if the last tap was at 1000 and it is now 1200, the sleep is 310 ms. If more
        // than 510 ms have passed, max clamps the sleep to 0.
        Thread.sleep(Math.max(0, lastTap + 510 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
        view.performClick();
        // Advances the looper 20 ms so that handlers posted by the click run before the test
        // checks anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The shown dialog with this title (the main screen may show others meanwhile). */
    private static MaterialDialog dialog(String title) {
        // Scans every shown dialog instead of only the latest one; the first MaterialDialog whose
        // title matches is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MaterialDialog && title.equals(((MaterialDialog) d).getTitleView().getText().toString())) return (MaterialDialog) d;
        }
        // Fails the test and names the missing title.
        throw new AssertionError("no dialog " + title);
    }

    /** The 我的 tab of the main screen, once user/infoNew has brought the account manager's number. */
    private MainActivity mineTab() {
        // The home tab's oil ticker scrolls for ever: frames come only as the clock moves (else idling never
        // ends), and the looper must move with them, as layout passes hold the other posts back.
        ShadowChoreographer.setPaused(true);
        // Built with frames paused, so setup does not spin on the ticker's endless animation.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the first posted work run before the tab is switched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((TabLayout) main.findViewById(R.id.tab_main_layout)).getTabAt(4).select();
        TextView vip = main.findViewById(R.id.vip_number);
        // Each poll moves the looper 20 ms, so the user/infoNew response and the held-back layout
        // passes both progress until the manager's number appears.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return "13900000009".equals(vip.getText().toString());
        });
        return main;
    }

    @Test
    public void feedbackIsCheckedThenKeptByTheServer() throws Exception {
        // Kept so the userId the server recorded can be compared with this user.
        Store.User user = signIn("zhangwei");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Until a picture is chosen, its delete icon is not on screen.
        assertFalse(feedback.findViewById(R.id.iv_delete_pic).isShown()); // no picture to delete yet
        ArrayList<View> other = new ArrayList<>();
        // The tag is found by its visible text, not by id, so the test taps what the user reads.
        feedback.getWindow().getDecorView().findViewsWithText(other, "其他", View.FIND_VIEWS_WITH_TEXT);
        click(other.get(0)); // the tag as the user reads it
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("价格曲线希望能按周汇总");
        ((EditText) feedback.findViewById(R.id.et_phone)).setText("1380000");
        // A seven-digit phone number is refused on the client with a toast, before anything is
        // sent.
        click(feedback.findViewById(R.id.rl_submit));
        assertEquals("您输入的手机号不正确请重新输入", toastText());

        ((EditText) feedback.findViewById(R.id.et_phone)).setText("13800000001");
        // The same page is resubmitted with an eleven-digit number.
        click(feedback.findViewById(R.id.rl_submit));
        AccountApi account = backend.api(AccountApi.class);
        // The page finishes only after the submission, so once isFinishing is true the fake server
        // holds the request.
        waitFor(feedback::isFinishing);
        // Reads the last recorded feedback, which is this submission.
        Map<String, Object> sent = account.feedback.get(account.feedback.size() - 1);
        assertEquals("价格曲线希望能按周汇总", sent.get("content"));
        assertEquals("13800000001", sent.get("phone"));
        // The server receives type "4" for the tag picked above.
        assertEquals("4", sent.get("type"));
        assertEquals(user.userId, sent.get("userId"));
    }

    @Test
    public void accountManagerFromUserInfoIsDialled() throws Exception {
        signIn("zhangwei");
        MainActivity main = mineTab();
        click(main.findViewById(R.id.vip_number));

        MaterialDialog dialog = dialog("我的客服专员");
        // The dialog content joins the manager's name and number with two spaces.
        assertEquals("陈经理  13900000009", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The start is read from the application's shadow, which records what the dialog's
        // positive button launched.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL opens the dialer with the number filled in; it places no call.
        assertEquals(Uri.parse("tel:13900000009"), dial.getData());
    }

    @Test
    public void withoutAManagerOnRecordTheHotlineIsDialled() throws Exception {
        // No sign-in here, so there is no manager on record and the help button falls back to the
        // hotline.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        click(feedback.findViewById(R.id.imb_help));

        MaterialDialog dialog = dialog("联系客服");
        assertEquals("400-000-0000", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Uri.parse("tel:400-000-0000"), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }

    @Test
    public void recommendingTheAppSharesTheServersDownloadLink() throws Exception {
        signIn("zhangwei");
        MainActivity main = mineTab();
        click(main.findViewById(R.id.my_share_rl));
        // Robolectric records the start but launches nothing, so the share page is built next from
        // this intent.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareFriendsActivity.class.getName(), open.getComponent().getClassName());

        ShareFriendsActivity share = Robolectric.buildActivity(ShareFriendsActivity.class, open).setup().get();
        // The QR image is decoded back to text. getPixels fills an ARGB array, RGBLuminanceSource
        // turns it into luminance, HybridBinarizer turns that into black and white, and
        // QRCodeReader reads the text.
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("https://static.example/download.html", link);
        click(share.findViewById(R.id.ll_share_wechat));
        // The WeChat row starts a chooser; the actual send intent is wrapped in its EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with a newline and then the same link the QR code holds.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + link));
    }

    @Test
    public void converterAndFeatureIntroOpenThePagesUserInfoNamed() throws Exception {
        signIn("zhangwei");
        MainActivity main = mineTab();
        click(main.findViewById(R.id.my_converter_rl));
        // Both pages are opened in WebViewActivity, whose KEY_URL extra carries the page from user
        // info.
        assertEquals("https://static.example/tools/converter.html", shadowOf(main).getNextStartedActivity().getStringExtra(WebViewActivity.KEY_URL));
        click(main.findViewById(R.id.my_introduce_rl));
        assertEquals("https://static.example/help/intro.html", shadowOf(main).getNextStartedActivity().getStringExtra(WebViewActivity.KEY_URL));
        click(main.findViewById(R.id.my_help_rl));
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpFeedbackActivity.class.getName(), help.getComponent().getClassName());
        // The help page's URL is read through the literal "KEY_URL" key.
        assertEquals("https://static.example/help/index.html", help.getStringExtra("KEY_URL"));
    }

    @Test
    public void clearingTheCacheEmptiesItsFolders() throws Exception {
        signIn("zhangwei");
        // A 3 KiB file under image_cache gives the cache a nonzero size before the settings page
        // measures it.
        File cached = new File(context.getCacheDir(), "image_cache/page.bin");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[3 * 1024]);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = settings.findViewById(R.id.cache_size);
        assertNotEquals("0K", size.getText().toString());

        click(settings.findViewById(R.id.cache_rl));
        // The confirmation is the most recent dialog, because settings shows no other.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.sure_clean_cache), confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // The deletion, the reset of the label and the toast are already done by the time
        // performClick returns.
        assertFalse(cached.exists());
        assertEquals("0K", size.getText().toString());
        assertEquals("清除成功", toastText());
    }

    @Test
    public void aboutUsAgreementsAndTheSdkListOpenTheirPages() throws Exception {
        signIn("zhangwei");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.my_about_ur_rl));
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), open.getComponent().getClassName());

        // AboutUsActivity is built from the recorded intent because nothing is launched for real.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, open).setup().get();
        assertEquals("当前版本：V" + Tools.getVersionName(context), ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        click(about.findViewById(R.id.intro_rl));
        assertEquals("http://about.example/", shadowOf(about).getNextStartedActivity().getStringExtra(WebViewActivity.KEY_URL));
        click(about.findViewById(R.id.service_rl));
        Intent agreement = shadowOf(about).getNextStartedActivity();
        // The agreement is checked by building WebViewActivity and reading the URL its WebView
        // loaded, rather than reading an extra.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, agreement).setup().get();
        assertEquals(about.getString(R.string.app_service_url), shadowOf(findWebView(web.getWindow().getDecorView())).getLastLoadedUrl());
        click(about.findViewById(R.id.policy_rl));
        assertEquals(about.getString(R.string.app_policy_new_url), shadowOf(about).getNextStartedActivity().getStringExtra(WebViewActivity.KEY_URL));

        // The settings page is still alive after AboutUs, so its SDK-list row can be tapped
        // directly.
        click(settings.findViewById(R.id.service_three));
        assertEquals("https://static.example/gg/uploads/serviceAgreement/zixunAppSdk.html",
                shadowOf(settings).getNextStartedActivity().getStringExtra(WebViewActivity.KEY_URL));
    }

    /**
     * Depth-first search of the view tree that returns the first WebView found, or null when there
     * is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
