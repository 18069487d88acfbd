/* Stand-in for the LK map SDK's OnDrivingRoutePlanListener: receives a driving route plan result. */
package com.lk.mapsdk.route.mapapi.driving;

public interface OnDrivingRoutePlanListener {

    void onGetDrivingRoutePlanResult(DrivingRoutePlanResult result);
}
