/*
 * Describes an indoor point of interest: its name, an integer type, an IndoorPointInfo coordinate
 * and a detail string. It is passed across a Parcel field by field, and the write order must match
 * the read order.
 */
package com.lk.mapsdk.route.mapapi.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 室内POI基本信息
 *
 */
public class IndoorPoiInfo implements Parcelable {

    public String mName;
    public int mType;
    public IndoorPointInfo mCoordinate;
    public String mDetail;

    public IndoorPoiInfo() {
    }

    public IndoorPointInfo getCoordinate() {
        return mCoordinate;
    }

    public String getDetail() {
        return mDetail;
    }

    public String getName() {
        return mName;
    }

    public int getType() {
        return mType;
    }

    public void setCoordinate(IndoorPointInfo mCoordinate) {
        this.mCoordinate = mCoordinate;
    }

    public void setDetail(String mDetail) {
        this.mDetail = mDetail;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is name, type, coordinate, detail. The Parcel constructor reads the same
        // order, so any new field has to be added at the same position on both sides.
        dest.writeString(mName);
        dest.writeInt(mType);
        // The coordinate is written as a nested Parcelable and may be null, in which case it reads
        // back as null.
        dest.writeParcelable(mCoordinate, flags);
        dest.writeString(mDetail);
    }

    public IndoorPoiInfo(Parcel in) {
        mName = in.readString();
        mType = in.readInt();
        // IndoorPointInfo's class loader is used so the nested object's class can be resolved when
        // it is read back.
        mCoordinate = in.readParcelable(IndoorPointInfo.class.getClassLoader());
        mDetail = in.readString();
    }

    public static final Creator<IndoorPoiInfo> CREATOR = new Creator<IndoorPoiInfo>() {
        @Override
        public IndoorPoiInfo createFromParcel(Parcel source) {
            return new IndoorPoiInfo(source);
        }

        @Override
        public IndoorPoiInfo[] newArray(int size) {
            return new IndoorPoiInfo[size];
        }
    };


}
