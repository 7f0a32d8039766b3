/*
 * Stand-in for Baidu's search SDK suggestion request
 * (com.baidu.mapapi.search.sug.SuggestionSearchOption). Baidu's SDKs are served by no registry and
 * need Baidu's hosts, which no machine here can reach, so this plain stand-in is written from the
 * app's callers. Android's Geocoder, which SuggestionSearch hands on to, looks up the keyword
 * alone: it has no place for the city hint.
 */
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {

    String keyword;

    public SuggestionSearchOption city(String city) {
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
