/*
 * Carries a video's id, name and picture URL between Android components as a Parcelable:
 * writeToParcel writes the three strings and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order.
 */
package com.taldelia.shihuatong.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The video to share.
 */
public class HomeVideoShareModel implements Parcelable {
    private String id;
    private String videoName;
    private String videoPictureUrl;

    /**
     * Leaves all three fields null.
     */
    public HomeVideoShareModel() {
    }

    public String getId() {
        return id;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoPictureUrl() {
        return videoPictureUrl;
    }

    @Override
    public int describeContents() {
        // 0 tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, videoName, videoPictureUrl must match the read order in the Parcel
        // constructor; changing one side alone puts values into the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.videoName);
        dest.writeString(this.videoPictureUrl);
    }

    protected HomeVideoShareModel(Parcel in) {
        this.id = in.readString();
        this.videoName = in.readString();
        this.videoPictureUrl = in.readString();
    }

    public static final Creator<HomeVideoShareModel> CREATOR = new Creator<HomeVideoShareModel>() {
        @Override
        public HomeVideoShareModel createFromParcel(Parcel source) {
            return new HomeVideoShareModel(source);
        }

        @Override
        public HomeVideoShareModel[] newArray(int size) {
            return new HomeVideoShareModel[size];
        }
    };
}
