/*
 * Extends BeaconInfoBean so data binding can observe its latitude, longitude, name and MAC
 * address, and so it can travel in a Parcel. Each overridden setter writes the value only when it
 * differs from the current one, then notifies the registry with a fixed property id. The registry
 * and changedCallback are created by the first addOnPropertyChangedCallback, so changes made
 * before any observer registers notify nobody. Equality and hashing depend only on the MAC
 * address.
 */
package com.elviren.app.locator.view.view_07b;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import com.elviren.app.locator.protocol.EV07B.bean.BeaconInfoBean;

import java.util.HashMap;
import java.util.Objects;

public class BeaconItem extends BeaconInfoBean implements Observable, Parcelable {


    /**
     * Passes each change on to every callback kept in callbacks; subclasses notify through it.
     */
    protected OnPropertyChangedCallback changedCallback;

    /**
     * transient keeps the registry out of Java serialization; writeToParcel writes only bean
     * state, so an unparcelled copy starts with no observers.
     */
    private transient PropertyChangeRegistry callbacks;


    public BeaconItem(HashMap<String, Object> map) {
        super(map);
    }

    public BeaconItem(String mac) {
        super(mac);
    }

    public BeaconItem(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds through the Parcel constructor, which must read the fields in the order
     * super.writeToParcel wrote them.
     */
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
        // Uses exact double comparison, so setting 0.0 over 0.0 sends nothing, while NaN never
        // equals itself and always notifies.
        if (this.latitude != latitude) {
            super.setLatitude(latitude);
            if (callbacks != null) {
                // Latitude reports id 13.
                callbacks.notifyChange(this, 13);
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
            if (callbacks != null) {
                callbacks.notifyChange(this, 14);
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
        // Null-aware comparison: null to null sends nothing, and null to "A" notifies.
        if (oldName == null ? baconName != null : !oldName.equals(baconName)) {
            super.setBaconName(baconName);
            if (callbacks != null) {
                callbacks.notifyChange(this, 2);
            }
        }
    }

    @Override
    public void setMac(String mac) {
        // Whenever the current MAC is null, the value is written and a change is sent, even when
        // the new value is also null. The field is assigned directly rather than through
        // super.setMac.
        if (getMac() == null || !getMac().equals(mac)) {
            this.mac = mac;
            if (callbacks != null) {
                callbacks.notifyChange(this, 15);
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
        // The registry is created on first registration, so the setters' null checks skip
        // notification until then.
        if (callbacks == null) {
            callbacks = new PropertyChangeRegistry();
            changedCallback = new OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    callbacks.notifyChange(sender, propertyId);
                }
            };
        }
        callbacks.add(onPropertyChangedCallback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback onPropertyChangedCallback) {
        // Removes only the given callback.
        if (callbacks != null) {
            callbacks.remove(onPropertyChangedCallback);
        }
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof lets subclasses of BeaconItem compare equal.
        if (!(obj instanceof BeaconItem)) {
            return false;
        }
        BeaconItem other = (BeaconItem) obj;
        // With a null MAC an item equals only itself, although every null-MAC item hashes to
        // Objects.hash(null), which is 31.
        if (getMac() != null) {
            return getMac().equals(other.getMac());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getMac());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
