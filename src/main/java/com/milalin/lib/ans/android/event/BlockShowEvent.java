/*
 * Sends a block-show event through AnsAgent, with the block name under the single key eventId +
 * "001".
 */
package com.milalin.lib.ans.android.event;

import android.util.ArrayMap;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.IPageTracker;
import com.milalin.lib.ans.utils.CommonUtils;

import java.util.Map;

/**
 * block_show		板块显示
 */
public interface BlockShowEvent {
    String eventId = "101109000700004";
    String paramKey1 = eventId + "001";

    /**
     * 板块显示
     * @param tracker 在哪里处理事件
     * @param blockName 板块名称
     */
    static void trackBlockShow(IPageTracker tracker, String blockName) {
        // An empty block name drops the event, since the name is the only value it carries.
        if (tracker == null || CommonUtils.isEmpty(blockName)) {
            return;
        }

        Map<String, String> properties = new ArrayMap<>();
        properties.put(BlockShowEvent.paramKey1, CommonUtils.toSafeString(blockName));
        AnsAgent.trackCustomEvent(BlockShowEvent.eventId, tracker, properties);
    }
}
