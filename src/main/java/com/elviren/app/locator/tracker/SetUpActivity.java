/*
 * Lets the user view and edit one tracker's settings and save them to the server. onCreate binds
 * the views, reads the tracker record from the launching intent, and fills the form from it. The
 * icon choice is kept in shared fields (iconUri, iconName, iconType, iconPosition), which
 * onActivityResult updates from either the built-in icon list or the image selector. Saving first
 * validates the form. If a custom image was picked, it is decoded, scaled and written to a temp
 * file. Everything is then sent as one multipart request, and on success the screen returns
 * RESULT_OK and finishes.
 */
package com.elviren.app.locator.tracker;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.elviren.app.locator.Constant.Constant;
import com.elviren.app.locator.MyUtils.ImageUtils;
import com.elviren.app.locator.MyUtils.SoftKeyboardUtils;
import com.elviren.app.locator.MyUtils.StringUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.EmptyModel;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;
import com.elviren.app.locator.view.CustomEditText;
import com.elviren.app.locator.view.NavigationBar;
import com.yongchun.library.view.ImageSelectorActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class SetUpActivity extends BaseActivity {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @BindView(R.id.tv_trackerName)
    CustomEditText tvTrackerName;
    @BindView(R.id.tv_imei)
    CustomEditText tvImei;
    @BindView(R.id.tv_username)
    CustomEditText tvUsername;
    @BindView(R.id.tv_simCard)
    CustomEditText tvSimCard;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.notiCheckBox)
    CheckBox notiCheckBox;
    @BindView(R.id.remark)
    CustomEditText remark;

    /**
     * Tracker record supplied by the caller under an extra whose key is the class's full name. It
     * is read once in initData and is the source for both the form contents and the tracker id
     * sent on save.
     */
    private TrackListApiModel.PageTrackerListBean.PageDataBean bean;

    @BindView(R.id.device_icon)
    ImageView deviceIcon;
    @BindView(R.id.tv_trackerType)
    TextView tvTrackerType;

    private Handler handler;

    private static final int DEFAULT_PHOTO_REQUEST_CODE = 102;
    private static final int STORAGE_CAMERA_PERMISSION_REQUEST_CODE = 103;

    /**
     * Set only after a custom image is picked. It is cleared again when a built-in icon is chosen,
     * so at most one of iconUri and iconName is non-null after a pick.
     */
    private Uri iconUri;
    private String iconName;

    /**
     * Index of the current built-in icon within assets/images/online. It is handed to the icon
     * list so that screen can preselect it, and it stays 0 when no match is found.
     */
    private int iconPosition = 0;
    /**
     * Starts as the system type, but updateUI overwrites it with the record's own type before the
     * user can act.
     */
    private int iconType = Constant.TRACKER_ICON_SYSTEM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_up);
        // Binding has to come before initWidgets and updateUI, which touch the bound views.
        // initData must run before updateUI, which dereferences bean.
        ButterKnife.bind(this);
        initWidgets();
        initData();
        updateUI();
    }

    private void initData() {
        // The extra is required: if it is absent, bean is null and the next line throws a
        // NullPointerException.
        bean = (TrackListApiModel.PageTrackerListBean.PageDataBean) getIntent().getSerializableExtra("TrackListApiModel.PageTrackerListBean.PageDataBean");
        try {
            if (bean.getTrackerIconType() == Constant.TRACKER_ICON_SYSTEM) {
                // The stored icon name is matched exactly against the asset file names. For
                // example, with files [a.png, b.png, c.png] and a stored icon of c.png,
                // iconPosition becomes 2; an unmatched name leaves it unchanged.
                List<String> images = Arrays.asList(getAssets().list("images/online"));
                if (images.contains(bean.getTrackerIcon())) {
                    iconPosition = images.indexOf(bean.getTrackerIcon());
                }
            }

            // A custom icon has no place in the built-in list, so the preselection falls back to
            // the first entry.
            if (bean.getTrackerIconType() == Constant.TRACKER_ICON_CUSTOM) {
                iconPosition = 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initWidgets() {
        initNavigationItems();
    }

    private void initNavigationItems() {
        navigationBar.setText(R.id.title, R.string.set_up);
        navigationBar.setText(R.id.right_item, R.string.tl_save);
        // The right-hand navigation item doubles as the save button.
        navigationBar.setOnClickListener(R.id.right_item, view -> save());
    }

    private void updateUI() {
        // device icon
        iconType = bean.getTrackerIconType();
        Utils.showDeviceIcon(deviceIcon,bean.getTrackerIcon(),bean.getTrackerIconType(),bean.getTrackerIconTime(),true);

        // name
        tvTrackerName.setText(bean.getTrackerName());
        // imei
        tvImei.setText(bean.getTrackerIMEI());
        // device type
        String typeName = bean .getTrackerTypeName();
        tvTrackerType.setText(typeName);
        // Username
        tvUsername.setText(bean.getUserName());
        // sim card
        tvSimCard.setText(bean.getTrackerSIMCard());
        // alert email
        checkBox.setChecked(bean.isIsAlarmEmail());
        // alert push
        notiCheckBox.setChecked(bean.isAlarmPush());
        // remark
        remark.setText(bean.getRemark());
    }

    private void save() {
        // check format
        if (!checkFormat())
            return;

        // A null iconUri means no custom image was picked, and the request then goes out without a
        // file part.
        sendRequestToSave(iconUri);
    }

    private boolean checkFormat() {
        // Each validator returns a code, and only -2 and -1 are treated as failures; any other
        // value passes. Because -2 is checked first across all three fields, it wins: a name
        // returning -1 together with an IMEI returning -2 shows the common error, not the name
        // error.
        int deviceNameType = StringUtils.isLegalDeviceName(tvTrackerName.getText().toString());
        int imeiType = StringUtils.isLegalImei(tvImei.getText().toString());
        int phoneType = StringUtils.isLegalPhoneNum(tvSimCard.getText().toString());
        if (deviceNameType == -2 || imeiType == -2 || phoneType == -2) {
            UIUtils.showToastSafe(R.string.ad_common_error_tip);
            return false;
        }

        if (deviceNameType == -1) {
            UIUtils.showToastSafe(R.string.device_name_error_tip);
            return false;
        }

        if (imeiType == -1) {
            UIUtils.showToastSafe(R.string.imei_error_tip);
            return false;
        }
        if (phoneType == -1) {
            UIUtils.showToastSafe(R.string.phone_error_tip);
            return false;
        }


        return true;
    }

    /**
     * Created lazily on the calling thread's looper and released in onDestroy.
     */
    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    /**
     * Each failure while preparing the image deletes the temp file if one exists, shows
     * modify_failed and returns, so no request is sent in that case.
     */
    private void sendRequestToSave(Uri outputUri) {
        File IconFile = null;
        MultipartBody.Part filePart = null;
        if (outputUri != null) {
            try {
                // A null directory uses the platform's default temp directory, and the name gets a
                // random middle part between the prefix and the suffix.
                IconFile = File.createTempFile("deviceIcon", ".jpg", null);
            } catch (IOException e) {
                e.printStackTrace();
            }

            Bitmap iconBitmap = null;
            try {
                // The image is read through the content resolver, so content URIs from the
                // selector work as well as file URIs.
                ParcelFileDescriptor parcelFileDescriptor = getApplicationContext().getContentResolver().openFileDescriptor(outputUri, "r");
                iconBitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
                parcelFileDescriptor.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A null bitmap covers both an unreadable URI and data that could not be decoded.
            if (iconBitmap == null) {
                if (IconFile != null) {
                    IconFile.delete();
                }
                UIUtils.showToastSafe(R.string.modify_failed);
                return;
            }

            // icon uri to file
            Bitmap newBitmap = ImageUtils.equalRatioScale(iconBitmap, 200, 200);
            boolean written = false;
            try {
                FileOutputStream fos = new FileOutputStream(IconFile);
                try {
                    // written turns true only when compress reports success. Any exception,
                    // including one thrown by close, resets it to false.
                    if (newBitmap.compress(Bitmap.CompressFormat.PNG, 10, fos)) {
                        fos.flush();
                        written = true;
                    }
                } finally {
                    fos.close();
                }
            } catch (Exception e) {
                written = false;
                e.printStackTrace();
            }
            // The scaled bitmap is no longer needed once written, so its memory is released right
            // away.
            if (newBitmap != null) {
                newBitmap.recycle();
            }
            if (IconFile == null) {
                UIUtils.showToastSafe(R.string.modify_failed);
                return;
            }
            if (!written) {
                IconFile.delete();
                UIUtils.showToastSafe(R.string.modify_failed);
                return;
            }

            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), IconFile);
            // The upload part is named trackerIconFile and carries the temp file's lower-cased
            // name.
            filePart = MultipartBody.Part.createFormData("trackerIconFile", (IconFile.getName()).toLowerCase(), fileBody);
        }

        RequestBody iconFileNameBody = null;
        // iconName is set only after a built-in icon was chosen on this screen, so otherwise this
        // part stays null.
        if (iconName != null) {
            iconFileNameBody = RequestBody.create(MediaType.parse("multipart/form-data"), iconName);
        }
        // Text fields are sent as plain string parts, and the checkbox states are sent as "true"
        // or "false".
        RequestBody trackerIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(bean.getTrackerId()));
        RequestBody namerBody = RequestBody.create(MediaType.parse("multipart/form-data"), tvTrackerName.getText().toString());
        RequestBody imeiBody = RequestBody.create(MediaType.parse("multipart/form-data"), tvImei.getText().toString());
        RequestBody userNameBody = RequestBody.create(MediaType.parse("multipart/form-data"), tvUsername.getText().toString());
        RequestBody simCardBody = RequestBody.create(MediaType.parse("multipart/form-data"), tvSimCard.getText().toString());
        RequestBody trackerIconTypeBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(iconType));
        RequestBody isAlarmEmailBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(checkBox.isChecked()));
        RequestBody isAlarmPush = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(notiCheckBox.isChecked()));
        RequestBody remarkBody = RequestBody.create(MediaType.parse("multipart/form-data"), remark.getText().toString());

        SVProgressHUD svProgressHUD = new SVProgressHUD(this);
        UIUtils.setShowingHud(svProgressHUD);
        svProgressHUD.show();
        // IconFile is reassigned above, so an effectively final copy is needed for the anonymous
        // callback to capture it.
        File finalIconFile = IconFile;
        Retrofits.instance().editTrackerInfoRes(trackerIdBody, namerBody, imeiBody, userNameBody,
                simCardBody, iconFileNameBody, trackerIconTypeBody, isAlarmEmailBody, isAlarmPush,
                remarkBody, filePart).enqueue(new RequestCallBack<ApiModel<EmptyModel>>() {
            @Override
            public void onSuc(Call<ApiModel<EmptyModel>> call, ApiModel<EmptyModel> model) {
                super.onSuc(call, model);
                UIUtils.showToastSafe(getString(R.string.modify_suc));
                // The temp file is deleted once the server has answered, whether the outcome is
                // success, cookie expiry or service failure.
                if (finalIconFile != null) {
                    finalIconFile.delete();
                }
                // The result and finish are posted 1 ms later on a new Handler, so they run after
                // this callback has returned.
                new Handler().postDelayed(() -> {
                    Intent intent = new Intent();
                    intent.setClass(SetUpActivity.this, MyDevicesActivity.class);
                    setResult(RESULT_OK, intent);
                    finish();
                }, 1);

            }

            @Override
            public void onCookieExpired() {
                super.onCookieExpired();
                if (finalIconFile != null) {
                    finalIconFile.delete();
                }
            }

            @Override
            public void onServiceFail(Call<ApiModel<EmptyModel>> call, ApiModel<EmptyModel> model) {
                super.onServiceFail(call, model);
                if (finalIconFile != null) {
                    finalIconFile.delete();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Choosing a built-in icon switches to system mode and clears any custom URI, so the next
        // save sends the icon name and no file.
        if (requestCode == DEFAULT_PHOTO_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                iconName = data.getStringExtra("iconName");
                iconUri = null;
                iconType = Constant.TRACKER_ICON_SYSTEM;

                String path = Utils.getLocalPath(true, iconName);
                Glide.with(Utils.getContext())
                        .load(path)
                        .into(deviceIcon);

                // The index is remembered so the icon list can preselect it next time, defaulting
                // to 0 when the extra is absent.
                iconPosition = data.getIntExtra("selectedPosition", 0);
            }
        }

        // result from the image selector
        if (requestCode == 66) {
            if (resultCode == RESULT_OK) {
                ArrayList<Uri> list = data.getParcelableArrayListExtra("outputListUri");
                if (list != null) {
                    // Only the first returned URI is used. Choosing a custom image clears
                    // iconName, so the save sends the file instead.
                    iconUri = list.get(0);
                    iconName = null;
                    iconType = Constant.TRACKER_ICON_CUSTOM;
                    Glide.with(Utils.getContext())
                            .load(iconUri)
                            .circleCrop()
                            .into(deviceIcon);
                }
            }
        }
    }

    /**
     * Tapping the avatar opens the icon action sheet, and tapping the background hides the soft
     * keyboard.
     */
    @OnClick({R.id.avatar, R.id.parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.avatar:
                show();
                break;
            case R.id.parent:
                SoftKeyboardUtils.hideSoftKeyboard(this);
                break;
        }
    }

    /**
     * Builds a bottom action sheet. item1 opens the built-in icon list for a result, passing the
     * current position; item2 opens the image selector. Each item dismisses the sheet before
     * launching.
     */
    public void show() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_action_sheet, null);
        contentView.findViewById(R.id.item1).setOnClickListener(view -> {
            dialog.dismiss();
            Intent intent = new Intent(this, IconListActivity.class);
            intent.putExtra("selectedPosition", iconPosition);
            intent.putExtra("actionType", 1);
            startActivityForResult(intent, DEFAULT_PHOTO_REQUEST_CODE);
        });
        contentView.findViewById(R.id.item2).setOnClickListener(view -> {
            dialog.dismiss();
            ImageSelectorActivity.start(this, 1, 2, true, true, true);
        });

        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wmlp = window.getAttributes();
        // Setting the window width to the screen width makes the sheet span the full bottom edge.
        wmlp.width = getScreenWidth();
        window.setAttributes(wmlp);
        dialog.show();
    }

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        // Once permission is granted, the image selector opens directly, with the same arguments
        // as the action sheet uses.
        ImageSelectorActivity.start(this, 1, 2, true, true, true);
    }

    @Override
    public void onPermissionDenied(String[] perms) {
        super.onPermissionDenied(perms);
        new AlertDialog.Builder(this)
                .setMessage(R.string.no_permissions_storage_camera)
                .setNegativeButton(R.string.got_it, null)
                .show();
    }

    @Override
    protected void onDestroy() {
        // The field is nulled so the handler is not reused after destruction.
        if (handler != null) {
            handler.removeCallbacks(null);
            handler = null;
        }
        super.onDestroy();
    }

}
