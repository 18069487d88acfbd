/* Stand-in for the LK map SDK's NetWorkConstant: the failure states the result parsers recognise by name. */
package com.lk.mapsdk.base.platform.mapapi.lknetwork;

public class NetWorkConstant {

    public enum NetWorkResponseState {
        NETWORK_ERROR,
        INNER_ERROR,
        SERVER_ERROR,
        REQUEST_ERROR
    }
}
