/*
 * Stand-in for the map SDK's internal POI property reader (internal.search.json.util), used by
 * AnalysisPoiParser: copies the named fields of a POI's "properties" object onto the PoiInfo. Missing
 * text fields read as "", missing numbers as NaN, the same as the parser's other opt* reads.
 */
package internal.search.json.util;

import com.lk.mapsdk.search.mapapi.base.PoiInfo;

import org.json.JSONObject;

public final class PoiPropertyReader {

    private PoiPropertyReader() {
    }

    public static void readIdNameCountry(JSONObject json, String idKey, PoiInfo poi, String nameKey, String countryKey) {
        poi.setId(json.optString(idKey));
        poi.setName(json.optString(nameKey));
        poi.setCountry(json.optString(countryKey));
    }

    public static void readProvinceFields(JSONObject json, String countryIdKey, PoiInfo poi, String provinceKey, String provinceIdKey) {
        poi.setCountryId(json.optString(countryIdKey));
        poi.setProvince(json.optString(provinceKey));
        poi.setProvinceId(json.optString(provinceIdKey));
    }

    public static void readCityFields(JSONObject json, String cityKey, PoiInfo poi, String cityIdKey, String countyKey) {
        poi.setCity(json.optString(cityKey));
        poi.setCityId(json.optString(cityIdKey));
        poi.setCounty(json.optString(countyKey));
    }

    public static void readStreetFields(JSONObject json, String countyIdKey, PoiInfo poi, String streetKey, String addressKey) {
        poi.setCountyId(json.optString(countyIdKey));
        poi.setStreet(json.optString(streetKey));
        poi.setAddress(json.optString(addressKey));
    }

    public static void readLabelFields(JSONObject json, String labelKey, PoiInfo poi, String confidenceKey, String distanceKey) {
        poi.setLabel(json.optString(labelKey));
        poi.setConfidence(json.optDouble(confidenceKey));
        poi.setDistance(json.optDouble(distanceKey));
    }

    /** Returns the route point object, or an empty one when the POI has none. */
    public static JSONObject readPostalCodeAndRoutePoint(JSONObject json, String postalCodeKey, PoiInfo poi, String routePointKey) {
        poi.setPostalCode(json.optString(postalCodeKey));
        JSONObject routePoint = json.optJSONObject(routePointKey);
        return routePoint != null ? routePoint : new JSONObject();
    }
}
