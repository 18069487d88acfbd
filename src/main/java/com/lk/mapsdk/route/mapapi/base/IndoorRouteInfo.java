/*
 * Holds an indoor route's total distance, its integer duration, the start and end points, and a
 * list of steps. It serves as the base class of IndoorRouteStepInfo, whose Parcel layout begins
 * with these same fields. The Parcel order is start, end, duration, distance, steps, which is not
 * the declaration order.
 */
package com.lk.mapsdk.route.mapapi.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IndoorRouteInfo implements Parcelable {
    /**
     * 室内路线里程
     */
    public double mDistance;
    /**
     * 路线耗时
     */
    public int mDuration;
    /**
     * 起点信息
     */
    public IndoorPointInfo mStart;
    /**
     * 终点信息
     */
    public IndoorPointInfo mEnd;
    /**
     * 具体的steps信息
     */
    public List<IndoorRouteStepInfo> mSteps;

    public IndoorRouteInfo() {
    }

    public double getDistance() {
        return mDistance;
    }

    public int getDuration() {
        return mDuration;
    }

    public IndoorPointInfo getEnd() {
        return mEnd;
    }

    public IndoorPointInfo getStart() {
        return mStart;
    }

    public List<IndoorRouteStepInfo> getSteps() {
        return mSteps;
    }

    public void setDistance(double mDistance) {
        this.mDistance = mDistance;
    }

    public void setDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public void setEnd(IndoorPointInfo mEnd) {
        this.mEnd = mEnd;
    }

    public void setStart(IndoorPointInfo mStart) {
        this.mStart = mStart;
    }

    public void setSteps(List<IndoorRouteStepInfo> mSteps) {
        this.mSteps = mSteps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the field declaration order. The Parcel constructor follows
        // this order, not the declarations.
        dest.writeParcelable(mStart, flags);
        dest.writeParcelable(mEnd, flags);
        dest.writeInt(mDuration);
        dest.writeDouble(mDistance);
        // writeTypedList writes each step through the step's own writeToParcel, so the subclass
        // fields of each step are included.
        dest.writeTypedList(mSteps);
    }

    public IndoorRouteInfo(Parcel in) {
        mStart = in.readParcelable(IndoorPointInfo.class.getClassLoader());
        mEnd = in.readParcelable(IndoorPointInfo.class.getClassLoader());
        mDuration = in.readInt();
        mDistance = in.readDouble();
        // Steps are rebuilt with IndoorRouteStepInfo.CREATOR to match the element type written
        // above. A null list reads back as null. Each step is itself an IndoorRouteInfo, so its
        // own mSteps nest recursively.
        mSteps = in.createTypedArrayList(IndoorRouteStepInfo.CREATOR);
    }

    public static final Creator<IndoorRouteInfo> CREATOR = new Creator<IndoorRouteInfo>() {
        @Override
        public IndoorRouteInfo createFromParcel(Parcel source) {
            return new IndoorRouteInfo(source);
        }

        @Override
        public IndoorRouteInfo[] newArray(int size) {
            return new IndoorRouteInfo[size];
        }
    };

}
