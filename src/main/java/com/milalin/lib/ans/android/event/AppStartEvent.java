/*
 * Reports app start with an empty property map, and defers the send when the tracker offers a
 * Handler.
 */
package com.milalin.lib.ans.android.event;

import android.os.Handler;
import android.util.ArrayMap;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.IPageTracker;

import java.util.Map;

/**
 * app_start		App启动
 */
public interface AppStartEvent {
    String eventId = "102164000300001";

    /**
     * App启动
     * @param tracker 在哪里处理事件
     */
    static void trackAppStart(IPageTracker tracker) {
        if (tracker == null) {
            return;
        }

        final Map<String, String> properties = new ArrayMap<>();
        Handler handler = tracker.getHandler();
        // With a Handler, the send runs 1000 ms later on that Handler's thread. Without one, it
        // happens immediately on the caller's thread.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnsAgent.trackCustomEvent(AppStartEvent.eventId, tracker, properties);
                }
            }, 1000L);
        } else {
            AnsAgent.trackCustomEvent(AppStartEvent.eventId, tracker, properties);
        }
    }
}
