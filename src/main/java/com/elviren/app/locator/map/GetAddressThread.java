/*
 * Reverse-geocodes one Location on a background thread, writes the first address line into the
 * given MyLocation and posts that object to the handler as a message with what 0. The handler is
 * held weakly so a pending lookup does not keep it alive; if it has been collected, the result is
 * dropped.
 */
package com.elviren.app.locator.map;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.List;

class GetAddressThread extends Thread {

    private WeakReference<Handler> handlerWeakReference;
    private Geocoder geocoder;
    private Location l;
    MyLocation location;

    GetAddressThread(WeakReference<Handler> weakReference, Geocoder g, Location l, MyLocation location) {
        handlerWeakReference = weakReference;
        geocoder = g;
        this.l = l;
        this.location = location;
        // The constructor starts the thread itself, so creating the object launches the lookup.
        this.start();
    }

    @Override
    public void run() {
        List<Address> address;
        try {
            address = geocoder.getFromLocation(l.getLatitude(), l.getLongitude(), 1);
            // An empty result list throws here; the catch below swallows it and no message is
            // sent.
            Address addr = address.get(0);
            String addressLine = addr.getAddressLine(0);
            location.address = addressLine;
            Handler handler = handlerWeakReference.get();
            if (handler != null) {
                Message msg = handler.obtainMessage(0, location);
                msg.sendToTarget();// 将消息发送到UI线程
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
