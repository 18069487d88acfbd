/* Stand-in for the LK map SDK's LKNetWorkCallback: the answer of an LKJsonRequest. */
package com.lk.mapsdk.base.platform.mapapi.lknetwork;

public interface LKNetWorkCallback<T> {

    void onSuccess(T response);

    void onFailed(LKNetWorkError error);
}
