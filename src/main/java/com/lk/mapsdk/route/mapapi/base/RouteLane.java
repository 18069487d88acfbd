/*
 * Holds one lane's indication strings and a validity flag, and moves them across Android Parcels:
 * writeToParcel writes the array and then the flag, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.lk.mapsdk.route.mapapi.base;

import android.os.Parcel;
import android.os.Parcelable;

public final class RouteLane implements Parcelable {
    public String[] indications;
    public boolean valid;

    public RouteLane() {}

    public String[] getIndications() {
        return this.indications;
    }

    public boolean isValid() {
        return this.valid;
    }

    public void setIndications(String[] arr) {
        this.indications = arr;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(this.indications);
        // The boolean travels as a single byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte((byte)(this.valid ? 1 : 0));
    }

    public RouteLane(Parcel in) {
        this.indications = in.createStringArray();
        this.valid = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RouteLane> CREATOR = new Parcelable.Creator<RouteLane>() {
        @Override
        public RouteLane createFromParcel(Parcel source) {
            return new RouteLane(source);
        }

        @Override
        public RouteLane[] newArray(int size) {
            return new RouteLane[size];
        }
    };

}
