/* Stand-in for the LK map SDK's LKJsonRequest: the map service can't be reached from this app, so every request fails at once with NETWORK_ERROR, which the route and search parsers turn into their network-error result. */
package com.lk.mapsdk.base.platform.mapapi.lknetwork;

import org.json.JSONObject;

import java.util.LinkedHashMap;

public class LKJsonRequest {

    public LKJsonRequest(String url, int method, LinkedHashMap<String, Object> params) {
    }

    public void doGet(LKNetWorkCallback<JSONObject> callback) {
        callback.onFailed(new LKNetWorkError(NetWorkConstant.NetWorkResponseState.NETWORK_ERROR));
    }
}
