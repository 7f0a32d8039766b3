/*
 * Adapts the image crop screen's permission hooks. The media-location step is not asked for;
 * onMediaLocationGet is called straight away. When storage access is denied, a reusable dialog
 * offers two choices. Cancel finishes with RESULT_CANCELED. Go-to-settings opens the app settings
 * and starts a background thread that polls for write access every 2 seconds. When access is
 * granted, that thread posts STORAGE_GET to a handler created on the UI thread, which calls
 * onStoragePermissionGet. onDestroy dismisses the dialogs and stops the threads.
 */
package com.elviren.app.locator.tracker;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AlertDialog;

import com.elviren.app.locator.MyApplication;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.R;
import com.yongchun.library.view.ImageCropActivity;

public class ShowRationalCrop extends ImageCropActivity {

    AlertDialog alertDialog;

    @Override
    protected void requestPermissionOrNoticePermission() {
        onMediaLocationGet();
    }

    AlertDialog storagePermissionDialog;
    @Override
    protected void permissionStorageDenied() {
        // The dialog is built once and shown again on later denials.
        if (storagePermissionDialog == null) {
            storagePermissionDialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.access_storage_denied)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    })
                    .setPositiveButton(R.string.go_set, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Utils.goToAppSettings(ShowRationalCrop.this);
                            // Any earlier poller is stopped first, so only one storage poller runs
                            // at a time.
                            if (checkStoragePermissionThread != null) {
                                checkStoragePermissionThread.isStop = true;
                            }
                            checkStoragePermissionThread = new CheckStoragePermissionThread();
                            // The handler has to exist before it is handed over, because the
                            // thread exits at once when its handler is null.
                            createHandler();
                            checkStoragePermissionThread.handler = handler;
                            checkStoragePermissionThread.start();
                        }
                    })
                    .create();
        }
        storagePermissionDialog.show();
    }

    CheckPermissionThread checkMediaPermissionThread;
    CheckStoragePermissionThread checkStoragePermissionThread;

    Handler handler;
    /**
     * The handler is created lazily on the thread calling this method, which here is the UI thread
     * inside the click listener, so handleMessage runs on the UI thread.
     */
    private void createHandler() {
        if (handler == null) {
            handler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == CheckStoragePermissionThread.STORAGE_GET) {
                        onStoragePermissionGet();
                    }
                }
            };
        }
    }

    /**
     * Nulling each handler and raising isStop makes each thread's loop break at its next check; a
     * sleeping thread ends up to 2 seconds later.
     */
    private void cancelThreads() {
        if (checkMediaPermissionThread != null) {
            checkMediaPermissionThread.handler = null;
            checkMediaPermissionThread.isStop = true;
            checkMediaPermissionThread = null;
        }
        if (checkStoragePermissionThread != null) {
            checkStoragePermissionThread.handler = null;
            checkStoragePermissionThread.isStop = true;
            checkStoragePermissionThread = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = null;
        }

        if (storagePermissionDialog != null) {
            if (storagePermissionDialog.isShowing()) {
                storagePermissionDialog.dismiss();
            }
            storagePermissionDialog = null;
        }

        cancelThreads();
        super.onDestroy();
    }

    /**
     * Polls the media-location permission, sends LOCATION_GET once when it is granted, and then
     * ends. It also stops as soon as isStop is set or handler is null.
     */
    static class CheckPermissionThread extends Thread {

        Handler handler;
        static final int LOCATION_GET = 1;
        boolean isStop = false;

        @Override
        public void run() {
            while (true) {
                if (isStop || handler == null) {
                    break;
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        continue;
                    }
                    int permission = MyApplication.getApplication().checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION);
                    if (permission == PackageManager.PERMISSION_GRANTED) {
                        // permission granted, notify the handler
                        handler.sendEmptyMessage(LOCATION_GET);
                        break;
                    }

                    try {
                        Thread.sleep(2 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    static class CheckStoragePermissionThread extends Thread {
        /**
         * Both fields are volatile so that writes from the UI thread are seen by the polling
         * thread.
         */
        volatile Handler handler;
        static final int STORAGE_GET = 2;
        volatile boolean isStop = false;

        @Override
        public void run() {
            while (true) {
                // The handler is read once per pass, so the null check and the later send use the
                // same reference.
                Handler h = handler;
                if (isStop || h == null) {
                    break;
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        continue;
                    }
                    int permission = MyApplication.getApplication().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permission == PackageManager.PERMISSION_GRANTED) {
                        // permission granted, notify the handler
                        h.sendEmptyMessage(STORAGE_GET);
                        break;
                    }

                    try {
                        // Waits 2000 ms between permission checks.
                        Thread.sleep(2 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
