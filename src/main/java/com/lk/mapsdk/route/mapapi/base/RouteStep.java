/*
 * Describes one guidance step of a route: its intersections, driving side, shape points, distance,
 * duration, road name, bearings before and after, maneuver and modifier text, and the maneuver
 * location. All fields are public and are also reachable through getters and setters that store
 * the given references as they are, without checks. writeToParcel writes the eleven fields in a
 * fixed order, and the Parcel constructor, called by CREATOR, reads them in that same order.
 * RouteLeg relies on this CREATOR to rebuild its list of steps.
 */
package com.lk.mapsdk.route.mapapi.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.lk.mapsdk.base.mapapi.model.LatLng;

import java.util.List;

/*
route guidance
* */
public final class RouteStep implements Parcelable {
    public List<RouteInterSection> interSections;
    public String drivingSide;
    public List<LatLng> geometryLatLngs;
    public double stepDistance;
    public double stepDuration;
    public String stepRouteName;
    public int bearingAfter;
    public int bearingBefore;
    public String maneuverType;
    public LatLng location;
    public String modifierType;

    public RouteStep() {}

    public int getBearingAfter() {
        return this.bearingAfter;
    }

    public int getBearingBefore() {
        return this.bearingBefore;
    }

    public String getDrivingSide() {
        return this.drivingSide;
    }

    public List<LatLng> getGeometryLatLngs() {
        return this.geometryLatLngs;
    }

    public List<RouteInterSection> getInterSections() {
        return this.interSections;
    }

    public LatLng getLocation() {
        return this.location;
    }

    public String getManeuverType() {
        return this.maneuverType;
    }

    public String getModifierType() {
        return this.modifierType;
    }

    public double getStepDistance() {
        return this.stepDistance;
    }

    public double getStepDuration() {
        return this.stepDuration;
    }

    public String getStepRouteName() {
        return this.stepRouteName;
    }

    public void setBearingAfter(int bearingAfter) {
        this.bearingAfter = bearingAfter;
    }

    public void setBearingBefore(int bearingBefore) {
        this.bearingBefore = bearingBefore;
    }

    public void setDrivingSide(String drivingSide) {
        this.drivingSide = drivingSide;
    }

    public void setGeometryLatLngs(List<LatLng> list) {
        this.geometryLatLngs = list;
    }

    public void setInterSections(List<RouteInterSection> list) {
        this.interSections = list;
    }

    public void setLocation(LatLng loc) {
        this.location = loc;
    }

    public void setManeuverType(String maneuverType) {
        this.maneuverType = maneuverType;
    }

    public void setModifierType(String modifierType) {
        this.modifierType = modifierType;
    }

    public void setStepDistance(double stepDistance) {
        this.stepDistance = stepDistance;
    }

    public void setStepDuration(double stepDuration) {
        this.stepDuration = stepDuration;
    }

    public void setStepRouteName(String stepRouteName) {
        this.stepRouteName = stepRouteName;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Typed lists store each element's contents without a class name, so the reader needs the
        // matching CREATOR; a null list comes back as null, and an empty one comes back as an
        // empty ArrayList.
        dest.writeTypedList(this.interSections);
        dest.writeString(this.drivingSide);
        dest.writeTypedList(this.geometryLatLngs);
        dest.writeDouble(this.stepDistance);
        dest.writeDouble(this.stepDuration);
        dest.writeString(this.stepRouteName);
        dest.writeInt(this.bearingAfter);
        dest.writeInt(this.bearingBefore);
        dest.writeString(this.maneuverType);
        // Unlike the lists, writeParcelable stores the class name before the point, so the reader
        // can restore it through a class loader; a null location is read back as null.
        dest.writeParcelable(this.location, flags);
        dest.writeString(this.modifierType);
    }

    /**
     * Each read must mirror the write at the same position in writeToParcel; for example, the
     * second int read is bearingBefore because it was written after bearingAfter, so swapping
     * these two reads would silently exchange the bearings.
     */
    public RouteStep(Parcel in) {
        this.interSections = in.createTypedArrayList(RouteInterSection.CREATOR);
        this.drivingSide = in.readString();
        this.geometryLatLngs = in.createTypedArrayList(LatLng.CREATOR);
        this.stepDistance = in.readDouble();
        this.stepDuration = in.readDouble();
        this.stepRouteName = in.readString();
        this.bearingAfter = in.readInt();
        this.bearingBefore = in.readInt();
        this.maneuverType = in.readString();
        // LatLng's class loader is passed so that the class name written by writeParcelable can be
        // resolved to LatLng.
        this.location = in.readParcelable(LatLng.class.getClassLoader());
        this.modifierType = in.readString();
    }

    public static final Parcelable.Creator<RouteStep> CREATOR = new Parcelable.Creator<RouteStep>() {
        @Override
        public RouteStep createFromParcel(Parcel source) {
            return new RouteStep(source);
        }

        @Override
        public RouteStep[] newArray(int size) {
            return new RouteStep[size];
        }
    };
}
