/*
 * Describes one indoor location as a LatLng plus altitude, a floor label and a bearing, and
 * carries them across a Parcel. There is no no-argument constructor, so instances are built either
 * with all four values or from a Parcel.
 */
package com.lk.mapsdk.route.mapapi.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.lk.mapsdk.base.mapapi.model.LatLng;

/**
 * 室内指定点信息
 *
 */
public class IndoorPointInfo implements Parcelable {

    public LatLng mLatLng;
    public double mAltitude;
    public String mFloor;
    public double mBearing;

    /**
     * Stores the arguments as given, with no range checks on altitude or bearing and no null check
     * on latLng or floor.
     */
    public IndoorPointInfo(LatLng latLng, double altitude, String floor, double bearing) {
        this.mLatLng = latLng;
        this.mAltitude = altitude;
        this.mFloor = floor;
        this.mBearing = bearing;
    }

    public double getAltitude() {
        return mAltitude;
    }

    public double getBearing() {
        return mBearing;
    }

    public String getFloor() {
        return mFloor;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }

    public void setAltitude(double mAltitude) {
        this.mAltitude = mAltitude;
    }

    public void setBearing(double mBearing) {
        this.mBearing = mBearing;
    }

    public void setFloor(String mFloor) {
        this.mFloor = mFloor;
    }

    public void setLatLng(LatLng mLatLng) {
        this.mLatLng = mLatLng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is latLng, altitude, floor, bearing. The Parcel constructor below reads in the
        // same order. Because altitude and bearing are both doubles, swapping them would go
        // undetected.
        dest.writeParcelable(mLatLng, flags);
        dest.writeDouble(mAltitude);
        dest.writeString(mFloor);
        dest.writeDouble(mBearing);
    }

    public IndoorPointInfo(Parcel in) {
        // Uses LatLng's class loader so the nested LatLng can be rebuilt. A null latLng written
        // above reads back as null.
        mLatLng = in.readParcelable(LatLng.class.getClassLoader());
        mAltitude = in.readDouble();
        mFloor = in.readString();
        mBearing = in.readDouble();
    }

    public static final Creator<IndoorPointInfo> CREATOR = new Creator<IndoorPointInfo>() {
        @Override
        public IndoorPointInfo createFromParcel(Parcel source) {
            return new IndoorPointInfo(source);
        }

        @Override
        public IndoorPointInfo[] newArray(int size) {
            return new IndoorPointInfo[size];
        }
    };

}
