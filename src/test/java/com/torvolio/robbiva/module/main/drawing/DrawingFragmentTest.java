/*
 * Drives the real app under Robolectric, only through its views and dispatched touches, as a user
 * would. Before each test the project store is emptied, the container activity is launched, a
 * drawing project is created from the project list and opened, and the unit is set to millimetres.
 * The controller, activity, main and drawing fields hold the open screen; openFirstProject sets
 * them again whenever a project is reopened. Helpers wrap the popup menus, canvas touches and taps
 * that the tests repeat. Results are read back from the drawing layer, the stored projects,
 * toasts, dialogs and popups, and await is used where a result arrives only after the click
 * returns.
 */
package com.torvolio.robbiva.module.main.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.torvolio.robbiva.module.main.MainScreens.await;
import static com.torvolio.robbiva.module.main.MainScreens.callback;
import static com.torvolio.robbiva.module.main.MainScreens.idle;
import static com.torvolio.robbiva.module.main.MainScreens.stored;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.drawlib.constant.ElementEntity;
import com.torvolio.drawlib.element.BaseElement;
import com.torvolio.drawlib.element.LineElement;
import com.torvolio.drawlib.element.block.SquareElement;
import com.torvolio.drawlib.util.MathUtil;
import com.torvolio.drawlib.view.CanvasLaper;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.StartApp;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.application.MyApplication;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.constant.ProjectType;
import com.torvolio.robbiva.entity.RemoteDataSubscribe;
import com.torvolio.robbiva.entity.WriteData;
import com.torvolio.robbiva.helper.BleHelper;
import com.torvolio.robbiva.module.ContainerActivity;
import com.torvolio.robbiva.module.main.MainFragment;
import com.torvolio.robbiva.repository.ProjectRepository;
import com.torvolio.robbiva.util.ProjectUtils;
import com.torvolio.robbiva.view.dialog.EditDataDialog;
import com.torvolio.robbiva.view.dialog.ZoomDataDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The drawing screen of a drawing project opened from the project list: drawing walls with
 * touches, editing lengths and angles, doors, windows and objects, delete with undo and redo,
 * grouping, snapping, labels and area, and readings from a measuring device.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawingFragmentTest {
    private ActivityController<ContainerActivity> controller;
    private ContainerActivity activity;
    /**
     * The screen holding the toolbar and sidebar; the drawing fragment is reached through its
     * mDrawingFragment field.
     */
    private MainFragment main;
    private DrawingFragment drawing;

    @Before
    public void openDrawingProject() throws Exception {
        // Deletes every stored project and waits until the store reads empty, so each test counts
        // projects from zero.
        ProjectRepository.getInstance().batchDeleteProject(stored(), callback(new ArrayList<>()));
        await(() -> stored().isEmpty());
        MyApplication.setCurrentORMProject(null);
        controller = StartApp.launch();
        activity = controller.get();
        // Creates a project named Plan and picks the drawing type at the adapter position equal to
        // the enum's ordinal.
        find(R.id.tv_new_project).performClick();
        idle();
        ((EditText) find(R.id.et_project_name)).setText("Plan");
        ((RecyclerView) find(R.id.rv_project_type)).findViewHolderForAdapterPosition(ProjectType.DRAWING.ordinal()).itemView.performClick();
        find(R.id.tv_create_project).performClick();
        // Waits for the list to show exactly the one new project.
        await(() -> ((RecyclerView) find(R.id.rv_my_project)) != null && ((RecyclerView) find(R.id.rv_my_project)).getChildCount() == 1);
        openFirstProject();
        // Every test starts in millimetres, so typed and shown lengths have a known unit.
        chooseUnit(MeasureUnit.MM);
    }

    @After
    public void close() {
        // Steps the activity through pause, stop and destroy, in lifecycle order.
        controller.pause().stop().destroy();
    }

    @Test
    public void drawnWallsAreStoredAndCameBackOnReopening() {
        // Two walls: 600 px across, then 400 px down, meeting at (1600, 1000).
        drawWalls(1000, 1000, 1600, 1000, 1600, 1400);
        // The content is saved later, so the test waits until the stored content holds both walls.
        await(() -> ProjectUtils.toBaseElement(stored().get(0).getContent()).size() == 2);
        for (BaseElement wall : ProjectUtils.toBaseElement(stored().get(0).getContent())) {
            assertTrue(wall instanceof LineElement);
            assertEquals(ElementEntity.WALL.getType(), wall.getEntityType());
        }

        // The navigation button opens the left sidebar, whose home entry returns to the project
        // list.
        main.mBinding.toolBar.toolBarNavigation.performClick();
        idle();
        main.getChildFragmentManager().findFragmentById(R.id.fl_left_sidebar).requireView().findViewById(R.id.ll_home).performClick();
        await(() -> find(R.id.rv_my_project) != null && ((RecyclerView) find(R.id.rv_my_project)).getChildCount() == 1);
        openFirstProject();
        assertEquals(2, laper().getElements().size());
        // The first wall is still 600 px after the store and reload.
        assertEquals(600, length(laper().getElements().get(0)), 0.01);
    }

    @Test
    public void lengthDialogSetsLineInMillimetresAndShowsItInEachUnit() {
        drawWalls(1000, 1000, 1600, 1000);
        // Tapping the length field opens EditDataDialog, and the value confirmed there is applied
        // to the wall just drawn.
        drawing.mBinding.operation.etMeasureLenght.performClick();
        EditDataDialog dialog = (EditDataDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_value)).setText("3000");
        dialog.findViewById(R.id.iv_edit_data_confirm).performClick();
        // ratio 1: one canvas px is one centimetre
        assertEquals(300, length(laper().getElements().get(0)), 0.01);

        // A tap on the wall selects it, so the unit change below refreshes the length field.
        tapCanvas(1100, 1000);
        chooseUnit(MeasureUnit.METER);
        // 3000 mm shows as 3 in metres.
        assertEquals("3", drawing.mBinding.operation.etMeasureLenght.getText().toString());
        assertEquals(MeasureUnit.METER.getUnitName(activity), drawing.mBinding.operation.tvMeasureUnit.getText().toString());
        chooseUnit(MeasureUnit.INCHFR);
        // 3000 mm = 118.11 in = 9 ft 10.11 in, and 0.11 in is 7/64 to the nearest 64th.
        assertEquals("9'10\"7/64", drawing.mBinding.operation.etMeasureLenght.getText().toString());
    }

    @Test
    public void angleOutsideHalfTurnIsRefused() {
        drawWalls(1000, 1000, 1600, 1000, 1600, 1400);
        // A tap on the middle of the first wall selects it and shows the angle row.
        tapCanvas(1300, 1000);
        assertTrue(drawing.mBinding.operation.llAngle.isShown());
        drawing.mBinding.operation.tvAngle.performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        EditText angle = popup.getContentView().findViewById(R.id.et_element_angle);

        // 200 is refused with a toast; the popup stays open and the seek bar stays at 0.
        angle.setText("200");
        popup.getContentView().findViewById(R.id.iv_edit_element_angle_ok).performClick();
        assertEquals(activity.getString(R.string.hint_invalid_angle), ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        assertEquals(0, drawing.mBinding.operation.seekbar.getProgressValue(), 0);
        // A lone minus sign is not a number and is refused the same way.
        angle.setText("-");
        popup.getContentView().findViewById(R.id.iv_edit_element_angle_ok).performClick();
        assertEquals(activity.getString(R.string.hint_invalid_angle), ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());

        // -90 is accepted: the popup closes and the label shows the value with a degree sign.
        angle.setText("-90");
        popup.getContentView().findViewById(R.id.iv_edit_element_angle_ok).performClick();
        assertFalse(popup.isShowing());
        assertEquals("-90°", drawing.mBinding.operation.tvAngle.getText().toString());
    }

    @Test
    public void doorWindowAndObjectEachAddAnElementOfTheirType() {
        pickElement(R.id.itv_element_door);
        // A double tap on empty canvas between picks leaves nothing selected before the next kind
        // is picked.
        clearSelection();
        pickElement(R.id.itv_element_window);
        clearSelection();
        // Stairs is one of the object kinds; its first style is expected to add a SquareElement.
        pickElement(R.id.itv_element_stairs);

        List<BaseElement> elements = laper().getElements();
        // One element per pick, kept in pick order.
        assertEquals(3, elements.size());
        assertEquals(ElementEntity.DOOR.getType(), elements.get(0).getEntityType());
        assertEquals(ElementEntity.WINDOW.getType(), elements.get(1).getEntityType());
        assertTrue(elements.get(2) instanceof SquareElement);
    }

    @Test
    public void deleteRemovesSelectionUndoBringsItBackRedoRemovesIt() {
        drawWalls(1000, 1000, 1600, 1000);
        // The wall drawn last is still selected, so delete removes it at once.
        drawing.mBinding.operation.ivDeleteElement2.performClick();
        assertTrue(laper().getElements().isEmpty());

        // Each history step is awaited, since the element list changes only after the click
        // returns.
        drawing.mBinding.operation.ivLastStep.performClick();
        await(() -> laper().getElements().size() == 1);
        drawing.mBinding.operation.ivNextStep.performClick();
        await(() -> laper().getElements().isEmpty());
    }

    @Test
    public void groupingGivesOneUnionIdAndUngroupingClearsIt() {
        drawWalls(1000, 1000, 1600, 1000, 1600, 1400);
        // Only the first wall is tapped, yet both walls end up with the same union id.
        tapCanvas(1300, 1000);
        tap(drawing.mBinding.mainMenu.itvMenuUnion);
        // The element objects are kept and read again after ungrouping.
        List<BaseElement> walls = laper().getElements();
        assertNotNull(walls.get(0).getUnionId());
        assertEquals(walls.get(0).getUnionId(), walls.get(1).getUnionId());

        // A second union tap on the same selection ungroups, clearing the id on both walls.
        tap(drawing.mBinding.mainMenu.itvMenuUnion);
        assertNull(walls.get(0).getUnionId());
        assertNull(walls.get(1).getUnionId());
    }

    @Test
    public void tapInAUnionEditSelectsOnlyThatUnionsElements() {
        drawWalls(1000, 1000, 1600, 1000, 1600, 1400);
        tapCanvas(1300, 1000);
        tap(drawing.mBinding.mainMenu.itvMenuUnion);
        // a wall of no union crosses the first wall of the group
        drawWalls(1300, 700, 1300, 1300);
        clearSelection();
        // A tap on the group's second wall selects it, and btnUnion then opens editing of that
        // union.
        tapCanvas(1600, 1200);
        drawing.mBinding.operation.btnUnion.performClick();
        idle();

        // the crossing wall is hidden while the group is edited, and stays unselected
        tapCanvas(1300, 1000);
        List<BaseElement> selected = laper().getCheckedElements();
        // Only the group's 600-px first wall is selected, not the crossing wall under the same
        // tap.
        assertEquals(1, selected.size());
        assertNotNull(selected.get(0).getUnionId());
        assertEquals(600, length(selected.get(0)), 0.01);
    }

    @Test
    public void snappingTogglesAreStoredInAppConfig() {
        // The starting values are read first, so the test holds whatever state AppConfig already
        // had.
        boolean angle = AppConfig.isAdsorptionAngle(), endpoint = AppConfig.isAdsorptionEndpoint();
        tap(drawing.mBinding.mainMenu.itvMenuMenus);
        View menus = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        // Each toggle flips its own flag once.
        tap(menus.findViewById(R.id.itv_menus_angle_adsorption));
        tap(menus.findViewById(R.id.itv_menus_endpoint_adsorption));

        assertEquals(!angle, AppConfig.isAdsorptionAngle());
        assertEquals(!endpoint, AppConfig.isAdsorptionEndpoint());
        // The flip is also written to robbiva.cfg under adsorptionAngle; passing the old value as
        // the default makes a missing key fail the check.
        assertEquals(!angle, activity.getSharedPreferences("robbiva.cfg", Context.MODE_PRIVATE).getBoolean("adsorptionAngle", angle));
    }

    @Test
    public void labelsShowLengthsAndClosedOutlineShowsItsArea() throws Exception {
        chooseUnit(MeasureUnit.METER);
        // Five points close a 600 × 400 rectangle: four walls that end back at the start.
        drawWalls(1000, 1000, 1600, 1000, 1600, 1400, 1000, 1400, 1000, 1000);
        // Before the label switch is tapped, the layer paints no text.
        assertTrue(drawnTexts().isEmpty());
        tap(main.mBinding.toolBar.toolBarLabelSwitch);
        // In metres the 600-px walls read 6 and the 400-px walls read 4 (600 px = 6000 mm).
        assertTrue(drawnTexts().containsAll(Arrays.asList("6", "4")));

        // Taps on the top, right and bottom walls; the area expected is that of the whole 6 m × 4
        // m outline, 24 m².
        tapCanvas(1300, 1000);
        tapCanvas(1600, 1200);
        tapCanvas(1300, 1400);
        // a draw starts the area job (300 ms later, off the main thread); the draw after it reports
        TextView area = drawing.mBinding.operation.etMeasureLenght;
        // Up to ten rounds: draw to start the job, wait past its 300 ms delay, run the main
        // looper, then draw again so the result is reported.
        for (int i = 0; i < 10 && !"24".equals(area.getText().toString()); i++) {
            drawnTexts();
            Thread.sleep(400);
            idle();
            drawnTexts();
        }
        assertEquals("24", area.getText().toString());
        // Area is shown in the square of the current unit.
        assertEquals(MeasureUnit.METER.getUnitName(activity) + "²", drawing.mBinding.operation.tvMeasureUnit.getText().toString());
    }

    @Test
    public void deviceReadingSetsSelectedLineLength() {
        drawWalls(1000, 1000, 1600, 1000);
        BluetoothGatt gatt = connectDevice();
        BluetoothGattCharacteristic notify = gatt.getService(SERVICE).getCharacteristic(NOTIFY);
        // A notification frame as the device would send it; the assertions expect it to set the
        // selected line to 3000 mm.
        byte[] frame = new WriteData("02", Arrays.asList("0008", "00000BB8")).toBytes();

        // Hands the frame to the app's GATT callback as a change on the notify characteristic.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, frame);
        // 3000 mm at ratio 1 is 300 px.
        await(() -> Math.abs(length(laper().getElements().get(0)) - 300) < 0.01);
        assertEquals("3000", drawing.mBinding.operation.etMeasureLenght.getText().toString());
    }

    @Test
    public void readingWithNothingSelectedOffersTheShapeForImport() {
        // The canvas is empty, so nothing is selected and the reading opens ZoomDataDialog instead
        // of changing a line.
        RemoteDataSubscribe reading = new RemoteDataSubscribe();
        reading.setLen(2500);
        EventBus.getDefault().post(reading);
        await(() -> ShadowDialog.getLatestDialog() instanceof ZoomDataDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the reading followed by the millimetre unit name.
        assertEquals("2500" + MeasureUnit.MM.getUnitName(activity), ((TextView) dialog.findViewById(R.id.tv_dialog_lenght)).getText().toString());
        idle();
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertEquals(1, laper().getElements().size());
        // 2500 mm becomes a 250-px line, added as a union of its own.
        assertEquals(250, length(laper().getElements().get(0)), 0.01);
        assertNotNull(laper().getElements().get(0).getUnionId());
    }

    /**
     * The service and characteristic the test device offers, both written in the Bluetooth base
     * UUID form.
     */
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    /** A device offering the notify characteristic, connected through BleHelper as the app does. */
    private BluetoothGatt connectDevice() {
        // The shadow adapter is switched on before a remote device is requested.
        BluetoothAdapter adapter = activity.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("C4:7F:51:00:00:01");
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // 0x2902 is the standard Client Characteristic Configuration descriptor, through which
        // notifications are switched on.
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        // connect creates a GATT on the shadow device, and the first one recorded is used.
        BleHelper.getInstance().connect(device.getAddress());
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // The service and notification are registered before notifyConnection, so both are in
        // place when the connection is reported.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        shadowOf(gatt).notifyConnection(device.getAddress());
        // BleHelper turns notification on half a second after connecting
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return gatt;
    }

    private void openFirstProject() {
        ((RecyclerView) find(R.id.rv_my_project)).getChildAt(0).performClick();
        // Waits until the newest fragment is a MainFragment whose drawing child has its binding.
        await(() -> top() instanceof MainFragment && ((MainFragment) top()).mDrawingFragment != null
                && ((MainFragment) top()).mDrawingFragment.mBinding != null);
        main = (MainFragment) top();
        drawing = main.mDrawingFragment;
        idle();
    }

    /** Line mode from the drawing menu, one drag per wall, then back to selecting. */
    private void drawWalls(float... xy) {
        tap(drawing.mBinding.mainMenu.itvMenuDrawing);
        View menu = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        // Each consecutive pair of points makes one wall, so n points give n - 1 walls.
        for (int i = 0; i + 3 < xy.length; i += 2) {
            touch(MotionEvent.ACTION_DOWN, xy[i], xy[i + 1]);
            // A move halfway, then to the end, then up: one drag from point to point.
            touch(MotionEvent.ACTION_MOVE, (xy[i] + xy[i + 2]) / 2, (xy[i + 1] + xy[i + 3]) / 2);
            touch(MotionEvent.ACTION_MOVE, xy[i + 2], xy[i + 3]);
            touch(MotionEvent.ACTION_UP, xy[i + 2], xy[i + 3]);
        }
        tap(menu.findViewById(R.id.itv_drawing_back));
        idle();
    }

    private void pickElement(int kindId) {
        tap(drawing.mBinding.mainMenu.itvMenuElement);
        // Picking a kind opens a second popup listing its styles, and the first style is used.
        tap(shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(kindId));
        RecyclerView styles = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_tool);
        // Lets the RecyclerView lay out before its view holder is looked up.
        idle();
        tap(styles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itv_sub_item));
    }

    /** Units through the drawing screen's own menu. */
    private void chooseUnit(MeasureUnit unit) {
        tap(drawing.mBinding.mainMenu.itvMenuMenus);
        tap(shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.itv_menu_unit));
        RecyclerView units = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_tool);
        idle();
        // The position is found by matching the unit's name in the list of names the menu shows.
        int position = Arrays.asList(MeasureUnit.getUnitNames(activity)).indexOf(unit.getUnitName(activity));
        tap(units.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.itv_sub_item));
        idle();
    }

    /** Two taps on empty canvas within half a second clear the selection. */
    private void clearSelection() {
        tapCanvas(200, 200);
        tapCanvas(200, 200);
    }

    private void tapCanvas(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /** Canvas coordinates: at scale 1 a touch on the panel view is a point of the drawing. */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event with zero meta state; x and y go straight to the panel view.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // The panel view is the first child of flContainer.
        drawing.mBinding.flContainer.getChildAt(0).dispatchTouchEvent(event);
        event.recycle();
    }

    /** ImageTextView raises its click from the touch itself. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // (1, 1) lies inside any laid-out view; only the down and up pair matters.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        idle();
    }

    private CanvasLaper laper() {
        ViewGroup canvasView = (ViewGroup) drawing.mBinding.flContainer.getChildAt(0);
        // The drawing layer is the panel view's last child.
        return (CanvasLaper) canvasView.getChildAt(canvasView.getChildCount() - 1);
    }

    /** The texts the drawing layer paints, caught from a draw onto a bitmap. */
    private List<String> drawnTexts() {
        List<String> texts = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        };
        // A 10 × 10 bitmap is enough, because only drawText calls are recorded.
        laper().draw(canvas);
        return texts;
    }

    private static double length(BaseElement line) {
        return MathUtil.calcDist(line.getStartPoint(), line.getEndPoint());
    }

    private androidx.fragment.app.Fragment top() {
        List<androidx.fragment.app.Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The fragment added last to the activity's manager is taken as the screen on top.
        return fragments.get(fragments.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(int id) {
        // Unchecked cast: the caller names the view type it expects.
        return (T) top().requireView().findViewById(id);
    }
}
