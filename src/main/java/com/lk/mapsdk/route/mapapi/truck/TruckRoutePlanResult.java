/*
 * Carries a truck route plan response and marshals it through Android Parcels via CREATOR. The
 * response holds a total count, waypoints and route infos. The public fields can also be reached
 * through plain getters and setters.
 */
package com.lk.mapsdk.route.mapapi.truck;

import android.os.Parcel;
import android.os.Parcelable;

import com.lk.mapsdk.route.mapapi.base.RouteInfo;
import com.lk.mapsdk.route.mapapi.base.WayPoint;
import com.lk.mapsdk.route.platform.base.BaseResult;

import java.util.List;

public class TruckRoutePlanResult extends BaseResult implements Parcelable{
    public int total;
    public List<WayPoint> wayPoints;
    public List<RouteInfo> routeInfos;

    public TruckRoutePlanResult() {
    }

    /**
     * Reads total, wayPoints and routeInfos in the order writeToParcel writes them. Reordering
     * either side misreads every value after the change.
     */
    public TruckRoutePlanResult(Parcel in) {
        total = in.readInt();
        wayPoints = in.createTypedArrayList(WayPoint.CREATOR);
        routeInfos = in.createTypedArrayList(RouteInfo.CREATOR);
    }

    public static final Creator<TruckRoutePlanResult> CREATOR = new Creator<TruckRoutePlanResult>() {
        @Override
        public TruckRoutePlanResult createFromParcel(Parcel in) {
            return new TruckRoutePlanResult(in);
        }

        @Override
        public TruckRoutePlanResult[] newArray(int size) {
            return new TruckRoutePlanResult[size];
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
        // A null list is written as a -1 length marker and read back by createTypedArrayList as
        // null, so unset lists survive the round trip as null.
        dest.writeTypedList(wayPoints);
        dest.writeTypedList(routeInfos);
    }
}
