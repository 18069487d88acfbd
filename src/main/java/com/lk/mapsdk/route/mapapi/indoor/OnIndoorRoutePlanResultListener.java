/*
 * Single callback through which an indoor route plan result is handed back.
 */
package com.lk.mapsdk.route.mapapi.indoor;

public interface OnIndoorRoutePlanResultListener {

    void onGetIndoorRoutePlanResult(IndoorRoutePlanResult result);
}
