/*
 * Small working replacement for ImageSelector's com.yongchun.library.view.ImageSelectorActivity (the
 * library is only partly vendored in the first commit and no registry serves it). Written from its
 * callers, AddDeviceActivity and SetUpActivity: start(...) with request code 66, the picked (and
 * cropped) picture back as an ArrayList of Uri under "outputListUri". The picture is picked from the
 * phone's images by the system's picker (ACTION_GET_CONTENT, the host's part); the crop goes through
 * PagesRouter, which routes it to the app's crop screen.
 */
package com.yongchun.library.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yongchun.library.utils.PagesRouter;

import java.util.ArrayList;

public class ImageSelectorActivity extends BaseActivity {

    private static final int REQUEST_IMAGE = 66;
    private static final int REQUEST_PICK = 1;
    /** The code PagesRouter starts the crop screen with. */
    private static final int REQUEST_CROP = 69;

    private static final String EXTRA_ENABLE_CROP = "EnableCrop";
    private static final String OUTPUT_LIST_URI = "outputListUri";

    /**
     * Picks one picture for the activity's onActivityResult (request 66). The callers ask for one
     * picture in single mode (maxSelectNum 1, mode 2); camera and preview are the system picker's.
     * With enableCrop the picture is cropped before it is returned.
     */
    public static void start(Activity activity, int maxSelectNum, int mode, boolean enableCamera, boolean enablePreview, boolean enableCrop) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_ENABLE_CROP, enableCrop);
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the picker or the crop screen is already open.
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
        if (uri == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (requestCode == REQUEST_PICK && getIntent().getBooleanExtra(EXTRA_ENABLE_CROP, false)) {
            PagesRouter.startCrop(this, uri);
        } else if (requestCode == REQUEST_PICK || requestCode == REQUEST_CROP) {
            ArrayList<Uri> images = new ArrayList<>();
            images.add(uri);
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(OUTPUT_LIST_URI, images));
            finish();
        }
    }
}
