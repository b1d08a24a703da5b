/*
 * Runs the data-list screen end to end under Robolectric. Before each test, every stored project
 * is deleted, a millimetre data-list project is created and opened through the project list, and
 * the test waits for its stored rows to finish loading. Tests act through the screen's buttons,
 * row bindings, value dialogs, simulated GATT notifications and EventBus readings. Results are
 * checked mostly by reading the project's JSON content back from the repository. Repository and
 * notification work answers on other threads, so each check goes through await, which sleeps and
 * advances the main looper in turns.
 */
package com.torvolio.robbiva.module.main.datalist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.torvolio.robbiva.module.main.MainScreens.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.ClipboardManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarix.db.entity.ORMProject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.StartApp;
import com.torvolio.robbiva.application.MyApplication;
import com.torvolio.robbiva.base.BaseFragment;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.constant.ProjectType;
import com.torvolio.robbiva.databinding.ItemAttrBinding;
import com.torvolio.robbiva.entity.ItemAttr;
import com.torvolio.robbiva.entity.RemoteDataSubscribe;
import com.torvolio.robbiva.entity.WriteData;
import com.torvolio.robbiva.helper.BleHelper;
import com.torvolio.robbiva.module.ContainerActivity;
import com.torvolio.robbiva.module.main.MainFragment;
import com.torvolio.robbiva.module.main.RightSidebarFragment;
import com.torvolio.robbiva.repository.ProjectRepository;
import com.torvolio.robbiva.view.dialog.LoadDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The data-list screen of a data-list project created and opened from the project list: rows
 * added by hand and by the device, editing, copying, batch deleting and changing the unit.
 */
@RunWith(RobolectricTestRunner.class)
public class DataListFragmentTest {
    /**
     * Service and notify characteristic that connect offers on the fake device; tests use them to
     * find the characteristic a frame is delivered on.
     */
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    /**
     * Kept so close can pause, stop and destroy the activity after each test.
     */
    private ActivityController<ContainerActivity> controller;
    private ContainerActivity activity;
    /**
     * Set at the end of open once the project's main screen and its data-list child have views;
     * every helper reaches the screen through list.
     */
    private MainFragment main;
    private DataListFragment list;

    /**
     * Clearing every project first makes content() right to take the first stored project, because
     * the one created here is then the only one.
     */
    @Before
    public void open() throws Exception {
        List<ORMProject> left = stored();
        ProjectRepository.getInstance().batchDeleteProject(left, callback(new ArrayList<>()));
        // Batch delete answers asynchronously, so the launch waits until the repository reports no
        // projects.
        await(() -> stored().isEmpty());
        MyApplication.setCurrentORMProject(null);
        controller = StartApp.launch();
        activity = controller.get();

        top().requireView().findViewById(R.id.tv_new_project).performClick();
        idle();
        ((EditText) top().requireView().findViewById(R.id.et_project_name)).setText("Hall");
        // Rows are picked by adapter position: the type's ordinal, and the index of the millimetre
        // name in getUnitNames.
        tapRow(top().requireView().findViewById(R.id.rv_project_type), ProjectType.DATA_LIST.ordinal());
        tapRow(top().requireView().findViewById(R.id.rv_project_unit),
                Arrays.asList(MeasureUnit.getUnitNames(activity)).indexOf(MeasureUnit.MM.getUnitName(activity)));
        top().requireView().findViewById(R.id.tv_create_project).performClick();
        // Waits for both the stored project and the one row in the project list, since the row
        // view can lag behind the store.
        await(() -> stored().size() == 1 && ((RecyclerView) top().requireView().findViewById(R.id.rv_my_project)).getChildCount() == 1);
        ((RecyclerView) top().requireView().findViewById(R.id.rv_my_project)).getChildAt(0).performClick();
        // Opening the project switches to MainFragment asynchronously; its data-list child and
        // that child's view must both exist before list is used.
        await(() -> top() instanceof MainFragment && ((MainFragment) top()).mDataListFragment != null
                && ((MainFragment) top()).mDataListFragment.getView() != null);
        main = (MainFragment) top();
        list = main.mDataListFragment;
        // the stored rows load off the main thread and replace the list when they arrive; the
        // load's end dismisses its loading dialog
        await(this::storedRowsLoaded);
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void addButtonsStoreLineAreaAndVolumeRows() {
        click(R.id.iv_add_line);
        click(R.id.iv_add_plane);
        click(R.id.iv_add_cube);
        await(() -> content().size() == 3);
        List<ItemAttr> rows = content();
        assertEquals(3, rows.get(0).getType());
        assertEquals(2, rows.get(1).getType());
        assertEquals(1, rows.get(2).getType());
        assertEquals(activity.getString(R.string.new_measurement), rows.get(2).getName());
    }

    @Test
    public void editStoresNameAndValueAndRefusesBlankName() {
        click(R.id.iv_add_line);
        ItemAttrBinding row = row(0);
        // Clicking the row opens its edit body; the binding is fetched again after idle so it is
        // read from the holder as it now stands.
        row.llItemAttrContainer.performClick();
        idle();
        row = row(0);
        row.editBody.etItemEditName.setText("");
        // With an empty name, confirm only shows a toast and the edit body stays open.
        row.editBody.ivItemEditConfirm.performClick();
        assertEquals(activity.getString(R.string.hint_attr_name_not_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(row.editBody.getRoot().isShown());

        // the typed name stays while a value is entered
        row.editBody.etItemEditName.setText("Wall");
        // The value field opens a dialog; its root view is reached through the et_value view of
        // the latest dialog.
        row.editBody.etItemEditData1.performClick();
        idle();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.et_value).getRootView();
        ((EditText) dialog.findViewById(R.id.et_value)).setText("2500");
        dialog.findViewById(R.id.iv_edit_data_confirm).performClick();
        idle();
        row = row(0);
        assertEquals("2500", row.editBody.etItemEditData1.getText().toString());
        assertEquals("Wall", row.editBody.etItemEditName.getText().toString());
        row.editBody.ivItemEditConfirm.performClick();
        // The stored name changes only after confirm, so this waits on the repository; getData is
        // a floating value and is compared within 0.01.
        await(() -> "Wall".equals(content().get(0).getName()));
        assertEquals(2500, content().get(0).getData(), 0.01);
    }

    @Test
    public void copyPutsNameValuesAndResultOnClipboard() {
        BluetoothGatt gatt = connect();
        // An area frame ("21", as in the frame test) delivered straight to the GATT callback adds
        // one row without any button.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, gatt.getService(SERVICE).getCharacteristic(NOTIFY),
                new WriteData("21", "00000BB8000007D0").toBytes());
        await(() -> content().size() == 1);
        row(0).ivItemAttrCopy.performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The copied text is the row name, a comma, then the result formula with the project unit.
        assertEquals(activity.getString(R.string.new_measurement) + ",300 X 200 = 60000mm²",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deviceFramesAddRowsAndWrongLengthIsIgnored() {
        BluetoothGatt gatt = connect();
        BluetoothGattCharacteristic notify = gatt.getService(SERVICE).getCharacteristic(NOTIFY);
        // a length, a length of the wrong size, an area and a volume (device values in tenths)
        for (WriteData frame : new WriteData[]{new WriteData("02", "0008000003E8"), new WriteData("02", "000803E8"),
                new WriteData("21", "00000BB8000007D0"), new WriteData("22", "00000BB8000007D0000003E8")}) {
            // Each frame goes straight to the callback; the 300 ms sleep and idle give the
            // notification timer, which runs on another thread, time to handle one frame before
            // the next arrives.
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, frame.toBytes());
            sleep(300);
            idle();
        }
        // A reading posted on EventBus while no row is being edited adds a row of its own.
        RemoteDataSubscribe remote = new RemoteDataSubscribe();
        remote.setLen(300);
        EventBus.getDefault().post(remote);
        // Four rows: three valid frames plus the posted reading, because the wrong-size frame adds
        // none.
        await(() -> content().size() == 4);
        List<ItemAttr> rows = content();
        assertEquals(300, rows.get(0).getData(), 0);
        assertEquals(3, rows.get(1).getType());
        assertEquals(100, rows.get(1).getData3(), 0.01);
        assertEquals(2, rows.get(2).getType());
        assertEquals(300, rows.get(2).getData(), 0.01);
        assertEquals(200, rows.get(2).getData2(), 0.01);
        assertEquals(1, rows.get(3).getType());
        assertEquals(1000, rows.get(3).getData(), 0);
        // The volume row's shown result carries the project unit, mm.
        assertEquals("1000mm", row(3).tvItemAttrResult.getText().toString());
    }

    @Test
    public void deviceReadingFillsTheRowBeingEdited() {
        // The reading fills the open row, and confirm stores it there instead of adding a row, so
        // the count stays 1.
        editWithAReading(R.id.iv_add_line, 1234);
        row(0).editBody.ivItemEditConfirm.performClick();
        await(() -> content().get(0).getData() == 1234);
        assertEquals(1, content().size());
    }

    @Test
    public void fieldTappedAfterAReadingTakesTheTypedValue() {
        editWithAReading(R.id.iv_add_plane, 1234);
        // On a plane row, a value typed into the dialog replaces the reading in the first field;
        // the second field, never filled, is stored as 0.
        row(0).editBody.etItemEditData1.performClick();
        idle();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.et_value).getRootView();
        ((EditText) dialog.findViewById(R.id.et_value)).setText("500");
        dialog.findViewById(R.id.iv_edit_data_confirm).performClick();
        row(0).editBody.ivItemEditConfirm.performClick();
        await(() -> content().get(0).getData() == 500);
        assertEquals(0, content().get(0).getData2(), 0);
    }

    /** Adds a row with the given button, opens it for editing and sends a device reading. */
    private void editWithAReading(int addButton, int len) {
        click(addButton);
        row(0).llItemAttrContainer.performClick();
        idle();
        RemoteDataSubscribe remote = new RemoteDataSubscribe();
        remote.setLen(len);
        EventBus.getDefault().post(remote);
        // Waits until the first edit field shows the reading as integer text, for example 1234
        // gives "1234".
        await(() -> String.valueOf(len).equals(row(0).editBody.etItemEditData1.getText().toString()));
    }

    @Test
    public void longPressCheckTwoAndDeleteRemovesThem() {
        click(R.id.iv_add_line);
        click(R.id.iv_add_plane);
        click(R.id.iv_add_cube);
        // A long press on a row opens the batch operation bar.
        row(0).llItemAttrContainer.performLongClick();
        idle();
        assertTrue(list.requireView().findViewById(R.id.ll_data_bacth_operation).isShown());
        for (int i = 0; i < 2; i++) {
            // Each check is driven as a raw touch down then up, at zero time and coordinates, for
            // rows 0 and 1 (line and plane); deleting them leaves only the cube, type 1.
            row(i).itvItemChecked.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            row(i).itvItemChecked.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            idle();
        }
        click(R.id.iv_data_delete);
        await(() -> content().size() == 1);
        assertEquals(1, content().get(0).getType());
    }

    @Test
    public void unitChangeShowsStoredValuesConverted() {
        // Posted with no row open, the reading adds one row of 1500 in the project's mm unit.
        RemoteDataSubscribe remote = new RemoteDataSubscribe();
        remote.setLen(1500);
        EventBus.getDefault().post(remote);
        await(() -> content().size() == 1);
        // The first toolbar menu opens the right sidebar; its unit list is tapped at the index of
        // the metre name in its own unit array.
        main.mBinding.toolBar.toolBarMenu1.performClick();
        idle();
        RightSidebarFragment right = (RightSidebarFragment) main.getChildFragmentManager().findFragmentById(R.id.fl_right_sidebar);
        tapRow(right.mUnitRv, Arrays.asList(right.mUnits).indexOf(MeasureUnit.METER.getUnitName(activity)));
        // Only the shown result changes: 1500 mm displays as 1.5m, while the stored data stays
        // 1500.
        await(() -> "1.5m".equals(row(0).tvItemAttrResult.getText().toString()));
        assertEquals(1500, content().get(0).getData(), 0);
    }

    /**
     * Reads the private load dialog of BaseFragment and the dialog's dismissed flag by reflection.
     * It is true only once the dialog exists and has been dismissed. A missing field becomes an
     * AssertionError, so a renamed field fails the setup at once.
     */
    private boolean storedRowsLoaded() {
        try {
            Field dialog = BaseFragment.class.getDeclaredField("mLoadDialog");
            Field dismissed = LoadDialog.class.getDeclaredField("isDimiss");
            dialog.setAccessible(true);
            dismissed.setAccessible(true);
            return dialog.get(list) != null && dismissed.getBoolean(dialog.get(list));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits for the holder at that adapter position to be laid out, then binds its item view to
     * get typed access to its views. Each call binds afresh, so callers fetch again after the
     * screen changes.
     */
    private ItemAttrBinding row(int position) {
        RecyclerView rv = list.requireView().findViewById(R.id.rc_data_list);
        await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return DataBindingUtil.bind(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    private void click(int id) {
        list.requireView().findViewById(id).performClick();
        idle();
    }

    private void tapRow(RecyclerView rv, int position) {
        // Idles first so a freshly shown list has laid out; a position with no holder throws a
        // NullPointerException.
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Connects the device through BleHelper as BleHelperTest does; MainFragment listens for its
     * notifications.
     */
    private BluetoothGatt connect() {
        android.bluetooth.BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        // The adapter is switched on in its shadow so BleHelper can connect through it.
        shadowOf(adapter).setEnabled(true);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        // BleHelper opens the connection, and the shadow of the remote device then holds the GATT;
        // the first one is taken.
        BleHelper.getInstance().connect("C4:7F:51:00:00:01");
        BluetoothGatt gatt = shadowOf(adapter.getRemoteDevice("C4:7F:51:00:00:01")).getBluetoothGatts().get(0);
        // The service and notification permission are registered before the connection is
        // reported, so they are in place when the connection handling runs.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        shadowOf(gatt).notifyConnection("C4:7F:51:00:00:01");
        // Advances the looper 500 ms so connection handling has run before any frame is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return gatt;
    }

    private Fragment top() {
        // The last fragment in the activity's manager is taken as the one on screen; an empty list
        // throws.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    private static List<ItemAttr> content() {
        // Null content means the project has no rows yet and gives an empty list; otherwise Gson
        // parses the JSON array into ItemAttr objects.
        String json = stored().get(0).getContent();
        return json == null ? new ArrayList<>() : new Gson().fromJson(json, new TypeToken<ArrayList<ItemAttr>>() {
        }.getType());
    }

    private static List<ORMProject> stored() {
        List<List<ORMProject>> result = new ArrayList<>();
        // The repository answers through a callback built from the one-slot holder list; await
        // polls until an entry arrives, and the first is returned.
        ProjectRepository.getInstance().getProjects(callback(result));
        await(() -> !result.isEmpty());
        return result.get(0);
    }

    private static void idle() {
        // Runs the main-looper tasks due within the next 20 ms of fake time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The repository and the notification timer work on other threads and answer on the main looper. */
    private static void await(BooleanSupplier condition) {
        // At most 150 rounds of a 20 ms real sleep plus a 20 ms idle, about 3 s of real waiting,
        // before the final assert fails.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
