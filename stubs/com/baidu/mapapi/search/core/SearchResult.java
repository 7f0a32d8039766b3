/*
 * Stand-in for Baidu's search SDK result base (com.baidu.mapapi.search.core.SearchResult). Baidu's
 * SDKs are served by no registry and need Baidu's hosts, which no machine here can reach, so this
 * plain stand-in is written from the app's callers. The search stand-ins hand on to Android's
 * Geocoder and set error to NO_ERROR, RESULT_NOT_FOUND when it finds nothing, or NETWORK_ERROR
 * when it fails.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        NETWORK_ERROR
    }

    public ERRORNO error;
}
