/*
 * Builds the request parameters for an analysis POI search from the option and sends them with a
 * new AnalysisPoiParser, which parses the reply into an AnalysisPoiResult and delivers it to the
 * listener. The params map and sendRequest come from BaseSearch.
 */
package com.lk.mapsdk.search.platform.analysissearch;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.base.platform.mapapi.lknetwork.LKNetworkEnv;
import com.lk.mapsdk.base.platform.mapapi.util.LKMapSDKLog;
import com.lk.mapsdk.search.mapapi.analysissearch.AnalysisPoiSearchOption;
import com.lk.mapsdk.search.mapapi.analysissearch.OnAnalysisPoiResultListener;
import com.lk.mapsdk.search.platform.base.BaseSearch;

public class AnalysisPoiSearchImpl extends BaseSearch {
    public void analysisRequest(AnalysisPoiSearchOption option, OnAnalysisPoiResultListener listener) {
        if (option == null) {
            // A null option only logs here, while the public AnalysisPoiSearch throws before it
            // would reach this point.
            LKMapSDKLog.e("AnalysisPoiSearchImpl", "analysis option is null, please check");
            return;
        }
        AnalysisPoiParser parser = new AnalysisPoiParser();
        params.put("keyword", option.getKeyword());
        if (option.getCategories() != null && option.getCategories().size() > 0) {
            StringBuilder builder = new StringBuilder();
            // The delimiter starts empty and becomes a comma after the first item, so ["food",
            // "hotel"] joins to food,hotel with no leading or trailing comma.
            String delimiter = "";
            for (String category : option.getCategories()) {
                builder.append(delimiter).append(category);
                delimiter = ",";
            }
            params.put("categories", builder.toString());
        }
        LatLng location = option.getLocation();
        if (location != null) {
            // Latitude and longitude go as separate parameters, and both are left out when no
            // location is set.
            params.put("point_lat", location.getLatitude());
            params.put("point_lon", location.getLongitude());
        }
        params.put("adcode", option.getAdCode());
        // The enum names are sent, for example GCJ02 by default. A null coordinate type would
        // throw a NullPointerException here.
        params.put("coord_type", option.getLocationCoordType().name());
        params.put("ret_coordtype", option.getRetCoordType().name());
        // Both booleans are sent as the strings true or false.
        params.put("region_limit", String.valueOf(option.isRegionLimit()));
        params.put("from_correction", String.valueOf(option.isFromCorrection()));
        sendRequest(listener, parser, LKNetworkEnv.getAroundSearchDomain());
    }
}
