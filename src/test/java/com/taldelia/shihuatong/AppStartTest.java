package com.taldelia.shihuatong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.ui.activity.GuideActivity;
import com.taldelia.shihuatong.ui.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Start from the launcher, accept the privacy policy, wait out the splash and the guide, reach the main screen and its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends BackendTest {

    @Test
    public void launcherConsentSplashThenMainTabs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's application class is the one running, so its startup, which reads the
        // server setting, has run.
        assertEquals(InitApplication.class, context.getClass());
        // The intent comes from the package manager, so the test starts whatever the manifest
        // declares as the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        screenshot(activity.getWindow().getDecorView(), "01-splash");

        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        screenshot(consent.getWindow().getDecorView(), "02-consent");
        consent.findViewById(R.id.tv_positive).performClick();
        // the ad comes back and starts its 5 s countdown
        TextView skip = activity.findViewById(R.id.tv_splash);
        waitFor(() -> skip.getText().toString().startsWith("点击跳过"));

        // the splash moves on once its ad request has answered and its countdown has run out;
        // a first start (no stored version) goes through the guide, whose last page enters the app
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Plain idling does not move the clock. Each pass advances it half a second so the
            // countdown ticks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // getNextStartedActivity removes the intent it returns, so it is kept here for use
            // after the loop.
            return (started[0] = shadowOf(activity).getNextStartedActivity()) != null;
        });
        Intent next = started[0];
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pages = guide.findViewById(R.id.banner);
        // Jump to the last page, where the enter button is shown.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(guide.getWindow().getDecorView(), "03-guide");
        ArrayList<View> enter = new ArrayList<>();
        guide.getWindow().getDecorView().findViewsWithText(enter, "立即体验", View.FIND_VIEWS_WITH_TEXT);
        enter.get(0).performClick();

        next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the home page's oil ticker scrolls without end; frames then come only as the test moves the clock
        ShadowChoreographer.setPaused(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // a logged-out first start: the launch requests come back with the promo popup, closed here
        View decor = main.getWindow().getDecorView();
        // waitFor alone would never run a frame while the choreographer is paused.
        waitForFrames(() -> decor.findViewById(R.id.iv_close_notification) != null);
        screenshot(decor, "04-main-promo");
        decor.findViewById(R.id.iv_close_notification).performClick();

        TabLayout tabs = main.findViewById(R.id.tab_main_layout);
        assertEquals(5, tabs.getTabCount());
        ViewPager pager = main.findViewById(R.id.vp);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            // Two seconds of clock let the pager's scroll settle before its page is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(i, pager.getCurrentItem());
            screenshot(decor, "05-main-tab" + i);
        }
    }

    /** As waitFor, but with the choreographer paused: frames (and what views post for them) run as the clock moves. */
    static void waitForFrames(BooleanSupplier condition) {
        waitFor(() -> {
            // 20 ms is longer than a 60 Hz frame (about 16.7 ms), so each pass lets at least one
            // frame run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }
}
