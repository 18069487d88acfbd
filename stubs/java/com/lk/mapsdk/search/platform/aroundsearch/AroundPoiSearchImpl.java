/* Stand-in for the LK map SDK's AroundPoiSearchImpl: the around search service can't be reached, so the listener gets a result whose error is NETWORK_ERROR, on the main thread. */
package com.lk.mapsdk.search.platform.aroundsearch;

import com.lk.mapsdk.base.platform.mapapi.lknetwork.NetWorkConstant;
import com.lk.mapsdk.base.platform.mapapi.lknetwork.WeakHandler;
import com.lk.mapsdk.search.mapapi.aroundsearch.AroundPoiResult;
import com.lk.mapsdk.search.mapapi.aroundsearch.AroundPoiSearchOption;
import com.lk.mapsdk.search.mapapi.aroundsearch.OnAroundPoiResultListener;

public class AroundPoiSearchImpl {

    private final WeakHandler handler = new WeakHandler();

    public void aroundRequest(AroundPoiSearchOption option, final OnAroundPoiResultListener listener) {
        final AroundPoiResult result = new AroundPoiResult();
        result.setError(NetWorkConstant.NetWorkResponseState.NETWORK_ERROR.name());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetAroundPoiResult(result);
            }
        });
    }
}
