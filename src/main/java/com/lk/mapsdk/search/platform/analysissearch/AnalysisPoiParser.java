/*
 * Turns the JSON reply of an analysis POI search into an AnalysisPoiResult and hands it to the
 * caller's listener. parse first lets the inherited parseAll fill the common fields. It then reads
 * the data type, corrections, target district, cities, regions, bounds and POIs from the result
 * object. Each of these parts is optional and filled only when present. deliverResult expects the
 * result that parse produced and casts it back to AnalysisPoiResult before calling
 * onGetAnalysisPoiResult.
 */
package com.lk.mapsdk.search.platform.analysissearch;

import internal.search.json.util.PoiPropertyReader;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.base.mapapi.model.LatLngBounds;
import com.lk.mapsdk.base.platform.mapapi.util.LKMapSDKLog;
import com.lk.mapsdk.search.mapapi.analysissearch.AnalysisPoiResult;
import com.lk.mapsdk.search.mapapi.analysissearch.OnAnalysisPoiResultListener;
import com.lk.mapsdk.search.mapapi.base.CityInfo;
import com.lk.mapsdk.search.mapapi.base.DistrictInfo;
import com.lk.mapsdk.search.mapapi.base.PoiInfo;
import com.lk.mapsdk.search.mapapi.base.RegionInfo;
import com.lk.mapsdk.search.mapapi.base.SearchResult;
import com.lk.mapsdk.search.platform.base.BaseResultParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnalysisPoiParser extends BaseResultParser {

    @Override
    public void deliverResult(SearchResult result, Object listener) {
        // Analysis searches are sent with an OnAnalysisPoiResultListener and parse into an
        // AnalysisPoiResult.
        if (listener == null || !(listener instanceof OnAnalysisPoiResultListener)) {
            // Any other listener type is logged and the result dropped. The instanceof test also
            // rejects null.
            LKMapSDKLog.dforce("AroundPoiParser", "Listener is invalid");
            return;
        }

        ((OnAnalysisPoiResultListener)listener).onGetAnalysisPoiResult((AnalysisPoiResult) result);
    }

    @Override
    public SearchResult parse(JSONObject response) {
        AnalysisPoiResult result = new AnalysisPoiResult();
        // When parseAll reports failure, the result is returned with only what that call set and
        // none of the analysis fields.
        if (!parseAll(result, response.toString())) {
            return result;
        }
        JSONObject resultJson = response.optJSONObject("result");
        // A reply without a result object likewise yields a result carrying only the common
        // fields.
        if (resultJson == null) {
            return result;
        }
        result.setDataType(resultJson.optInt("data_type"));
        JSONArray correctionsArray = resultJson.optJSONArray("corrections");
        if (correctionsArray != null) {
            List<String> correctionInfos = new ArrayList<>();
            for (int i = 0; i < correctionsArray.length(); i++) {
                correctionInfos.add(correctionsArray.optString(i));
            }
            result.setCorrections(correctionInfos);
        }
        JSONObject targetDistrictJson = resultJson.optJSONObject("target_district");
        if (targetDistrictJson != null) {
            DistrictInfo districtInfo = new DistrictInfo();
            districtInfo.setName(targetDistrictJson.optString("name"));
            districtInfo.setAdCode(targetDistrictJson.optString("adcode"));
            districtInfo.setLevel(targetDistrictJson.optInt("level"));
            // The district centre comes from the center_point object through the inherited
            // parseLatLng.
            districtInfo.setCenter((parseLatLng(targetDistrictJson.optJSONObject("center_point"))));
            result.setDistrictInfo(districtInfo);
        }
        JSONArray citiesArray = resultJson.optJSONArray("cities");
        if (citiesArray != null) {
            List<CityInfo> citiesInfo = new ArrayList<>();
            for (int i = 0; i < citiesArray.length(); i++) {
                JSONObject cityJson = citiesArray.optJSONObject(i);
                // Entries that are not objects are skipped, so the list can end up shorter than
                // the array.
                if (cityJson != null) {
                    CityInfo cityInfo = new CityInfo();
                    cityInfo.setAdCode(cityJson.optString("adcode"));
                    cityInfo.setName(cityJson.optString("name"));
                    cityInfo.setNum(cityJson.optInt("num"));
                    cityInfo.setCenter(parseLatLng(cityJson.optJSONObject("center_point")));
                    citiesInfo.add(cityInfo);
                }
                result.setCityInfos(citiesInfo);
            }
        }
        // The regions list is read from the singular key region.
        JSONArray regionsArray = resultJson.optJSONArray("region");
        if (regionsArray != null) {
            List<RegionInfo> regionInfos = new ArrayList<>();
            for (int i = 0; i < regionsArray.length(); i++) {
                JSONObject regionJson = regionsArray.optJSONObject(i);
                if (regionJson != null) {
                    RegionInfo regionInfo = new RegionInfo();
                    regionInfo.setAdCode(regionJson.optString("adcode"));
                    regionInfo.setName(regionJson.optString("name"));
                    regionInfo.setParent(regionJson.optString("parents"));
                    regionInfo.setLevel(regionJson.optInt("level"));
                    regionInfo.setCenter(parseLatLng(regionJson.optJSONObject("center_point")));
                    JSONObject geometryJson = regionJson.optJSONObject("geometry");
                    if (geometryJson != null) {
                        // The geometry's coordinates array is kept as raw JSON text rather than
                        // parsed into points, with the geometry type string stored beside it.
                        regionInfo.setGeometry(geometryJson.optJSONArray("coordinates").toString());
                        regionInfo.setGeometryType(geometryJson.optString("type"));
                    }

                    regionInfos.add(regionInfo);
                }
            }
            result.setRegionInfos(regionInfos);
        }
        // Bounds are set even when the bound array is absent, and parseBounds decides what value
        // that gives.
        LatLngBounds boundInfo = parseBounds(resultJson.optJSONArray("bound"));
        result.setBounds(boundInfo);
        JSONArray poisArray = resultJson.optJSONArray("pois");
        if (poisArray != null) {
            List<PoiInfo> poiInfos = new ArrayList<>();
            for (int i = 0; i < poisArray.length(); i++) {
                JSONObject poiJson = poisArray.optJSONObject(i);
                // Entries that are not objects, and objects with no keys, are skipped.
                if (poiJson != null && poiJson.length() != 0) {
                    PoiInfo poiInfo = new PoiInfo();
                    // coordinates are stored as [lon, lat]
                    JSONArray coordsArray = poiJson.optJSONArray("coordinates");
                    // For example, [116.39, 39.91] becomes LatLng(39.91, 116.39).
                    poiInfo.setCoordinates(new LatLng(coordsArray.optDouble(1), coordsArray.optDouble(0)));
                    JSONObject propertiesJson = poiJson.optJSONObject("properties");
                    if (propertiesJson != null && propertiesJson.length() != 0) {
                        // Each helper copies the property keys named in its call into poiInfo.
                        PoiPropertyReader.readIdNameCountry(propertiesJson, "id", poiInfo, "name", "country");
                        PoiPropertyReader.readProvinceFields(propertiesJson, "country_id", poiInfo, "province", "province_id");
                        PoiPropertyReader.readCityFields(propertiesJson, "city", poiInfo, "city_id", "county");
                        PoiPropertyReader.readStreetFields(propertiesJson, "county_id", poiInfo, "street", "address");
                        PoiPropertyReader.readLabelFields(propertiesJson, "label", poiInfo, "confidence", "distance");
                        // The returned route_point object uses named lat and lon keys, unlike the
                        // positional coordinates array above.
                        JSONObject routePointJson = PoiPropertyReader.readPostalCodeAndRoutePoint(propertiesJson, "postalcode", poiInfo, "route_point");
                        poiInfo.setRoutePoint(new LatLng(routePointJson.optDouble("lat"), routePointJson.optDouble("lon")));
                        LatLngBounds poiBounds = parseBounds(propertiesJson.optJSONArray("bound"));
                        poiInfo.setBounds(poiBounds);
                        List<String> categories = parseStringList(propertiesJson.optJSONArray("categories"));
                        poiInfo.setCategories(categories);
                    }
                    // A POI with missing or empty properties is still kept, carrying only its
                    // coordinates.
                    poiInfos.add(poiInfo);
                }
            }
            result.setAnalysisPois(poiInfos);
        }
        return result;
    }
}
