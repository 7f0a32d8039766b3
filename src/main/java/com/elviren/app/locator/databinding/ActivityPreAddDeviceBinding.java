/*
 * Holds the views of R.layout.activity_pre_add_device: three Buttons and an ImageButton beneath a
 * root RelativeLayout. The inflate overloads inflate the layout and give the root to bind. bind
 * resolves addDeviceBtn, browseBtn, closeBtn and profileBtn in that order and throws naming the
 * first one not found. getRoot returns the RelativeLayout.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;

/**
 * 添加设备前的引导界面布局类
 */
public final class ActivityPreAddDeviceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button addDeviceBtn; //添加设备

    @NonNull
    public final Button browseBtn; //浏览

    @NonNull
    public final ImageButton closeBtn; //关闭

    @NonNull
    public final Button profileBtn;

    /**
     * Private; only bind constructs it, so every button field is non-null in any instance.
     */
    private ActivityPreAddDeviceBinding(@NonNull RelativeLayout rootView, @NonNull Button addDeviceBtn,
                                        @NonNull Button browseBtn, @NonNull ImageButton closeBtn,
                                        @NonNull Button profileBtn) {
        this.rootView = rootView;
        this.addDeviceBtn = addDeviceBtn;
        this.browseBtn = browseBtn;
        this.closeBtn = closeBtn;
        this.profileBtn = profileBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreAddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The layout is inflated unattached; a true attachToParent then adds the root to parent,
        // which must not be null in that case.
        View root = inflater.inflate(R.layout.activity_pre_add_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreAddDeviceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks here with id left at that button's id; if only closeBtn is
        // missing, the message names closeBtn and profileBtn is not searched.
        missingId:
        {
            id = R.id.addDeviceBtn;
            Button addDeviceBtn = rootView.findViewById(id);
            if (addDeviceBtn == null) {
                break missingId;
            }

            id = R.id.browseBtn;
            Button browseBtn = rootView.findViewById(id);
            if (browseBtn == null) {
                break missingId;
            }

            id = R.id.closeBtn;
            ImageButton closeBtn = rootView.findViewById(id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.profileBtn;
            Button profileBtn = rootView.findViewById(id);
            if (profileBtn == null) {
                break missingId;
            }

            // The cast needs the root to be a RelativeLayout; another type throws
            // ClassCastException rather than the missing-id exception.
            return new ActivityPreAddDeviceBinding((RelativeLayout) rootView, addDeviceBtn, browseBtn, closeBtn,
                    profileBtn);
        }
        // getResourceName gives the package:id/name form of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
