/*
 * Holds one nearby place's title, address, distance and source object for data binding, and
 * notifies observers only when a value really changes. Each setter compares the new value with the
 * current one and fires a fixed property id through changedCallback. changedCallback exists only
 * after the first observer is added, so setters called before that update the fields silently.
 * getFriendlyDistance formats the distance passed to it, not the stored one, into a metre or
 * kilometre string.
 */
package com.elviren.app.locator.beacon.chooseSite;

import android.content.res.Resources;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;

import java.util.Locale;

/**
 * 附近地址, 是一条 {@link Observable} 数据, 可以通知状态更新
 */
public class NearbySiteItem implements Observable {
    /**
     * Starts as "-", so on a new item setAddress(null) counts as a change, while title starts null
     * and setTitle(null) does nothing.
     */
    String address = "-";
    float distance;
    String title;
    Object source;
    OnPropertyChangedCallback changedCallback;
    private PropertyChangeRegistry callbacks;

    public void setSource(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }

    @Bindable
    public String getAddress() {
        return address;
    }

    /**
     * Fires id 1 only on a real change: null replacing a non-null value, or a non-null value that
     * differs by equals. Setting the same value again fires nothing.
     */
    public void setAddress(String address) {
        if (address == null && this.address != null) {
            this.address = null;
            if (changedCallback != null) {
                changedCallback.onPropertyChanged(this, 1);
            }
        } else if (address != null && !address.equals(this.address)) {
            this.address = address;
            if (changedCallback != null) {
                changedCallback.onPropertyChanged(this, 1);
            }
        }
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    /**
     * Same rule as setAddress, but fires id 20.
     */
    public void setTitle(String title) {
        if (title == null && this.title != null) {
            this.title = null;
            if (changedCallback != null) {
                changedCallback.onPropertyChanged(this, 20);
            }
        } else if (title != null && !title.equals(this.title)) {
            this.title = title;
            if (changedCallback != null) {
                changedCallback.onPropertyChanged(this, 20);
            }
        }
    }

    @Bindable
    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        // Changes of 1 or less are dropped and the old value is kept. From 10, setting 10.8 does
        // nothing, while 11.5 is stored and fires id 6.
        if (Math.abs(this.distance - distance) > 1) {
            this.distance = distance;
            if (changedCallback != null) {
                changedCallback.onPropertyChanged(this, 6);
            }
        }
    }

    /**
     * Keeps every added callback; changedCallback passes each change on to all of them.
     */
    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (callbacks == null) {
            callbacks = new PropertyChangeRegistry();
            // Created once, together with the registry, so every setter goes through this single
            // forwarder to all registered observers.
            changedCallback = new OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    callbacks.notifyChange(sender, propertyId);
                }
            };
        }
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // Removes only the given callback.
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }

    public String getFriendlyDistance(float distance) {
        Resources resources = UIUtils.getResources();
        // A negative distance gives "-m" without using resources.
        if (distance < 0) return "-m";
        if (distance < 100) {
            if (resources != null) {
                // Below 100, the value is truncated to whole metres, so 57.9 gives 57.
                return resources.getString(R.string.address_distance_meter, (int) distance);
            } else {
                return String.format(Locale.getDefault(), "%dm", (int) distance);
            }
        } else if (distance < 1000) {
            if (resources != null) {
                return resources.getString(R.string.less_than_km, (int) distance);
            } else {
                // Without resources, the range from 100 up to 1000 uses the same plain metre
                // format as below 100, for example "250m" for 250.7.
                return String.format(Locale.getDefault(), "%dm", (int) distance);
            }
        } else {
            if (resources != null) {
                // From 1000 up, the value is passed in kilometres, so 1500 passes 1.5; the
                // fallback prints two decimals, giving "1.50km".
                return resources.getString(R.string.more_than_km, (distance / 1000.0f));
            } else {
                return String.format(Locale.getDefault(), "%1$2.2fkm", distance / 1000.0f);
            }
        }
    }
}
