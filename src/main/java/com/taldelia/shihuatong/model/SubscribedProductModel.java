/*
 * Holds one subscribable channel entry (name, id, path name, a selection flag and an int type) and
 * lets it travel between Android components inside a Parcel. The Parcel constructor reads the
 * fields in the same order that writeToParcel writes them: three strings, one byte for the flag,
 * then the int. Any change to one of these two methods must be mirrored in the other. CREATOR is
 * the entry point the platform uses to rebuild single instances and arrays.
 */
package com.taldelia.shihuatong.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SubscribedProductModel implements Parcelable {

    private String channelName;
    private String channelId;
    private String pathName;

    /**
     * Starts false, but both constructors overwrite it, so the initializer only matters to field
     * order.
     */
    private boolean isSelected = false;

    private int rightType;

    public SubscribedProductModel(String channelName, String channelId, String pathName, boolean isSelected, int rightType) {
        this.channelName = channelName;
        this.channelId = channelId;
        this.pathName = pathName;
        this.isSelected = isSelected;
        this.rightType = rightType;
    }

    /**
     * Protected and reached through CREATOR; reading out of step with writeToParcel would shift
     * every later field, for example reading the flag byte as part of a string.
     */
    protected SubscribedProductModel(Parcel in) {
        channelName = in.readString();
        channelId = in.readString();
        pathName = in.readString();
        // Any nonzero byte reads as true, although writeToParcel only ever writes 1 or 0.
        isSelected = in.readByte() != 0;
        rightType = in.readInt();
    }

    public static final Creator<SubscribedProductModel> CREATOR = new Creator<SubscribedProductModel>() {
        @Override
        public SubscribedProductModel createFromParcel(Parcel in) {
            return new SubscribedProductModel(in);
        }

        @Override
        public SubscribedProductModel[] newArray(int size) {
            return new SubscribedProductModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelName);
        dest.writeString(channelId);
        dest.writeString(pathName);
        // The boolean goes in as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(rightType);
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getPathName() {
        return pathName;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getRightType() {
        return rightType;
    }

    public void setRightType(int rightType) {
        this.rightType = rightType;
    }
}
