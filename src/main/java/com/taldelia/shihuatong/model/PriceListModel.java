/*
 * Parcelable wrapper around a list of ArticlePriceModel items. The list is written with
 * writeTypedList and read back with createTypedArrayList through that class's CREATOR.
 */
package com.taldelia.shihuatong.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PriceListModel implements Parcelable {
    public List<ArticlePriceModel> priceList;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This is the only constructor, so the class has no no-argument constructor. Instances come
     * from here or from CREATOR.
     */
    protected PriceListModel(Parcel in) {
        priceList=in.createTypedArrayList(ArticlePriceModel.CREATOR);
    }

    public static final Creator<PriceListModel> CREATOR = new Creator<PriceListModel>() {
        @Override
        public PriceListModel createFromParcel(Parcel in) {
            return new PriceListModel(in);
        }

        @Override
        public PriceListModel[] newArray(int size) {
            return new PriceListModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(priceList);
    }
}
