/*
 * Assigns an OverSpeedActivity's navigation bar, seek bar, switch and button fields from views
 * found by id, and clears them on unbind. Each lookup throws an exception naming the field if the
 * id is missing or the view has another type. The one-argument constructor searches the activity
 * window's decor view, so the content layout must already be in place.
 */
package com.elviren.app.locator.sms.genera;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SeekBarView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class OverSpeedActivity_ViewBinding implements Unbinder {
    private OverSpeedActivity target;

    @UiThread
    public OverSpeedActivity_ViewBinding(OverSpeedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OverSpeedActivity_ViewBinding(OverSpeedActivity target, View source) {
        this.target = target;
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.seekBarView = Utils.findRequiredViewAsType(source, R.id.seekBarView, "field 'seekBarView'", SeekBarView.class);
        target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
        target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OverSpeedActivity target = this.target;
        // Bindings are cleared only once; a repeated call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.seekBarView = null;
        target.switchView = null;
        target.buttonView = null;
    }
}
