/*
 * Binds R.layout.activity_navigation_bar, a RelativeLayout with left and right TextView items and
 * a title TextView. The inflate overloads inflate the layout and pass its root to bind, which
 * finds the three TextViews by id and throws naming the first one missing.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;

public final class ActivityNavigationBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView leftItem;

    @NonNull
    public final TextView rightItem;

    /**
     * Filled by casting the root in bind, so it is the same RelativeLayout that getRoot returns.
     */
    @NonNull
    public final RelativeLayout rlParent;

    @NonNull
    public final TextView title;

    private ActivityNavigationBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView leftItem,
                                         @NonNull TextView rightItem, @NonNull RelativeLayout rlParent,
                                         @NonNull TextView title) {
        this.rootView = rootView;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
        this.rlParent = rlParent;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNavigationBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToParent true needs a non-null parent, since the root is added with addView after
        // being inflated unattached.
        View root = inflater.inflate(R.layout.activity_navigation_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNavigationBarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookup order is left_item, right_item, title; if both items are absent, only left_item
        // is named, because the first null exits the block.
        missingId:
        {
            id = R.id.left_item;
            TextView leftItem = rootView.findViewById(id);
            if (leftItem == null) {
                break missingId;
            }

            id = R.id.right_item;
            TextView rightItem = rootView.findViewById(id);
            if (rightItem == null) {
                break missingId;
            }

            // A root of any other type throws ClassCastException here, before title is looked up.
            RelativeLayout rlParent = (RelativeLayout) rootView;

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new ActivityNavigationBarBinding((RelativeLayout) rootView, leftItem, rightItem, rlParent,
                    title);
        }
        // The id assigned just before the failing lookup becomes the resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
