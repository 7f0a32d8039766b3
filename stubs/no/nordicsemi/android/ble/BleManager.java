/*
 * Small working replacement for the 1.x API of Nordic's Android BLE library
 * (no.nordicsemi.android.ble.BleManager); registries serve only 2.x, whose API differs. Written from
 * its callers (EV07BManager, BlueToothActivity): it connects with BluetoothDevice.connectGatt,
 * discovers the services, runs the manager's initGatt requests (notifications through the 0x2902
 * descriptor, MTU) and then the writes, one GATT operation at a time, each started when the
 * BluetoothGattCallback has answered the previous one.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.Deque;
import java.util.LinkedList;
import java.util.UUID;

import no.nordicsemi.android.log.ILogSession;
import no.nordicsemi.android.log.LogContract;
import no.nordicsemi.android.log.Logger;

public abstract class BleManager<E extends BleManagerCallbacks> {

    private static final String TAG = "BleManager";

    private static final UUID CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** The ATT MTU until a larger one is agreed. */
    private static final int DEFAULT_MTU = 23;

    private static final String ERROR_CONNECTION_STATE_CHANGE = "Error on connection state change";
    private static final String ERROR_DISCOVERY_SERVICE = "Error on discovering services";
    private static final String ERROR_WRITE_DESCRIPTOR = "Error on writing descriptor";
    private static final String ERROR_WRITE_CHARACTERISTIC = "Error on writing characteristic";
    private static final String ERROR_MTU_REQUEST = "Error on mtu request";

    private final Context mContext;
    protected BluetoothDevice mBluetoothDevice;
    private E mCallbacks;
    private ILogSession mLogSession;

    /**
     * Guards the connection state and the request queues. GATT callbacks arrive on a binder thread
     * (or, under a test host, inside the BluetoothGatt call that caused them).
     */
    private final Object mLock = new Object();
    private BluetoothGatt mBluetoothGatt;
    private volatile int mConnectionState = BluetoothProfile.STATE_DISCONNECTED;
    private boolean mUserDisconnected;
    private int mMtu = DEFAULT_MTU;

    private final LinkedList<Request> mInitQueue = new LinkedList<>();
    private final LinkedList<Request> mTaskQueue = new LinkedList<>();
    /** From service discovery until the last initGatt request has completed. */
    private boolean mInitInProgress;
    /** The request whose GATT callback is awaited. */
    private Request mCurrentRequest;
    private boolean mDraining;

    public BleManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * The callback connectGatt is given; the subclass keeps one instance.
     */
    protected abstract BleManagerGattCallback getGattCallback();

    /**
     * The autoConnect flag of connectGatt: false connects directly.
     */
    protected boolean shouldAutoConnect() {
        return false;
    }

    public void setGattCallbacks(E callbacks) {
        mCallbacks = callbacks;
    }

    /**
     * nRF Logger session that the manager's log also goes to; null for none.
     */
    public void setLogger(ILogSession session) {
        mLogSession = session;
    }

    /**
     * Connects to the device; an earlier connection is closed first. The callbacks follow:
     * onDeviceConnecting, onDeviceConnected, onServicesDiscovered, onDeviceReady (or
     * onDeviceNotSupported / onError).
     */
    public void connect(BluetoothDevice device) {
        BluetoothGatt previous;
        synchronized (mLock) {
            previous = mBluetoothGatt;
            resetState();
            mBluetoothDevice = device;
            mUserDisconnected = false;
            mConnectionState = BluetoothProfile.STATE_CONNECTING;
        }
        if (previous != null) {
            previous.close();
        }
        log(LogContract.Log.Level.INFO, "Connecting to " + device.getAddress());
        if (mCallbacks != null) {
            mCallbacks.onDeviceConnecting(device);
        }
        BluetoothGatt gatt;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gatt = device.connectGatt(mContext, shouldAutoConnect(), getGattCallback(), BluetoothDevice.TRANSPORT_LE);
        } else {
            gatt = device.connectGatt(mContext, shouldAutoConnect(), getGattCallback());
        }
        synchronized (mLock) {
            // The callbacks may already have run before connectGatt returned, up to giving up.
            if (mConnectionState != BluetoothProfile.STATE_DISCONNECTED) {
                mBluetoothGatt = gatt;
            }
        }
    }

    /**
     * Disconnects a connected device (onDeviceDisconnecting, then onDeviceDisconnected when the link
     * is down) or drops a connection attempt (onDeviceDisconnected).
     */
    public void disconnect() {
        BluetoothGatt gatt;
        boolean connected;
        synchronized (mLock) {
            gatt = mBluetoothGatt;
            connected = mConnectionState == BluetoothProfile.STATE_CONNECTED;
            mUserDisconnected = true;
            if (gatt == null) {
                return;
            }
            if (connected) {
                mConnectionState = BluetoothProfile.STATE_DISCONNECTING;
            }
        }
        if (connected) {
            log(LogContract.Log.Level.INFO, "Disconnecting");
            if (mCallbacks != null) {
                mCallbacks.onDeviceDisconnecting(mBluetoothDevice);
            }
            gatt.disconnect();
        } else {
            gatt.disconnect();
            closeGatt(gatt);
            getGattCallback().onDeviceDisconnected();
            if (mCallbacks != null) {
                mCallbacks.onDeviceDisconnected(mBluetoothDevice);
            }
        }
    }

    public boolean isConnected() {
        return mConnectionState == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * The ATT MTU in use: 23 until a newMtuRequest succeeds.
     */
    protected int getMtu() {
        return mMtu;
    }

    /**
     * Queues a write of data to the characteristic. False when not connected or the characteristic
     * is missing or not writable; a write that later fails is reported through onError.
     */
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) {
        if (characteristic == null || data == null) {
            return false;
        }
        int writable = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
        if ((characteristic.getProperties() & writable) == 0) {
            return false;
        }
        synchronized (mLock) {
            if (mConnectionState != BluetoothProfile.STATE_CONNECTED) {
                return false;
            }
            mTaskQueue.add(Request.newWriteRequest(characteristic, data));
        }
        nextRequest();
        return true;
    }

    /**
     * Starts queued requests until one awaits its callback; the init requests go first, and
     * onDeviceReady follows the last of them. A callback that arrives inside the GATT call (as under
     * a test host) returns at once and this loop goes on.
     */
    private void nextRequest() {
        synchronized (mLock) {
            if (mDraining) {
                return;
            }
            mDraining = true;
            try {
                while (mCurrentRequest == null && mBluetoothGatt != null) {
                    Request request = mInitQueue.poll();
                    if (request == null && mInitInProgress) {
                        mInitInProgress = false;
                        log(LogContract.Log.Level.INFO, "Device ready");
                        getGattCallback().onDeviceReady();
                        continue;
                    }
                    if (request == null) {
                        request = mTaskQueue.poll();
                    }
                    if (request == null) {
                        break;
                    }
                    mCurrentRequest = request;
                    if (!execute(mBluetoothGatt, request)) {
                        if (mCurrentRequest == request) {
                            mCurrentRequest = null;
                        }
                        error(errorMessage(request), -1);
                    }
                }
            } finally {
                mDraining = false;
            }
        }
    }

    private boolean execute(BluetoothGatt gatt, Request request) {
        BluetoothGattCharacteristic characteristic = request.characteristic;
        switch (request.type) {
            case ENABLE_NOTIFICATIONS:
                if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) {
                    return false;
                }
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID);
                if (descriptor == null) {
                    return false;
                }
                log(LogContract.Log.Level.VERBOSE, "Enabling notifications for " + characteristic.getUuid());
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                return gatt.writeDescriptor(descriptor);
            case WRITE:
                characteristic.setValue(request.value);
                return gatt.writeCharacteristic(characteristic);
            case REQUEST_MTU:
                log(LogContract.Log.Level.VERBOSE, "Requesting MTU " + request.mtu);
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && gatt.requestMtu(request.mtu);
            default:
                return false;
        }
    }

    private static String errorMessage(Request request) {
        switch (request.type) {
            case ENABLE_NOTIFICATIONS:
                return ERROR_WRITE_DESCRIPTOR;
            case REQUEST_MTU:
                return ERROR_MTU_REQUEST;
            default:
                return ERROR_WRITE_CHARACTERISTIC;
        }
    }

    /**
     * Ends the awaited request when its callback is of the same kind (an MTU change the device
     * starts by itself completes nothing).
     */
    private void operationCompleted(Request.Type type) {
        synchronized (mLock) {
            if (mCurrentRequest == null || mCurrentRequest.type != type) {
                return;
            }
            mCurrentRequest = null;
        }
        nextRequest();
    }

    private void resetState() {
        mInitQueue.clear();
        mTaskQueue.clear();
        mInitInProgress = false;
        mCurrentRequest = null;
        mMtu = DEFAULT_MTU;
        mBluetoothGatt = null;
        mConnectionState = BluetoothProfile.STATE_DISCONNECTED;
    }

    private void closeGatt(BluetoothGatt gatt) {
        synchronized (mLock) {
            resetState();
        }
        gatt.close();
    }

    private void error(String message, int errorCode) {
        log(LogContract.Log.Level.ERROR, message + " (" + errorCode + ")");
        if (mCallbacks != null) {
            mCallbacks.onError(mBluetoothDevice, message, errorCode);
        }
    }

    private void log(int level, String message) {
        Log.d(TAG, message);
        if (mLogSession != null) {
            Logger.log(mLogSession, level, message);
        }
    }

    /**
     * The GATT callback of a manager: the subclass says which services it needs, what to set up once
     * they are found, and handles notifications.
     */
    protected abstract class BleManagerGattCallback extends BluetoothGattCallback {

        /**
         * The requests that set the device up (notifications, MTU), run in order before
         * onDeviceReady.
         */
        protected abstract Deque<Request> initGatt(BluetoothGatt gatt);

        /**
         * Called once the services are discovered; false disconnects with onDeviceNotSupported.
         */
        protected abstract boolean isRequiredServiceSupported(BluetoothGatt gatt);

        /**
         * The link is down; the characteristics found before are no longer valid.
         */
        protected abstract void onDeviceDisconnected();

        /**
         * Every initGatt request has completed; tells the BleManagerCallbacks.
         */
        protected void onDeviceReady() {
            if (mCallbacks != null) {
                mCallbacks.onDeviceReady(mBluetoothDevice);
            }
        }

        /**
         * A notification arrived; its bytes are the characteristic's value.
         */
        protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        @Override
        public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            synchronized (mLock) {
                // A closed earlier connection has nothing more to report.
                if (gatt != mBluetoothGatt && (mBluetoothGatt != null || mConnectionState == BluetoothProfile.STATE_DISCONNECTED)) {
                    return;
                }
            }
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                synchronized (mLock) {
                    mBluetoothGatt = gatt;
                    mConnectionState = BluetoothProfile.STATE_CONNECTED;
                }
                log(LogContract.Log.Level.INFO, "Connected to " + mBluetoothDevice.getAddress());
                if (mCallbacks != null) {
                    mCallbacks.onDeviceConnected(mBluetoothDevice);
                }
                log(LogContract.Log.Level.VERBOSE, "Discovering services...");
                if (!gatt.discoverServices()) {
                    error(ERROR_DISCOVERY_SERVICE, -1);
                    disconnect();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                boolean linkLoss;
                boolean userDisconnected;
                synchronized (mLock) {
                    userDisconnected = mUserDisconnected;
                    linkLoss = mConnectionState == BluetoothProfile.STATE_CONNECTED && !userDisconnected;
                }
                log(LogContract.Log.Level.INFO, "Disconnected (" + status + ")");
                closeGatt(gatt);
                onDeviceDisconnected();
                if (status != BluetoothGatt.GATT_SUCCESS && !userDisconnected) {
                    error(ERROR_CONNECTION_STATE_CHANGE, status);
                }
                if (mCallbacks != null) {
                    if (linkLoss) {
                        mCallbacks.onLinklossOccur(mBluetoothDevice);
                    } else {
                        mCallbacks.onDeviceDisconnected(mBluetoothDevice);
                    }
                }
            } else if (status != BluetoothGatt.GATT_SUCCESS) {
                error(ERROR_CONNECTION_STATE_CHANGE, status);
            }
        }

        @Override
        public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                error(ERROR_DISCOVERY_SERVICE, status);
                disconnect();
                return;
            }
            log(LogContract.Log.Level.INFO, "Services discovered");
            if (!isRequiredServiceSupported(gatt)) {
                log(LogContract.Log.Level.WARNING, "Device is not supported");
                if (mCallbacks != null) {
                    mCallbacks.onDeviceNotSupported(mBluetoothDevice);
                }
                disconnect();
                return;
            }
            if (mCallbacks != null) {
                mCallbacks.onServicesDiscovered(mBluetoothDevice, false);
            }
            Deque<Request> requests = initGatt(gatt);
            synchronized (mLock) {
                mInitInProgress = true;
                if (requests != null) {
                    mInitQueue.addAll(requests);
                }
            }
            nextRequest();
        }

        @Override
        public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                error(ERROR_WRITE_DESCRIPTOR, status);
            } else {
                log(LogContract.Log.Level.INFO, "Notifications enabled for " + descriptor.getCharacteristic().getUuid());
            }
            operationCompleted(Request.Type.ENABLE_NOTIFICATIONS);
        }

        @Override
        public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                error(ERROR_WRITE_CHARACTERISTIC, status);
            }
            operationCompleted(Request.Type.WRITE);
        }

        @Override
        public final void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                synchronized (mLock) {
                    mMtu = mtu;
                }
                log(LogContract.Log.Level.INFO, "MTU changed to " + mtu);
            } else {
                error(ERROR_MTU_REQUEST, status);
            }
            operationCompleted(Request.Type.REQUEST_MTU);
        }

        @Override
        public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            onCharacteristicNotified(gatt, characteristic);
        }

        /**
         * Android 13 and later pass the value apart; it is put into the characteristic for
         * onCharacteristicNotified.
         */
        @Override
        public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            characteristic.setValue(value);
            onCharacteristicNotified(gatt, characteristic);
        }
    }
}
