/*
 * Tests BleHelper against Robolectric's Bluetooth shadows, which play the device: scanning,
 * connecting and turning on notification, writing a frame, receiving and parsing a notification,
 * link loss and Bluetooth being switched off. setUp enables the shadow adapter, names the remote
 * device and registers one connection callback and one notify listener. These append to the shared
 * events and received lists, so tests can assert on the order. Tests that need a link call
 * connect(), which plays the device's side of the GATT handshake and advances the main looper
 * until notification is on.
 */
package com.torvolio.robbiva.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Intent;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.torvolio.robbiva.entity.ReadData;
import com.torvolio.robbiva.entity.WriteData;
import com.torvolio.robbiva.util.DataParserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * BleHelper against a device played by Robolectric's Bluetooth shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class BleHelperTest {

    /**
     * The shadow device, the connect call and the asserted MAC strings all use this address.
     */
    private static final String MAC = "C4:7F:51:00:00:01";
    /**
     * The service and its two characteristics are built in connect(); WRITE receives the command
     * frames and NOTIFY delivers the device's notifications.
     */
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    /**
     * The standard Client Characteristic Configuration descriptor, which the connect test expects
     * the helper to write to turn notification on.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Callback events as strings in arrival order, compared as whole lists.
     */
    private final List<String> events = new ArrayList<>();
    private final List<byte[]> received = new ArrayList<>();
    private BluetoothAdapter adapter;
    private BluetoothDevice device;
    private BleHelper helper;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        // Bluetooth is switched on in the shadow so that scanning and connecting find an enabled
        // adapter.
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName("Meazor");
        helper = BleHelper.getInstance();
        // MyApplication.onCreate does this once it is in the build.
        if (BleManager.getInstance().getContext() != app) {
            // BleManager keeps its context between tests, so init runs only when that context is a
            // different Application from this test's.
            helper.initBle(app);
        }
        helper.addBleGattCallback(new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                events.add("fail");
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                events.add("connected " + bleDevice.getMac());
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                // The flag tells a disconnect the app asked for from one the device caused; the
                // link-loss test expects false.
                events.add("disconnected " + isActiveDisConnected);
            }
        });
        helper.addNotifyListener(new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                events.add("notify on");
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                events.add("notify failed");
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                received.add(data);
            }
        });
    }

    @After
    public void tearDown() {
        // BleHelper.getInstance returns one shared object, so it is destroyed after each test, and
        // the next setUp registers fresh listeners.
        helper.destroy();
    }

    @Test
    public void scanFindsTheDeviceAndEndsAtTheTimeOut() {
        List<BleDevice> found = new ArrayList<>();
        helper.addBleScanCallback(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                events.add("started " + success);
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                found.add(bleDevice);
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                events.add("finished " + scanResultList.size());
            }
        });
        // The shadow LE scanner hands this result, with signal -60 and no advertising record, to
        // the next scan.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -60, 0));

        helper.startScan();
        // The result is delivered during startScan itself, so found is already filled before any
        // looper work runs.
        assertTrue(helper.isScanning());
        assertEquals("Meazor", found.get(0).getName());
        assertEquals(MAC, found.get(0).getMac());

        // Ten seconds of main-looper time pass the scan timeout; the helper then stops and reports
        // the one device in onScanFinished.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(helper.isScanning());
        assertEquals(List.of("started true", "finished 1"), events);
    }

    @Test
    public void connectEnablesNotificationOnTheDevice() {
        BluetoothGatt gatt = connect();

        assertTrue(helper.isConnected());
        assertEquals(MAC, helper.getConnBleDevice().getMac());
        assertEquals(List.of("connected " + MAC, "notify on"), events);
        // The latest GATT write must be the standard enable-notification value written to the
        // descriptor.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, shadowOf(gatt).getLatestWrittenBytes());
    }

    @Test
    public void writeSendsTheCommandFrame() {
        BluetoothGatt gatt = connect();
        List<String> written = new ArrayList<>();

        // WriteData builds the command frame from a command number and a payload, and toBytes
        // gives the bytes handed to write.
        helper.write(new WriteData("11", "0102").toBytes(), new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                written.add(current + "/" + total + " " + new String(justWrite));
            }

            @Override
            public void onWriteFailure(BleException exception) {
                written.add(exception.getDescription());
            }
        });

        // The shadow GATT keeps the last bytes written, here the whole frame as ASCII text.
        assertEquals("AB11010212", new String(shadowOf(gatt).getLatestWrittenBytes()));
        // 1/1 means the frame went out as a single packet, and the callback echoes the bytes it
        // sent.
        assertEquals(List.of("1/1 AB11010212"), written);
    }

    @Test
    public void writeWithoutDeviceFails() {
        List<String> failures = new ArrayList<>();
        helper.write(new WriteData("04").toBytes(), new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }

            @Override
            public void onWriteFailure(BleException exception) {
                failures.add(exception.getDescription());
            }
        });
        // Without connect() the helper has no device, so exactly one failure must be reported.
        assertEquals(1, failures.size());
    }

    @Test
    public void notificationReachesListenersAndParses() {
        BluetoothGatt gatt = connect();
        BluetoothGattCharacteristic notify = gatt.getService(SERVICE).getCharacteristic(NOTIFY);

        // Calling the GATT callback that the helper registered stands in for the device notifying
        // on the fff2 characteristic.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, "AB010000000003E8EA".getBytes());

        // The listener got the raw bytes; ReadData splits out the frame number and the content,
        // and parserRoller must turn that content into 1000.
        ReadData readData = new ReadData(received.get(0));
        assertEquals("01", readData.getNo());
        assertEquals(1000f, DataParserUtil.parserRoller(readData.getContent()), 0f);
    }

    @Test
    public void linkLostByTheDeviceIsReported() {
        BluetoothGatt gatt = connect();

        // The shadow reports a disconnect that the app did not request, and idling delivers the
        // callback on the main looper.
        shadowOf(gatt).notifyDisconnection(MAC);
        ShadowLooper.idleMainLooper();

        assertFalse(helper.isConnected());
        assertNull(helper.getConnBleDevice());
        assertEquals("disconnected false", events.get(events.size() - 1));
    }

    @Test
    public void bluetoothOffReachesStatusListeners() {
        List<Boolean> states = new ArrayList<>();
        helper.addBleStatusListener(states::add);

        // The adapter is switched off first, so isBlueEnable reads the new state when the
        // broadcast is handled.
        shadowOf(adapter).setEnabled(false);
        // The adapter state-change broadcast, with STATE_OFF as the new state, must reach the
        // status listener as false.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        ShadowLooper.idleMainLooper();

        assertFalse(helper.isBlueEnable());
        assertEquals(Boolean.FALSE, states.get(0));
    }

    @Test
    public void queuedWritesRunHighestPriorityFirst() {
        PriorityBlockingQueue<Runnable> queue = new PriorityBlockingQueue<>();
        queue.add(new PriorityRunnable(1) {
            @Override
            public void run() {
            }
        });
        queue.add(new PriorityRunnable(5) {
            @Override
            public void run() {
            }
        });
        // PriorityRunnable orders the higher priority first, so 5 leaves the queue before 1,
        // although it was added second.
        assertEquals(Integer.valueOf(5), ((PriorityRunnable) queue.poll()).getPriority());
    }

    /**
     * Connects through BleHelper to a device offering the fff0 service, and waits the 500 ms after
     * which BleHelper turns on notification.
     */
    private BluetoothGatt connect() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));

        helper.connect(MAC);
        // The helper's connect call made one GATT client on the shadow device, and that client now
        // acts as the device's side.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // Service discovery can find the fff0 service only because it is added here.
        shadowOf(gatt).addDiscoverableService(service);
        // Lets the request to enable notification on this characteristic succeed in the shadow.
        shadowOf(gatt).allowCharacteristicNotification(notify);
        // Reports the link as up, which starts the helper's connect-success handling.
        shadowOf(gatt).notifyConnection(MAC);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return gatt;
    }
}
