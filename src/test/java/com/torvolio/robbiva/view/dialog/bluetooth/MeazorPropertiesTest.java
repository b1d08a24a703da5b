/*
 * Drives the Meazor properties screen through DeviceScreenRig. Each test either answers a device
 * command and checks what the screen shows, or acts on a view and waits for the command the screen
 * writes before answering it. Commands are a two-character code with a hex payload, and a setting
 * is checked only after the device has echoed it. Renaming and unpairing finish asynchronously in
 * the database, so they are polled with TestDb.waitFor. setUp builds a new rig and binding for
 * each test and tearDown closes the rig, so no state carries between tests.
 */
package com.torvolio.robbiva.view.dialog.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torvolio.robbiva.databinding.FragmentMeazorDevicePropertiesBinding;
import com.torvolio.robbiva.helper.BleHelper;
import com.torvolio.robbiva.repository.MyDeviceRepository;
import com.torvolio.robbiva.repository.TestDb;

import androidx.databinding.DataBindingUtil;

import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Meazor properties screen against a connected Meazor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeazorPropertiesTest {
    private DeviceScreenRig rig;
    private FragmentMeazorDevicePropertiesBinding ui;

    @Before
    public void setUp() throws Exception {
        // The last argument runs before the screen opens; Meazor needs no stored data, so it does
        // nothing.
        rig = new DeviceScreenRig(1, "Meazor", () -> { });
        // Binds the already inflated view of the opened screen so tests reach its views through
        // fields.
        ui = DataBindingUtil.bind(rig.screen.requireView());
    }

    @After
    public void tearDown() {
        rig.close();
    }

    @Test
    public void parameterFrameChecksTheReportedSettings() {
        // Only the device's answer is sent; the screen must fill all three lists from this one
        // frame.
        rig.answer("A0", "01020304");

        assertEquals(Set.of("Metrics"), DeviceScreenRig.checkedRows(ui.rvUnitSetting));
        assertEquals(Set.of("US-Eng I"), DeviceScreenRig.checkedRows(ui.rvScaleSetting));
        assertEquals(Set.of("Traditional Chinese"), DeviceScreenRig.checkedRows(ui.rvLanguage));
    }

    @Test
    public void choosingASettingWritesItsCommandAndTheAnswerChecksIt() {
        // Tapping only sends the write; the check is asserted after the answer with the same code
        // and payload, so it follows the device's echo.
        DeviceScreenRig.tapRow(ui.rvUnitSetting, "All");
        rig.awaitWrite("A2", "03");
        rig.answer("A2", "03");
        assertEquals(Set.of("All"), DeviceScreenRig.checkedRows(ui.rvUnitSetting));

        DeviceScreenRig.tapRow(ui.rvScaleSetting, "US-ARCH");
        rig.awaitWrite("A3", "02");
        rig.answer("A3", "02");
        assertEquals(Set.of("US-ARCH"), DeviceScreenRig.checkedRows(ui.rvScaleSetting));

        DeviceScreenRig.tapRow(ui.rvLanguage, "German");
        rig.awaitWrite("08", "05");
        rig.answer("08", "05");
        assertEquals(Set.of("German"), DeviceScreenRig.checkedRows(ui.rvLanguage));
    }

    @Test
    public void batteryShowsTheReportedLevel() {
        rig.answer("10", "01");
        // Level 01 leaves the pixel at half width empty (0) while 03 fills it, so the bar's fill
        // grows with the reported level.
        assertEquals(0, DeviceScreenRig.levelPixelAt(ui.bvElectricQuantity, 0.5f));

        rig.answer("10", "03");
        assertEquals(0xFF00F9FF, DeviceScreenRig.levelPixelAt(ui.bvElectricQuantity, 0.5f));
    }

    @Test
    public void renamingStoresTheNewName() {
        rig.click(ui.toolBarAlterName);
        ui.alterLayout.etName.setText("Site laser");
        rig.click(ui.alterLayout.ivAlterNameOk);

        // The name is saved asynchronously, so poll the repository first; the toolbar comes back
        // into view once editing ends.
        TestDb.waitFor(() -> "Site laser".equals(MyDeviceRepository.getInstance().getBleDeviceBySync(DeviceScreenRig.MAC).getName()));
        TestDb.waitFor(() -> ui.toolBar.getVisibility() == View.VISIBLE);
        assertEquals("Site laser", ui.toolBarTitle.getText().toString());
    }

    @Test
    public void factoryResetClosesOnTheDevicesAnswer() {
        rig.click(ui.tvFactoryReset);
        rig.awaitWrite("09");
        // Writing the reset does not close the screen; only the device's answer does, even one
        // with an empty payload.
        assertTrue(rig.isOpen());

        rig.answer("09", "");
        assertFalse(rig.isOpen());
    }

    @Test
    public void unpairingDeletesTheDeviceAndDisconnects() {
        rig.click(ui.tvUnpairDevice);

        // Deletion is asynchronous; the connection and the screen are checked only once the row is
        // gone.
        TestDb.waitFor(() -> MyDeviceRepository.getInstance().getBleDeviceBySync(DeviceScreenRig.MAC) == null);
        assertFalse(BleHelper.getInstance().isConnected());
        assertFalse(rig.isOpen());
    }

    @Test
    public void syncSwitchShowsTheDevicesReadingInTheCycledUnit() {
        // the device takes the sync-off the screen sends as it opens
        rig.answer("A4", "00");
        // No reading has arrived yet, so the value shows the placeholder.
        assertEquals("--", ui.tvValue1.getText().toString());
        rig.click(ui.tvSwith);
        // Lets the rig run what is due now, so the sync-on write goes out before it is awaited.
        rig.advance(0);
        rig.awaitWrite("A4", "01");
        rig.answer("A4", "01");

        // 254.00 mm
        rig.answer("A5", "6338");
        // The reading shows first in inches, 254 / 25.4 = 10; each tvUnit click moves to the next
        // unit, feet-inches and then mm.
        assertEquals("10", ui.tvValue1.getText().toString());
        rig.click(ui.tvUnit);
        assertEquals("inch fr", ui.tvUnit.getText().toString());
        assertEquals("0'10\"", ui.tvValue1.getText().toString());
        rig.click(ui.tvUnit);
        assertEquals("254", ui.tvValue1.getText().toString());
    }

    @Test
    public void downloadFetchesTheLaserValue() {
        rig.answer("A4", "00");
        rig.click(ui.tvSwith);
        // After the switch click the download action is enabled without any device answer.
        assertTrue(ui.tvDownload.isClickable());

        rig.click(ui.tvDownload);
        rig.awaitWrite("A5");
        rig.answer("A5", "2710");
        // 0x2710 = 10000 hundredths of a mm, or 100.00 mm. That is 3.937 in, shown to two places
        // as 3.94.
        assertEquals("3.94", ui.tvValue1.getText().toString());
    }
}
