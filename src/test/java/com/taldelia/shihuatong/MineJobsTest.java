package com.taldelia.shihuatong;

import static com.taldelia.shihuatong.NetworkRulesTest.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.ui.activity.FeedbackActivity;
import com.taldelia.shihuatong.ui.activity.MainActivity;
import com.taldelia.shihuatong.utils.KvUtils;

import java.time.Duration;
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

/** Group I, mine: feedback (67), contacting the account manager (68), recommending the app (69), settings (70). */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends BackendTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Stores a session as LoginUtils.saveLoginModel does, with a token the server issued. */
    private Store.User signIn(String account) {
        Store.User user = backend.store.userByAccount(account);
        KvUtils.putString(context, "SP_ACCESS_TOKEN", backend.store.issueToken(user));
        KvUtils.putLong(context, "SP_USER_ID", user.userId);
        KvUtils.putString(context, "SP_USERNAME", user.userName);
        KvUtils.putString(context, "SP_USER_PHONE", user.phone);
        return user;
    }

    /** A tap; ButterKnife takes the next one only after the main looper has run. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The 我的 tab of the main screen, once its user info has come back. */
    private MainActivity mineTab() {
        // the home tab's oil ticker scrolls for ever: frames only as the clock moves, or idling never ends
        ShadowChoreographer.setPaused(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((TabLayout) main.findViewById(R.id.tab_main_layout)).getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return main;
    }

    @Test
    public void feedbackIsCheckedThenKeptByTheServer() {
        Store.User user = signIn("zhangwei");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        click(feedback.findViewById(R.id.tv_other));
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("价格曲线希望能按周汇总");
        ((EditText) feedback.findViewById(R.id.et_phone)).setText("1380000");
        click(feedback.findViewById(R.id.rl_submit));
        assertEquals("您输入的手机号不正确请重新输入", toastText());

        ((EditText) feedback.findViewById(R.id.et_phone)).setText("13800000001");
        click(feedback.findViewById(R.id.rl_submit));
        AccountApi account = backend.api(AccountApi.class);
        waitFor(feedback::isFinishing);
        Map<String, Object> sent = account.feedback.get(account.feedback.size() - 1);
        assertEquals("价格曲线希望能按周汇总", sent.get("content"));
        assertEquals("13800000001", sent.get("phone"));
        assertEquals(user.userId, sent.get("userId"));
    }

    @Test
    public void accountManagerFromUserInfoIsDialled() {
        signIn("zhangwei");
        MainActivity main = mineTab();
        TextView vip = main.findViewById(R.id.vip_number);
        waitFor(() -> "13900000009".equals(vip.getText().toString()));
        click(vip);

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("我的客服专员", dialog.getTitleView().getText().toString());
        assertEquals("陈经理  13900000009", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13900000009"), dial.getData());
    }
}
