/*
 * Stand-in for Baidu's location SDK listener (com.baidu.location.BDLocationListener). Baidu's SDKs
 * are served by no registry and need Baidu's hosts, which no machine here can reach, so this plain
 * stand-in is written from the app's callers. LocationClient calls it on the main thread.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
