/* Stand-in for the LK map SDK's DistrictInfo (com.lk.mapsdk.search.mapapi.base): the district a search targeted. */
package com.lk.mapsdk.search.mapapi.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.lk.mapsdk.base.mapapi.model.LatLng;

public class DistrictInfo implements Parcelable {

    private String adCode;
    private String name;
    private int level;
    private LatLng center;

    public DistrictInfo() {
    }

    protected DistrictInfo(Parcel in) {
        adCode = in.readString();
        name = in.readString();
        level = in.readInt();
        center = in.readParcelable(LatLng.class.getClassLoader());
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adCode);
        dest.writeString(name);
        dest.writeInt(level);
        dest.writeParcelable(center, flags);
    }

    public static final Creator<DistrictInfo> CREATOR = new Creator<DistrictInfo>() {
        @Override
        public DistrictInfo createFromParcel(Parcel in) {
            return new DistrictInfo(in);
        }

        @Override
        public DistrictInfo[] newArray(int size) {
            return new DistrictInfo[size];
        }
    };
}
