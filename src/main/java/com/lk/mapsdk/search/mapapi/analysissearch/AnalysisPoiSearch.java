/*
 * Public entry point for analysis POI searches. analysisRequest checks its arguments and passes
 * them to the single AnalysisPoiSearchImpl that this object holds, which builds the query and
 * reports back through the listener.
 */
package com.lk.mapsdk.search.mapapi.analysissearch;

import com.lk.mapsdk.base.platform.mapapi.util.LKMapSDKLog;
import com.lk.mapsdk.search.mapapi.suggestionsearch.SuggestionPoiSearch;
import com.lk.mapsdk.search.platform.analysissearch.AnalysisPoiSearchImpl;

public class AnalysisPoiSearch {
    public static final String TAG = SuggestionPoiSearch.class.getSimpleName();

    public AnalysisPoiSearchImpl analysisImpl = new AnalysisPoiSearchImpl();

    public void analysisRequest(AnalysisPoiSearchOption option, OnAnalysisPoiResultListener listener) {
        // A null option throws at once. A null listener only logs and drops the request, since a
        // result would have nowhere to go.
        if (option == null) {
            throw new IllegalArgumentException("LKMapSDKException: around option is null, please check!");
        }
        if (listener == null) {
            LKMapSDKLog.dforce(TAG, "Around Search listener is null");
            return;
        }
        this.analysisImpl.analysisRequest(option, listener);
    }
}
