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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.taldelia.shihuatong.ui.activity.LoginActivity;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.LoginUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.AccountApi;
import backend.Store.User;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the account job tests share: screens they start, users of their own, the signed-in session, taps on dialogs and popups. */
abstract class AccountTestBase extends BackendTest {
    /**
     * The counter starts at a clock-derived point from 0 to 8999, so user names and phone numbers
     * differ between runs. Every newUser and freshPhone call takes the next value from it.
     */
    private static final AtomicInteger SERIAL = new AtomicInteger((int) Math.floorMod(System.nanoTime(), 9000L));
    protected final Context app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void noCarrierPreLogin() {
        // the one-key login test's pre-login number would otherwise make every later log-in screen the one-key one
        LoginUtils.preLoginNumber = null;
    }

    @After
    public void closeScreens() {
        // destroyed screens leave EventBus, so a later test's WeChat answer reaches only its own screens
        for (ActivityController<?> c : screens) {
            // A screen that is already finished or destroyed may throw here. Catching it lets the
            // loop still close the remaining screens.
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
    }

    protected AccountApi account() {
        return backend.api(AccountApi.class);
    }

    /** A user of this test only (tests that change an account leave the seeded ones alone); phone may be null. */
    protected static User newUser(String password, boolean withPhone) {
        // One serial feeds both the user name and the nickname, so both are unique for this user.
        int n = SERIAL.incrementAndGet();
        User u = new User();
        u.userName = "acct" + n;
        u.phone = withPhone ? freshPhone() : null;
        u.password = password;
        u.nickName = "测试" + n;
        u.company = "";
        u.refereeName = "";
        synchronized (backend.store.users) {
            // The new id is one past the largest in the store. getAsLong throws on an empty store.
            // The lock keeps two callers from taking the same id.
            u.userId = backend.store.users.stream().mapToLong(x -> x.userId).max().getAsLong() + 1;
            backend.store.users.add(u);
        }
        return u;
    }

    /** A phone number no account has. */
    protected static String freshPhone() {
        // Zero-padded to seven digits: serial 42 gives "13700000042", eleven digits in all.
        // Serials past 9,999,999 make the number longer.
        return String.format("1370%07d", SERIAL.incrementAndGet());
    }

    /** Stores a server-issued session the way LoginUtils.saveLoginModel does. */
    protected String signIn(User u) {
        // The token comes from the server's store, so both sessionUser and the app's own requests
        // resolve it to this user.
        String token = backend.store.issueToken(u);
        KvUtils.putString(app, "SP_ACCESS_TOKEN", token);
        KvUtils.putLong(app, "SP_USER_ID", u.userId);
        KvUtils.putString(app, "SP_USERNAME", u.userName);
        // Null for a user made without a phone.
        KvUtils.putString(app, "SP_USER_PHONE", u.phone);
        return token;
    }

    /** The user the stored session's token belongs to on the server, or null. */
    protected User sessionUser() {
        return backend.store.userByToken(KvUtils.getString(app, "SP_ACCESS_TOKEN"));
    }

    /** Runs the password log-in screen with the agreement ticked. */
    protected LoginActivity passwordLogin(String account, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, account);
        type(login, R.id.et_password, password);
        agree(login);
        click(login, R.id.tv_login);
        return login;
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start, resume and visible. The controller is
        // kept so closeScreens can take it down after the test.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    /** Starts the screen the given one started last, checking it is of the expected class. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    protected static Intent nextStarted(Activity from) {
        // Idling first lets a start that the last tap posted to the main looper happen before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return next;
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view showing exactly this text (popups are views over the screen's decor view). */
    protected static void clickText(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The search runs from the last match to the first, so a popup added over the screen wins
        // over an equal text beneath it. findViewsWithText matches by containment and ignores
        // case, hence the exact equals below.
        for (int i = found.size() - 1; i >= 0; i--) {
            if (text.equals(((TextView) found.get(i)).getText().toString())) {
                found.get(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    protected static boolean shows(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only a shown match counts, and a view that merely contains the text is enough, unlike
        // clickText.
        for (View v : found) if (v.isShown()) return true;
        return false;
    }

    /** The text of the latest toast (the app's toasts are custom views). */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Null when no toast has been shown in this test.
        if (t == null) return null;
        TextView content = t.getView().findViewById(R.id.tv_content_default);
        return content.getText().toString();
    }

    /** The latest material dialog that shows this content. */
    protected static MaterialDialog dialogWith(String content) {
        // The search goes from newest to oldest. A dismissed dialog stays in the shown list, hence
        // the isShowing check.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            if (d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getContentView() != null
                    && ((MaterialDialog) d).getContentView().getText().toString().contains(content)) {
                return (MaterialDialog) d;
            }
        }
        // Null when no showing material dialog has this content.
        return null;
    }

    protected static void press(MaterialDialog d, DialogAction action) {
        // Idling lets the work the button posts to the main looper run before the test looks.
        d.getActionButton(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void agree(Activity a) {
        ((CheckBox) a.findViewById(R.id.cb_service)).setChecked(true);
    }

    /**
     * Finishing alone is not enough; the screen must also have set RESULT_OK.
     */
    protected static boolean finishedOk(Activity a) {
        return a.isFinishing() && shadowOf(a).getResultCode() == Activity.RESULT_OK;
    }
}
