/*
 * Stand-in for Baidu's location SDK listener base (com.baidu.location.BDAbstractLocationListener).
 * Baidu's SDKs are served by no registry and need Baidu's hosts, which no machine here can reach,
 * so this plain stand-in is written from the app's callers. LocationClient calls it on the main
 * thread.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
