/*
 * Holds an optional LocationChooseHelper and forwards chooseLocation to it. Until setChooseHelper
 * supplies a non-null helper, chooseLocation does nothing.
 */
package com.elviren.app.locator.view.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.elviren.app.locator.beacon.chooseSite.LocationChooseHelper;

public class BeaconEdit extends AndroidViewModel {
    private LocationChooseHelper chooseHelper;

    public BeaconEdit(Application application) {
        super(application);
    }

    public void setChooseHelper(LocationChooseHelper chooseHelper) {
        this.chooseHelper = chooseHelper;
    }

    public void chooseLocation() {
        if (chooseHelper != null) chooseHelper.chooseLocation();
    }
}
