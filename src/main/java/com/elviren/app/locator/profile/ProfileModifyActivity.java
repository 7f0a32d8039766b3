/*
 * Edits the signed-in user's profile: onCreate inflates the binding, wires the taps, then fills
 * the form from the intent's user bean or, when none came, from a userInfo request made with the
 * stored userId. The gender and country pickers and the image selector answer through
 * onActivityResult, which updates genderPosition, country and iconUri; the avatar tap goes through
 * the permission request first. The check-mark runs checkFormat and then sendRequest, which posts
 * the text fields and, only after that succeeds, uploads the picked picture before modifySuc ends
 * the screen with RESULT_OK. Saving is refused until userBean has been loaded.
 */
package com.elviren.app.locator.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.elviren.app.locator.MyUtils.ImageUtils;
import com.elviren.app.locator.MyUtils.PermissionUtils;
import com.elviren.app.locator.MyUtils.SharedPreferencesHelper;
import com.elviren.app.locator.MyUtils.SoftKeyboardUtils;
import com.elviren.app.locator.MyUtils.StringUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.databinding.ActivityProfileModifyBinding;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.TrackerInfoApiModel;
import com.elviren.app.locator.model.apimodel.UploadUserIconApiModel;
import com.elviren.app.locator.model.apimodel.UserinfoApiModel;
import com.yongchun.library.view.ImageSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 修改个人资料: name, e-mail, gender, country, phone, address, description and the picture.
 * The fields go to editUser.json, a newly picked picture then to uploadUserIcon.json; the screen
 * closes with RESULT_OK once both are done.
 */
public class ProfileModifyActivity extends BaseActivity {
    /* 性别、国家选择的请求类型 */
    private static final int GENDER_REQUEST_CODE = 100;
    /**
     * Each code is matched on its own in onActivityResult, so the codes must stay distinct.
     */
    private static final int COUNTRY_REQUEST_CODE = 101;
    /* 添加头像权限请求类型 */
    private static final int STORAGE_CAMERA_PERMISSION_REQUEST_CODE = 103;
    /* ImageSelectorActivity 返回的请求类型 */
    private static final int IMAGE_SELECTOR_REQUEST_CODE = 66;

    /**
     * The gender is sent and stored as the GenderPickerActivity row: "0" male, "1" female.
     * -1 while the user has none.
     */
    private static final int[] GENDER_TEXT = {R.string.male, R.string.female};
    /**
     * Index into GENDER_TEXT, kept in step with the shown label: updateUI sets it through
     * parseGender and the picker result replaces it.
     */
    private int genderPosition = -1;
    /**
     * May be null when the user has none; sendRequest passes it through StringUtils.safeString
     * before sending.
     */
    private String country;

    /*
     * 记录本地上传头像图片的uri地址, null while no new picture is picked.
     */
    private Uri iconUri;

    ActivityProfileModifyBinding binding;
    /**
     * Filled from the intent or from the userInfo answer; while it is null checkFormat refuses to
     * save, so sendRequest never reads a null userBean.
     */
    private UserinfoApiModel.UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProfileModifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initWidgets();
        initData();
    }

    private void initWidgets() {
        initNavigationItems();
        binding.parent.setOnClickListener(v -> SoftKeyboardUtils.hideSoftKeyboard(this));
        // The tap only asks for permissions; the selector opens from onPermissionGranted.
        binding.avatar.setOnClickListener(v -> pickIcon());
        binding.gender.setOnClickListener(v -> {
            Intent intent = new Intent(this, GenderPickerActivity.class);
            // The picker gets row 0 when no gender is set, since -1 is not a row: Math.max(-1, 0)
            // is 0.
            intent.putExtra("selectedPosition", Math.max(genderPosition, 0));
            startActivityForResult(intent, GENDER_REQUEST_CODE);
        });
        binding.country.setOnClickListener(v ->
                startActivityForResult(new Intent(this, CountryPickerActivity.class), COUNTRY_REQUEST_CODE));
    }

    private void initNavigationItems() {
        binding.navigationBar.setText(R.id.title, R.string.user_info);
        // 打钩按钮保存
        binding.navigationBar.setIcon(R.id.right_item, R.drawable.checked);
        // Saving starts only after checkFormat passes, so a tap while the user is still loading
        // does nothing.
        binding.navigationBar.setOnClickListener(R.id.right_item, v -> {
            if (checkFormat()) {
                sendRequest();
            }
        });
    }

    private void initData() {
        userBean = (UserinfoApiModel.UserBean) getIntent().getSerializableExtra("userBean");
        if (userBean != null) {
            updateUI(userBean);
            return;
        }
        // Opened before the caller had the user (e.g. UserInfoActivity still loading): ask for it.
        int userId = (int) SharedPreferencesHelper.get(this, "userId", -1);
        Retrofits.instance().getUserInfoRes("userId", userId).enqueue(new RequestCallBack<ApiModel<UserinfoApiModel>>() {
            @Override
            public void onSuc(Call<ApiModel<UserinfoApiModel>> call, ApiModel<UserinfoApiModel> response) {
                super.onSuc(call, response);
                // Only onSuc is overridden here, so when the request fails the form stays empty
                // and checkFormat keeps refusing.
                userBean = response.getData().getUser();
                updateUI(userBean);
            }
        });
    }

    private void updateUI(UserinfoApiModel.UserBean entity) {
        binding.tvUsername.setText(entity.getUserName());
        binding.tvEmail.setText(entity.getUserEmail());
        binding.tvPhone.setText(entity.getPhoneNumber());
        binding.tvAddress.setText(entity.getAddress());
        binding.tvDesc.setText(entity.getDescription());
        country = entity.getCountry();
        binding.tvCountry.setText(country);
        genderPosition = parseGender(entity.getGender());
        // Example: gender "1" gives row 1 and the female label; null gives -1 and an empty label.
        binding.tvGender.setText(genderPosition < 0 ? "" : getString(GENDER_TEXT[genderPosition]));

        // A picture picked meanwhile stays shown.
        if (iconUri == null && !TextUtils.isEmpty(entity.getIconPath()) && !TextUtils.isEmpty(Utils.getSession())) {
            GlideUrl url = new GlideUrl(entity.getIconPath(),
                    new LazyHeaders.Builder().addHeader("Cookie", Utils.getSession()).build());
            // The time is the cache signature, so after an upload a new time makes Glide fetch
            // again instead of reusing the disk-cached picture.
            String userIconTime = StringUtils.safeString(entity.getUserIconTime());
            Glide.with(Utils.getContext()).load(url).placeholder(R.drawable.user_info)
                    .error(R.drawable.user_info).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .signature(new ObjectKey(userIconTime)).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable arg0, Transition<? super Drawable> arg1) {
                    // Checked again here because the download may finish after the user picked a
                    // picture, which must not be overwritten.
                    if (iconUri == null) {
                        binding.userIcon.setImageDrawable(arg0);
                    }
                }
            });
        }
    }

    /**
     * "0" or "1" give the picker row; anything else (none yet) gives -1.
     */
    static int parseGender(String gender) {
        // Comparing the literal with equals handles a null gender without an exception.
        if ("0".equals(gender)) {
            return 0;
        }
        if ("1".equals(gender)) {
            return 1;
        }
        return -1;
    }

    /**
     * The user name and e-mail must be valid; the phone number may be left empty. The first bad
     * field is toasted.
     */
    private boolean checkFormat() {
        if (userBean == null) {
            return false;
        }
        // isLegal answers 0 when the text passes and anything else counts as an error; the second
        // argument is passed as it stands.
        if (StringUtils.isLegal(binding.tvUsername.getText().toString(), 2) != 0) {
            UIUtils.showToastSafe(R.string.username_error_tip);
            return false;
        }
        if (StringUtils.isLegal(binding.tvEmail.getText().toString(), 0) != 0) {
            UIUtils.showToastSafe(R.string.mailbox_error_tip);
            return false;
        }
        // Only -1 counts as a bad phone number; any other answer passes.
        if (StringUtils.isLegalPhoneNum(binding.tvPhone.getText().toString()) == -1) {
            UIUtils.showToastSafe(R.string.phone_error_tip);
            return false;
        }
        return true;
    }

    // 提交个人资料
    private void sendRequest() {
        SVProgressHUD hud = new SVProgressHUD(this);
        UIUtils.setShowingHud(hud);
        hud.showWithStatus(getString(R.string.editing));

        // Example: -1 sends an empty gender, row 0 sends "0", row 1 sends "1".
        String gender = genderPosition < 0 ? "" : String.valueOf(genderPosition);
        // The text fields go as typed; the picture is not part of this call.
        Retrofits.instance().editUserInfoRes(userBean.getUserId(),
                binding.tvUsername.getText().toString(),
                binding.tvEmail.getText().toString(),
                gender,
                StringUtils.safeString(country),
                binding.tvPhone.getText().toString(),
                binding.tvAddress.getText().toString(),
                binding.tvDesc.getText().toString())
                .enqueue(new RequestCallBack<ApiModel<TrackerInfoApiModel>>() {
                    @Override
                    public void onSuc(Call<ApiModel<TrackerInfoApiModel>> call, ApiModel<TrackerInfoApiModel> response) {
                        super.onSuc(call, response);
                        // The upload waits for the profile save, so a failed save uploads nothing
                        // and the screen stays open.
                        if (iconUri != null) {
                            uploadIcon(iconUri);
                        } else {
                            modifySuc();
                        }
                    }
                });
    }

    // 上传头像
    private void uploadIcon(Uri uri) {
        // The part is built before any HUD is shown; if it fails a toast appears and the screen
        // stays open, although the text fields were already saved.
        MultipartBody.Part file = createIconPart(uri);
        if (file == null) {
            UIUtils.showToastSafe(R.string.modify_failed);
            return;
        }
        SVProgressHUD hud = new SVProgressHUD(this);
        UIUtils.setShowingHud(hud);
        hud.showWithStatus(getString(R.string.editing));

        Retrofits.instance().uploadUserIconRes(file).enqueue(new RequestCallBack<ApiModel<UploadUserIconApiModel>>() {
            @Override
            public void onSuc(Call<ApiModel<UploadUserIconApiModel>> call, ApiModel<UploadUserIconApiModel> response) {
                super.onSuc(call, response);
                // modifySuc runs only from the upload's onSuc, so RESULT_OK after a picture pick
                // means both calls succeeded.
                modifySuc();
            }
        });
    }

    /**
     * The picked picture scaled to 200 by 200 and stored as a PNG temp file, in the part
     * "userIconFile". null when it cannot be read or written.
     */
    private MultipartBody.Part createIconPart(Uri uri) {
        File srcFile;
        try {
            // A null directory puts the file in the default temporary folder.
            srcFile = File.createTempFile("userIcon", ".png", null);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        Bitmap last = null;
        // try-with-resources closes the stream; a failed read or a null stream leaves last null
        // and no part is built.
        try (InputStream input = getContentResolver().openInputStream(uri)) {
            if (input != null) {
                last = BitmapFactory.decodeStream(input);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (last == null) {
            return null;
        }
        // The decoded bitmap is recycled straight after scaling, so only src may be used from here
        // on.
        Bitmap src = ImageUtils.equalRatioScale(last, 200, 200);
        last.recycle();
        if (src == null) {
            return null;
        }

        try (FileOutputStream fileOutputStream = new FileOutputStream(srcFile)) {
            // The quality 100 has no effect for PNG, which is lossless.
            src.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // finally frees the scaled bitmap whether or not the write succeeded.
            src.recycle();
        }

        // OkHttp reads the file when the request is sent, so the temporary file must still exist
        // then.
        RequestBody iconBody = RequestBody.create(MediaType.parse("multipart/form-data"), srcFile);
        // The server reads the form field "userIconFile"; the file name is lowercased, so
        // userIcon12345.png goes as usericon12345.png.
        return MultipartBody.Part.createFormData("userIconFile", srcFile.getName().toLowerCase(), iconBody);
    }

    private void modifySuc() {
        UIUtils.showToastSafe(R.string.modify_suc);
        // No data intent is set; the caller learns of success only from RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    // 选择头像: the storage and camera permissions first, then the image selector (single, cropped)
    private void pickIcon() {
        // Below Android 10 the write storage permission is requested as well.
        String[] perms = (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) ? new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        } : new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // The activity is passed as the callback as well; the flow continues in
        // onPermissionGranted or onPermissionDenied below.
        PermissionUtils.requestPermissions(this, STORAGE_CAMERA_PERMISSION_REQUEST_CODE, perms, this);
    }

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        // The arguments are passed as they stand; the picked picture is read back in
        // onActivityResult under IMAGE_SELECTOR_REQUEST_CODE.
        ImageSelectorActivity.start(this, 1, 2, true, true, true);
    }

    @Override
    public void onPermissionDenied(String[] permissons) {
        super.onPermissionDenied(permissons);
        // A denial only explains; the next avatar tap asks again.
        new AlertDialog.Builder(this).setMessage(R.string.no_permissions_storage_camera).setNegativeButton(R.string.got_it, null).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == GENDER_REQUEST_CODE) {
            // Row 0 is assumed if the picker leaves the row out; the label is taken from the
            // picker's own text.
            genderPosition = data.getIntExtra("selectedPosition", 0);
            binding.tvGender.setText(data.getStringExtra("gender"));
        }
        if (requestCode == COUNTRY_REQUEST_CODE) {
            country = data.getStringExtra("country");
            binding.tvCountry.setText(country);
        }
        // 上传本地系统图像
        if (requestCode == IMAGE_SELECTOR_REQUEST_CODE) {
            // Only the first picked picture is kept; it replaces the shown avatar at once but is
            // uploaded only on save.
            ArrayList<Uri> images = data.getParcelableArrayListExtra("outputListUri");
            if (images != null && !images.isEmpty()) {
                iconUri = images.get(0);
                Glide.with(Utils.getContext()).load(iconUri).into(binding.userIcon);
            }
        }
    }
}
