/*
 * Fills SmsPwdActivity's four bound view fields from its layout and nulls them again on unbind().
 * The lookups run in the constructor, so the activity's content view must already be set.
 */
package com.elviren.app.locator.sms.advanced;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.EditView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class SmsPwdActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(), which makes a repeated unbind() throw IllegalStateException.
     */
    private SmsPwdActivity target;

    public SmsPwdActivity_ViewBinding(SmsPwdActivity target) {
        // Searches the window's decor view, which contains the whole content view.
        this(target, target.getWindow().getDecorView());
    }

    public SmsPwdActivity_ViewBinding(SmsPwdActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another class, and it names the
        // field in the message.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.editView = Utils.findRequiredViewAsType(source, R.id.editView, "field 'editView'", EditView.class);
        target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
        target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
    }

    @Override
    public void unbind() {
        SmsPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.editView = null;
        target.switchView = null;
        target.buttonView = null;
    }
}
