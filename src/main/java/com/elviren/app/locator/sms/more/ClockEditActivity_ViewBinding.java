/*
 * Wires ClockEditActivity's eight view fields to the views with the same ids inside a given root,
 * and releases them on unbind. findRequiredViewAsType both finds and casts each view, and it
 * throws with the field's name if the id is absent or the view has another type, so a mismatched
 * layout fails during binding.
 */
package com.elviren.app.locator.sms.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SeekBarView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;
import com.elviren.app.locator.view.view_07b.TextView;
import com.elviren.app.locator.view.view_07b.TimeView;

public class ClockEditActivity_ViewBinding implements Unbinder {
    private ClockEditActivity target;

    public ClockEditActivity_ViewBinding(ClockEditActivity target) {
        // When only the activity is given, its window decor view is the search root.
        this(target, target.getWindow().getDecorView());
    }

    public ClockEditActivity_ViewBinding(ClockEditActivity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        // Two fields share the StepperView class: stepperView2 holds the clock number row and
        // stepperView holds the ring row. They are told apart by id alone.
        target.stepperView2 = Utils.findRequiredViewAsType(source, R.id.stepperView2, "field 'stepperView2'", StepperView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.timeView, "field 'timeView'", TimeView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBarView.class);
        target.stepperView = Utils.findRequiredViewAsType(source, R.id.stepperView, "field 'stepperView'", StepperView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
        target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
    }

    @Override
    public void unbind() {
        ClockEditActivity target = this.target;
        // Guards against a double unbind: the first call clears target, so a second call finds
        // null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.stepperView2 = null;
        target.timeView = null;
        target.seekBar = null;
        target.stepperView = null;
        target.textView = null;
        target.switchView = null;
        target.buttonView = null;
    }
}
