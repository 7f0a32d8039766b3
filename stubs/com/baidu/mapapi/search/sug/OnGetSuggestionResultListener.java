/*
 * Stand-in for Baidu's search SDK suggestion listener
 * (com.baidu.mapapi.search.sug.OnGetSuggestionResultListener). Baidu's SDKs are served by no
 * registry and need Baidu's hosts, which no machine here can reach, so this plain stand-in is
 * written from the app's callers. SuggestionSearch calls it on the main thread.
 */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult result);
}
