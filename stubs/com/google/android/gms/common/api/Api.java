/*
 * Stand-in for com.google.android.gms.common.api.Api of Play services (not in the served
 * play-services-basement), a host that can't be had here. Names an API a GoogleApiClient is built
 * with (LocationServices.API).
 */
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
