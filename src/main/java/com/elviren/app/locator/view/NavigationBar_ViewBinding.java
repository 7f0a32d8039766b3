/*
 * ButterKnife binding for NavigationBar. The constructor finds the three TextViews by id in the
 * source view, stores them in the target's fields and gives the left item a debounced click
 * listener that calls onLeftItemClicked. unbind reverses all of this.
 */
package com.elviren.app.locator.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;

public class NavigationBar_ViewBinding implements Unbinder {
    private NavigationBar target;

    private View leftItemClickView;

    public NavigationBar_ViewBinding(NavigationBar target) {
        this(target, target);
    }

    public NavigationBar_ViewBinding(final NavigationBar target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if an id is missing from the source, and the error message names
        // the field and method.
        view = Utils.findRequiredView(source, R.id.left_item, "field 'leftItem' and method 'onLeftItemClicked'");
        target.leftItem = Utils.castView(view, R.id.left_item, "field 'leftItem'", TextView.class);
        // Kept so that unbind can remove the listener after the target's fields are cleared.
        leftItemClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftItemClicked();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rightItem = Utils.findRequiredViewAsType(source, R.id.right_item, "field 'rightItem'", TextView.class);
    }

    @Override
    public void unbind() {
        NavigationBar target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftItem = null;
        target.title = null;
        target.rightItem = null;

        leftItemClickView.setOnClickListener(null);
        leftItemClickView = null;

    }
}
