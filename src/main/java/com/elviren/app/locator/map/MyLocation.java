/*
 * Mutable holder for a coordinate pair and an address line, which GetAddressThread fills in.
 */
package com.elviren.app.locator.map;

class MyLocation {
    double latitude;
    double longitude;
    String address;
}
