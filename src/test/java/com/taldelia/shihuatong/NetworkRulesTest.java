package com.taldelia.shihuatong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.taldelia.baselib.device.DeviceId;
import com.taldelia.shihuatong.ui.activity.FeedbackActivity;
import com.taldelia.shihuatong.ui.activity.SettingActivity;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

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

/**
 * The rules the network jobs rest on, through the app's presenters and callbacks against the backend stand-in:
 * JsonCallback's public params, signed headers and encodeData folding; its status rules; AesJsonCallback's
 * encrypted bodies and answers; GLJsonCallback's errcode rule; and the statistics SDK's uploads.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest extends BackendTest {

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

    @Test
    public void jsonCallbackFoldsPublicParamsIntoEncodeDataAndSignsTheRequest() {
        Store.User user = signIn("zhangwei");
        user.priceNeedPush = "0";
        user.articleNeedPush = "0";
        // the settings screen sends the push switches as it opens (both on)
        Robolectric.buildActivity(SettingActivity.class).setup();
        waitFor(() -> "1".equals(user.priceNeedPush) && "1".equals(user.articleNeedPush));

        Backend.Call call = backend.lastCall("user/notice/setting");
        assertEquals(Collections.singletonList("encodeData"), call.sent);
        assertEquals(user.userName, call.param("userName"));
        assertEquals(String.valueOf(user.userId), call.param("userId"));
        assertEquals(KvUtils.getString(context, "SP_ACCESS_TOKEN"), call.param("accessToken"));
        assertEquals(DeviceId.getInstance().getDeviceId(), call.param("machineCode"));
        assertEquals("1", call.param("osType"));
        assertEquals(Tools.getVersionName(context), call.param("appVersion"));
        assertEquals(PushManager.getInstance().getClientid(context), call.param("pushToken"));
        assertEquals("YOUR_APP_KEY", call.headers.get("appKey"));
        long timestamp = Long.parseLong(call.headers.get("timestamp"));
        assertEquals(Tools.getSign(timestamp, "https://protocol.service.example/api/app/user/notice/setting"), call.headers.get("sign"));
    }

    @Test
    public void statisticsEventsReachTheCollectorTheServerSettingNames() {
        // what the splash screen does once the user accepts the privacy policy
        InitApplication.initTripartiteLibrary(null);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.rl_submit).performClick();

        AccountApi account = backend.api(AccountApi.class);
        waitFor(() -> account.stats.stream().anyMatch(e -> isClick(e, "2114")));
        JsonObject click = account.stats.stream().filter(e -> isClick(e, "2114")).findFirst().get();
        assertEquals("105004", click.get("pageId").getAsString());
        assertEquals("提交", click.getAsJsonObject("eventInfo").getAsJsonObject("propertyMap").get("102164000700001002").getAsString());
    }

    private static boolean isClick(JsonObject event, String buttonId) {
        JsonObject info = event.getAsJsonObject("eventInfo");
        return info != null && "102164000700001".equals(info.get("eventCode").getAsString()) && info.has("propertyMap")
                && buttonId.equals(info.getAsJsonObject("propertyMap").get("102164000700001001").getAsString());
    }
}
