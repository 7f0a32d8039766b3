/*
 * Stand-in for com.google.firebase.iid.InstanceIdResult of Firebase, a host that can't be had here.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
