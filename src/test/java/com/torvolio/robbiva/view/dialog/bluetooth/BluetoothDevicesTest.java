/*
 * Robolectric tests that run the app from its launcher through its Bluetooth device screens, with
 * the adapter, LE scanner and GATT connections played by Robolectric's Bluetooth shadows. setUp
 * clears the repository singletons and the current project, then enables Bluetooth and GPS and
 * grants the Bluetooth permissions. Each test stores devices with save(), starts the app with
 * launch() and makes devices advertise with inRange(). It opens the screens with openMyDevices()
 * and top(), and completes the pending connects with accept(). Repository work finishes on other
 * threads, so await() sleeps and drains the main looper in turns until its condition holds or
 * about three seconds of sleep have passed.
 */
package com.torvolio.robbiva.view.dialog.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.db.entity.ORMBleDevice;
import com.cyrarix.db.entity.ORMProject;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.StartApp;
import com.torvolio.robbiva.application.MyApplication;
import com.torvolio.robbiva.constant.ProjectType;
import com.torvolio.robbiva.databinding.ItemConnectedDeviceBinding;
import com.torvolio.robbiva.databinding.ItemLocalDeviceBinding;
import com.torvolio.robbiva.helper.BleHelper;
import com.torvolio.robbiva.module.ContainerActivity;
import com.torvolio.robbiva.module.main.MainFragment;
import com.torvolio.robbiva.module.welcome.ProjectListFragment;
import com.torvolio.robbiva.repository.DeviceQuickAceessRepository;
import com.torvolio.robbiva.repository.MyDeviceRepository;
import com.torvolio.robbiva.repository.ProjectRepository;
import com.torvolio.robbiva.util.SystemUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Bluetooth device screens and the app's own connecting, with devices played by Robolectric's
 * Bluetooth shadows behind the BLE stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothDevicesTest {
    /**
     * These MAC addresses serve both as repository ids and as shadowed remote devices. PHONE
     * advertises a name that the tests expect the app not to recognise.
     */
    private static final String MEAZOR = "C4:7F:51:00:00:01";
    private static final String CUBE = "C4:7F:51:00:00:02";
    private static final String PHONE = "C4:7F:51:00:00:03";

    private BluetoothAdapter adapter;
    private ActivityController<ContainerActivity> controller;
    private MainFragment main;

    @Before
    public void setUp() throws Exception {
        // the repositories keep the DAO of the first test's database
        for (Class<?> type : new Class<?>[]{MyDeviceRepository.class, DeviceQuickAceessRepository.class, ProjectRepository.class}) {
            // ProjectRepository holds its singleton in projectRepository, and the other two
            // classes both use myDeviceRepository. The fields are static, so they are set through
            // a null receiver.
            Field f = type.getDeclaredField(type == ProjectRepository.class ? "projectRepository" : "myDeviceRepository");
            f.setAccessible(true);
            f.set(null, null);
        }
        // Clearing the current project keeps one test's open project from leaking into the next.
        MyApplication.setCurrentORMProject(null);
        Application app = RuntimeEnvironment.getApplication();
        adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        // Scanning needs an enabled adapter, an enabled location provider and the runtime
        // permissions, so all three are set before any test runs.
        shadowOf(adapter).setEnabled(true);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(SystemUtils.getBluetoothPermissions());
    }

    @After
    public void tearDown() {
        // Every test calls launch(), so controller is set by the time teardown runs.
        controller.pause().stop().destroy();
    }

    @Test
    public void myDevicesListsTheSavedDevices() throws Exception {
        save(MEAZOR, "Meazor", 1);
        save(CUBE, "M-Cube 02", 4);
        launch();

        RecyclerView list = openMyDevices().requireView().findViewById(R.id.rv_device);
        await(() -> list.getChildCount() == 2);
        // The rows are compared as sets because the tests do not fix their order.
        assertEquals(Set.of("Meazor", "M-Cube 02"), Set.copyOf(names(list)));
        // A saved device that is not connected is bound with the local-device binding, which is
        // stored as the row's tag.
        assertTrue(list.getChildAt(0).getTag() instanceof ItemLocalDeviceBinding);
    }

    @Test
    public void addListsOwnKindsOnceAndTappingOneConnectsAndSavesIt() throws Exception {
        launch();
        inRange(MEAZOR, "Meazor");
        inRange(CUBE, "M-Cube 02");
        inRange(PHONE, "Galaxy S21");
        MyDevicesDialogFragment myDevices = openMyDevices();
        myDevices.requireView().findViewById(R.id.tv_add_new_device).performClick();
        // the screen starts its own scan 200 ms after it opens
        for (int i = 0; i < 15; i++) {
            sleep();
            idle();
        }
        AddDevicesDialogFragment add = (AddDevicesDialogFragment) top();
        RecyclerView found = add.requireView().findViewById(R.id.rv_device);
        // Three devices advertise but only two rows are expected: PHONE is left out and no device
        // appears twice.
        await(() -> found.getChildCount() == 2);
        assertEquals(Set.of("Meazor", "M-Cube 02"), Set.copyOf(names(found)));

        // The row is found by its name because row order is not fixed.
        found.getChildAt(names(found).indexOf("M-Cube 02")).performClick();
        accept(CUBE);
        // The device record and its quick-access record are written asynchronously after the
        // connect, so the test waits for both.
        await(() -> MyDeviceRepository.getInstance().getBleDeviceBySync(CUBE) != null
                && DeviceQuickAceessRepository.getInstance().getDeviceQuickAccessSync(CUBE) != null);
        // The expected stored type is 4, the same value save() passes for this device name
        // elsewhere in this file.
        assertEquals(4, MyDeviceRepository.getInstance().getBleDeviceBySync(CUBE).getType());
        // A newly added device is expected to get quick-access ids 1 through 16, joined by commas.
        assertEquals("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16",
                DeviceQuickAceessRepository.getInstance().getDeviceQuickAccessSync(CUBE).getQuickAccessIds());

        add.requireView().findViewById(R.id.tool_bar_back).performClick();
        RecyclerView list = myDevices.requireView().findViewById(R.id.rv_device);
        // After going back, the list must show only the connected device, now bound with the
        // connected-device binding.
        await(() -> list.getChildCount() == 1 && list.getChildAt(0).getTag() instanceof ItemConnectedDeviceBinding);
        assertEquals(List.of("M-Cube 02"), names(list));
    }

    @Test
    public void tappingASavedDeviceConnectsItAndThenOpensItsProperties() throws Exception {
        save(MEAZOR, "Meazor", 1);
        launch();
        RecyclerView list = openMyDevices().requireView().findViewById(R.id.rv_device);
        await(() -> list.getChildCount() == 1);

        list.getChildAt(0).performClick();
        idle();
        // The first tap only starts the connect, so the row shows its progress bar until accept()
        // answers it.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.pb_load).getVisibility());
        accept(MEAZOR);
        await(() -> list.getChildAt(0).getTag() instanceof ItemConnectedDeviceBinding);

        // A second tap on the now-connected row opens its properties screen instead of connecting
        // again.
        list.getChildAt(0).performClick();
        idle();
        assertTrue(top() instanceof MeazorDevicesPropertiesDialogFragment);
    }

    @Test
    public void savedDeviceInRangeIsConnectedOnStartWithANotice() throws Exception {
        save(MEAZOR, "Meazor", 1);
        // advertising already: the first scan reports it before the saved list has loaded
        inRange(MEAZOR, "Meazor");
        launch();
        // Advancing the looper clock by ten seconds runs the delayed scan and auto-connect tasks.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        accept(MEAZOR);
        assertTrue(BleHelper.getInstance().isConnected());
        assertEquals(MEAZOR, BleHelper.getInstance().getConnBleDevice().getMac());
        // A successful auto-connect is expected to show the success hint as the latest toast.
        assertEquals(controller.get().getString(R.string.hint_auto_conn_ble_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoSavedDeviceTheFirstRecognisedOneIsOfferedOnce() throws Exception {
        launch();
        inRange(PHONE, "Galaxy S21");
        inRange(MEAZOR, "Meazor");
        // The phone advertises first, so the offer must skip it and pick the Meazor device.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        NewDeviceDialogFragment offer = (NewDeviceDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("newDevice");
        assertNotNull(offer);

        // Tapping connect in the offer starts the connect that accept() then completes.
        offer.requireView().findViewById(R.id.tv_connected).performClick();
        BluetoothGatt gatt = accept(MEAZOR);
        assertTrue(BleHelper.getInstance().isConnected());
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("newDevice"));
        // the closed offer no longer hears Bluetooth turning on and off
        List<?> statusListeners = ReflectionHelpers.getField(BleHelper.getInstance(), "mBluetoothStatusListeners");
        // These private field names are read through reflection, so renaming either field breaks
        // this check.
        assertFalse(statusListeners.contains(ReflectionHelpers.getField(offer, "bluetoothStatusListener")));

        // the link drops, scanning goes on and finds the device again: no second offer
        shadowOf(gatt).notifyDisconnection(MEAZOR);
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("newDevice"));
    }

    @Test
    public void bluetoothOffDisconnectsAndStopsScanning() throws Exception {
        save(MEAZOR, "Meazor", 1);
        launch();
        inRange(MEAZOR, "Meazor");
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        accept(MEAZOR);
        // Scanning is expected to keep running after the connection is made.
        assertTrue(BleHelper.getInstance().isScanning());

        // Both steps are needed: the shadow reports the adapter as off, and the broadcast tells
        // the app's receiver about the change.
        shadowOf(adapter).setEnabled(false);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        idle();
        assertFalse(BleHelper.getInstance().isConnected());
        assertNull(BleHelper.getInstance().getConnBleDevice());
        assertFalse(BleHelper.getInstance().isScanning());
    }

    /**
     * Starts the app from its launcher with one data-list project stored.
     */
    private void launch() throws Exception {
        // The stored project has to exist before launch so that the project list shows exactly one
        // row.
        ORMProject project = new ORMProject();
        project.setId("p1");
        project.setName("Hall");
        project.setType(ProjectType.DATA_LIST.getType());
        project.setCreateTime(new Date());
        project.setUpdateTime(new Date());
        ProjectRepository.getInstance().saveProjects(List.of(project));
        controller = StartApp.launch();
    }

    /**
     * Opens the project from the list and taps the main screen's Bluetooth button.
     */
    private MyDevicesDialogFragment openMyDevices() {
        ContainerActivity activity = controller.get();
        RecyclerView projects = activity.getFragment(ProjectListFragment.class).requireView().findViewById(R.id.rv_my_project);
        // openMyDevices() waits for the single project row, taps it, and then waits until the main
        // screen's toolbar shows "Hall".
        await(() -> projects.getChildCount() == 1);
        projects.getChildAt(0).performClick();
        // the main screen shows the project half a second after opening it
        await(() -> activity.getFragment(MainFragment.class) instanceof MainFragment
                && ((MainFragment) activity.getFragment(MainFragment.class)).mBinding != null
                && "Hall".contentEquals(((MainFragment) activity.getFragment(MainFragment.class)).mBinding.toolBar.toolBarTitle.getText()));
        main = (MainFragment) activity.getFragment(MainFragment.class);
        // ImageTextView raises its click from the touch itself
        View bluetooth = main.mBinding.toolBar.toolBarBluetoothSwitch;
        // These events are handed to onTouchEvent directly with time 0 at the origin, so they skip
        // dispatch.
        bluetooth.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        bluetooth.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        // Draining the looper first lets the dialog and its first screen attach before top() reads
        // them.
        return (MyDevicesDialogFragment) top();
    }

    /**
     * The screen on top of the Bluetooth container.
     */
    private Fragment top() {
        // The dialog hangs under the main screen with the tag "myDevices". Its first child
        // fragment is the container that holds the stacked screens.
        Fragment dialog = main.getChildFragmentManager().findFragmentByTag("myDevices");
        Fragment container = dialog.getChildFragmentManager().getFragments().get(0);
        List<Fragment> screens = container.getChildFragmentManager().getFragments();
        // The most recently added fragment is the visible screen. An empty container would make
        // this index -1 and throw.
        return screens.get(screens.size() - 1);
    }

    private void save(String mac, String name, int type) {
        ORMBleDevice device = new ORMBleDevice();
        device.setId(mac);
        device.setName(name);
        device.setType(type);
        MyDeviceRepository.getInstance().addBleDevice(device, null);
        // addBleDevice writes asynchronously, so save() waits until the record can be read back.
        await(() -> MyDeviceRepository.getInstance().getBleDeviceBySync(mac) != null);
    }

    private void inRange(String mac, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        // The scan result has an RSSI of -60, no scan record and a timestamp of 0. The shadow
        // scanner reports it to every scan the app runs.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -60, 0));
    }

    /**
     * The device answers the app's latest connect and offers its fff0 service.
     */
    private BluetoothGatt accept(String mac) {
        List<BluetoothGatt> gatts = shadowOf(adapter.getRemoteDevice(mac)).getBluetoothGatts();
        // Each connect attempt adds a GATT to the shadow device, so the last one answers the app's
        // latest attempt.
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        // The fff0 service is added before the connection is reported, so service discovery after
        // connecting finds it.
        shadowOf(gatt).addDiscoverableService(new BluetoothGattService(
                UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY));
        shadowOf(gatt).notifyConnection(mac);
        idle();
        return gatt;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is expected to hold a tv_device_name TextView. A row without one makes this
            // cast throw.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_device_name)).getText().toString());
        }
        return names;
    }

    private static void idle() {
        // idle() runs every main-looper task that is due now without moving the clock forward, so
        // delayed tasks stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep() {
        try {
            // The real 20 ms pause gives the background threads time to post their results. An
            // interrupt is turned into an AssertionError so the test fails.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Repository work runs on Rx threads and answers on the main looper. */
    private static void await(BooleanSupplier condition) {
        // await() runs at most 150 rounds of sleep and drain, about three seconds of sleep in all.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            sleep();
            idle();
        }
        // The condition is checked once more after the loop, so a wait that times out fails the
        // test here.
        assertTrue(condition.getAsBoolean());
    }
}
