/*
 * Runs a firmware update of an EV07B device over Bluetooth. validFile loads an init packet and a
 * firmware image from a zip file, and update then starts a query, init, write and validate
 * exchange through EV07BManager.sendData. Each step is sent from the previous step's response
 * callback. query reads the device's reported state and offset, and switchToOperation turns them
 * into the next step. initData and firmwareData are cached between calls until setmFilePath clears
 * them, and every listener callback is posted to the main looper.
 */
package com.elviren.app.locator.protocol.EV07B;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.EV07BManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.zeroturnaround.zip.commons.IOUtils;

/**
 * DFU升级
 */

public class DfuHelper {
    private Context mContext;
    private final EV07BManager bleManager;
    private DfuUpdateListener listener;
    private byte[] initData;
    private byte[] firmwareData;
    private Handler mHander;
    private String mFilePath;
    /**
     * Maximum number of firmware bytes per write command; with the 4-byte offset prefix, a write
     * payload is at most 516 bytes.
     */
    private int max_package_len = 512;

    public DfuHelper(Context context, DfuUpdateListener listener) {
        this.mContext = context;
        this.bleManager = EV07BManager.getInstance();
        this.listener = listener;
        // Bound to the main looper so listener callbacks run on the UI thread, whatever thread the
        // sendData callbacks arrive on.
        this.mHander = new Handler(Looper.getMainLooper());
    }

    public String getmFilePath() {
        return mFilePath;
    }

    public void setmFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
        // A new file drops the data validFile loaded from the previous one.
        initData = null;
        firmwareData = null;
    }

    public interface DfuUpdateListener {
        void onUpdateBegin(DfuUpdateListener dfuUpdateListener);

        void onUpdateProgressChanged(DfuUpdateListener dfuUpdateListener, float progress);

        void onUpdateSuc(DfuUpdateListener dfuUpdateListener);

        void onUpdateFail(DfuUpdateListener dfuUpdateListener, String msg);

        void onFileCheckResult(DfuUpdateListener dfuUpdateListener, Boolean isValidLocation, String msg);
    }

    /**
     * This helper and the do* helpers below post to the main-thread handler and do nothing when
     * the listener is null.
     */
    private void doOnFileCheckResult(final Boolean isValidLocation, final String msg) {
        if (listener != null) {
            mHander.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFileCheckResult(listener, isValidLocation, msg);
                }
            });
        }
    }

    private void doOnStart() {
        if (listener != null) {
            mHander.post(new Runnable() {
                @Override
                public void run() {
                    listener.onUpdateBegin(listener);
                }
            });
        }
    }

    private void doOnFail(final String msg) {
        if (listener != null) {
            mHander.post(new Runnable() {
                @Override
                public void run() {
                    L.d(msg);
                    listener.onUpdateFail(listener, msg);
                }
            });
        }
    }

    private void doOnSuc() {
        if (listener != null) {
            mHander.post(new Runnable() {
                @Override
                public void run() {
                    listener.onUpdateSuc(listener);
                }
            });
        }
    }

    private void doOnProgressChanged(final float progress) {
        if (listener != null) {
            mHander.post(new Runnable() {
                @Override
                public void run() {
                    listener.onUpdateProgressChanged(listener, progress);
                }
            });
        }
    }

    /**
     * 双文件zip格式 也有 .dat .encrypted 格式
     */
    private boolean validFile(String filename) {
        // Once both arrays are loaded, the zip is not reopened; a new path set through
        // setmFilePath forces a reload.
        if (initData != null && firmwareData != null) {
            return true;
        }
        File file = new File(filename);
        String name = file.getName();
        // A file name with no dot is rejected before the zip is opened.
        if (name.lastIndexOf(".") < 0) {
            return false;
        }
        // Entries are looked up by the zip's own base name at the archive root, e.g. "fw.zip"
        // gives "fw.dat" and "fw.encrypted".
        name = name.substring(0, name.lastIndexOf("."));
        String datName = name + ".dat";
        String encryptedName = name + ".encrypted";
        try (ZipFile zipFile = new ZipFile(filename)) {

            ZipEntry datEntry = zipFile.getEntry(datName);
            ZipEntry encryptedEntry = zipFile.getEntry(encryptedName);

            // If either entry is absent, nothing is assigned and the null check below returns
            // false.
            if (datEntry != null && encryptedEntry != null) {
                this.initData = stream2bytes(zipFile.getInputStream(datEntry));
                this.firmwareData = stream2bytes(zipFile.getInputStream(encryptedEntry));
            }
        } catch (IOException e) {
            e.getLocalizedMessage();
            e.printStackTrace();
        }
        // Reaching here with a null array covers a missing entry, a failed read in stream2bytes,
        // or an IOException from a file that is not a readable zip.
        if (initData == null || firmwareData == null) {
            return false;
        }
        return true;
    }


    /**
     * Reads the whole stream into memory and closes the input stream on both paths; returns null
     * if copying throws.
     */
    private byte[] stream2bytes(InputStream stream) {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            IOUtils.copy(stream, baos);
        } catch (IOException ignored) {
            return null;
        } finally {
            IOUtils.closeQuietly(stream);
            IOUtils.closeQuietly(baos);
        }
        return baos.toByteArray();

    }

    /**
     * obj is only parsed for Write, where it is the device-reported offset; Integer.valueOf throws
     * on null or non-numeric text. Any state outside the four cases ends the exchange with no
     * callback.
     */
    private void switchToOperation(Constant.BTFirmwareUpdate operation, String obj) {
        switch (operation) {
            case Init:
                init();
                break;
            case Write:
                write(Integer.valueOf(obj));
                break;
            case Query:
                query();
                break;
            case Validate:
                validate();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the device where it stands so a transfer can resume, e.g. a reply with state Write and
     * offset "1024" continues with write(1024).
     */
    private void query() {
        byte[] cmd = DataHelper.getInstance().firmwareUpdate(Constant.BTFirmwareUpdate.Query, null);
        bleManager.sendData(cmd, (success, data, error) -> {
            if (error != null) {
                // A timeout ends the exchange without calling onUpdateFail.
                if (error instanceof TimeoutException) {
                    return;
                }
                doOnFail(error.getLocalizedMessage());
            } else {
                L.d("sparseArray:" + String.valueOf(data));
                HashMap<String, String> map = (HashMap<String, String>) data.get(Constant.BTFirmwareUpdate.Query.getValue());
                // A reply without a Query entry sends nothing further.
                if (map != null) {
                    int state = Integer.valueOf(map.get("EV07B_CMD_FIRMWARE_STATE"));
                    String offset = map.get("EV07B_CMD_FIRMWARE_OFFSET");
                    switchToOperation(Constant.BTFirmwareUpdate.getInstance(state), offset);
                }
            }
        });
    }

    /**
     * Resets progress to 0 and sends the .dat contents; after the device accepts it, firmware is
     * written from offset 0.
     */
    private void init() {
        doOnProgressChanged(0);

        byte[] init = DataHelper.getInstance().firmwareUpdate(Constant.BTFirmwareUpdate.Init, initData);
        bleManager.sendData(init, (success, data, error) -> {
            if (error != null) {
                doOnFail(error.getLocalizedMessage());
            } else {
                //state init
                write(0);

            }
        });
    }

    /**
     * Example with total 1300: offset 0 sends bytes 0 to 511 at progress 0; the device replies
     * 512, giving about 0.39; then at 1024, about 0.79, the last 276 bytes are sent. The next
     * offset always comes from the device's reply, not from local arithmetic.
     */
    private void write(int offset) {
        int total = firmwareData.length;
        doOnProgressChanged((float) offset / total);

        if (offset < total) {
            int curLen = Math.min(total - offset, max_package_len);
            byte[] curData = new byte[curLen];
            System.arraycopy(firmwareData, offset, curData, 0, curLen);

            // Payload layout: 4-byte little-endian offset, then the chunk; offset 512 is encoded
            // as 00 02 00 00.
            ByteBuffer byteBuffer = ByteBuffer.allocate(4 + curLen);
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            byteBuffer.putInt(offset);
            byteBuffer.put(curData);
            byte[] write = DataHelper.getInstance().firmwareUpdate(Constant.BTFirmwareUpdate.Write, byteBuffer.array());

            bleManager.sendData(write, (success, data, error) -> {
                if (error != null) {
                    doOnFail(error.getLocalizedMessage());
                } else {
                    L.d("sparseArray:" + String.valueOf(data));
                    // A reply with no data is taken as the end of the transfer, so progress is set
                    // to 1 and validation starts.
                    if (data == null) {
                        doOnProgressChanged(1);
                        validate();
                    } else {
                        HashMap<String, String> map = (HashMap<String, String>) data.get(Constant.BTFirmwareUpdate.Write.getValue());
                        if (map != null) {
                            String offset1 = map.get("EV07B_CMD_FIRMWARE_OFFSET");
                            write(Integer.valueOf(offset1));
                        } else {
                            L.d("map unexpectedly to be null");
                        }
                    }
                }
            });
        } else {
            // An offset at or past the end sends nothing and starts neither validation nor the
            // success callback.
            L.d("already write done");
        }
    }

    /**
     * Any reply without an error is reported as success.
     */
    private void validate() {
        byte[] cmd = DataHelper.getInstance().firmwareUpdate(Constant.BTFirmwareUpdate.Validate, null);
        bleManager.sendData(cmd, (success, data, error) -> {
            if (error != null) {
                doOnFail(error.getLocalizedMessage());
            } else {
                L.d("validated");
                doOnSuc();
            }
        });
    }


    /**
     * setmFilePath must be called first. A null path or a zip without the two matching entries
     * only reports a failed file check with the localized message. Otherwise the check result,
     * begin and the first query follow in that order, and the handler keeps the callbacks in that
     * order.
     */
    public void update() {
        if (this.mFilePath != null && validFile(this.mFilePath)) {
            doOnFileCheckResult(true, null);
            doOnStart();
            query();
        } else {
            doOnFileCheckResult(false, mContext.getString(R.string.invalid_file));
        }
    }
}
