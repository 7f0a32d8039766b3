/*
 * Wraps R.layout.activity_multi_sms, whose root is a LinearLayoutCompat holding one required
 * ListView. inflate passes the inflated root to bind, which looks up listView and throws naming it
 * if it is absent.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;

public final class ActivityMultiSmsBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ListView listView;

    /**
     * Private; bind is the only path that constructs it, after listView has been found.
     */
    private ActivityMultiSmsBinding(@NonNull LinearLayoutCompat rootView, @NonNull ListView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMultiSmsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since the root is added to it after
     * inflation.
     */
    @NonNull
    public static ActivityMultiSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_multi_sms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMultiSmsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            id = R.id.listView;
            ListView listView = rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayoutCompat; any other type throws
            // ClassCastException.
            return new ActivityMultiSmsBinding((LinearLayoutCompat) rootView, listView);
        }
        // Reached only when listView is null, so id here is always R.id.listView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
