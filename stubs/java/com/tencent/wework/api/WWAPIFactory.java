/* Stand-in for the WeCom SDK (com.tencent.wework.api): there is no WeCom client here, so it reports not installed and sends nothing. */
package com.tencent.wework.api;

import android.content.Context;

import com.tencent.wework.api.model.BaseMessage;

public class WWAPIFactory {

    public static IWWAPI createWWAPI(Context context) {
        return new IWWAPI() {
            @Override
            public boolean registerApp(String schema) {
                return true;
            }

            @Override
            public boolean isWWAppInstalled() {
                return false;
            }

            @Override
            public boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler) {
                return false;
            }
        };
    }
}
