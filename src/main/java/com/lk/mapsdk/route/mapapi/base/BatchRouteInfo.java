/*
 * Holds the distance and duration lists for one route in a batch routing result. The scalar
 * getters return the first element of each list, or 0 when it is missing. Both lists are carried
 * across a Parcel in a fixed order.
 */
package com.lk.mapsdk.route.mapapi.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量算路结果内每条路线的简要结果信息
 *
 */
public final class BatchRouteInfo implements Parcelable {
    public List<Double> durations;
    public List<Double> distances;

    public BatchRouteInfo() {
    }

    /**
     * Returns the first distance, so a list of [1200.0, 800.0] gives 1200.0. A null or empty list
     * gives 0 rather than an exception.
     */
    public double getDistance() {
        if (distances == null || distances.isEmpty()) {
            return 0;
        }
        return distances.get(0);
    }

    public List<Double> getDistances() {
        return distances;
    }

    /**
     * Same rule as getDistance, applied to durations.
     */
    public double getDuration() {
        if (durations == null || durations.isEmpty()) {
            return 0;
        }
        return durations.get(0);
    }

    public List<Double> getDurations() {
        return durations;
    }

    public void setDistances(List<Double> distances) {
        this.distances = distances;
    }

    public void setDurations(List<Double> durations) {
        this.durations = durations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Distances are written first and durations second. The Parcel constructor reads in this
        // order, and swapping either side would exchange the two lists.
        dest.writeList(distances);
        dest.writeList(durations);
    }

    public BatchRouteInfo(Parcel in) {
        // 读取顺序与 writeToParcel 的写入顺序一致
        distances = new ArrayList<>();
        // readList appends into this new list. A list that was null when written comes back empty,
        // so after unparceling getDistance returns 0 instead of failing on null.
        in.readList(distances, BatchRouteInfo.class.getClassLoader());

        durations = new ArrayList<>();
        in.readList(durations, BatchRouteInfo.class.getClassLoader());
    }

    /**
     * Parcelable requires this Creator to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<BatchRouteInfo> CREATOR = new Creator<BatchRouteInfo>() {
        @Override
        public BatchRouteInfo createFromParcel(Parcel source) {
            return new BatchRouteInfo(source);
        }

        @Override
        public BatchRouteInfo[] newArray(int size) {
            return new BatchRouteInfo[size];
        }
    };
}
