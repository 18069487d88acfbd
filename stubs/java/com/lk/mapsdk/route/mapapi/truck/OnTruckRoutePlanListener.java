/* Stand-in for the LK map SDK's OnTruckRoutePlanListener: receives a truck route plan result. */
package com.lk.mapsdk.route.mapapi.truck;

public interface OnTruckRoutePlanListener {

    void onGetTruckRoutePlanResult(TruckRoutePlanResult result);
}
