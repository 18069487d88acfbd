/* Stand-in for the LK map SDK's BaseSearch: sends a search through LKJsonRequest (which can't reach the service) and hands the parsed result to the listener on the main thread. */
package com.lk.mapsdk.search.platform.base;

import com.lk.mapsdk.base.platform.mapapi.lknetwork.LKJsonRequest;
import com.lk.mapsdk.base.platform.mapapi.lknetwork.LKNetWorkCallback;
import com.lk.mapsdk.base.platform.mapapi.lknetwork.LKNetWorkError;
import com.lk.mapsdk.base.platform.mapapi.lknetwork.WeakHandler;
import com.lk.mapsdk.search.mapapi.base.SearchResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;

public abstract class BaseSearch {

    public LinkedHashMap<String, Object> params = new LinkedHashMap<>();

    private final WeakHandler handler = new WeakHandler();

    public void sendRequest(final Object listener, final BaseResultParser parser, String url) {
        new LKJsonRequest(url, 2, params).doGet(new LKNetWorkCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                deliver(parser.parse(response));
            }

            @Override
            public void onFailed(LKNetWorkError error) {
                try {
                    deliver(parser.parse(new JSONObject().put("SDK_Search",
                            new JSONObject().put("ResponseStateError", String.valueOf(error.getState())))));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }

            private void deliver(final SearchResult result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        parser.deliverResult(result, listener);
                    }
                });
            }
        });
    }
}
