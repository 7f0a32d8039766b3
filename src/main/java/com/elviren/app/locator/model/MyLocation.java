/*
 * Carries one position in up to three forms: a raw double array, a Google LatLng and a Baidu
 * LatLng. It is passed between Android components as a Parcelable. Instances come from the nested
 * Builder, which starts from the gps array and can optionally take the two map points, or from
 * CREATOR when a Parcel is read back. writeToParcel and the Parcel constructor must handle the
 * fields in the same order: array, Google point, Baidu point.
 */
package com.elviren.app.locator.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public class MyLocation implements Parcelable {

    double[] gps;
    LatLng googleLoc;
    com.baidu.mapapi.model.LatLng baiduLoc;


    public static final Creator<MyLocation> CREATOR = new Creator<MyLocation>() {
        @Override
        public MyLocation createFromParcel(Parcel in) {
            return new MyLocation(in);
        }

        @Override
        public MyLocation[] newArray(int size) {
            return new MyLocation[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side would
     * give each field the wrong data.
     */
    protected MyLocation(Parcel in) {
        gps = in.createDoubleArray();
        googleLoc = in.readParcelable(LatLng.class.getClassLoader());
        baiduLoc = in.readParcelable(com.baidu.mapapi.model.LatLng.class.getClassLoader());
    }

    /**
     * Package-private so outside code goes through Builder, whose build() sets the fields directly
     * after calling it.
     */
    MyLocation() {
    }


    public double[] getGps() {
        return gps;
    }

    public com.baidu.mapapi.model.LatLng getBaiduLoc() {
        return baiduLoc;
    }

    public LatLng getGoogleLoc() {
        return googleLoc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDoubleArray(gps);
        dest.writeParcelable(googleLoc, flags);
        dest.writeParcelable(baiduLoc, flags);
    }

    public static class Builder {
        double[] gps;
        LatLng googleLoc;
        com.baidu.mapapi.model.LatLng baiduLoc;

        public Builder(double[] gps) {
            this.gps = gps;
        }

        public Builder gps(double[] gps) {
            this.gps = gps;
            return this;
        }

        public Builder google(LatLng googleLoc) {
            this.googleLoc = googleLoc;
            return this;
        }

        public Builder baidu(com.baidu.mapapi.model.LatLng baiduLoc) {
            this.baiduLoc = baiduLoc;
            return this;
        }

        public MyLocation build() {
            // The gps array reference is passed on as-is, so later changes to the caller's array
            // show up in the built MyLocation.
            MyLocation myLoc = new MyLocation();
            myLoc.gps = gps;
            myLoc.googleLoc = googleLoc;
            myLoc.baiduLoc = baiduLoc;
            return myLoc;
        }
    }
}
