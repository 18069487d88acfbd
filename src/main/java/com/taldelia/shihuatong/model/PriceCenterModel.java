/*
 * Parcelable holder for three strings (variety id, variety name, business type), so the pair can
 * be passed between Android components.
 */
package com.taldelia.shihuatong.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceCenterModel implements Parcelable {

    public String varietiesId;
    public String varietiesName;
    public String businessType;

    public PriceCenterModel() {
    }

    /**
     * Reads the strings in the same order writeToParcel writes them; changing one order without
     * the other would swap fields on the receiving side.
     */
    protected PriceCenterModel(Parcel in) {
        varietiesId = in.readString();
        varietiesName = in.readString();
        businessType = in.readString();
    }

    public static final Creator<PriceCenterModel> CREATOR = new Creator<PriceCenterModel>() {
        @Override
        public PriceCenterModel createFromParcel(Parcel in) {
            return new PriceCenterModel(in);
        }

        @Override
        public PriceCenterModel[] newArray(int size) {
            return new PriceCenterModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(varietiesId);
        parcel.writeString(varietiesName);
        parcel.writeString(businessType);
    }
}
