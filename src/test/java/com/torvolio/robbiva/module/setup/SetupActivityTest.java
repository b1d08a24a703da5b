/*
 * Drives the settings activity under Robolectric: its link rows, the push-token row, the language
 * picker and the firmware upgrade, the last against a Meazor simulated with Bluetooth shadows.
 * connect() builds a GATT service with a write and a notify characteristic and lets BleHelper
 * connect to it, and openWithDeviceAt() then opens the screen and answers its version query.
 * Frames the app sends are read back from the shadow GATT through written() or awaitWrite().
 * Device frames are injected by reply() through the GATT callback, after which the main looper is
 * drained. tearDown() destroys the shared BleHelper instance so each test connects from scratch.
 */
package com.torvolio.robbiva.module.setup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.helper.BleHelper;
import com.torvolio.robbiva.module.welcome.InitActivity;
import com.torvolio.robbiva.util.i18n.I18NHelper;
import com.torvolio.robbiva.util.i18n.Language;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * The settings screen: its links, push token, language change and the firmware upgrade of a Meazor
 * played by Robolectric's Bluetooth shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    /**
     * The same address is used for the remote device, for BleHelper.connect and for the shadow's
     * connection and disconnection notices.
     */
    private static final String MAC = "C4:7F:51:00:00:01";
    /**
     * The simulated device offers these UUIDs in connect(), and reply() looks NOTIFY up under
     * SERVICE, so both characteristics must stay in this service.
     */
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    /**
     * The standard client characteristic configuration descriptor, added to the notify
     * characteristic so that notifications can be switched on.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadowed GATT that BleHelper opened in connect(). It stays null until connect() runs, so
     * written() and reply() work only in tests that connected.
     */
    private BluetoothGatt gatt;

    @After
    public void tearDown() {
        // BleHelper is one shared instance, so destroying it and draining the looper keeps one
        // test's connection and pending callbacks out of the next test.
        BleHelper.getInstance().destroy();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void linksOpenTheBrowser() {
        SetupActivity activity = Robolectric.setupActivity(SetupActivity.class);
        // Rows and expected addresses are paired by index.
        int[] rows = {R.id.ll_setup_tutorial, R.id.ll_setup_online_mall, R.id.ll_setup_legal_info, R.id.ll_setup_about};
        String[] urls = {"https://www.devicemaker.example/support", "https://devicemaker.example/collections/all-products",
                "https://www.devicemaker.example/privacy-policy", "https://devicemaker.example/pages/customer-support"};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // getNextStartedActivity hands out started intents in order, so each click's intent is
            // checked before the next click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse(urls[i]), intent.getData());
        }
    }

    @Test
    public void pushTokenRowOnlyOnAlphaBuilds() {
        AppConfig.setPushToken("push-token-1");
        // With the default package version name the row stays hidden, even though a token is
        // stored.
        SetupActivity release = Robolectric.setupActivity(SetupActivity.class);
        assertEquals(View.GONE, release.findViewById(R.id.ll_push_token).getVisibility());

        // A version name containing Alpha makes a newly created activity show the row; the first
        // activity is not checked again.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "3.3.0 Alpha";
        SetupActivity alpha = Robolectric.setupActivity(SetupActivity.class);
        assertEquals(View.VISIBLE, alpha.findViewById(R.id.ll_push_token).getVisibility());
        assertEquals("push-token-1", ((TextView) alpha.findViewById(R.id.tv_token)).getText().toString());
        // Clicking the row copies the token text to the system clipboard.
        alpha.findViewById(R.id.ll_push_token).performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("push-token-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void choosingALanguageStoresItAndRestartsTheApp() {
        SetupActivity activity = Robolectric.setupActivity(SetupActivity.class);
        activity.findViewById(R.id.ll_setup_language).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_single_lv);
        // Position 4 of the single-choice list is German, as the next assertion checks.
        list.performItemClick(null, 4, 4);

        assertEquals(Language.DE.getType(), I18NHelper.getHelper().getAppLanguageType());
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(InitActivity.class.getName(), restart.getComponent().getClassName());
        // Creating InitActivity from the restart intent shows that the stored language is applied
        // as the German locale on start.
        InitActivity init = Robolectric.buildActivity(InitActivity.class, restart).create().get();
        assertEquals(Locale.GERMAN, init.getResources().getConfiguration().locale);
        // no translations ship: the restarted screen keeps the default strings
        assertEquals("Settings", init.getString(R.string.setup));
    }

    @Test
    public void upgradeWithoutDeviceSaysSo() {
        SetupActivity activity = Robolectric.setupActivity(SetupActivity.class);
        activity.findViewById(R.id.ll_setup_firmware_upgrade).performClick();
        // With no connected device the click only raises a toast.
        assertEquals(activity.getString(R.string.hint_bluetooth_not_conn), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upgradeStreamsTheFirmwareInPartsAndShowsTheAnswer() throws Exception {
        // The device reports version 06, so the screen offers 9.0.1 and shows the news marker.
        SetupActivity activity = openWithDeviceAt("06");
        TextView version = activity.findViewById(R.id.tv_firmware_version);
        assertEquals("v6.0->v9.0.1", version.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_firmware_news).getVisibility());

        byte[] firmware = asset("new9.0.1.bin");
        // The start frame carries the image length in 8 hex digits and the part count rounded up
        // over 220 bytes. For example, a 1000-byte image gives 000003E8 and (1000 + 219) / 220 =
        // 5, written as 0005.
        activity.findViewById(R.id.ll_setup_firmware_upgrade).performClick();
        // 05: version 9, size, 220-byte parts
        assertTrue(written().startsWith(String.format("AB0509%08X%04X", firmware.length, (firmware.length + 219) / 220)));
        // This reply lets the helper begin writing parts, which the loop below waits for.
        reply("AB050104");

        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        // Parts are numbered from 1 in 4 hex digits. The loop ends once the collected payload
        // reaches the image length, so a short last part also ends it.
        for (int part = 1; sent.size() < firmware.length; part++) {
            String head = String.format("AB07%04X", part);
            // Parts are written off the main thread, so the frame is polled for rather than read
            // at once.
            byte[] frame = awaitWrite(head);
            // The first 12 bytes and the last 2 bytes of each frame are not payload; only the rest
            // is collected.
            sent.write(frame, 12, frame.length - 14);
            // Echoing the part head acknowledges the part before the next one is awaited.
            reply(head + "0100");
        }
        // The collected payloads must equal the asset byte for byte, order included.
        assertArrayEquals(firmware, sent.toByteArray());
        // The progress text is checked only after 600 ms of looper time have passed.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("100.0%", dialogText());

        // The final reply ends the upgrade with the success message.
        reply("AB060107");
        assertEquals(activity.getString(R.string.dialog_firmware_upgrade_successful), dialogText());
    }

    @Test
    public void deviceUpTo4GetsTheBridgeImageThenTheLatest() throws Exception {
        // Version 04 is old enough that the bridge image is sent first.
        SetupActivity activity = openWithDeviceAt("04");
        byte[] bridge = asset("newappV5.bin");
        activity.findViewById(R.id.ll_setup_firmware_upgrade).performClick();
        // The bridge start frame declares a single part, 0001, whatever its length.
        assertTrue(written().startsWith(String.format("AB0505%08X0001", bridge.length)));
        // After the accept, the whole bridge image goes out as one write that starts with the
        // image's own first 8 bytes, so those bytes serve as the head to wait for.
        reply("AB050104");
        // one raw 500-byte chunk, no part header
        assertArrayEquals(bridge, awaitWrite(new String(bridge, 0, 8)));
        reply("AB060107");
        // Success of the bridge stage asks the user to reconnect instead of reporting completion.
        assertEquals("Please Connect to MEAZOR to Continue Update!", dialogText());

        // A later version answer carrying 05 makes the app start the version 9 upgrade, seen by
        // its AB0509 start frame.
        reply("AB040501");
        assertTrue(written().startsWith("AB0509"));
    }

    @Test
    public void deviceRefusingTheFirmwareShowsTheFailure() {
        SetupActivity activity = openWithDeviceAt("06");
        activity.findViewById(R.id.ll_setup_firmware_upgrade).performClick();
        // A refusal frame in place of the accept ends the upgrade with the failure message.
        reply("AB060006");
        assertEquals(activity.getString(R.string.dialog_firmware_upgrade_failed), dialogText());
    }

    @Test
    public void linkLostDuringTheUpgradeShowsTheFailure() {
        SetupActivity activity = openWithDeviceAt("06");
        activity.findViewById(R.id.ll_setup_firmware_upgrade).performClick();
        // Dropping the link right after the upgrade starts must also end with the failure message.
        shadowOf(gatt).notifyDisconnection(MAC);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.dialog_firmware_upgrade_failed), dialogText());
    }

    @Test
    public void upToDateDeviceIsNotOffered() {
        SetupActivity activity = openWithDeviceAt("09");
        assertEquals("v9.0.1", ((TextView) activity.findViewById(R.id.tv_firmware_version)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_firmware_news).getVisibility());
        activity.findViewById(R.id.ll_setup_firmware_upgrade).performClick();
        // No new frame follows the version query, so no upgrade was started.
        assertEquals("AB0404", written());
    }

    /**
     * Connects a Meazor, opens settings (which asks the version with 04) and answers the version.
     */
    private SetupActivity openWithDeviceAt(String version) {
        // The device must be connected before the activity is created, because the version query
        // is sent when the screen opens.
        connect();
        SetupActivity activity = Robolectric.setupActivity(SetupActivity.class);
        // Opening the screen sends the version query AB0404.
        assertEquals("AB0404", written());
        // The answer puts the two version digits after AB04; for example, 06 is shown as v6.0.
        reply("AB04" + version + "00");
        return activity;
    }

    /**
     * The upgrade's progress and outcome are all read from the content text of the most recent
     * dialog.
     */
    private String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString();
    }

    /**
     * The shadow keeps only the latest write, so only the last frame sent can be checked.
     */
    private String written() {
        return new String(shadowOf(gatt).getLatestWrittenBytes());
    }

    private void reply(String frame) {
        // Injects a notification on the notify characteristic as if the device sent it, then
        // drains the looper so the resulting main-thread work runs before the caller asserts.
        BluetoothGattCharacteristic notify = gatt.getService(SERVICE).getCharacteristic(NOTIFY);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, frame.getBytes());
        ShadowLooper.idleMainLooper();
    }

    /**
     * The parts are written from the helper's own threads; waits until the one with this head went out.
     */
    private byte[] awaitWrite(String head) throws InterruptedException {
        // Polls up to 300 times at 10 ms, about 3 seconds, running the main looper between checks
        // so any main-thread work the write depends on can proceed.
        for (int i = 0; i < 300 && !written().startsWith(head); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Fails the test if the head never appeared.
        assertTrue(written().startsWith(head));
        return shadowOf(gatt).getLatestWrittenBytes();
    }

    private byte[] asset(String name) throws Exception {
        // Reads the firmware image from the app's assets; try-with-resources closes the stream.
        try (InputStream in = app.getAssets().open(name)) {
            return in.readAllBytes();
        }
    }

    /**
     * Connects BleHelper to a Meazor offering the fff0 service, as BleHelperTest does.
     */
    private void connect() {
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName("Meazor");
        // One primary service holds a notify characteristic with its configuration descriptor and
        // a write characteristic.
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));

        // BleHelper.connect opens the GATT through the shadow device, and the device's first GATT
        // is then taken.
        BleHelper.getInstance().connect(MAC);
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        // The service and the notification permission are registered before the connection is
        // reported, so the discovery that follows finds them.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        shadowOf(gatt).notifyConnection(MAC);
        // 500 ms of looper time lets the work queued after the connection run before the test goes
        // on.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }
}
