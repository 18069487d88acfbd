/*
 * Holds a point on a route with its distance value, coordinate and road name, and copies them
 * through an Android Parcel. writeToParcel writes distance, location and name in that order, and
 * the Parcel constructor, used by CREATOR, must read them back in the same order.
 */
package com.lk.mapsdk.route.mapapi.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.lk.mapsdk.base.mapapi.model.LatLng;

/*
*Merge point on the same route line
* */
public final class WayPoint implements Parcelable {
    public double distance;
    public LatLng location;
    public String routeName;

    public WayPoint() {}

    public double getDistance() {
        return this.distance;
    }

    public LatLng getLocation() {
        return this.location;
    }

    public String getRouteName() {
        return this.routeName;
    }


    public void setDistance(double distance) {
        this.distance = distance;
    }


    public void setLocation(LatLng location) {
        this.location = location;
    }


    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.distance);
        // The location is written together with its class name, so the constructor reads it with
        // LatLng's class loader; a null location round-trips as null.
        dest.writeParcelable(this.location, flags);
        dest.writeString(this.routeName);
    }

    public WayPoint(Parcel in) {
        this.distance = in.readDouble();
        this.location = in.readParcelable(LatLng.class.getClassLoader());
        this.routeName = in.readString();
    }

    public static final Parcelable.Creator<WayPoint> CREATOR = new Parcelable.Creator<WayPoint>() {
        @Override
        public WayPoint createFromParcel(Parcel source) {
            return new WayPoint(source);
        }

        @Override
        public WayPoint[] newArray(int size) {
            return new WayPoint[size];
        }
    };
}
