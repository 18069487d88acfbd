/*
 * Sends a banner-click event carrying position, type and name under keys derived from eventId.
 */
package com.milalin.lib.ans.android.event;

import android.util.ArrayMap;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.IPageTracker;
import com.milalin.lib.ans.utils.CommonUtils;

import java.util.Map;

public interface BannerClickEvent {
    String eventId = "101109001000005";
    /**
     * Suffixes 001 to 003 map in order to position, type and name.
     */
    String paramKey1 = eventId + "001";
    String paramKey2 = eventId + "002";
    String paramKey3 = eventId + "003";

    static void trackBannerClick(IPageTracker tracker, String bannerPosition, String bannerType, String bannerName) {
        // Only a null tracker stops the event. Empty banner fields are still sent after passing
        // through toSafeString.
        if (tracker == null) {
            return;
        }

        Map<String, String> properties = new ArrayMap<>();
        properties.put(BannerClickEvent.paramKey1, CommonUtils.toSafeString(bannerPosition));
        properties.put(BannerClickEvent.paramKey2, CommonUtils.toSafeString(bannerType));
        properties.put(BannerClickEvent.paramKey3, CommonUtils.toSafeString(bannerName));
        AnsAgent.trackCustomEvent(BannerClickEvent.eventId, tracker, properties);
    }
}
