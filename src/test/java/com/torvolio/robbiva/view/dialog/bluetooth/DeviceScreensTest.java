/*
 * Drives the NeoRuler Go and M-Cube properties screens end to end. open() saves the device,
 * connects BleHelper to a shadow GATT whose callback is wrapped to append every written frame to
 * written, then shows the My devices dialog and taps the row. answer() feeds device frames through
 * that same callback, and awaitWritten() polls written for the frame the app should send. Screen
 * bindings come from the root view's tag, and top() finds the screen pushed last. setUp clears
 * repository singletons and enables the adapter; tearDown destroys the activity and BleHelper, so
 * every test must have called open().
 */
package com.torvolio.robbiva.view.dialog.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.db.entity.ORMBleDevice;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.databinding.FragmentMCubeDevicePropertiesBinding;
import com.torvolio.robbiva.databinding.FragmentNeoRulerGoDevicePropertiesBinding;
import com.torvolio.robbiva.entity.WriteData;
import com.torvolio.robbiva.helper.BleHelper;
import com.torvolio.robbiva.repository.DeviceQuickAceessRepository;
import com.torvolio.robbiva.repository.MyDeviceRepository;
import com.torvolio.robbiva.repository.ScaleModelRepository;
import com.torvolio.robbiva.util.MathUtil;
import com.torvolio.robbiva.view.DeviceHorizontalSeekBar;
import com.torvolio.robbiva.view.dialog.bluetooth.remote_control.RemoteControlDialogFragment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The NeoRuler Go and M-Cube properties screens, opened from My devices, against a device played
 * by Robolectric's Bluetooth shadows behind the BLE stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {
    /**
     * One address ties the saved record, the shadow remote device and the connection together.
     */
    private static final String MAC = "C4:7F:51:00:00:07";
    /**
     * connect() builds the discoverable service from these three UUIDs.
     */
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    /**
     * Text colour of the checked item in most lists; checked() compares against it, while the
     * language list uses colorAccent instead.
     */
    private static final int BLACK = 0xFF000000;

    /** Everything the app wrote to the device, frames one after the other. */
    private final StringBuilder written = new StringBuilder();
    /**
     * Set by open(); tearDown pauses, stops and destroys it.
     */
    private ActivityController<AppCompatActivity> controller;
    /**
     * The GATT that BleHelper.connect opened on the shadow device; answer() calls its current
     * callback.
     */
    private BluetoothGatt gatt;
    /**
     * Notify characteristic passed along with each device frame in answer().
     */
    private BluetoothGattCharacteristic notify;

    /**
     * Runs before each test, so every test starts with fresh repository instances and an enabled
     * adapter before open() connects.
     */
    @Before
    public void setUp() throws Exception {
        // the repositories keep the DAO of the database open when they were first built
        for (Class<?> type : new Class<?>[]{MyDeviceRepository.class, DeviceQuickAceessRepository.class}) {
            // Both classes keep their instance in a static field named myDeviceRepository; nulling
            // it drops any instance built against an earlier test's database.
            reset(type, "myDeviceRepository");
        }
        reset(ScaleModelRepository.class, "scaleModelRepository");
        // The adapter comes from the application's BluetoothManager, the same one connect() asks
        // for the remote device.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        // Every test called open(), so controller is set; the activity goes down first, then the
        // BleHelper singleton is destroyed.
        controller.pause().stop().destroy();
        BleHelper.getInstance().destroy();
    }

    @Test
    public void neoRulerGoShowsWhatTheDeviceReports() {
        FragmentNeoRulerGoDevicePropertiesBinding b = openNeoRulerGo();
        // scale 3, rotation 2 (vertical), handedness 1 (left), sleep 5 min, language 2, version 1, battery 3/4
        answer("D0", "00000064" + "000012C0" + "03" + "02" + "01" + "05" + "02" + "01" + "03");

        // checked() finds the item drawn in BLACK; each value from the D0 frame shows as one
        // checked item.
        assertEquals("METRIC-ENG II", checked(b.rvScaleSetting, BLACK));
        assertEquals(str(R.string.rotation_setting_vertical), checked(b.rvRotationSetting, BLACK));
        assertEquals(str(R.string.neo_ruler_go_left_hand), checked(b.rvHandedness, BLACK));
        // The language list draws its checked item in colorAccent, so BLACK would give "" here.
        assertEquals("Chinese", checked(b.rvLanguage, color(R.color.colorAccent)));
        // With left handedness reported, this label shows the switch text.
        assertEquals(str(R.string.nro_ruler_go_switch), b.tvHandednessLeft.getText().toString());
        assertEquals("5min", b.tvCurrentSleepTime.getText().toString());
        // The battery view appears once the frame carries a level.
        assertEquals(View.VISIBLE, b.bvElectricQuantity.getVisibility());
    }

    @Test
    public void neoRulerGoChangesGoToTheDeviceAndItsAnswerIsShown() {
        FragmentNeoRulerGoDevicePropertiesBinding b = openNeoRulerGo();
        // The second rotation item goes out as 02, its position plus one.
        b.rvRotationSetting.getChildAt(1).performClick();
        awaitWritten(frame("D3", "02"));
        // Nothing is checked yet: the screen waits for the device to echo the setting before
        // marking it.
        assertEquals("", checked(b.rvRotationSetting, BLACK));

        answer("D3", "02");
        // The D3 answer with 02 marks the vertical item.
        assertEquals(str(R.string.rotation_setting_vertical), checked(b.rvRotationSetting, BLACK));
    }

    @Test
    public void neoRulerGoSleepTimeIsSentOnceAfterTheDrag() {
        FragmentNeoRulerGoDevicePropertiesBinding b = openNeoRulerGo();
        b.tvAdvancedSetting.performClick();
        idle();

        // The thumb passes 30% and 60% on its way to the end; only the value at release is
        // expected on the wire.
        drag(b.seekbarSleepTime, 0.3f, 0.6f, 1f);
        // After 300 ms of looper time there is no D5 frame yet, though the label already shows
        // 15min.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(written.toString().contains("ABD5"));
        assertEquals("15min", b.tvCurrentSleepTime.getText().toString());

        // 0x0F = 15, matching the label.
        awaitWritten(frame("D5", "0F"));
        // Equal first and last index means exactly one D5 frame was written for the whole drag.
        assertEquals(written.indexOf("ABD5"), written.lastIndexOf("ABD5"));
    }

    @Test
    public void neoRulerGoCalibrationTakesARatioWithinFivePercent() {
        FragmentNeoRulerGoDevicePropertiesBinding b = openNeoRulerGo();
        b.tvAdvancedSetting.performClick();
        b.measureCalibrationStart.tvStart.performClick();
        b.measureCalibrationStep1.tvNext.performClick();
        b.measureCalibrationStep2.etLeft.setText("10");
        b.measureCalibrationStep2.etRight.setText("11");
        // 10 and 11 give a ratio of 1.1, outside the 5% band, so the error step shows.
        b.measureCalibrationStep2.tvNext.performClick();
        assertEquals(View.VISIBLE, b.measureCalibrationStep3Error.getRoot().getVisibility());

        b.measureCalibrationStep3Error.tvPrevious.performClick();
        // 10.2 / 10 = 1.02 lies within 5%.
        b.measureCalibrationStep2.etRight.setText("10.2");
        b.measureCalibrationStep2.tvNext.performClick();
        assertEquals("1.02", b.measureCalibrationStep3.tvValue.getText().toString());
        b.measureCalibrationStep3.tvComplete.performClick();
        // 1.02 is sent as 1020 = 0x03FC, the ratio times 1000, and the flow returns to its start
        // step.
        awaitWritten(frame("D8", "03FC"));
        assertEquals(View.VISIBLE, b.measureCalibrationStart.getRoot().getVisibility());
    }

    @Test
    public void mCubeShowsWhatTheDeviceReports() {
        FragmentMCubeDevicePropertiesBinding b = openMCube();
        // mCubeParam builds a type 5 C0 frame; the labels below are what the screen shows for its
        // bytes.
        answer("C0", mCubeParam("05"));

        assertEquals("M-Cube 05", b.tvDeviceType.getText().toString());
        assertEquals("Metrics", checked(b.rvUnitSetting, BLACK));
        assertEquals("METRIC-ENG I", checked(b.rvScaleSetting, BLACK));
        assertEquals("On", checked(b.rvAutoBrightness, BLACK));
        assertEquals("Panorama", checked(b.rvLaserModel, BLACK));
        assertEquals("Stand Align", b.tvFontAlign.getText().toString());
        // Sleep 06 gives 6min and brightness 0x28 = 40 gives 40%.
        assertEquals("6min", b.tvCurrentSleepTime.getText().toString());
        assertEquals("40%", b.tvCurrentBrightness.getText().toString());
        // Type 5 shows its own section and hides the remote-control entry, which type 02 shows.
        assertEquals(View.VISIBLE, b.llType5.getVisibility());
        assertEquals(View.GONE, b.llRemoteControl.getVisibility());
        // a C0 frame too short to parse leaves the screen as it is
        answer("C0", "02");
        assertEquals("M-Cube 05", b.tvDeviceType.getText().toString());
        assertEquals(View.VISIBLE, b.llType5.getVisibility());

        // A 10 frame with 04 makes the app write a bare 04 frame; the answer 10 is version 0x10 =
        // 16, below the latest, so the new-firmware hint appears.
        answer("10", "04");
        awaitWritten(frame("04"));
        answer("04", "10");
        assertEquals(View.VISIBLE, b.tvNewFirmware.getVisibility());
    }

    @Test
    public void mCubeSettingsAndSlidersGoToTheDeviceAndItsAnswerIsShown() {
        FragmentMCubeDevicePropertiesBinding b = openMCube();
        answer("C0", mCubeParam("05"));
        RecyclerView[] lists = {b.rvUnitSetting, b.rvScaleSetting, b.rvAutoBrightness, b.rvLanguage, b.rvLaserModel};
        // Codes pair with the lists by position: clicking a list's first item sends its code with
        // 01.
        String[] codes = {"C2", "C3", "C8", "CE", "CF"};
        for (int i = 0; i < lists.length; i++) {
            lists[i].getChildAt(0).performClick();
            awaitWritten(frame(codes[i], "01"));
            // The device's 01 echo must arrive before the first item is drawn checked.
            answer(codes[i], "01");
            String first = ((TextView) lists[i].getChildAt(0).findViewById(R.id.tv_item_unit_name)).getText().toString();
            assertEquals(first, checked(lists[i], BLACK));
        }

        // Drags to 20%, then 50%, and releases; the frame carries the percent label as two hex
        // digits, whatever value the drag landed on.
        drag(b.seekbarBrightness, 0.2f, 0.5f);
        String brightness = b.tvCurrentBrightness.getText().toString().replace("%", "");
        awaitWritten(frame("C7", String.format("%02X", Integer.parseInt(brightness))));
        // Dragging sleep to the end sends 0x0F = 15; the device answering 03 makes the label
        // follow the answer, 3min, not the drag.
        drag(b.seekbarSleepTime, 1f);
        awaitWritten(frame("C6", "0F"));
        answer("C6", "03");
        assertEquals("3min", b.tvCurrentSleepTime.getText().toString());

        // tvSwith sends C4 01, and the device echoes it.
        b.tvSwith.performClick();
        awaitWritten(frame("C4", "01"));
        answer("C4", "01");
        // tvDownload sends a bare C5; the answer 0x0001E078 = 123000 is read in hundredths of a
        // millimetre.
        b.tvDownload.performClick();
        awaitWritten(frame("C5"));
        answer("C5", "0001E078"); // 1230 mm
        // 1230 / 25.4 ≈ 48.43 in, shown in feet and inches as 4'0".
        b.tvUnit.performClick(); // from inch to ft-in
        assertEquals("4'0\"", b.tvValue1.getText().toString());
    }

    @Test
    public void mCubeQuickAccessEditIsStoredForTheDeviceAndSent() {
        FragmentMCubeDevicePropertiesBinding b = openMCube();
        // The first tap starts editing; the second tap below ends it, after which the order is
        // sent and stored.
        b.ivQuickAccessSetting.performClick();
        tapQuickAccessOpt(b, 0); // remove 1: [2..16, 1]
        tapQuickAccessOpt(b, 0); // remove 2: [3..16, 1, 2]
        tapQuickAccessOpt(b, 14); // add 1 back in front: [1, 3..16, 2]
        b.ivQuickAccessSetting.performClick();

        // Fifteen ids go out as one hex byte each (10 → 0A, 16 → 10); id 2, now last, is not among
        // them.
        awaitWritten(frame("C9", "01030405060708090A0B0C0D0E0F10"));
        await(() -> DeviceQuickAceessRepository.getInstance().getDeviceQuickAccessSync(MAC) != null);
        // The stored form holds the same fifteen ids as comma-separated decimal text.
        assertEquals("1,3,4,5,6,7,8,9,10,11,12,13,14,15,16",
                DeviceQuickAceessRepository.getInstance().getDeviceQuickAccessSync(MAC).getQuickAccessIds());
        // The two rows together hold the fifteen options shown.
        assertEquals(15, b.quickAccessView.<ViewGroup>findViewById(R.id.row1).getChildCount()
                + b.quickAccessView.<ViewGroup>findViewById(R.id.row2).getChildCount());
    }

    @Test
    public void mCubeFirmwareIsStreamedWithProgressAndTheDevicesAnswerReported() throws Exception {
        // available() gives the asset's byte count; parts rounds up to 220-byte parts, e.g. 1000
        // bytes give (1000 + 219) / 220 = 5 parts, the last of 120.
        int size = RuntimeEnvironment.getApplication().getAssets().open("HC32F4A0cubeNEW1_3_9.bin").available();
        int parts = (size + 219) / 220;
        FragmentMCubeDevicePropertiesBinding b = openMCube();
        answer("10", "04");
        awaitWritten(frame("04"));
        answer("04", "10"); // version 16, the latest is 24
        b.tvNewFirmware.performClick();
        idle();
        View dialog = top().getChildFragmentManager().findFragmentByTag("firmwareUpgrade").requireView();
        dialog.findViewById(R.id.tv_upgrade).performClick();
        // Matched as a prefix without the checksum: after content 18 come the size as eight hex
        // digits and the part count as four.
        awaitWritten(String.format("AB0518%08X%04X", size, parts));

        // The device accepts with 05 01, then the parts are written in order.
        answer("05", "01");
        for (int part = 1; part <= parts; part++) {
            // Each part frame starts with its number and its length, 220 except for the remainder
            // in the last part.
            awaitWritten(String.format("AB07%04X%04X", part, Math.min(220, size - 220 * (part - 1))));
            // The ack echoes the part number followed by 01; the next part is awaited only after
            // it.
            answer("07", String.format("%04X01", part));
            if (part == 1) {
                // After part 1 the progress is 220 / size as a percent, i.e. 22000 / size, rounded
                // to two places.
                assertEquals(MathUtil.round(22000f / size, 2) + "%", dialog.<TextView>findViewById(R.id.tv_progress).getText().toString());
            }
        }
        // 06 01 ends the upgrade: the dialog shows done and the hint is hidden.
        answer("06", "01");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_done).getVisibility());
        assertEquals(View.GONE, b.tvNewFirmware.getVisibility());
    }

    @Test
    public void mCubeRemoteControlEntryOpensTheRemoteControl() {
        FragmentMCubeDevicePropertiesBinding b = openMCube();
        // Type 02 shows the remote-control entry.
        answer("C0", mCubeParam("02"));
        assertEquals(View.VISIBLE, b.llRemoteControl.getVisibility());

        b.tvRemoteDeviceStart.performClick();
        idle();
        // The remote control opens as a child of the screen under the tag remoteControl.
        assertTrue(top().getChildFragmentManager().findFragmentByTag("remoteControl") instanceof RemoteControlDialogFragment);
    }

    /** Type, two scale values, align 2, unit 2, scale 2, sleep 6, brightness 40, auto on, language 3, laser 2. */
    private static String mCubeParam(String type) {
        return type + "00000064" + "000012C0" + "02" + "02" + "02" + "06" + "28" + "02" + "03" + "02";
    }

    private FragmentNeoRulerGoDevicePropertiesBinding openNeoRulerGo() {
        // The screen keeps its binding as its root view's tag; type 5 is the NeoRuler Go here and
        // 4 the M-Cube.
        return (FragmentNeoRulerGoDevicePropertiesBinding) open("NeoRuler Go", 5).requireView().getTag();
    }

    private FragmentMCubeDevicePropertiesBinding openMCube() {
        return (FragmentMCubeDevicePropertiesBinding) open("M-Cube", 4).requireView().getTag();
    }

    /**
     * Saves the device as added, connects it, opens My devices and taps its row; the screen asks for
     * the parameters once the MTU is raised.
     */
    private Fragment open(String name, int type) {
        ORMBleDevice device = new ORMBleDevice();
        device.setId(MAC);
        device.setName(name);
        device.setType(type);
        // No callback is passed, so the await below polls the repository until the record can be
        // read.
        MyDeviceRepository.getInstance().addBleDevice(device, null);
        await(() -> MyDeviceRepository.getInstance().getBleDeviceBySync(MAC) != null);
        connect(name);

        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // A plain AppCompatActivity hosts the dialog; the tag myDevices is how top() finds it
        // again.
        BluetoothDialogFragment.newInstance(null, null).show(controller.get().getSupportFragmentManager(), "myDevices");
        idle();
        RecyclerView list = top().requireView().findViewById(R.id.rv_device);
        // The list fills from the repository through other threads, so the test waits for the
        // single row.
        await(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        // Tapping the row pushes the properties screen onto the container, which top() returns.
        idle();
        return top();
    }

    /** The screen on top of the Bluetooth container. */
    private Fragment top() {
        Fragment dialog = controller.get().getSupportFragmentManager().findFragmentByTag("myDevices");
        // The dialog's first child fragment is the container; its last child is the screen pushed
        // most recently.
        List<Fragment> screens = dialog.getChildFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
        return screens.get(screens.size() - 1);
    }

    /** Connects through BleHelper to a device with the fff0 service; what the app writes is kept. */
    private void connect(String name) {
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName(name);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // The 2902 client-config descriptor lets a notification subscription complete with a
        // descriptor write.
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));

        // The first GATT listed on the shadow device is the one this connect call opened.
        BleHelper.getInstance().connect(MAC);
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
        // The wrapper replaces the app's callback before services are added and the connection is
        // announced, so discovery, MTU and writes all pass through it.
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                // A written frame is recorded before the app hears of the write, so it is already
                // in written when the app moves on.
                synchronized (written) {
                    written.append(new String(characteristic.getValue()));
                }
                app.onCharacteristicWrite(g, characteristic, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
                app.onCharacteristicChanged(g, characteristic, value);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                app.onMtuChanged(g, mtu, status);
            }
        });
        // Discovery will find the service, and notifications on notify are allowed so the app can
        // subscribe.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        // Announcing the connection starts the app's setup; 500 ms of looper time lets the
        // connection, discovery and MTU steps run.
        shadowOf(gatt).notifyConnection(MAC);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** The device sends a frame. */
    private void answer(String no, String content) {
        // Goes through the wrapper to the app, with number and content framed and checksummed like
        // the app's own frames.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, new WriteData(no, content).toBytes());
        idle();
    }

    private void awaitWritten(String frame) {
        // A substring match, so a frame prefix without its checksum also works.
        await(() -> written.indexOf(frame) >= 0);
    }

    /** A frame as the app writes it. */
    private static String frame(String no, String... content) {
        // The bytes WriteData sends, turned into text, because written keeps frames as text.
        return new String(new WriteData(no, String.join("", content)).toBytes());
    }

    /** Drags the slider's thumb from the left end to the given fractions of the track, then lets go. */
    private static void drag(DeviceHorizontalSeekBar seekBar, float... fractions) {
        View thumb = seekBar.findViewById(R.id.iv_thumb);
        // The thumb travels the track width minus its own width; the fractions are taken of that
        // travel.
        float track = seekBar.findViewById(R.id.seekbar_bg).getWidth() - thumb.getWidth();
        assertTrue(track > 0);
        long now = SystemClock.uptimeMillis();
        // All events share one timestamp, and ACTION_UP lands at the track end whatever the last
        // fraction was.
        thumb.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (float fraction : fractions) {
            thumb.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, track * fraction, 0, 0));
        }
        thumb.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, track, 0, 0));
        idle();
    }

    private static void tapQuickAccessOpt(FragmentMCubeDevicePropertiesBinding b, int index) {
        // Options alternate rows: even indices are in row1, odd ones in row2, each at column index
        // / 2, so 14 is row1's eighth child.
        ViewGroup row = b.quickAccessView.findViewById(index % 2 == 0 ? R.id.row1 : R.id.row2);
        row.getChildAt(index / 2).findViewById(R.id.iv_m_cube_quick_access_opt).performClick();
    }

    /** The text of the list item drawn as checked, "" when none is. */
    private static String checked(RecyclerView list, int checkedColor) {
        // Only children laid out right now are looked at; an item scrolled out of view is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = list.getChildAt(i).findViewById(R.id.tv_item_unit_name);
            if (item.getCurrentTextColor() == checkedColor) {
                return item.getText().toString();
            }
        }
        return "";
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    /**
     * The field is static, so the receiver is null; setAccessible reaches it even when it is
     * private.
     */
    private static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    private static void idle() {
        // Runs the main-looper tasks that are due without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep() {
        try {
            // An interruption fails the test instead of being swallowed.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Writes and repository work run on other threads and finish on the main looper. */
    private static void await(BooleanSupplier condition) {
        // At most 200 rounds of a 20 ms sleep and a looper idle, about 4 s; the sleep lets other
        // threads finish and the idle delivers what they posted.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            sleep();
            idle();
        }

        // Fails the test if the condition never held.
        assertTrue(condition.getAsBoolean());
    }
}
