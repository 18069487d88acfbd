/* Stand-in for the LK map SDK's CityInfo (com.lk.mapsdk.search.mapapi.base): a city in a search result. */
package com.lk.mapsdk.search.mapapi.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.lk.mapsdk.base.mapapi.model.LatLng;

public class CityInfo implements Parcelable {

    private String adCode;
    private String name;
    private int num;
    private LatLng center;

    public CityInfo() {
    }

    protected CityInfo(Parcel in) {
        adCode = in.readString();
        name = in.readString();
        num = in.readInt();
        center = in.readParcelable(LatLng.class.getClassLoader());
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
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
        dest.writeInt(num);
        dest.writeParcelable(center, flags);
    }

    public static final Creator<CityInfo> CREATOR = new Creator<CityInfo>() {
        @Override
        public CityInfo createFromParcel(Parcel in) {
            return new CityInfo(in);
        }

        @Override
        public CityInfo[] newArray(int size) {
            return new CityInfo[size];
        }
    };
}
