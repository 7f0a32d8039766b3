/*
 * Binds EnableControlActivity's navigation bar, twelve switches and save button to the views with
 * matching ids, and unbind releases them. Each instance is tied to one target and can be unbound
 * once.
 */
package com.elviren.app.locator.bluetooth.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class EnableControlActivity_ViewBinding implements Unbinder {
    private EnableControlActivity target;

    public EnableControlActivity_ViewBinding(EnableControlActivity target) {
        // Uses the window's decor view as the lookup root, which holds the activity's content once
        // that has been set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The fields are assigned directly from outside the activity, so they must stay visible within
     * the package rather than private.
     */
    public EnableControlActivity_ViewBinding(EnableControlActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field when its id is absent
        // or the view has another type, so the layout must contain all fourteen views.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.switchView1 = Utils.findRequiredViewAsType(source, R.id.switchView1, "field 'switchView1'", SwitchView.class);
        target.switchView2 = Utils.findRequiredViewAsType(source, R.id.switchView2, "field 'switchView2'", SwitchView.class);
        target.switchView3 = Utils.findRequiredViewAsType(source, R.id.switchView3, "field 'switchView3'", SwitchView.class);
        target.switchView4 = Utils.findRequiredViewAsType(source, R.id.switchView4, "field 'switchView4'", SwitchView.class);
        target.switchView5 = Utils.findRequiredViewAsType(source, R.id.switchView5, "field 'switchView5'", SwitchView.class);
        target.switchView6 = Utils.findRequiredViewAsType(source, R.id.switchView6, "field 'switchView6'", SwitchView.class);
        target.switchView7 = Utils.findRequiredViewAsType(source, R.id.switchView7, "field 'switchView7'", SwitchView.class);
        target.switchView8 = Utils.findRequiredViewAsType(source, R.id.switchView8, "field 'switchView8'", SwitchView.class);
        target.switchView9 = Utils.findRequiredViewAsType(source, R.id.switchView9, "field 'switchView9'", SwitchView.class);
        target.switchView10 = Utils.findRequiredViewAsType(source, R.id.switchView10, "field 'switchView10'", SwitchView.class);
        target.switchView11 = Utils.findRequiredViewAsType(source, R.id.switchView11, "field 'switchView11'", SwitchView.class);
        target.switchViewBleAlwaysOpen = Utils.findRequiredViewAsType(source, R.id.switchViewBleAlwaysOpen, "field 'switchViewBleAlwaysOpen'", SwitchView.class);
        target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
    }

    @Override
    public void unbind() {
        EnableControlActivity target = this.target;
        // Clearing this.target before the fields makes a repeated unbind throw here instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All fourteen fields are nulled, so the activity keeps no view references, and touching
        // them afterwards hits null.
        target.navigationBar = null;
        target.switchView1 = null;
        target.switchView2 = null;
        target.switchView3 = null;
        target.switchView4 = null;
        target.switchView5 = null;
        target.switchView6 = null;
        target.switchView7 = null;
        target.switchView8 = null;
        target.switchView9 = null;
        target.switchView10 = null;
        target.switchView11 = null;
        target.switchViewBleAlwaysOpen = null;
        target.buttonView = null;
    }
}
