/* Stand-in for Getui push (com.igexin.sdk): no push service here; the client id is a random id kept per install. */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        getClientid(context);
    }

    public synchronized String getClientid(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
        String cid = sp.getString("cid", null);
        if (cid == null) {
            // Never null here, unlike Getui, whose client id can be null until the device has
            // registered.
            cid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("cid", cid).apply();
        }
        return cid;
    }
}
