/*
 * Carries a driving route plan response and moves it across Android Parcels via CREATOR. The
 * response holds a total count, a list of waypoints and a list of route infos. The public fields
 * can also be reached through plain getters and setters.
 */
package com.lk.mapsdk.route.mapapi.driving;

import android.os.Parcel;
import android.os.Parcelable;

import com.lk.mapsdk.route.mapapi.base.RouteInfo;
import com.lk.mapsdk.route.mapapi.base.WayPoint;
import com.lk.mapsdk.route.platform.base.BaseResult;

import java.util.List;

/**
 * 定义透出的驾车规划结果类
 */
public class DrivingRoutePlanResult extends BaseResult implements Parcelable {
    public int total;
    public List<WayPoint> wayPoints;
    public List<RouteInfo> routeInfos;

    public DrivingRoutePlanResult() {
    }

    /**
     * Reads total, then wayPoints, then routeInfos. This order must match writeToParcel exactly,
     * or every later value would be read from the wrong position.
     */
    public DrivingRoutePlanResult(Parcel in) {
        total = in.readInt();
        wayPoints = in.createTypedArrayList(WayPoint.CREATOR);
        routeInfos = in.createTypedArrayList(RouteInfo.CREATOR);
    }

    public static final Creator<DrivingRoutePlanResult> CREATOR = new Creator<DrivingRoutePlanResult>() {
        @Override
        public DrivingRoutePlanResult createFromParcel(Parcel in) {
            return new DrivingRoutePlanResult(in);
        }

        @Override
        public DrivingRoutePlanResult[] newArray(int size) {
            return new DrivingRoutePlanResult[size];
        }
    };

    public List<RouteInfo> getRouteInfos() {
        return routeInfos;
    }

    public int getTotal() {
        return total;
    }

    public List<WayPoint> getWayPoints() {
        return wayPoints;
    }

    public void setRouteInfos(List<RouteInfo> routeInfos) {
        this.routeInfos = routeInfos;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setWayPoints(List<WayPoint> wayPoints) {
        this.wayPoints = wayPoints;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        // writeTypedList writes a -1 marker for a null list, which createTypedArrayList reads back
        // as null, so unset lists stay null after a round trip.
        dest.writeTypedList(wayPoints);
        dest.writeTypedList(routeInfos);
    }
}
