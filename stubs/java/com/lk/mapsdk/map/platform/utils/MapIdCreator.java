/* Stand-in for the LK map SDK's MapIdCreator: unique ids for sources and layers. */
package com.lk.mapsdk.map.platform.utils;

import java.util.concurrent.atomic.AtomicLong;

public class MapIdCreator {

    private static final AtomicLong NEXT = new AtomicLong();

    public static String createId(String prefix) {
        return prefix + "_" + NEXT.incrementAndGet();
    }
}
