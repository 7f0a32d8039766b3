/*
 * Binds the title bar and the list of a MotionsActivity layout to the activity's fields and clears
 * them on unbind. The list field is named recyclerView while its layout id is recycleView. A
 * missing or mistyped view throws IllegalStateException at construction.
 */
package com.elviren.app.locator.bluetooth.genera;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

public class MotionsActivity_ViewBinding implements Unbinder {
    private MotionsActivity target;

    public MotionsActivity_ViewBinding(MotionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MotionsActivity_ViewBinding(MotionsActivity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MotionsActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.recyclerView = null;
    }
}
