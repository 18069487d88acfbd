/* Stand-in for the LK map SDK's EngineManager: the native map engine is not part of this build, so there is nothing to load. */
package com.lk.mapsdk.map.platform.maps;

public class EngineManager {

    public static void init() {
    }
}
