/*
 * Fills the seven bound view fields of ContactEditActivity from its layout and nulls them on
 * unbind(). The constructor does each lookup at once, so it must run after the activity's content
 * view is set. unbind() marks the binder as used by clearing its target, so it works only once.
 */
package com.elviren.app.locator.sms.genera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.EditView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class ContactEditActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(), and its being null is the only record that unbinding has happened.
     */
    private ContactEditActivity target;

    public ContactEditActivity_ViewBinding(ContactEditActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public ContactEditActivity_ViewBinding(ContactEditActivity target, View source) {
        this.target = target;

        // A missing id or a view of a different class makes this throw, with the field name in the
        // message, so a layout change shows up as soon as the binder is built.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.stepperView = Utils.findRequiredViewAsType(source, R.id.stepperView, "field 'stepperView'", StepperView.class);
        target.editView = Utils.findRequiredViewAsType(source, R.id.editView, "field 'editView'", EditView.class);
        target.switchView1 = Utils.findRequiredViewAsType(source, R.id.switchView1, "field 'switchView1'", SwitchView.class);
        target.switchView2 = Utils.findRequiredViewAsType(source, R.id.switchView2, "field 'switchView2'", SwitchView.class);
        target.switchView3 = Utils.findRequiredViewAsType(source, R.id.switchView3, "field 'switchView3'", SwitchView.class);
        target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
    }

    @Override
    public void unbind() {
        ContactEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.stepperView = null;
        target.editView = null;
        target.switchView1 = null;
        target.switchView2 = null;
        target.switchView3 = null;
        target.buttonView = null;
    }
}
