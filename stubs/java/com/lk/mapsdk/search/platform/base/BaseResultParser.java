/* Stand-in for the LK map SDK's search BaseResultParser: the common response check and the JSON helpers the search parsers use. */
package com.lk.mapsdk.search.platform.base;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.base.mapapi.model.LatLngBounds;
import com.lk.mapsdk.search.mapapi.base.SearchResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseResultParser {

    public abstract SearchResult parse(JSONObject response);

    public abstract void deliverResult(SearchResult result, Object listener);

    /**
     * Checks the reply: a locally raised error ({"SDK_Search":{"ResponseStateError":...}}), an
     * empty or unreadable reply, or a non-zero "status" sets the result's error and fails.
     */
    public boolean parseAll(SearchResult result, String json) {
        JSONObject response;
        try {
            response = new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            result.setError("RESULT_NOT_FOUND");
            return false;
        }
        JSONObject localError = response.optJSONObject("SDK_Search");
        if (localError != null) {
            result.setError(localError.optString("ResponseStateError", "REQUEST_ERROR"));
            return false;
        }
        if (response.length() == 0) {
            result.setError("RESULT_NOT_FOUND");
            return false;
        }
        int status = response.optInt("status");
        if (status != 0) {
            result.setError("status " + status);
            return false;
        }
        return true;
    }

    /**
     * {"lat":..,"lon":..} to a LatLng; null when the object is missing.
     */
    public LatLng parseLatLng(JSONObject point) {
        if (point == null) {
            return null;
        }
        return new LatLng(point.optDouble("lat"), point.optDouble("lon"));
    }

    /**
     * [minLon, minLat, maxLon, maxLat] to bounds; null unless all four are there.
     */
    public LatLngBounds parseBounds(JSONArray bound) {
        if (bound == null || bound.length() < 4) {
            return null;
        }
        return new LatLngBounds(new LatLng(bound.optDouble(1), bound.optDouble(0)),
                new LatLng(bound.optDouble(3), bound.optDouble(2)));
    }

    public List<String> parseStringList(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
