/* Stand-in for the LK map SDK's RegionInfo (com.lk.mapsdk.search.mapapi.base): a region in a search result, its geometry kept as raw GeoJSON coordinates. */
package com.lk.mapsdk.search.mapapi.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.lk.mapsdk.base.mapapi.model.LatLng;

public class RegionInfo implements Parcelable {

    private String adCode;
    private String name;
    private String parent;
    private int level;
    private LatLng center;
    private String geometry;
    private String geometryType;

    public RegionInfo() {
    }

    protected RegionInfo(Parcel in) {
        adCode = in.readString();
        name = in.readString();
        parent = in.readString();
        level = in.readInt();
        center = in.readParcelable(LatLng.class.getClassLoader());
        geometry = in.readString();
        geometryType = in.readString();
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public void setGeometry(String geometry) {
        this.geometry = geometry;
    }

    public void setGeometryType(String geometryType) {
        this.geometryType = geometryType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adCode);
        dest.writeString(name);
        dest.writeString(parent);
        dest.writeInt(level);
        dest.writeParcelable(center, flags);
        dest.writeString(geometry);
        dest.writeString(geometryType);
    }

    public static final Creator<RegionInfo> CREATOR = new Creator<RegionInfo>() {
        @Override
        public RegionInfo createFromParcel(Parcel in) {
            return new RegionInfo(in);
        }

        @Override
        public RegionInfo[] newArray(int size) {
            return new RegionInfo[size];
        }
    };
}
