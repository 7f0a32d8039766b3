/*
 * Collects a new tracker's name, IMEI, SIM number and icon, then posts them as a multipart
 * request. The IMEI can be typed or filled in from a scanner screen. The icon comes either from a
 * built-in list (iconName) or from a local image (iconUri), and each choice clears the other, so
 * at most one is set. The checkmark runs checkFormat and then sendRequest, which may scale and
 * write an uploaded image to a temp file before enqueueing the call. On success the screen shows a
 * toast and finishes.
 */
package com.elviren.app.locator.tracker;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.elviren.app.locator.Constant.Constant;
import com.elviren.app.locator.MyUtils.ImageUtils;
import com.elviren.app.locator.MyUtils.PermissionUtils;
import com.elviren.app.locator.MyUtils.StringUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.login.CustomViewFinderScannerActivity;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.EmptyModel;
import com.elviren.app.locator.view.CircleImageView;
import com.elviren.app.locator.view.CustomEditText;
import com.elviren.app.locator.view.NavigationBar;
import com.yongchun.library.view.ImageSelectorActivity;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 添加新的定位设备
 *
 */
public class AddDeviceActivity extends BaseActivity {
    /* 添加头像权限请求类型 */
    private static final int STORAGE_CAMERA_PERMISSION_REQUEST_CODE = 103;
    /* 扫码imei号码的请求类型 */
    private static final int IMEI_REQUEST_CODE = 100;
    private static final int DEVICE_TYPE_REQUEST_CODE = 101;
    /**
     * Request code for IconListActivity; its result brings back iconName and selectedPosition.
     */
    private static final int DEFAULT_PHOTO_REQUEST_CODE = 102;
    /* 右侧图标在CompoundDrawables中的位置 */
    private static final int DRAWABLE_RIGHT = 2;

    /*
     * 记录默认icon文件下载到本地的名字.
     * 当该iconName != null, 即可判定使用了默认icon
     */
    private String iconName;
    // 记录默认头像选择的位置、头像图片的来源
    private int iconType = Constant.TRACKER_ICON_SYSTEM;
    /**
     * Passed to IconListActivity as selectedPosition and updated from its result, so the list
     * reopens on the last chosen icon.
     */
    private int iconPosition = 0;
    /*
     * 记录本地上传头像图片的uri地址. 当iconUri != null, 即可判定使用了上传的头像icon
     */
    private Uri iconUri;

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.deviceIcon)
    CircleImageView deviceIcon;
    @BindView(R.id.deviceNameTView)
    CustomEditText deviceNameTView;
    @BindView(R.id.imeiTView)
    EditText imeiTView;
    @BindView(R.id.simTView)
    CustomEditText simTView;


    @Override
    protected void onCreate(Bundle savedInstanceState){
        // setContentView must come before ButterKnife.bind, because the binder finds its views in
        // the already-inflated layout.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_device);
        ButterKnife.bind(this);

        initWidgets();
    }

    private void initWidgets(){
        initNavigationItems();
    }

    private void initNavigationItems(){
        // 对添加定位设备导航条的初始化
        navigationBar.setText(R.id.title, R.string.add_device);
        // 对打钩按钮点击的事件进行设置
        navigationBar.setIcon(R.id.right_item, R.drawable.checked);
        navigationBar.setOnClickListener(R.id.right_item, v -> {
            // The request is sent only after validation passes; a failed check shows its own toast
            // and stops here.
            if(checkFormat()){
                sendRequest();
            }
        });
        // 点击IMEI输入框右侧的图标时打开扫码
        imeiTView.setOnTouchListener((v, event) -> {
            // With no right-hand drawable the touch is not consumed, so the field behaves as a
            // plain text input.
            if(imeiTView.getCompoundDrawables()[DRAWABLE_RIGHT] == null){
                return false;
            }
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                // Hit test for the right icon: with a 600 px width, a 48 px drawable and a 16 px
                // padding, the threshold is 600 − 48 − 32 = 520, so only touches right of x = 520
                // open the scanner.
                if(event.getX() > imeiTView.getWidth() - imeiTView.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()
                        - getResources().getDimensionPixelSize(R.dimen.imei_padding) * 2){
                    // The scanned value comes back in onActivityResult under IMEI_REQUEST_CODE,
                    // read from the "imei" extra.
                    startActivityForResult(new Intent(this, CustomViewFinderScannerActivity.class), IMEI_REQUEST_CODE);
                    return true;
                }
            }

            return false;
        });
    }

    // 对添加设备的信息输入进行检测
    private boolean checkFormat(){
        // A -2 from any validator, or no icon chosen yet, gives the general tip. Otherwise the
        // first -1 found, in the order name, IMEI, SIM, picks the specific tip, and any other
        // results pass.
        int nameHint = StringUtils.isLegalDeviceName(deviceNameTView.getText().toString());
        int imeiHint = StringUtils.isLegalImei(imeiTView.getText().toString());
        int simHint = StringUtils.isLegalPhoneNum(simTView.getText().toString());
        if(nameHint != -2 && imeiHint != -2 && simHint != -2 && (iconName != null || iconUri != null)){
            if(nameHint == -1){
                UIUtils.showToastSafe(R.string.device_name_error_tip);
                return false;
            } else if(imeiHint == -1){
                UIUtils.showToastSafe(R.string.imei_error_tip);
                return false;
            } else if(simHint == -1){
                UIUtils.showToastSafe(R.string.phone_error_tip);
                return false;
            } else {
                return true;
            }
        } else {
            UIUtils.showToastSafe(R.string.ad_common_error_tip);
            return false;
        }
    }

    // 显示底下上传选择框
    public void show(){
        // 定义一个底部独立于页面的dialog
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view2 = LayoutInflater.from(this).inflate(R.layout.dialog_action_sheet, null);
        // 使用系统头像
        TextView item1 = (TextView) view2.findViewById(R.id.item1);
        item1.setText(R.string.default_photo);
        item1.setOnClickListener(v -> {
            dialog.dismiss();
            Intent iconListIntent = new Intent(this, IconListActivity.class);
            // The current position and actionType 1 go to the icon list; the chosen icon returns
            // under DEFAULT_PHOTO_REQUEST_CODE.
            iconListIntent.putExtra("selectedPosition", iconPosition);
            iconListIntent.putExtra("actionType", 1);
            startActivityForResult(iconListIntent, DEFAULT_PHOTO_REQUEST_CODE);
        });
        // 上传本地系统图像
        TextView item2 = (TextView) view2.findViewById(R.id.item2);
        item2.setText(R.string.upload_photo);
        item2.setOnClickListener(v -> {
            dialog.dismiss();
            // Below Android Q the write-storage permission is requested as well. Because this
            // activity is passed as the callback, the outcome arrives in onPermissionGranted or
            // onPermissionDenied.
            String[] perms = (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) ? new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            } : new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            // 请求权限
            PermissionUtils.requestPermissions(this, STORAGE_CAMERA_PERMISSION_REQUEST_CODE, perms, this);
        });
        dialog.setContentView(view2);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The sheet is pinned to the bottom and stretched to the full screen width.
        lp.width = getScreenWidth();
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @OnClick(R.id.deviceIcon)
    public void onViewClicked(View view){
        show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == IMEI_REQUEST_CODE && resultCode == RESULT_OK){
            // A RESULT_OK from the scanner is taken to carry a non-null intent with the "imei"
            // extra.
            String imei = data.getStringExtra("imei");
            imeiTView.setText(imei);
        }
        // 请求定位设备图像
        if(requestCode == DEFAULT_PHOTO_REQUEST_CODE && resultCode == RESULT_OK){
            iconName = data.getStringExtra("iconName");
            // Picking a built-in icon drops any uploaded image, so sendRequest sends only the icon
            // name with the system type.
            iconUri = null;
            iconType = Constant.TRACKER_ICON_SYSTEM;
            String iconPath = Utils.getLocalPath(true, iconName);
            Glide.with(Utils.getContext()).load(iconPath).into(deviceIcon);
            // If the result has no selectedPosition, this falls back to 0.
            iconPosition = data.getIntExtra("selectedPosition", 0);
        }
        // 上传本地系统图像
        if(requestCode == 66 && resultCode == RESULT_OK){
            ArrayList<Uri> images = data.getParcelableArrayListExtra("outputListUri");
            if(images != null){
                iconUri = images.get(0);
                iconName = null;
                iconType = Constant.TRACKER_ICON_CUSTOM;
                Glide.with(Utils.getContext()).load(iconUri).into(deviceIcon);
            }
        }
    }

    // 发送添加定位设备的请求
    private void sendRequest(){
        // With iconUri null, no file part is built and only the icon name fields are sent.
        sendRequest(iconUri);
    }

    private void sendRequest(Uri uri){
        MultipartBody.Part trackerIcon = null;

        if(uri != null){
            File srcFile = null;
            String name = "newDevice";
            try{
                // Temp file in the default temporary directory. If it cannot be made, the request
                // is dropped with a message.
                srcFile = File.createTempFile(name, ".jpg", null);
            } catch(IOException e){
                e.printStackTrace();
            }
            if(srcFile == null){
                UIUtils.showToastSafe(R.string.modify_failed);
                return;
            }

            // The body refers to the file, and OkHttp reads a file body's bytes when the request
            // is written. The scaled image saved below is therefore what gets uploaded, even
            // though the body is created first.
            RequestBody iconBody = RequestBody.create(MediaType.parse("multipart/form-data"), srcFile);

            Bitmap last = null;
            try{
                // Opening through the ContentResolver lets content URIs from the image picker be
                // read.
                ParcelFileDescriptor descriptor = getApplicationContext().getContentResolver().openFileDescriptor(uri, "r");
                if(descriptor == null){
                    srcFile.delete();
                    UIUtils.showToastSafe(R.string.modify_failed);
                    return;
                }
                FileDescriptor file = descriptor.getFileDescriptor();
                last = BitmapFactory.decodeFileDescriptor(file);
                descriptor.close();
            } catch(FileNotFoundException e){
                e.printStackTrace();
            } catch(IOException e){
                e.printStackTrace();
            }
            // Whether the descriptor failed to open or the decode failed, the temp file is deleted
            // and no request is sent.
            if(last == null){
                srcFile.delete();
                UIUtils.showToastSafe(R.string.modify_failed);
                return;
            }

            Bitmap src = ImageUtils.equalRatioScale(last, 200, 200);
            // The full-size bitmap is not used again once the scaled copy exists.
            last.recycle();

            boolean written = false;
            try{
                FileOutputStream fileOutputStream = new FileOutputStream(srcFile);
                try{
                    // Android ignores the quality argument for PNG, which is lossless, so the 10
                    // has no effect here.
                    if(src.compress(Bitmap.CompressFormat.PNG, 10, fileOutputStream)){
                        fileOutputStream.flush();
                        written = true;
                    }
                } finally{
                    // The stream is closed even when compress throws, and the outer catch then
                    // marks the write as failed.
                    fileOutputStream.close();
                }
            } catch(Exception e){
                written = false;
                e.printStackTrace();
            }
            if(src != null){
                src.recycle();
            }
            // Any write failure removes the temp file and aborts before the request is built.
            if(!written){
                srcFile.delete();
                UIUtils.showToastSafe(R.string.modify_failed);
                return;
            }

            // The form field is trackerIconFile, and its file name is the temp file's name in
            // lower case.
            trackerIcon = MultipartBody.Part.createFormData("trackerIconFile", srcFile.getName().toLowerCase(), iconBody);
        }

        RequestBody name = null;
        // The icon name part exists only for a built-in icon; for an uploaded image it stays null.
        if(iconName != null){
            name = RequestBody.create(MediaType.parse("multipart/form-data"), iconName);
        }
        RequestBody deviceName = RequestBody.create(MediaType.parse("multipart/form-data"), deviceNameTView.getText().toString());
        RequestBody IMEI = RequestBody.create(MediaType.parse("multipart/form-data"), imeiTView.getText().toString());
        // The icon source type is sent as its decimal string, either Constant.TRACKER_ICON_SYSTEM
        // or Constant.TRACKER_ICON_CUSTOM.
        RequestBody Type = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(this.iconType));
        RequestBody SIM = RequestBody.create(MediaType.parse("multipart/form-data"), simTView.getText().toString());

        SVProgressHUD svProgressHUD = new SVProgressHUD(this);
        UIUtils.setShowingHud(svProgressHUD);
        svProgressHUD.show();

        retrofit2.Call<ApiModel<EmptyModel>> call = Retrofits.instance().addTrackerRes(deviceName, IMEI, name, Type, SIM, trackerIcon);
        call.enqueue(new RequestCallBack<ApiModel<EmptyModel>>(){
            @Override
            public void onSuc(Call<ApiModel<EmptyModel>> call, ApiModel<EmptyModel> res){
                super.onSuc(call, res);

                UIUtils.showToastSafe(R.string.add_device_suc);
                AddDeviceActivity.this.finish();
            }
        });
    }

    @Override
    public void onPermissionGranted(){
        super.onPermissionGranted();
        // Runs only after the permissions asked for in show() are granted, and opens the image
        // selector whose result returns under code 66.
        ImageSelectorActivity.start(this, 1, 2, true, true, true);
    }

    @Override
    public void onPermissionDenied(String[] permissons){
        super.onPermissionDenied(permissons);
        // On denial, a dialog explains that the storage and camera permissions are needed, and
        // nothing else happens.
        new AlertDialog.Builder(this).setMessage(R.string.no_permissions_storage_camera).setNegativeButton(R.string.got_it, null).show();
    }

}
