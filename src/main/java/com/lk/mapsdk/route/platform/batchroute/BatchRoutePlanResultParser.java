/*
 * Turns a batch route plan JSON response into a BatchRoutePlanResult and hands it to an
 * OnBatchRoutePlanListener. parseSearchResult runs the inherited validity check first, then reads
 * the "result" array, where each element becomes one BatchRouteInfo holding its "duration" and
 * "distance" number lists. notifySearchResult casts whatever result it receives to
 * BatchRoutePlanResult, so it expects the object that parseSearchResult produced.
 */
package com.lk.mapsdk.route.platform.batchroute;

import com.lk.mapsdk.base.platform.mapapi.util.LKMapSDKLog;
import com.lk.mapsdk.route.mapapi.base.BatchRouteInfo;
import com.lk.mapsdk.route.mapapi.base.RouteConstants;
import com.lk.mapsdk.route.mapapi.batchroute.BatchRoutePlanResult;
import com.lk.mapsdk.route.mapapi.batchroute.OnBatchRoutePlanListener;
import com.lk.mapsdk.route.platform.base.BaseResult;
import com.lk.mapsdk.route.platform.base.BaseResultParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchRoutePlanResultParser extends BaseResultParser {

    @Override
    public void notifySearchResult(BaseResult result, Object listener) {
        // The instanceof test already rejects null, and a wrong or missing listener is only
        // logged, so the result is not delivered.
        if (listener == null || !(listener instanceof OnBatchRoutePlanListener)) {
            LKMapSDKLog.dforce("BatchRoutePlanResultParser", "OnBatchRoutePlanListener is invalid");
            return;
        }

        ((OnBatchRoutePlanListener) listener).onGetBatchRoutePlanResult((BatchRoutePlanResult) result);
    }

    @Override
    public BaseResult parseSearchResult(JSONObject jsonObject) {
        BatchRoutePlanResult result = new BatchRoutePlanResult();
        // Validation runs on the serialized text, and when it fails the result goes back without
        // any route info set by this method.
        if (!checkSearchResultValidity(result, jsonObject.toString())) {
            LKMapSDKLog.dforce("BatchRoutePlanResultParser", "Batch route plan response result has error");
            return result;
        }

        JSONObject batchJsonObj;
        try {
            // The serialized text is parsed again into a separate JSONObject, and a JSONException
            // here marks the result RESULT_NOT_FOUND instead of propagating.
            batchJsonObj = new JSONObject(jsonObject.toString());
        } catch (JSONException e) {
            LKMapSDKLog.dforce("BatchRoutePlanResultParser", "Convert to JSONObject failed", e);
            result.setRoutePlanStatusCode(RouteConstants.RoutePlanStatusCode.ROUTE_PLAN_STATUS_CODE_RESULT_NOT_FOUND);
            return result;
        }

        //解析json对象
        JSONArray batchResultArray = batchJsonObj.optJSONArray("result");
        // A missing or empty "result" array also gives RESULT_NOT_FOUND and leaves the route info
        // list unset.
        if (batchResultArray == null || batchResultArray.length() == 0) {
            LKMapSDKLog.e("BatchRoutePlanResultParser", "There is no result content");
            result.setRoutePlanStatusCode(RouteConstants.RoutePlanStatusCode.ROUTE_PLAN_STATUS_CODE_RESULT_NOT_FOUND);
        } else {
            List<BatchRouteInfo> batchRouteInfos = null;
            if (batchResultArray.length() == 0) {
                LKMapSDKLog.e("BatchRoutePlanResultParser", "There is no way point info");
            } else {
                batchRouteInfos = new ArrayList<>(batchResultArray.length());
                for (int i=0; i<batchResultArray.length(); i++) {
                    // optJSONObject returns null for an element that is not an object, so the
                    // dereference below throws and the catch drops that element.
                    JSONObject batchRouteObj = batchResultArray.optJSONObject(i);
                    BatchRouteInfo batchRouteInfo = null;
                    try {
                        batchRouteInfo = new BatchRouteInfo();
                        //解析durations
                        JSONArray durationsArray = batchRouteObj.optJSONArray("duration");
                        // An absent or empty "duration" array leaves durations unset rather than
                        // set to an empty list, and "distance" below works the same way. optDouble
                        // yields NaN for a non-numeric entry, so [12.5, "x"] becomes [12.5, NaN].
                        if (durationsArray != null && durationsArray.length() > 0) {
                            List<Double> durations = new ArrayList<>(durationsArray.length());
                            for (int j=0; j<durationsArray.length(); j++) {
                                durations.add(durationsArray.optDouble(j));
                            }
                            batchRouteInfo.setDurations(durations);
                        }

                        //解析distances
                        JSONArray distancesArray = batchRouteObj.optJSONArray("distance");
                        if (distancesArray != null && distancesArray.length() > 0) {
                            List<Double> distances = new ArrayList<>(distancesArray.length());
                            for (int j=0; j<distancesArray.length(); j++) {
                                distances.add(distancesArray.optDouble(j));
                            }
                            batchRouteInfo.setDistances(distances);
                        }
                    } catch (Exception e) {
                        // A failure while filling one entry drops only that entry, and the loop
                        // goes on with the next element, so list positions can shift against the
                        // response.
                        batchRouteInfo = null;
                    }

                    if (batchRouteInfo != null) {
                        batchRouteInfos.add(batchRouteInfo);
                    }
                }
            }

            //设置结果
            result.setBatchRouteInfos(batchRouteInfos);
        }

        return result;
    }
}
