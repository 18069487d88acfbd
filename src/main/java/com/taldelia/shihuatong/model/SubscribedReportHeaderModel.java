/*
 * Carries a flag, a long id and a name, and implements Parcelable so it can be passed between
 * Android components. There is no public constructor, so instances come from CREATOR rebuilding a
 * Parcel. writeToParcel writes a byte, then a long, then a string, and the Parcel constructor must
 * read them back in that exact order.
 */
package com.taldelia.shihuatong.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SubscribedReportHeaderModel implements Parcelable {
    private boolean hasRight;
    private long id;
    private String name;

    protected SubscribedReportHeaderModel(Parcel in) {
        // A nonzero byte means true; writeToParcel only writes 1 or 0.
        hasRight = in.readByte() != 0;
        id = in.readLong();
        name = in.readString();
    }

    public static final Creator<SubscribedReportHeaderModel> CREATOR = new Creator<SubscribedReportHeaderModel>() {
        @Override
        public SubscribedReportHeaderModel createFromParcel(Parcel in) {
            return new SubscribedReportHeaderModel(in);
        }

        @Override
        public SubscribedReportHeaderModel[] newArray(int size) {
            return new SubscribedReportHeaderModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (hasRight ? 1 : 0));
        dest.writeLong(id);
        dest.writeString(name);
    }

    public boolean isHasRight() {
        return hasRight;
    }

    public void setHasRight(boolean hasRight) {
        this.hasRight = hasRight;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
