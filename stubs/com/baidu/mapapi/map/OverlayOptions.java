/*
 * Stand-in for Baidu's map SDK overlay options base (com.baidu.mapapi.map.OverlayOptions). Baidu's SDKs are served by no
 * registry and need Baidu's hosts, which no machine here can reach, so this plain stand-in is
 * written from the app's callers. Each kind of options makes its overlay from the values it holds when it is added.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    OverlayOptions() {
    }

    abstract Overlay newOverlay();
}
