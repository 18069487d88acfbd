/*
 * Describes one intersection on a route: bearings of the roads entering it, per-entry flags, the
 * location, road classes, lane details, and the indexes before and after the turn. Every field is
 * parceled in declaration order.
 */
package com.lk.mapsdk.route.mapapi.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.lk.mapsdk.base.mapapi.model.LatLng;

import java.util.List;

/**
 * 路线交叉点信息
 *
 */
public final class RouteInterSection implements Parcelable {

    /**
     * 一个整数数组，表示交叉点处所有进入道路相对于true north的方位
     */
    public int[] bearings;

    /**
     * 指示指定进入的车道是否可以进行转弯
     */
    public boolean[] entries;

    /**
     * 转弯坐标点
     */
    public LatLng location;

    /**
     * 与交叉点关联的道路类型
     */
    public String[] routeClasses;

    /**
     * 车道信息
     */
    public List<RouteLane> routeLanes;

    /**
     * 转弯前的索引
     */
    public int turningBeforeIndex;

    /**
     * 转弯后的索引
     */
    public int turningAfterIndex;

    public RouteInterSection() {
    }

    public int[] getBearings() {
        return bearings;
    }

    public boolean[] getEntries() {
        return entries;
    }

    public LatLng getLocation() {
        return location;
    }

    public String[] getRouteClasses() {
        return routeClasses;
    }

    public List<RouteLane> getRouteLanes() {
        return routeLanes;
    }

    public int getTurningAfterIndex() {
        return turningAfterIndex;
    }

    public int getTurningBeforeIndex() {
        return turningBeforeIndex;
    }

    public void setBearings(int[] bearings) {
        this.bearings = bearings;
    }

    public void setEntries(boolean[] entries) {
        this.entries = entries;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public void setRouteClasses(String[] routeClasses) {
        this.routeClasses = routeClasses;
    }

    public void setRouteLanes(List<RouteLane> routeLanes) {
        this.routeLanes = routeLanes;
    }

    public void setTurningAfterIndex(int turningAfterIndex) {
        this.turningAfterIndex = turningAfterIndex;
    }

    public void setTurningBeforeIndex(int turningBeforeIndex) {
        this.turningBeforeIndex = turningBeforeIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Arrays are written with a length prefix, so a null array comes back as null from the
        // matching create call in the constructor.
        dest.writeIntArray(this.bearings);
        dest.writeBooleanArray(this.entries);
        dest.writeParcelable(this.location, flags);
        dest.writeStringArray(this.routeClasses);
        dest.writeTypedList(this.routeLanes);
        // The two turn indexes are written last, before first and after second, and are read in
        // that same order.
        dest.writeInt(this.turningBeforeIndex);
        dest.writeInt(this.turningAfterIndex);
    }

    public RouteInterSection(Parcel in) {
        this.bearings = in.createIntArray();
        this.entries = in.createBooleanArray();
        // LatLng's class loader is used to rebuild the nested location, which may be null.
        this.location = in.readParcelable(LatLng.class.getClassLoader());
        this.routeClasses = in.createStringArray();
        // Lanes are rebuilt through RouteLane.CREATOR, matching the writeTypedList call above.
        this.routeLanes = in.createTypedArrayList(RouteLane.CREATOR);
        this.turningBeforeIndex = in.readInt();
        this.turningAfterIndex = in.readInt();
    }

    public static final Creator<RouteInterSection> CREATOR = new Creator<RouteInterSection>() {
        @Override
        public RouteInterSection createFromParcel(Parcel source) {
            return new RouteInterSection(source);
        }

        @Override
        public RouteInterSection[] newArray(int size) {
            return new RouteInterSection[size];
        }
    };
}
