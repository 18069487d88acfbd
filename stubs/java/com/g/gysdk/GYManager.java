/*
 * Stand-in for the GY one-key login SDK (com.g.gysdk). No carrier gateway here: pre-login always
 * succeeds for a simulated SIM number, and a tap on the login button hands back a one-key token of the
 * form "gy-<phone>-<random hex>", so a local backend can read the phone number from it.
 */
package com.g.gysdk;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class GYManager {

    private static final GYManager INSTANCE = new GYManager();
    private static final String PHONE = "13800138000";
    private static final long PRELOGIN_VALID_MS = 10 * 60 * 1000L;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String gyuid = UUID.randomUUID().toString().replace("-", "");
    private GyPreloginResult preloginResult;

    public static GYManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
    }

    public void init(GyConfig config) {
        if (config.callBack != null) {
            post(config.callBack, true, new GYResponse(gyuid, 30000, "{\"errorCode\":0,\"msg\":\"init success\"}"));
        }
    }

    public void ePreLogin(int timeout, GyCallBack callBack) {
        preloginResult = new GyPreloginResult("CM", System.currentTimeMillis() + PRELOGIN_VALID_MS);
        String masked = PHONE.substring(0, 3) + "****" + PHONE.substring(7);
        post(callBack, true, new GYResponse(gyuid, 30000, "{\"number\":\"" + masked + "\",\"operator\":\"CM\"}"));
    }

    public GyPreloginResult getPreLoginResult() {
        return preloginResult;
    }

    public boolean isPreLoginResultValid() {
        return preloginResult != null && preloginResult.isValid();
    }

    /** Takes over the login button: unchecked privacy box or a throwing click listener is a UI error, else a token comes back. */
    public void eAccountLogin(final EloginActivityParam param, int timeout, final GyCallBack callBack) {
        param.loginButton.setOnClickListener(v -> {
            if (param.privacyCheckbox != null && !param.privacyCheckbox.isChecked()) {
                if (param.uiErrorListener != null) param.uiErrorListener.onError("隐私协议未打勾");
                return;
            }
            try {
                if (param.loginOnClickListener != null) param.loginOnClickListener.onClick(v);
            } catch (RuntimeException e) {
                if (param.uiErrorListener != null) param.uiErrorListener.onError(e.getMessage());
                return;
            }
            if (!isPreLoginResultValid()) {
                post(callBack, false, new GYResponse(gyuid, 30001, "{\"errorCode\":-20103,\"msg\":\"prelogin expired\"}"));
                return;
            }
            String token = "gy-" + PHONE + "-" + UUID.randomUUID().toString().replace("-", "");
            long expiredTime = System.currentTimeMillis() + 2 * 60 * 1000L;
            post(callBack, true, new GYResponse(gyuid, 30000,
                    "{\"errorCode\":0,\"data\":{\"token\":\"" + token + "\",\"expiredTime\":" + expiredTime + "}}"));
        });
    }

    private void post(final GyCallBack callBack, final boolean success, final GYResponse response) {
        main.post(() -> {
            if (success) {
                callBack.onSuccess(response);
            } else {
                callBack.onFailed(response);
            }
        });
    }
}
