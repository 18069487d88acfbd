/*
 * Entry point for indoor route requests. Each instance builds its own RoutePlanImpl and forwards
 * the checked options and listener to it, and results arrive on the listener.
 */
package com.lk.mapsdk.route.mapapi.indoor;

import com.lk.mapsdk.base.platform.mapapi.util.LKMapSDKLog;
import com.lk.mapsdk.route.platform.base.RoutePlanImpl;

public class IndoorRoutePlan {

    private final static String TAG = "IndoorDrivingPlan";

    public RoutePlanImpl routePlanImpl;

    public IndoorRoutePlan(){
        routePlanImpl = new RoutePlanImpl();
    }

    public void indoorRoutePlanRequest(IndoorRoutePlanOptions indoorRoutePlanOptions, OnIndoorRoutePlanResultListener onRoutePlanResultListener){
        //判空处理
        if (indoorRoutePlanOptions ==null){
            throw new IllegalArgumentException("LKMapSDKException: DrivingRoutePlanOptions is null, must be applied");
        }

        // A null listener is only logged and the request dropped, while null options throw.
        // Options are checked first, so when both are null the call throws.
        if (onRoutePlanResultListener == null) {
            LKMapSDKLog.dforce(TAG, "Listener is null, please check");
            return;
        }

        routePlanImpl.indoorRoutePlanRequest(indoorRoutePlanOptions, onRoutePlanResultListener);
    }

}
