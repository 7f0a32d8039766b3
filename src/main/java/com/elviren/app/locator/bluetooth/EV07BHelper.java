/*
 * Sends device commands and turns the device's replies into results for per-command listeners.
 * writeData reads the 16-bit sid from each outgoing frame, registers the listener under it, splits
 * the frame into mtu-sized chunks and passes them one by one to a WriteListener. That
 * WriteListener is either a caller-supplied transport or the built-in server path, which posts hex
 * to the server and feeds the returned hex back in. Incoming bytes pass through handleResponseData
 * into a reassembly buffer, where 0xAB-headed, CRC-checked frames are cut out and parsed. Each
 * result reaches the listener for the frame's sid, and its pending timeout is cancelled.
 */
package com.elviren.app.locator.bluetooth;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyApplication;
import com.elviren.app.locator.MyUtils.ByteUtils;
import com.elviren.app.locator.MyUtils.LocationUtil;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.DeviceSettingApiModel;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.protocol.EV07B.DataBase;
import com.elviren.app.locator.protocol.EV07B.DataParseHelper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;

//处理具体的业务问题
public class EV07BHelper implements EV07BDataTransfer {
    private final static String TAG = EV07BHelper.class.getSimpleName();

    private WriteListener writeListener;

    /**
     * Chunk size used by splitPacket. The constructors set it from type, and setMtu can replace it
     * later; the BLE manager sets it to the negotiated MTU minus 3.
     */
    private int mtu = 20;
    private final int mSize = 1024;

    /**
     * Fifteen seconds. writeData only schedules this timeout when type is 0.
     */
    private final int TIME_OUT = 15 * 1000;

    /**
     * Listeners keyed by the unsigned 16-bit sid taken from bytes 6-7 of the outgoing frame.
     * Entries are removed only by the timeout runnable or by requestFailed.
     */
    private SparseArray<DataListener> callbacks = new SparseArray<>();

    private Runnable timeOutRunnable;
    /**
     * Pending timeouts per sid, so a reply can cancel the one for its own command. timeOutRunnable
     * only holds the most recently scheduled one.
     */
    private SparseArray<Runnable> timeOutRunnables = new SparseArray<>();
    private Handler mHander = new Handler();


    // 0 app 1 web
    private int type = 0;
    private String imei;

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    //构造方法，type 为0 表示手机端app调用 1 表示web端调用
    public EV07BHelper(int type, String imei) {
        //指令经服务器转发，返回结果交给 handleResponseData 处理
        writeListener = new WriteListener() {
            @Override
            public boolean writeData(byte[] data) {
                // Captured now because sendingSid changes as soon as another command is written,
                // which may happen before this request's callback runs.
                int sid = sendingSid;
                Retrofits.instance().deviceSettingRes(imei, ByteUtils.bytesToHexString(data))
                        .enqueue(new RequestCallBack<ApiModel<DeviceSettingApiModel>>() {
                    @Override
                    public void onSuc(Call<ApiModel<DeviceSettingApiModel>> call, ApiModel<DeviceSettingApiModel> model) {
                        // The server's returnData hex goes through the same frame reassembly as
                        // BLE notifications.
                        byte[] returnData = ByteUtils.hexStringToBytes(model.getData().getReturnData());
                        receivedData(returnData);
                    }

                    @Override
                    public void onServiceFail(Call<ApiModel<DeviceSettingApiModel>> call,
                            ApiModel<DeviceSettingApiModel> model) {
                        super.onServiceFail(call, model);
                        // The command's listener hears of the failure, and its timeout is
                        // cancelled with it, so no timeout callback follows.
                        requestFailed(sid, model == null ? "" : model.getMsg());
                    }

                    @Override
                    public void onCookieExpired() {
                        super.onCookieExpired();
                        requestFailed(sid, "");
                    }
                });
                // Reports success as soon as the request is queued; its outcome arrives only
                // through the callbacks above.
                return true;
            }

            @Override
            public void receivedData(byte[] data) {
                handleResponseData(data);
            }

            @Override
            public Exception shouldWrite(byte[] writeData) {
                // The server path never refuses a write.
                return null;
            }
        };
        this.type = type;
        this.imei = imei;
        // An app caller gets 20-byte chunks; any other type sends up to 1024 bytes per request.
        mtu = type == 0 ? 20 : mSize;
    }

    /**
     * Uses a caller-supplied transport, such as the BLE manager, in place of the server path.
     */
    public EV07BHelper(WriteListener writeListener, int type, String imei) {
        this.writeListener = writeListener;
        this.type = type;
        this.imei = imei;
        mtu = type == 0 ? 20 : mSize;
    }

    /**
     * The sid of the command whose chunks are being written, for the server path's replies.
     */
    private int sendingSid;

    /**
     * Gives the command's listener the error once; a later chunk's failure finds no listener.
     */
    private void requestFailed(int sid, String message) {
        // The error call is posted, but the listener is looked up before the removal below, so it
        // still fires once.
        dataCallBack(sid, null, null, new Exception(message));
        callbacks.remove(sid);
    }

    private Context getContext() {
        return MyApplication.currentActivity();
    }

    /**
     * Copies the command into consecutive chunks of at most size bytes. For example, 45 bytes with
     * size 20 give 20, 20 and 5. Null gives an empty queue, while an empty array gives a single
     * zero-length chunk because the do-while body runs once.
     */
    private Queue<byte[]> splitPacket(byte[] command, int size) {
        Queue<byte[]> chunks = new LinkedList<>();
        if (command == null) return chunks;
        int start = 0;
        do {
            byte[] chunk;
            if (command.length - start <= size) {
                chunk = new byte[command.length - start];
                System.arraycopy(command, start, chunk, 0, command.length - start);
                start = command.length;
            } else {
                chunk = new byte[size];
                System.arraycopy(command, start, chunk, 0, size);
                start = start + size;
            }

            chunks.offer(chunk);
        } while (start < command.length);
        return chunks;
    }

    /**
     * Looks up the listener now and posts the call to mHander's thread. The timeout for the sid is
     * cancelled after the listener runs. With no listener, nothing is posted and any timeout stays
     * scheduled.
     */
    private void dataCallBack(int sid, byte[] frameData, SparseArray sparseArray, Exception error) {
        DataListener callback = callbacks.get(sid);
        if (callback != null) {
            mHander.post(() -> {
                callback.onDataHandled(frameData, sparseArray, error);
                // Cancels the timeout scheduled for this sid.
                mHander.removeCallbacks(timeOutRunnables.get(sid));
                timeOutRunnables.remove(sid);
            });
        }
    }

    /**
     * CRC of the last accepted input. An input identical to the one before it is dropped whole.
     */
    private int crc;
    /**
     * Reassembly buffer; only the first tempSize bytes hold pending data.
     */
    private byte[] temp = new byte[1024 * 2];
    private int tempSize = 0;

    //处理设备返回的结果
    public void handleResponseData(byte[] frameData) {
        if (frameData == null || frameData.length == 0) return;
        int crc16 = ByteUtils.crc16_bit(frameData);

        if (crc16 == crc) {
            return;
        }
        crc = crc16;

        // Feeds the input in slices no larger than the buffer. For example, 5000 bytes go in as
        // 2048, 2048 and 904.
        for (int offset = 0; offset < frameData.length; offset += temp.length) {
            int length = Math.min(temp.length, frameData.length - offset);
            appendFrameData(frameData, offset, length);
        }
    }

    private void appendFrameData(byte[] frameData, int offset, int length) {
        // If the slice would not fit, the bytes already buffered are discarded and the slice is
        // written from the start.
        if (tempSize + length > temp.length) {
            tempSize = 0;
        }

        System.arraycopy(frameData, offset, temp, tempSize, length);
        tempSize = tempSize + length;

        int index = 0;
        //每次所有对象都是同步操作，一次处理一个包
        while (index < tempSize) {
            byte[] realFrameData = new byte[tempSize - index];
            System.arraycopy(temp, index, realFrameData, 0, tempSize - index);

            int state = checkFrameData(realFrameData);
            if (state == 0) {
                break;
            }
            if (state > 0) {
                index = index + state;
            } else {
                index += 1;
            }
        }

        // Moves the unconsumed tail to the front so the next input continues a partial frame.
        if (index > 0) {
            System.arraycopy(temp, index, temp, 0, tempSize - index);
            tempSize = tempSize - index;
        }
    }

    //检查数据是否合法以及进行回调
    private int checkFrameData(byte[] frameData) {
        // The header is 8 bytes: byte 0 is 0xAB, bytes 2-3 are the little-endian payload length,
        // bytes 4-5 are the payload CRC and bytes 6-7 are the sid.
        if (frameData.length < 8) {
            return 0;
        }
        if ((frameData[0] & 0xFF) != 0xAB) {
            return -1;
        }
        // Total frame length is the header plus the payload. For example, length bytes 0x0A 0x00
        // give 8 + 10 = 18.
        int len = 8 + (((frameData[2] & 0xFF)) | ((frameData[3] & 0xFF) << 8));
        if (frameData.length >= len) {
            byte[] temp_data = new byte[len];
            System.arraycopy(frameData, 0, temp_data, 0, len);
            if (crc_valid(temp_data)) {
                EV07BParseObject parseObject = parseFrameData(temp_data);
                // The listener is dispatched here, before appendFrameData compacts the buffer.
                dataCallBack(parseObject.id, parseObject.frameData, parseObject.sparseArray, parseObject.exception);
            } else {
                return -1;
            }
            return len;
        } else {
            return 0;
        }
    }

    //处理一包数据
    public EV07BParseObject parseFrameData(byte[] frameData) {
        //版本，属性 sid crc都不解析 只解析cmd和内容
        DataBase.Message message = DataBase.convert_to_message(frameData);
        int cmd = message.body.cmd & 0xFF;
        int bAck = message.properties.ack != 0 ? 1 : 0;
        // Masked to match the unsigned sid key that writeData used.
        int sid = message.sid & 0xFFFF;

        SparseArray sparseArray = null;
        Exception error = null;

        DataBase.Element[] elements = message.body.content;
        // An error reply: the first element's key is the return code. A success code leaves both
        // error and sparseArray null.
        if (cmd == Constant.BTService.NegativeRes.getValue()) {
            if (elements != null && elements.length > 0) {
                byte errorCode = elements[0].key;
                //todo 返回code具体含义
                if (errorCode != Constant.BTReturnCode.Success.getValue()) {
                    error = new Exception(String.format(UIUtils.getString(R.string.genera_error_code), (int) errorCode));
                }
                if (error != null) {
                    L.d("parseFrameData result:" + ByteUtils.printHexString(frameData) + " code:" + errorCode + " sid " + sid);
                }
            }
        } else if (cmd == Constant.BTService.Data.getValue() && bAck != 0) {  //设别上传的数据
            if (elements.length == 2) {
                int sub_cmd = elements[1].key & 0xFF;
                dataTaskExecute(sid, sub_cmd);
            }
        } else if (cmd == Constant.BTService.Config.getValue()) {  //解析具体参数 作为返回结果sparseArray
            sparseArray = new SparseArray();

            for (DataBase.Element element : elements) {
                //设置多个子项的结果也合并为一个list
                int key = ByteUtils.get(element.key);
                byte[] value = element.value;
                if (value != null) {
                    DataParseHelper.Parser parser = DataParseHelper.getParser(key);
                    if (parser != null) {
                        Object obj = sparseArray.get(key);
                        if (obj != null) {
                            List list = new ArrayList();
                            if (obj instanceof List) {
                                list.addAll((Collection) obj);
                            } else {
                                list.add(obj);
                            }
                            list.add(parser.parseData(value));
                            sparseArray.put(key, list);
                        } else {
                            sparseArray.put(key, parser.parseData(value));
                        }
                    } else {
                        L.d(String.format("no parser for key %x", key));
                    }
                }
            }
        } else if (cmd == Constant.BTService.FirmwareUpdate.getValue() && elements != null && elements.length > 0) {
            DataBase.Element element = elements[0];
            int key = ByteUtils.get(element.key);
            byte[] value = element.value;
            sparseArray = parseFirmvareData(key, value);
        } else {
            L.d("not implemented service");
        }
        // Every branch returns the frame's sid, which selects the listener in dataCallBack.
        return new EV07BParseObject(sid, frameData, sparseArray, error);
    }

    /**
     * Returns a map stored under key. For Write, bytes 0-3 are a little-endian offset, so 00 10 00
     * 00 gives 4096. For Query, byte 0 is the state, and bytes 1-4 hold the offset when the state
     * equals Write and at least 5 bytes exist. Values are stored as decimal strings.
     */
    private SparseArray parseFirmvareData(int key, byte[] value) {
        if (value == null) return null;

        SparseArray sparseArray = new SparseArray();
        HashMap map = new HashMap<String, String>();
        Constant.BTFirmwareUpdate status = Constant.BTFirmwareUpdate.getInstance(key);

        switch (status) {
            case Write:
                if (value.length < 4) {
                    break;
                }
                long offset = ((value[0] & 0xFF) | ((value[1] & 0xFF) << 8) | ((value[2] & 0xFF) << 16) | ((value[3] & 0xFFL) << 24));
                map.put("EV07B_CMD_FIRMWARE_OFFSET", offset + "");
                break;
            case Query:
                if (value.length < 1) {
                    break;
                }
                int state = value[0] & 0xff;
                map.put("EV07B_CMD_FIRMWARE_STATE", state + "");
                if (state == Constant.BTFirmwareUpdate.Write.getValue() && value.length >= 5) {
                    long offset1 = ((value[1] & 0xFF) | ((value[2] & 0xFF) << 8) | ((value[3] & 0xFF) << 16) | ((value[4] & 0xFFL) << 24));
                    map.put("EV07B_CMD_FIRMWARE_OFFSET", offset1 + "");
                }
                break;
            default:
                L.d("not implement yet");
                break;
        }
        // A value too short for its case still stores an empty map.
        sparseArray.put(key, map);
        return sparseArray;
    }

    //设备执行定位
    private long timestamp = 0;
    /**
     * Requests arriving less than 1000 ms after the last accepted one are ignored.
     */
    private long minInterval = 1000;
    private LocationUtil locationUtil;

    /**
     * Only sub-command 0x23 is handled. It gets the phone's location and writes it back to the
     * device as a Data reply.
     */
    private void dataTaskExecute(int sid, int key) {
        switch (key) {
            case 0x23:
                if ((System.currentTimeMillis() - timestamp) < minInterval) {
                    L.d("操作频繁忽略(<10s)");
                    return;
                }
                timestamp = System.currentTimeMillis();
                if (getContext() == null) {
                    L.d("Context 为 null");
                    return;
                }
                L.d("请求定位");
                locationUtil = new LocationUtil(getContext());
                locationUtil.getLocation(false, (lat, lng) -> {
                    L.d("lat:" + lat + " lng:" + lng + " device id:" + MyApplication.getDeviceID());
                    // 14 bytes: the hex device id bytes, then latitude and longitude as
                    // little-endian ints scaled by E7. The id must decode to at most 6 bytes, or
                    // put throws BufferOverflowException.
                    ByteBuffer bb1 = ByteBuffer.allocate(14);
                    bb1.order(ByteOrder.LITTLE_ENDIAN);
                    byte[] deviceIdBytes = deviceIdToBytes(MyApplication.getDeviceID());
                    bb1.put(deviceIdBytes);
                    int lat_int = (int) (lat * Constant.E7);
                    int lng_int = (int) (lng * Constant.E7);
                    bb1.putInt(lat_int);
                    bb1.putInt(lng_int);
                    byte[] value = bb1.array();

                    DataBase.Element element1 = new DataBase.Element();
                    // Counts the key byte plus the value.
                    element1.key_len = (byte) (value.length + 1);
                    element1.key = (byte) key;
                    element1.value = value;

                    DataBase.Element[] elements = {element1};

                    DataBase.Body body = new DataBase.Body();
                    body.cmd = (byte) Constant.BTService.Data.getValue();
                    body.content = elements;
                    DataBase.Message message = DataBase.getMessage(body);
                    // Reuses the device's sid so the device can match this reply to its request.
                    message.sid = (short) sid;
                    byte[] req = DataBase.convert(message);
                    writeData(req, (byte[] data, SparseArray sparseArray, Exception error) -> {
                        L.d(error == null ? UIUtils.getString(R.string.locate_suc) : error.getLocalizedMessage());
                    });
                });
                break;
            default:
                break;
        }
    }

    private byte[] deviceIdToBytes(String str) {
        return ByteUtils.hexStringToBytes(str);
    }


    /**
     * Holds one parsed frame: sid, raw bytes, parsed values and any error.
     */
    public class EV07BParseObject {
        public int id;
        public byte[] frameData;
        public SparseArray sparseArray;
        public Exception exception;

        public EV07BParseObject(int id, byte[] frameData, SparseArray sparseArray, Exception exception) {
            this.sparseArray = sparseArray;
            this.exception = exception;
            this.id = id;
            this.frameData = frameData;
        }

    }

    /**
     * shouldWrite returns an error to refuse a write, or null to allow it. writeData sends one
     * chunk, and receivedData accepts incoming bytes.
     */
    interface WriteListener {
        //是否能写数据
        Exception shouldWrite(byte[] writeData);

        //写数据
        boolean writeData(byte[] data);

        //接受数据
        void receivedData(byte[] data);
    }

    /**
     * The frame must be at least 8 bytes long, since the sid is read from bytes 6-7. With no
     * writeListener nothing is sent and the listener is never called.
     */
    public void writeData(byte[] writeData, DataListener listener) {
        if (writeListener != null) {
            Exception error = writeListener.shouldWrite(writeData);
            if (error != null && listener != null) {
                listener.onDataHandled(null, null, error);
                return;
            }

            byte sid_1 = writeData[6];
            byte sid_2 = writeData[7];
            int sid = (sid_1 & 0xFF) | ((sid_2 & 0xFF) << 8);

            if (listener != null) {
                // Registered before any chunk is sent, so a reply that arrives during the send
                // loop finds it.
                callbacks.put(sid, listener);
            }

            Queue<byte[]> queue = splitPacket(writeData, mtu);
            // Set before the chunks go out, so the server path captures this command's sid.
            sendingSid = sid;

            while (queue.peek() != null) {
                try {
                    byte[] data = queue.poll();
                    boolean suc = writeListener.writeData(data);
                    L.d("writeData send data:" + ByteUtils.printHexString(data) + ";" + suc + " sid " + sid);
                    //休眠 5ms
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            //web端 走异步请求 也可能返回多个结果 暂时不走超时
            if (listener != null && type == 0) {
                // On expiry the listener gets a TimeoutException and its sid entries are removed,
                // so a later reply finds no listener.
                timeOutRunnable = () -> {
                    L.d("传输超时 id=" + sid);
                    int errorCode = Constant.BTReturnCode.TimeOut.getValue();
                    listener.onDataHandled(null, null, new TimeoutException(String.format(UIUtils.getString(R.string.genera_error_code), errorCode)));
                    callbacks.remove(sid);
                    timeOutRunnables.remove(sid);
                };
                timeOutRunnables.put(sid, timeOutRunnable);
                mHander.postDelayed(timeOutRunnable, TIME_OUT);
            }
        }
    }

    @Override
    public void sendData(byte[] data, DataListener listener) {
        // Without a listener, a progress HUD is shown and a default listener dismisses it and
        // toasts any error.
        if (listener == null) {
            SVProgressHUD svProgressHUD = new SVProgressHUD(getContext());
            UIUtils.setShowingHud(svProgressHUD);
            svProgressHUD.show();
            listener = (byte[] data1, SparseArray sparseArray, Exception error) -> {
                svProgressHUD.dismiss();
                if (error != null) {
                    UIUtils.showToastSafe(error.getLocalizedMessage());
                    return;
                }
                L.d("sparseArray:" + sparseArray);
            };
        }

        writeData(data, listener);
    }

    @Override
    public void sendDataWithToast(byte[] data, String tips) {
        // Same as sendData's default listener, except it also toasts tips on success when tips is
        // not null.
        SVProgressHUD svProgressHUD = new SVProgressHUD(getContext());
        UIUtils.setShowingHud(svProgressHUD);
        svProgressHUD.show();
        writeData(data, (byte[] data1, SparseArray sparseArray, Exception error) -> {
            svProgressHUD.dismiss();
            if (error != null) {
                UIUtils.showToastSafe(error.getLocalizedMessage());
                return;
            }
            if (tips != null) {
                UIUtils.showToastSafe(tips);
            }
            L.d("sparseArray:" + sparseArray);
        });
    }

    public interface DataListener {
        void onDataHandled(byte[] data, SparseArray sparseArray, Exception error);
    }

    //crc校验
    private boolean crc_valid(byte[] frameData) {
        // Compares the little-endian CRC in bytes 4-5 with a CRC16 computed over the payload after
        // the 8-byte header.
        int msgCRC16 = (((frameData[4] & 0xFF)) |
                ((frameData[5] & 0xFF) << 8));
        byte[] data = new byte[frameData.length - 8];
        System.arraycopy(frameData, 8, data, 0, frameData.length - 8);
        int crc16 = ByteUtils.crc16_bit(data);
        if (msgCRC16 == crc16) {
            return true;
        }
        return false;
    }

}
