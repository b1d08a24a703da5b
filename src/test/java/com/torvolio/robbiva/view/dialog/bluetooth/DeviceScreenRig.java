package com.torvolio.robbiva.view.dialog.bluetooth;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.db.entity.ORMBleDevice;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.entity.WriteData;
import com.torvolio.robbiva.helper.BleHelper;
import com.torvolio.robbiva.module.ContainerActivity;
import com.torvolio.robbiva.repository.MyDeviceRepository;
import com.torvolio.robbiva.repository.TestDb;
import com.torvolio.robbiva.view.BatteryView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test support: a saved, connected device played by Robolectric's Bluetooth shadows behind the BLE
 * stand-in, and its properties screen pushed onto the BluetoothContainerFragment that
 * ContainerActivity's Bluetooth panel shows, the way the device list opens it. Records every frame the app writes; {@link #answer} sends the device's reply.
 * The app's timers (computation scheduler) run on a {@link TestScheduler}.
 */
final class DeviceScreenRig {
    static final String MAC = "C4:7F:51:00:00:01";
    /**
     * fff0 service, fff1 for writes, fff2 for notifications; 2902 is the standard descriptor
     * written to switch notifications on.
     */
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final TestScheduler timers = new TestScheduler();
    private final StringBuilder written = new StringBuilder();
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;
    private BluetoothGattCallback link;
    private ActivityController<ContainerActivity> host;
    Fragment screen;

    /** Saves the device (type 1 Meazor, 3 NeoRuler), connects it, runs beforeOpen and opens its screen. */
    DeviceScreenRig(int type, String name, Runnable beforeOpen) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Installed before anything schedules a timer; a timer created earlier would run on the
        // real scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> timers);
        TestDb.open();
        ORMBleDevice device = new ORMBleDevice();
        device.setId(MAC);
        device.setName(name);
        device.setType(type);
        device.setCreateTime(new Date());
        device.setLastConnectionTime(new Date());
        MyDeviceRepository.getInstance().addBleDevice(device, null);
        TestDb.waitFor(() -> MyDeviceRepository.getInstance().getBleDeviceBySync(MAC) != null);
        // The device is connected before beforeOpen runs and before the screen opens, so the list
        // shows it connected.
        connect(app, BleHelper.getInstance());
        beforeOpen.run();

        // the Bluetooth panel lists the saved devices; tapping the connected one opens its screen
        host = Robolectric.buildActivity(ContainerActivity.class).setup();
        host.get().showBluetoothFragment();
        ShadowLooper.idleMainLooper();
        RecyclerView devices = host.get().findViewById(R.id.rv_device);
        TestDb.waitFor(() -> devices.getChildCount() == 1);
        devices.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        List<Fragment> pages = ((BluetoothContainerFragment) host.get().getSupportFragmentManager()
                .findFragmentById(R.id.fl_bluetooth_container)).getChildFragmentManager().getFragments();
        // The last page is the properties screen the tap just pushed.
        screen = pages.get(pages.size() - 1);
    }

    void close() {
        // BleHelper is a singleton that outlives the test, so it is destroyed after the activity;
        // Rx is reset last.
        host.destroy();
        BleHelper.getInstance().destroy();
        ShadowLooper.idleMainLooper();
        RxJavaPlugins.reset();
    }

    private void connect(Application app, BleHelper helper) {
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice remote = adapter.getRemoteDevice(MAC);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        helper.connect(MAC);
        // get(0) assumes this is the only connect made to this address since the test started.
        gatt = shadowOf(remote).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(service);
        // Without this the notify characteristic cannot be subscribed to.
        shadowOf(gatt).allowCharacteristicNotification(notify);
        // The library's own callback is kept so the wrapper can pass every event on to it.
        link = shadowOf(gatt).getGattCallback();
        // records each packet written; the other callbacks go on to the BLE library
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                link.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                link.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                link.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                link.onMtuChanged(g, mtu, status);
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                // Writes are reported from BleHelper's worker while the test thread reads, hence
                // the lock.
                synchronized (written) {
                    written.append(new String(c.getValue()));
                }
                link.onCharacteristicWrite(g, c, status);
            }
        });
        // 500 ms of looper time covers service discovery, the MTU and the descriptor write that
        // follow the connect.
        shadowOf(gatt).notifyConnection(MAC);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(helper.isConnected());
    }

    /** The device notifies a frame: command number and content, checksummed as the app's frames. */
    void answer(String no, String content) {
        // The device's reply uses the same frame as the app's writes: head, number, content and
        // XOR checksum.
        byte[] frame = new WriteData(no, content).toBytes();
        // Delivered straight to the library's callback, the way a notification from the device
        // arrives.
        link.onCharacteristicChanged(gatt, notify, frame);
        ShadowLooper.idleMainLooper();
    }

    /** Everything written to the device so far, frames back to back. */
    String written() {
        synchronized (written) {
            return written.toString();
        }
    }

    /** Waits (queued writes run on BleHelper's worker) until the app has written this frame. */
    void awaitWrite(String no, String... contents) {
        WriteData data = new WriteData(no, new ArrayList<>(List.of(contents)));
        // Frames go out with hex letters in capitals, so the expected text is uppercased to match.
        String frame = data.toString().toUpperCase();
        // Polled in real time because the write happens on BleHelper's worker, not on the looper.
        TestDb.waitFor(() -> written().contains(frame));
    }

    void advance(long millis) {
        // Due timers fire first; the main-looper work they post runs after.
        timers.advanceTimeBy(millis, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
    }

    void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    boolean isOpen() {
        return screen.isAdded();
    }

    /** Colour of the battery drawing at this share of its width, halfway down. */
    static int levelPixelAt(BatteryView view, float share) {
        // Drawn at a fixed 200 × 100 px so the sample point does not depend on layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // share is taken of 85% of the width: 0.5 samples x = 85 and 1 samples x = 170.
        return bitmap.getPixel((int) (200 * 0.85f * share), 50);
    }

    /** Texts of the rows a SelectItemAdapter list shows as checked (a plain shape, not the selector). */
    static Set<String> checkedRows(RecyclerView list) {
        Set<String> checked = new LinkedHashSet<>();
        scan(list, row -> {
            // Unchecked rows keep the selector drawable; a checked row has it replaced by a plain
            // shape.
            if (!(row.getBackground() instanceof StateListDrawable)) {
                checked.add(row.getText().toString());
            }
            // Returning false visits every row; the LinkedHashSet drops rows seen again after a
            // scroll.
            return false;
        });
        return checked;
    }

    /** Scrolls the list to the row showing this text and taps it. */
    static void tapRow(RecyclerView list, String text) {
        assertTrue("no row " + text, scan(list, row -> {
            if (!row.getText().toString().equals(text)) {
                return false;
            }
            ((View) row.getParent()).performClick();
            ShadowLooper.idleMainLooper();
            return true;
        }));
    }

    /** Swipes through a horizontal SelectItemAdapter list from its start until visit takes a row. */
    private static boolean scan(RecyclerView list, Predicate<TextView> visit) {
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        // itemCount + 1 passes of half-width scrolls reach the end of any list.
        for (int step = 0; step <= list.getAdapter().getItemCount(); step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (visit.test(list.getChildAt(i).findViewById(R.id.tv_item_unit_name))) {
                    return true;
                }
            }
            // Scrolling half the width leaves the rows between two passes overlapping, so none is
            // skipped.
            list.scrollBy(list.getWidth() / 2, 0);
            ShadowLooper.idleMainLooper();
        }
        return false;
    }
}
