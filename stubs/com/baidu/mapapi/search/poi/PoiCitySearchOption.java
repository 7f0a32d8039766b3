/*
 * Stand-in for Baidu's search SDK city search request
 * (com.baidu.mapapi.search.poi.PoiCitySearchOption). Baidu's SDKs are served by no registry and
 * need Baidu's hosts, which no machine here can reach, so this plain stand-in is written from the
 * app's callers. pageNum is the page index and pageCapacity the places a page (10 unless set, as in
 * the SDK); Android's Geocoder, which
 * PoiSearch hands on to, looks up the keyword alone: it has no place for the city.
 */
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {

    String keyword;
    int pageNum;
    int pageCapacity = 10;

    public PoiCitySearchOption city(String city) {
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }
}
