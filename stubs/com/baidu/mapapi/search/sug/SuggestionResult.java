/*
 * Stand-in for Baidu's search SDK suggestion answer (com.baidu.mapapi.search.sug.SuggestionResult).
 * Baidu's SDKs are served by no registry and need Baidu's hosts, which no machine here can reach,
 * so this plain stand-in is written from the app's callers. Each suggestion is one address that
 * Android's Geocoder found: key its feature name (else its address), city its locality, district
 * its sub-locality, pt its coordinates (null when it has none).
 */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult extends SearchResult {

    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public String address;
        public LatLng pt;

        public String getKey() {
            return key;
        }

        public LatLng getPt() {
            return pt;
        }
    }

    final List<SuggestionInfo> suggestions = new ArrayList<>();

    SuggestionResult() {
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }
}
