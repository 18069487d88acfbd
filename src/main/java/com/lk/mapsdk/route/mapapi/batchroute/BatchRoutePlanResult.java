package com.lk.mapsdk.route.mapapi.batchroute;

import android.os.Parcel;
import android.os.Parcelable;

import com.lk.mapsdk.route.mapapi.base.BatchRouteInfo;
import com.lk.mapsdk.route.platform.base.BaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Batch routing result
 *
 * In the batch routing interface, the total results of batch routing are returned by setting up the listener to obtain the routing results
 */
public class BatchRoutePlanResult extends BaseResult implements Parcelable {

    /**
     * Collection of planning routes in batch routing scenarios
     */
    public List<BatchRouteInfo> batchRouteInfos;

    public BatchRoutePlanResult() {}

    public List<BatchRouteInfo> getBatchRouteInfos() {
        return batchRouteInfos;
    }

    public void setBatchRouteInfos(List<BatchRouteInfo> batchRouteInfos) {
        this.batchRouteInfos = batchRouteInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only batchRouteInfos is parcelled; fields inherited from BaseResult are not written and
        // will not survive a round trip.
        dest.writeList(this.batchRouteInfos);
    }

    public BatchRoutePlanResult(Parcel in) {
        // The list is created first because readList fills an existing list rather than returning
        // a new one.
        this.batchRouteInfos = new ArrayList<BatchRouteInfo>();
        // Elements are resolved with this class's class loader, which has to be able to load
        // BatchRouteInfo.
        in.readList(this.batchRouteInfos, BatchRoutePlanResult.class.getClassLoader());
    }

    public static final Parcelable.Creator<BatchRoutePlanResult> CREATOR = new Parcelable.Creator<BatchRoutePlanResult>() {
        @Override
        public BatchRoutePlanResult createFromParcel(Parcel source) {
            return new BatchRoutePlanResult(source);
        }

        @Override
        public BatchRoutePlanResult[] newArray(int size) {
            return new BatchRoutePlanResult[size];
        }
    };
}
