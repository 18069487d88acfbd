/*
 * Callback set through EasytouchProcess to receive forwarded events and messages.
 */
package com.milalin.lib.ans.process;

public interface ObserverListener {
    void onEvent(String eventName);

    void onEventData(String eventName, String eventData);

    void onMessage(String message);
}
