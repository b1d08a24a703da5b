/*
 * Runs the drawing screen: it builds a PanelManager over the layout container, loads the current
 * project's elements into its layer, and turns menu picks, typed values and Bluetooth readings
 * into edits of those elements. Changes are persisted through updateProject, which rewrites the
 * project content, can append it to an in-memory undo list walked by mStepIndex, and hands the
 * project to ProjectRepository. DrawHelper callbacks choose which bottom panel is shown, and
 * mCurrentEditLenElement together with currentEditIndex decide which element and field a typed or
 * received value changes. The rotation slider moves the points last recorded by calcRotateCenter.
 */
package com.torvolio.robbiva.module.main.drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.cyrarix.db.entity.ORMProject;
import com.google.gson.Gson;
import com.torvolio.drawlib.PanelManager;
import com.torvolio.drawlib.config.PanelConfig;
import com.torvolio.drawlib.constant.ActionType;
import com.torvolio.drawlib.constant.DoorStyle;
import com.torvolio.drawlib.constant.ElementEntity;
import com.torvolio.drawlib.constant.ElementType;
import com.torvolio.drawlib.constant.StairsStyle;
import com.torvolio.drawlib.constant.WindowStyle;
import com.torvolio.drawlib.element.ArcElement;
import com.torvolio.drawlib.element.BaseElement;
import com.torvolio.drawlib.element.LineElement;
import com.torvolio.drawlib.element.NurbsElement;
import com.torvolio.drawlib.element.PointElement;
import com.torvolio.drawlib.element.block.BaseBlockElement;
import com.torvolio.drawlib.element.block.CylinderElement;
import com.torvolio.drawlib.element.block.SquareElement;
import com.torvolio.drawlib.element.block.StairsElement;
import com.torvolio.drawlib.util.ElementUtils;
import com.torvolio.drawlib.util.MathUtil;
import com.torvolio.drawlib.view.CanvasLaper;
import com.torvolio.robbiva.Callback;
import com.torvolio.robbiva.OnItemClickListener;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.application.MyApplication;
import com.torvolio.robbiva.base.BaseFragment;
import com.torvolio.robbiva.constant.ConnBleStatus;
import com.torvolio.robbiva.constant.DoorType;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.constant.ObjectType;
import com.torvolio.robbiva.constant.ProjectType;
import com.torvolio.robbiva.constant.WindowType;
import com.torvolio.robbiva.databinding.FragmentDrawingBinding;
import com.torvolio.robbiva.entity.ReadData;
import com.torvolio.robbiva.entity.ZoomData;
import com.torvolio.robbiva.exception.ToJsonException;
import com.torvolio.robbiva.helper.DrawHelper;
import com.torvolio.robbiva.helper.EventListener;
import com.torvolio.robbiva.helper.KeyboardStateObserver;
import com.torvolio.robbiva.helper.ToolViewHelper;
import com.torvolio.robbiva.module.ContainerActivity;
import com.torvolio.robbiva.module.main.MainFragment;
import com.torvolio.robbiva.repository.ProjectRepository;
import com.torvolio.robbiva.util.CommonUtil;
import com.torvolio.robbiva.util.CrashUtils;
import com.torvolio.robbiva.util.DataParserUtil;
import com.torvolio.robbiva.util.MyLog;
import com.torvolio.robbiva.util.MyToast;
import com.torvolio.robbiva.util.ProjectUtils;
import com.torvolio.robbiva.util.ResourcesUtil;
import com.torvolio.robbiva.util.SystemUtils;
import com.torvolio.robbiva.util.VMProviderUtils;
import com.torvolio.robbiva.view.dialog.EditDataDialog;
import com.torvolio.robbiva.view.dialog.ZoomDataDialog;
import com.torvolio.robbiva.view.dialog.bluetooth.BluetoothDialogFragment;
import com.torvolio.robbiva.view.popup.DrawingPopupWindow;
import com.torvolio.robbiva.view.popup.EditElementAnglePopupWindow;
import com.torvolio.robbiva.view.popup.ElementLengthPopupWindow;
import com.torvolio.robbiva.view.popup.ElementlPopupWindow;
import com.torvolio.robbiva.view.popup.MenusPopupWindow;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * @Description：画图功能
 */
public class DrawingFragment  extends BaseFragment {
    private static final String TAG = "DrawingFragment";
    public FragmentDrawingBinding mBinding;
    /**
     * Created in initView over the layout's container; every canvas read and write in this class
     * goes through its current layer, so methods that use it depend on onCreateView having run.
     */
    private PanelManager mPanelManager;
    private MainFragment mMainFragment;
    /**
     * Public and not assigned anywhere in this class; onClickConfirmLen checks it for null and for
     * isShowing before dismissing it.
     */
    public ToolViewHelper mTooViewHelper;
    /**
     * Created in initView on top of mPanelManager; its EventListener callbacks drive panel
     * switching, saving and the lock state.
     */
    private DrawHelper mDrawHelper;
    //编辑长度，高度布局绑定的元素
    private BaseElement mCurrentEditLenElement;
    private DrawingVM  mDrawingVM;
    /**
     * Main-looper handler created in onCreateView; receiveData and both showZoomDataDialog
     * overloads post through it so their view work runs on the main thread whatever thread calls
     * them.
     */
    private Handler mHandler = null;

    /**
     * The three menu popups are kept in fields so closePopupWindow can dismiss whichever one is
     * showing; each show method replaces its field with a new instance.
     */
    private MenusPopupWindow mMenusPopupWindow;
    private ElementlPopupWindow mElementlPopupWindow;
    private DrawingPopupWindow mDrawingPopupWindow;

    /**
     * Buffer for list packets tagged 03 or CA: cleared when packet number 1 arrives, appended by
     * every packet, and handed to the dialog when the last packet arrives. It is final, so the
     * dialog receives this same list object.
     */
    private final List<ZoomData.UnitData> mUnitDatas = new ArrayList<>();
    /**
     * Set true by receiveData when a reading is applied to the selected element, and reset by
     * hideLenghtView whenever the length panel is hidden.
     */
    boolean isReceiveData = false;

    //输入法完成键的处理
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        // Handles the keyboard Done action on the measurement boxes. The box is matched by
        // identity and sent to the same update as the edit dialog's onDone: lengths and widths are
        // re-read from the box text by completeLenAlter or completeWidthAlter, while heights and
        // floor heights are converted here from the display unit to millimetres, the unit element
        // heights are stored in.
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            // Any action other than Done returns false so the system applies its default handling.
            if (actionId != EditorInfo.IME_ACTION_DONE) return false;
            String valueStr = textView.getText().toString();
            // Empty input shows a toast and returns false, which leaves the keyboard open and the
            // element unchanged.
            if (TextUtils.isEmpty(valueStr)) {
                MyToast.showLong(mContext, R.string.hint_param_not_empty);
                return false;
            }
            SystemUtils.hideInputMethod(textView);
            // The wall-length box goes through onClickConfirmLen(true), which after applying the
            // length also hides the panel and clears the selection.
            if (textView == mBinding.operation.etMeasureLenght) {
                onClickConfirmLen(true);
            } else if (textView == mBinding.operation.etBodyLength || textView == mBinding.operation.etObjectLendth) {
                completeLenAlter(textView);
            } else if (textView == mBinding.operation.etBodyHeight || textView == mBinding.operation.etObjectHeight) {
                // The text is read with Double.parseDouble, so this path needs a plain decimal
                // number in the box; a parse failure is not caught inside this listener.
                double value = CommonUtil.convertMeasureValue(Double.parseDouble(valueStr), AppConfig.getMeasureUnit(), MeasureUnit.MM);
                mCurrentEditLenElement.setHeight((float) value);
                // Stairs are redrawn after a height change; other element types are not
                // invalidated here.
                if (mCurrentEditLenElement instanceof StairsElement) {
                    mPanelManager.getCurrentLaper().invalidate();
                }
            } else if (textView == mBinding.operation.etBodyAgl || textView == mBinding.operation.etObjectAgl) {
                double value = CommonUtil.convertMeasureValue(Double.parseDouble(valueStr), AppConfig.getMeasureUnit(), MeasureUnit.MM);
                // Floor height is stored in millimetres like height, and no redraw is requested
                // for it.
                mCurrentEditLenElement.setFloorHeight((float) value);
            } else if (textView == mBinding.operation.etObjectWidth) {
                completeWidthAlter(textView);
            }
            // Returning true consumes the Done action.
            return true;
        }
    };

    /**
     * The order of steps matters: the binding must exist before initView wires views and creates
     * mPanelManager, and loadElement(true) then fills the panel and, when it completes, records
     * the loaded content as the first undo entry. observe() runs last, once the panel and binding
     * are ready.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_drawing, container, false);
        // Looks up the MainFragment held by the hosting ContainerActivity; the cast means this
        // fragment must be hosted by that activity.
        mMainFragment = (MainFragment) ((ContainerActivity)requireActivity()).getFragment(MainFragment.class);
        mDrawingVM = VMProviderUtils.get(this, DrawingVM.class);

        initView();
        mHandler = new Handler(Looper.getMainLooper());
        loadElement(true);
        observe();
        return mBinding.getRoot();
    }

    /**
     * Mirrors the Bluetooth connection state onto the toolbar icon: status 1 on a successful
     * connection, 0 on disconnect, and any other state leaves the icon as it is. Observing with
     * the view lifecycle owner ties the updates to this fragment's view.
     */
    private void observe() {
        if (mMainFragment == null) return;
        mMainFragment.mainVM.getConnBleStatusLiveData().observe(getViewLifecycleOwner(), connBleStatus -> {
            if (ConnBleStatus.CONNECTION_SUCCESSFU == connBleStatus) {
                mBinding.operation.itvBluetooth.setStatus(1);
            }else if (ConnBleStatus.DISCONNECT == connBleStatus) {
                mBinding.operation.itvBluetooth.setStatus(0);
            }
        });
    }

    /**
     * Rebuilds the current layer from the stored project content. Parsing runs on an IO thread and
     * the layer is replaced on the main thread, with a loading dialog shown from subscription to
     * completion. Drawing projects parse the whole content; image projects parse only the elements
     * for the current image name. With isSaveHistory true the loaded elements are saved and
     * recorded as an undo entry; undo and redo pass false so stepping through history adds no
     * entries.
     */
    public void loadElement(boolean isSaveHistory) {
        Observable.just(MyApplication.getCurrentORMProject())
                .subscribeOn(Schedulers.io())
                .map(new Function<ORMProject, List<BaseElement>>() {
                    @Override
                    public List<BaseElement> apply(ORMProject ormProject) throws Throwable {
                        // A null content, or a project whose type is neither drawing nor image,
                        // yields an empty list, and onNext then clears the canvas.
                        if (ormProject == null || ormProject.getContent() == null) return new ArrayList<>();
                        List<BaseElement> resultList = new ArrayList<>();
                        if (ormProject.getType() == ProjectType.DRAWING.getType()) {
                            List<BaseElement> temp = ProjectUtils.toBaseElement(ormProject.getContent());
                            resultList.addAll(temp);
                        }else if (ormProject.getType() == ProjectType.IMAGE.getType()) {
                            List<BaseElement> temp = ProjectUtils.toBaseElement(ormProject.getContent(), MyApplication.getCurrentImageName());
                            resultList.addAll(temp);
                        }
                        return resultList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BaseElement>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadDialog(R.string.dialog_loading);
                    }

                    @Override
                    public void onNext(List<BaseElement> baseElements) {
                        // Without a current layer the parsed list is dropped here.
                        CanvasLaper canvasLaper = mPanelManager.getCurrentLaper();
                        if (canvasLaper == null) return;
                        canvasLaper.clearAllElement();
                        canvasLaper.addElements(baseElements);
                        List<BaseElement> selectedElementList = canvasLaper.getCheckedElements();
                        // isLocked ends true only when at least one element is checked and every
                        // checked element is locked. Example: two checked elements with one
                        // unlocked give false; no checked elements give false through the size
                        // test below.
                        boolean isLocked = true;
                        for (BaseElement element: selectedElementList) {
                            if (!element.isLocked()) {
                                isLocked = false;
                                break;
                            }
                        }
                        isLocked = selectedElementList.size() <= 0 ? false : isLocked;
                        // Saves the freshly loaded elements without adding an undo entry, because
                        // the history flag passed here is false.
                        changeMenuLockState(isLocked, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the loading dialog is dismissed here, because onComplete
                        // does not run after onError.
                        dismissLoadDialog();
                        e.printStackTrace();
                        MyToast.showLong(mContext, R.string.open_project_failed);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadDialog();
                        // Only a load with history saves again here, appending the content as the
                        // baseline entry that undo can return to.
                        if (isSaveHistory) {
                            updateProject(mPanelManager.getCurrentLaper().getElements(), true);
                        }
                    }
                });
    }

    /**
     * Called after the display unit changes: the length boxes are refilled if their panel is
     * visible, then the grid cell size is recomputed. It does not copy the unit index into the
     * panel config; updateContent does that.
     */
    public void updateMeasureUnit() {
        //更新长度高度的测量单位
        if (mBinding.operation.rlLenght.getVisibility() == View.VISIBLE) {
            updateLenghtViewData(mCurrentEditLenElement);
        }
        //更新网格大小
        double cellDistancePx = 0;
        // Unit indices 0 to 3 get a one-foot grid cell and every other index a 50 cm cell, both
        // turned into pixels with the current ratio; initView applies the same rule when the panel
        // is first built.
        if (AppConfig.getMeasureUnit().getIndex() == 0 ||
                AppConfig.getMeasureUnit().getIndex() == 1 ||
                AppConfig.getMeasureUnit().getIndex() == 2 ||
                AppConfig.getMeasureUnit().getIndex() == 3) {
            cellDistancePx = CommonUtil.convertMeasureValueToDistancePx(1, MeasureUnit.FEET, AppConfig.getRatio());
        }else {
            cellDistancePx = CommonUtil.convertMeasureValueToDistancePx(50, MeasureUnit.CM, AppConfig.getRatio());
        }
        PanelConfig config = mPanelManager.getPenelConfig();
        // Width and height share the same value so grid cells stay square, and updatePanelView
        // applies the new size.
        config.gridCellHeight = config.gridCellWidth = (float) cellDistancePx;
        mPanelManager.updatePanelView();
    }

    /**
     * Copies the stored unit index and label switch into the live panel config and redraws, so
     * labels on the canvas follow the current settings.
     */
    public void updateContent() {
        //更新测量单位
        mPanelManager.getPenelConfig().measureUnitIndex = AppConfig.getMeasureUnit().getIndex();
        //更新是否显示标注
        mPanelManager.getPenelConfig().isOpenLabel = AppConfig.isOpenLabel();
        mPanelManager.getCurrentLaper().invalidate();
    }

    //将视图转换为bitmap
    private Bitmap viewToBitmap(View view) {
        // Renders the view at its current size onto a white ARGB_8888 bitmap. A view that has not
        // been laid out has width or height 0, and Bitmap.createBitmap rejects a zero size with
        // IllegalArgumentException. layout(0, 0, width, height) places the view at the origin so
        // it draws from the bitmap's top-left corner.
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.drawColor(Color.WHITE); // 设置背景色
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return b;
    }

    /**
     * Active measurement box, 1 to 8: 1 wall length; 2, 3 and 4 door or window length, height and
     * floor height; 5 to 8 block length, width, height and floor height. It decides where a
     * Bluetooth reading is written and which box setCurrentEditBg highlights;
     * showEditDataPopupWindow and showOperation set it.
     */
    private int currentEditIndex = 1;

    /**
     * Changes the index and its highlight together; receiveData also assigns the field directly
     * for blocks, which leaves the highlight on the previous box.
     */
    private void setCurrentEditIndex(int currentEditIndex) {
        this.currentEditIndex = currentEditIndex;
        setCurrentEditBg(currentEditIndex);
    }

    /**
     * Advances the active box by one and wraps inside the inclusive range start to end, then
     * re-highlights. Example: a door uses (2, 3), so from 3 the index becomes 4, exceeds 3 and
     * wraps to 2; a window uses (2, 4) and cycles 2, 3, 4, 2. There is no lower bound check, so an
     * index below start just moves up by one.
     */
    public void aotuSetCurrentEditIndex(int start, int end) {
        currentEditIndex++;
        if (currentEditIndex > end) {
            currentEditIndex = start;
        }
        setCurrentEditBg(currentEditIndex);
    }

    /**
     * Resets all eight box backgrounds to the normal shape, then gives only the box for index the
     * editing shape; an index outside 1 to 8 leaves every box normal.
     */
    public void setCurrentEditBg(int index) {
        mBinding.operation.llMeasureLenght.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_lenght_bg));
        mBinding.operation.llBodyLength.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_lenght_bg));
        mBinding.operation.llBodyHeight.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_lenght_bg));
        mBinding.operation.llBodyAgl.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_lenght_bg));
        mBinding.operation.llObjectLength.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_lenght_bg));
        mBinding.operation.llObjectWidth.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_lenght_bg));
        mBinding.operation.llObjectHeight.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_lenght_bg));
        mBinding.operation.llObjectAgl.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_lenght_bg));
        if (index == 1) {
            mBinding.operation.llMeasureLenght.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_data_editting_bg));
        }else if (index == 2) {
            mBinding.operation.llBodyLength.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_data_editting_bg));
        } else if (index == 3) {
            mBinding.operation.llBodyHeight.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_data_editting_bg));
        } else if (index == 4) {
            mBinding.operation.llBodyAgl.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_data_editting_bg));
        }else if (index == 5) {
            mBinding.operation.llObjectLength.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_data_editting_bg));
        } else if (index == 6) {
            mBinding.operation.llObjectWidth.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_data_editting_bg));
        }else if (index == 7) {
            mBinding.operation.llObjectHeight.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_data_editting_bg));
        }else if (index == 8) {
            mBinding.operation.llObjectAgl.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_data_editting_bg));
        }
    }

    /**
     * Applies one Bluetooth packet. All work is posted to the main-thread handler, and any
     * exception inside is caught and only printed, so a bad packet leaves the canvas as it was up
     * to the failing step. The message number from ReadData picks the branch: 01 and 02 carry one
     * value, 03 and CA a list split over packets, 21 two values from parserArea and 22 three
     * values from parserVolume. Values that cannot be applied to the current selection are offered
     * in the import dialog.
     */
    public void receiveData(byte[] data) {
        mHandler.post(() -> {
            try {
                ReadData readData = new ReadData(data);
                String no = readData.getNo();
                if (no.equals("01") || no.equals("02")) {
                    // Single-value packets must be exactly 18 bytes long; any other length is
                    // dropped without a message.
                    if (data.length != 18 ) return;
                    float result = DataParserUtil.parserRoller(readData.getContent());
                    // Values tagged 01 are divided by ten and values tagged 02 are used as parsed;
                    // from here on both are handled as millimetres, as the mmToMeasureUnit and
                    // setHeight calls below show.
                    if (no.equals("01")) {
                        result = result/10;
                    }
                    List<BaseElement> selectedList = mPanelManager.getCurrentLaper().getCheckedElements();
                    // The value is applied only when exactly one line or block is selected and it
                    // is unlocked or union edit mode is active. Example: two selected walls, or
                    // one locked wall outside union edit, both send the value to the import dialog
                    // instead.
                    if (selectedList.size() != 1 || (!(selectedList.get(0) instanceof LineElement) && !(selectedList.get(0) instanceof BaseBlockElement))||
                            (selectedList.get(0).isLocked() && TextUtils.isEmpty(mPanelManager.getPenelConfig().unionEditId))) {
                        showZoomDataDialog(result, null, no);
                        return;
                    }
                    // From here the value is applied to the selection, so the received flag is
                    // raised until hideLenghtView clears it.
                    isReceiveData = true;
                    double resultNew = result;
                    String resultStr = CommonUtil.mmToMeasureUnit(resultNew, AppConfig.getMeasureUnit());
                    //判断当前是否正在编辑数据
                    BaseElement baseElement = selectedList.get(0);
                    // While the edit dialog is open the value goes into the dialog, and the user
                    // confirms it there.
                    if (mEditDataPopupWindow != null && mEditDataPopupWindow.isShowing()) {
                        mEditDataPopupWindow.setValue(resultNew);
                        return;
                    }
                    //判断接收的是线还是门窗
                    if (baseElement instanceof LineElement ) {
                        // Walls take the value as their length through the wall-length box;
                        // onClickConfirmLen(false) applies it without hiding the panel or clearing
                        // the selection, so further readings can follow.
                        if (baseElement.getEntityType() == ElementEntity.WALL.getType()) {
                            mBinding.operation.etMeasureLenght.setText(resultStr);
                            onClickConfirmLen(false);
                        }else if (baseElement.getEntityType() == ElementEntity.DOOR.getType() ||
                                  baseElement.getEntityType() == ElementEntity.WINDOW.getType()){
                            // Doors and windows fill the active box and then step to the next, so
                            // consecutive readings fill length, height and, for windows, floor
                            // height in turn. Example for a window starting at box 2: length, then
                            // box 3 height, then box 4 floor height, then back to 2.
                            if (currentEditIndex == 3) {
                                mBinding.operation.etBodyHeight.setText(resultStr);
                                mCurrentEditLenElement.setHeight((float) resultNew);
                                if (mCurrentEditLenElement instanceof StairsElement) {
                                    mPanelManager.getCurrentLaper().invalidate();
                                }
                                if (baseElement.getEntityType() == ElementEntity.DOOR.getType()) {

                                    aotuSetCurrentEditIndex(2, 3);
                                }else if (baseElement.getEntityType() == ElementEntity.WINDOW.getType()) {

                                    aotuSetCurrentEditIndex(2, 4);
                                }
                            }else if (currentEditIndex == 4){
                                mBinding.operation.etBodyAgl.setText(resultStr);
                                mCurrentEditLenElement.setFloorHeight((float) resultNew);
                                aotuSetCurrentEditIndex(2, 4);
                            }else {
                                mBinding.operation.etBodyLength.setText(resultStr);
                                completeLenAlter(mBinding.operation.etBodyLength);
                                aotuSetCurrentEditIndex(2, 4);
                            }
                        }
                    }else if (baseElement instanceof BaseBlockElement) {
                        // Blocks follow boxes 5 to 8 in the same way; after the width, keyboard
                        // focus also moves to the height box.
                        if (currentEditIndex == 6) {
                            mBinding.operation.etObjectWidth.setText(resultStr);
                            completeWidthAlter(mBinding.operation.etObjectWidth);
                            mBinding.operation.etObjectHeight.requestFocus();
                            aotuSetCurrentEditIndex(5, 8);
                        }else if (currentEditIndex == 7) {
                            mBinding.operation.etObjectHeight.setText(resultStr);
                            mCurrentEditLenElement.setHeight((float) resultNew);
                            if (mCurrentEditLenElement instanceof StairsElement) {
                                mPanelManager.getCurrentLaper().invalidate();
                            }
                            aotuSetCurrentEditIndex(5, 8);
                        }else if (currentEditIndex == 8) {
                            mBinding.operation.etObjectAgl.setText(resultStr);
                            mCurrentEditLenElement.setFloorHeight((float) resultNew);
                            aotuSetCurrentEditIndex(5, 8);
                        }else {
                            // Any other index, including 5, writes the length. The next box is
                            // then set directly: 6 (width) for squares and stairs, 7 (height) for
                            // cylinders, which have no width box.
                            mBinding.operation.etObjectLendth.setText(resultStr);
                            completeLenAlter(mBinding.operation.etObjectLendth);
                            if (baseElement instanceof SquareElement || baseElement instanceof StairsElement) {
                                currentEditIndex = 6;
                            }else if (baseElement instanceof CylinderElement) {
                                currentEditIndex = 7;
                            }
                        }
                    }
                }else if (no.equals("03") || no.equals("CA")) {
                    // Image projects ignore list packets.
                    if (MyApplication.getCurrentORMProject().getType() == ProjectType.IMAGE.getType()) return;
                    // The packet length minus 12 must be a whole multiple of 14, otherwise the
                    // packet is dropped. Example: a 40-byte packet leaves 28 and passes; a 39-byte
                    // packet leaves 27 and is dropped.
                    int length = data.length - 12;
                    //当前数据包已经出错则直接返回
                    if (length % 14 != 0) return;
                    ZoomData zoomData = DataParserUtil.parserZoomData(readData.getContent());
                    // Packet numbering drives the buffer: packet 1 clears mUnitDatas, every packet
                    // appends its entries, and the packet whose number equals the total shows the
                    // collected list. Example with three packets: 1 clears and adds, 2 adds, 3
                    // adds and opens the dialog; a lone packet numbered 1 of 1 clears, adds and
                    // shows at once.
                    if (zoomData.getCurrentNumber() == 1) {
                        mUnitDatas.clear();
                    }
                    //判断当前是否分包结束，最后一包数据序号和总包数一致
                    if (zoomData.getCurrentNumber() == zoomData.getTotalNumber()) {
                        mUnitDatas.addAll(zoomData.getUnitDatas());
                        showZoomDataDialog(null, mUnitDatas, no);
                        for (int i = 0; i < mUnitDatas.size(); ++i) {
                            ZoomData.UnitData unitData = mUnitDatas.get(i);
                        }
                    }else {
                        mUnitDatas.addAll(zoomData.getUnitDatas());
                    }
                }else if (no.equals("21")) {
                    // Two values, used as length and width in millimetres, are applied only to one
                    // selected SquareElement that is unlocked or in union edit; otherwise the
                    // import dialog shows them with -1 passed as the third value.
                    float[] result = DataParserUtil.parserArea(readData.getContent());
                    List<BaseElement> selectedList = mPanelManager.getCurrentLaper().getCheckedElements();
                    if (selectedList.size() != 1 || !(selectedList.get(0) instanceof SquareElement)||
                            (selectedList.get(0).isLocked() && TextUtils.isEmpty(mPanelManager.getPenelConfig().unionEditId))) {
                        showZoomDataDialog(result[0], result[1], -1);
                        return;
                    }
                    double length = result[0];
                    double width = result[1];
                    double lengthNew = CommonUtil.convertMeasureValue((float) length, MeasureUnit.MM, AppConfig.getMeasureUnit());
                    double widthNew = CommonUtil.convertMeasureValue((float) width, MeasureUnit.MM, AppConfig.getMeasureUnit());
                    // The converted values are written as plain doubles; completeLenAlter and
                    // completeWidthAlter then read the text back and convert it to pixels, so the
                    // box text carries the value between these steps.
                    mBinding.operation.etObjectLendth.setText(""+lengthNew);
                    mBinding.operation.etObjectWidth.setText(""+widthNew);
                    completeLenAlter(mBinding.operation.etObjectLendth);
                    completeWidthAlter(mBinding.operation.etObjectWidth);
                }else if (no.equals("22")) {
                    // Three values go to length, width and height under the same selection rule as
                    // the 21 branch.
                    float[] result = DataParserUtil.parserVolume(readData.getContent());
                    List<BaseElement> selectedList = mPanelManager.getCurrentLaper().getCheckedElements();
                    if (selectedList.size() != 1 || !(selectedList.get(0) instanceof SquareElement) ||
                            (selectedList.get(0).isLocked() && TextUtils.isEmpty(mPanelManager.getPenelConfig().unionEditId))) {
                        showZoomDataDialog(result[0], result[1], result[2]);
                        return;
                    }
                    double length = result[0];
                    double width = result[1];
                    double height = result[2];
                    double lengthNew = CommonUtil.convertMeasureValue((float) length, MeasureUnit.MM, AppConfig.getMeasureUnit());
                    double widthNew = CommonUtil.convertMeasureValue((float) width, MeasureUnit.MM, AppConfig.getMeasureUnit());
                    double heightNew = CommonUtil.convertMeasureValue((float) height, MeasureUnit.MM, AppConfig.getMeasureUnit());

                    mBinding.operation.etObjectLendth.setText(""+lengthNew);
                    mBinding.operation.etObjectWidth.setText(""+widthNew);
                    mBinding.operation.etObjectHeight.setText(""+heightNew);

                    completeLenAlter(mBinding.operation.etObjectLendth);
                    completeWidthAlter(mBinding.operation.etObjectWidth);
                    // Height is set from the millimetre value without conversion, because element
                    // heights are kept in millimetres.
                    mCurrentEditLenElement.setHeight((float) result[2]);
                }
            }catch (Exception  e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Writes the given elements into the current project and saves it. No scheduler is set, so the
     * map step and the repository call run synchronously on the calling thread. Drawing projects
     * store the elements as Gson JSON; image projects merge them into the content for the current
     * image name through ProjectUtils. An exception while building the content is reported through
     * CrashUtils as a ToJsonException and the project is not passed to the repository.
     */
    private void updateProject(List<BaseElement> elements, boolean isSaveHistory) {
        Observable.just(elements)
                .map(new Function<List<BaseElement>, ORMProject>() {
                    @Override
                    public ORMProject apply(List<BaseElement> baseElements) throws Throwable {
                        ORMProject currentProject = MyApplication.getCurrentORMProject();
                        //修改时间为当前时间
                        currentProject.setUpdateTime(new Date(System.currentTimeMillis()));
                        if (currentProject.getType() == ProjectType.DRAWING.getType()) {
                            String resultJson = new Gson().toJson(baseElements);
                            currentProject.setContent(resultJson);
                        }else if (currentProject.getType() == ProjectType.IMAGE.getType()) {
                            String resultJson = ProjectUtils.updateORMProject(currentProject, baseElements, MyApplication.getCurrentImageName());
                            currentProject.setContent(resultJson);
                        }
                        if (isSaveHistory) {
                            // The new content is inserted at size - mStepIndex, right after the
                            // entry currently shown, leaving undone entries after it. Example:
                            // history [A, B, C] after one undo (mStepIndex 1, showing B); saving D
                            // gives [A, B, D, C], and size - 1 - mStepIndex = 2 now points at D.
                            mHistoryContents.add(mHistoryContents.size() - mStepIndex, MyApplication.getCurrentORMProject().getContent());
                            MyLog.e(TAG, "mHistoryContents.size = " + mHistoryContents.size()+":"+mStepIndex);
                        }
                        return MyApplication.getCurrentORMProject();
                    }
                })
                .subscribe(new Observer<ORMProject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Hands the updated project to ProjectRepository; both of its result callbacks
                    // are empty, so the outcome of the save is not shown on this screen.
                    @Override
                    public void onNext(ORMProject ormProject) {
                        ProjectRepository.getInstance().updateProject(ormProject, new Callback<ORMProject>() {
                            @Override
                            public void onSuccess(ORMProject data) {
                            }

                            @Override
                            public void onFailed(String message) {
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashUtils.postCatchedException(new ToJsonException(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Lets the user type a rotation angle instead of dragging. The popup starts with the angle
     * label's text; an empty, non-numeric or out-of-range entry shows a toast and keeps the popup
     * open.
     */
    private void showEditAnglePopup(View anchorView) {
        TextView tvAngle = (TextView) anchorView;
        EditElementAnglePopupWindow editElementAnglePopupWindow = new EditElementAnglePopupWindow(requireActivity());
        editElementAnglePopupWindow.setAngle(tvAngle.getText().toString());
        editElementAnglePopupWindow.setListener(view -> {
            switch (view.getId()) {
                case R.id.iv_edit_element_angle_cancel:
                    editElementAnglePopupWindow.dismiss();
                    break;
                case R.id.iv_edit_element_angle_ok:
                    String angle = editElementAnglePopupWindow.getAngle();
                    if (TextUtils.isEmpty(angle)) {
                        MyToast.showLong(mContext, R.string.hint_invalid_angle);
                        break;
                    }
                    try {
                        float floatValue = Float.parseFloat(angle);
                        // Accepted values run from -180 to 180 inclusive, the slider range set in
                        // initOptions.
                        if (floatValue > 180 || floatValue < -180) {
                            MyToast.showLong(mContext, R.string.hint_invalid_angle);
                            break;
                        }
                        // The accepted angle is written to the slider, whose change listener
                        // performs the rotation, and only then is the popup closed.
                        mBinding.operation.seekbar.setProgress(floatValue);
                        editElementAnglePopupWindow.dismiss();
                    }catch (NumberFormatException e) {
                        MyToast.showLong(mContext, R.string.hint_invalid_angle);
                    }
                    break;
            }
        });
        editElementAnglePopupWindow.show(anchorView);
    }

    /**
     * Panel settings for image projects: zoom limits are half and two and a half times the default
     * scale, the grid is drawn in the panel background colour so it blends into it, and the panel
     * is a fixed 2000 by 2000.
     */
    private PanelConfig getImagePanelConfig() {
        PanelConfig config = new PanelConfig();
        config.maxZoomScale = config.scale * 2.5f;
        config.minZoomScale = config.scale * 0.5f;
        config.gridColor = config.panelBackgroundColor;
        config.widht = 2000;
        config.height = 2000;
        config.projectType = ProjectType.IMAGE.getType();
        return config;
    }

    /**
     * Builds the panel and wires every listener. Drawing projects use a default config with a
     * maximum zoom of 60; image projects use getImagePanelConfig and turn the label setting in
     * AppConfig on. The panel is drawn before DrawHelper is created on it, and the menus, option
     * buttons and keyboard listener are attached afterwards.
     */
    private void initView() {
        PanelConfig config = null;
        if (MyApplication.getCurrentORMProject().getType() == ProjectType.DRAWING.getType()) {
            config = new PanelConfig();
            config.maxZoomScale = 60;
        }else {
            config = getImagePanelConfig();
            AppConfig.setIsOpenLabel(true);
        }
        config.isOpenLabel = AppConfig.isOpenLabel();
        config.ratio = AppConfig.getRatio();
        config.measureUnitIndex = AppConfig.getMeasureUnit().getIndex();
        double cellDistancePx = 0;
        if (AppConfig.getMeasureUnit().getIndex() == 0 ||
                AppConfig.getMeasureUnit().getIndex() == 1 ||
                AppConfig.getMeasureUnit().getIndex() == 2 ||
                AppConfig.getMeasureUnit().getIndex() == 3) {
            cellDistancePx = CommonUtil.convertMeasureValueToDistancePx(1, MeasureUnit.FEET, AppConfig.getRatio());
        }else {
            cellDistancePx = CommonUtil.convertMeasureValueToDistancePx(50, MeasureUnit.CM, AppConfig.getRatio());
        }
        config.gridCellHeight = config.gridCellWidth = (float) cellDistancePx;
        // The grid size computed above follows the same unit rule as updateMeasureUnit, so both
        // places must change together.
        mPanelManager = PanelManager.newInstance(mContext, mBinding.flContainer);
        mPanelManager.drawPanel(config);
        // Copied to an effectively final local so the anonymous listener below can read
        // unionEditId from it.
        PanelConfig finalConfig = config;
        mDrawHelper = DrawHelper.newInstance(mPanelManager); mDrawHelper.setEventListener(new EventListener() {

            @Override
            public void onChangeMenuLockState(boolean isLock) {
                changeMenuLockState(isLock, false);
            }

            // Called when an edit should be stored: saves with an undo entry, then re-records the
            // rotation points so the slider starts from the new geometry.
            @Override
            public void onSaveProject(List<BaseElement> baseElementList) {
                updateProject(baseElementList, true);
                calcRotateCenter();
            }


            // Chooses the bottom panel for the selection: one block shows the block fields (type
            // 3); one line, or any single element in an image project, that is unlocked or in
            // union edit shows the length fields (type 1); anything else, including a null list or
            // several elements, shows the rotation panel (type 2). updateLenghtViewData runs first
            // because showOperation reads mCurrentEditLenElement. The union button state is
            // refreshed in every case, including when the panel is hidden.
            @Override
            public void onLenghtShow(boolean isShow, List<BaseElement> baseElements) {
                //当前选中了线或面
                if (isShow) {
                    if (baseElements != null) {
                        if (baseElements.size() == 1 && baseElements.get(0) instanceof BaseBlockElement) {
                            updateLenghtViewData(baseElements.get(0));
                            showOperation(3);
                        }else if (baseElements.size() == 1 && ((baseElements.get(0) instanceof LineElement ) || MyApplication.getCurrentORMProject().getType() == ProjectType.IMAGE.getType()) &&
                                (!baseElements.get(0).isLocked() || !TextUtils.isEmpty(finalConfig.unionEditId))) {
                            updateLenghtViewData(baseElements.get(0));
                            showOperation(1);
                        }else {
                            //显示坐标轴旋转功能
                            showOperation(2);
                        }
                    }else {
                        //显示坐标轴旋转功能
                        showOperation(2);
                    }
                } else {
                    //不需要展示之前隐藏
                    hideLenghtView();
                }
                updateUnionBtnStatus(baseElements);
            }

            // Shows an area in the wall-length box with a squared unit. For the fractional-inch
            // unit the incoming string is read as inches and reformatted. The ² in the text or
            // unit makes the box ignore clicks, so an area cannot be opened in the edit dialog.
            @Override
            public void onArea(boolean isShow, String str) {
                if (isShow) {
                    String resultStr = str;
                    if (AppConfig.getMeasureUnit() == MeasureUnit.INCHFR) {
                        double resultValue = CommonUtil.convertMM(str, MeasureUnit.INCH);
                        resultStr = CommonUtil.mmToMeasureUnit(resultValue, MeasureUnit.INCHFR);
                    }
                    mBinding.operation.etMeasureLenght.setText(resultStr);
                    String unitName = AppConfig.getMeasureUnit().getUnitName(mContext);
                    mBinding.operation.tvMeasureUnit.setText(String.format("%s%s", unitName, "²"));

                    mBinding.operation.llAngle.setVisibility(View.VISIBLE);
                    mBinding.operation.rlLenght.setVisibility(View.VISIBLE);
                    mBinding.operation.ivDeleteElement2.setVisibility(View.GONE);
                    mBinding.operation.llMeasureLenght.setVisibility(View.VISIBLE);
                    mBinding.operation.llBodyData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onChangeEntityTypeStatus(BaseElement baseElement) {

            }
        });
        initMainMenu();
        initOptions();
        hideLenghtView();
        // Any open menu is dismissed when the soft keyboard opens.
        KeyboardStateObserver.getKeyboardStateObserver(getActivity()).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        //键盘弹出时关闭菜单弹框
                        closePopupWindow();
                    }

                    @Override
                    public void onKeyboardHide() {
                    }
                });
    }

    //更新联合按钮的状态
    //判断是否存在已选中且相同的unionId
    private int mUnionStatus;

    /**
     * Sets mUnionStatus and the union menu icon from the selection: 0 for an empty or null
     * selection (the menu item then does nothing), 1 when the selection can be joined into a new
     * union, 2 when it is one whole union that can be released. Example: three elements all
     * carrying the same union id give 2; two elements with different ids, or one union element
     * plus a free one, give 1. The union edit button is hidden whenever no union is being edited,
     * and shown again for status 2.
     */
    private void updateUnionBtnStatus(List<BaseElement> selectedList) {
        PanelConfig config = mPanelManager.getPenelConfig();
        if (TextUtils.isEmpty(config.unionEditId)) {
            mBinding.operation.btnUnion.setVisibility(View.GONE);
        }
        if (selectedList != null && selectedList.size() > 0 ) {
            Set<String> unionIdList = ElementUtils.getUnionIds(selectedList);
            boolean isAllUnionElement = ElementUtils.isAllUnionElement(selectedList);
            if (unionIdList.size() == 1 && isAllUnionElement) {
                //需要取消关联
                mUnionStatus = 2;
                mBinding.operation.btnUnion.setVisibility(View.VISIBLE);
                Drawable onDrawable = ResourcesUtil.getDrawable(mContext, R.drawable.ico_main_menu_union_yes);
                Drawable offDrawable = ResourcesUtil.getDrawable(mContext, R.drawable.ico_main_menu_union_normal);
                mBinding.mainMenu.itvMenuUnion.setImageDrawable(onDrawable, offDrawable);
                mBinding.mainMenu.itvMenuUnion.setText(ResourcesUtil.getString(mContext, R.string.menu_unlock));
            }else {
                //需要生成关联
                mUnionStatus = 1;
                Drawable onDrawable = ResourcesUtil.getDrawable(mContext, R.drawable.ico_main_menu_union_has);
                Drawable offDrawable = ResourcesUtil.getDrawable(mContext, R.drawable.ico_main_menu_union_yes);
                mBinding.mainMenu.itvMenuUnion.setImageDrawable(onDrawable, offDrawable);
                mBinding.mainMenu.itvMenuUnion.setText(ResourcesUtil.getString(mContext, R.string.menu_union));
            }
        }else {
            mUnionStatus = 0;
            Drawable onDrawable = ResourcesUtil.getDrawable(mContext, R.drawable.ico_main_menu_union_normal);
            Drawable offDrawable = ResourcesUtil.getDrawable(mContext, R.drawable.ico_main_menu_union_yes);
            mBinding.mainMenu.itvMenuUnion.setImageDrawable(onDrawable, offDrawable);
            mBinding.mainMenu.itvMenuUnion.setText(ResourcesUtil.getString(mContext, R.string.menu_union));
        }
    }

    /**
     * Opens the Bluetooth device dialog as a child fragment under the tag myDevices.
     */
    private void clickOpenBluetooth() {
        BluetoothDialogFragment.newInstance(null, null).show(
                getChildFragmentManager(),"myDevices");
    }

    /**
     * Wires the bottom operation panel: undo and redo, Bluetooth, angle correction, both delete
     * buttons, the eight measurement boxes, the rotation slider and the union edit button. Each
     * measurement box opens the edit dialog with its index from 1 to 8, the same numbering as
     * currentEditIndex.
     */
    private void initOptions() {
        mBinding.operation.ivLastStep.setOnClickListener(view -> {
            clickUndo();
        });
        //下一步的点击
        mBinding.operation.ivNextStep.setOnClickListener(view -> {
            clickNextStep();
        });
        mBinding.operation.itvBluetooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOpenBluetooth();
            }
        });
        mBinding.operation.itvAngleCorrect.setOnClickListener(view -> {
            clickCorrect();
        });
        mBinding.operation.ivDeleteElement.setOnClickListener(view -> {
            onClickDeleteElement();
        });
        mBinding.operation.ivDeleteElement2.setOnClickListener(view -> {
            onClickDeleteElement();
        });
        // Tapping the wall-length row shows the ElementLengthPopupWindow for the current edit
        // element in the current unit and ratio.
        mBinding.operation.llMeasureLenght.setOnClickListener(view -> {
            //弹出选择框
            ElementLengthPopupWindow elementLengthPopupWindow = new ElementLengthPopupWindow(requireActivity());
            elementLengthPopupWindow.setLenght(mCurrentEditLenElement, AppConfig.getMeasureUnit(), AppConfig.getRatio());
            elementLengthPopupWindow.show(mBinding.getRoot());
        });
        // Clicks are ignored while the box shows an area, recognised by ² in its text or unit
        // label.
        mBinding.operation.etMeasureLenght.setOnClickListener(view -> {
            if (mBinding.operation.etMeasureLenght.getText().toString().contains("²") ||
            mBinding.operation.tvMeasureUnit.getText().toString().contains("²")) {
                return;
            }
            showEditDataPopupWindow(view, 1);
        });
        //实体类
        mBinding.operation.etBodyLength.setOnClickListener(view -> {
            showEditDataPopupWindow(view, 2);
        });
        mBinding.operation.etBodyHeight.setOnClickListener(view -> {
            showEditDataPopupWindow(view, 3);
        });
        mBinding.operation.etBodyAgl.setOnClickListener(view -> {
            showEditDataPopupWindow(view, 4);
        });
        //实物类的点击
        mBinding.operation.etObjectLendth.setOnClickListener(view -> {
            showEditDataPopupWindow(view, 5);
        });
        mBinding.operation.etObjectWidth.setOnClickListener(view -> {
            showEditDataPopupWindow(view, 6);
        });
        mBinding.operation.etObjectHeight.setOnClickListener(view -> {
            showEditDataPopupWindow(view, 7);
        });
        mBinding.operation.etObjectAgl.setOnClickListener(view -> {
            showEditDataPopupWindow(view, 8);
        });
        //滑动进度条获得角度
        mBinding.operation.seekbar.setValueRange(-180, 180);
        // The slider covers -180 to 180 degrees. Each move rotates every point recorded by
        // calcRotateCenter about the stored centre by the slider angle: the new position is
        // computed from the entry in mRotatePoint and written to the element point mapped in
        // mRotateMap, so the angle counts from the geometry at the last calcRotateCenter, which
        // also set the slider back to 0.
        mBinding.operation.seekbar.setSeekBarChangeListener((angle, fromUser) -> {
            mBinding.operation.tvAngle.setText(String.format("%s°", (int)angle));
            for (PointElement mPointElement : mRotatePoint) {
                float rotateCenterX = mRotateCenterX;
                float rotateCenterY = mRotateCenterY;
                //结算当前数值
                //判断左右位置
                //判断三角函数是否存在
                if (mPointElement.getX() == mRotateCenterX) {
                    // A point with the same x as the centre would divide by zero in the atan
                    // below; shifting the centre by 0.001 keeps the denominator non-zero.
                    rotateCenterX += 0.001f;
                }
                // atan only returns angles between -90 and 90 degrees, so the base is 0 for points
                // right of the centre and 180 for points left of it.
                int result = mPointElement.getX() > rotateCenterX ? 1 : (mPointElement.getX() < rotateCenterX ? -1 : 0);
                double rResult = 90 - 90 * result;

                // Example: centre (0,0), point (10,0), slider 90: base 0 plus atan 0 plus 90 gives
                // 90, so the point moves to (0,10). Point (-10,0) at slider 0: base 180, total
                // 180, and the point stays at (-10,0).
                rResult += (mPointElement.getX() != rotateCenterX ? Math.toDegrees(Math.atan((mPointElement.getY() - rotateCenterY) /(mPointElement.getX() - rotateCenterX))) : 0);
                //加上旋转的角度
                rResult += angle;
                //需要算出转动角度后的新位置，这是距离Y轴的角度(0-360)
                float lenght = (float) MathUtil.calcDist(mPointElement, new PointElement(rotateCenterX, rotateCenterY));
                // Polar to cartesian around the centre: the distance is kept and only the angle
                // changes.
                float newX = (float) (rotateCenterX + lenght * Math.cos(Math.toRadians(rResult)));
                float newY = (float) (rotateCenterY + lenght * Math.sin(Math.toRadians(rResult)));
                // Recorded points with no mapped element point are skipped.
                PointElement oldElemnt = mRotateMap.get(mPointElement.hashCode());
                if (oldElemnt == null) continue;
                oldElemnt.setX(newX);
                oldElemnt.setY(newY);
            }
            MyLog.e(TAG, "设置了角度：" + angle);
            mPanelManager.getCurrentLaper().invalidate();
        });

        mBinding.operation.tvAngle.setOnClickListener(view -> {
            showEditAnglePopup(view);
        });

        //关联的点击
        mBinding.operation.btnUnion.setOnClickListener(new View.OnClickListener() {
            // Toggles union edit mode. Entering requires the checked elements to share exactly one
            // union id; that id becomes config.unionEditId, the selection is cleared and the
            // button is restyled. Leaving clears the id, the selection and mUnionStatus, and hides
            // the button. While an id is set, locked members of that union accept length edits and
            // Bluetooth values, and new default elements join that union.
            @Override
            public void onClick(View v) {
                //进入或退出联合编辑
                PanelConfig config = mPanelManager.getPenelConfig();
                if (TextUtils.isEmpty(config.unionEditId)) {
                    //说明当前没有在编辑，需要进入编辑
                    Set<String> unionIdList = ElementUtils.getUnionIds(mPanelManager.getCurrentLaper().getCheckedElements());
                    if (unionIdList.size() != 1) return;
                    if (TextUtils.isEmpty(config.unionEditId)) {
                        mBinding.operation.viewUnion.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.dialog_bg));
                        mBinding.operation.tvUnion.setText(R.string.exit_union);
                        config.unionEditId = unionIdList.iterator().next();
                        mPanelManager.getCurrentLaper().cancelElementChecked();
                    }
                }else {
                    //退出编辑
                    mBinding.operation.viewUnion.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_edit_joint_editor_bg));
                    mBinding.operation.tvUnion.setText(R.string.edit_union);
                    config.unionEditId = null;
                    mPanelManager.getCurrentLaper().cancelElementChecked();
                    mBinding.operation.btnUnion.setVisibility(View.GONE);
                    mUnionStatus = 0;
                }
                mPanelManager.getCurrentLaper().invalidate();
                updateUnionBtnStatus(mPanelManager.getCurrentLaper().getCheckedElements());
            }
        });

        if (MyApplication.getCurrentORMProject().getType() == ProjectType.IMAGE.getType()) {
            //隐藏线长数据和角度操作
            mBinding.operation.llFunctionMenu.setVisibility(View.GONE);
            // Image projects hide the function menu and move the length panel up to a 16 dp top
            // margin.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBinding.operation.rlLenght.getLayoutParams();
            params.topMargin = (int) ResourcesUtil.getDimension(mContext, R.dimen.dp16);
            mBinding.operation.rlLenght.setLayoutParams(params);
        }
    }

    //编辑框
    private EditDataDialog mEditDataPopupWindow;
    /**
     * Opens the numeric edit dialog for measurement box type 1 to 8, seeded with the box value in
     * millimetres. Empty text counts as 0; fractional-inch text goes through inchfrStrToMM and
     * anything else through Double.parseDouble plus a unit conversion, so non-numeric text throws
     * before the dialog opens. The dialog is held in mEditDataPopupWindow, and receiveData writes
     * readings into it while it is showing.
     */
    private void showEditDataPopupWindow(View view, int type) {
        setCurrentEditIndex(type);
        TextView textView = (TextView) view;
        String valueStr = textView.getText().toString();
        valueStr = TextUtils.isEmpty(valueStr)? "0" : valueStr;
        double value = 0;
        if (AppConfig.getMeasureUnit() == MeasureUnit.INCHFR) {
            value = CommonUtil.inchfrStrToMM(valueStr);
        }else {
            value = CommonUtil.convertMeasureValue(Double.parseDouble(valueStr), AppConfig.getMeasureUnit(), MeasureUnit.MM);
        }
        // A dialog already showing is dismissed and replaced, so only one exists at a time.
        if (mEditDataPopupWindow != null && mEditDataPopupWindow.isShowing()) {
            mEditDataPopupWindow.dismiss();
            mEditDataPopupWindow = null;
        }
        mEditDataPopupWindow = new EditDataDialog(getActivity(), AppConfig.getMeasureUnit(), value);
        mEditDataPopupWindow.setListener(new EditDataDialog.OnClickListener() {
            // The dialog returns millimetres. The box is rewritten in the display unit, then the
            // same routing as the keyboard Done handler applies: lengths and widths are re-read
            // from the box text, while heights and floor heights take the millimetre value
            // directly.
            @Override
            public void onDone(double value) {
                textView.setText(CommonUtil.mmToMeasureUnit(value, AppConfig.getMeasureUnit()));
                SystemUtils.hideInputMethod(view);
                //对数据刷新
                if (view == mBinding.operation.etMeasureLenght) {
                    onClickConfirmLen(true);
                } else if (view == mBinding.operation.etBodyLength) {
                    //设置当前元素的长度
                    completeLenAlter(textView);
                }else if (view == mBinding.operation.etBodyHeight) {
                    //设置当前元素的高度，如果是楼梯，需要重新绘制，
                    mCurrentEditLenElement.setHeight((float) value);
                    if (mCurrentEditLenElement instanceof StairsElement) {
                        mPanelManager.getCurrentLaper().invalidate();
                    }
                }else if (view == mBinding.operation.etBodyAgl) {
                    mCurrentEditLenElement.setFloorHeight((float) value);
                }else if (view == mBinding.operation.etObjectLendth) {
                    completeLenAlter(textView);
                }else if (view == mBinding.operation.etObjectWidth) {
                    completeWidthAlter(textView);
                }else if (view == mBinding.operation.etObjectHeight) {
                    //设置当前元素的高度
                    mCurrentEditLenElement.setHeight((float) value);
                    if (mCurrentEditLenElement instanceof StairsElement) {
                        mPanelManager.getCurrentLaper().invalidate();
                    }
                }else if (view == mBinding.operation.etObjectAgl) {
                    mCurrentEditLenElement.setFloorHeight((float) value);
                }
                mEditDataPopupWindow.dismiss();
            }
        });
        mEditDataPopupWindow.show();
    }

    /**
     * 角度校正：根据选中元素边的角度设置旋转角度
     */
    private void clickCorrect() {
        // Squares the selection to the axes, using the first checked element whose correct flag is
        // set. calcRotateCenter runs first, re-recording the points and resetting the slider to 0,
        // but only while the angle panel is visible.
        calcRotateCenter();
        MyLog.e(TAG, "点击了角度校正");
        List<BaseElement> selectedList = mPanelManager.getCurrentLaper().getCheckedElements();
        if (selectedList.size() == 0) return;
        //选中多个元素时，取第一个可校正的元素为基准
        BaseElement targetElement = null;
        for (BaseElement element : selectedList) {
            if (!element.isCorrectFlag()) continue;
            targetElement = element;
            break;
        }
        if (targetElement == null) return;
        // Starts at 360 so the first edge angle, always between -90 and 90, replaces it.
        double currentAngleValue= 360;
        if (targetElement instanceof BaseBlockElement) {
            //如果是多边形，需要判断多边形的某边，是和哪条边接近
            if (targetElement instanceof StairsElement) {
                StairsElement stairsElement = (StairsElement) targetElement;
                PointElement topLeft = stairsElement.getTopLeftPoint();
                PointElement topRight = stairsElement.getTopRightPoint();
                // Edge angle from atan of rise over run; a vertical edge divides by zero in
                // floating point and gives plus or minus 90. Squares and stairs compare the top
                // edge and the left edge and keep the angle closest to 0.
                double hAngle = Math.toDegrees(Math.atan((topLeft.getY()-topRight.getY())/(topLeft.getX()-topRight.getX())));
                if (Math.abs(currentAngleValue) > Math.abs(hAngle)) {
                    currentAngleValue = hAngle;
                }

                topLeft = stairsElement.getTopLeftPoint();
                PointElement bottomLeft = stairsElement.getBottomLeftPoint();
                hAngle = Math.toDegrees(Math.atan((topLeft.getY()-bottomLeft.getY())/(topLeft.getX()-bottomLeft.getX())));
                if (Math.abs(currentAngleValue) > Math.abs(hAngle)) {
                    currentAngleValue = hAngle;
                }

            }else if (targetElement instanceof  SquareElement) {
                SquareElement squareElement = (SquareElement) targetElement;
                PointElement topLeft = squareElement.getTopLeftPoint();
                PointElement topRight = squareElement.getTopRightPoint();
                double hAngle = Math.toDegrees(Math.atan((topLeft.getY()-topRight.getY())/(topLeft.getX()-topRight.getX())));
                if (Math.abs(currentAngleValue) > Math.abs(hAngle)) {
                    currentAngleValue = hAngle;
                }

                topLeft = squareElement.getTopLeftPoint();
                PointElement bottomLeft = squareElement.getBottomLeftPoint();
                hAngle = Math.toDegrees(Math.atan((topLeft.getY()-bottomLeft.getY())/(topLeft.getX()-bottomLeft.getX())));
                if (Math.abs(currentAngleValue) > Math.abs(hAngle)) {
                    currentAngleValue = hAngle;
                }
            }
        }else {
            //单线校正
            PointElement start = targetElement.getStartPoint();
            PointElement end = targetElement.getEndPoint();
            double hAngle = Math.toDegrees(Math.atan((start.getY()-end.getY())/(start.getX()-end.getX())));
            MyLog.e(TAG, "hAngle = " + hAngle);
            if (Math.abs(currentAngleValue) > Math.abs(hAngle)) {
                currentAngleValue = hAngle;
            }
        }
        int type = 0;
        MyLog.e(TAG, "minAngle = " + currentAngleValue);
        // An angle of exactly 0 or 90 sets the slider to 90; any other angle is negated, which
        // turns that edge back to horizontal. Example: an edge at 12 degrees sets -12; an edge at
        // -90 becomes 90 through the negation.
        if (currentAngleValue == 0 || currentAngleValue == 90 || currentAngleValue == 180 || currentAngleValue == 270) {
            currentAngleValue = 90;
            type = 1;
        }else {
            type = -1;
        }
        //需要设置角度
        mBinding.operation.seekbar.setProgress((float) currentAngleValue * type);
    }


    /**
     * Wires the main menu. Drawing projects hide the image button; image projects hide the
     * element, 3D and union entries.
     */
    private void initMainMenu() {
        mBinding.mainMenu.itvMenuDrawing.setOnClickListener(view -> {
            onClickMenuDrawing();
        });
        mBinding.mainMenu.itvMenuElement.setOnClickListener(view -> {
            onClickMenuElement();
        });
        mBinding.mainMenu.itvMenu3d.setOnClickListener(view -> {
            onClick3D();
        });
        mBinding.mainMenu.itvMenuMenus.setOnClickListener(view -> {
            onClickMenuMenus();
        });

        mBinding.mainMenu.itvMenuUnion.setOnClickListener(view -> {
            onClickUnion();
        });
        mBinding.mainMenu.itvMenuProjectImage.setOnClickListener(view -> {
            mMainFragment.showImageFragment();
        });

        //判断是项目文件还是图片项目
        if (MyApplication.getCurrentORMProject().getType() == ProjectType.DRAWING.getType()) {
            //是项目文件则隐藏掉  图片按钮
            mBinding.mainMenu.itvMenuProjectImage.setVisibility(View.GONE);
        }else if (MyApplication.getCurrentORMProject().getType() == ProjectType.IMAGE.getType()) {
            //是图片项目则隐藏掉 元素、3d、联合按钮
            mBinding.mainMenu.itvMenuElement.setVisibility(View.GONE);
            mBinding.mainMenu.itvMenu3d.setVisibility(View.GONE);
            mBinding.mainMenu.itvMenuUnion.setVisibility(View.GONE);
        }
    }
    /**
     * Clears the global current image name that loadElement and updateProject use for image
     * projects.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //离开当前的Fragment之后，清除当前图片名
        MyApplication.setCurrentImageName(null);
    }


    /**
     * Acts on mUnionStatus computed for the current selection. Status 1 gives every selected
     * element a new 32-character id (a random UUID with its dashes removed) and locks them; status
     * 2 unlinks and unlocks them. Both save with an undo entry and refresh the button; status 0
     * returns at once.
     */
    public void onClickUnion() {
        if (mUnionStatus == 0) return;
        List<BaseElement> selectedElements = mPanelManager.getCurrentLaper().getCheckedElements();
        ElementUtils.getUnionIds(selectedElements);
        if (mUnionStatus == 1) {
            String unionId = UUID.randomUUID().toString().trim().replaceAll("-", "");
            for (BaseElement element : selectedElements) {
                element.setUnionId(unionId);
                element.setLocked(true);
            }
        }else if (mUnionStatus == 2){
            // Releasing a union is refused with a toast while union edit mode is active.
            if (!TextUtils.isEmpty(mPanelManager.getPenelConfig().unionEditId)) {
                MyToast.showLong(mContext, R.string.hint_please_exit_union_edit);
                return;
            }
            for (BaseElement element : selectedElements) {
                element.setUnionId(null);
                element.setLocked(false);
            }
        }
        updateProject(mPanelManager.getCurrentLaper().getElements(), true);
        updateUnionBtnStatus(selectedElements);
    }

    public void onClickMenuDrawing() {
        showDrawingPopup();
    }

    public void onClickMenuMenus() {
        showMenusPopup();
    }

    public void onClickMenuElement() {
        showElementPopup();
    }

    /**
     * Closes any menu and hands the current layer's elements to MainFragment for the 3D view.
     */
    public void onClick3D() {
        closePopupWindow();
        mMainFragment.show3DFragment(mPanelManager.getCurrentLaper().getElements());
    }

    /**
     * Offers received values for import. Returns when there is neither a single value nor a
     * non-empty list; number is only read for list data, where CA selects updateMCubeContent and
     * any other tag updateContent. The dialog is built in a further main-thread post, and Import
     * adds the dialog's elements to the canvas through showData.
     */
    private void showZoomDataDialog(Float num, List<ZoomData.UnitData> unitDatas, String number) {
        if (num == null && (unitDatas == null || unitDatas.size() == 0)) return;
        mHandler.post(() -> {
            ZoomDataDialog dialog = new ZoomDataDialog(mContext, mContext.getResources().getString(R.string.dialog_file_received_title));
            dialog.setOnPositiveListener(R.string.dialog_import, (di,i) -> {
                showData(dialog.getElements());
                dialog.dismiss();
            });
            dialog.setOnCancelListener(R.string.dialog_dismiss, (di,i) -> {
                di.dismiss();
            });
            if (num != null) {
                dialog.updateContent(num.floatValue());
            }else if (unitDatas != null) {
                if (number.equals("CA")) {
                    dialog.updateMCubeContent(unitDatas);
                }else {
                    dialog.updateContent(unitDatas);
                }
            }
            dialog.show();
        });
    }

    /**
     * Three-value variant used by the 21 and 22 packets when the selection cannot take their
     * values.
     */
    private void showZoomDataDialog(float num1, float num2, float num3) {
        mHandler.post(() -> {
            ZoomDataDialog dialog = new ZoomDataDialog(mContext, mContext.getResources().getString(R.string.dialog_file_received_title));
            dialog.setOnPositiveListener(R.string.dialog_import, (di,i) -> {
                showData(dialog.getElements());
                dialog.dismiss();
            });
            dialog.setOnCancelListener(R.string.dialog_dismiss, (di,i) -> {
                di.dismiss();
            });
            dialog.updateContent(num1, num2, num3);
            dialog.show();
        });
    }


    /**
     * 将数据显示到画布上，原理是确定中心位置，最大点位和最小点位坐标，然后将实体的所有坐标进行偏移
     */
    public void showData(List<BaseElement> elements) {
        // All imported elements become checked, locked and share one new union id, so they move
        // and unlock as one group. Example of the centring: points spanning x 100 to 300 give a
        // centre of 200; with a canvas centre of 540 px and scale 2 the target is 270, so x 100
        // becomes 170. Dividing by scale turns the screen centre into canvas coordinates, as the
        // default elements in showElementPopup do.
        List<PointElement> allPoint = new ArrayList<>();
        //设置是关联元素，关联元素需要进行关联后锁定数据
        String unionId = UUID.randomUUID().toString().trim().replaceAll("-", "");
        for (BaseElement element : elements) {
            element.setChecked(true);
            element.setLocked(true);
            element.setUnionId(unionId);
            if (element instanceof SquareElement) {
                SquareElement squareElement = (SquareElement) element;
                allPoint.add(squareElement.getTopLeftPoint());
                allPoint.add(squareElement.getTopRightPoint());
                allPoint.add(squareElement.getBottomLeftPoint());
                allPoint.add(squareElement.getBottomRightPoint());
            }else {
                allPoint.add(element.getStartPoint());
                allPoint.add(element.getEndPoint());
            }
            // Curves add their path points as well as their end points, so the whole curve is
            // shifted.
            if (element instanceof NurbsElement) {
                NurbsElement nurbsElement = (NurbsElement) element;
                allPoint.addAll(nurbsElement.getPathPoints());
            }
        }
        // An empty element list returns here without touching the layer.
        if (allPoint.size() == 0) return;
        float minX = allPoint.get(0).getX();
        float minY = allPoint.get(0).getY();
        float maxX = allPoint.get(0).getX();
        float maxY = allPoint.get(0).getY();
        for (PointElement point : allPoint) {
            if (minX > point.getX()) minX = point.getX();
            if (minY > point.getY()) minY = point.getY();
            if (maxX < point.getX()) maxX = point.getX();
            if (maxY < point.getY()) maxY = point.getY();
        }
        //计算中心点
        float centerX = (minX + maxX) /2;
        float centerY = (minY + maxY) /2;
        float[] centerPoint = mPanelManager.getCanvasCenterPoint();
        for (PointElement point : allPoint) {
            point.setX((point.getX() - centerX + centerPoint[0]/mPanelManager.getPenelConfig().scale));
            point.setY((point.getY() - centerY + centerPoint[1]/mPanelManager.getPenelConfig().scale));
        }
        mPanelManager.getCurrentLaper().addElements(elements);
        // After adding, the rotation panel is shown for the imported, already checked group.
        showOperation(2);
        mDrawHelper.checkCurrentStatus();
    }

    /**
     * Saves every element on the current layer; the history flag decides whether an undo entry is
     * recorded.
     */
    private void changeMenuLockState(boolean isLock, boolean isSaveHistory) {
        //将当前所有元素保存至项目文件中
        updateProject(mPanelManager.getCurrentLaper().getElements(), isSaveHistory);
    }

    /**
     * Dismisses whichever of the three menus is showing; the fields keep their instances, and each
     * show method creates a new popup.
     */
    public void closePopupWindow() {
        /****************************** 关闭弹框 ******************************/
        if (mElementlPopupWindow != null && mElementlPopupWindow.isShowing()) {
            mElementlPopupWindow.dismiss();
        }
        if (mMenusPopupWindow != null && mMenusPopupWindow.isShowing()) {
            mMenusPopupWindow.dismiss();
        }
        if (mDrawingPopupWindow != null && mDrawingPopupWindow.isShowing()) {
            mDrawingPopupWindow.dismiss();
        }
    }

    /**
     * Opens the drawing menu and starts line drawing at once: freehand strokes and the selection
     * are cleared and the length panel is hidden. Picking line, arc or curve first discards a
     * too-short stroke, then switches the action. Dismissing the menu ends drawing (action NON)
     * and hides the length panel only when nothing is selected, so a selection keeps its panel.
     */
    private void showDrawingPopup() {
        closePopupWindow();
        mDrawingPopupWindow = new DrawingPopupWindow(requireActivity());
        mDrawingPopupWindow.setItemClickListener((type, subType) -> {
            if (type == MenusPopupWindow.ClickType.BACK.getType()) {
                mDrawingPopupWindow.dismiss();
            }else {
                checkElementCompliance();
                mPanelManager.getCurrentLaper().setCurrentDrawElement(null);
                mDrawHelper.clearDrawElements();
                if (type == DrawingPopupWindow.ClickType.LINE.getType()) {
                    mPanelManager.setActionType(ActionType.LINE);
                }else if (type == DrawingPopupWindow.ClickType.ARC.getType()) {
                    mPanelManager.setActionType(ActionType.ARC);
                }else if (type == DrawingPopupWindow.ClickType.CURVE.getType()) {
                    mPanelManager.setActionType(ActionType.CURCE);
                }
            }
        });
        mDrawingPopupWindow.setOnDismissListener(() -> {
            checkElementCompliance();
            mPanelManager.setActionType(ActionType.NON);
            mPanelManager.getCurrentLaper().setCurrentDrawElement(null);
            mDrawHelper.clearDrawElements();
            if (mPanelManager.getCurrentLaper().getCheckedElements().size() == 0) {
                hideLenghtView();
            }
            mBinding.mainMenu.itvMenuDrawing.setStatus(0);
        });
        mDrawingPopupWindow.show(mBinding.mainMenu.itvMenuDrawing);
        //设置动作为画直线
        mPanelManager.setActionType(ActionType.LINE);
        mBinding.mainMenu.itvMenuDrawing.setStatus(1);
        //如果画图了，然后弹出了选项框，则取消自由画线作画
        mDrawHelper.clearDrawElements();
        //取消所有元素选中状态，并且隐藏底部编辑长度框
        mPanelManager.getCurrentLaper().cancelElementChecked();
        hideLenghtView();
    }

    /**
     * 1、如果当前没有实体选中，则按照默认参数进行元素的创建,然后将创建的元素执行模型更新
     * 2、如果已经有了实体被选中，则只需要将所有选中的设置为定义实体，然后执行模型更新
     */
    private void showElementPopup() {
        // With nothing selected, a default element is created at the canvas centre, divided by
        // scale to reach canvas coordinates, and checked so the type assignment below applies to
        // it; inside union edit mode it also joins the edited union and is locked. With a
        // selection, only the type assignment runs.
        closePopupWindow();
        mElementlPopupWindow = new ElementlPopupWindow(requireActivity());
        mElementlPopupWindow.setItemClickListener(new OnItemClickListener() {
            // BACK only closes the menu. Every other pick first discards a too-short stroke and
            // clears any in-progress drawing.
            @Override
            public void onItemClick(int type, int subType) {
                if (type == ElementlPopupWindow.ClickType.BACK.getType()) {
                    mElementlPopupWindow.dismiss();
                    return;
                }
                checkElementCompliance();
                mPanelManager.getCurrentLaper().setCurrentDrawElement(null);
                mDrawHelper.clearDrawElements();
                //判断当前如果没有选中实体，则自动初始化一个实体，并且选中
                List<BaseElement> selectedList = mPanelManager.getCurrentLaper().getCheckedElements();
                if (selectedList.size() == 0 ) {
                    //创建一个默认的线,先判断是那种实体类型
                    float[] centerPoint = mPanelManager.getCanvasCenterPoint();
                    if (type == ElementlPopupWindow.ClickType.OBJECT.getType()) {
                        //默认实体类型
                        if (subType == ObjectType.STAIRS.getId()) {
                            //默认楼梯类型
                            double widthPx = CommonUtil.convertMeasureValueToDistancePx(0.9f, MeasureUnit.METER, AppConfig.getRatio());
                            // Default stairs: 0.9 m wide and 3 m long around the centre, 3000 mm
                            // high from floor height 0.
                            double lenghtPx = CommonUtil.convertMeasureValueToDistancePx(3f, MeasureUnit.METER, AppConfig.getRatio());
                            StairsElement stairsElement = new StairsElement();
                            stairsElement.setTopLeftPoint(new PointElement(centerPoint[0]/ mPanelManager.getPenelConfig().scale-(float) widthPx/2, centerPoint[1]/ mPanelManager.getPenelConfig().scale-(float) lenghtPx/2));
                            stairsElement.setTopRightPoint(new PointElement(centerPoint[0]/ mPanelManager.getPenelConfig().scale+(float) widthPx/2, centerPoint[1]/ mPanelManager.getPenelConfig().scale-(float) lenghtPx/2));
                            stairsElement.setBottomLeftPoint(new PointElement(centerPoint[0]/ mPanelManager.getPenelConfig().scale-(float) widthPx/2, centerPoint[1]/ mPanelManager.getPenelConfig().scale+(float) lenghtPx/2));
                            stairsElement.setBottomRightPoint(new PointElement(centerPoint[0]/ mPanelManager.getPenelConfig().scale+(float) widthPx/2, centerPoint[1]/ mPanelManager.getPenelConfig().scale+(float) lenghtPx/2));
                            stairsElement.setChecked(true);
                            stairsElement.setHeight(3000);
                            stairsElement.setFloorHeight(0);
                            if (!TextUtils.isEmpty(mPanelManager.getPenelConfig().unionEditId)) {
                                stairsElement.setUnionId(mPanelManager.getPenelConfig().unionEditId);
                                stairsElement.setLocked(true);
                            }
                            mPanelManager.getCurrentLaper().addElement(stairsElement);
                        }else if (subType == ObjectType.SQUARE.getId()) {
                            //默认正方体实体
                            double widthPx = CommonUtil.convertMeasureValueToDistancePx(1, MeasureUnit.METER, AppConfig.getRatio());
                            // Default square block: 1 m by 1 m around the centre, 1000 mm high
                            // from floor height 0.
                            double lenghtPx = CommonUtil.convertMeasureValueToDistancePx(1, MeasureUnit.METER, AppConfig.getRatio());
                            SquareElement squareElement = new SquareElement();
                            squareElement.setTopLeftPoint(new PointElement(centerPoint[0]/ mPanelManager.getPenelConfig().scale-(float) widthPx/2, centerPoint[1]/ mPanelManager.getPenelConfig().scale-(float) lenghtPx/2));
                            squareElement.setTopRightPoint(new PointElement(centerPoint[0]/ mPanelManager.getPenelConfig().scale+(float) widthPx/2, centerPoint[1]/ mPanelManager.getPenelConfig().scale-(float) lenghtPx/2));
                            squareElement.setBottomLeftPoint(new PointElement(centerPoint[0]/ mPanelManager.getPenelConfig().scale-(float) widthPx/2, centerPoint[1]/ mPanelManager.getPenelConfig().scale+(float) lenghtPx/2));
                            squareElement.setBottomRightPoint(new PointElement(centerPoint[0]/ mPanelManager.getPenelConfig().scale+(float) widthPx/2, centerPoint[1]/ mPanelManager.getPenelConfig().scale+(float) lenghtPx/2));
                            squareElement.setChecked(true);
                            squareElement.setHeight(1000);
                            squareElement.setFloorHeight(0);
                            if (!TextUtils.isEmpty(mPanelManager.getPenelConfig().unionEditId)) {
                                squareElement.setUnionId(mPanelManager.getPenelConfig().unionEditId);
                                squareElement.setLocked(true);
                            }
                            mPanelManager.getCurrentLaper().addElement(squareElement);
                        }else if (subType == ObjectType.CYLINDER.getId()) {
                            //默认圆柱体实体
                            double widthPx = CommonUtil.convertMeasureValueToDistancePx(0.5f, MeasureUnit.METER, AppConfig.getRatio());
                            // Default cylinder: radius 0.5 m, stored as a control point that
                            // distance to the right of the centre; completeLenAlter treats the
                            // centre-to-control distance as the cylinder's length value.
                            CylinderElement cylinderElement = new CylinderElement();
                            cylinderElement.setControlPoint(new PointElement(centerPoint[0]/mPanelManager.getPenelConfig().scale+(float) widthPx, centerPoint[1]/ mPanelManager.getPenelConfig().scale));
                            cylinderElement.setChecked(true);
                            cylinderElement.setHeight(1000);
                            cylinderElement.setFloorHeight(0);
                            cylinderElement.setCenterPoint(new PointElement(centerPoint[0]/ mPanelManager.getPenelConfig().scale, centerPoint[1]/ mPanelManager.getPenelConfig().scale));
                            if (!TextUtils.isEmpty(mPanelManager.getPenelConfig().unionEditId)) {
                                cylinderElement.setUnionId(mPanelManager.getPenelConfig().unionEditId);
                                cylinderElement.setLocked(true);
                            }
                            mPanelManager.getCurrentLaper().addElement(cylinderElement);
                        }
                    }else {
                        //默认线段
                        double widthPx = CommonUtil.convertMeasureValueToDistancePx(1, MeasureUnit.METER, AppConfig.getRatio());
                        // Any other menu type gets a 1 m horizontal line centred on the canvas, so
                        // wall, door and window picks always have an element to apply to.
                        LineElement lineElement = new LineElement();
                        lineElement.setStartPoint(new PointElement(centerPoint[0]/ mPanelManager.getPenelConfig().scale-(float) widthPx/2, centerPoint[1]/ mPanelManager.getPenelConfig().scale));
                        lineElement.setEndPoint(new PointElement(centerPoint[0]/ mPanelManager.getPenelConfig().scale+(float) widthPx/2, centerPoint[1]/ mPanelManager.getPenelConfig().scale));
                        lineElement.setChecked(true);
                        if (!TextUtils.isEmpty(mPanelManager.getPenelConfig().unionEditId)) {
                            lineElement.setUnionId(mPanelManager.getPenelConfig().unionEditId);
                            lineElement.setLocked(true);
                        }
                        mPanelManager.getCurrentLaper().addElement(lineElement);
                    }
                    //重新获取元素
                    selectedList = mPanelManager.getCurrentLaper().getCheckedElements();
                }
                 //将所有选中的实体设置为定义实体
                if (type == ElementlPopupWindow.ClickType.WALL.getType()) {
                    //墙
                    for (BaseElement element : selectedList) {
                        element.setEntityType(ElementEntity.WALL.getType());
                    }
                } else if (type == ElementlPopupWindow.ClickType.DOOR.getType()) {
                    //门
                    for (BaseElement element : selectedList) {
                        //设置高度 2.1米
                        element.setHeight(2100);
                        element.setFloorHeight(0);
                        // Height 2100 mm and floor height 0 are set on every selected element, but
                        // only lines become doors. The previous style is kept through
                        // setLastEntityStyle before a style is chosen from the six door variants;
                        // an unknown subType changes the entity and leaves the style as it was.
                        if (element.getElementType() == ElementType.LINE.getType()) {
                            element.setEntityType(ElementEntity.DOOR.getType());
                            element.setLastEntityStyle(element.getEntityStyle());
                            if (subType == DoorType.DOOR_SUB_1.getId()) {
                                element.setEntityStyle(DoorStyle.TOP_LEFT.getStyle());
                            }else if (subType == DoorType.DOOR_SUB_2.getId()) {
                                element.setEntityStyle(DoorStyle.TOP_RIGHT.getStyle());
                            }else if (subType == DoorType.DOOR_SUB_3.getId()){
                                element.setEntityStyle(DoorStyle.BOTTOM_LEFT.getStyle());
                            }else if (subType == DoorType.DOOR_SUB_4.getId()){
                                element.setEntityStyle(DoorStyle.BOTTOM_RIGHT.getStyle());
                            }else if (subType == DoorType.DOOR_SUB_5.getId()){
                                element.setEntityStyle(DoorStyle.TOP_DOUBLE.getStyle());
                            }else if (subType == DoorType.DOOR_SUB_6.getId()){
                                element.setEntityStyle(DoorStyle.BOTTOM_DOUBLE.getStyle());
                            }
                        }
                    }
                } else if (type == ElementlPopupWindow.ClickType.WINDOWS.getType()) {
                    //窗
                    for (BaseElement element : selectedList) {
                        // Windows are 900 mm high at a floor height of 1200 mm; lines, curves and
                        // arcs become windows, while other selected elements only receive the two
                        // heights.
                        element.setHeight(900);
                        element.setFloorHeight(1200);
                        if (element.getElementType() == ElementType.LINE.getType() ||
                                element.getElementType() == ElementType.NURBS.getType() ||
                                element.getElementType() == ElementType.ARC.getType()) {
                            //只对可以作窗的元素进行模型定义
                            element.setEntityType(ElementEntity.WINDOW.getType());
                            element.setLastEntityStyle(element.getEntityStyle());
                            if (subType == WindowType.WINDOW_SUB_1.getId()) {
                                //封闭
                                element.setEntityStyle(WindowStyle.CLOSE.getStyle());
                            }else if (subType == WindowType.WINDOW_SUB_2.getId()) {
                                //外开
                                element.setEntityStyle(WindowStyle.OUTWARD_OPEN.getStyle());
                            }else if (subType == WindowType.WINDOW_SUB_3.getId()){
                                //内开
                                element.setEntityStyle(WindowStyle.INWARD_OPEN.getStyle());
                            }
                        }
                    }
                } else if (type == ElementlPopupWindow.ClickType.OBJECT.getType()) {
                    //立体类型
                    for (BaseElement element : selectedList) {
                        // Only block elements are redefined, as common-style stairs.
                        if (element.getElementType() == ElementType.BLOCK.getType()) {
                            element.setEntityType(ElementEntity.STAIRS.getType());
                            element.setEntityStyle(StairsStyle.COMMON.getStyle());
                        }
                    }
                }
                // One redraw after all changes; this menu does not save the project.
                mPanelManager.getCurrentLaper().invalidate();
            }
        });
        mElementlPopupWindow.setOnDismissListener(() -> {
            mBinding.mainMenu.itvMenuElement.setStatus(0);
        });
        mElementlPopupWindow.show(mBinding.mainMenu.itvMenuElement);
        mBinding.mainMenu.itvMenuElement.setStatus(1);
    }

    /**
     * 1. 当前点击状态切换
     */
    private void showMenusPopup() {
        // Shows the settings menu. Angle and endpoint snapping flip the stored AppConfig flags and
        // the popup shows the new value. The unit entry posts the current unit on EventBus, copies
        // its index into the panel config, refreshes the edit boxes and redraws.
        closePopupWindow();
        mMenusPopupWindow = new MenusPopupWindow(requireActivity());
        mMenusPopupWindow.setAngleAdsorptionStatus(AppConfig.isAdsorptionAngle());
        mMenusPopupWindow.setEndpointAdsorptionStatus(AppConfig.isAdsorptionEndpoint());
        mMenusPopupWindow.setItemClickListener((type, subType) -> {
            if (type == MenusPopupWindow.ClickType.BACK.getType()) {
                mMenusPopupWindow.dismiss();
            }else if (type == MenusPopupWindow.ClickType.ANGLE_ADSORPTION.getType()) {
                //角度吸附切换
                AppConfig.setAdsorptionAngle(!AppConfig.isAdsorptionAngle());
                mMenusPopupWindow.setAngleAdsorptionStatus(AppConfig.isAdsorptionAngle());
            }else if (type == MenusPopupWindow.ClickType.ENDPOINT_ADSORPTION.getType()) {
                //端点吸附切换
                AppConfig.setAdsorptionEndpoint(!AppConfig.isAdsorptionEndpoint());
                mMenusPopupWindow.setEndpointAdsorptionStatus(AppConfig.isAdsorptionEndpoint());
            }else if (type == MenusPopupWindow.ClickType.UNIT.getType()) {
                //发出单位更新事件
                EventBus.getDefault().post(AppConfig.getMeasureUnit());
                mPanelManager.getPenelConfig().measureUnitIndex = AppConfig.getMeasureUnit().getIndex();
                //刷新编辑框中的单位展示
                if (mCurrentEditLenElement != null) updateLenghtViewData(mCurrentEditLenElement);
                //刷新当前页面
                mPanelManager.getCurrentLaper().invalidate();
            }
        });
        mMenusPopupWindow.setOnDismissListener(() -> {
            mBinding.mainMenu.itvMenuMenus.setStatus(0);
        });
        mMenusPopupWindow.show(mBinding.mainMenu.itvMenuMenus);
        mBinding.mainMenu.itvMenuMenus.setStatus(1);
    }

    /**
     * How many entries back from the newest history entry the canvas is; 0 means the latest. The
     * entry shown is mHistoryContents.get(size - 1 - mStepIndex).
     */
    private int mStepIndex = 0;
    /**
     * Steps one entry back, puts that content into the project and reloads the canvas without
     * recording history, then saves the project directly. Example: with [A, B, C] at mStepIndex 0
     * the first undo shows B and the second A; a third finds size - 1 - 2 = 0, not above 0, and
     * only shows the toast.
     */
    public void clickUndo() {
        //历史内容列表减去当前索引必须 > 0 ，才有上一步，否则上一步不能用，且弹出非法操作吐司
        String content = null;
        if (mHistoryContents.size() - 1 - mStepIndex > 0 ) {
            mStepIndex++;
            content = mHistoryContents.get(mHistoryContents.size() - 1 - mStepIndex);
            MyApplication.getCurrentORMProject().setContent(content);
        }
        if (content == null) {
            MyToast.showLong(mContext, "non");
            return;
        }
        loadElement(false);
        ProjectRepository.getInstance().updateProject(MyApplication.getCurrentORMProject(), new Callback<ORMProject>() {
            @Override
            public void onSuccess(ORMProject data) {

            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * Moves one entry toward the newest; it needs mStepIndex above 0. Example: with [A, B, C] at
     * mStepIndex 2, showing A, the index goes to 1 and B is shown. Like undo, it reloads without
     * history and saves directly.
     */
    public void clickNextStep() {
        String content = null;
        if (mStepIndex > 0 && mHistoryContents.size() -1 - mStepIndex >= 0) {
            mStepIndex--;
            content = mHistoryContents.get(mHistoryContents.size() - 1 - mStepIndex);
            MyApplication.getCurrentORMProject().setContent(content);
        }
        if (content == null) {
            MyToast.showLong(mContext, "non");
            return;
        }
        loadElement(false);
        ProjectRepository.getInstance().updateProject(MyApplication.getCurrentORMProject(), new Callback<ORMProject>() {
            @Override
            public void onSuccess(ORMProject data) {

            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * Serialized project contents, oldest first, added by updateProject when history is requested;
     * held only in memory for the life of this fragment.
     */
    private final List<String> mHistoryContents = new ArrayList<>();

    /**
     * Discards an accidental stroke: the in-progress element is treated as a NurbsElement and
     * removed when it has no path points and its end points are at most 10 screen pixels apart.
     * Example: end points 4 canvas units apart at scale 2 measure 8 px and the stroke is removed;
     * at scale 3 they measure 12 px and it stays.
     */
    private void checkElementCompliance() {
        BaseElement drawElement = mPanelManager.getCurrentLaper().getCurrentDrawElement();
        if (drawElement != null) {
            NurbsElement nurbsElement = (NurbsElement) drawElement;
            if (nurbsElement.getPathPoints().size() == 0 && MathUtil.calcDist(nurbsElement.getStartPoint(), nurbsElement.getEndPoint()) * mPanelManager.getPenelConfig().scale <= 10) {
                //将当前添加进去的元素删除
                mPanelManager.getCurrentLaper().removeElement(nurbsElement);
                mPanelManager.getCurrentLaper().invalidate();
            }
        }
    }

    /**
     * 编辑线段长度，通过确定按钮并保存
     */
    public void onClickConfirmLen(boolean isAddHistory) {
        // Drawing projects resize the edit line from the wall-length box, without saving in this
        // method. Image projects store a fixed length in millimetres on the element and save with
        // an undo entry.
        if (MyApplication.getCurrentORMProject().getType() == ProjectType.DRAWING.getType()) {
            completeLenAlter(mBinding.operation.etMeasureLenght);
        }else if (MyApplication.getCurrentORMProject().getType() == ProjectType.IMAGE.getType()) {
            String lengthVaue = mBinding.operation.etMeasureLenght.getText().toString();
            try {
                if (!TextUtils.isEmpty(lengthVaue)) {
                    //首先将当前数据值转换为毫米数值
                    double mm = CommonUtil.convertMeasureValue((float) Float.parseFloat(lengthVaue.replaceAll(",", "").replaceAll("’", "")), AppConfig.getMeasureUnit(), MeasureUnit.MM);
                    mCurrentEditLenElement.setFixedLength((float) mm);
                    mPanelManager.getCurrentLaper().invalidate();
                    updateProject(mPanelManager.getCurrentLaper().getElements(), true);
                }
            }catch (NumberFormatException e) {
                MyToast.showLong(mContext, String.format("Invalid value = %s", lengthVaue));
            }
        }
        // receiveData passes false and stops here, keeping the panel and selection for further
        // readings; true also hides the panel, clears the selection and in-progress element,
        // clears curve strokes and dismisses the tool view while an action is active.
        if (!isAddHistory) return;
        hideLenghtView();
        mPanelManager.getCurrentLaper().cancelElementChecked();
        mPanelManager.getCurrentLaper().setCurrentDrawElement(null);
        if (mPanelManager.getActionType() == ActionType.CURCE) {
            mDrawHelper.clearDrawElements();
        }
        if (mPanelManager.getActionType() != ActionType.NON && mTooViewHelper != null && mTooViewHelper.isShowing() ) {
            mTooViewHelper.dismiss();
        }
    }

    /**
     * 编辑状态下的删除按钮
     */
    public void onClickDeleteElement() {
        // Removes every checked element and saves with an undo entry, so a delete can be stepped
        // back.
        CanvasLaper canvasLaper = mPanelManager.getCurrentLaper();
        canvasLaper.removeElements(canvasLaper.getCheckedElements());
        //保存项目文件信息至数据库
        updateProject(canvasLaper.getElements(), true);
        hideLenghtView();
        mPanelManager.getCurrentLaper().setCurrentDrawElement(null);
        if (mPanelManager.getActionType() == ActionType.CURCE) {
            mDrawHelper.clearDrawElements();
        }
    }

    /**
     * Clears every element from the layer and saves the empty project with an undo entry, so undo
     * can restore it; nothing happens when the layer is already empty.
     */
    public void clickRedo() {
        //重做
        //删除所有的图模，以及清空界面上的显示
        CanvasLaper canvasLaper = mPanelManager.getCurrentLaper();
        if (canvasLaper.getElements().size() == 0) return;
        canvasLaper.clearAllElement();
        hideLenghtView();
        //当前正在编辑的文件
        File file = new File(MyApplication.getProjectDirectoryPath(mContext), AppConfig.getCurrentEditFileName());
        //保存项目文件信息至数据库
        updateProject(canvasLaper.getElements(), true);
    }

    //将输入框中的长度转换为px长度
    private Double getLengthByPx(TextView textView) {
        // Reads a length box in the display unit and returns it as canvas pixels at the current
        // ratio, converting through millimetres. Empty text returns null; text that cannot be
        // parsed returns null after a toast. Callers leave the element unchanged on null.
        Double content = null;
        String contentStr = textView.getText().toString();
        try {
            if (!TextUtils.isEmpty(contentStr)) {
                //首先将当前数据值转换为毫米数值
                double mm = CommonUtil.convertMM(contentStr, AppConfig.getMeasureUnit());
                content = (double) CommonUtil.convertMeasureValueToDistancePx((float) mm, MeasureUnit.MM, AppConfig.getRatio());
            }
        }catch (NumberFormatException e) {
            MyToast.showLong(mContext, String.format("Invalid value = %s", contentStr));
        }
        return content;
    }

    //根据绑定信息，将实体的宽度进行修改，1、判断当前元素是否可修改宽度，2、修改数据更新界面
    private void completeWidthAlter(TextView textView) {
        // Keeps the top edge of a square or stairs fixed and moves both bottom corners to the new
        // width along the top-left to bottom-left direction, so the shape keeps its angle.
        // Example: top-left (0,0), bottom-left (0,50), top-right (100,0), width 80 px: the
        // direction is 90 degrees, so bottom-left becomes (0,80) and bottom-right (100,80). If the
        // left corners coincide, atan2(0,0) is 0 and the side points along +x. Other element types
        // are ignored.
        if (mCurrentEditLenElement == null) return;
        if (mCurrentEditLenElement instanceof StairsElement) {
            StairsElement stairsElement = (StairsElement)mCurrentEditLenElement;
            Double content = getLengthByPx(textView);
            if (content == null) return;
            PointElement leftTop = stairsElement.getTopLeftPoint();
            PointElement leftLeft = stairsElement.getBottomLeftPoint();

            //获取当前两点之间的角度
            double control = Math.atan2(leftLeft.getY() - leftTop.getY(), leftLeft.getX() - leftTop.getX());
            //获取左下角点的新位置
            double newX  = leftTop.getX() + content * Math.cos(control);
            double newY = leftTop.getY() + content * Math.sin(control);
            leftLeft.setX((float) newX);
            leftLeft.setY((float) newY);

            //计算右边的新点
            PointElement right1= stairsElement.getTopRightPoint();
            PointElement bottomRight = stairsElement.getBottomRightPoint();

            //获取右下角点的新位置
            newX  = right1.getX() + content * Math.cos(control);
            // The right side reuses the left side's direction, so both sides get the same length
            // and stay parallel.
            newY = right1.getY() + content * Math.sin(control);
            bottomRight.setX((float) newX);
            bottomRight.setY((float) newY);
            mPanelManager.getCurrentLaper().invalidate();
        }else if (mCurrentEditLenElement instanceof SquareElement) {
            SquareElement squareElement = (SquareElement)mCurrentEditLenElement;
            Double content = getLengthByPx(textView);
            if (content == null) return;
            PointElement leftTop = squareElement.getTopLeftPoint();
            PointElement leftLeft = squareElement.getBottomLeftPoint();

            //获取当前两点之间的角度
            double control = Math.atan2(leftLeft.getY() - leftTop.getY(), leftLeft.getX() - leftTop.getX());
            //获取左下角点的新位置
            double newX  = leftTop.getX() + content * Math.cos(control);
            double newY = leftTop.getY() + content * Math.sin(control);
            leftLeft.setX((float) newX);
            leftLeft.setY((float) newY);

            //计算右边的新点
            PointElement right1= squareElement.getTopRightPoint();
            PointElement bottomRight = squareElement.getBottomRightPoint();

            //获取右下角点的新位置
            newX  = right1.getX() + content * Math.cos(control);
            newY = right1.getY() + content * Math.sin(control);
            bottomRight.setX((float) newX);
            bottomRight.setY((float) newY);
            mPanelManager.getCurrentLaper().invalidate();
        }
    }

    //根据绑定信息，将实体的长度进行修改，1、判断当前元素是否可修改长度，2、修改数据更新界面
    private void completeLenAlter(TextView textView) {
        // Sets an element's length from the box text while keeping its anchor and direction: lines
        // move the end point away from the start point; squares and stairs move both right corners
        // along the top edge direction; cylinders move the control point away from the centre,
        // making the value the radius. Example: line (10,10) to (40,50) with a new length of 100
        // px has direction atan2(40, 30), about 53.13 degrees, so the end point becomes (70,90).
        if (mCurrentEditLenElement == null) return;
        if (mCurrentEditLenElement instanceof LineElement) {
            LineElement lineElement = (LineElement)mCurrentEditLenElement;
            Double content = getLengthByPx(textView);
            if (content == null) return;
            PointElement pointElement = lineElement.getStartPoint();
            PointElement pointElement2 = lineElement.getEndPoint();

            //获取当前两点之间的角度
            double control = Math.atan2(pointElement2.getY() - pointElement.getY(), pointElement2.getX() - pointElement.getX());
            //获取第二个点的新位置
            double newX  = pointElement.getX() + content * Math.cos(control);
            double newY = pointElement.getY() + content * Math.sin(control);
            pointElement2.setX((float) newX);
            pointElement2.setY((float) newY);
            mPanelManager.getCurrentLaper().invalidate();
        }else if (mCurrentEditLenElement instanceof StairsElement) {
            StairsElement stairsElement = (StairsElement)mCurrentEditLenElement;
            Double content = getLengthByPx(textView);
            if (content == null) return;
            PointElement pointElement = stairsElement.getTopLeftPoint();
            PointElement pointElement2 = stairsElement.getTopRightPoint();

            //获取当前两点之间的角度
            double control = Math.atan2(pointElement2.getY() - pointElement.getY(), pointElement2.getX() - pointElement.getX());
            //获取第二个点的新位置
            double newX  = pointElement.getX() + content * Math.cos(control);
            double newY = pointElement.getY() + content * Math.sin(control);
            pointElement2.setX((float) newX);
            pointElement2.setY((float) newY);

            //底边
            pointElement = stairsElement.getBottomLeftPoint();
            // The bottom edge reuses the top edge's direction, so both edges get the same length
            // and stay parallel.
            pointElement2 = stairsElement.getBottomRightPoint();
            //获取第二个点的新位置
            newX  = pointElement.getX() + content * Math.cos(control);
            newY = pointElement.getY() + content * Math.sin(control);
            pointElement2.setX((float) newX);
            pointElement2.setY((float) newY);
            mPanelManager.getCurrentLaper().invalidate();
        }else if (mCurrentEditLenElement instanceof SquareElement) {
            SquareElement squareElement = (SquareElement)mCurrentEditLenElement;
            Double content = getLengthByPx(textView);
            if (content == null) return;
            PointElement pointElement = squareElement.getTopLeftPoint();
            PointElement pointElement2 = squareElement.getTopRightPoint();

            //获取当前两点之间的角度
            double control = Math.atan2(pointElement2.getY() - pointElement.getY(), pointElement2.getX() - pointElement.getX());
            //获取第二个点的新位置
            double newX  = pointElement.getX() + content * Math.cos(control);
            double newY = pointElement.getY() + content * Math.sin(control);
            pointElement2.setX((float) newX);
            pointElement2.setY((float) newY);

            //底边
            pointElement = squareElement.getBottomLeftPoint();
            pointElement2 = squareElement.getBottomRightPoint();
            //获取第二个点的新位置
            newX  = pointElement.getX() + content * Math.cos(control);
            newY = pointElement.getY() + content * Math.sin(control);
            pointElement2.setX((float) newX);
            pointElement2.setY((float) newY);
            mPanelManager.getCurrentLaper().invalidate();
        }else if (mCurrentEditLenElement instanceof CylinderElement) {
            CylinderElement cylinderElement = (CylinderElement) mCurrentEditLenElement;
            Double content = getLengthByPx(textView);
            if (content == null) return;

            // For cylinders the anchor is the centre and the moved point is the control point.
            PointElement pointElement = cylinderElement.getCenterPoint();
            PointElement pointElement2 = cylinderElement.getControlPoint();

            //获取当前两点之间的角度
            double control = Math.atan2(pointElement2.getY() - pointElement.getY(), pointElement2.getX() - pointElement.getX());
            //获取第二个点的新位置
            double newX  = pointElement.getX() + content * Math.cos(control);
            double newY = pointElement.getY() + content * Math.sin(control);
            pointElement2.setX((float) newX);
            pointElement2.setY((float) newY);
            mPanelManager.getCurrentLaper().invalidate();
        }
    }

    /**
     * Hides the length and angle panels and clears isReceiveData; visibility is written only when
     * it differs from GONE.
     */
    private void hideLenghtView() {
        isReceiveData = false;
        if (mBinding.operation.rlLenght.getVisibility() != View.GONE) {
            mBinding.operation.rlLenght.setVisibility(View.GONE);
        }
        if (mBinding.operation.llAngle.getVisibility() != View.GONE) {
            //不需要展示之前隐藏
            mBinding.operation.llAngle.setVisibility(View.GONE);
        }
    }

    /**
     * Centre of the bounding box of the recorded points; the slider rotates about it.
     */
    private float mRotateCenterX, mRotateCenterY;
    /**
     * Maps the hashCode of each recorded point to the element point the slider writes to.
     */
    private final Map<Integer, PointElement> mRotateMap = new HashMap<>();
    /**
     * Points recorded by calcRotateCenter and read by the slider listener to compute new
     * positions.
     */
    private List<PointElement> mRotatePoint = new ArrayList<>();
    /**
     * Records the rotation set for the checked elements; it runs only while the angle panel is
     * visible and something is checked. Every point of each checked element (end points, arc
     * centre points, curve path points, block corners, cylinder centre and control point) is
     * passed through cloneObject, the result is kept in the list and mapped to the element's
     * point. The centre is the middle of their bounding box, and the slider returns to 0 so its
     * angle counts from this state.
     */
    private void calcRotateCenter() {
        //计算基准点
        if (mBinding.operation.llAngle.getVisibility() != View.VISIBLE) return;
        List<BaseElement> locks = mPanelManager.getCurrentLaper().getCheckedElements();
        if (locks.size() == 0) return;
        //计算中心点
        //获取到所有选中的元素，以及每个元素的点位集合，然后计算极值中心点
        mRotateMap.clear();
        List<PointElement> currentAllPoint = new ArrayList<>();
        for (BaseElement element : locks) {
            PointElement startPoint = element.getStartPoint();
            if (startPoint != null) {
                PointElement rotatePoint = CommonUtil.cloneObject(startPoint);
                currentAllPoint.add(rotatePoint);
                mRotateMap.put(rotatePoint.hashCode(), startPoint);
            }

            PointElement endPoint = element.getEndPoint();
            if (endPoint != null) {
                PointElement rotatePoint = CommonUtil.cloneObject(endPoint);
                currentAllPoint.add(rotatePoint);
                mRotateMap.put(rotatePoint.hashCode(), endPoint);
            }

            if(element instanceof ArcElement) {
                ArcElement arcElement = (ArcElement)element;
                PointElement rotatePoint = CommonUtil.cloneObject(arcElement.getCenterPoint());
                currentAllPoint.add(rotatePoint);
                mRotateMap.put(rotatePoint.hashCode(), arcElement.getCenterPoint());

                rotatePoint = CommonUtil.cloneObject(arcElement.getOnArcCenterPoint());
                currentAllPoint.add(rotatePoint);
                mRotateMap.put(rotatePoint.hashCode(), arcElement.getOnArcCenterPoint());
            }else if (element instanceof  NurbsElement) {
                NurbsElement nurbsElement = (NurbsElement)element;
                List<PointElement> pointElementList = nurbsElement.getPathPoints();
                for (PointElement pointElement : pointElementList) {
                    PointElement rotatePoint = CommonUtil.cloneObject(pointElement);
                    currentAllPoint.add(rotatePoint);
                    mRotateMap.put(rotatePoint.hashCode(), pointElement);
                }
            }else if (element instanceof BaseBlockElement) {
                if (element instanceof StairsElement) {
                    StairsElement stairsElement = (StairsElement) element;
                    PointElement pointElement = stairsElement.getTopLeftPoint();
                    if (pointElement != null) {
                        PointElement rotatePoint = CommonUtil.cloneObject(pointElement);
                        currentAllPoint.add(rotatePoint);
                        mRotateMap.put(rotatePoint.hashCode(), pointElement);
                    }
                    pointElement = stairsElement.getTopRightPoint();
                    if (pointElement != null) {
                        PointElement rotatePoint = CommonUtil.cloneObject(pointElement);
                        currentAllPoint.add(rotatePoint);
                        mRotateMap.put(rotatePoint.hashCode(), pointElement);
                    }
                    pointElement = stairsElement.getBottomLeftPoint();
                    if (pointElement != null) {
                        PointElement rotatePoint = CommonUtil.cloneObject(pointElement);
                        currentAllPoint.add(rotatePoint);
                        mRotateMap.put(rotatePoint.hashCode(), pointElement);
                    }
                    pointElement = stairsElement.getBottomRightPoint();
                    if (pointElement != null) {
                        PointElement rotatePoint = CommonUtil.cloneObject(pointElement);
                        currentAllPoint.add(rotatePoint);
                        mRotateMap.put(rotatePoint.hashCode(), pointElement);
                    }
                }else if (element instanceof SquareElement) {
                    SquareElement squareElement = (SquareElement) element;
                    PointElement pointElement = squareElement.getTopLeftPoint();
                    if (pointElement != null) {
                        PointElement rotatePoint = CommonUtil.cloneObject(pointElement);
                        currentAllPoint.add(rotatePoint);
                        mRotateMap.put(rotatePoint.hashCode(), pointElement);
                    }
                    pointElement = squareElement.getTopRightPoint();
                    if (pointElement != null) {
                        PointElement rotatePoint = CommonUtil.cloneObject(pointElement);
                        currentAllPoint.add(rotatePoint);
                        mRotateMap.put(rotatePoint.hashCode(), pointElement);
                    }
                    pointElement = squareElement.getBottomLeftPoint();
                    if (pointElement != null) {
                        PointElement rotatePoint = CommonUtil.cloneObject(pointElement);
                        currentAllPoint.add(rotatePoint);
                        mRotateMap.put(rotatePoint.hashCode(), pointElement);
                    }
                    pointElement = squareElement.getBottomRightPoint();
                    if (pointElement != null) {
                        PointElement rotatePoint = CommonUtil.cloneObject(pointElement);
                        currentAllPoint.add(rotatePoint);
                        mRotateMap.put(rotatePoint.hashCode(), pointElement);
                    }
                } else if (element instanceof CylinderElement) {
                    CylinderElement cylinderElement = (CylinderElement) element;
                    PointElement pointElement = cylinderElement.getControlPoint();
                    if (pointElement != null) {
                        PointElement rotatePoint = CommonUtil.cloneObject(pointElement);
                        currentAllPoint.add(rotatePoint);
                        mRotateMap.put(rotatePoint.hashCode(), pointElement);
                    }
                    pointElement = cylinderElement.getCenterPoint();
                    if (pointElement != null) {
                        PointElement rotatePoint = CommonUtil.cloneObject(pointElement);
                        currentAllPoint.add(rotatePoint);
                        mRotateMap.put(rotatePoint.hashCode(), pointElement);
                    }
                }
            }
        }
        Log.e(TAG, "mRotatePoint = " + currentAllPoint.size());
        mRotatePoint = currentAllPoint;
        // Bounds start at plus and minus Integer.MAX_VALUE; if no point was collected they stay
        // there and the centre works out to (0,0).
        float minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = -Integer.MAX_VALUE, maxY = -Integer.MAX_VALUE;
        for (PointElement mPointElement : currentAllPoint) {
            float x = mPointElement.getX();
            float y = mPointElement.getY();
            if (x > maxX) maxX = x;
            if (x < minX) minX = x;
            if (y > maxY) maxY = y;
            if (y < minY) minY = y;
        }
        float centerX = (minX + maxX)/2;
        float centerY = (minY + maxY)/2;
        this.mRotateCenterX = centerX;
        this.mRotateCenterY = centerY;
        //将角度重置为0度
        mBinding.operation.seekbar.setProgress(0);
    }

    /**
     * Switches the bottom panel for an operation type: 1 for a line's length fields, 2 for
     * rotation (drawing) or a delete-only length row (image), 3 for block fields. Types 1 and 3
     * read mCurrentEditLenElement, which updateLenghtViewData must have set first. The block data
     * row is hidden up front and shown again only for type 3.
     */
    private void showOperation(int type) {
        mBinding.operation.llObjectData.setVisibility(View.GONE);
        if (type == 2) {
            if (MyApplication.getCurrentORMProject().getType() == ProjectType.DRAWING.getType()) {
                //显示角度操作布局
                mBinding.operation.llAngle.setVisibility(View.VISIBLE);
                // The angle panel is made visible before calcRotateCenter runs, because that
                // method returns early while the panel is hidden.
                mBinding.operation.rlLenght.setVisibility(View.GONE);
                //设置所选元素的中心位置
                calcRotateCenter();

            }else if (MyApplication.getCurrentORMProject().getType() == ProjectType.IMAGE.getType()) {
                mBinding.operation.rlLenght.setVisibility(View.VISIBLE);
                mBinding.operation.ivDeleteElement2.setVisibility(View.VISIBLE);
                mBinding.operation.llMeasureLenght.setVisibility(View.GONE);
            }
        }else if (type == 1) {
            mBinding.operation.llAngle.setVisibility(View.GONE);
            mBinding.operation.rlLenght.setVisibility(View.VISIBLE);
            mBinding.operation.ivDeleteElement2.setVisibility(View.VISIBLE);
            //判断当前元素的实体类型
            if (mCurrentEditLenElement.getEntityType() == ElementEntity.WALL.getType()) {
                // The entity type picks the row and the first active box: walls use the measure
                // row (box 1), doors the body row without floor height (box 2), windows the body
                // row with floor height (box 2). Other entity types get only the shared visibility
                // changes above.
                mBinding.operation.llMeasureLenght.setVisibility(View.VISIBLE);
                mBinding.operation.llBodyData.setVisibility(View.GONE);
                setCurrentEditIndex(1);
            }else if (mCurrentEditLenElement.getEntityType() == ElementEntity.DOOR.getType()) {
                mBinding.operation.llMeasureLenght.setVisibility(View.GONE);
                mBinding.operation.llBodyData.setVisibility(View.VISIBLE);
                mBinding.operation.llBodyDataAgl.setVisibility(View.GONE);
                setCurrentEditIndex(2);
            }else if (mCurrentEditLenElement.getEntityType() == ElementEntity.WINDOW.getType()) {
                mBinding.operation.llMeasureLenght.setVisibility(View.GONE);
                mBinding.operation.llBodyData.setVisibility(View.VISIBLE);
                mBinding.operation.llBodyDataAgl.setVisibility(View.VISIBLE);
                setCurrentEditIndex(2);
            }
        }else if (type == 3) {
            setCurrentEditIndex(5);
            mBinding.operation.llAngle.setVisibility(View.VISIBLE);
            mBinding.operation.rlLenght.setVisibility(View.VISIBLE);
            mBinding.operation.ivDeleteElement2.setVisibility(View.GONE);
            mBinding.operation.llMeasureLenght.setVisibility(View.GONE);
            mBinding.operation.llBodyData.setVisibility(View.GONE);
            mBinding.operation.llObjectData.setVisibility(View.VISIBLE);
            // Cylinders have no width, so their width row is hidden.
            if (mCurrentEditLenElement.getEntityType() == ElementEntity.CYLINDER.getType()) {
                mBinding.operation.llObjectDataWidth.setVisibility(View.GONE);
            }else {
                mBinding.operation.llObjectDataWidth.setVisibility(View.VISIBLE);
            }
            //显示实体长度宽度操作布局
            calcRotateCenter();
        }
    }

    /**
     * Binds element as the edit target and fills the boxes in the display unit. In drawing
     * projects a line's pixel length is converted to millimetres at the current ratio and then to
     * the display unit; walls fill the measure box and other lines the body boxes, with door and
     * window heights formatted to two decimals. Blocks show the top-edge length, the left-edge
     * width, the height and the floor height; for cylinders the centre-to-control distance is the
     * length.
     */
    private void updateLenghtViewData(BaseElement element) {
        mCurrentEditLenElement = element;
        String unitName = AppConfig.getMeasureUnit().getUnitName(mContext);
        if (MyApplication.getCurrentORMProject().getType() == ProjectType.DRAWING.getType()) {
            if (element instanceof LineElement) {
                LineElement lineElement = (LineElement) element;
                PointElement startPoint = lineElement.getStartPoint();
                PointElement endPoint = lineElement.getEndPoint();
                double lenghtPx = Math.hypot(startPoint.getX() - endPoint.getX(), startPoint.getY() - endPoint.getY());
                float lenghtMm = (float) CommonUtil.convertDistancePxToMeasureValue((float) lenghtPx, MeasureUnit.MM, AppConfig.getRatio());
                String measureLength = CommonUtil.mmToMeasureUnit(lenghtMm, AppConfig.getMeasureUnit());
                if (element.getEntityType() == ElementEntity.WALL.getType()) {
                    //设置长度
                    mBinding.operation.etMeasureLenght.setText(measureLength);
                    mBinding.operation.tvMeasureUnit.setText(unitName);
                }else {
                    //设置长度
                    mBinding.operation.etBodyLength.setText(measureLength);
                    mBinding.operation.tvLenghtMeasureUnit.setText(unitName);
                    if (element.getEntityType() == ElementEntity.DOOR.getType()) {
                        //设置高度
                        double height = CommonUtil.convertMeasureValue(element.getHeight(), MeasureUnit.MM, AppConfig.getMeasureUnit());
                        String heightStr = CommonUtil.format(height, 2);
                        mBinding.operation.etBodyHeight.setText(heightStr);
                        mBinding.operation.tvHeightMeasureUnit.setText(unitName);
                    }else if (element.getEntityType() == ElementEntity.WINDOW.getType()) {
                        //设置高度
                        double height = CommonUtil.convertMeasureValue(element.getHeight(), MeasureUnit.MM, AppConfig.getMeasureUnit());
                        String heightStr = CommonUtil.format(height, 2);
                        mBinding.operation.etBodyHeight.setText(heightStr);
                        mBinding.operation.tvHeightMeasureUnit.setText(unitName);
                        height = CommonUtil.convertMeasureValue(element.getFloorHeight(), MeasureUnit.MM, AppConfig.getMeasureUnit());
                        heightStr = CommonUtil.format(height, 2);
                        mBinding.operation.etBodyAgl.setText(heightStr);
                        mBinding.operation.tvAglMeasureUnit.setText(unitName);
                    }
                }
            }else if (element instanceof BaseBlockElement) {
                if (element instanceof StairsElement) {
                    StairsElement stairsElement = (StairsElement) element;
                    String measureLength = CommonUtil.mmToMeasureUnit((float) CommonUtil.convertDistancePxToMeasureValue((float) MathUtil.calcDist(stairsElement.getTopLeftPoint(), stairsElement.getTopRightPoint()), MeasureUnit.MM, AppConfig.getRatio()), AppConfig.getMeasureUnit());
                    mBinding.operation.etObjectLendth.setText(measureLength);
                    mBinding.operation.tvObjectLenghtMeasureUnit.setText(unitName);
                    measureLength = CommonUtil.mmToMeasureUnit((float) CommonUtil.convertDistancePxToMeasureValue((float) MathUtil.calcDist(stairsElement.getTopLeftPoint(), stairsElement.getBottomLeftPoint()), MeasureUnit.MM, AppConfig.getRatio()), AppConfig.getMeasureUnit());
                    mBinding.operation.etObjectWidth.setText(measureLength);
                    mBinding.operation.tvObjectWidthMeasureUnit.setText(unitName);

                    //设置高度
                    measureLength = CommonUtil.mmToMeasureUnit(element.getHeight(), AppConfig.getMeasureUnit());
                    mBinding.operation.etObjectHeight.setText(measureLength);
                    mBinding.operation.tvObjectHeightMeasureUnit.setText(unitName);
                    measureLength = CommonUtil.mmToMeasureUnit(element.getFloorHeight(), AppConfig.getMeasureUnit());
                    mBinding.operation.etObjectAgl.setText(measureLength);
                    mBinding.operation.tvObjectAglMeasureUnit.setText(unitName);
                }else if (element instanceof SquareElement) {
                    SquareElement squareElement = (SquareElement) element;
                    String measureLength = CommonUtil.mmToMeasureUnit((float) CommonUtil.convertDistancePxToMeasureValue((float) MathUtil.calcDist(squareElement.getTopLeftPoint(), squareElement.getTopRightPoint()), MeasureUnit.MM, AppConfig.getRatio()), AppConfig.getMeasureUnit());
                    mBinding.operation.etObjectLendth.setText(measureLength);
                    mBinding.operation.tvObjectLenghtMeasureUnit.setText(unitName);
                    measureLength = CommonUtil.mmToMeasureUnit((float) CommonUtil.convertDistancePxToMeasureValue((float) MathUtil.calcDist(squareElement.getTopLeftPoint(), squareElement.getBottomLeftPoint()), MeasureUnit.MM, AppConfig.getRatio()), AppConfig.getMeasureUnit());
                    mBinding.operation.etObjectWidth.setText(measureLength);
                    mBinding.operation.tvObjectWidthMeasureUnit.setText(unitName);

                    //设置高度
                    measureLength = CommonUtil.mmToMeasureUnit(element.getHeight(), AppConfig.getMeasureUnit());
                    mBinding.operation.etObjectHeight.setText(measureLength);
                    mBinding.operation.tvObjectHeightMeasureUnit.setText(unitName);
                    measureLength = CommonUtil.mmToMeasureUnit(element.getFloorHeight(), AppConfig.getMeasureUnit());
                    mBinding.operation.etObjectAgl.setText(measureLength);
                    mBinding.operation.tvObjectAglMeasureUnit.setText(unitName);
                }else if (element instanceof CylinderElement) {
                    CylinderElement cylinderElement = (CylinderElement) element;
                    String measureLength = CommonUtil.mmToMeasureUnit((float) CommonUtil.convertDistancePxToMeasureValue((float) MathUtil.calcDist(cylinderElement.getCenterPoint(), cylinderElement.getControlPoint()), MeasureUnit.MM, AppConfig.getRatio()), AppConfig.getMeasureUnit());
                    mBinding.operation.etObjectLendth.setText(measureLength);
                    mBinding.operation.tvObjectLenghtMeasureUnit.setText(unitName);
                    //设置高度
                    measureLength = CommonUtil.mmToMeasureUnit(element.getHeight(), AppConfig.getMeasureUnit());
                    mBinding.operation.etObjectHeight.setText(measureLength);
                    mBinding.operation.tvObjectHeightMeasureUnit.setText(unitName);
                    measureLength = CommonUtil.mmToMeasureUnit(element.getFloorHeight(), AppConfig.getMeasureUnit());
                    mBinding.operation.etObjectAgl.setText(measureLength);
                    mBinding.operation.tvObjectAglMeasureUnit.setText(unitName);
                }
            }
        }else if (MyApplication.getCurrentORMProject().getType() == ProjectType.IMAGE.getType()) {
            // Image projects show the element's fixed length, where -1 means none was set and
            // leaves the box empty.
            float length = element.getFixedLength();
            String lengthStr = length != -1 ? CommonUtil.mmToMeasureUnit(length, AppConfig.getMeasureUnit()) : "";
            mBinding.operation.etMeasureLenght.setText(lengthStr);
            mBinding.operation.tvMeasureUnit.setText(unitName);
        }
    }

}
