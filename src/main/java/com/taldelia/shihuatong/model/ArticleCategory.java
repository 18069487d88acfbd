/*
 * Parcelable category that carries a name, an id, a displayTiaoJia string and its list of
 * ArticleColumns, so a category and its columns pass through a Parcel together. writeToParcel and
 * the Parcel constructor must handle the fields in the same order. isSelected is not written, so a
 * copy read back from a Parcel always has it false.
 */
package com.taldelia.shihuatong.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ArticleCategory implements Parcelable {
    public String categoryName;
    public String categoryId;
    public String displayTiaoJia;
    /**
     * Not parceled, unlike the same flag in ArticleColumns; it resets to false after a round trip.
     */
    public boolean isSelected;
    public ArrayList<ArticleColumns> columnList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryName);
        dest.writeString(this.categoryId);
        dest.writeString(this.displayTiaoJia);
        // Each column is written by ArticleColumns.writeToParcel; the reading side must use
        // ArticleColumns.CREATOR to match.
        dest.writeTypedList(this.columnList);
    }

    public ArticleCategory() {
    }

    /**
     * Reads three strings and then the typed list in exactly the write order; changing one side
     * alone would shift every later value.
     */
    protected ArticleCategory(Parcel in) {
        this.categoryName = in.readString();
        this.categoryId = in.readString();
        this.displayTiaoJia = in.readString();
        this.columnList = in.createTypedArrayList(ArticleColumns.CREATOR);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ArticleCategory> CREATOR = new Parcelable.Creator<ArticleCategory>() {
        @Override
        public ArticleCategory createFromParcel(Parcel source) {
            return new ArticleCategory(source);
        }

        @Override
        public ArticleCategory[] newArray(int size) {
            return new ArticleCategory[size];
        }
    };
}
