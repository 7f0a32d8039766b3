/*
 * Attaches each of ButtonEditActivity's annotated view fields to the view with the same id, and
 * detaches them on unbind. All seven fields are required: findRequiredViewAsType throws, naming
 * the field, if the layout lacks that id or the view there has another class.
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
import com.elviren.app.locator.view.view_07b.TextView;

public class ButtonEditActivity_ViewBinding implements Unbinder {
    private ButtonEditActivity target;

    public ButtonEditActivity_ViewBinding(ButtonEditActivity target) {
        // Convenience constructor for activities: the window's decor view serves as the root for
        // every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public ButtonEditActivity_ViewBinding(ButtonEditActivity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.modeTv = Utils.findRequiredViewAsType(source, R.id.modeTv, "field 'modeTv'", TextView.class);
        target.taskTv = Utils.findRequiredViewAsType(source, R.id.taskTv, "field 'taskTv'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBarView.class);
        target.feedTv = Utils.findRequiredViewAsType(source, R.id.feedTv, "field 'feedTv'", TextView.class);
        target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
        target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
    }

    @Override
    public void unbind() {
        ButtonEditActivity target = this.target;
        // Unbinding twice is an error. The nulling that follows drops the activity's references to
        // its views.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.modeTv = null;
        target.taskTv = null;
        target.seekBar = null;
        target.feedTv = null;
        target.switchView = null;
        target.buttonView = null;
    }
}
