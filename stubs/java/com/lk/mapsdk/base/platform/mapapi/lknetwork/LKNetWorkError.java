/* Stand-in for the LK map SDK's LKNetWorkError: why a request failed. */
package com.lk.mapsdk.base.platform.mapapi.lknetwork;

public class LKNetWorkError {

    private final NetWorkConstant.NetWorkResponseState state;

    public LKNetWorkError(NetWorkConstant.NetWorkResponseState state) {
        this.state = state;
    }

    public NetWorkConstant.NetWorkResponseState getState() {
        return state;
    }
}
