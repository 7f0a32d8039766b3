/*
 * Fills FallDownActivity's five bound view fields from its layout and nulls them again in
 * unbind(). All lookups happen in the constructor, so the content view must be set beforehand, and
 * unbind() may be called only once.
 */
package com.elviren.app.locator.sms.genera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class FallDownActivity_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind(), so a second call throws.
     */
    private FallDownActivity target;

    public FallDownActivity_ViewBinding(FallDownActivity target) {
        // Takes the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public FallDownActivity_ViewBinding(FallDownActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not of the stated class, and quotes the field
        // name in the message.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.stepperView = Utils.findRequiredViewAsType(source, R.id.stepperView, "field 'stepperView'", StepperView.class);
        target.switchView1 = Utils.findRequiredViewAsType(source, R.id.switchView1, "field 'switchView1'", SwitchView.class);
        target.switchView2 = Utils.findRequiredViewAsType(source, R.id.switchView2, "field 'switchView2'", SwitchView.class);
        target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
    }

    @Override
    public void unbind() {
        FallDownActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.stepperView = null;
        target.switchView1 = null;
        target.switchView2 = null;
        target.buttonView = null;
    }
}
