/*
 * Holds the decoded answer of an analysis POI search on top of the common SearchResult fields:
 * matched POIs, overall bounds, a data type code, the target district, region and city breakdowns
 * and correction strings. The parser fills it through the setters, and callers read it through the
 * getters or the public fields. It crosses process boundaries as a Parcelable. writeToParcel
 * appends the base fields and then its own in a fixed order, and the Parcel constructor reads them
 * back in that same order, so the two must be changed together.
 */
package com.lk.mapsdk.search.mapapi.analysissearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.lk.mapsdk.base.mapapi.model.LatLngBounds;
import com.lk.mapsdk.search.mapapi.base.CityInfo;
import com.lk.mapsdk.search.mapapi.base.DistrictInfo;
import com.lk.mapsdk.search.mapapi.base.PoiInfo;
import com.lk.mapsdk.search.mapapi.base.RegionInfo;
import com.lk.mapsdk.search.mapapi.base.SearchResult;

import java.util.List;

public class AnalysisPoiResult extends SearchResult {

    public List<PoiInfo> mAnalysisPois;
    public LatLngBounds mBounds;
    /**
     * Copied from the response's data_type; it is 0 when that key is absent, because the parser
     * reads it with optInt.
     */
    public int mDataType;
    public DistrictInfo mDistrictInfo;
    public List<RegionInfo> mRegionInfos;
    public List<CityInfo> mCityInfos;
    /**
     * Each entry is one string from the response's corrections array, in the array's order.
     */
    public List<String> mCorrections;

    public List<PoiInfo> getAnalysisPois() {
        return mAnalysisPois;
    }

    public LatLngBounds getBounds() {
        return mBounds;
    }

    public List<CityInfo> getCityInfos() {
        return mCityInfos;
    }

    public List<String> getCorrections() {
        return mCorrections;
    }

    public int getDataType() {
        return mDataType;
    }

    public DistrictInfo getDistrictInfo() {
        return mDistrictInfo;
    }

    public List<RegionInfo> getRegionInfos() {
        return mRegionInfos;
    }

    public void setAnalysisPois(List<PoiInfo> pAnalysisPois) {
        this.mAnalysisPois = pAnalysisPois;
    }

    public void setBounds(LatLngBounds pBounds) {
        this.mBounds = pBounds;
    }

    public void setCityInfos(List<CityInfo> pCityInfos) {
        this.mCityInfos = pCityInfos;
    }

    public void setCorrections(List<String> pCorrections) {
        this.mCorrections = pCorrections;
    }

    public void setDataType(int pDataType) {
        mDataType = pDataType;
    }

    public void setDistrictInfo(DistrictInfo pDistrictInfo) {
        this.mDistrictInfo = pDistrictInfo;
    }

    public void setRegionInfos(List<RegionInfo> pRegionInfos) {
        this.mRegionInfos = pRegionInfos;
    }

    /*----------------------------------------Parcel----------------------------------------------*/

    public static final Parcelable.Creator<AnalysisPoiResult> CREATOR = new Parcelable.Creator<AnalysisPoiResult>() {
        @Override
        public AnalysisPoiResult createFromParcel(Parcel source) {
            // Android calls this to rebuild an instance from a parcel; it delegates to the Parcel
            // constructor below.
            return new AnalysisPoiResult(source);
        }

        @Override
        public AnalysisPoiResult[] newArray(int size) {
            return new AnalysisPoiResult[size];
        }
    };

    public AnalysisPoiResult() {
        // no-op
    }

    public AnalysisPoiResult(Parcel source) {
        // Base fields come first because writeToParcel calls super before its own writes. Any
        // other order here would misalign every value read after it.
        super(source);
        mAnalysisPois = source.createTypedArrayList(PoiInfo.CREATOR);
        mBounds = source.readParcelable(LatLngBounds.class.getClassLoader());
        mDataType = source.readInt();
        mDistrictInfo = source.readParcelable(DistrictInfo.class.getClassLoader());
        mRegionInfos = source.createTypedArrayList(RegionInfo.CREATOR);
        mCityInfos = source.createTypedArrayList(CityInfo.CREATOR);
        mCorrections = source.createStringArrayList();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order here is list, bounds, int, district, regions, cities, corrections, and it must
        // match the reads in the Parcel constructor exactly.
        dest.writeTypedList(mAnalysisPois);
        dest.writeParcelable(mBounds, flags);
        dest.writeInt(mDataType);
        dest.writeParcelable(mDistrictInfo, flags);
        dest.writeTypedList(mRegionInfos);
        dest.writeTypedList(mCityInfos);
        dest.writeStringList(mCorrections);
    }
}
