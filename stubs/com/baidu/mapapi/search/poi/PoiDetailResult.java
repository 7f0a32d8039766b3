/*
 * Stand-in for Baidu's search SDK older place detail answer (com.baidu.mapapi.search.poi.PoiDetailResult).
 * Baidu's SDKs are served by no registry and need Baidu's hosts, which no machine here can reach,
 * so this plain stand-in is written from the app's callers. No search the app makes answers with it.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {

    PoiDetailResult() {
    }
}
