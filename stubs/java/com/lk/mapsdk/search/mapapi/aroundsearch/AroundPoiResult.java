/* Stand-in for the LK map SDK's AroundPoiResult: the result of an around search. */
package com.lk.mapsdk.search.mapapi.aroundsearch;

import com.lk.mapsdk.search.mapapi.base.SearchResult;

public class AroundPoiResult extends SearchResult {
}
