/*
 * Carries a date and price pair as public strings, and implements Parcelable so the pair can be
 * passed between Android components.
 */
package com.taldelia.shihuatong.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DiagramPrice implements Parcelable {

    public String date;
    public String price;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order, date then price, must match the read order in the Parcel constructor
        // and in readFromParcel; otherwise the two values swap.
        parcel.writeString(this.date);
        parcel.writeString(this.price);
    }

    public void readFromParcel(Parcel parcel) {
        this.date = parcel.readString();
        this.price = parcel.readString();
    }

    public DiagramPrice() {
    }

    protected DiagramPrice(Parcel parcel) {
        this.date = parcel.readString();
        this.price = parcel.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<DiagramPrice> CREATOR = new Creator<DiagramPrice>() {
        @Override
        public DiagramPrice createFromParcel(Parcel source) {
            return new DiagramPrice(source);
        }

        @Override
        public DiagramPrice[] newArray(int size) {
            return new DiagramPrice[size];
        }
    };
}
