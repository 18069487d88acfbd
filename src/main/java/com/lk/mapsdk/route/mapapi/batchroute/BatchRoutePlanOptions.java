/*
 * Holds the origin and destination coordinate lists and the coordinate system for a batch route
 * request; the setters store the given lists as they are, with no checks for null or for matching
 * sizes.
 */
package com.lk.mapsdk.route.mapapi.batchroute;

import com.lk.mapsdk.base.mapapi.model.CoordType;
import com.lk.mapsdk.base.mapapi.model.LatLng;

import java.util.List;

/*
* Batch route planning parameters
* */
public final class BatchRoutePlanOptions {
    public List<LatLng> originCoordinates;
    public List<LatLng> destinationCoordinates;
    /**
     * GCJ02 is used unless setCoord_type replaces it.
     */
    public CoordType coordType = CoordType.GCJ02;

    public CoordType getCoord_type() {
        return this.coordType;
    }

    public List<LatLng> getDestinationCoordinates() {
        return this.destinationCoordinates;
    }

    public List<LatLng> getOriginCoordinates() {
        return this.originCoordinates;
    }

    public void setCoord_type(CoordType coordType) {
        this.coordType = coordType;
    }

    public void setDestinationCoordinates(List<LatLng> list) {
        this.destinationCoordinates = list;
    }

    public void setOriginCoordinates(List<LatLng> list) {
        this.originCoordinates = list;
    }

    @Override
    public String toString() {
        return "";
    }
}
