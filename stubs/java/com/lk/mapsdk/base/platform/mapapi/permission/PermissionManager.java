/* Stand-in for the LK map SDK's PermissionManager: re-checking the SDK key needs the map service, which can't be reached, so the check does nothing. */
package com.lk.mapsdk.base.platform.mapapi.permission;

public class PermissionManager {

    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void permissionCheck() {
    }
}
