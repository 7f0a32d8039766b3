/*
 * Stand-in for Baidu's search SDK place detail answer
 * (com.baidu.mapapi.search.poi.PoiDetailSearchResult). Baidu's SDKs are served by no registry and
 * need Baidu's hosts, which no machine here can reach, so this plain stand-in is written from the
 * app's callers, which only read it: no search the app makes answers with place details.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiDetailSearchResult extends SearchResult {

    private List<PoiDetailInfo> poiDetailInfoList;

    PoiDetailSearchResult() {
    }

    public List<PoiDetailInfo> getPoiDetailInfoList() {
        return poiDetailInfoList;
    }
}
