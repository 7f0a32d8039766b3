/*
 * Stand-in for Baidu's search SDK answer to a search in a city (com.baidu.mapapi.search.poi.PoiResult).
 * Baidu's SDKs are served by no registry and need Baidu's hosts, which no machine here can reach,
 * so this plain stand-in is written from the app's callers. The app reads the error and the places.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {

    final List<PoiInfo> poiList = new ArrayList<>();

    PoiResult() {
    }

    /**
     * The places of the asked page; null when there are none.
     */
    public List<PoiInfo> getAllPoi() {
        return poiList.isEmpty() ? null : poiList;
    }
}
