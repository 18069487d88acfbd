/*
 * Describes one step of an indoor route. It inherits distance, duration, start, end and a nested
 * step list, and adds a floor name, a building id, its path points and its POIs. In its Parcel
 * layout the parent's fields come first and these four follow.
 */
package com.lk.mapsdk.route.mapapi.base;

import android.os.Parcel;

import java.util.List;

/**
 * 室内导航每一步中的指路信息
 *
 */
public class IndoorRouteStepInfo extends IndoorRouteInfo {

    public String mFloorName;
    public String mBuildingId;
    public List<IndoorPointInfo> mPoints;
    public List<IndoorPoiInfo> mPois;

    public IndoorRouteStepInfo() {
    }

    public String getBuildingId() {
        return mBuildingId;
    }

    public String getFloorName() {
        return mFloorName;
    }

    public List<IndoorPointInfo> getPoints() {
        return mPoints;
    }

    public List<IndoorPoiInfo> getPois() {
        return mPois;
    }

    public void setBuildingId(String mBuildingId) {
        this.mBuildingId = mBuildingId;
    }

    public void setFloorName(String mFloorName) {
        this.mFloorName = mFloorName;
    }

    public void setPoints(List<IndoorPointInfo> mPoints) {
        this.mPoints = mPoints;
    }

    public void setPois(List<IndoorPoiInfo> mPois) {
        this.mPois = mPois;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent is written first so that the super(in) call in the Parcel constructor reads
        // the parent's fields before this class reads its own.
        super.writeToParcel(dest, flags);
        dest.writeString(mFloorName);
        dest.writeString(mBuildingId);
        // Points and POIs are written as typed lists. They are read back with
        // IndoorPointInfo.CREATOR and IndoorPoiInfo.CREATOR, and a null list stays null.
        dest.writeTypedList(mPoints);
        dest.writeTypedList(mPois);
    }

    public IndoorRouteStepInfo(Parcel in) {
        super(in);
        mFloorName = in.readString();
        mBuildingId = in.readString();
        mPoints = in.createTypedArrayList(IndoorPointInfo.CREATOR);
        mPois = in.createTypedArrayList(IndoorPoiInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Hides the parent's CREATOR. IndoorRouteInfo reads its steps through this one, so every step
     * comes back as an IndoorRouteStepInfo.
     */
    public static final Creator<IndoorRouteStepInfo> CREATOR = new Creator<IndoorRouteStepInfo>() {
        @Override
        public IndoorRouteStepInfo createFromParcel(Parcel source) {
            return new IndoorRouteStepInfo(source);
        }

        @Override
        public IndoorRouteStepInfo[] newArray(int size) {
            return new IndoorRouteStepInfo[size];
        }
    };


}
