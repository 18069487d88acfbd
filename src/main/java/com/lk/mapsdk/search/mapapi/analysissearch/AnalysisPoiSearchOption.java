/*
 * Carries the parameters of an analysis POI search, which AnalysisPoiSearchImpl reads through the
 * getters to build its request. Unset strings and the location stay null, the two flags start
 * false, and both coordinate types start as GCJ02.
 */
package com.lk.mapsdk.search.mapapi.analysissearch;

import com.lk.mapsdk.base.mapapi.model.CoordType;
import com.lk.mapsdk.base.mapapi.model.LatLng;

import java.util.List;

public class AnalysisPoiSearchOption {
    /**
     * The impl joins these with commas into a single categories parameter. A null or empty list
     * sends no categories parameter at all.
     */
    public List<String> categories;
    public String adCode;
    public String keyword;
    /**
     * The point_lat and point_lon parameters are sent only when this is not null.
     */
    public LatLng location;
    /**
     * The impl sends this and fromCorrection as the strings true or false.
     */
    public boolean regionLimit = false;
    public boolean fromCorrection = false;
    public CoordType locationCoordType;
    // both coordinate types default to GCJ02
    public CoordType retCoordType = locationCoordType = CoordType.GCJ02;

    public String getAdCode() {
        return adCode;
    }

    public List<String> getCategories() {
        return categories;
    }

    public String getKeyword() {
        return keyword;
    }

    public LatLng getLocation() {
        return location;
    }

    public CoordType getLocationCoordType() {
        return locationCoordType;
    }

    public CoordType getRetCoordType() {
        return retCoordType;
    }

    public boolean isFromCorrection() {
        return fromCorrection;
    }

    public boolean isRegionLimit() {
        return regionLimit;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setFromCorrection(boolean fromCorrection) {
        this.fromCorrection = fromCorrection;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    /**
     * The impl calls name() on both coordinate types, so neither should be set to null.
     */
    public void setLocationCoordType(CoordType locationCoordType) {
        this.locationCoordType = locationCoordType;
    }

    public void setRegionLimit(boolean regionLimit) {
        this.regionLimit = regionLimit;
    }

    public void setRetCoordType(CoordType retCoordType) {
        this.retCoordType = retCoordType;
    }
}
