/*
 * Stand-in for Baidu's search SDK answer to a search in a city (com.baidu.mapapi.search.poi.PoiResult).
 * Baidu's SDKs are served by no registry and need Baidu's hosts, which no machine here can reach,
 * so this plain stand-in is written from the app's callers. The app reads nothing from it but the error.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiResult extends SearchResult {

    PoiResult() {
    }
}
