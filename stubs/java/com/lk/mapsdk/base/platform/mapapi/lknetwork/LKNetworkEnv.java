/* Stand-in for the LK map SDK's LKNetworkEnv: the service addresses. The real hosts are not known here; these name a placeholder host that LKJsonRequest never contacts. */
package com.lk.mapsdk.base.platform.mapapi.lknetwork;

public class LKNetworkEnv {

    private static final String HOST = "https://mapapi.lk.example";

    public static String getAroundSearchDomain() {
        return HOST + "/search/around";
    }

    public static String getBatchCalculateRoute() {
        return HOST + "/route/batch";
    }

    public static String getDriveRoutePlanDomain() {
        return HOST + "/route/driving";
    }

    public static String getIndoorRoutePlanDomain() {
        return HOST + "/route/indoor";
    }

    public static String getTrunkRoutePlanDomain() {
        return HOST + "/route/truck";
    }
}
