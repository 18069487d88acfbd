/*
 * Holds the route-planning status code that every service result carries. A new result starts at
 * success, and validation sets a failure code on it. Callers read the code through
 * getRoutePlanStatusCode to tell whether the search worked.
 */
package com.lk.mapsdk.route.platform.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.lk.mapsdk.route.mapapi.base.RouteConstants;

/**
 * 搜索结果基类
 *
 */
public class BaseResult implements Parcelable {

    /**
     * Defaults to success, so a result that passes every check needs no assignment;
     * checkSearchResultValidity only writes the code on a failure path.
     */
    public BaseResult() {
        mRoutePlanStatusCode = RouteConstants.RoutePlanStatusCode.ROUTE_PLAN_STATUS_CODE_SUCCESS;
    }

    /**
     * Rebuilds results through the Parcel constructor; newArray returns an array of the requested
     * length filled with nulls.
     */
    public static final Creator<BaseResult> CREATOR = new Creator() {
        @Override
        public BaseResult createFromParcel(Parcel in) {
            return new BaseResult(in);
        }

        @Override
        public BaseResult[] newArray(int size) {
            return new BaseResult[size];
        }
    };

    /**
     * 路线规划返回状态码:成功、网络错误等
     */
    public RouteConstants.RoutePlanStatusCode mRoutePlanStatusCode;

    /**
     * 获得路线规划结果的返回状态码,判断搜索是否成功
     * @return 返回RoutePlanStatusCode类型的状态码
     */
    public RouteConstants.RoutePlanStatusCode getRoutePlanStatusCode() {
        return mRoutePlanStatusCode;
    }

    /**
     * 设置路线规划返回状态码
     * @param code RoutePlanStatusCode
     */
    public void setRoutePlanStatusCode(RouteConstants.RoutePlanStatusCode code) {
        mRoutePlanStatusCode = code;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public BaseResult(Parcel in) {
    }
}
