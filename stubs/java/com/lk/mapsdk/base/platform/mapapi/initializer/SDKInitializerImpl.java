/* Stand-in for the LK map SDK's SDKInitializerImpl: the SDK-wide settings; the coordinate type is the SDK's default, GCJ02. */
package com.lk.mapsdk.base.platform.mapapi.initializer;

import com.lk.mapsdk.base.mapapi.model.CoordType;

public class SDKInitializerImpl {

    public static CoordType getCoordType() {
        return CoordType.GCJ02;
    }
}
