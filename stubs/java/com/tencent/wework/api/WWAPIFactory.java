/*
 * Stand-in for the WeCom SDK (com.tencent.wework.api). No WeCom client here: WeCom counts as installed, with a staff
 * member signed in (mobile 13800000003) who approves each sign-in request; the answer carries a code of the form
 * "ww-<mobile>-<random hex>", so a local backend can read the member's mobile from it. A test may set cancelSignIn
 * to have the member cancel instead (errCode 1, no code).
 */
package com.tencent.wework.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;

import java.util.UUID;

public class WWAPIFactory {

    private static final String MEMBER_MOBILE = "13800000003";

    /** Whether the signed-in member cancels the sign-in requests sent to WeCom. */
    public static boolean cancelSignIn;

    public static IWWAPI createWWAPI(Context context) {
        return new IWWAPI() {
            @Override
            public boolean registerApp(String schema) {
                return true;
            }

            @Override
            public boolean isWWAppInstalled() {
                return true;
            }

            @Override
            public boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler) {
                if (!(message instanceof WWAuthMessage.Req)) return false;
                WWAuthMessage.Resp resp = new WWAuthMessage.Resp();
                if (cancelSignIn) {
                    resp.errCode = 1;
                } else {
                    resp.code = "ww-" + MEMBER_MOBILE + "-" + UUID.randomUUID().toString().replace("-", "");
                }
                new Handler(Looper.getMainLooper()).post(() -> handler.handleResp(resp));
                return true;
            }
        };
    }
}
