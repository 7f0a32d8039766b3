/*
 * Lets the user pick a firmware zip and flash it to the device through DfuHelper. Picking a file
 * stores its path in mFilePath and in dfuHelper, enables the update button and shows the file's
 * name, size and date. Tapping update then checks storage permission, skipping the check for paths
 * inside the cache directory, and calls dfuHelper.update(). DfuHelper reports back through the
 * listener methods, which drive a percentage HUD and show the outcome in a dialog. After a
 * successful update, a file lying directly in the cache directory is deleted.
 */
package com.elviren.app.locator.bluetooth.genera;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.FilePickUtils;
import com.elviren.app.locator.MyUtils.PermissionUtils;
import com.elviren.app.locator.MyUtils.StringUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.protocol.EV07B.DfuHelper;
import com.elviren.app.locator.view.NavigationBar;

import java.io.File;
import java.util.Date;

public class FirmwareUpdateActivity extends BaseActivity implements DfuHelper.DfuUpdateListener {

    /**
     * Request code shared by both file pickers and checked in onActivityResult.
     */
    private static final int SELECT_FILE_REQ = 1;
    /**
     * Request code passed to PermissionUtils for the storage permissions.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 101;

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.sizeTv)
    TextView sizeTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.updateBtn)
    Button updateBtn;

    /**
     * Shows the transfer percentage; setDfuProgress opens it on first use, and the success or
     * failure callback closes it.
     */
    private SVProgressHUD progressHUD;
    private SVProgressHUD stateHUD;
    private DfuHelper dfuHelper;
    /**
     * Path of the chosen file, set only in onActivityResult; requestPermissions and onUpdateSuc
     * both rely on it being set.
     */
    private String mFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firmware_update);
        ButterKnife.bind(this);

        // Must run after ButterKnife.bind and before any click, since the click handlers and
        // callbacks use dfuHelper and the HUDs.
        initSettings();
        setUpUI();
    }

    private void initSettings() {
        dfuHelper = new DfuHelper(this, this);
        progressHUD = new SVProgressHUD(this);
        stateHUD = new SVProgressHUD(this);
    }

    private void requestPermissions() {
        // Substring test: any path containing the cache directory path needs no storage permission
        // and goes straight to the update; a null mFilePath here throws NullPointerException.
        if (mFilePath.contains(getCacheDir().getPath())) {
            onPermissionGranted();
        } else {
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionUtils.requestPermissions(this, REQUEST_EXTERNAL_STORAGE, permissions, this);
        }
    }

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        // Both branches start the same update, using the path handed to dfuHelper when the file
        // was picked.
        int API = Build.VERSION.SDK_INT;
        if (API == Build.VERSION_CODES.Q) {
            dfuHelper.update();
        } else {
            dfuHelper.update();
        }
    }

    @Override
    public void onPermissionDenied(String[] badPermissions) {
        super.onPermissionDenied(badPermissions);
        new AlertDialog.Builder(this)
                .setMessage(R.string.no_permissions_storage)
                .setNegativeButton(R.string.got_it, null)
                .show();
    }

    private void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.firmware_update));
    }

    @OnClick({R.id.updateBtn, R.id.fileTv})
    public void onViewClicked(View view) {
        // One handler serves both bound clicks, told apart by view id.
        int i = view.getId();
        if (i == R.id.updateBtn) {
            requestPermissions();
        } else if (i == R.id.fileTv) {
            openDocument();
        }
    }

    private void openDocument() {
        // Restricted to openable application/zip documents; the result arrives under
        // SELECT_FILE_REQ.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("application/zip");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        //shows Activity to choose the file manager
        Intent chooser = Intent.createChooser(intent, getString(R.string.choose_file));

        //in case there will be no file manager installed
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(chooser, SELECT_FILE_REQ);
        } else {
            UIUtils.showToastSafe(getString(R.string.file_browser_application_not_found));
        }
    }

    private void openFileChooser() {
        // Same flow as openDocument but through ACTION_GET_CONTENT with any MIME type, reusing
        // SELECT_FILE_REQ so onActivityResult handles it the same way.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//all files
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        //shows Activity to choose the file manager
        Intent chooser = Intent.createChooser(intent, getString(R.string.choose_file));
        //in case there will be no file manager installed
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(chooser, SELECT_FILE_REQ);
        } else {
            UIUtils.showToastSafe(getString(R.string.file_browser_application_not_found));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)   //canceled choice file
            return;

        if (requestCode == SELECT_FILE_REQ) {

            // Converts the returned content URI to a file path; null means it could not be
            // resolved, and any earlier selection stays in place.
            String path = FilePickUtils.getPath(this, data.getData());
            if (path != null) {
                mFilePath = path;
                dfuHelper.setmFilePath(mFilePath);
                updateBtn.setEnabled(true);
                updateFileInfo();
            } else {
                UIUtils.showToastSafe(R.string.failed_get_path);
            }
        }
    }

    private void updateFileInfo() {

        File file = new File(mFilePath);

        // The date is formatted from the file's last-modified time; a missing file gives 0, the
        // epoch.
        String time = StringUtils.dateToString(new Date(file.lastModified()));
        nameTv.setText(file.getName());
        // Size in units of 1000 bytes, rounded: 1536 bytes gives 1.536, shown as "2 KB", and 400
        // bytes shows "0 KB".
        String size = Math.round(file.length() / 1000.0F) + " KB";
        sizeTv.setText(size);
        timeTv.setText(time);
    }

    /**
     * Takes a whole percent, e.g. a progress fraction of 0.456 from onUpdateProgressChanged
     * arrives here as 45.
     */
    private void setDfuProgress(int progress) {
        L.d("progress" + progress + "%");
        if (!progressHUD.isShowing()) {
            //没有开启进度框就开启
            progressHUD.getProgressBar().setProgress(progress);
            progressHUD.showWithProgress(progress + "%", SVProgressHUD.SVProgressHUDMaskType.Black);
        } else {
            //已经开启就不需要开启，只更新进度值就行了
            progressHUD.getProgressBar().setProgress(progress);
            progressHUD.setText(progress + "%");
        }
    }

    @Override
    public void onFileCheckResult(DfuHelper.DfuUpdateListener l, Boolean isFinal, String message) {
        // Only non-final check results are shown; a final one produces no dialog here.
        if (!isFinal) {
            show(message);
        }
    }

    @Override
    public void onUpdateBegin(DfuHelper.DfuUpdateListener l) {
        // Opens the HUD at 0% before any progress arrives.
        setDfuProgress(0);
    }

    @Override
    public void onUpdateSuc(DfuHelper.DfuUpdateListener l) {
        progressHUD.dismiss();
        show(getString(R.string.update_success));
        //Update successful. Delete the file if it lies in the cache directory.
        File file = new File(mFilePath);
        // Deletes only a file whose parent is exactly the cache directory, so files in its
        // subdirectories are kept, unlike the contains test in requestPermissions.
        if (file.getParent().equals(getCacheDir().getPath())) {
            L.d("the file is saved in cache");     //delete cache
            if (file.delete()) {
                L.d("delete the cache");
            }
        }
    }

    @Override
    public void onUpdateProgressChanged(DfuHelper.DfuUpdateListener l, float percent) {
        // percent is a fraction and the cast truncates, so 0.999 shows 99 rather than 100.
        setDfuProgress((int) (percent * 100));
    }

    @Override
    public void onUpdateFail(DfuHelper.DfuUpdateListener l, String errorMessage) {
        progressHUD.dismiss();
        show(errorMessage);
    }

    /**
     * Shows the message as the title of a one-button dialog; a null message is dropped silently.
     */
    private void show(String message) {
        if (message == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(message);
        builder.setNegativeButton(R.string.got_it, null);
        builder.show();
    }
}
