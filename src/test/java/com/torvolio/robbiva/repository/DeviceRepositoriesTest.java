/*
 * Checks MyDeviceRepository, DeviceQuickAceessRepository and ScaleModelRepository against the
 * database that TestDb.open sets up before each test. Writes and reads go through the asynchronous
 * callback API, and TestDb.Result waits for the delivered value or error. The synchronous getters
 * confirm what was stored. Writes given a null callback are followed by TestDb.waitFor, which
 * polls a synchronous read until it agrees.
 */
package com.torvolio.robbiva.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyrarix.db.entity.ORMBleDevice;
import com.cyrarix.db.entity.ORMDeviceQuickAccess;
import com.cyrarix.db.entity.ORMScaleModel;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The BLE device, M-Cube quick-access and custom-scale repositories on the real database.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRepositoriesTest {
    /**
     * Device id shared by the BLE device, its quick-access row and its scale models.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:01";

    @Before
    public void setUp() throws Exception {
        TestDb.open();
    }

    /**
     * Builds a device whose id is its MAC, with fixed creation and connection times.
     */
    private static ORMBleDevice device(String mac, String name, int type) {
        ORMBleDevice device = new ORMBleDevice();
        device.setId(mac);
        device.setName(name);
        device.setType(type);
        device.setCreateTime(new Date(1000));
        device.setLastConnectionTime(new Date(2000));
        return device;
    }

    private static ORMScaleModel scale(String id, String deviceId, double value2) {
        ORMScaleModel model = new ORMScaleModel();
        model.setId(id);
        model.setDeviceId(deviceId);
        // The name is derived from the second value; for example, 50 gives 1:50.0, because a
        // double is appended.
        model.setName("1:" + value2);
        model.setScaleValue1(1);
        model.setScaleUnit1(0);
        model.setScaleValue2(value2);
        model.setScaleUnit2(3);
        model.setCreateTime(new Date());
        return model;
    }

    @Test
    public void bleDeviceIsSavedAndReadBackByMac() {
        MyDeviceRepository repo = MyDeviceRepository.getInstance();
        TestDb.Result<ORMBleDevice> added = new TestDb.Result<>();
        repo.addBleDevice(device(MAC, "Meazor", 1), added);
        // Waits for the add to be delivered before reading back.
        added.get();

        TestDb.Result<ORMBleDevice> read = new TestDb.Result<>();
        repo.getBleDevice(MAC, read);
        assertEquals("Meazor", read.get().getName());
        assertEquals(1, read.get().getType());
        TestDb.Result<List<ORMBleDevice>> all = new TestDb.Result<>();
        repo.getBleDevices(all);
        assertEquals(MAC, all.get().get(0).getId());
    }

    @Test
    public void bleDeviceIsRenamedAndDeleted() {
        MyDeviceRepository repo = MyDeviceRepository.getInstance();
        ORMBleDevice device = device(MAC, "Meazor", 1);
        repo.addBleDevice(device, null);
        // The add has no callback, so the synchronous read is polled until the row exists.
        TestDb.waitFor(() -> repo.getBleDeviceBySync(MAC) != null);

        device.setName("Garage");
        TestDb.Result<ORMBleDevice> updated = new TestDb.Result<>();
        repo.updateBleDevice(device, updated);
        updated.get();
        assertEquals("Garage", repo.getBleDeviceBySync(MAC).getName());

        repo.deleteBleDevice(device, null);
        // The delete also has no callback, so the read is polled until the row is gone.
        TestDb.waitFor(() -> repo.getBleDeviceBySync(MAC) == null);
    }

    @Test
    public void unknownBleDeviceGivesNullSyncAndAnErrorAsync() {
        assertNull(MyDeviceRepository.getInstance().getBleDeviceBySync(MAC));
        TestDb.Result<ORMBleDevice> read = new TestDb.Result<>();
        MyDeviceRepository.getInstance().getBleDevice(MAC, read);
        // The async lookup of a missing id reports an error with this message instead of
        // delivering null.
        assertEquals("project is null!", read.error());
    }

    @Test
    public void quickAccessIsSavedChangedAndDeletedByDeviceId() {
        DeviceQuickAceessRepository repo = DeviceQuickAceessRepository.getInstance();
        ORMDeviceQuickAccess quickAccess = new ORMDeviceQuickAccess();
        quickAccess.setId("qa1");
        quickAccess.setDeviceId(MAC);
        quickAccess.setCreateTime(new Date());
        quickAccess.setLastAlterTime(new Date());
        quickAccess.setQuickAccessIds("1,2,3");
        TestDb.Result<ORMDeviceQuickAccess> added = new TestDb.Result<>();
        repo.addQuickAccess(quickAccess, added);
        added.get();
        // The row is read back by device id, not by the quick-access id.
        assertEquals("1,2,3", repo.getDeviceQuickAccessSync(MAC).getQuickAccessIds());

        quickAccess.setQuickAccessIds("4,5");
        TestDb.Result<ORMDeviceQuickAccess> updated = new TestDb.Result<>();
        // updateBleDevice and deleteBleDevice are the quick-access repository's own update and
        // delete.
        repo.updateBleDevice(quickAccess, updated);
        updated.get();
        assertEquals("4,5", repo.getDeviceQuickAccessSync(MAC).getQuickAccessIds());

        repo.deleteBleDevice(quickAccess, null);
        TestDb.waitFor(() -> repo.getDeviceQuickAccessSync(MAC) == null);
    }

    @Test
    public void scaleModelsAreSavedAndListedPerDevice() {
        ScaleModelRepository repo = ScaleModelRepository.getInstance();
        repo.add(scale("s1", MAC, 50), null);
        repo.add(scale("s2", MAC, 100), null);
        TestDb.Result<ORMScaleModel> added = new TestDb.Result<>();
        // s3 belongs to another device, so the per-device list must hold only s1 and s2.
        repo.add(scale("s3", "other", 20), added);
        added.get();
        // s1 and s2 were added with no callback, so their arrival is polled.
        TestDb.waitFor(() -> repo.getScaleModelBySync("s2") != null);

        TestDb.Result<List<ORMScaleModel>> models = new TestDb.Result<>();
        repo.getScaleModelsByDeviceId(MAC, models);
        assertEquals(2, models.get().size());
        // The third argument is the allowed delta for the double comparison.
        assertEquals(100, repo.getScaleModelBySync("s2").getScaleValue2(), 0);
        assertNull(repo.getScaleModelBySync("missing"));
    }

    @Test
    public void scaleModelIsUpdatedDeletedAndBatchDeleted() {
        ScaleModelRepository repo = ScaleModelRepository.getInstance();
        ORMScaleModel s1 = scale("s1", MAC, 50);
        List<ORMScaleModel> rest = Arrays.asList(scale("s2", MAC, 100), scale("s3", MAC, 200));
        repo.add(s1, null);
        repo.add(rest.get(0), null);
        repo.add(rest.get(1), null);
        TestDb.waitFor(() -> repo.getScaleModelBySync("s1") != null && repo.getScaleModelBySync("s2") != null && repo.getScaleModelBySync("s3") != null);

        s1.setScaleValue2(75);
        TestDb.Result<ORMScaleModel> updated = new TestDb.Result<>();
        repo.update(s1, updated);
        updated.get();
        assertEquals(75, repo.getScaleModelBySync("s1").getScaleValue2(), 0);

        TestDb.Result<ORMScaleModel> deleted = new TestDb.Result<>();
        repo.delete(s1, deleted);
        deleted.get();
        TestDb.Result<Integer> count = new TestDb.Result<>();
        // Delivers 2 for the two models passed in.
        repo.batchDeleteScaleModel(rest, count);
        assertEquals(Integer.valueOf(2), count.get());
        TestDb.Result<List<ORMScaleModel>> models = new TestDb.Result<>();
        repo.getScaleModelsByDeviceId(MAC, models);
        // s1 was deleted on its own and s2 and s3 in the batch, so nothing is left for this
        // device.
        assertEquals(0, models.get().size());
    }
}
