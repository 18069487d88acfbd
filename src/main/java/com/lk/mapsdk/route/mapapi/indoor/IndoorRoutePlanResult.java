/*
 * Wraps the list of indoor route infos returned by an indoor plan request so that it can pass
 * through an Android Parcel.
 */
package com.lk.mapsdk.route.mapapi.indoor;

import android.os.Parcel;
import android.os.Parcelable;

import com.lk.mapsdk.route.mapapi.base.IndoorRouteInfo;
import com.lk.mapsdk.route.platform.base.BaseResult;

import java.util.List;

public class IndoorRoutePlanResult extends BaseResult implements Parcelable {

    /**
     * Public, and also exposed through getRoutesInfo and setRoutesInfo, which read and replace the
     * same reference.
     */
    public List<IndoorRouteInfo> mRoutesInfo;

    public IndoorRoutePlanResult() {
    }

    public List<IndoorRouteInfo> getRoutesInfo() {
        return mRoutesInfo;
    }

    public void setRoutesInfo(List<IndoorRouteInfo> mRoutesInfo) {
        this.mRoutesInfo = mRoutesInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is the only value written, and the Parcel constructor reads only that list
        // back. A null list is written as a -1 marker and comes back as null.
        dest.writeTypedList(mRoutesInfo);
    }

    public IndoorRoutePlanResult(Parcel in) {
        mRoutesInfo = in.createTypedArrayList(IndoorRouteInfo.CREATOR);
    }

    public static final Creator<IndoorRoutePlanResult> CREATOR = new Creator<IndoorRoutePlanResult>() {
        @Override
        public IndoorRoutePlanResult createFromParcel(Parcel in) {
            return new IndoorRoutePlanResult(in);
        }

        @Override
        public IndoorRoutePlanResult[] newArray(int size) {
            return new IndoorRoutePlanResult[size];
        }
    };
}
