/*
 * Carries a meeting's share data (image url, title, date, location and brief) as strings, and
 * implements Parcelable so it can travel in an Intent or Bundle.
 */
package com.taldelia.shihuatong.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MeetShareBean implements Parcelable {
    public String meetImgUrl;
    public String meetTitle;
    public String meetDate;
    public String meetLocation;
    public String brief;

    public MeetShareBean() {
    }

    /**
     * Reads the strings back in the same order that writeToParcel writes them; reordering either
     * side without the other mixes up the fields.
     */
    protected MeetShareBean(Parcel in) {
        meetImgUrl = in.readString();
        meetTitle = in.readString();
        meetDate = in.readString();
        meetLocation = in.readString();
        brief = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.meetImgUrl);
        dest.writeString(this.meetTitle);
        dest.writeString(this.meetDate);
        dest.writeString(this.meetLocation);
        dest.writeString(this.brief);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contains no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a parcel.
     */
    public static final Creator<MeetShareBean> CREATOR = new Creator<MeetShareBean>() {
        @Override
        public MeetShareBean createFromParcel(Parcel in) {
            return new MeetShareBean(in);
        }

        @Override
        public MeetShareBean[] newArray(int size) {
            return new MeetShareBean[size];
        }
    };
}
