/*
 * Drives the add-device form the way a user does, under Robolectric, against the server and
 * logged-in dashboard that DevicesTestBase prepares, and then checks the outcome in toasts or in a
 * freshly opened device list. Each screen is started from the intent the previous one fired, taken
 * with nextStarted. Each result is passed back by hand with receiveResult: the started screen's
 * result code and intent go to the screen that asked for them. Network replies come through the
 * main looper, so every wait goes through waitFor, which keeps idling it. The private helpers fill
 * the three fields, check that a submit is refused, click a view by its text and build a camera
 * frame holding a QR code.
 */
package com.elviren.app.locator.tracker;

import static com.elviren.app.locator.login.AccountSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.DeviceListAdapter;
import com.elviren.app.locator.login.CustomViewFinderScannerActivity;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;

import com.google.zxing.BarcodeFormat;
import com.yongchun.library.view.ImageSelectorActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import me.dm7.barcodescanner.core.CameraWrapper;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Through DevicesTestBase, each test starts with the app state reset, a running server, a
 * logged-in account and an open live link, and all of these are torn down afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceActivityTest extends DevicesTestBase {

    /** "+" on the list, name, typed IMEI, SIM and an icon from the icon list: the list then shows it. */
    @Test
    public void addsDeviceWithIconFromList() throws Exception {
        // The list is opened from a plain intent rather than the dashboard button. Its "+"
        // (right_item) fires the intent that opens the add form.
        MyDevicesActivity devices = start(MyDevicesActivity.class, new Intent(dashBoard, MyDevicesActivity.class));
        devices.findViewById(R.id.right_item).performClick();
        AddDeviceActivity add = start(AddDeviceActivity.class, nextStarted(devices));
        type(add, "My car", "860000000000009", "+4915550100");

        // The icon button opens a dialog of sources: item1 leads to the icon list, and item2 (used
        // further down) leads to the picture picker.
        add.findViewById(R.id.deviceIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.item1).performClick();
        Intent pickIcon = nextStarted(add);
        IconListActivity icons = start(IconListActivity.class, pickIcon);
        RecyclerView iconList = icons.findViewById(R.id.recyleView);
        // Adapter position 2 is the third icon, which is why the device is expected to be saved
        // with "point_icon3.png".
        iconList.findViewHolderForAdapterPosition(2).itemView.performClick();
        icons.findViewById(R.id.right_item).performClick();
        // Confirming ends the icon list, and its result is only read once it is finishing.
        assertTrue(icons.isFinishing());
        shadowOf(add).receiveResult(pickIcon, shadowOf(icons).getResultCode(), shadowOf(icons).getResultIntent());

        add.findViewById(R.id.right_item).performClick();
        // Sending goes over the network, so the form only finishes after the main looper has
        // handled the server's reply.
        waitFor("the add", add::isFinishing);
        assertEquals(add.getString(R.string.add_device_suc), ShadowToast.getTextOfLatestToast());

        // A new list screen is opened so that it loads the account's devices from the server,
        // rather than reusing the first screen.
        MyDevicesActivity list = start(MyDevicesActivity.class, new Intent(dashBoard, MyDevicesActivity.class));
        DeviceListAdapter adapter = (DeviceListAdapter) ((RecyclerView) list.findViewById(R.id.recycleView)).getAdapter();
        // The account holds only this device, so one entry means the page has arrived.
        waitFor("the list", () -> adapter.getData().size() == 1);
        TrackListApiModel.PageTrackerListBean.PageDataBean added = adapter.getData().get(0).getPageDataBean();
        assertEquals("My car", added.getTrackerName());
        assertEquals("860000000000009", added.getTrackerIMEI());
        assertEquals("+4915550100", added.getTrackerSIMCard());
        assertEquals("point_icon3.png", added.getTrackerIcon());
        // Type 1 marks an icon from the list; the picture test below expects 2.
        assertEquals(1, added.getTrackerIconType());
    }

    /** The form's checks (-2 empty, -1 bad format) and the server refusing an IMEI already added. */
    @Test
    public void refusesBadInputAndTakenImei() throws Exception {
        // The IMEI is put on the account first through the api, so the server refuses it when the
        // form sends it again.
        addTracker("Old car", "860000000000001", "5550101");
        AddDeviceActivity add = start(AddDeviceActivity.class, new Intent(dashBoard, AddDeviceActivity.class));
        add.findViewById(R.id.deviceIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.item1).performClick();
        // The intent the dialog fired is answered directly with an iconName extra, so the form has
        // an icon without going through IconListActivity.
        shadowOf(add).receiveResult(nextStarted(add), Activity.RESULT_OK, new Intent().putExtra("iconName", "point_icon7.png"));

        // Each wrong field gets its own tip: an empty name, a 25-character name, a 14-digit IMEI,
        // a 15-character IMEI with a letter, and a SIM with a dash.
        type(add, "", "860000000000001", "5550101");
        assertRefused(add, R.string.ad_common_error_tip);
        type(add, "A name longer than twenty", "860000000000001", "5550101");
        assertRefused(add, R.string.device_name_error_tip);
        type(add, "New car", "86000000000000", "5550101");
        assertRefused(add, R.string.imei_error_tip);
        type(add, "New car", "86000000000000X", "5550101");
        assertRefused(add, R.string.imei_error_tip);
        type(add, "New car", "860000000000001", "55-50101");
        assertRefused(add, R.string.phone_error_tip);

        // With every field valid, the local checks pass and the request reaches the server, whose
        // refusal arrives as the toast text.
        type(add, "New car", "860000000000001", "5550101");
        add.findViewById(R.id.right_item).performClick();
        waitForToast("This IMEI has already been added");
        // After the server refuses, the form stays open so the user can correct it.
        assertFalse(add.isFinishing());
    }

    /**
     * The IMEI field's scan icon opens the scanner; the camera (a device) shows it a frame that
     * holds the IMEI as a QR code, and the text comes back into the field.
     */
    @Test
    public void scansImeiIntoTheForm() throws Exception {
        // Camera 0 is registered as a back camera turned 90 degrees, so the scanner has a camera
        // to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        AddDeviceActivity add = start(AddDeviceActivity.class, new Intent(dashBoard, AddDeviceActivity.class));
        EditText imei = add.findViewById(R.id.imeiTView);
        // An ACTION_DOWN 4 px from the field's right edge, at half its height, is where the test
        // expects the scan icon to take the touch.
        imei.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, imei.getWidth() - 4, imei.getHeight() / 2f, 0));
        Intent scan = nextStarted(add);
        CustomViewFinderScannerActivity scanner = start(CustomViewFinderScannerActivity.class, scan);

        // the phone makes the preview's surface, then the camera delivers a frame with the code
        ZXingScannerView scannerView = (ZXingScannerView) ((ViewGroup) scanner.findViewById(R.id.content_frame)).getChildAt(0);
        // mPreview is only set once the scanner view has set up its camera. Until then there is no
        // SurfaceView whose callbacks could be driven.
        waitFor("the camera", () -> ReflectionHelpers.getField(scannerView, "mPreview") != null);
        SurfaceView preview = ReflectionHelpers.getField(scannerView, "mPreview");
        // Robolectric's holder has no Surface: the phone's one is handed to the callbacks instead
        Surface surface = new Surface(new SurfaceTexture(false));
        // The proxy returns the test's own Surface for getSurface and forwards every other call to
        // the preview's real holder.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("getSurface") ? surface : method.invoke(preview.getHolder(), args));
        // Each callback on Robolectric's fake holder is called in the order a real surface uses:
        // created, then changed, at the preview's own size.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, PixelFormat.OPAQUE, preview.getWidth(), preview.getHeight());
        }
        Camera camera = ((CameraWrapper) ReflectionHelpers.getField(scannerView, "mCameraWrapper")).mCamera;
        // The frame is built at the camera's own preview size, so its byte length matches what the
        // scanner decodes.
        shadowOf(camera).invokePreviewCallback(frameWithCode(camera, "860000000000009"));
        waitFor("the scan", scanner::isFinishing);
        // The scanner's result goes back to the form, which is expected to put the decoded text
        // into the IMEI field.
        shadowOf(add).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("860000000000009", imei.getText().toString());
    }

    /**
     * A picture picked from the phone's images (the host's picker answers with a file) is cropped
     * square in ShowRationalCrop, reached through the app's PagesRouter, and sent as the icon.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addsDeviceWithPickedAndCroppedPicture() throws Exception {
        AddDeviceActivity add = start(AddDeviceActivity.class, new Intent(dashBoard, AddDeviceActivity.class));
        // The picture path needs storage and camera permissions, so both are granted before the
        // dialog is used.
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        type(add, "Bike", "860000000000008", "5550108");
        add.findViewById(R.id.deviceIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.item2).performClick();
        Intent select = nextStarted(add);
        ImageSelectorActivity selector = start(ImageSelectorActivity.class, select);

        // The selector asks the phone's picker with ACTION_GET_CONTENT. No picker runs here, so
        // the test answers that intent itself.
        Intent pick = nextStarted(selector);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(add.getCacheDir(), "photo.png");
        // A 400×300 picture is written as a PNG to the cache directory, so the reply points at a
        // file that can be decoded.
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(selector).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // After the pick, the selector starts the crop screen with the chosen file.
        Intent crop = nextStarted(selector);
        ShowRationalCrop cropper = start(ShowRationalCrop.class, crop);
        // The OK button is found by its text anywhere in the window and clicked.
        clickText((ViewGroup) cropper.getWindow().getDecorView(), cropper.getString(android.R.string.ok));
        assertTrue(cropper.isFinishing());
        Bitmap cropped = BitmapFactory.decodeFile(shadowOf(cropper).getResultIntent().getData().getPath());
        // A square crop of a 400×300 picture keeps the shorter side, giving 300×300.
        assertEquals(300, cropped.getWidth());
        assertEquals(300, cropped.getHeight());
        // Results travel back in order: crop to selector, then selector to form.
        shadowOf(selector).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertTrue(selector.isFinishing());
        shadowOf(add).receiveResult(select, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());

        add.findViewById(R.id.right_item).performClick();
        waitFor("the add", add::isFinishing);
        MyDevicesActivity list = start(MyDevicesActivity.class, new Intent(dashBoard, MyDevicesActivity.class));
        DeviceListAdapter adapter = (DeviceListAdapter) ((RecyclerView) list.findViewById(R.id.recycleView)).getAdapter();
        waitFor("the list", () -> adapter.getData().size() == 1);
        // Type 2 marks an icon made from a picked picture.
        assertEquals(2, adapter.getData().get(0).getPageDataBean().getTrackerIconType());
    }

    /** A picked picture that is gone when the form is sent: the user is told, the screen stays. */
    @Test
    public void pictureGoneBeforeSendIsReported() throws Exception {
        AddDeviceActivity add = start(AddDeviceActivity.class, new Intent(dashBoard, AddDeviceActivity.class));
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        type(add, "Bike", "860000000000008", "5550108");
        add.findViewById(R.id.deviceIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.item2).performClick();
        // The file is never written, so the chosen picture is missing when the form is sent.
        Uri gone = Uri.fromFile(new File(add.getCacheDir(), "gone.png"));
        // The intent the dialog fired is answered directly with an outputListUri list holding only
        // that missing picture.
        shadowOf(add).receiveResult(nextStarted(add), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("outputListUri", new ArrayList<>(Arrays.asList(gone))));

        assertRefused(add, R.string.modify_failed);
    }

    /**
     * Searches the tree depth-first and clicks every TextView whose text equals the given one, not
     * only the first. contentEquals compares text that may be spanned.
     */
    private static void clickText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                child.performClick();
            } else if (child instanceof ViewGroup) {
                clickText((ViewGroup) child, text);
            }
        }
    }

    /** A preview frame (NV21) with the text as a QR code in its middle, as zxing encodes it. */
    private static byte[] frameWithCode(Camera camera, String text) throws Exception {
        // The preview size comes from the camera's parameters, so the frame is the same size as
        // the frames the scanner expects.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code's side is a third of the shorter side, for example 480 / 3 = 160 for a 640×480
        // preview.
        int side = Math.min(size.width, size.height) / 3;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 is a full-size luma plane followed by interleaved chroma at a quarter of its size,
        // so it takes 1.5 bytes per pixel: 640×480 gives 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // A value of 128 leaves the chroma bytes neutral; the loop below then overwrites only the
        // luma plane.
        Arrays.fill(frame, (byte) 128);
        // These offsets centre the code: for 640×480 with side 160, left is 240 and top is 160.
        int left = (size.width - side) / 2;
        int top = (size.height - side) / 2;
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // A pixel is dark only inside the square and where the code's matrix has a module
                // set at that offset.
                boolean dark = x >= left && x < left + side && y >= top && y < top + side && code.get(x - left, y - top);
                // The byte cast of 255 is -1 in Java, but the stored bit pattern is the light luma
                // value 255.
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }

    private static void assertRefused(AddDeviceActivity add, int tip) {
        // Toasts are cleared first, so a toast left over from an earlier step with the same text
        // cannot make the check pass.
        ShadowToast.reset();
        add.findViewById(R.id.right_item).performClick();
        // The tip is read right after the click, with no wait, because these checks run in the
        // form itself without the network.
        assertEquals(add.getString(tip), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    /**
     * All three fields are overwritten on each call, so every attempt starts from exactly the
     * values given.
     */
    private static void type(Activity add, String name, String imei, String sim) {
        ((EditText) add.findViewById(R.id.deviceNameTView)).setText(name);
        ((EditText) add.findViewById(R.id.imeiTView)).setText(imei);
        ((EditText) add.findViewById(R.id.simTView)).setText(sim);
    }
}
