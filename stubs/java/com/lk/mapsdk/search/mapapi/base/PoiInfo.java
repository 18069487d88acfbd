/* Stand-in for the LK map SDK's PoiInfo (com.lk.mapsdk.search.mapapi.base): a POI in a search result; the property fields are filled by PoiPropertyReader. */
package com.lk.mapsdk.search.mapapi.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.base.mapapi.model.LatLngBounds;

import java.util.List;

public class PoiInfo implements Parcelable {

    private LatLng coordinates;
    private LatLng routePoint;
    private LatLngBounds bounds;
    private List<String> categories;
    private String id;
    private String name;
    private String country;
    private String countryId;
    private String province;
    private String provinceId;
    private String city;
    private String cityId;
    private String county;
    private String countyId;
    private String street;
    private String address;
    private String label;
    private double confidence;
    private double distance;
    private String postalCode;

    public PoiInfo() {
    }

    protected PoiInfo(Parcel in) {
        coordinates = in.readParcelable(LatLng.class.getClassLoader());
        routePoint = in.readParcelable(LatLng.class.getClassLoader());
        bounds = in.readParcelable(LatLngBounds.class.getClassLoader());
        categories = in.createStringArrayList();
        id = in.readString();
        name = in.readString();
        country = in.readString();
        countryId = in.readString();
        province = in.readString();
        provinceId = in.readString();
        city = in.readString();
        cityId = in.readString();
        county = in.readString();
        countyId = in.readString();
        street = in.readString();
        address = in.readString();
        label = in.readString();
        confidence = in.readDouble();
        distance = in.readDouble();
        postalCode = in.readString();
    }

    public void setCoordinates(LatLng coordinates) {
        this.coordinates = coordinates;
    }

    public void setRoutePoint(LatLng routePoint) {
        this.routePoint = routePoint;
    }

    public void setBounds(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(coordinates, flags);
        dest.writeParcelable(routePoint, flags);
        dest.writeParcelable(bounds, flags);
        dest.writeStringList(categories);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(country);
        dest.writeString(countryId);
        dest.writeString(province);
        dest.writeString(provinceId);
        dest.writeString(city);
        dest.writeString(cityId);
        dest.writeString(county);
        dest.writeString(countyId);
        dest.writeString(street);
        dest.writeString(address);
        dest.writeString(label);
        dest.writeDouble(confidence);
        dest.writeDouble(distance);
        dest.writeString(postalCode);
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel in) {
            return new PoiInfo(in);
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };
}
