package com.taldelia.shihuatong;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.ProductApi;
import backend.Store;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.ui.activity.MainActivity;
import com.taldelia.shihuatong.ui.activity.SubscribeProductActivity;
import com.taldelia.shihuatong.ui.fragment.SubscribeFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** Shared by the group G (products and subscriptions) tests: sessions, screens closed after each test, taps, lists, toasts. */
@Config(qualifiers = "w360dp-h1400dp") // the plain generated layouts stack every part: room for the lists
public abstract class ProductTestBase extends BackendTest {

    /**
     * Every controller this test started; closeScreens destroys them all.
     */
    protected final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void freshProducts() {
        // Rights, subscriptions and sticky events are reset so each test starts from the same
        // backend state.
        backend.store.rights.clear();
        backend.api(ProductApi.class).subscriptions.clear();
        // A sticky event left over would be handed to the next test's screens as soon as they
        // register.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Screens left open would still answer the app's EventBus posts (and with an old session) in the next test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : started) screen.pause().stop().destroy();
        // mainOnTab pauses the choreographer, and the pause outlives the test unless undone here.
        ShadowChoreographer.setPaused(false);
    }

    protected static ProductApi.Subscriptions subs(Store.User u) {
        return backend.api(ProductApi.class).subscriptions.get(u.userId);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        // Recorded before setup, so a screen that fails while starting is still destroyed.
        started.add(screen);
        return screen.setup().get();
    }

    protected SubscribeProductActivity productPage(long channelId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeProductActivity.class)
                .putExtra("channelId", channelId).putExtra("productName", name);
        return start(SubscribeProductActivity.class, intent);
    }

    private static long lastClick;

    protected static void click(View view) throws InterruptedException {
        // the app's fast-click guard (Tools.isNotFastClick) goes by the wall clock: 500 ms between taps
        Thread.sleep(Math.max(0, lastClick + 550 - System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Fails when the view has no click listener to run.
        assertTrue(view.performClick());
        lastClick = System.currentTimeMillis();
        // Runs what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of a type under root (popups are views added to the decor view). */
    protected static <T extends View> T find(View root, Class<T> type) {
        // Depth first, the root itself before its children.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view holder's item view at an adapter position, scrolled into view. */
    protected static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // a frame: the layout pass
        // Throws when the position was not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of a list that shows a text, scrolled into view (null when none does). */
    protected static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = item(list, i);
            ArrayList<View> found = new ArrayList<>();
            // This matches any text containing the search text, ignoring case; the next check
            // keeps exact matches only, so "PE" doesn't pick a longer name holding it.
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                if (text.contentEquals(((TextView) v).getText())) return row;
            }
        }
        return null;
    }

    /** The app's toasts carry their own view (DToast): its text. */
    protected static String toast() {
        // The toast view's id comes from the base library.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.taldelia.baselib.R.id.tv_content_default)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The main screen (its home ticker runs without end: frames only as the test moves the clock), on a tab. */
    protected MainActivity mainOnTab(int tab) {
        // Paused before the start, so the endless ticker never runs frames of its own.
        ShadowChoreographer.setPaused(true);
        MainActivity main = start(MainActivity.class, new Intent());
        // the pager adds its (five, kept alive) pages at its first layout
        waitForFrames(() -> fragment(main, SubscribeFragment.class) != null && fragment(main, SubscribeFragment.class).getView() != null);
        ((TabLayout) main.findViewById(R.id.tab_main_layout)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    /** As waitFor, with the choreographer paused: frames (layout passes) run as the clock moves. */
    protected static void waitForFrames(BooleanSupplier condition) {
        waitFor(() -> {
            // Each try moves the clock 20 ms, running the frames due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    protected static <F extends Fragment> F fragment(MainActivity main, Class<F> type) {
        // The first fragment of the type in the manager's list; null when there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }
}
