/*
 * Binds BatteryActivity's view fields to the views with matching ids and clears them again on
 * unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws an exception naming
 * the field when a view is absent or has the wrong class. A layout change therefore shows up at
 * bind time rather than as a later null field.
 */
package com.elviren.app.locator.sms.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SeekBarView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class BatteryActivity_ViewBinding implements Unbinder {
    private BatteryActivity target;

    public BatteryActivity_ViewBinding(BatteryActivity target) {
        // Without an explicit root, the lookups search the activity window's decor view, which
        // covers the whole content hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public BatteryActivity_ViewBinding(BatteryActivity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.switchView1 = Utils.findRequiredViewAsType(source, R.id.switchView1, "field 'switchView1'", SwitchView.class);
        target.switchView2 = Utils.findRequiredViewAsType(source, R.id.switchView2, "field 'switchView2'", SwitchView.class);
        target.seekBarView = Utils.findRequiredViewAsType(source, R.id.seekBarView, "field 'seekBarView'", SeekBarView.class);
        target.switchView3 = Utils.findRequiredViewAsType(source, R.id.switchView3, "field 'switchView3'", SwitchView.class);
        target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
    }

    @Override
    public void unbind() {
        BatteryActivity target = this.target;
        // A second unbind call throws instead of doing nothing. target is cleared before the
        // fields, so this binder cannot be used again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.switchView1 = null;
        target.switchView2 = null;
        target.seekBarView = null;
        target.switchView3 = null;
        target.buttonView = null;
    }
}
