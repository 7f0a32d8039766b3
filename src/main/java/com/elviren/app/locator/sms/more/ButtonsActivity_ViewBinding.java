/*
 * Looks up ButtonsActivity's navigation bar and recycler view by id on bind, throwing if either is
 * missing or has the wrong type, and nulls both on unbind. A second unbind throws
 * IllegalStateException.
 */
package com.elviren.app.locator.sms.more;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

public class ButtonsActivity_ViewBinding implements Unbinder {
    private ButtonsActivity target;

    public ButtonsActivity_ViewBinding(ButtonsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ButtonsActivity_ViewBinding(ButtonsActivity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        // The layout id is recycleView while the field is recyclerView; the lookup goes by id
        // only.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ButtonsActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.recyclerView = null;
    }
}
