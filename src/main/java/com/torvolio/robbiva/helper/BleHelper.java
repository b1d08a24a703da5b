/*
 * Wraps the FastBle BleManager as a process-wide singleton that talks to one device at a time,
 * through one fixed service with a notify characteristic and a write characteristic. Three private
 * callbacks receive the library's connect, scan and notify events and fan them out to listener
 * lists that callers fill through the add and remove methods; connection events are posted to the
 * main thread. mConnBleDevice is set on connect success and cleared after disconnect, and every
 * write, MTU and connected check targets it. initBle sets up the manager, the scan rule and the
 * Bluetooth on/off observer before scanning or connecting. writeSync runs writes one by one on a
 * single worker thread, each pausing until a notification arrives or a timeout passes.
 */
package com.torvolio.robbiva.helper;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.torvolio.robbiva.util.MyLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BleHelper {

    /**
     * Listener lists that the callbacks below relay to; adding and removing lock on the helper
     * itself.
     */
    private final List<BleNotifyCallback> mBleNotifyCallbacks = new ArrayList<>();
    private final List<BleGattCallback> mBleGattCallbacks = new ArrayList<>();
    private final List<BluetoothStatusListener> mBluetoothStatusListeners = new ArrayList<>();
    private final List<BleScanCallback> mBleScanCallbacks = new ArrayList<>();

    private final BleManager mBleManager;


    /**
     * Service UUID passed with every write and notify call, paired with the characteristic UUIDs
     * below.
     */
    private static final String DEVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";
    private static final String NOTIFY_UUID = "0000fff2-0000-1000-8000-00805f9b34fb";
    private static final String WRITE_UUID = "0000fff1-0000-1000-8000-00805f9b34fb";
    /**
     * Bound to the main looper so connection events reach listeners on the UI thread.
     */
    private Handler mHandler;

    /**
     * Request code for enableBluetooth(Activity); callers match it in onActivityResult.
     */
    public static final int REQUEST_ENABLE_BT = 1;
    private static BleHelper mHelper = null;
    /**
     * Set in onConnectSuccess and cleared in the runnable posted by onDisConnected; null when no
     * device is connected.
     */
    private BleDevice mConnBleDevice;
    /**
     * Longest time in milliseconds a writeSync task waits for a notification before moving on.
     */
    private int mWriteTimeout = 500;
    private ExecutorService mExecutorService;

    private BleHelper() {
        mBleManager = BleManager.getInstance();
        mHandler = new Handler(Looper.getMainLooper());
        // One core and one maximum thread with an unbounded queue means the pool never grows, so
        // queued writes run strictly one at a time, in the order the priority queue gives them.
        mExecutorService = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>());
    }


    /**
     * Built lazily; destroy resets it to null, so the next call creates a new helper.
     */
    public static BleHelper getInstance() {
        if (mHelper == null) {
            mHelper = new BleHelper();
        }
        return mHelper;
    }


    /**
     * Reconnects once after 5000 ms, gives each operation 5000 ms, and ends scans after 10000 ms.
     * The observer holds the status listener list itself, so listeners added later are still told.
     */
    public void initBle(Application application) {
        mBleManager.init(application);
        mBleManager.enableLog(true)
                .setReConnectCount(1, 5000)
                .setOperateTimeout(5000);
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setScanTimeOut(10000)
                .build();
        mBleManager.initScanRule(scanRuleConfig);

        BluetoothObserver observer = new BluetoothObserver(mBleManager.getContext(), mBluetoothStatusListeners);
        observer.registerStatusChangeReceiver();
    }

    /**
     * Does nothing, and never calls the callback, while no device is connected.
     */
    public void setMtu(int maxMtu, BleMtuChangedCallback callback) {
        if (mConnBleDevice != null) {
            mBleManager.setMtu(mConnBleDevice, maxMtu, callback);
        }
    }

    public boolean isSupportBle() {
        return mBleManager.isSupportBle();
    }

    public boolean isBlueEnable() {
        return mBleManager.isBlueEnable();
    }

    public void enableBluetooth() {
        mBleManager.enableBluetooth();
    }

    /**
     * Returns without asking when BLUETOOTH_CONNECT is not granted; otherwise the result comes
     * back to the activity under REQUEST_ENABLE_BT.
     */
    public void enableBluetooth(Activity activity) {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }

    /**
     * Results go through bleScanCallback to each registered scan callback.
     */
    public void startScan() {
        mBleManager.scan(bleScanCallback);
    }

    /**
     * onStartConnect drops every existing connection first, so only the newest device stays
     * connected.
     */
    public void connect(BleDevice bleDevice) {
        mBleManager.connect(bleDevice, bleGattCallback);
    }

    public void connect(String mac) {
        mBleManager.connect(mac, bleGattCallback);
    }

    /**
     * Also calls the helper's own onDisConnected with active set and status -100, so listeners are
     * told and mConnBleDevice is cleared.
     */
    public void disconnect(BleDevice bleDevice) {
        mBleManager.disconnect(bleDevice);
        bleGattCallback.onDisConnected(true, bleDevice, mBleManager.getBluetoothGatt(bleDevice), -100);
    }

    /**
     * Reports the disconnect for mConnBleDevice, which is null if nothing was connected.
     */
    public void disconnectAllDevice() {
        mBleManager.disconnectAllDevice();
        bleGattCallback.onDisConnected(true, mConnBleDevice, mBleManager.getBluetoothGatt(mConnBleDevice), -100);
    }

    /**
     * True from onStartConnect until a failure, success or disconnect event.
     */
    public boolean isConnecting() {
        return isBleConnecting;
    }


    public synchronized void addNotifyListener(BleNotifyCallback listener) {
        mBleNotifyCallbacks.add(listener);
    }

    public synchronized void addBleGattCallback(BleGattCallback listener) {
        mBleGattCallbacks.add(listener);
    }

    public synchronized void addBleStatusListener(BluetoothStatusListener listener) {
        this.mBluetoothStatusListeners.add(listener);
    }

    public synchronized void removeBleStatusListener(BluetoothStatusListener listener) {
        this.mBluetoothStatusListeners.remove(listener);
    }

    public synchronized void addBleScanCallback(BleScanCallback listener) {
        mBleScanCallbacks.add(listener);
    }

    public synchronized void removeBleScanCallback(BleScanCallback listener) {
        mBleScanCallbacks.remove(listener);
    }

    public synchronized void removeBleGattCallback(BleGattCallback listener) {
        mBleGattCallbacks.remove(listener);
    }

    public synchronized void removeNotifyListener(BleNotifyCallback listener) {
        mBleNotifyCallbacks.remove(listener);
    }


    public void write(final byte[] data, final BleWriteCallback callback) {
        mBleManager.write(mConnBleDevice, DEVICE_UUID, WRITE_UUID, data, callback);
    }

    /**
     * The split flag is passed straight to the library's write.
     */
    public void write(final byte[] data, boolean split, final BleWriteCallback callback) {
        mBleManager.write(mConnBleDevice, DEVICE_UUID, WRITE_UUID, data, split, callback);
    }

    /**
     * Uses priority 1.
     */
    public void writeSync(final byte[] data, final BleWriteCallback callback) {
        writeSync(data, 1, callback);
    }

    /**
     * Returns at once; the queued task holds the helper's monitor while it writes, then waits up
     * to mWriteTimeout ms for onCharacteristicChanged to call notifyAll, then sleeps 50 ms. A
     * reply after 120 ms makes the task take about 170 ms; no reply makes it about 550 ms. The
     * write outcome still arrives through callback.
     */
    public void writeSync(final byte[] data, int priority, final BleWriteCallback callback) {
        mExecutorService.execute(new PriorityRunnable(priority) {

            @Override
            public void run() {
                synchronized (BleHelper.this) {
                    try {
                        mBleManager.write(mConnBleDevice, DEVICE_UUID, WRITE_UUID, data, callback);
                        // Setting this after the write is enough, because the notify callback
                        // cannot read isLock until wait releases the monitor.
                        isLock = true;
                        Log.e("bleHelper", "发送成....");
                        BleHelper.this.wait(mWriteTimeout);
                        // The monitor is held during this pause, so listener add and remove calls
                        // block too.
                        Thread.sleep(50);
                        Log.e("bleHelper", "解锁....");
                        // Cleared so later notifications no longer call notifyAll.
                        isLock = false;
                    } catch (InterruptedException e) {
                        // An interrupt while waiting ends the task with an unchecked exception.
                        throw new RuntimeException(e);
                    }
                }
            }
        });
    }


    /**
     * Only cancels when the library reports an active scan.
     */
    public void cancelScan() {
        if (mBleManager.getScanSate() == BleScanState.STATE_SCANNING) {
            mBleManager.cancelScan();
        }
    }

    public boolean isScanning() {
        return mBleManager.getScanSate() == BleScanState.STATE_SCANNING;
    }

    public boolean isConnected() {
        return mBleManager.isConnected(mConnBleDevice);
    }

    /**
     * Clears the singleton so getInstance builds a new helper afterwards.
     */
    public void destroy() {
        mBleManager.destroy();
        mHelper = null;
    }

    public BleDevice getConnBleDevice() {
        return mConnBleDevice;
    }


    /**
     * True only while a writeSync task is waiting; read and written under the helper's monitor.
     */
    private boolean isLock = false;
    private boolean isBleConnecting = false;
    /**
     * The one connection callback handed to the library; it tracks state here and relays each
     * event to mBleGattCallbacks on the main thread.
     */
    private final BleGattCallback bleGattCallback = new BleGattCallback() {
        @Override
        public void onStartConnect() {
            mBleManager.disconnectAllDevice();
            isBleConnecting = true;
            mHandler.post(() -> {
                for (BleGattCallback listener : mBleGattCallbacks) {
                    listener.onStartConnect();
                }
            });
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            isBleConnecting = false;
            mHandler.post(() -> {
                for (BleGattCallback listener : mBleGattCallbacks) {
                    listener.onConnectFail(bleDevice, exception);
                }
            });
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            isBleConnecting = false;
            mConnBleDevice = bleDevice;
            mHandler.post(() -> {
                for (BleGattCallback listener : mBleGattCallbacks) {
                    listener.onConnectSuccess(bleDevice, gatt, status);
                }
            });
            // After 500 ms, removes any notify callback already registered on the characteristic
            // and subscribes again, so reconnecting leaves only bleNotifyCallback attached.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBleManager.removeNotifyCallback(bleDevice, NOTIFY_UUID);
                    mBleManager.notify(bleDevice, DEVICE_UUID, NOTIFY_UUID, bleNotifyCallback);
                }
            }, 500);
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            isBleConnecting = false;
            mHandler.post(() -> {
                // A copy: the firmware helpers report the loss as a failure, and the page then
                // destroys the helper, which removes its callback from this list.
                for (BleGattCallback callback : new ArrayList<>(mBleGattCallbacks)) {
                    callback.onDisConnected(isActiveDisConnected, device, gatt, status);
                }
                // Cleared after the listeners run, so they can still read getConnBleDevice during
                // onDisConnected.
                mConnBleDevice = null;
            });
        }
    };


    /**
     * Relays scan events on the library's calling thread, without posting to the handler.
     */
    private final BleScanCallback bleScanCallback = new BleScanCallback() {
        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            for (int i = 0; i < mBleScanCallbacks.size(); i++) {
                mBleScanCallbacks.get(i).onScanFinished(scanResultList);
            }
        }

        @Override
        public void onScanStarted(boolean success) {
            for (int i = 0; i < mBleScanCallbacks.size(); i++) {
                mBleScanCallbacks.get(i).onScanStarted(success);
            }
        }

        @Override
        public void onScanning(BleDevice result) {
            for (int i = 0; i < mBleScanCallbacks.size(); i++) {
                mBleScanCallbacks.get(i).onScanning(result);
            }
        }
    };

    /**
     * Its methods lock on this callback object, not the helper; only the wake-up step below takes
     * the helper's monitor.
     */
    private final BleNotifyCallback bleNotifyCallback = new BleNotifyCallback() {
        @Override
        public synchronized void onNotifySuccess() {
            MyLog.e("BleHelper", "开启通知成功...");
            for (int i = 0; i < mBleNotifyCallbacks.size(); i++) {
                mBleNotifyCallbacks.get(i).onNotifySuccess();
            }
        }

        @Override
        public synchronized void onNotifyFailure(BleException exception) {
            MyLog.e("BleHelper", "开启通知失败...");
            for (int i = 0; i < mBleNotifyCallbacks.size(); i++) {
                mBleNotifyCallbacks.get(i).onNotifyFailure(exception);
            }
        }

        @Override
        public synchronized void onCharacteristicChanged(byte[] data) {
            // Decodes the bytes with the default charset for logging only.
            MyLog.e("BleHelper", new String(data));
            for (int i = 0; i < mBleNotifyCallbacks.size(); i++) {
                mBleNotifyCallbacks.get(i).onCharacteristicChanged(data);
            }
            // Wakes a waiting writeSync task only while one is waiting; otherwise the notification
            // is just relayed.
            synchronized (BleHelper.this) {
                if (isLock) {
                    BleHelper.this.notifyAll();
                    Log.e("bleHelper", "解锁....notifyAll");
                }
            }
        }
    };


    public void registerStatusChangeReceiver() {

    }
    public void registerStatusChangeReceiver(BluetoothStatusListener listener) {

    }

}
