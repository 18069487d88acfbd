package com.taldelia.shihuatong.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the one subscriber a screen registered through it, so that it can be unregistered later.
 */
public class EventUtils {

    private static Object subscriber;

    /**
     * Unregisters only while still registered and clears the field either way, so repeat calls do
     * nothing.
     */
    public static void unregister() {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
        subscriber = null;
    }
}
