/*
 * Connections are kept per MAC address, and each timeout is posted on the main Handler with its
 * callback or writer as the token, so a reply removes exactly that timeout.
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for FastBle's {@code com.clj.fastble.BleManager}, with the members the app calls:
 * scanning through BluetoothLeScanner, connecting through connectGatt and service discovery,
 * characteristic notification, writes split into 20-byte packets and MTU requests, over
 * android.bluetooth. All Bluetooth work runs on the main thread and every callback is delivered there.
 */
public class BleManager {

    private static final String TAG = "BleManager";
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int PACKET_SIZE = 20;
    private static BleManager sInstance;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> mConnections = new ConcurrentHashMap<>();
    private Application mContext;
    private BluetoothAdapter mAdapter;
    private BleScanRuleConfig mScanRule = new BleScanRuleConfig.Builder().build();
    private Scan mScan;
    private boolean mLog;
    private int mReConnectCount;
    private long mReConnectInterval;
    private int mOperateTimeout = 5000;

    public static synchronized BleManager getInstance() {
        if (sInstance == null) {
            sInstance = new BleManager();
        }
        return sInstance;
    }

    public void init(Application application) {
        mContext = application;
        BluetoothManager manager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        mAdapter = manager == null ? null : manager.getAdapter();
    }

    public Context getContext() {
        return mContext;
    }

    public BleManager enableLog(boolean enable) {
        mLog = enable;
        return this;
    }

    /**
     * A connect that fails is tried again count times, interval ms apart.
     */
    public BleManager setReConnectCount(int count, long interval) {
        mReConnectCount = count;
        mReConnectInterval = interval;
        return this;
    }

    /**
     * Time (ms) a notify, write or MTU request may wait for the device before it fails.
     */
    public BleManager setOperateTimeout(int timeout) {
        mOperateTimeout = timeout;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        mScanRule = config;
    }

    public boolean isSupportBle() {
        return mAdapter != null && mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        return mAdapter != null && mAdapter.isEnabled();
    }

    @SuppressWarnings("deprecation")
    public void enableBluetooth() {
        if (mAdapter != null) {
            mAdapter.enable();
        }
    }

    public BleScanState getScanSate() {
        return mScan != null ? BleScanState.STATE_SCANNING : BleScanState.STATE_IDLE;
    }

    /**
     * Reports each device once, then the list found when the scan rule's time-out ends the scan or
     * cancelScan is called. A scan while one runs, or with Bluetooth off, reports onScanStarted(false).
     */
    public void scan(BleScanCallback callback) {
        onMain(() -> {
            BluetoothLeScanner scanner = isBlueEnable() ? mAdapter.getBluetoothLeScanner() : null;
            if (scanner == null || mScan != null) {
                callback.onScanStarted(false);
                return;
            }
            mScan = new Scan(callback);
            callback.onScanStarted(true);
            scanner.startScan(null, new ScanSettings.Builder().build(), mScan);
            // This stub reads only the rule's time-out and passes no filters to startScan. FastBle
            // applies the rule's service UUIDs, names and MAC to the results, but here the rule's
            // other settings are ignored.
            if (mScanRule.getScanTimeOut() > 0) {
                mMain.postAtTime(this::cancelScan, mScan, SystemClock.uptimeMillis() + mScanRule.getScanTimeOut());
            }
        });
    }

    public void cancelScan() {
        onMain(() -> {
            Scan scan = mScan;
            if (scan == null) {
                return;
            }
            mScan = null;
            mMain.removeCallbacksAndMessages(scan);
            BluetoothLeScanner scanner = mAdapter.getBluetoothLeScanner();
            if (scanner != null) {
                scanner.stopScan(scan);
            }
            scan.callback.onScanFinished(scan.found);
        });
    }

    public void connect(String mac, BleGattCallback callback) {
        connect(new BleDevice(mAdapter.getRemoteDevice(mac)), callback);
    }

    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        onMain(() -> {
            callback.onStartConnect();
            if (!isBlueEnable()) {
                callback.onConnectFail(bleDevice, new BleException("Bluetooth not enable!"));
                return;
            }
            Connection connection = new Connection(bleDevice, callback);
            mConnections.put(bleDevice.getMac(), connection);
            connection.open();
        });
    }

    public boolean isConnected(BleDevice bleDevice) {
        return connected(bleDevice) != null;
    }

    public BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        Connection connection = bleDevice == null ? null : mConnections.get(bleDevice.getMac());
        return connection == null ? null : connection.gatt;
    }

    public void disconnect(BleDevice bleDevice) {
        onMain(() -> {
            Connection connection = bleDevice == null ? null : mConnections.remove(bleDevice.getMac());
            if (connection != null) {
                connection.close();
            }
        });
    }

    public void disconnectAllDevice() {
        onMain(() -> {
            for (Connection connection : new ArrayList<>(mConnections.values())) {
                mConnections.remove(connection.device.getMac());
                connection.close();
            }
        });
    }

    public void destroy() {
        cancelScan();
        disconnectAllDevice();
    }

    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        onMain(() -> {
            Connection c = connected(bleDevice);
            if (c == null) {
                callback.onSetMTUFailure(new BleException("This device not connect!"));
                return;
            }
            c.mtuCallback = callback;
            timeout(callback, () -> {
                c.mtuCallback = null;
                callback.onSetMTUFailure(new BleException("Timeout Exception Occurred!"));
            });
            // In this stub any mtu goes straight to requestMtu. FastBle itself rejects values
            // above 512 or below 23 through onSetMTUFailure before asking the device.
            if (!c.gatt.requestMtu(mtu)) {
                done(callback);
                c.mtuCallback = null;
                callback.onSetMTUFailure(new BleException("gatt requestMtu fail"));
            }
        });
    }

    /**
     * Turns on the characteristic's notification and writes its client configuration descriptor;
     * from then on each value the device notifies reaches the callback.
     */
    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        onMain(() -> {
            Connection c = connected(bleDevice);
            BluetoothGattCharacteristic characteristic = c == null ? null : c.characteristic(uuidService, uuidNotify);
            BluetoothGattDescriptor descriptor = characteristic == null ? null : characteristic.getDescriptor(CLIENT_CONFIG);
            if (descriptor == null || !c.gatt.setCharacteristicNotification(characteristic, true)) {
                callback.onNotifyFailure(new BleException("this characteristic not support notify!"));
                return;
            }
            c.notifyCallback = callback;
            timeout(callback, () -> {
                c.notifyCallback = null;
                callback.onNotifyFailure(new BleException("Timeout Exception Occurred!"));
            });
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (!c.gatt.writeDescriptor(descriptor)) {
                done(callback);
                c.notifyCallback = null;
                callback.onNotifyFailure(new BleException("gatt writeDescriptor fail"));
            }
        });
    }

    public void removeNotifyCallback(BleDevice bleDevice, String uuidNotify) {
        onMain(() -> {
            Connection c = connected(bleDevice);
            if (c != null) {
                c.notifyCallbacks.remove(UUID.fromString(uuidNotify));
            }
        });
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        write(bleDevice, uuidService, uuidWrite, data, true, callback);
    }

    /**
     * With split, data goes out in packets of 20 bytes, each after the device confirmed the one
     * before; without it, in one packet.
     */
    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, boolean split, BleWriteCallback callback) {
        onMain(() -> {
            Connection c = connected(bleDevice);
            if (c == null) {
                callback.onWriteFailure(new BleException("This device not connect!"));
                return;
            }
            BluetoothGattCharacteristic characteristic = c.characteristic(uuidService, uuidWrite);
            if (characteristic == null || data == null || data.length == 0) {
                callback.onWriteFailure(new BleException("this characteristic not support write!"));
                return;
            }
            List<byte[]> packets = new ArrayList<>();
            int size = split ? PACKET_SIZE : data.length;
            for (int i = 0; i < data.length; i += size) {
                packets.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + size)));
            }
            new Writer(c, characteristic, packets, callback).next();
        });
    }

    private Connection connected(BleDevice bleDevice) {
        Connection connection = bleDevice == null ? null : mConnections.get(bleDevice.getMac());
        return connection != null && connection.connected ? connection : null;
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMain.post(runnable);
        }
    }

    private void timeout(Object token, Runnable onTimeout) {
        mMain.postAtTime(onTimeout, token, SystemClock.uptimeMillis() + mOperateTimeout);
    }

    private void done(Object token) {
        mMain.removeCallbacksAndMessages(token);
    }

    private void log(String msg) {
        if (mLog) {
            Log.d(TAG, msg);
        }
    }

    /**
     * One running scan: the devices found so far, each reported once.
     */
    private class Scan extends ScanCallback {
        final BleScanCallback callback;
        final List<BleDevice> found = new ArrayList<>();

        Scan(BleScanCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onMain(() -> {
                BleDevice device = new BleDevice(result.getDevice());
                for (BleDevice known : found) {
                    if (known.getMac().equals(device.getMac())) {
                        return;
                    }
                }
                log("found " + device.getMac());
                found.add(device);
                if (mScan == this) {
                    callback.onScanning(device);
                }
            });
        }
    }

    /**
     * One device's GATT link and the operations waiting for its answer.
     */
    private class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        BluetoothGatt gatt;
        boolean connected;
        boolean active;
        int retries;
        BleNotifyCallback notifyCallback;
        BleMtuChangedCallback mtuCallback;
        Writer writer;

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        void open() {
            log("connect " + device.getMac());
            BluetoothDevice remote = device.getDevice();
            gatt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? remote.connectGatt(mContext, false, this, BluetoothDevice.TRANSPORT_LE)
                    : remote.connectGatt(mContext, false, this);
        }

        void close() {
            active = true;
            if (connected) {
                gatt.disconnect();
            } else {
                gatt.close();
            }
        }

        BluetoothGattCharacteristic characteristic(String uuidService, String uuidCharacteristic) {
            BluetoothGattService service = gatt.getService(UUID.fromString(uuidService));
            return service == null ? null : service.getCharacteristic(UUID.fromString(uuidCharacteristic));
        }

        /**
         * The link dropped or never came up: a lost link is reported, a failed connect retried.
         */
        void lost(int status) {
            gatt.close();
            if (connected) {
                connected = false;
                mConnections.remove(device.getMac(), this);
                callback.onDisConnected(active, device, gatt, status);
            } else if (!active && retries++ < mReConnectCount) {
                mMain.postDelayed(() -> {
                    if (mConnections.get(device.getMac()) == this) {
                        open();
                    }
                }, mReConnectInterval);
            } else {
                mConnections.remove(device.getMac(), this);
                callback.onConnectFail(device, new BleException("Gatt Exception Occurred! status: " + status));
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            onMain(() -> {
                log(device.getMac() + " state " + newState + " status " + status);
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    if (!gatt.discoverServices()) {
                        lost(status);
                    }
                } else if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED) {
                    lost(status);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            onMain(() -> {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    lost(status);
                    return;
                }
                connected = true;
                callback.onConnectSuccess(device, gatt, status);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            onMain(() -> {
                BleNotifyCallback cb = notifyCallback;
                if (cb == null) {
                    return;
                }
                notifyCallback = null;
                done(cb);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    notifyCallbacks.put(descriptor.getCharacteristic().getUuid(), cb);
                    cb.onNotifySuccess();
                } else {
                    cb.onNotifyFailure(new BleException("gatt status: " + status));
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            onMain(() -> {
                BleNotifyCallback cb = notifyCallbacks.get(characteristic.getUuid());
                if (cb != null) {
                    cb.onCharacteristicChanged(value);
                }
            });
        }

        /**
         * Devices before Android 13 report the value in the characteristic itself.
         */
        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(g, characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            onMain(() -> {
                if (writer != null) {
                    writer.written(status);
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            onMain(() -> {
                BleMtuChangedCallback cb = mtuCallback;
                if (cb == null) {
                    return;
                }
                mtuCallback = null;
                done(cb);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    cb.onMtuChanged(mtu);
                } else {
                    cb.onSetMTUFailure(new BleException("gatt status: " + status));
                }
            });
        }
    }

    /**
     * One write in packets; the next packet goes out when the device confirmed the last.
     */
    private class Writer {
        final Connection connection;
        final BluetoothGattCharacteristic characteristic;
        final List<byte[]> packets;
        final BleWriteCallback callback;
        int sent;

        Writer(Connection connection, BluetoothGattCharacteristic characteristic, List<byte[]> packets, BleWriteCallback callback) {
            this.connection = connection;
            this.characteristic = characteristic;
            this.packets = packets;
            this.callback = callback;
        }

        @SuppressWarnings("deprecation")
        void next() {
            Writer before = connection.writer;
            connection.writer = this;
            timeout(this, () -> fail("Timeout Exception Occurred!"));
            characteristic.setValue(packets.get(sent));
            if (!connection.gatt.writeCharacteristic(characteristic)) {
                done(this);
                connection.writer = before;
                callback.onWriteFailure(new BleException("gatt writeCharacteristic fail"));
            }
        }

        void written(int status) {
            done(this);
            if (status != BluetoothGatt.GATT_SUCCESS) {
                fail("gatt status: " + status);
                return;
            }
            connection.writer = null;
            sent++;
            callback.onWriteSuccess(sent, packets.size(), packets.get(sent - 1));
            if (sent < packets.size()) {
                next();
            }
        }

        void fail(String description) {
            if (connection.writer == this) {
                connection.writer = null;
            }
            callback.onWriteFailure(new BleException(description));
        }
    }
}
