/*
 * Exercises the NeoRuler properties screen through DeviceScreenRig, whose setup hook stores one
 * 1:48 custom scale for the device before the screen opens. Tests trade commands with the emulated
 * device: they wait for what the screen writes, answer with a hex payload, and then check the
 * lists, battery bar, theme name or scale rows. measureOnTheDevice starts the custom-scale wizard
 * and has the device stream one 25.40 mm reading; the step views' inputs drive the wizard from
 * there. Scale rows come from the database, so row() and the delete checks poll with
 * TestDb.waitFor before reading views.
 */
package com.torvolio.robbiva.view.dialog.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.StateListDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cyrarix.db.entity.ORMScaleModel;
import com.torvolio.robbiva.databinding.FragmentNeoRulerDevicePropertiesBinding;
import com.torvolio.robbiva.databinding.ItemCustomScaleBinding;
import com.torvolio.robbiva.helper.BleHelper;
import com.torvolio.robbiva.repository.MyDeviceRepository;
import com.torvolio.robbiva.repository.ScaleModelRepository;
import com.torvolio.robbiva.repository.TestDb;

import java.util.Date;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The NeoRuler properties screen against a connected NeoRuler.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NeoRulerPropertiesTest {
    private DeviceScreenRig rig;
    private FragmentNeoRulerDevicePropertiesBinding ui;

    @Before
    public void setUp() throws Exception {
        // saveScale is passed as the hook so the stored scale exists when the screen first lists
        // scales; every test that reads row(0) relies on it.
        rig = new DeviceScreenRig(3, "NeoRuler", NeoRulerPropertiesTest::saveScale);
        ui = DataBindingUtil.bind(rig.screen.requireView());
    }

    @After
    public void tearDown() {
        rig.close();
    }

    @Test
    public void parameterFrameChecksTheReportedSettings() {
        // the screen asks for the parameters and the battery as it opens
        rig.awaitWrite("B0");
        // scale 1:1, rotation 2, scale setting 5, power 1, theme Coral
        rig.answer("B0", "00000064" + "00000064" + "02" + "05" + "01" + "000000" + "FF897B" + "FFB301");

        assertEquals(Set.of("US-ARCH"), DeviceScreenRig.checkedRows(ui.rvScaleSetting));
        assertEquals(Set.of("Caliper"), DeviceScreenRig.checkedRows(ui.rvRotationSetting));
        assertEquals(Set.of("Standard"), DeviceScreenRig.checkedRows(ui.rvPowerSetting));
        assertEquals("Coral", ui.tvThemeName.getText().toString());
    }

    @Test
    public void choosingASettingWritesItsCommandAndTheAnswerChecksIt() {
        DeviceScreenRig.tapRow(ui.rvScaleSetting, "METRIC-MAP");
        // Each list writes its own command code, and the check moves only after the matching
        // answer.
        rig.awaitWrite("B2", "04");
        rig.answer("B2", "04");
        assertEquals(Set.of("METRIC-MAP"), DeviceScreenRig.checkedRows(ui.rvScaleSetting));

        DeviceScreenRig.tapRow(ui.rvRotationSetting, "Caliper");
        rig.awaitWrite("B3", "02");
        rig.answer("B3", "02");
        assertEquals(Set.of("Caliper"), DeviceScreenRig.checkedRows(ui.rvRotationSetting));

        DeviceScreenRig.tapRow(ui.rvPowerSetting, "Performance");
        rig.awaitWrite("B4", "02");
        rig.answer("B4", "02");
        assertEquals(Set.of("Performance"), DeviceScreenRig.checkedRows(ui.rvPowerSetting));
    }

    @Test
    public void batteryShowsTheReportedLevel() {
        // The bar starts hidden and is shown only once a battery level arrives.
        assertEquals(View.GONE, ui.bvElectricQuantity.getVisibility());
        rig.awaitWrite("10");
        rig.answer("10", "03");

        assertEquals(View.VISIBLE, ui.bvElectricQuantity.getVisibility());
        assertEquals(0xFF00F9FF, DeviceScreenRig.levelPixelAt(ui.bvElectricQuantity, 0.5f));
        // after the battery it asks for the firmware version
        rig.awaitWrite("04");
    }

    @Test
    public void themeChoiceWritesItsColours() {
        rig.click(ui.ivNeoRulerThemeShoal);
        // The theme click writes its nine colour bytes in one B5 command, given to awaitWrite byte
        // by byte; the device echoing those bytes names the theme.
        rig.awaitWrite("B5", "07", "16", "2A", "96", "BC", "EE", "EE", "C7", "96");

        rig.answer("B5", "07162A96BCEEEEC796");
        assertEquals("Shoal", ui.tvThemeName.getText().toString());
    }

    @Test
    public void renamingStoresTheNewName() {
        rig.click(ui.toolBarAlterName);
        ui.alterLayout.etName.setText("Desk ruler");
        rig.click(ui.alterLayout.ivAlterNameOk);

        TestDb.waitFor(() -> "Desk ruler".equals(MyDeviceRepository.getInstance().getBleDeviceBySync(DeviceScreenRig.MAC).getName()));
        TestDb.waitFor(() -> ui.toolBar.getVisibility() == View.VISIBLE);
        assertEquals("Desk ruler", ui.toolBarTitle.getText().toString());
    }

    @Test
    public void factoryResetClosesOnTheDevicesAnswer() {
        rig.click(ui.tvFactoryReset);
        rig.awaitWrite("09");
        assertTrue(rig.isOpen());

        rig.answer("09", "");
        assertFalse(rig.isOpen());
    }

    @Test
    public void unpairingDeletesTheDeviceAndItsScales() {
        // Waits until the stored scale is listed, so unpairing has a scale to delete along with
        // the device.
        TestDb.waitFor(() -> ui.rvScale.getChildCount() == 1);
        rig.click(ui.tvUnpairDevice);

        TestDb.waitFor(() -> MyDeviceRepository.getInstance().getBleDeviceBySync(DeviceScreenRig.MAC) == null);
        // The scale stored by saveScale must be deleted too, not only the device row.
        TestDb.waitFor(() -> ScaleModelRepository.getInstance().getScaleModelBySync("s1") == null);
        assertFalse(BleHelper.getInstance().isConnected());
        assertFalse(rig.isOpen());
    }

    @Test
    public void customScaleWizardStoresAScale() {
        measureOnTheDevice();
        // The device's 25.40 mm reading is one inch, shown as 1 in step 1.
        assertEquals("1", ui.customScaleStep1.tvValue1.getText().toString());
        rig.click(ui.customScaleStep1.tvNext);

        ui.customScaleStep2.etValueInch.setText("48");
        rig.click(ui.customScaleStep2.tvNext);
        // A real length of 48 inches over the measured 1 inch gives the ratio 1:48.
        assertEquals("1:48", ui.customScaleStep3.tvScale.getText().toString());
        ui.customScaleStep3.etScaleName.setText("Site 1:48");
        // Done saves the new scale; it is expected after the stored Arch 1:48, at position 1.
        rig.click(ui.customScaleStep3.tvDone);

        // the list is read back from the database
        assertEquals("Site 1:48", row(1).tvScaleName.getText().toString());
        assertEquals("1:48", row(1).tvScaleValue.getText().toString());
    }

    @Test
    public void realLengthMayBeJustAFractionOfAnInch() {
        measureOnTheDevice();
        rig.click(ui.customScaleStep1.tvNext);
        rig.click(ui.customScaleStep2.tvUnit);
        assertEquals("ft-in", ui.customScaleStep2.tvUnit.getText().toString());
        // Clearing feet and inches leaves only the fraction, so the real length is 1/2 inch.
        ui.customScaleStep2.etValueFeet.setText("");
        ui.customScaleStep2.etValueInch.setText("");
        ui.customScaleStep2.etValueNumerator.setText("1");
        ui.customScaleStep2.etValueDenominator.setText("2");
        rig.click(ui.customScaleStep2.tvNext);

        assertEquals(View.VISIBLE, ui.customScaleStep3.getRoot().getVisibility());
        // Measured 1 inch against a real 1/2 inch gives 2:1; step 3 must open even though the
        // whole-number fields are empty.
        assertEquals("2:1", ui.customScaleStep3.tvScale.getText().toString());
    }

    @Test
    public void tappingAScaleWritesItToTheDevice() {
        rig.click(row(0).getRoot());
        // The stored values go out as 0x64 = 100 and 0x12C0 = 4800, the 1:48 ratio in the same
        // form as the scale field of the B0 frame.
        rig.awaitWrite("B1", "00000064", "000012C0");
        // While the write is unanswered the row has a state-list background; the device's answer
        // replaces it.
        assertTrue(row(0).llContentItem.getBackground() instanceof StateListDrawable);

        rig.answer("B1", "01");
        assertFalse(row(0).llContentItem.getBackground() instanceof StateListDrawable);
    }

    @Test
    public void batchDeleteRemovesTheCheckedScales() {
        // A long press enters batch mode; idling the main looper lets the screen react before the
        // bar is checked.
        row(0).getRoot().performLongClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, ui.llBacthOperation.getVisibility());
        // The check box is hit with touch events through tap(), not performClick.
        tap(row(0).itvItemChecked);
        rig.click(ui.ivDelete);

        TestDb.waitFor(() -> ScaleModelRepository.getInstance().getScaleModelBySync("s1") == null);
        // Both the database row and the list row must disappear.
        TestDb.waitFor(() -> ui.rvScale.getChildCount() == 0);
    }

    /** Starts the wizard; the device, asked to stream, measures 25.40 mm. */
    private void measureOnTheDevice() {
        rig.click(ui.tvNew);
        // Runs what is due now, so the B6 stream request is sent before it is awaited.
        rig.advance(0);
        rig.awaitWrite("B6", "01");
        rig.answer("B6", "01");
        // The B7 request is awaited only after the rig advances 200 ms, so it goes out after a
        // delay.
        rig.advance(200);
        rig.awaitWrite("B7");
        // 0x09EC = 2540 hundredths of a mm, the 25.40 mm reading.
        rig.answer("B7", "09EC");
    }

    /** The binding of the custom-scale list's row, once the stored scales are shown. */
    private ItemCustomScaleBinding row(int position) {
        // Rows appear only after the asynchronous database read, so wait until the position
        // exists; bind wraps the existing row view rather than inflating a new one.
        TestDb.waitFor(() -> ui.rvScale.getChildCount() > position);
        return DataBindingUtil.bind(ui.rvScale.getChildAt(position));
    }

    /** The 1:48 scale stored for the device before its screen opens. */
    private static void saveScale() {
        // Value 2 is 48 times value 1, both in unit 0, which gives the ratio 1:48.
        ORMScaleModel model = new ORMScaleModel();
        model.setId("s1");
        model.setDeviceId(DeviceScreenRig.MAC);
        model.setName("Arch 1:48");
        model.setScaleValue1(25.4);
        model.setScaleUnit1(0);
        model.setScaleValue2(25.4 * 48);
        model.setScaleUnit2(0);
        model.setCreateTime(new Date());
        // The add completes asynchronously, so poll until the row can be read back, before the
        // screen opens.
        ScaleModelRepository.getInstance().add(model, null);
        TestDb.waitFor(() -> ScaleModelRepository.getInstance().getScaleModelBySync("s1") != null);
    }

    /** A finger tap: ImageTextView raises its click from the touch events. */
    private static void tap(View view) {
        // Down and up share one timestamp and land at (1, 1), inside the view; idling then runs
        // the click the view raises.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }
}
