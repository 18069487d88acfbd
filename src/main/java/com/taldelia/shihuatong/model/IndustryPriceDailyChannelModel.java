/*
 * Carries one channel's ancestors, id, name, order number, parent id and picture URL, and moves it
 * through Android Parcels. writeToParcel, the Parcel constructor and readFromParcel share one
 * field order, and any field change must be made in all three places. The numeric fields are boxed
 * Integers that can be null, so they go through writeValue and readValue instead of writeInt and
 * readInt.
 */
package com.taldelia.shihuatong.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IndustryPriceDailyChannelModel implements Parcelable {

    private String ancestors;
    /**
     * id, orderNumber and parentId are boxed, so they read null until set, and unboxing them into
     * an int then throws NullPointerException.
     */
    private Integer id;
    private String name;
    private Integer orderNumber;
    private Integer parentId;
    private String pictureUrl;

    public String getAncestors() {
        return ancestors;
    }

    public void setAncestors(String ancestors) {
        this.ancestors = ancestors;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is string, value, string, value, value, string. A Parcel keeps no field names,
        // so a reader that reads these in another order or type shifts every later value.
        dest.writeString(this.ancestors);
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeValue(this.orderNumber);
        dest.writeValue(this.parentId);
        dest.writeString(this.pictureUrl);
    }

    /**
     * Refills an existing instance from a Parcel in writeToParcel order and replaces every field,
     * including any set earlier.
     */
    public void readFromParcel(Parcel source) {
        this.ancestors = source.readString();
        // readValue returns Object, so each value is cast back to Integer; a null written by
        // writeValue comes back as null.
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.name = source.readString();
        this.orderNumber = (Integer) source.readValue(Integer.class.getClassLoader());
        this.parentId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.pictureUrl = source.readString();
    }

    /**
     * Leaves every field null until it is set.
     */
    public IndustryPriceDailyChannelModel() {
    }

    /**
     * Builds a new instance with the same reads as readFromParcel; both must change together with
     * writeToParcel.
     */
    protected IndustryPriceDailyChannelModel(Parcel in) {
        this.ancestors = in.readString();
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.orderNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.parentId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pictureUrl = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<IndustryPriceDailyChannelModel> CREATOR = new Parcelable.Creator<IndustryPriceDailyChannelModel>() {
        @Override
        public IndustryPriceDailyChannelModel createFromParcel(Parcel source) {
            return new IndustryPriceDailyChannelModel(source);
        }

        @Override
        public IndustryPriceDailyChannelModel[] newArray(int size) {
            return new IndustryPriceDailyChannelModel[size];
        }
    };
}
