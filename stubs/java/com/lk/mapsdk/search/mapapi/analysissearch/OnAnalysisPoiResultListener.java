/* Stand-in for the LK map SDK's OnAnalysisPoiResultListener: receives an analysis search result. */
package com.lk.mapsdk.search.mapapi.analysissearch;

public interface OnAnalysisPoiResultListener {

    void onGetAnalysisPoiResult(AnalysisPoiResult result);
}
