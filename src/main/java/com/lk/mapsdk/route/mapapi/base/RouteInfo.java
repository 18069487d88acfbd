/*
 * Describes one planned route: its total distance and duration, its geometry as a list of LatLng,
 * and its list of RouteLeg. All four are carried across a Parcel in declaration order.
 */
package com.lk.mapsdk.route.mapapi.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.lk.mapsdk.base.mapapi.model.LatLng;

import java.util.List;

/**
 * 路线信息
 *
 */
public final class RouteInfo implements Parcelable {

    /**
     * 路径距离
     */
    public double distance;

    /**
     * 路径时间
     */
    public double duration;

    /**
     * 坐标点集合
     */
    public List<LatLng> geometry;

    /**
     * 路线规划的腿
     */
    public List<RouteLeg> legs;

    public RouteInfo() {
    }

    public double getDistance() {
        return distance;
    }

    public double getDuration() {
        return duration;
    }

    public List<LatLng> getGeometry() {
        return geometry;
    }

    public List<RouteLeg> getLegs() {
        return legs;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setGeometry(List<LatLng> geometry) {
        this.geometry = geometry;
    }

    public void setLegs(List<RouteLeg> legs) {
        this.legs = legs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.distance);
        dest.writeDouble(this.duration);
        // Typed lists write each element with its own writeToParcel. The constructor reads them
        // back with LatLng.CREATOR and RouteLeg.CREATOR.
        dest.writeTypedList(this.geometry);
        dest.writeTypedList(this.legs);
    }

    /**
     * Reads distance, duration, geometry and legs in the same order they are written above. A list
     * that was null when written reads back as null.
     */
    public RouteInfo(Parcel in) {
        this.distance = in.readDouble();
        this.duration = in.readDouble();
        this.geometry = in.createTypedArrayList(LatLng.CREATOR);
        this.legs = in.createTypedArrayList(RouteLeg.CREATOR);
    }

    public static final Creator<RouteInfo> CREATOR = new Creator<RouteInfo>() {
        @Override
        public RouteInfo createFromParcel(Parcel source) {
            return new RouteInfo(source);
        }

        @Override
        public RouteInfo[] newArray(int size) {
            return new RouteInfo[size];
        }
    };
}
