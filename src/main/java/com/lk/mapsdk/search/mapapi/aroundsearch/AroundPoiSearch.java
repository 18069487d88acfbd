/*
 * Public entry point for around POI searches. aroundRequest throws on a null option, logs and
 * returns on a null listener, and otherwise passes both to the single AroundPoiSearchImpl that
 * this object holds.
 */
package com.lk.mapsdk.search.mapapi.aroundsearch;

import com.lk.mapsdk.base.platform.mapapi.util.LKMapSDKLog;
import com.lk.mapsdk.search.mapapi.suggestionsearch.SuggestionPoiSearch;
import com.lk.mapsdk.search.platform.aroundsearch.AroundPoiSearchImpl;

public class AroundPoiSearch {
    public static final String TAG = SuggestionPoiSearch.class.getSimpleName();

    public AroundPoiSearchImpl aroundImpl = new AroundPoiSearchImpl();

    public void aroundRequest(AroundPoiSearchOption option, OnAroundPoiResultListener listener) {
        if (option == null) {
            throw new IllegalArgumentException("LKMapSDKException: around option is null, please check!");
        }
        // The option is checked first, so a call with both arguments null throws instead of
        // logging.
        if (listener == null) {
            LKMapSDKLog.dforce(TAG, "Around Search listener is null");
            return;
        }
        this.aroundImpl.aroundRequest(option, listener);
    }
}
