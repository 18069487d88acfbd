package com.lk.mapsdk.route.mapapi.batchroute;

/**
 * Batch route planning result callback interface
 *
 */
public interface OnBatchRoutePlanListener {

    /**
     * Get batch route planning results
     *
     * @param batchRoutePlanResult  Batch route planning results
     */
    public void onGetBatchRoutePlanResult(BatchRoutePlanResult batchRoutePlanResult);

}
