/*
 * A popup pinned to the top end of the screen that offers three ways to add beacons: QR scan,
 * manual input and BLE scan. The layout is inflated with data binding and given a BeaconCallback.
 * Each of its methods passes the choice on to the listener set through
 * setBeaconMethodChosenListener and then dismisses the dialog.
 */
package com.elviren.app.locator.beacon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.databinding.LayoutBeaconDialogBinding;

public class BeaconDialog extends Dialog {

    public BeaconDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog);
    }

    BeaconMethodChosen beaconMethodChosen;
    /**
     * Intrinsic width of the stretched dialog background drawable, read when the dialog is
     * created.
     */
    int measuredWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        Context context = getContext();
        // Unwraps ContextWrapper layers one at a time and stops at the first base context that is
        // an Activity.
        while (context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
            if (context instanceof Activity) {
                break;
            }
        }
        View decor = ((Activity) context).getWindow().getDecorView();
        ViewGroup parent = null;
        if (decor instanceof ViewGroup) {
            parent = (ViewGroup) decor;
        }
        LayoutBeaconDialogBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.layout_beacon_dialog, null, false);
        measuredWidth = UIUtils.getDrawable(R.drawable.beacon_add_dialog_stretched).getIntrinsicWidth();
        setContentView(binding.getRoot());
        binding.setItem(new BeaconCallback());
    }

    @Override
    public void show() {
        // super.show() runs first so the decor view is attached and holds WindowManager layout
        // params that can be changed. The window is then placed at the top end, with the
        // configured top offset and width.
        super.show();
        Window window = getWindow();
        View rootView = window.getDecorView();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) rootView.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.END;
        params.y = UIUtils.getDimens(R.dimen.beacon_dialog_top);
        params.width = UIUtils.getDimens(R.dimen.beacon_dialog_width);
        window.getWindowManager().updateViewLayout(rootView, params);
    }

    /**
     * Implemented by BeaconActivity to start each add flow, and by BeaconCallback to route the
     * layout's clicks.
     */
    public interface BeaconMethodChosen {
        void onQrScan();

        void onManuallyAdd();

        void onBleScan();
    }

    public void setBeaconMethodChosenListener(BeaconMethodChosen beaconMethodChosen) {
        this.beaconMethodChosen = beaconMethodChosen;
    }


    /**
     * Each choice is passed on only when a listener is set, but the dialog closes in every case.
     */
    public class BeaconCallback implements BeaconMethodChosen {
        @Override
        public void onQrScan() {
            if (beaconMethodChosen != null) {
                beaconMethodChosen.onQrScan();
            }
            dismiss();
        }

        @Override
        public void onManuallyAdd() {
            if (beaconMethodChosen != null) {
                beaconMethodChosen.onManuallyAdd();
            }
            dismiss();
        }

        @Override
        public void onBleScan() {
            if (beaconMethodChosen != null) {
                beaconMethodChosen.onBleScan();
            }
            dismiss();
        }

        /**
         * Closes the dialog without telling the listener anything.
         */
        public void onCancel() {
            dismiss();
        }
    }
}
