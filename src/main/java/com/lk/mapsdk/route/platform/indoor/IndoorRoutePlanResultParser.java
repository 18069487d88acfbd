/*
 * Turns an indoor route-planning JSON response into an IndoorRoutePlanResult and hands that result
 * to an OnIndoorRoutePlanResultListener. parseSearchResult first runs the inherited validity
 * check. It then walks the "result" array route by route and each route's "steps" array, using
 * parsePointInfo as the shared reader for start, end and POI points.
 * parserSearchResultResponseStatus maps the service's numeric "status" field onto RouteConstants
 * status codes on the result object. It returns true for 0 and for any code it does not list, and
 * false otherwise. notifySearchResult is the delivery step and expects the BaseResult it receives
 * to be an IndoorRoutePlanResult.
 */
package com.lk.mapsdk.route.platform.indoor;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.base.platform.mapapi.util.LKMapSDKLog;
import com.lk.mapsdk.route.mapapi.base.IndoorPoiInfo;
import com.lk.mapsdk.route.mapapi.base.IndoorPointInfo;
import com.lk.mapsdk.route.mapapi.base.IndoorRouteInfo;
import com.lk.mapsdk.route.mapapi.base.IndoorRouteStepInfo;
import com.lk.mapsdk.route.mapapi.base.RouteConstants;
import com.lk.mapsdk.route.mapapi.indoor.IndoorRoutePlanResult;
import com.lk.mapsdk.route.mapapi.indoor.OnIndoorRoutePlanResultListener;
import com.lk.mapsdk.route.platform.base.BaseResult;
import com.lk.mapsdk.route.platform.base.BaseResultParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 室内路线规划结果解析器
 */
public class IndoorRoutePlanResultParser extends BaseResultParser {

    /**
     * 解析点信息
     *
     * @param object 数据
     * @return 点信息:室内
     */
    public final IndoorPointInfo parsePointInfo(JSONObject object) {
        // Stays null when the object has no "coordinate" child, so callers can receive null for a
        // route's start or end, a step's start or end, or a POI coordinate.
        IndoorPointInfo info = null;
        JSONObject temp = object.optJSONObject("coordinate");
        if (temp != null) {
            // Latitude, longitude and altitude default to 0.0 when absent. floor_name and bearing
            // are read from the outer object, not from "coordinate", and a missing bearing gives
            // NaN because optDouble has no fallback here. Example:
            // {"coordinate":{"latitude":31.2},"floor_name":"B1"} gives LatLng(31.2, 0.0), altitude
            // 0.0, floor "B1" and bearing NaN.
            info = new IndoorPointInfo(new LatLng(temp.optDouble("latitude", 0.0),
                    temp.optDouble("longitude", 0.0)), temp.optDouble("altitude", 0.0),
                    object.optString("floor_name"), object.optDouble("bearing"));
        }
        return info;
    }

    @Override
    public void notifySearchResult(BaseResult baseResult, Object object) {
        // Any object that is not an OnIndoorRoutePlanResultListener, null included, gets no
        // callback; the result is only logged as undelivered.
        if (null != object && object instanceof OnIndoorRoutePlanResultListener){
            OnIndoorRoutePlanResultListener indoorRoutePlanListener = (OnIndoorRoutePlanResultListener) object;
            // The cast assumes baseResult came from this parser's parseSearchResult; any other
            // BaseResult subtype would throw ClassCastException here.
            indoorRoutePlanListener.onGetIndoorRoutePlanResult((IndoorRoutePlanResult) baseResult);
        } else {
            LKMapSDKLog.dforce("IndoorRoutePlanResultParser", "OnDrivingRoutePlanListener is invalid");
        }
    }

    @Override
    public BaseResult parseSearchResult(JSONObject result) {
        // Created before any check so that every early return still hands back a non-null result
        // object.
        IndoorRoutePlanResult indoorRoutePlanResult = new IndoorRoutePlanResult();
        // The whole response is serialized back to a string for the inherited check; on failure
        // the result is returned with no routes set.
        if (!checkSearchResultValidity(indoorRoutePlanResult, result.toString())) {
            LKMapSDKLog.dforce("IndoorRoutePlanResultParser", "Indoor route plan response result has error");
            return indoorRoutePlanResult;
        }
        JSONArray temp = result.optJSONArray("result");
        // A missing or empty "result" array is reported as RESULT_NOT_FOUND, because the response
        // itself has already passed the validity check.
        if (temp == null || temp.length() == 0){
            LKMapSDKLog.e("IndoorRoutePlanResultParser", "There is no result content");
            indoorRoutePlanResult.setRoutePlanStatusCode(RouteConstants.RoutePlanStatusCode.ROUTE_PLAN_STATUS_CODE_RESULT_NOT_FOUND);
            return indoorRoutePlanResult;
        }
        List<IndoorRouteInfo> routesInfo = null;
        if (temp.length() == 0) {
            LKMapSDKLog.e("IndoorRoutePlanResultParser", "There is no route info");
        } else {
            routesInfo = new ArrayList<>();
            JSONObject routesObject;
            // A route is kept only if it has an origin object, a destination object and a
            // non-empty steps array; otherwise it is skipped without logging. routesInfo can
            // therefore be shorter than the response array, or empty, but it is never null on this
            // path.
            for (int i = 0; i < temp.length(); i++) {
                IndoorRouteInfo indoorRouteInfo = new IndoorRouteInfo();
                routesObject = temp.optJSONObject(i);
                if (routesObject == null) {
                    continue;
                }
                JSONObject objectOrigin = routesObject.optJSONObject("origin");
                if (objectOrigin == null) {
                    continue;
                }
                JSONObject objectDestination = routesObject.optJSONObject("destination");
                if (objectDestination == null) {
                    continue;
                }
                JSONArray objectSteps = routesObject.optJSONArray("steps");
                if (objectSteps == null || objectSteps.length() == 0) {
                    continue;
                }
                indoorRouteInfo.setStart(parsePointInfo(objectOrigin));
                indoorRouteInfo.setEnd(parsePointInfo(objectDestination));
                // optDouble without a fallback gives NaN for a missing distance, while optInt
                // gives 0 for a missing duration.
                indoorRouteInfo.setDistance(routesObject.optDouble("distance"));
                indoorRouteInfo.setDuration(routesObject.optInt("duration"));
                JSONObject stepObject;
                List<IndoorRouteStepInfo> steps = new ArrayList<>();
                // Steps lacking an origin or destination object are skipped. A route whose steps
                // are all skipped is still added, with an empty step list.
                for (int k = 0; k < objectSteps.length(); k++) {
                    stepObject = objectSteps.optJSONObject(k);
                    if (stepObject == null) {
                        continue;
                    }
                    JSONObject stepOriginObject = stepObject.optJSONObject("origin");
                    if (stepOriginObject == null) {
                        continue;
                    }
                    JSONObject stepDestinationObject = stepObject.optJSONObject("destination");
                    if (stepDestinationObject == null) {
                        continue;
                    }
                    IndoorRouteStepInfo indoorRouteStepInfo = new IndoorRouteStepInfo();
                    indoorRouteStepInfo.setStart(parsePointInfo(stepOriginObject));
                    indoorRouteStepInfo.setEnd(parsePointInfo(stepDestinationObject));
                    indoorRouteStepInfo.setDistance(stepObject.optDouble("distance"));
                    indoorRouteStepInfo.setDuration(stepObject.optInt("duration"));
                    indoorRouteStepInfo.setFloorName(stepObject.optString("floor_name"));
                    indoorRouteStepInfo.setBuildingId(stepObject.optString("building_id"));
                    // Polyline points carry no floor or bearing of their own: each gets an empty
                    // floor name and bearing 0.0, and missing coordinate fields default to 0.0.
                    JSONArray coorArray = stepObject.optJSONArray("coordinates");
                    List<IndoorPointInfo> points = new ArrayList<>();
                    if (coorArray != null) {
                        JSONObject coor;
                        for (int m = 0; m < coorArray.length(); m++) {
                            coor = coorArray.optJSONObject(m);
                            if (coor == null) {
                                continue;
                            }
                            IndoorPointInfo pointInfo = new IndoorPointInfo(new LatLng(coor.optDouble("latitude", 0.0),
                                    coor.optDouble("longitude", 0.0)), coor.optDouble("altitude", 0.0),
                                    "", 0.0);
                            points.add(pointInfo);
                        }
                        // Points are set only when "coordinates" exists. An empty array sets an
                        // empty list, while an absent one leaves the step's points untouched.
                        indoorRouteStepInfo.setPoints(points);
                    }
                    JSONArray poisArray = stepObject.optJSONArray("pois");
                    List<IndoorPoiInfo> pois = null;
                    // Unlike points, POIs are set only for a non-empty array, so an empty "pois"
                    // array and a missing one both leave the step's POIs unset.
                    if (poisArray != null && poisArray.length() != 0) {
                        pois = new ArrayList<>();
                        JSONObject poisObject;
                        for (int m = 0; m < poisArray.length(); m++) {
                            poisObject = poisArray.optJSONObject(m);
                            if (poisObject == null) {
                                continue;
                            }
                            IndoorPoiInfo poiInfo = new IndoorPoiInfo();
                            // Each POI object is read twice: as a point holder for its
                            // "coordinate", floor_name and bearing, and for its own name, type and
                            // detail fields.
                            poiInfo.setCoordinate(parsePointInfo(poisObject));
                            poiInfo.setName(poisObject.optString("name"));
                            poiInfo.setType(poisObject.optInt("type"));
                            poiInfo.setDetail(poisObject.optString("detail"));
                            pois.add(poiInfo);
                        }
                        indoorRouteStepInfo.setPois(pois);
                    }
                    steps.add(indoorRouteStepInfo);
                }
                indoorRouteInfo.setSteps(steps);
                routesInfo.add(indoorRouteInfo);
            }
        }
        // routesInfo is non-null here because an empty "result" array already returned early.
        indoorRoutePlanResult.setRoutesInfo(routesInfo);
        return indoorRoutePlanResult;
    }

    @Override
    public boolean parserSearchResultResponseStatus(BaseResult baseResult, JSONObject result) {
        // A missing status reads as 0 and so counts as success. Example: {"status":2100004} sets
        // INDOOR_PARK_START_FAR_FROM_ROAD and returns false, while {"status":1} reaches the
        // default and returns true without setting any code.
        int status = result.optInt("status");
        switch (status) {
            case 0:
                return true;
            case 2100009:
                // The code is written onto the caller's result object, so the caller sees it even
                // though this method only returns a boolean.
                baseResult.setRoutePlanStatusCode(RouteConstants.RoutePlanStatusCode.INDOOR_PARK_LA_SUCCESS_HA_FAIL);
                return false;
            case 2100000:
                baseResult.setRoutePlanStatusCode(RouteConstants.RoutePlanStatusCode.INDOOR_PARK_FAIL);
                return false;
            case 2100004:
                // 出发点距离路太远
                baseResult.setRoutePlanStatusCode(RouteConstants.RoutePlanStatusCode.INDOOR_PARK_START_FAR_FROM_ROAD);
                return false;
            case 2100005:
                // 目的地距离路太远
                baseResult.setRoutePlanStatusCode(RouteConstants.RoutePlanStatusCode.INDOOR_PARK_DEST_FAR_FROM_ROAD);
                return false;
            case 2100006:
                // 途经点距离路太远
                baseResult.setRoutePlanStatusCode(RouteConstants.RoutePlanStatusCode.INDOOR_PARK_PASSBY_FAR_FROM_ROAD);
                return false;
            case 2100008:
                // 路线距离过短
                baseResult.setRoutePlanStatusCode(RouteConstants.RoutePlanStatusCode.INDOOR_PARK_DISTANCE_TOO_SHORT);
                return false;
            case 2100002:
                // 计算中，暂无结果
                baseResult.setRoutePlanStatusCode(RouteConstants.RoutePlanStatusCode.INDOOR_PARK_PLANNING);
                return false;
            case 2100003:
                // 请求参数错误
                baseResult.setRoutePlanStatusCode(RouteConstants.RoutePlanStatusCode.INDOOR_PARK_PARAM_ERROR);
                return false;
            case 2100007:
                // 车位空闲
                baseResult.setRoutePlanStatusCode(RouteConstants.RoutePlanStatusCode.INDOOR_PARK_IDLE);
                return false;
            default:
                // 未知状态码按成功处理
                return true;
        }
    }
}
