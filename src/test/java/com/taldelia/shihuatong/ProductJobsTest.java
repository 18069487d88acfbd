package com.taldelia.shihuatong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.ProductApi;
import backend.Store;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.taldelia.shihuatong.model.LoginModel;
import com.taldelia.shihuatong.ui.activity.SubscribeProductActivity;
import com.taldelia.shihuatong.utils.LoginUtils;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Group G: products and subscriptions (jobs 57-63). */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest extends BackendTest {

    @Before
    public void freshProducts() {
        backend.store.rights.clear();
        backend.api(ProductApi.class).subscriptions.clear();
    }

    /** Stores a server-issued session the way the app's log-in does (LoginUtils.saveLoginModel). */
    private static Store.User signIn(String account) {
        Store.User u = backend.store.userByAccount(account);
        LoginModel model = new Gson().fromJson(new Gson().toJson(Map.of("accessToken", backend.store.issueToken(u),
                "userId", u.userId, "userName", u.userName, "phone", u.phone)), LoginModel.class);
        LoginUtils.saveLoginModel(RuntimeEnvironment.getApplication(), model);
        return u;
    }

    private static ProductApi.Subscriptions subs(Store.User u) {
        return backend.api(ProductApi.class).subscriptions.get(u.userId);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static SubscribeProductActivity productPage(long channelId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeProductActivity.class)
                .putExtra("channelId", channelId).putExtra("productName", name);
        return start(SubscribeProductActivity.class, intent);
    }

    private static void click(View view) {
        // the app's fast-click guard reads the (paused) clock: let it move on first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's toasts carry their own view (DToast): its text. */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.taldelia.baselib.R.id.tv_content_default)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Job 58: a new user's product page offers the one-time trial; after it, another product has no right (立即开通 → hotline). */
    @Test
    public void newUserTrialOnceThenNoRight() {
        Store.User u = signIn("wangqiang");
        SubscribeProductActivity page = productPage(302, "纯苯");
        waitFor(() -> page.findViewById(R.id.bottom_fl).getVisibility() == View.VISIBLE);
        assertEquals("点击试用", text(page, R.id.bottom_action));
        click(page.findViewById(R.id.bottom_action));
        waitFor(() -> page.findViewById(R.id.bottom_fl).getVisibility() == View.GONE);
        assertEquals("已添加试用", toast());
        assertEquals("302", subs(u).trial);
        assertTrue(subs(u).subscribed.contains("302"));

        SubscribeProductActivity other = productPage(303, "乙二醇");
        waitFor(() -> other.findViewById(R.id.bottom_fl).getVisibility() == View.VISIBLE);
        assertEquals("立即开通", text(other, R.id.bottom_action));
        click(other.findViewById(R.id.bottom_action));
        MaterialDialog contact = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(contact.isShowing());
        assertEquals("400-000-0000", contact.getContentView().getText().toString());
    }
}
