/*
 * Drives real screens under Robolectric against the backend inherited from BackendTest, then
 * checks what that backend recorded or answered. Each test signs in where it needs to, opens an
 * activity, lets the screen send its own request, and waits with waitFor until the effect shows.
 * It then reads backend.lastCall(path) for the fields and headers that were sent. The helpers
 * toastText and shows are package-visible statics. shows also advances the main looper, which is
 * what lets posted UI work run between polls.
 */
package com.taldelia.shihuatong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.taldelia.baselib.device.DeviceId;
import com.taldelia.shihuatong.ui.activity.CalendarActivity;
import com.taldelia.shihuatong.ui.activity.DataProductSearchActivity;
import com.taldelia.shihuatong.ui.activity.FastLoginActivity;
import com.taldelia.shihuatong.ui.activity.FeedbackActivity;
import com.taldelia.shihuatong.ui.activity.ForgetPasswordActivity;
import com.taldelia.shihuatong.ui.activity.MainActivity;
import com.taldelia.shihuatong.ui.activity.LoginActivity;
import com.taldelia.shihuatong.ui.activity.SettingActivity;
import com.taldelia.shihuatong.ui.adapter.CalendarAdapter;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import backend.AccountApi;
import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the network jobs rest on, through the app's presenters and callbacks against the backend stand-in:
 * JsonCallback's public params, signed headers and encodeData folding; its status rules; AesJsonCallback's
 * encrypted bodies and answers; GLJsonCallback's errcode rule; and the statistics SDK's uploads.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest extends BackendTest {

    /**
     * The application context reaches the same KvUtils preferences the app wrote at sign-in, so
     * the token and user id in the assertions are the ones the app itself sent.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void jsonCallbackFoldsPublicParamsIntoEncodeDataAndSignsTheRequest() {
        Store.User user = signIn("zhangwei");
        // Both switches start at "0", so the wait below can only pass once the settings screen's
        // own request has set them to "1", and lastCall then returns that request.
        user.priceNeedPush = "0";
        user.articleNeedPush = "0";
        // the settings screen sends the push switches as it opens (both on)
        Robolectric.buildActivity(SettingActivity.class).setup();
        waitFor(() -> "1".equals(user.priceNeedPush) && "1".equals(user.articleNeedPush));

        Backend.Call call = backend.lastCall("user/notice/setting");
        // call.sent lists only the top-level form fields, so a lone "encodeData" shows that every
        // parameter, the public ones included, travelled folded inside it; call.param reads them
        // back out.
        assertEquals(Collections.singletonList("encodeData"), call.sent);
        assertEquals(user.userName, call.param("userName"));
        assertEquals(String.valueOf(user.userId), call.param("userId"));
        assertEquals(KvUtils.getString(context, "SP_ACCESS_TOKEN"), call.param("accessToken"));
        assertEquals(DeviceId.getInstance().getDeviceId(), call.param("machineCode"));
        assertEquals("1", call.param("osType"));
        assertEquals(Tools.getVersionName(context), call.param("appVersion"));
        assertEquals(PushManager.getInstance().getClientid(context), call.param("pushToken"));
        assertEquals("YOUR_APP_KEY", call.headers.get("appKey"));
        // The sign header is recomputed from the timestamp header the request carried and the full
        // request address, so the check holds whatever second the request was made in.
        long timestamp = Long.parseLong(call.headers.get("timestamp"));
        assertEquals(Tools.getSign(timestamp, "https://protocol.service.example/api/app/user/notice/setting"), call.headers.get("sign"));
    }

    @Test
    public void staleTokenShowsTheServersMessageAndLogsOut() {
        signIn("zhangwei");
        // Revoking the token on the server side while the phone keeps it makes the settings
        // screen's first request come back with the stale-token status.
        backend.store.revokeToken(KvUtils.getString(context, "SP_ACCESS_TOKEN"));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录已失效，请重新登录", dialog.getContentView().getText().toString());
        // Confirming the dialog is the step that clears the session: afterwards the token reads
        // back empty and the user id 0.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("", KvUtils.getString(context, "SP_ACCESS_TOKEN"));
        assertEquals(0L, KvUtils.getLong(context, "SP_USER_ID"));
        // the main screen, with a log-in screen on top of it (one-key log-in where the SDK has found it supported)
        String login = shadowOf(settings).getNextStartedActivity().getComponent().getClassName();
        // Both log-in screens are accepted because which one opens depends on the one-key SDK's
        // support check.
        assertTrue(login, Arrays.asList(LoginActivity.class.getName(), FastLoginActivity.class.getName()).contains(login));
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherStatusesShowTheServersMessage() {
        // asking for a password-reset code for a phone that has no account
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.et_phone)).setText("13912345678");
        forget.findViewById(R.id.tv_getCheckCode).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast joins the server's message, a newline and "code：" with the status, 205 for a
        // phone with no account.
        assertEquals("该手机号未注册\ncode：205", toastText());
    }

    @Test
    public void aesJsonCallbackEncryptsTheBodyAndDecryptsTheAnswer() {
        signIn("zhangwei");
        DataProductSearchActivity search = Robolectric.buildActivity(DataProductSearchActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText("聚乙烯");
        // IME_ACTION_SEARCH plays the keyboard's search key, which is what sends the search
        // request.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(search.findViewById(R.id.recyclerView), "聚乙烯"));

        Backend.Call call = backend.lastCall("data/search-breeds");
        // Even though the header marks the body as AES-encrypted, call.param still yields the
        // plain keyword; and rows reaching the list shows the app decrypted the encrypted answer.
        assertEquals("aes", call.headers.get("x-encrypt-type"));
        assertEquals(Collections.singletonList("encodeData"), call.sent);
        assertEquals("聚乙烯", call.param("breedName"));
        assertEquals(KvUtils.getString(context, "SP_ACCESS_TOKEN"), call.param("accessToken"));
        assertEquals(Tools.getVersionName(context), call.param("appVersion"));
        assertEquals("1", call.param("osType"));
    }

    @Test
    public void glJsonCallbackTakesErrcodeZeroAsSuccess() throws Exception {
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // Waits for the screen's own request, then reuses its date so the direct fetch below gets
        // the same rows the screen parsed.
        waitFor(() -> backend.lastCall("calendar/list.ms") != null);
        String date = backend.lastCall("calendar/list.ms").param("date");
        // the same day asked again: the GL envelope {errcode "0", data: [...]}
        JsonObject answer;
        // Fetching the same path straight over HTTP, outside the app, gives the raw envelope to
        // compare with what the list shows.
        try (InputStream in = new URL(backend.address() + "/query/app/elsearch/calendar/list.ms?date=" + date).openStream()) {
            answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        assertEquals("0", answer.get("errcode").getAsString());
        JsonArray rows = answer.getAsJsonArray("data");
        // weekends have no releases: the list then shows its empty view
        String first = rows.size() > 0 ? rows.get(0).getAsJsonObject().get("event").getAsString() : "暂无数据发布";
        RecyclerView list = calendar.findViewById(R.id.rv_content);
        waitFor(() -> shows(list, first));
        // An adapter of exactly the array's size shows errcode "0" was taken as success and the
        // whole data array was loaded.
        assertEquals(rows.size(), ((CalendarAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void statisticsEventsReachTheCollectorTheServerSettingNames() {
        // what the splash screen does once the user accepts the privacy policy
        InitApplication.initTripartiteLibrary(null);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.rl_submit).performClick();

        AccountApi account = backend.api(AccountApi.class);
        // Uploads arrive asynchronously, so account.stats is polled until a click for button
        // "2114" appears; the next line then takes the first such event.
        waitFor(() -> account.stats.stream().anyMatch(e -> isClick(e, "2114")));
        JsonObject click = account.stats.stream().filter(e -> isClick(e, "2114")).findFirst().get();
        assertEquals("105004", click.get("pageId").getAsString());
        assertEquals("提交", click.getAsJsonObject("eventInfo").getAsJsonObject("propertyMap").get("102164000700001002").getAsString());
    }

    /** The text of the last toast (ToastUtil's custom-view toasts). */
    static String toastText() {
        // ToastUtil puts its text in a custom view, so it is read from tv_content_default rather
        // than from the toast; the result is null if no toast has been shown yet.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_content_default)).getText().toString();
    }

    /** Lets a frame pass, then looks for a shown view with the text. */
    static boolean shows(View root, String text) {
        // Running 50 ms of the main looper before each look lets posted layout and adapter binding
        // happen, so repeated calls inside waitFor see newly bound rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches a case-insensitive substring, and only visible children are
        // searched, so hidden views never count.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static boolean isClick(JsonObject event, String buttonId) {
        JsonObject info = event.getAsJsonObject("eventInfo");
        // An event with no eventInfo is not a click; otherwise the event code must match and the
        // property map must name this button.
        return info != null && "102164000700001".equals(info.get("eventCode").getAsString()) && info.has("propertyMap")
                && buttonId.equals(info.getAsJsonObject("propertyMap").get("102164000700001001").getAsString());
    }
}
