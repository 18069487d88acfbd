/* Stand-in for the LK map SDK's AroundPoiSearchOption: the settings of an around search (the search itself can't be reached, see AroundPoiSearchImpl). */
package com.lk.mapsdk.search.mapapi.aroundsearch;

public class AroundPoiSearchOption {
}
