/*
 * Connects the beacon activity's navigation bar and list view to their fields by looking up
 * required views under the given root, which defaults to the window's decor view, and clears both
 * fields again on unbind.
 */
package com.elviren.app.locator.beacon;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

public class PeriphBeaconsActivity_ViewBinding implements Unbinder {
    private PeriphBeaconsActivity target;

    public PeriphBeaconsActivity_ViewBinding(PeriphBeaconsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PeriphBeaconsActivity_ViewBinding(PeriphBeaconsActivity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        PeriphBeaconsActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.listView = null;
    }
}
