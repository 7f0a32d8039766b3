/*
 * Assigns a SmsNameActivity's navigation bar, edit, switch and button fields from views found by
 * id, and nulls them on unbind. Each lookup throws an exception naming the field when the id is
 * absent or the view type differs. The one-argument form searches the window decor view, so the
 * layout must be set before it runs.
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
import com.elviren.app.locator.view.view_07b.EditView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class SmsNameActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind and is null afterwards, which is how a second unbind
     * is detected.
     */
    private SmsNameActivity target;

    @UiThread
    public SmsNameActivity_ViewBinding(SmsNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmsNameActivity_ViewBinding(SmsNameActivity target, View source) {
        this.target = target;
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.editView = Utils.findRequiredViewAsType(source, R.id.editView, "field 'editView'", EditView.class);
        target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
        target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmsNameActivity target = this.target;
        // Throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.editView = null;
        target.switchView = null;
        target.buttonView = null;
    }
}
