package com.elviren.app.locator.view.view_07b;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;

import com.elviren.app.locator.protocol.EV07B.bean.BeaconInfoBean;

import java.util.HashMap;
import java.util.Objects;

/**
 * BeaconInfoBean that tells data binding when its coordinates, name or mac change.
 */
public class BeaconItem extends BeaconInfoBean implements Observable, Parcelable {


    /**
     * Only one callback is held. Adding another replaces it.
     */
    protected OnPropertyChangedCallback changedCallback;


    public BeaconItem(HashMap<String, Object> map) {
        super(map);
    }

    public BeaconItem(String mac) {
        super(mac);
    }

    public BeaconItem(Parcel in) {
        super(in);
    }

    public static final Creator<BeaconItem> CREATOR = new Creator<BeaconItem>() {
        @Override
        public BeaconItem createFromParcel(Parcel in) {
            return new BeaconItem(in);
        }

        @Override
        public BeaconItem[] newArray(int size) {
            return new BeaconItem[size];
        }
    };

    @Bindable
    @Override
    public double getLatitude() {
        return super.getLatitude();
    }

    @Override
    public void setLatitude(double latitude) {
        // Notifies only on a real change. NaN never equals itself, so setting NaN always notifies.
        if (this.latitude != latitude) {
            super.setLatitude(latitude);
            if (changedCallback != null) {
                // Latitude and longitude both report id 13, so a listener cannot tell them apart
                // by id.
                changedCallback.onPropertyChanged(this, 13);
            }
        }
    }

    @Bindable
    @Override
    public double getLongitude() {
        return super.getLongitude();
    }

    @Override
    public void setLongitude(double longitude) {
        if (this.longitude != longitude) {
            super.setLongitude(longitude);
            if (changedCallback != null) {
                changedCallback.onPropertyChanged(this, 13);
            }
        }
    }

    @Bindable
    @Override
    public String getBaconName() {
        return super.getBaconName();
    }

    @Override
    public void setBaconName(String baconName) {
        String oldName = getBaconName();
        // Null-safe comparison: null to null does not notify; null to a name, or a name to null,
        // does.
        if (oldName == null ? baconName != null : !oldName.equals(baconName)) {
            super.setBaconName(baconName);
            if (changedCallback != null) {
                changedCallback.onPropertyChanged(this, 2);
            }
        }
    }

    @Override
    public void setMac(String mac) {
        // While the current mac is null, every call stores and notifies, even when the new value
        // is also null. The field is written directly instead of through super.setMac.
        if (getMac() == null || !getMac().equals(mac)) {
            this.mac = mac;
            if (changedCallback != null) {
                changedCallback.onPropertyChanged(this, 15);
            }
        }
    }

    @Bindable
    @Override
    public String getMac() {
        return super.getMac();
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback onPropertyChangedCallback) {
        changedCallback = onPropertyChangedCallback;
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback onPropertyChangedCallback) {
        // Clears the callback whatever argument is passed.
        changedCallback = null;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Identity follows mac only. Two distinct items with a null mac are never equal.
        if (!(obj instanceof BeaconItem)) {
            return false;
        }
        BeaconItem other = (BeaconItem) obj;
        if (getMac() != null) {
            return getMac().equals(other.getMac());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field equals compares, so equal items share a hash.
        return Objects.hash(getMac());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the superclass state is written. changedCallback is not carried through a Parcel.
        super.writeToParcel(dest, flags);
    }
}
