/* Stand-in for the LK map SDK's OnAroundPoiResultListener: receives an around search result. */
package com.lk.mapsdk.search.mapapi.aroundsearch;

public interface OnAroundPoiResultListener {

    void onGetAroundPoiResult(AroundPoiResult result);
}
