/* Stand-in for the LK map SDK's SuggestionPoiSearch: only its name is used, as a log tag. */
package com.lk.mapsdk.search.mapapi.suggestionsearch;

public class SuggestionPoiSearch {
}
