/*
 * Base for the per-service parsers that turn a route-planning JSON reply into a BaseResult and
 * deliver it to a listener. checkSearchResultValidity runs its checks in a fixed order: empty
 * text, unparsable JSON, an empty object, an SDK_Search error marker, the subclass hook
 * parserSearchResultResponseStatus, then the server's numeric status. The first failure is
 * recorded as a status code on the result, and the method returns false. The coordinate helpers
 * turn nested [longitude, latitude] arrays into LatLng values.
 */
package com.lk.mapsdk.route.platform.base;

import android.text.TextUtils;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.base.platform.mapapi.permission.PermissionManager;
import com.lk.mapsdk.base.platform.mapapi.util.LKMapSDKLog;
import com.lk.mapsdk.route.mapapi.base.RouteConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果解析的基类
 *
 */
public abstract class BaseResultParser {
    /**
     * 解析返回搜索结果，子类必须实现
     *
     * @param jsonObject json对象
     * @return 各服务搜索结果信息
     */
    public abstract BaseResult parseSearchResult(JSONObject jsonObject);

    /**
     * 回调监听者，子类必须实现
     *
     * @param result   各服务搜索结果信息
     * @param listener 各监听者
     */
    public abstract void notifySearchResult(BaseResult result, Object listener);

    /**
     * 基类的检验有效性方法，通报各种错误类型，并检查服务端状态码
     *
     * @param baseResult 各服务搜索结果
     * @param jsonString json结果字符串
     * @return 是否通过验证
     */
    public boolean checkSearchResultValidity(BaseResult baseResult, String jsonString) {

        // Null or empty text, text that does not parse, and an empty object all map to
        // RESULT_NOT_FOUND. Only the log line tells these three cases apart.
        if (TextUtils.isEmpty(jsonString)) {
            LKMapSDKLog.e("BaseResultParser", "result is null");
            baseResult.setRoutePlanStatusCode(RouteConstants.
                    RoutePlanStatusCode.ROUTE_PLAN_STATUS_CODE_RESULT_NOT_FOUND);
            return false;
        }
        JSONObject jsonResult;
        try {
            jsonResult = new JSONObject(jsonString);
        } catch (JSONException e) {
            LKMapSDKLog.dforce("BaseResultParser", "Convert JSONObject failed", e);
            baseResult.setRoutePlanStatusCode(RouteConstants
                    .RoutePlanStatusCode.ROUTE_PLAN_STATUS_CODE_RESULT_NOT_FOUND);
            return false;
        }
        if (jsonResult.length() == 0) {
            LKMapSDKLog.e("BaseResultParser", "json result is null");
            baseResult.setRoutePlanStatusCode(RouteConstants
                    .RoutePlanStatusCode.ROUTE_PLAN_STATUS_CODE_RESULT_NOT_FOUND);
            return false;
        }

        // SDK_Search is the marker that BaseRoutePlan builds when a network request fails, so its
        // presence always ends validation with false, and the server status is never read. The
        // error name chooses the code. For example, NETWORK_ERROR gives NETWORK_ERROR, while
        // REQUEST_ERROR gives SEARCH_OPTION_ERROR. Any other name falls to the default and gives
        // REQUEST_ERROR.
        if (jsonResult.has("SDK_Search")) {
            switch (jsonResult.optJSONObject("SDK_Search").optString("ResponseStateError", null)) {
                case "NETWORK_ERROR":
                    baseResult.setRoutePlanStatusCode(RouteConstants.
                            RoutePlanStatusCode.ROUTE_PLAN_STATUS_CODE_NETWORK_ERROR);
                    break;
                case "INNER_ERROR":
                    baseResult.setRoutePlanStatusCode(RouteConstants.
                            RoutePlanStatusCode.ROUTE_PLAN_STATUS_CODE_SDK_INNER_ERROR);
                    break;
                case "SERVER_ERROR":
                    baseResult.setRoutePlanStatusCode(RouteConstants.
                            RoutePlanStatusCode.ROUTE_PLAN_STATUS_CODE_SERVER_INTERNAL_ERROR);
                    break;
                case "REQUEST_ERROR":
                    baseResult.setRoutePlanStatusCode(RouteConstants.
                            RoutePlanStatusCode.ROUTE_PLAN_STATUS_CODE_SEARCH_OPTION_ERROR);
                    break;
                default:
                    baseResult.setRoutePlanStatusCode(RouteConstants.
                            RoutePlanStatusCode.ROUTE_PLAN_STATUS_CODE_REQUEST_ERROR);
                    break;
            }
            return false;
        }
        // The subclass hook runs before the status check. If it returns false, the result keeps
        // whatever code it holds at that point, which is success unless the hook set another one.
        if (!parserSearchResultResponseStatus(baseResult, jsonResult)) {
            return false;
        }
        //status返回值为0表示成功，非0表示失败
        int status = jsonResult.optInt("status");
        // optInt yields 0 when status is absent or not a number, so a reply without a status field
        // passes validation.
        if (status == 0) {
            return true;
        } else {
            // Statuses 104 and 103 also trigger PermissionManager's permission check before
            // mapping. Neither has a case below, so both end as SDK_INNER_ERROR.
            if (104 == status || 103 == status) {
                PermissionManager.getInstance().permissionCheck();
            }
            LKMapSDKLog.dforce("BaseResultParser", "response status = " + status);
            // Maps server statuses to codes. For example, 122 and 123 both give AK_FAILURE, 124
            // and 125 give AK_TYPE_FAILD, and 143 gives QPS_LIMIT. Any unlisted non-zero status,
            // such as 500, gives SDK_INNER_ERROR.
            switch (status) {
                case 121:
                    baseResult.setRoutePlanStatusCode(RouteConstants.
                            RoutePlanStatusCode.ROUTE_PLAN_STATUS_CODE_NOT_EXIST_AK);
                    break;
                case 122:
                case 123:
                    baseResult.setRoutePlanStatusCode(RouteConstants.
                            RoutePlanStatusCode.ROUTE_PLAN_STATUS_CODE_AK_FAILURE);
                    break;
                case 124:
                case 125:
                    baseResult.setRoutePlanStatusCode(RouteConstants.
                            RoutePlanStatusCode.ROUTE_PLAN_STATUS_CODE_AK_TYPE_FAILD);
                    break;
                case 126:
                    baseResult.setRoutePlanStatusCode(RouteConstants.
                            RoutePlanStatusCode.ROUTE_PLAN_STATUS_CODE_AK_CANT_USE);
                    break;
                case 141:
                    baseResult.setRoutePlanStatusCode(RouteConstants.
                            RoutePlanStatusCode.ROUTE_PLAN_STATUS_CODE_AK_SERVER_UNUSABLE);
                    break;
                case 142:
                    baseResult.setRoutePlanStatusCode(RouteConstants.
                            RoutePlanStatusCode.ROUTE_PLAN_STATUS_CODE_OVER_PAGE_VIEW);
                    break;
                case 143:
                    baseResult.setRoutePlanStatusCode(RouteConstants.
                            RoutePlanStatusCode.ROUTE_PLAN_STATUS_CODE_QPS_LIMIT);
                    break;
                default:
                    baseResult.setRoutePlanStatusCode(RouteConstants.
                            RoutePlanStatusCode.ROUTE_PLAN_STATUS_CODE_SDK_INNER_ERROR);
                    break;
            }
            return false;
        }
    }

    /**
     * 检查状态码之前的校验，子类可以重写覆盖，返回false则视为未通过验证
     *
     * @param baseResult 各服务搜索结果
     * @param response   Json对象
     * @return 是否通过验证
     */
    public boolean parserSearchResultResponseStatus(BaseResult baseResult, JSONObject response) {
        // The default accepts every response, so without an override validation goes straight to
        // the status field.
        return true;
    }

    /**
     * 从获取的JSONArray中解析出经纬度数组
     *
     * @param latLngsJSONArray 经纬度数组
     * @return 经纬度数组
     */
    public List<LatLng> parseCoordinatesFromJsonArray(JSONArray latLngsJSONArray) {
        // Returns null, not an empty list, for a null or empty array, so callers must check for
        // null. A non-empty array whose entries are all null or empty yields an empty list.
        if (latLngsJSONArray == null || latLngsJSONArray.length() == 0) {
            return null;
        }
        List<LatLng> coordinates = new ArrayList<>();
        for (int i = 0; i < latLngsJSONArray.length(); i++) {
            JSONArray latLngJSONArray = latLngsJSONArray.optJSONArray(i);
            // Null or empty entries are skipped. An entry of any length other than two still adds
            // the null returned by parseLocationFromJsonArray. For example, [[1,2],[3]] gives
            // [LatLng(lat 2, lng 1), null].
            if (latLngJSONArray != null && latLngJSONArray.length() != 0) {
                LatLng coordinate = parseLocationFromJsonArray(latLngJSONArray);
                coordinates.add(coordinate);
            }
        }
        return coordinates;
    }

    /**
     * 从JSONArray中解析出经纬度
     *
     * @param latLngJSONArray 经纬度数组
     * @return 经纬度
     */
    public LatLng parseLocationFromJsonArray(JSONArray latLngJSONArray) {
        LatLng latLng = null;
        // Pairs are ordered longitude first, so [116.4, 39.9] becomes LatLng(latitude 39.9,
        // longitude 116.4). Any length other than two returns null, and a non-numeric element
        // becomes NaN through optDouble.
        if (latLngJSONArray != null && 2 == latLngJSONArray.length()) {
            double longitude = latLngJSONArray.optDouble(0);
            double latitude = latLngJSONArray.optDouble(1);
            latLng = new LatLng(latitude, longitude);
        }
        return latLng;
    }
}
