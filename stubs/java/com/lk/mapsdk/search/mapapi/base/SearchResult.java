/* Stand-in for the LK map SDK's SearchResult: base of the search results; error is null on success, else why the search failed. */
package com.lk.mapsdk.search.mapapi.base;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchResult implements Parcelable {

    private String error;

    public SearchResult() {
    }

    protected SearchResult(Parcel in) {
        error = in.readString();
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(error);
    }
}
