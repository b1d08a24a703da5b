/*
 * Opens RemoteControlDialogFragment over a plain AppCompatActivity after connecting BleHelper to a
 * shadowed GATT device. Tests then feed notification frames straight into the GATT callback and
 * read what the top screen shows. send builds measurement frames with a trailing XOR byte, deliver
 * hands any frame to the callback, and top() walks the dialog's nested fragment managers to find
 * the screen that click and text act on. RxJava's computation scheduler is replaced by a
 * TestScheduler, so timeouts advance only through tick. Lengths the screens post on EventBus are
 * collected in posted, which shows what a download or finish sends.
 */
package com.torvolio.robbiva.view.dialog.bluetooth.remote_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.entity.RemoteDataSubscribe;
import com.torvolio.robbiva.helper.BleHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

/**
 * Remote control of an M-Cube 02 played by Robolectric's Bluetooth shadows, opened as the M-Cube
 * screen opens it on phones.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {

    private static final String MAC = "C4:7F:51:00:00:02";
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    private final TestScheduler clock = new TestScheduler();
    private final List<Float> posted = new ArrayList<>();
    private ActivityController<AppCompatActivity> controller;
    private FragmentActivity activity;
    private BluetoothGatt gatt;

    @Before
    public void setUp() {
        // Installed before connecting and opening the dialog, so computation timers they create
        // run on the test clock; tearDown resets it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        gatt = connect();
        // Set before the dialog opens, so it starts in mm.
        AppConfig.setRemoteCurrentUnitIndex(2); // mm
        // Registered before any frame is sent, so no post is missed.
        EventBus.getDefault().register(this);
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        RemoteControlDialogFragment.newInstance().show(activity.getSupportFragmentManager(), "remote");
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Destroys the activity, then BleHelper's connection, and resets RxJava last, so no
        // connection or scheduler hook is left for the next test.
        controller.pause().stop().destroy();
        BleHelper.getInstance().destroy();
        RxJavaPlugins.reset();
    }

    @Subscribe
    public void onRemoteData(RemoteDataSubscribe subscribe) {
        // Keeps only the length of each post, in order of arrival.
        posted.add(subscribe.getLen());
    }

    @Test
    public void menuCyclesTheUnitAndStoresIt() {
        assertEquals("mm", text(R.id.tool_bar_unit));
        click(R.id.tool_bar_unit);
        assertEquals("cm", text(R.id.tool_bar_unit));
        click(R.id.tool_bar_unit);
        click(R.id.tool_bar_unit);
        assertEquals("inch", text(R.id.tool_bar_unit));
        // Three clicks from index 2 leave index 0, so the index wraps around; the -1 default tells
        // a missing key apart from a stored 0.
        assertEquals(0, activity.getSharedPreferences("robbiva.cfg", Context.MODE_PRIVATE).getInt("remoteCurrentUnitIndex", -1));
    }

    @Test
    public void laserShowsLiveDistanceAndTiltAndDownloadPostsTheDistance() {
        click(R.id.ll_laser_measurement);
        // Distance 1500 mm at 12.3° tilt; the screen shows whole mm with the unit, and the tilt to
        // one decimal.
        send(0, 12.3f, 1500);
        assertEquals("1500 mm", text(R.id.tv_len));
        assertEquals("12.3", text(R.id.tv_gradienter));

        click(R.id.iv_download_data);
        // Download posts the distance in mm and closes the whole remote dialog.
        assertEquals(List.of(1500f), posted);
        assertClosed();
    }

    @Test
    public void pointToPointInsertsTheLengthBetweenTwoReadings() {
        click(R.id.ll_point_to_point_measurement);
        click(R.id.tv_next);
        send(0, 10, 3000);
        click(R.id.tv_next);
        send(0, 70, 3000);
        // Readings at 10° and 70° are 60° apart: c² = 3000² + 3000² − 2·3000·3000·cos 60° = 9 000
        // 000, so c = 3000.
        click(R.id.tv_next);
        // two 3 m sides 60° apart: the third side is 3 m too
        assertEquals("3000 mm", text(R.id.tv_len));

        click(R.id.tv_next);
        // The length is computed with trigonometry, so a 0.5 mm tolerance absorbs floating-point
        // error.
        assertEquals(3000f, posted.get(0), 0.5f);
        assertClosed();
    }

    @Test
    public void horizontalVerticalDistanceShowsSlantHeightWidthAndPostsTheChosenOne() {
        click(R.id.ll_horizontal_vertical_distance);
        send(0, 30, 2000);
        // At 30°, height = 2000 · sin 30° = 1000 and width = 2000 · cos 30° ≈ 1732.05, shown
        // rounded to whole mm.
        assertEquals("2000 mm", text(R.id.tv_angle_distance));
        assertEquals("1000 mm", text(R.id.tv_height));
        assertEquals("1732 mm", text(R.id.tv_width));

        click(R.id.ll_width);
        // Choosing the width row makes download post 1732.05 rather than the slant distance.
        click(R.id.iv_download_data);
        assertEquals(1732.05f, posted.get(0), 0.01f);
        assertClosed();
    }

    @Test
    public void centerFinderWalksFromTwoReadingsToTheMidpoint() {
        click(R.id.ll_center_finder);
        click(R.id.tv_next);
        // Two 2000 mm readings, at 0° and 90°, fix the endpoints (2000, 0) and (0, 2000).
        send(0, 0, 2000);
        click(R.id.tv_next);
        send(0, 90, 2000);
        click(R.id.tv_next);
        assertEquals(activity.getString(R.string.cube_02_romote_device), text(R.id.tv_step34_info));

        // the midpoint lies at 45°, 1414 mm
        send(0, 30, 1000);
        assertEquals(activity.getString(R.string.cube_02_romote_device), text(R.id.tv_step34_info));
        send(0, 45, 1000);
        // At 45° alignment is acknowledged at once; holding it across two seconds of the test
        // clock moves on to the target-plate step.
        assertEquals(activity.getString(R.string.cube_02_great_angle_aligned), text(R.id.tv_step34_info));
        tick(1);
        send(0, 45, 1000);
        tick(1);
        assertEquals(activity.getString(R.string.cube_02_place_target_plate), text(R.id.tv_step34_info));

        // The midpoint (1000, 1000) lies √2 · 1000 ≈ 1414 mm away, so 1000 mm is short of it and a
        // 1414 mm reading completes.
        send(0, 45, 1000);
        assertEquals(activity.getString(R.string.cube_02_move_closer), text(R.id.tv_step34_info));
        send(0, 45, 1414);
        assertEquals(activity.getString(R.string.cube_02_completed), text(R.id.tv_step34_info));
    }

    @Test
    public void nonZeroStatusShowsItsErrorScreenUntilDismissed() {
        click(R.id.ll_laser_measurement);
        // Status 2 pushes the low-battery screen over the laser screen; dismissing it pops back to
        // the laser screen, still visible.
        send(2, 0, 0);
        assertTrue(top() instanceof ErrorDialogFragment);
        assertEquals(activity.getString(R.string.cube_02_low_battery), text(R.id.tv_info));
        click(R.id.tv_dismiss);
        assertTrue(top() instanceof LaserMeasurementDialogFragment);
        assertTrue(top().isVisible());
    }

    @Test
    public void offFrameClosesRemoteControl() {
        click(R.id.ll_laser_measurement);
        // A complete frame, delivered as it stands rather than built by send.
        deliver("ABE100E1");
        assertClosed();
    }

    @Test
    public void silenceOfTwoSecondsClosesRemoteControl() {
        // The frame is followed by silence: one tick leaves the dialog open and the second closes
        // it, so the timeout is over one second and at most two.
        send(0, 0, 1000);
        tick(1);
        assertFalse(isClosed());
        tick(1);
        assertClosed();
    }

    /** An E2 frame: status, tilt in tenths of a degree, floor height, distance in hundredths of a mm. */
    private void send(int status, float angle, float lenMM) {
        // Fixed-width hex: one byte of status, two bytes of tilt×10, four bytes of floor height
        // (always 0 here), four bytes of length×100; send(0, 12.3f, 1500) gives 00 007B 00000000
        // 000249F0. %X prints a negative int as eight digits, which breaks these widths, so only
        // non-negative angles and lengths fit.
        String content = String.format("%02X%04X%08X%08X", status, Math.round(angle * 10), 0, Math.round(lenMM * 100));
        String body = "E2" + content;
        // XOR of every body byte, the E2 code included but not the AB prefix, appended as the
        // frame's last byte.
        int xor = 0;
        for (int i = 0; i < body.length(); i += 2) {
            xor ^= Integer.parseInt(body.substring(i, i + 2), 16);
        }
        deliver("AB" + body + String.format("%02X", xor));
    }

    private void deliver(String frame) {
        BluetoothGattCharacteristic notify = gatt.getService(SERVICE).getCharacteristic(NOTIFY);
        // Calls the client callback directly, as if the notification had arrived, with the bytes
        // of the frame's hex text; idling runs the main-thread handlers it posts.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, frame.getBytes());
        ShadowLooper.idleMainLooper();
    }

    private void tick(int seconds) {
        // Advances only RxJava computation timers, which setUp routed to this clock, then runs
        // what they posted to the main looper.
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    /** The screen on top of the remote-control stack. */
    private Fragment top() {
        // The dialog holds one container fragment at index 0, whose child manager holds the stack
        // of screens; the last in that list is on top.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("remote");
        List<Fragment> container = dialog.getChildFragmentManager().getFragments();
        List<Fragment> screens = container.get(0).getChildFragmentManager().getFragments();
        return screens.get(screens.size() - 1);
    }

    private void click(int id) {
        // Only the top screen is searched; findViewById returns null for an id that is absent
        // there, and the click then throws.
        top().requireView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        View view = top().requireView().findViewById(id);
        // The cast assumes the id belongs to a TextView or a subclass.
        return ((TextView) view).getText().toString();
    }

    private boolean isClosed() {
        // Closing removes the tagged dialog, so a missing tag means the remote control is closed.
        return activity.getSupportFragmentManager().findFragmentByTag("remote") == null;
    }

    private void assertClosed() {
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("remote"));
    }

    /** Connects BleHelper to a device offering the fff0 service with notification on. */
    private BluetoothGatt connect() {
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        // Enables the shadowed adapter and names the device, so BleHelper can reach it by its MAC.
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName("M-Cube 02");
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // 0x2902 is the standard Client Characteristic Configuration descriptor, which is written
        // to turn notifications on.
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));

        BleHelper.getInstance().connect(MAC);
        // The first GATT recorded for the device is the one BleHelper opened; the service and
        // notification permission go on it before the connection is announced.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        shadowOf(gatt).notifyConnection(MAC);
        // Runs main-looper tasks due within 500 ms, so discovery and notification setup finish
        // before a test starts.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return gatt;
    }
}
