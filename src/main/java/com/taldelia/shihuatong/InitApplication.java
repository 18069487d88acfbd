package com.taldelia.shihuatong;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.taldelia.baselib.device.DeviceId;
import com.taldelia.shihuatong.service.SyncInitAppService;
import com.taldelia.shihuatong.statistic.AnsLogUtils;
import com.taldelia.shihuatong.utils.KvUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.PlatformConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The application: sets up the HTTP client at start, and the third-party SDKs (push, analytics,
 * crash reports, share keys, the X5 web view) only once the user has agreed to the privacy policy.
 */
public class InitApplication extends Application {

    /**
     * When set (e.g. "http://localhost:18080"), every request the app sends goes to this server
     * instead, whatever host it names; the named host travels in the X-Original-Host header.
     */
    public static final String SERVER_PROPERTY = "taldelia.server";

    private static InitApplication initApplication;

    public interface OnUniqueIdReadyListener {
        void onUniqueIdReady();
    }

    public static InitApplication getInitApplication() {
        return initApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because initTripartiteLibrary reads this field rather than taking the
        // application as a parameter.
        initApplication = this;
        DeviceId.getInstance().init(this, "/taldelia/.deviceid");
        OkGo.getInstance().init(this).setOkHttpClient(buildOkHttpClient());
        // Until the policy is agreed SplashActivity asks for it and starts the SDKs itself.
        if (KvUtils.getBoolean(this, "SP_POLICY", false)) {
            initTripartiteLibrary(null);
        }
    }

    private static OkHttpClient buildOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        String server = System.getProperty(SERVER_PROPERTY);
        if (!TextUtils.isEmpty(server)) {
            // HttpUrl.get throws on a malformed value, stopping start-up; only scheme, host and
            // port of it are used, any path is ignored.
            final HttpUrl target = HttpUrl.get(server);
            // An application interceptor runs once per call, so redirects OkHttp follows
            // internally are not rewritten.
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl url = request.url();
                // Path, query, method and body are kept, e.g. /v1/list?page=2 stays
                // /v1/list?page=2 on the target.
                HttpUrl redirected = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
                return chain.proceed(request.newBuilder().url(redirected).header("X-Original-Host", url.host()).build());
            });
        }
        return builder.build();
    }

    /**
     * Starts the SDKs that may only run after the privacy consent, then tells the listener (if any).
     */
    public static void initTripartiteLibrary(OnUniqueIdReadyListener listener) {
        // Call only after onCreate has run; before that initApplication is null.
        InitApplication app = initApplication;
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        PushManager.getInstance().initialize(app);
        CrashReport.initCrashReport(app, "YOUR_BUGLY_APP_ID", false);
        AnsLogUtils.initAnalytics(app);
        SyncInitAppService.enqueue(app, new Intent());
        if (listener != null) {
            // Runs synchronously, after the SDK calls above have returned.
            listener.onUniqueIdReady();
        }
    }
}
