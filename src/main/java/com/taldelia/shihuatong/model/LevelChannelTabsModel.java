/*
 * Holds a channel's sub-channel tabs. Only the item class ChannelListBean is Parcelable, so tabs
 * pass between Android components as items or lists of items, not as this wrapper. Each item has
 * setters and a public no-argument constructor, so the client can build tabs of its own.
 */
package com.taldelia.shihuatong.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The sub-channels of a channel.
 */
public class LevelChannelTabsModel {
    private List<ChannelListBean> channelList;

    public List<ChannelListBean> getChannelList() {
        return channelList;
    }

    /**
     * A channel tab; order is its sort position ("-1" for tabs added on the client). Parcelable
     * for the sort pages.
     */
    public static class ChannelListBean implements Parcelable {
        private String channelId;
        private String channelName;
        /**
         * Kept as text, so sorting by it needs parsing: compared as strings "10" comes before "9",
         * while Integer.parseInt orders them 9 then 10.
         */
        private String order;

        public ChannelListBean() {
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order channelId, channelName, order must match the read order in the
            // Parcel constructor below, or values land in the wrong fields.
            dest.writeString(this.channelId);
            dest.writeString(this.channelName);
            dest.writeString(this.order);
        }

        protected ChannelListBean(Parcel in) {
            this.channelId = in.readString();
            this.channelName = in.readString();
            this.order = in.readString();
        }

        /**
         * Android rebuilds items and arrays from a Parcel through CREATOR, so it has to stay
         * public static final under this name.
         */
        public static final Creator<ChannelListBean> CREATOR = new Creator<ChannelListBean>() {
            @Override
            public ChannelListBean createFromParcel(Parcel source) {
                return new ChannelListBean(source);
            }

            @Override
            public ChannelListBean[] newArray(int size) {
                return new ChannelListBean[size];
            }
        };
    }
}
