/*
 * Properties page for one connected M-Cube, built around a command and reply exchange over
 * BleHelper. Each setting is sent as a WriteData frame whose command number (C2, C6, CC…) also
 * keys the reply that bleNotifyCallback dispatches, so most controls change their shown state only
 * when the device answers. On start the page raises the MTU, then asks for parameters (C0) and
 * battery (10); the battery reply in turn asks for the firmware version (04). The custom-scale
 * wizard shares mCurrentEditScaleModel and two RxJava loops: a retry loop for CC and a CD poll
 * while the device is in that mode. onDestroy leaves that mode, cancels every timer and
 * unregisters both callbacks.
 */
package com.torvolio.robbiva.view.dialog.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.cyrarix.db.entity.ORMBleDevice;
import com.cyrarix.db.entity.ORMDeviceQuickAccess;
import com.cyrarix.db.entity.ORMScaleModel;
import com.torvolio.robbiva.Callback;
import com.torvolio.robbiva.FirmwareUpgradeCallback;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.adapter.SelectItemAdapter;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.constant.MCubeQuickAccess;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.databinding.FragmentMCubeDevicePropertiesBinding;
import com.torvolio.robbiva.databinding.ItemCustomScaleBinding;
import com.torvolio.robbiva.entity.BleDevicesUpdateSubscribe;
import com.torvolio.robbiva.entity.MCubeParam;
import com.torvolio.robbiva.entity.ReadData;
import com.torvolio.robbiva.entity.WriteData;
import com.torvolio.robbiva.entity.firmware.CubeFirmwareUpdateInfo;
import com.torvolio.robbiva.entity.model.MCubeQuickAccessModel;
import com.torvolio.robbiva.entity.model.UnitModel;
import com.torvolio.robbiva.helper.BleHelper;
import com.torvolio.robbiva.helper.CubeFirmwareUpgradeHelper;
import com.torvolio.robbiva.module.ContainerActivity;
import com.torvolio.robbiva.repository.DeviceQuickAceessRepository;
import com.torvolio.robbiva.repository.MyDeviceRepository;
import com.torvolio.robbiva.repository.ScaleModelRepository;
import com.torvolio.robbiva.util.CommonUtil;
import com.torvolio.robbiva.util.DataParserUtil;
import com.torvolio.robbiva.util.MyLog;
import com.torvolio.robbiva.util.MyToast;
import com.torvolio.robbiva.util.ResourcesUtil;
import com.torvolio.robbiva.util.SystemUtils;
import com.torvolio.robbiva.view.DeviceHorizontalSeekBar;
import com.torvolio.robbiva.view.dialog.bluetooth.model.NewScaleModel;
import com.torvolio.robbiva.view.dialog.bluetooth.remote_control.RemoteControlDialogFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * M-Cube 设备属性界面：C0 上报的参数，单位/比例/自动亮度/语言/激光模式设置，亮度与休眠时间滑块，
 * 按设备保存的快捷入口，激光数值同步，自定义比例（类型 5），远程控制入口（类型 2），改名、恢复出厂、解绑和固件升级。
 */
public class MCubeDevicesPropertiesDialogFragment extends Fragment {
    private static final String TAG = "MCubeDevicesPropertiesDialogFragment";
    /**
     * Argument key holding the device id that onCreate looks up in MyDeviceRepository.
     */
    private static final String DEVICE_ADDRESS = "DEVICE_ADDRESS";
    // 激光数值可切换的显示单位
    private static final MeasureUnit[] UNITS = {MeasureUnit.INCH, MeasureUnit.INCHFR, MeasureUnit.MM,
            MeasureUnit.CM, MeasureUnit.METER, MeasureUnit.KM, MeasureUnit.MILE};
    /**
     * The device reports align modes 1 to 4; value v is shown as ALIGNS[v - 1].
     */
    private static final String[] ALIGNS = {"Front Align", "Stand Align", "Rear Align", "Tripod Align"};
    private FragmentMCubeDevicePropertiesBinding mBinding;
    /**
     * Loaded synchronously in onCreate; every later step reads its name or id, so the page only
     * works once it is found.
     */
    private ORMBleDevice mORMBleDevice;
    /**
     * Parent container; every exit path (back, unpair, disconnect, factory reset reply) calls its
     * removeFragment.
     */
    private BluetoothContainerFragment mBluetoothFragment;
    private BleHelper mBleHelper;
    private Context mContext;
    // 单选设置列表，按设置命令编号
    private final Map<String, RecyclerView> mSelectViews = new HashMap<>();
    // 滑块，按设置命令编号；拖动结束后才下发的命令
    private final Map<String, DeviceHorizontalSeekBar> mSeekBars = new HashMap<>();
    /**
     * At most one delayed seek-bar write per command number; a newer change cancels the older one
     * before it fires.
     */
    private final Map<String, Disposable> mPendingSends = new HashMap<>();
    /**
     * Saved quick-access row for this device, or null when none has been saved yet, in which case
     * every entry is shown.
     */
    private ORMDeviceQuickAccess mQuickAccess;
    /**
     * Models currently displayed; saveQuickAccess reads their opt value to decide what is kept.
     */
    private List<MCubeQuickAccessModel> mQuickAccessModels;
    private boolean isEditQuickAccess = false;
    /**
     * Last laser reading in millimetres; stays null until the first C5 reply, and while null the
     * display shows dashes.
     */
    private Double mLaserData;
    /**
     * Mirrors the state the device reported with C4; the switch button sends the opposite value.
     */
    private boolean isOpenLaserRemoteControl = false;
    /**
     * Index into UNITS for the laser display; changed only locally, never sent to the device.
     */
    private int mCurrentUnitIndex = 0;
    /**
     * Index into ALIGNS of the align mode last confirmed by a CB reply.
     */
    private int mAlignIndex = 0;
    private MCubeNewFirmwareUpgradeDialogFragment mFirmwareDialog;
    /**
     * Backs CustomScaleAdapter; filled only by loadScaleList and shrunk by batch delete.
     */
    private List<NewScaleModel> mNewScaleModels;
    private CustomScaleAdapter mCustomScaleAdapter;
    /**
     * Model being created or edited by the wizard; a new one has a null id, which customScaleDone
     * uses to choose add over update.
     */
    private ORMScaleModel mCurrentEditScaleModel;
    /**
     * True from wizard step 1 until the wizard closes; while true, list clicks, edits and long
     * presses are ignored.
     */
    private boolean isAddScaleModel = false;
    private MeasureUnit mStep1Unit = MeasureUnit.INCH;
    private MeasureUnit mStep2Unit = MeasureUnit.INCH;
    /**
     * Position of the scale last sent with C1; the C1 reply highlights that row.
     */
    private int mCurrentSendPostion = -1;
    /**
     * CD poll; when it is set and not disposed, the device has confirmed custom-scale mode, which
     * decides whether CC 00 must be sent.
     */
    private Disposable mLooperGetData;
    /**
     * Retry loop for the latest CC command; any CC reply stops it.
     */
    private Disposable mLooperSendData;

    public static MCubeDevicesPropertiesDialogFragment newInstance(String deviceId) {
        MCubeDevicesPropertiesDialogFragment fragment = new MCubeDevicesPropertiesDialogFragment();
        Bundle args = new Bundle();
        args.putString(DEVICE_ADDRESS, deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // The cast assumes this page is always added by a BluetoothContainerFragment; any other
        // parent throws ClassCastException.
        mBluetoothFragment = (BluetoothContainerFragment) getParentFragment();
        if (getArguments() != null) {
            mORMBleDevice = MyDeviceRepository.getInstance().getBleDeviceBySync(getArguments().getString(DEVICE_ADDRESS));
        }
        // An unknown or missing id makes the page ask its container to remove it straight away.
        if (mORMBleDevice == null) {
            MyToast.showLong(getContext(), "data error!");
            mBluetoothFragment.removeFragment(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_m_cube_device_properties, container, false);
        mBleHelper = BleHelper.getInstance();
        // Both listeners are registered per view creation and removed again in onDestroy.
        mBleHelper.addBleGattCallback(bleGattCallback);
        mBleHelper.addNotifyListener(bleNotifyCallback);
        initBar();
        initView();
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // MTU 调大后再取参数和电量，电量回复后再取固件版本
        mBleHelper.setMtu(100, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                // On failure the error is only logged, so neither C0 nor 10 is sent and the page
                // keeps its initial values.
                MyLog.e(TAG, "setMtu" + exception.getDescription());
            }

            @Override
            public void onMtuChanged(int mtu) {
                // Parameters and battery are requested only after the MTU change, so the C0 reply
                // can arrive in one larger notification.
                mBleHelper.writeSync(new WriteData("C0").toBytes(), bleWriteCallback);
                mBleHelper.writeSync(new WriteData("10").toBytes(), bleWriteCallback);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 仍在自定义比例模式时通知设备退出
        if (mLooperGetData != null && !mLooperGetData.isDisposed()) {
            // Sent before stopGetData runs, because stopGetData nulls the field this test reads;
            // it makes the device leave custom-scale mode when the page closes mid-wizard.
            mBleHelper.writeSync(new WriteData("CC", "00").toBytes(), 999, bleWriteCallback);
        }
        stopSendData();
        stopGetData();
        // Pending seek-bar writes are cancelled so none fires after the page is gone.
        for (Disposable disposable : mPendingSends.values()) {
            disposable.dispose();
        }
        // After this no reply or disconnect reaches the destroyed views.
        mBleHelper.removeNotifyListener(bleNotifyCallback);
        mBleHelper.removeBleGattCallback(bleGattCallback);
    }

    private void initBar() {
        mBinding.toolBarTitle.setText(mORMBleDevice.getName());
        mBinding.toolBarBack.setOnClickListener(v -> mBluetoothFragment.removeFragment(this));
        mBinding.toolBarAlterName.setOnClickListener(v -> alterBleName(true));
        mBinding.alterLayout.ivAlterNameCancel.setOnClickListener(v -> alterBleName(false));
        // An empty name is refused. The name is set on the stored object before the update, and
        // the edit bar closes and the title refreshes only on success.
        mBinding.alterLayout.ivAlterNameOk.setOnClickListener(v -> {
            String name = mBinding.alterLayout.etName.getText().toString();
            if (TextUtils.isEmpty(name)) {
                MyToast.showLong(mContext, R.string.hint_param_not_empty);
                return;
            }
            mORMBleDevice.setName(name);
            MyDeviceRepository.getInstance().updateBleDevice(mORMBleDevice, new Callback<ORMBleDevice>() {
                @Override
                public void onSuccess(ORMBleDevice ormBleDevice) {
                    alterBleName(false);
                    mBinding.toolBarTitle.setText(mORMBleDevice.getName());
                }

                @Override
                public void onFailed(String msg) {

                }
            });
        });
    }

    private void alterBleName(boolean alter) {
        // The edit bar replaces the toolbar while editing; the keyboard is shown on entry and
        // hidden on exit.
        mBinding.toolBar.setVisibility(alter ? View.GONE : View.VISIBLE);
        mBinding.alterLayout.getRoot().setVisibility(alter ? View.VISIBLE : View.GONE);
        if (alter) {
            mBinding.alterLayout.etName.setText(mORMBleDevice.getName());
            mBinding.alterLayout.etName.requestFocus();
            SystemUtils.showInputMethod(mBinding.alterLayout.etName);
        } else {
            SystemUtils.hideInputMethod(mBinding.alterLayout.etName);
        }
    }

    private void initView() {
        mBinding.tvNewFirmware.setOnClickListener(v -> showFirmwareUpgradeDialog());
        // Factory reset sends 09 without confirmation; the page closes only when the device
        // answers 09.
        mBinding.tvFactoryReset.setOnClickListener(v -> mBleHelper.writeSync(new WriteData("09").toBytes(), bleWriteCallback));
        // Unpairing deletes the device, every scale currently in mNewScaleModels and the
        // quick-access row, all without waiting for results. It then disconnects, clears the
        // remembered address, posts BleDevicesUpdateSubscribe and closes the page.
        mBinding.tvUnpairDevice.setOnClickListener(v -> {
            // 解除绑定：删除设备、它的自定义比例和快捷入口
            MyDeviceRepository.getInstance().deleteBleDevice(mORMBleDevice, null);
            List<ORMScaleModel> ormScaleModels = new ArrayList<>();
            for (NewScaleModel model : mNewScaleModels) {
                ormScaleModels.add(model.getOrmScaleModel());
            }
            ScaleModelRepository.getInstance().batchDeleteScaleModel(ormScaleModels, null);
            if (mQuickAccess != null) {
                DeviceQuickAceessRepository.getInstance().deleteBleDevice(mQuickAccess, null);
            }
            mBleHelper.disconnect(mBleHelper.getConnBleDevice());
            AppConfig.setLastConnectBluetoothAddress("");
            EventBus.getDefault().post(new BleDevicesUpdateSubscribe());
            mBluetoothFragment.removeFragment(this);
        });
        // 手机上以对话框打开远程控制，平板上在侧边容器中打开
        mBinding.tvRemoteDeviceStart.setOnClickListener(v -> {
            // On tablets the activity is cast to ContainerActivity, which must therefore host this
            // page there.
            if (SystemUtils.isTablet(mContext)) {
                ((ContainerActivity) getActivity()).showRemoteControlFragment();
            } else {
                RemoteControlDialogFragment.newInstance().show(getChildFragmentManager(), "remoteControl");
            }
        });

        // Each list is stored under its command number, which checkItem uses to match replies;
        // options are 1-based on the device side.
        initSelectView(mBinding.rvUnitSetting, "C2", new String[]{"Imperial", "Metrics", "All"});
        initSelectView(mBinding.rvScaleSetting, "C3", new String[]{"METRIC-ARCH", "METRIC-ENG I", "METRIC-ENG II",
                "METRIC-MAP", "US-ARCH", "US-ENG I", "US-ENG II", "US-MAP"});
        initSelectView(mBinding.rvAutoBrightness, "C8", new String[]{"Off", "On"});
        initSelectView(mBinding.rvLanguage, "CE", ResourcesUtil.getArrayString(mContext, R.array.language_array));
        initSelectView(mBinding.rvLaserModel, "CF", new String[]{"Standard", "Panorama"});
        // Sleep time runs from 1 to 15 minutes, brightness from 0 to 100; "%%" prints a literal
        // percent sign.
        initSeekBar(mBinding.seekbarSleepTime, mBinding.tvCurrentSleepTime, "C6", "%smin", 1, 15);
        initSeekBar(mBinding.seekbarBrightness, mBinding.tvCurrentBrightness, "C7", "%s%%", 0, 100);
        initLaserRemoteControl();
        initQuickAccess();
        initCustomScaleMode();
        initScaleList();

        // The whole factory-reset label is underlined.
        SpannableString sp = new SpannableString(ResourcesUtil.getString(mContext, R.string.factory_reset));
        sp.setSpan(new UnderlineSpan(), 0, sp.length(), 0);
        mBinding.tvFactoryReset.setText(sp);
    }

    /**
     * 横向单选列表：点击的位置 +1 作为设置值下发，设备回复后才勾选
     */
    private void initSelectView(RecyclerView recyclerView, String no, String[] items) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        List<UnitModel> models = new ArrayList<>();
        for (String item : items) {
            UnitModel model = new UnitModel();
            model.setUnit(item);
            models.add(model);
        }
        SelectItemAdapter adapter = new SelectItemAdapter(mContext, models);
        adapter.setStyle(2);
        recyclerView.setAdapter(adapter);
        // Tapping the third option (position 2) of the C3 list sends C3 with value 3 through
        // intToHexString(…, 2). Nothing is checked here; the check appears when the device echoes
        // the value.
        adapter.setOnItemClickListener(position -> mBleHelper.writeSync(new WriteData(no,
                CommonUtil.intToHexString(position + 1, 2)).toBytes(), bleWriteCallback));
        mSelectViews.put(no, recyclerView);
    }

    /**
     * 勾选设备回复的设置值（从 1 开始），超出列表的值和空值忽略
     */
    private void checkItem(String no, Integer value) {
        // mSelectViews holds an entry for every number that reaches here (C2, C3, C8, CE, CF).
        // Example: a C8 reply of 2 checks "On" at index 1, while 0 or 3 is ignored.
        RecyclerView recyclerView = mSelectViews.get(no);
        SelectItemAdapter adapter = (SelectItemAdapter) recyclerView.getAdapter();
        if (value != null && value >= 1 && value <= adapter.getItemCount()) {
            adapter.setCheckedModel(value - 1);
            recyclerView.smoothScrollToPosition(value - 1);
        }
    }

    /**
     * 滑块：拖动中只更新文字，最后一次变化 500 ms 后下发一次命令
     */
    private void initSeekBar(DeviceHorizontalSeekBar seekBar, TextView textView, String no, String format, int min, int max) {
        seekBar.setValueRange(min, max);
        // Text follows every change. Only user changes schedule a write; changes that are not from
        // the user just cancel any pending one.
        seekBar.setSeekBarChangeListener((value, fromUser) -> {
            textView.setText(String.format(format, (int) value));
            Disposable pending = mPendingSends.remove(no);
            if (pending != null) {
                pending.dispose();
            }
            if (!fromUser) {
                return;
            }
            // Dragging 7, 8, 9 within half a second cancels the first two timers, so only 9 is
            // sent, 500 ms after the last move; observeOn moves the write to the main thread.
            mPendingSends.put(no, Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> mBleHelper.writeSync(new WriteData(no,
                            CommonUtil.intToHexString((int) value, 2)).toBytes(), bleWriteCallback)));
        });
        mSeekBars.put(no, seekBar);
    }

    private void setSeekBar(String no, Integer value) {
        if (value == null) {
            return;
        }
        DeviceHorizontalSeekBar seekBar = mSeekBars.get(no);
        // Both progress and thumb position are set so the bar matches the device's reported value.
        seekBar.setProgress(value);
        seekBar.setThumLocation(value);
    }

    /**
     * 激光数值同步：开关（C4）、读取（C5）、单位切换和对齐方式（CB）
     */
    private void initLaserRemoteControl() {
        mBinding.tvUnit.setOnClickListener(v -> {
            // Cycles INCH → … → MILE → INCH and redraws the stored reading; the device is not
            // told.
            mCurrentUnitIndex = (mCurrentUnitIndex + 1) % UNITS.length;
            showLaserData();
        });
        // Requests the next align mode, 1-based: from index 3 (Tripod) (3 + 1) % 4 + 1 sends 1,
        // from index 0 it sends 2. The label changes only when the CB reply reaches setAlign.
        mBinding.tvFontAlign.setOnClickListener(v -> mBleHelper.writeSync(new WriteData("CB",
                CommonUtil.intToHexString((mAlignIndex + 1) % ALIGNS.length + 1, 2)).toBytes(), bleWriteCallback));
        mBinding.tvDownload.setOnClickListener(v -> mBleHelper.writeSync(new WriteData("C5").toBytes(), bleWriteCallback));
        mBinding.tvSwith.setOnClickListener(v -> mBleHelper.writeSync(new WriteData("C4",
                isOpenLaserRemoteControl ? "00" : "01").toBytes(), bleWriteCallback));
        mBinding.tvFontAlign.setText(ALIGNS[mAlignIndex]);
        // Starts off until the device reports C4. This must follow the setOnClickListener calls
        // above, because setting a listener makes a view clickable again.
        setLaserRemoteControl(false);
        showLaserData();
    }

    /**
     * 同步关闭时读数、单位和对齐按钮置灰不可点
     */
    private void setLaserRemoteControl(boolean opened) {
        // The switch button itself is never disabled, so sync can always be turned back on.
        isOpenLaserRemoteControl = opened;
        int color = ResourcesUtil.getColor(mContext, opened ? R.color.colorAccent : R.color.invalid_value_color);
        mBinding.tvValue1.setTextColor(color);
        mBinding.tvValue2.setTextColor(color);
        mBinding.tvFontAlign.setBackground(ResourcesUtil.getDrawable(mContext, opened ? R.drawable.selector_yellow_button_bg : R.drawable.shape_invalid_bg));
        mBinding.tvDownload.setBackground(ResourcesUtil.getDrawable(mContext, opened ? R.drawable.selector_blue_button_bg : R.drawable.shape_invalid_bg));
        mBinding.tvUnit.setBackground(ResourcesUtil.getDrawable(mContext, opened ? R.drawable.selector_unit_button_bg : R.drawable.shape_unit_invalid_bg));
        mBinding.tvSwith.setImageDrawable(ResourcesUtil.getDrawable(mContext, opened ? R.drawable.ico_device_switch : R.drawable.ico_device_switch_off));
        mBinding.tvUnit.setClickable(opened);
        mBinding.tvDownload.setClickable(opened);
        mBinding.tvFontAlign.setClickable(opened);
    }

    /**
     * 以当前单位显示激光数值（毫米），英尺分数占两行；尚无数值时显示 "--"
     */
    private void showLaserData() {
        MeasureUnit unit = UNITS[mCurrentUnitIndex];
        mBinding.tvUnit.setText(unit.getUnitName(mContext));
        mBinding.tvValue2.setVisibility(unit == MeasureUnit.INCHFR ? View.VISIBLE : View.GONE);
        if (unit == MeasureUnit.INCHFR) {
            // convertToInchfr returns four values: feet, inches, numerator and denominator. The
            // first two go on the first line, the fraction on the second; Locale.ROOT keeps the
            // digits ASCII.
            int[] vs = mLaserData == null ? null : CommonUtil.convertToInchfr(mLaserData);
            mBinding.tvValue1.setText(vs == null ? "--'--\"" : String.format(Locale.ROOT, "%d'%d\"", vs[0], vs[1]));
            mBinding.tvValue2.setText(vs == null ? "--/--" : String.format(Locale.ROOT, "%d/%d", vs[2], vs[3]));
        } else {
            mBinding.tvValue1.setText(mLaserData == null ? "--" : CommonUtil.mmToMeasureUnit(mLaserData, unit));
        }
    }

    private void setAlign(Integer align) {
        // Values outside 1 to 4, or null, keep the previous mode and label.
        if (align != null && align >= 1 && align <= ALIGNS.length) {
            mAlignIndex = align - 1;
            mBinding.tvFontAlign.setText(ALIGNS[mAlignIndex]);
        }
    }

    /**
     * 快捷入口：设置按钮进入编辑，再点一次保存本设备的入口顺序并下发 C9
     */
    private void initQuickAccess() {
        // Read synchronously by device id; null means nothing has been saved for this device.
        mQuickAccess = DeviceQuickAceessRepository.getInstance().getDeviceQuickAccessSync(mORMBleDevice.getId());
        mBinding.ivQuickAccessSetting.setOnClickListener(v -> {
            // Leaving edit mode saves first, while the models still carry their edit-time opt
            // values; the flag then flips and the view is rebuilt from what was just saved.
            if (isEditQuickAccess) {
                saveQuickAccess();
            }
            isEditQuickAccess = !isEditQuickAccess;
            showQuickAccess();
        });
        showQuickAccess();
    }

    /**
     * 已添加的入口（opt 2）按保存的顺序在前，编辑时未添加的（opt 1）排在后面；未保存过时为全部入口
     */
    private void showQuickAccess() {
        List<Integer> ids = new ArrayList<>();
        // With nothing saved every entry is shown in enum order; a saved but empty id string shows
        // no entries outside edit mode.
        if (mQuickAccess == null) {
            for (MCubeQuickAccess access : MCubeQuickAccess.values()) {
                ids.add(access.getId());
            }
        } else if (!TextUtils.isEmpty(mQuickAccess.getQuickAccessIds())) {
            for (String id : mQuickAccess.getQuickAccessIds().split(",")) {
                ids.add(Integer.parseInt(id));
            }
        }
        mQuickAccessModels = new ArrayList<>();
        for (int id : ids) {
            // Saved ids with no matching entry are skipped. Example: saved "3,1" shows entries 3
            // and 1 as opt 2; in edit mode every other entry follows as opt 1.
            MCubeQuickAccess access = MCubeQuickAccess.getMCubeQuickAccess(id);
            if (access != null) {
                mQuickAccessModels.add(newQuickAccessModel(access, 2));
            }
        }
        for (MCubeQuickAccess access : MCubeQuickAccess.values()) {
            if (isEditQuickAccess && !ids.contains(access.getId())) {
                mQuickAccessModels.add(newQuickAccessModel(access, 1));
            }
        }
        mBinding.quickAccessView.setData(mQuickAccessModels);
    }

    private MCubeQuickAccessModel newQuickAccessModel(MCubeQuickAccess access, int opt) {
        // The edit flag is captured per model, so models must be rebuilt after the flag changes.
        return new MCubeQuickAccessModel(access.getId(), ResourcesUtil.getDrawable(mContext, access.getDrawableId()),
                ResourcesUtil.getDrawable(mContext, access.getUnavailableDrawableId()), isEditQuickAccess, opt);
    }

    private void saveQuickAccess() {
        List<String> contents = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (MCubeQuickAccessModel model : mQuickAccessModels) {
            // Only opt 2 entries are kept, in display order. Ids 3 and 10 are saved as "3,10" and
            // sent as two contents through intToHexString(…, 2).
            if (model.getOpt() == 2) {
                contents.add(CommonUtil.intToHexString(model.getId(), 2));
                ids.add(String.valueOf(model.getId()));
            }
        }
        if (mQuickAccess == null) {
            mQuickAccess = new ORMDeviceQuickAccess();
            // Id, device and creation time are set only on the first save; later saves keep them
            // and update the id list and alteration time.
            mQuickAccess.setId(UUID.randomUUID().toString().replaceAll("-", ""));
            mQuickAccess.setDeviceId(mORMBleDevice.getId());
            mQuickAccess.setCreateTime(new Date());
        }
        mQuickAccess.setQuickAccessIds(TextUtils.join(",", ids));
        mQuickAccess.setLastAlterTime(new Date());
        // 插入时同 id 覆盖，新建和修改都用它
        DeviceQuickAceessRepository.getInstance().addQuickAccess(mQuickAccess, null);
        // C9 goes to the device right away, without waiting for the repository result.
        WriteData writeData = new WriteData("C9");
        writeData.setContents(contents);
        mBleHelper.writeSync(writeData.toBytes(), bleWriteCallback);
    }

    /**
     * 设备参数：为空的项不改动界面；类型 5 带自定义比例和比例设置，类型 2 可远程控制；
     * 激光模式只有新固件上报，没有时隐藏该项
     */
    private void setParam(MCubeParam param) {
        // 帧过短时解析器返回空参数，界面保持不变
        if (param.getAlignModel() == null) return;
        // The type is printed with two digits, so type 5 shows "M-Cube 05".
        mBinding.tvDeviceType.setText(String.format(Locale.ROOT, "M-Cube %02d", param.getType()));
        // Type 5 shows both the custom-scale area and the scale setting; type 2 shows the
        // remote-control entry; any other type hides all three.
        int scaleVisibility = param.getType() == 5 ? View.VISIBLE : View.GONE;
        mBinding.llType5.setVisibility(scaleVisibility);
        mBinding.llScaleSetting.setVisibility(scaleVisibility);
        mBinding.llRemoteControl.setVisibility(param.getType() == 2 ? View.VISIBLE : View.GONE);
        // A null laser model hides its label and its options.
        int laserModelVisibility = param.getLaserModel() != null ? View.VISIBLE : View.GONE;
        mBinding.tvDevModel.setVisibility(laserModelVisibility);
        mBinding.flLaserModel.setVisibility(laserModelVisibility);
        // Each helper ignores a null field, so a partial parameter set leaves earlier selections
        // as they were.
        checkItem("C2", param.getUnitSetting());
        checkItem("C3", param.getScaleSetting());
        checkItem("C8", param.getAutoBrightness());
        checkItem("CE", param.getLanguage());
        checkItem("CF", param.getLaserModel());
        setSeekBar("C6", param.getSleepMode());
        setSeekBar("C7", param.getBrightness());
        setAlign(param.getAlignModel());
    }

    private void setFirmwareVersion(int version) {
        // -1 from the parser leaves the version text and the upgrade link as they were.
        if (version == -1) {
            return;
        }
        CubeFirmwareUpdateInfo info = new CubeFirmwareUpdateInfo();
        // A reported number lower than getLatestFirmwareVersion shows both names joined by "->"
        // and shows the upgrade link; an equal or higher number shows only the current name and
        // hides it.
        if (info.getLatestFirmwareVersion() > version) {
            mBinding.tvFirmwareInfo.setText(String.format("%s%s->%s", ResourcesUtil.getString(mContext, R.string.firmware_version),
                    info.getFirmwareName(version), info.getFirmwareName(info.getLatestFirmwareVersion())));
            mBinding.tvNewFirmware.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvFirmwareInfo.setText(ResourcesUtil.getString(mContext, R.string.firmware_info) + info.getFirmwareName(version));
            mBinding.tvNewFirmware.setVisibility(View.GONE);
        }
    }

    /**
     * 升级对话框：事件 1 开始升级，事件 3 取消；进度和结果回到对话框
     */
    private void showFirmwareUpgradeDialog() {
        // A new dialog is made on every click and replaces the field, so upgradeCallback always
        // drives the latest one; codes other than 1 and 3 are ignored.
        mFirmwareDialog = MCubeNewFirmwareUpgradeDialogFragment.newInstance(mORMBleDevice.getName(), mORMBleDevice.getId());
        mFirmwareDialog.setEventLinstener(code -> {
            if (code == 1) {
                CubeFirmwareUpgradeHelper helper = CubeFirmwareUpgradeHelper.getInstance();
                // The callback is set before start so the first events from the helper reach this
                // page.
                helper.setFirmwareUpgradeCallback(upgradeCallback);
                helper.start();
            } else if (code == 3) {
                CubeFirmwareUpgradeHelper.getInstance().destroy();
            }
        });
        mFirmwareDialog.show(getChildFragmentManager(), "firmwareUpgrade");
    }

    /**
     * Reports progress into mFirmwareDialog; the helper is destroyed on both success and failure,
     * and a failure also closes the dialog.
     */
    private final FirmwareUpgradeCallback upgradeCallback = new FirmwareUpgradeCallback() {
        @Override
        public void onStart() {
            mFirmwareDialog.setUpgradeProgress(0);
        }

        @Override
        public void progress(float progress) {
            mFirmwareDialog.setUpgradeProgress(progress);
        }

        @Override
        public void onSuccess() {
            CubeFirmwareUpgradeHelper.getInstance().destroy();
            mFirmwareDialog.setUpgradeProgress(100);
            // Success hides the upgrade link; the version text keeps its old value.
            mBinding.tvNewFirmware.setVisibility(View.GONE);
        }

        @Override
        public void onFailed(String error) {
            MyLog.e(TAG, error);
            CubeFirmwareUpgradeHelper.getInstance().destroy();
            mFirmwareDialog.dismiss();
            MyToast.showLong(mContext, R.string.dialog_firmware_upgrade_failed);
        }
    };

    private final BleGattCallback bleGattCallback = new BleGattCallback() {
        @Override
        public void onStartConnect() {

        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {

        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {

        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            // Any disconnect, whether the app asked for it or not, closes this page.
            mBluetoothFragment.removeFragment(MCubeDevicesPropertiesDialogFragment.this);
        }
    };

    private final BleWriteCallback bleWriteCallback = new BleWriteCallback() {
        @Override
        public void onWriteSuccess(int current, int total, byte[] justWrite) {
        }

        @Override
        public void onWriteFailure(BleException exception) {
            // The description is moved to the main thread before the toast; a toast appears only
            // if the link is actually down, and other write failures pass silently.
            Observable.just(exception.getDescription()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                if (!mBleHelper.isConnected()) {
                    MyToast.showLong(mContext, "Bluetooth disconnection!");
                }
            });
        }
    };

    private final BleNotifyCallback bleNotifyCallback = new BleNotifyCallback() {
        @Override
        public void onNotifySuccess() {
            MyLog.e(TAG, "onNotifySuccess");
        }

        @Override
        public void onNotifyFailure(BleException exception) {
            MyLog.e(TAG, "onNotifyFailure:" + exception.getDescription());
        }

        @Override
        public void onCharacteristicChanged(byte[] data) {
            ReadData readData = new ReadData(data);
            // ReadData splits a notification into command number and content; uppercasing lets
            // "c0" and "C0" reach the same case. Most contents below are parsed as hexadecimal
            // integers.
            String no = readData.getNo().toUpperCase(Locale.ROOT);
            String content = readData.getContent();
            switch (no) {
                case "C0": // 设备参数
                    setParam(DataParserUtil.parserMCubeDeviceParam(content));
                    break;
                case "C2": // 单位设置
                case "C3": // 比例设置
                case "C8": // 自动亮度
                case "CE": // 语言
                case "CF": // 激光模式
                    // Content "02" becomes 2, which checkItem turns into list index 1.
                    checkItem(no, Integer.parseInt(content, 16));
                    break;
                case "C6": // 休眠时间
                case "C7": // 亮度
                    setSeekBar(no, Integer.parseInt(content, 16));
                    break;
                case "C4": // 激光数值同步开关
                    setLaserRemoteControl(Integer.parseInt(content, 16) != 0);
                    break;
                case "C5": // 激光数值，百分之一毫米
                    // Content "2710" is 10000 hundredths, so 100.0 mm, then shown in the current
                    // display unit.
                    mLaserData = Integer.parseInt(content, 16) / 100.0;
                    showLaserData();
                    break;
                case "CB": // 对齐方式
                    setAlign(Integer.parseInt(content, 16));
                    break;
                case "CC": // 进入/退出自定义比例模式
                    // Any CC reply ends the retry loop; 0 means the device left the mode and stops
                    // the poll, any other value starts CD polling.
                    stopSendData();
                    if (Integer.parseInt(content, 16) == 0) {
                        stopGetData();
                    } else {
                        looperGetData();
                    }
                    break;
                case "CD": // 自定义比例模式的测量值，百分之一毫米
                    // The live reading is only displayed, in the step-1 unit; step 1's Next parses
                    // this text back into millimetres.
                    mBinding.customScaleStep1.tvValue1.setText(CommonUtil.mmToMeasureUnit(Integer.parseInt(content, 16) / 100.0, mStep1Unit));
                    break;
                case "C1": // 比例已下发
                    // Only the row sent last gets status 1, which onBindViewHolder shows as the
                    // highlighted background; all others are cleared.
                    for (int i = 0; i < mNewScaleModels.size(); i++) {
                        mNewScaleModels.get(i).setStatus(i == mCurrentSendPostion ? 1 : 0);
                    }
                    mCustomScaleAdapter.notifyDataSetChanged();
                    break;
                case "10": // 电量，0-4
                    // The level 0 to 4 becomes a percentage by integer arithmetic: 3 gives 300 / 4
                    // = 75.
                    mBinding.bvElectricQuantity.setPower(Integer.parseInt(content, 16) * 100 / 4);
                    mBinding.bvElectricQuantity.setVisibility(View.VISIBLE);
                    // The firmware version is requested only after the battery reply, so the two
                    // requests never overlap.
                    mBleHelper.writeSync(new WriteData("04").toBytes(), bleWriteCallback);
                    break;
                case "04": // 固件版本
                    setFirmwareVersion(DataParserUtil.parserFirmwareVersion(content));
                    break;
                case "09": // 出厂设置
                    // The reset reply closes the page.
                    mBluetoothFragment.removeFragment(MCubeDevicesPropertiesDialogFragment.this);
                    break;
                default:
                    break;
            }
        }
    };

    // ---------------- 自定义比例（同 NeoRuler） ----------------

    private void initScaleList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvScale.setLayoutManager(linearLayoutManager);
        mBinding.rvScale.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mNewScaleModels = new ArrayList<>();
        mCustomScaleAdapter = new CustomScaleAdapter();
        mBinding.rvScale.setAdapter(mCustomScaleAdapter);
        // Loading is asynchronous; the list stays empty until the callback fills it.
        loadScaleList();
    }

    private void loadScaleList() {
        ScaleModelRepository.getInstance().getScaleModelsByDeviceId(mORMBleDevice.getId(), new Callback<List<ORMScaleModel>>() {
            @Override
            public void onSuccess(List<ORMScaleModel> ormScaleModels) {
                // Cleared and refilled on each load; a failed load leaves the previous list shown.
                mNewScaleModels.clear();
                for (ORMScaleModel ormScaleModel : ormScaleModels) {
                    NewScaleModel model = new NewScaleModel();
                    model.setOrmScaleModel(ormScaleModel);
                    mNewScaleModels.add(model);
                }
                mCustomScaleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private void initCustomScaleMode() {
        // The batch-delete bar starts hidden and the New button visible.
        isBatchOperationScaleModel(false);
        mBinding.tvNew.setOnClickListener(v -> {
            // A blank model (null id) is created and step 1 opens, which also asks the device to
            // enter custom-scale mode.
            mCurrentEditScaleModel = new ORMScaleModel();
            visibilityStep(1);
        });
        // Each close button leaves the wizard through visibilityStep(-1), which also sends CC 00
        // if the device is in the mode.
        mBinding.customScaleStep1.ivClose.setOnClickListener(v -> visibilityStep(-1));
        mBinding.customScaleStep2.ivClose.setOnClickListener(v -> visibilityStep(-1));
        mBinding.customScaleStep3.ivClose.setOnClickListener(v -> visibilityStep(-1));
        mBinding.ivBack.setOnClickListener(v -> {
            // Leaving batch mode clears every check so the next batch starts empty.
            for (NewScaleModel model : mNewScaleModels) {
                model.setChecked(false);
            }
            setBatchOperation(false);
        });
        mBinding.ivDelete.setOnClickListener(v -> clickBatchDeleteScaleModel());

        // 第一步：设备测得的长度（图上长度）
        mBinding.customScaleStep1.tvUnit.setText(mStep1Unit.getUnitName(mContext));
        mBinding.customScaleStep1.tvUnit.setOnClickListener(v -> {
            // Step 1 toggles only between INCH and MM and redisplays the value stored in the
            // model, not the live CD text.
            mStep1Unit = mStep1Unit == MeasureUnit.INCH ? MeasureUnit.MM : MeasureUnit.INCH;
            mBinding.customScaleStep1.tvUnit.setText(mStep1Unit.getUnitName(mContext));
            mBinding.customScaleStep1.tvValue1.setText(CommonUtil.mmToMeasureUnit(mCurrentEditScaleModel.getScaleValue1(), mStep1Unit));
        });
        mBinding.customScaleStep1.tvNext.setOnClickListener(v -> {
            String value = mBinding.customScaleStep1.tvValue1.getText().toString();
            // The "--" placeholder or an empty text is refused; the parsed value must also be
            // above 0 before it is stored in millimetres together with the unit index.
            if (TextUtils.isEmpty(value) || value.equals("--")) {
                MyToast.showLong(mContext, R.string.hint_param_not_empty);
                return;
            }
            double mm = CommonUtil.convertMM(value, mStep1Unit);
            if (mm <= 0) {
                MyToast.showLong(mContext, R.string.hint_value_grater_0);
                return;
            }
            mCurrentEditScaleModel.setScaleValue1(mm);
            mCurrentEditScaleModel.setScaleUnit1(mStep1Unit.getIndex());
            visibilityStep(2);
        });

        // 第二步：实际长度，单位循环切换时保留同一长度
        MeasureUnit[] step2Units = {MeasureUnit.INCH, MeasureUnit.INCHFR, MeasureUnit.MM, MeasureUnit.CM,
                MeasureUnit.METER, MeasureUnit.KM, MeasureUnit.MILE};
        mBinding.customScaleStep2.tvUnit.setOnClickListener(v -> {
            // The current input is first saved into the model in millimetres, so the next unit
            // shows the same length converted.
            mCurrentEditScaleModel.setScaleValue2(readStep2MM());
            int index = 0;
            // mStep2Unit starts as INCH and is only assigned from step2Units, so this search
            // always finds it.
            while (step2Units[index] != mStep2Unit) {
                index++;
            }
            mStep2Unit = step2Units[(index + 1) % step2Units.length];
            mBinding.customScaleStep2.tvUnit.setText(mStep2Unit.getUnitName(mContext));
            visibilityStep2Value();
        });
        mBinding.customScaleStep2.tvPrevious.setOnClickListener(v -> visibilityStep(1));
        mBinding.customScaleStep2.tvNext.setOnClickListener(v -> {
            // Both lengths must be above 0. The ratio of step 1 to step 2 from getScaleValue is
            // shown on step 3.
            double mm = readStep2MM();
            if (mm <= 0) {
                MyToast.showLong(mContext, R.string.hint_value_grater_0);
                return;
            }
            if (mCurrentEditScaleModel.getScaleValue1() <= 0) {
                MyToast.showLong(mContext, "data_error!");
                return;
            }
            mCurrentEditScaleModel.setScaleValue2(mm);
            mCurrentEditScaleModel.setScaleUnit2(mStep2Unit.getIndex());
            mBinding.customScaleStep3.tvScale.setText(CommonUtil.getScaleValue(mCurrentEditScaleModel.getScaleValue1(), mCurrentEditScaleModel.getScaleValue2()));
            visibilityStep(3);
        });

        // 第三步：命名保存
        mBinding.customScaleStep3.tvPrevious.setOnClickListener(v -> visibilityStep(2));
        mBinding.customScaleStep3.tvDone.setOnClickListener(v -> {
            String scaleName = mBinding.customScaleStep3.etScaleName.getText().toString();
            // A name is required; customScaleDone then adds or updates the model.
            if (TextUtils.isEmpty(scaleName)) {
                MyToast.showLong(mContext, R.string.hint_param_not_empty);
                return;
            }
            mCurrentEditScaleModel.setName(scaleName);
            customScaleDone();
        });
    }

    /**
     * 按第二步当前单位读出毫米值，空输入算 0
     */
    private double readStep2MM() {
        // INCHFR combines feet, inch, numerator and denominator fields; INCH reads the inch field
        // alone; every other unit reads etValue. Empty fields count as 0.
        if (mStep2Unit == MeasureUnit.INCHFR) {
            return CommonUtil.inchfrToMM(new int[]{readInt(mBinding.customScaleStep2.etValueFeet), readInt(mBinding.customScaleStep2.etValueInch),
                    readInt(mBinding.customScaleStep2.etValueNumerator), readInt(mBinding.customScaleStep2.etValueDenominator)});
        }
        EditText editText = mStep2Unit == MeasureUnit.INCH ? mBinding.customScaleStep2.etValueInch : mBinding.customScaleStep2.etValue;
        String value = editText.getText().toString();
        return CommonUtil.convertMM(TextUtils.isEmpty(value) ? "0" : value, mStep2Unit);
    }

    private int readInt(EditText editText) {
        String value = editText.getText().toString();
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    /**
     * 按第二步单位显示对应的输入框，并填入模型中的毫米值
     */
    private void visibilityStep2Value() {
        // INCH shares its inch field with INCHFR; the feet and fraction fields appear only for
        // INCHFR.
        boolean inchfr = mStep2Unit == MeasureUnit.INCHFR;
        boolean inch = mStep2Unit == MeasureUnit.INCH;
        int fractionVisibility = inchfr ? View.VISIBLE : View.GONE;
        mBinding.customScaleStep2.etValue.setVisibility(inchfr || inch ? View.GONE : View.VISIBLE);
        mBinding.customScaleStep2.etValueInch.setVisibility(inchfr || inch ? View.VISIBLE : View.GONE);
        mBinding.customScaleStep2.tvInchUnitInch.setVisibility(inchfr || inch ? View.VISIBLE : View.GONE);
        mBinding.customScaleStep2.etValueFeet.setVisibility(fractionVisibility);
        mBinding.customScaleStep2.etValueNumerator.setVisibility(fractionVisibility);
        mBinding.customScaleStep2.etValueDenominator.setVisibility(fractionVisibility);
        mBinding.customScaleStep2.tvInchUnitFeet.setVisibility(fractionVisibility);
        mBinding.customScaleStep2.tvInchUnit3.setVisibility(fractionVisibility);
        // Inputs are refilled from the model's millimetre value each time step 2 is shown or its
        // unit changes.
        double mm = mCurrentEditScaleModel.getScaleValue2();
        if (inchfr) {
            int[] inchFC = CommonUtil.convertToInchfr(mm);
            mBinding.customScaleStep2.etValueFeet.setText(String.valueOf(inchFC[0]));
            mBinding.customScaleStep2.etValueInch.setText(String.valueOf(inchFC[1]));
            mBinding.customScaleStep2.etValueNumerator.setText(String.valueOf(inchFC[2]));
            mBinding.customScaleStep2.etValueDenominator.setText(String.valueOf(inchFC[3]));
        } else {
            (inch ? mBinding.customScaleStep2.etValueInch : mBinding.customScaleStep2.etValue).setText(CommonUtil.mmToMeasureUnit(mm, mStep2Unit));
        }
    }

    private void clickBatchDeleteScaleModel() {
        List<ORMScaleModel> ormScaleModels = new ArrayList<>();
        List<NewScaleModel> deleteModels = new ArrayList<>();
        for (NewScaleModel model : mNewScaleModels) {
            if (model.isChecked()) {
                ormScaleModels.add(model.getOrmScaleModel());
                deleteModels.add(model);
            }
        }
        // With nothing checked, nothing is deleted and batch mode stays on.
        if (ormScaleModels.isEmpty()) {
            return;
        }
        ScaleModelRepository.getInstance().batchDeleteScaleModel(ormScaleModels, new Callback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // On success the checked rows leave the list and batch mode ends, which also
                // refreshes the adapter.
                mNewScaleModels.removeAll(deleteModels);
                setBatchOperation(false);
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private void customScaleDone() {
        Callback<ORMScaleModel> callback = new Callback<ORMScaleModel>() {
            @Override
            public void onSuccess(ORMScaleModel ormScaleModel) {
                // After a successful save the wizard closes and the list is reloaded from the
                // repository.
                visibilityStep(-1);
                loadScaleList();
            }

            @Override
            public void onFailed(String msg) {

            }
        };
        // A null id means a new scale: it gets a random id without dashes, this device's id and a
        // creation time, then is added; otherwise the existing row is updated.
        if (mCurrentEditScaleModel.getId() == null) {
            mCurrentEditScaleModel.setId(UUID.randomUUID().toString().replaceAll("-", ""));
            mCurrentEditScaleModel.setDeviceId(mORMBleDevice.getId());
            mCurrentEditScaleModel.setCreateTime(new Date());
            ScaleModelRepository.getInstance().add(mCurrentEditScaleModel, callback);
        } else {
            ScaleModelRepository.getInstance().update(mCurrentEditScaleModel, callback);
        }
    }

    /**
     * 显示向导的第 1-3 步，其他值关闭向导；进入第 1 步时让设备进入自定义比例模式（CC 01），
     * 设备在该模式下离开第 1 步时退出（CC 00）
     */
    private void visibilityStep(int step) {
        mBinding.customScaleStep1.getRoot().setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        mBinding.customScaleStep2.getRoot().setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        mBinding.customScaleStep3.getRoot().setVisibility(step == 3 ? View.VISIBLE : View.GONE);
        // New is hidden while any of the three steps is shown.
        mBinding.tvNew.setVisibility(step >= 1 && step <= 3 ? View.GONE : View.VISIBLE);
        if (step == 1) {
            looperSendData(new WriteData("CC", "01").toBytes());
            isAddScaleModel = true;
        } else if (mLooperGetData != null && !mLooperGetData.isDisposed()) {
            looperSendData(new WriteData("CC", "00").toBytes());
        }
        // Step 2 refreshes its inputs; a step outside 1 to 3 closes the wizard and unblocks the
        // list.
        if (step == 2) {
            visibilityStep2Value();
        } else if (step < 1 || step > 3) {
            isAddScaleModel = false;
        }
    }

    /**
     * 自定义比例模式下 200 ms 后开始每 800 ms 读取一次测量值（CD）
     */
    private void looperGetData() {
        // Any previous poll is stopped first so only one runs at a time.
        stopGetData();
        // The interval ticks off the main thread, and each tick sends one CD request.
        mLooperGetData = Observable.interval(200, 800, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> mBleHelper.writeSync(new WriteData("CD").toBytes(), 1, bleWriteCallback));
    }

    private void stopGetData() {
        if (mLooperGetData != null && !mLooperGetData.isDisposed()) {
            mLooperGetData.dispose();
            mLooperGetData = null;
        }
    }

    /**
     * 每 1500 ms 重发一次，最多三次，直到设备回复 CC；没有回复则关闭向导
     */
    private void looperSendData(byte[] data) {
        stopSendData();
        // Ticks 0, 1 and 2 (0, 1500 and 3000 ms) send the frame; tick 3 at 4500 ms stops the loop.
        // Because ticks arrive off the main thread, the Handler posts the wizard close and the
        // toast to the main looper.
        mLooperSendData = Observable.interval(0, 1500, TimeUnit.MILLISECONDS).subscribe(aLong -> {
            if (aLong > 2) {
                stopSendData();
                new Handler(Looper.getMainLooper()).post(() -> {
                    visibilityStep(-1);
                    MyToast.showLong(mContext, "Failed to enter custom scale mode, please try again!");
                });
                return;
            }
            mBleHelper.writeSync(data, 999, bleWriteCallback);
        });
    }

    private void stopSendData() {
        // The field is nulled after dispose so tests such as the one in visibilityStep see the
        // loop as stopped.
        if (mLooperSendData != null && !mLooperSendData.isDisposed()) {
            mLooperSendData.dispose();
            mLooperSendData = null;
        }
    }

    private void isBatchOperationScaleModel(boolean isBatchOperation) {
        // Only the bar and New button switch here; setBatchOperation also informs the adapter and
        // rebinds the rows.
        mBinding.llBacthOperation.setVisibility(isBatchOperation ? View.VISIBLE : View.GONE);
        mBinding.tvNew.setVisibility(isBatchOperation ? View.GONE : View.VISIBLE);
    }

    private void setBatchOperation(boolean isBatchOperation) {
        isBatchOperationScaleModel(isBatchOperation);
        mCustomScaleAdapter.isBacthOperation = isBatchOperation;
        mCustomScaleAdapter.notifyDataSetChanged();
    }

    /**
     * 本设备的自定义比例：点击下发比例（C1），长按进入批量删除，编辑从第 2 步开始
     */
    private class CustomScaleAdapter extends RecyclerView.Adapter<CustomScaleAdapter.ViewHolder> {
        /**
         * Read by onBindViewHolder and by every click handler in ViewHolder.
         */
        private boolean isBacthOperation = false;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_custom_scale, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            NewScaleModel model = mNewScaleModels.get(position);
            ORMScaleModel ormScaleModel = model.getOrmScaleModel();
            holder.binding.tvScaleName.setText(ormScaleModel.getName());
            holder.binding.tvScaleValue.setText(CommonUtil.getScaleValue(ormScaleModel.getScaleValue1(), ormScaleModel.getScaleValue2()));
            // The check icon shows only in batch mode; status 1 marks the scale last confirmed by
            // the device.
            holder.binding.itvItemChecked.setVisibility(isBacthOperation ? View.VISIBLE : View.GONE);
            holder.binding.itvItemChecked.setStatus(model.isChecked() ? 1 : 0);
            holder.binding.llContentItem.setBackground(ResourcesUtil.getDrawable(mContext,
                    model.getStatus() == 1 ? R.drawable.shape_checked_scale_model_bg : R.drawable.selector_scale_model_bg));
        }

        @Override
        public int getItemCount() {
            return mNewScaleModels.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final ItemCustomScaleBinding binding;

            ViewHolder(ItemCustomScaleBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                binding.getRoot().setOnClickListener(v -> {
                    // Sending is blocked during batch mode and while the wizard is open.
                    if (isBacthOperation || isAddScaleModel) {
                        return;
                    }
                    // 比例两边各乘 100，8 位十六进制
                    ORMScaleModel model = mNewScaleModels.get(getAdapterPosition()).getOrmScaleModel();
                    // Each side of the "a:b" text is multiplied by 100 and truncated: "1:50" sends
                    // 100 and 5000 through intToHexString(…, 8). Text that does not split into
                    // exactly two parts sends nothing.
                    String[] values = CommonUtil.getScaleValue(model.getScaleValue1(), model.getScaleValue2()).split(":");
                    if (values.length == 2) {
                        List<String> contents = new ArrayList<>();
                        contents.add(CommonUtil.intToHexString((int) (Float.parseFloat(values[0]) * 100), 8));
                        contents.add(CommonUtil.intToHexString((int) (Float.parseFloat(values[1]) * 100), 8));
                        WriteData writeData = new WriteData("C1");
                        writeData.setContents(contents);
                        mBleHelper.writeSync(writeData.toBytes(), bleWriteCallback);
                        // Recorded so the C1 reply knows which row to highlight.
                        mCurrentSendPostion = getAdapterPosition();
                    }
                });
                binding.itvItemChecked.setOnClickListener(v -> {
                    // Toggles the row's check; the icon can only be tapped in batch mode, since it
                    // is hidden otherwise.
                    NewScaleModel model = mNewScaleModels.get(getAdapterPosition());
                    model.setChecked(!model.isChecked());
                    notifyDataSetChanged();
                });
                binding.ivEdit.setOnClickListener(v -> {
                    if (isBacthOperation || isAddScaleModel) {
                        return;
                    }
                    // Editing reuses the stored model, which has an id, so saving updates it; the
                    // wizard opens at step 2 with its lengths prefilled.
                    mCurrentEditScaleModel = mNewScaleModels.get(getAdapterPosition()).getOrmScaleModel();
                    visibilityStep(2);
                });
                binding.getRoot().setOnLongClickListener(v -> {
                    if (!isBacthOperation && !isAddScaleModel) {
                        setBatchOperation(true);
                    }
                    // Returning false leaves the press unconsumed, so the click that follows still
                    // arrives, but it is ignored because batch mode is already on.
                    return false;
                });
            }
        }
    }
}
