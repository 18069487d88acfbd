/*
 * Drives the app's start-up and shell screens under Robolectric against the in-process fake
 * backend: splash and policy consent, the update prompt, the promo popup, push switch sync, push
 * and link routing, and screenshot sharing. Each test launches screens through Robolectric
 * controllers, lets network replies and main-looper work run through settle or waitFor, and then
 * reads the results from the backend's records (users' push flags, advert hit counts), the
 * key-value store, shown dialogs and toasts, and the intents the app started. startMain pauses the
 * choreographer and records its controllers so tearDown can destroy them. tearDown also puts back
 * the version, banners and push flags the tests change, because the backend's store carries over
 * from test to test. The started helper drains the application's started-activity queue into a
 * list, so intents can be claimed by type in any order.
 */
package com.taldelia.shihuatong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.taldelia.baselib.utils.SpHelpUtils;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.service.PushIntentService;
import com.taldelia.shihuatong.ui.fragment.ShareScreenShotFragment;
import com.taldelia.shihuatong.ui.activity.AboutUsActivity;
import com.taldelia.shihuatong.ui.activity.ArticleDetailActivity;
import com.taldelia.shihuatong.ui.activity.CommonWebActivity;
import com.taldelia.shihuatong.ui.activity.LoginActivity;
import com.taldelia.shihuatong.ui.activity.MainActivity;
import com.taldelia.shihuatong.ui.activity.PriceDetailNewActivity;
import com.taldelia.shihuatong.ui.activity.PushStationActivity;
import com.taldelia.shihuatong.ui.activity.SettingActivity;
import com.taldelia.shihuatong.ui.activity.SplashActivity;
import com.taldelia.shihuatong.ui.activity.WebViewActivity;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.LoginUtils;
import com.igexin.sdk.message.GTTransmitMessage;

import backend.AccountApi;
import backend.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start-up and shell: launch and splash, update prompt, promo popup, push settings, push and link entry. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest extends BackendTest {
    /**
     * Application context, used for key-value store reads and writes and for system services.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The account API's fake state (published version, banners, advert hits) that the tests change
     * and then read.
     */
    private final AccountApi accounts = backend.api(AccountApi.class);
    /**
     * Controllers that tearDown pauses, stops and destroys, so that no screen from one test keeps
     * reacting to work in the next one.
     */
    private final List<ActivityController<?>> mains = new ArrayList<>();
    /**
     * Intents already drained from the shadow application's queue but not yet claimed by type; see
     * started.
     */
    private final List<Intent> startedIntents = new ArrayList<>();
    private JsonObject banners;

    @Before
    public void setUp() {
        // A deep copy, so a test that edits the live banners (such as changing an advert id) does
        // not also change the snapshot that tearDown puts back.
        banners = accounts.banners.deepCopy();
    }

    @After
    public void tearDown() {
        // Back to version 1 with no forced update, so a version published by one test raises no
        // prompt in the next.
        accounts.publishVersion(1, "1.0.0", false);
        accounts.banners = banners;
        // The push tests switch server-side flags to "0"; every stored user gets "1" back here.
        for (Store.User user : backend.store.users) {
            user.priceNeedPush = "1";
            user.articleNeedPush = "1";
        }
        for (ActivityController<?> main : mains) main.pause().stop().destroy();
    }

    // ---- 1. launch: consent, splash ad, skip; re-accepting an updated policy ----

    @Test
    public void splashAdCountsDownAndSkipEntersMain() {
        // Without the agreed policy and the seen guide, the splash would stop at consent or the
        // guide instead of showing the ad.
        returningUser();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.tv_splash);
        // The skip label only gets this countdown text once the ad is showing, so waiting for the
        // prefix makes the tap land on the ad state.
        waitFor(() -> skip.getText().toString().startsWith("点击跳过"));
        skip.performClick();
        assertNotNull(started(MainActivity.class));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tappingTheSplashAdCountsAHitAndOpensItsPage() {
        returningUser();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> ((TextView) splash.findViewById(R.id.tv_splash)).getText().toString().startsWith("点击跳过"));
        // Hit count before the tap, 0 when advert 501 was never counted, so the check below needs
        // exactly one more hit whatever earlier tests did.
        int hits = accounts.advHits.getOrDefault("501", 0);
        splash.findViewById(R.id.iv_splash).performClick();
        // The hit is counted by a request, so the test waits on the backend rather than checking
        // straight after the click.
        waitFor(() -> accounts.advHits.getOrDefault("501", 0) == hits + 1);
        assertNotNull(started(MainActivity.class));
        assertEquals("https://static.example/activity/expo.html", started(WebViewActivity.class).getStringExtra("KEY_URL"));
    }

    @Test
    public void anUpdatedPolicyHoldsTheSplashUntilAccepted() {
        returningUser();
        // An older value under the same key that returningUser sets to 1.0 makes the stored
        // agreement out of date, so the splash asks again.
        KvUtils.putString(app, "", "0.9");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Six seconds of main-looper time pass with the dialog unanswered; the main screen must
        // still not have started, so the splash holds until the user answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(started(MainActivity.class));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        // Accepting writes the current value, 1.0, back under that key.
        assertEquals("1.0", KvUtils.getString(app, "", ""));
        assertNotNull(started(MainActivity.class));
    }

    @Test
    public void refusingTheUpdatedPolicyClosesTheApp() {
        returningUser();
        KvUtils.putString(app, "", "0.9");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_negative).performClick();
        assertTrue(splash.isFinishing());
        // Refusing leaves the older value in place, so the next launch asks again.
        assertEquals("0.9", KvUtils.getString(app, "", ""));
    }

    // ---- 2. update prompt ----

    @Test
    public void aNewerVersionIsPromptedAndCounted() {
        // Version code 2 is above the baseline 1 that tearDown restores; false means the update is
        // not forced.
        accounts.publishVersion(2, "1.1.0", false);
        MainActivity main = startMain(null);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(((TextView) prompt.findViewById(android.R.id.message)).getText().toString().contains("新版本：1.1.0"));
        // The automatic prompt count is kept per version; this first prompt makes it 1.
        assertEquals(1, KvUtils.getInt(app, "SP_UPDATE_TIMES", 0));
        // with an update dialog up, the promo popup is not asked for
        assertNull(promo(main));
        // On an update that is not forced, the negative button only closes the dialog and the main
        // screen stays.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(prompt.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theAutoPromptStopsAfterThreeTimesPerVersion() {
        accounts.publishVersion(2, "1.1.0", false);
        // Three prompts are already recorded for a value matching the published name and code
        // (1.1.0 and 2), so the limit is reached: no dialog, and with no dialog up the promo popup
        // is asked for instead.
        KvUtils.putInt(app, "SP_UPDATE_TIMES", 3);
        KvUtils.putString(app, "SP_UPDATE_STR", "1.1.0|2");
        MainActivity main = startMain(null);
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(promo(main));

        // A newer version no longer matches the stored value, so the prompt shows again and the
        // count starts over at 1.
        accounts.publishVersion(3, "1.2.0", false);
        startMain(null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, KvUtils.getInt(app, "SP_UPDATE_TIMES", 0));
    }

    @Test
    public void refusingAForcedUpdateLeavesTheApp() {
        accounts.publishVersion(2, "1.1.0", true);
        MainActivity main = startMain(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // With a forced update, the negative button finishes the main screen rather than just
        // closing the dialog.
        assertTrue(main.isFinishing());
    }

    @Test
    public void theManualCheckInSettingsSaysUpToDate() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.my_version_rl).performClick();
        // The baseline version is already the newest, so the manual check ends in a toast; waitFor
        // covers the request's round trip.
        waitFor(() -> "当前已是最新版本！".equals(toastText()));
    }

    // ---- 3. promo popup ----

    @Test
    public void thePromoPopupShowsOncePerAdvertAndOpensItsPage() {
        MainActivity main = startMain(null);
        View popup = promo(main);
        assertNotNull(popup);
        // Showing the popup stores the advert's id, which is how a later start knows this advert
        // was already shown.
        assertEquals("1001", KvUtils.getString(app, "SP_SHOW_ACTIVITY_ID", ""));
        // The popup is a view added to the decor view; its first banner item is clicked through
        // the RecyclerView found under the banner.
        findRecycler(popup.getRootView().findViewById(R.id.banner_notification_adv)).getChildAt(0).performClick();
        Intent web = started(CommonWebActivity.class);
        assertEquals("https://static.example/activity/conference.html", web.getStringExtra("KEY_URL"));
        // Opening the advert's page also removes the popup from the main screen.
        assertNull(promo(main));

        // the same advert on the same day is not shown again; a new one is
        assertNull(promo(startMain(null)));
        // Giving the first advert under banner key "10" a new id means the stored id no longer
        // matches, so the popup shows again.
        accounts.banners.getAsJsonArray("10").get(0).getAsJsonObject().addProperty("advertId", 1002);
        assertNotNull(promo(startMain(null)));
    }

    // ---- 4. push on/off sync and notification types ----

    @Test
    public void mainKeepsTheServersPushSwitchInStepWithTheSystem() {
        Store.User user = signIn("zhangwei");
        // The server says both push types are off while the system still allows notifications;
        // starting the main screen must send "1" back for both.
        user.priceNeedPush = "0";
        user.articleNeedPush = "0";
        startMain(null);
        assertEquals("1", user.priceNeedPush);
        assertEquals("1", user.articleNeedPush);
        assertTrue(KvUtils.getBoolean(app, "SP_PUSH_PRICE", false));

        // Notifications are turned off at system level, then the first main screen is paused and
        // resumed, which makes it send both flags as "0" and clear the local follow switch.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        mains.get(0).pause().resume();
        settle();
        assertEquals("0", user.priceNeedPush);
        assertEquals("0", user.articleNeedPush);
        assertFalse(KvUtils.getBoolean(app, "SP_PUSH_FOLLOW", true));
    }

    @Test
    public void settingsSwitchOneTypeOffButNeverBoth() {
        Store.User user = signIn("lina");
        // Both local switches start on, so turning one off leaves the other on.
        KvUtils.putBoolean(app, "SP_PUSH_FOLLOW", true);
        KvUtils.putBoolean(app, "SP_PUSH_PRICE", true);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SwitchCompat price = settings.findViewById(R.id.push_price);
        SwitchCompat follow = settings.findViewById(R.id.push_follow);
        // Turning price off while follow stays on sends only the price flag as "0".
        price.performClick();
        settle();
        assertEquals("0", user.priceNeedPush);
        assertEquals("1", user.articleNeedPush);

        // With price already off, turning follow off is refused: the switch stays checked, the
        // server flag stays "1" and a dialog is shown instead.
        follow.performClick();
        settle();
        assertTrue(follow.isChecked());
        assertEquals("1", user.articleNeedPush);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- 5. opening a push notification ----

    @Test
    public void anArticlePushBecomesANotificationThatOpensTheArticle() {
        PushIntentService service = Robolectric.buildService(PushIntentService.class).create().get();
        // A payload of push type 0 with an article id, as the push SDK hands it over in bytes.
        service.onReceiveMessageData(app, new GTTransmitMessage(
                "{\"pushType\":\"0\",\"title\":\"PP价格上涨\",\"content\":\"华东PP拉丝上涨50\",\"articleId\":\"88\",\"url\":\"https://static.example/article/88.html\",\"columnId\":\"5\"}".getBytes()));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        // The notification must be posted on a channel that exists, as Android 8 and later
        // require.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals("PP价格上涨", notification.extras.getString(Notification.EXTRA_TITLE));

        // The tap intent is read from the PendingIntent's shadow and replayed into
        // PushStationActivity, which routes it to the article screen.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildActivity(PushStationActivity.class, tap).setup();
        ArticlesBean article = started(ArticleDetailActivity.class).getParcelableExtra("EXTRAS_ARTICLE");
        assertEquals("88", article.getId());
    }

    @Test
    public void pushTypesRouteToTheirScreens() {
        // push builds PushStationActivity with the payload extra; type 2 starts the main screen
        // with show_pos set to 2.
        push("{\"pushType\":\"2\"}");
        Intent main = started(MainActivity.class);
        assertEquals(2, main.getIntExtra("show_pos", 0));
        // Starting the main screen with that intent must show pager page 2.
        MainActivity shown = startMain(main);
        ViewPager pager = shown.findViewById(R.id.vp);
        assertEquals(2, pager.getCurrentItem());
        // the tab bar shows the same tab as the pager
        assertEquals(2, ((TabLayout) shown.findViewById(R.id.tab_main_layout)).getSelectedTabPosition());

        // with the app open, a subscription push asks first; 立即查看 opens the same tab
        Robolectric.buildService(PushIntentService.class).create().get().onReceiveMessageData(app, new GTTransmitMessage("{\"pushType\":\"1\",\"title\":\"订阅更新\",\"content\":\"PP\"}".getBytes()));
        // The dialog is posted to the main looper, so the looper is idled before the dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(2, started(MainActivity.class).getIntExtra("show_pos", 0));

        // Type 3 opens the price detail screen with a request built from the business fields.
        push("{\"pushType\":\"3\",\"businessType\":\"1\",\"businessId\":\"301\",\"indexPriceType\":\"2\"}");
        Intent price = started(PriceDetailNewActivity.class);
        assertEquals("301", ((PriceDetailRequestBean) price.getSerializableExtra("REQUEST_PARAMETER")).businessId);

        // An unknown type finishes the push screen at once and shows a toast.
        assertTrue(push("{\"pushType\":\"9\"}").isFinishing());
        assertEquals("未知推送类型", toastText());
    }

    // ---- 6. opening the app from a link ----

    @Test
    public void anArticleLinkOpensTheArticleOnceLoggedIn() {
        returningUser();
        LoginUtils.preLoginNumber = null; // no carrier one-key login on this phone
        // The article url carries a taldelia_appinstalled parameter that must be dropped before
        // opening, while from stays, as the last assertion checks.
        Uri link = Uri.parse("taldelia://open").buildUpon()
                .appendQueryParameter("taldelia_article_url", "https://static.example/article/88.html?taldelia_appinstalled=0&from=wx")
                .appendQueryParameter("taldelia_article_id", "88")
                .appendQueryParameter("taldelia_article_title", "PP价格上涨")
                .appendQueryParameter("lz_taldelia_column_id", "5").build();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        // Skipping the splash starts the main screen with the link's article held.
        splash.findViewById(R.id.tv_splash).performClick();

        // logged out: the article waits while the log-in opens
        startMain(started(MainActivity.class));
        // The login intent the main screen started is built into a real activity so its form can
        // be filled.
        Activity login = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get();
        assertNull(started(ArticleDetailActivity.class));

        ((EditText) login.findViewById(R.id.et_phone)).setText("zhangwei");
        ((EditText) login.findViewById(R.id.et_password)).setText("Passw0rd!");
        ((CheckBox) login.findViewById(R.id.cb_service)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        // Logging in goes through requests and frames; once the login screen is finishing, the
        // held article is expected to have been opened.
        AppStartTest.waitForFrames(login::isFinishing);
        ArticlesBean article = started(ArticleDetailActivity.class).getParcelableExtra("EXTRAS_ARTICLE");
        assertEquals("88", article.getId());
        assertEquals("https://static.example/article/88.html?from=wx", article.getUrl());
    }

    // ---- sharing a screenshot ----

    @Test
    public void aNewScreenshotOffersToShareIt() throws Exception {
        // The fake media store is registered under the real MediaStore authority, so the app's
        // queries and its content observer reach it.
        Robolectric.setupContentProvider(PhoneMediaStore.class, MediaStore.AUTHORITY);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        takeScreenshot("Screenshot_20240301.png");
        DialogFragment share = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("shareScreenShotFragment");
        assertTrue(share instanceof ShareScreenShotFragment && share.getDialog().isShowing());
        ImageView screenShot = share.getDialog().findViewById(R.id.iv_screen_shot);
        waitFor(screenShot::isShown);
        // 64 is the height of the bitmap takeScreenshot writes (36 by 64), which shows the dialog
        // loaded the new file.
        assertEquals(64, ((BitmapDrawable) screenShot.getDrawable()).getBitmap().getHeight());
        share.getDialog().findViewById(R.id.ll_bt_wechat).performClick();
        // The share button starts a chooser; the shared intent sits inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals("WEIXIN", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    /** A screenshot taken while "about us" is open over the settings: the top screen offers it, the one below stays still. */
    @Test
    public void aScreenshotOverAnotherScreenIsOfferedByTheTopOne() throws Exception {
        Robolectric.setupContentProvider(PhoneMediaStore.class, MediaStore.AUTHORITY);
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        settings.get().findViewById(R.id.my_about_ur_rl).performClick();
        Intent about = shadowOf(settings.get()).getNextStartedActivity();
        // The settings screen is paused, saved and stopped, as when another screen covers it,
        // before the about screen is set up on top.
        settings.pause().saveInstanceState(new Bundle()).stop();
        ActivityController<AboutUsActivity> top = Robolectric.buildActivity(AboutUsActivity.class, about).setup();
        // Recorded so tearDown destroys the top screen; the settings controller is destroyed at
        // the end of the test instead.
        mains.add(top);
        takeScreenshot("Screenshot_20240302.png");
        // The covered screen must not react to the new screenshot; only the resumed one offers it.
        assertNull(settings.get().getSupportFragmentManager().findFragmentByTag("shareScreenShotFragment"));
        DialogFragment share = (DialogFragment) top.get().getSupportFragmentManager().findFragmentByTag("shareScreenShotFragment");
        assertTrue(share instanceof ShareScreenShotFragment && share.getDialog().isShowing());
        settings.destroy();
    }

    /** Saves a picture under the phone's screenshot folder and adds it to the media store, as taking a screenshot does. */
    private void takeScreenshot(String name) throws Exception {
        // The file sits in a folder named like the phone's screenshot folder, under the external
        // cache dir that the test can write to.
        File picture = new File(app.getExternalCacheDir(), "Pictures/截屏/" + name);
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 36 by 64 PNG; the share test checks this height.
            Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues shot = new ContentValues();
        shot.put(MediaStore.Images.ImageColumns.DATA, picture.getPath());
        // DATE_ADDED is in seconds, so the millisecond clock is divided by 1000.
        shot.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shot);
        // Lets the change notification and the app's work on it run before the test looks for the
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone's media store: a table of images that tells its watchers of each new one. */
    public static class PhoneMediaStore extends ContentProvider {
        /**
         * SQLiteDatabase.create(null) gives an in-memory database that lasts as long as this
         * provider.
         */
        private final SQLiteDatabase images = SQLiteDatabase.create(null);

        @Override public boolean onCreate() {
            // Only the two columns takeScreenshot writes.
            images.execSQL("create table images (_data text, date_added integer)");
            return true;
        }

        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The uri is ignored: every query reads the one images table, with no grouping.
            return images.query("images", columns, where, args, null, null, order);
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the insert uri, and observers are told of that uri,
            // which is how the app notices a new screenshot.
            Uri added = ContentUris.withAppendedId(uri, images.insert("images", null, values));
            getContext().getContentResolver().notifyChange(added, null);
            return added;
        }

        /**
         * The other operations do nothing; the tests only insert and query.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    // ---- helpers ----

    /** Policy agreed (version 1.0) and the guide seen for this version. */
    private void returningUser() {
        // The policy flag plus 1.0 as the agreed value, so the splash skips consent.
        KvUtils.putBoolean(app, "SP_POLICY", true);
        KvUtils.putString(app, "", "1.0");
        // The guide is marked as seen for version 1.0.0, so the splash goes straight to the ad.
        SpHelpUtils.putString("com.taldelia.shihuatong.apptempversion", "1.0.0");
    }

    private MainActivity startMain(Intent intent) {
        // the home page's oil ticker scrolls without end; frames then come only as the test moves the clock
        ShadowChoreographer.setPaused(true);
        // A null intent gives the plain launch; push tests pass the started intent so extras such
        // as show_pos reach the screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Recorded so tearDown destroys it.
        mains.add(controller);
        // The start sends requests (version, banners, push flags) whose replies decide the dialog
        // and popup that tests check.
        settle();
        return controller.get();
    }

    private PushStationActivity push(String payload) {
        // Builds and sets up the push entry screen with the payload under its extra key, returning
        // it so a test can check whether it finished.
        return Robolectric.buildActivity(PushStationActivity.class,
                new Intent(app, PushStationActivity.class).putExtra(PushStationActivity.EXTRAS_PUSH, payload)).setup().get();
    }

    /** The first activity started (by anyone) of that type and not yet looked at; null if none. */
    private Intent started(Class<? extends Activity> type) {
        // Drains every intent started so far into startedIntents, so intents of other types are
        // kept for later calls rather than lost.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) startedIntents.add(next);
        for (Intent intent : startedIntents) {
            // Intents without a component, such as a chooser, never match.
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                // Removing and returning at once marks the intent as looked at; a later call for
                // the same type finds the next one.
                startedIntents.remove(intent);
                return intent;
            }
        }
        return null;
    }

    private static View promo(Activity main) {
        // The popup's close button is looked up through the decor view, where the popup is added;
        // null means no popup is shown.
        return main.getWindow().getDecorView().findViewById(R.id.iv_close_notification);
    }

    /** The text of the latest toast (the app's toasts are custom views). */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown yet; otherwise the text of the toast's own content
        // view.
        return toast == null ? null : String.valueOf(((TextView) toast.getView().findViewById(R.id.tv_content_default)).getText());
    }

    private static RecyclerView findRecycler(View view) {
        // Depth-first: the view itself, then each child in order; the first RecyclerView found
        // wins.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets every request the app has sent come back and its answer be handled (and the frames after it run). */
    private static void settle() {
        // The dispatcher of OkGo's OkHttp client, whose counts show whether any request is still
        // in flight.
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Loops with frames until no call is running or queued and the main looper has nothing
        // due; both checks are needed because a reply handled on the main thread may send a new
        // request.
        AppStartTest.waitForFrames(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        // A further 100 ms of clock lets delayed posts and the frames after the last reply run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
