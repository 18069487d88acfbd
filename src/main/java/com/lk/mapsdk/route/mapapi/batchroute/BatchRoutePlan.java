package com.lk.mapsdk.route.mapapi.batchroute;

import com.lk.mapsdk.base.platform.mapapi.util.LKMapSDKLog;
import com.lk.mapsdk.route.platform.base.RoutePlanImpl;

/**
 * The batch route planning module is responsible for planning the initiating process of batch routes through interfaces and can be used to obtain the route results of batch routes.
 *
 */
public class BatchRoutePlan {
    //Batch route planning search instance
    public RoutePlanImpl routePlanImpl = new RoutePlanImpl();

    /**
     * Batch route request
     * @param batchRoutePlanOptions  Batch route planning parameters
     * @param listener       Batch route planning result callback
     */
    public void batchRoutePlanRequest(BatchRoutePlanOptions batchRoutePlanOptions, OnBatchRoutePlanListener listener) {
        // A missing options object is a caller error and throws, while a missing listener below is
        // only logged.
        if (batchRoutePlanOptions == null) {
            throw new IllegalArgumentException("LKMapSDKException: BatchRoutePlanOptions is null, must be applied");
        }

        // With no listener there is nowhere to deliver a result, so the request is dropped without
        // being sent.
        if (listener == null) {
            LKMapSDKLog.dforce("BatchRoutePlan", "Listener is null, please check");
            return;
        }

        // routePlanImpl is public and can be set to null from outside, so it is recreated before
        // use.
        if (routePlanImpl == null) {
            routePlanImpl = new RoutePlanImpl();
        }
        routePlanImpl.batchRoutePlanRequest(batchRoutePlanOptions, listener);
    }

}
