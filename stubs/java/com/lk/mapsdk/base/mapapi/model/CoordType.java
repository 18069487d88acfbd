/* Stand-in for the LK map SDK's CoordType (com.lk.mapsdk.base.mapapi.model): the coordinate systems a request can name. */
package com.lk.mapsdk.base.mapapi.model;

public enum CoordType {
    WGS84(1),
    GCJ02(2),
    BD09(3);

    private final int value;

    CoordType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
