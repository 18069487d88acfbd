/*
 * Carries one section of a planned route, with its distance, duration, name, summary, type code
 * and ordered list of steps, and flattens it into an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the six fields in the same order, because a Parcel holds no field names.
 * CREATOR hands each incoming Parcel to that constructor, which rebuilds every step through
 * RouteStep.CREATOR.
 */
package com.lk.mapsdk.route.mapapi.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/*
* Route planning of the whole project
* */
public final class RouteLeg implements Parcelable {
    public double sectionDistance;
    public double sectionDuration;
    public String sectionName;
    public String summary;
    public int routeType;
    public List<RouteStep> routeSteps;

    public RouteLeg() {}

    public List<RouteStep> getRouteSteps() {
        return this.routeSteps;
    }

    public int getRouteType() {
        return this.routeType;
    }

    public double getSectionDistance() {
        return this.sectionDistance;
    }

    public double getSectionDuration() {
        return this.sectionDuration;
    }

    public String getSectionName() {
        return this.sectionName;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setRouteSteps(List<RouteStep> list) {
        this.routeSteps = list;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    public void setSectionDistance(double sectionDistance) {
        this.sectionDistance = sectionDistance;
    }

    public void setSectionDuration(double sectionDuration) {
        this.sectionDuration = sectionDuration;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reordering or adding a write here needs the same change in the Parcel constructor, or
        // every later value is read from the wrong position.
        dest.writeDouble(this.sectionDistance);
        dest.writeDouble(this.sectionDuration);
        dest.writeString(this.sectionName);
        dest.writeString(this.summary);
        dest.writeInt(this.routeType);
        // A typed list stores only each step's contents and not its class name, so the reader must
        // supply RouteStep.CREATOR; a null list is written as a marker and read back as null.
        dest.writeTypedList(this.routeSteps);
    }

    public RouteLeg(Parcel in) {
        this.sectionDistance = in.readDouble();
        this.sectionDuration = in.readDouble();
        this.sectionName = in.readString();
        this.summary = in.readString();
        this. routeType = in.readInt();
        this.routeSteps = in.createTypedArrayList(RouteStep.CREATOR);
    }

    public static final Parcelable.Creator<RouteLeg> CREATOR = new Parcelable.Creator<RouteLeg>() {
        @Override
        public RouteLeg createFromParcel(Parcel source) {
            return new RouteLeg(source);
        }

        @Override
        public RouteLeg[] newArray(int size) {
            return new RouteLeg[size];
        }
    };
}
