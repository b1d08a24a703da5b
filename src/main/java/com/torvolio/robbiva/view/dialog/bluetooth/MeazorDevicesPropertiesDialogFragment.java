/*
 * Shows and edits the settings of one stored Bluetooth measuring device, talking to it through the
 * shared BleHelper. Each control sends a short WriteData command, and replies arrive in
 * bleNotifyCallback, which picks a branch by the reply code and updates the views. The fields that
 * link the two sides are the last laser value, the chosen display unit, the two RxJava loops and
 * the firmware version from the "04" reply. The order of setup is: onCreate finds the device by
 * address, onCreateView registers the callbacks and builds the views, onStart asks for the
 * firmware version, and onDestroy unregisters the callbacks and stops both loops.
 */
package com.torvolio.robbiva.view.dialog.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.cyrarix.db.entity.ORMBleDevice;
import com.torvolio.robbiva.Callback;
import com.torvolio.robbiva.FirmwareUpgradeCallback;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.adapter.SelectItemAdapter;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.databinding.FragmentMeazorDevicePropertiesBinding;
import com.torvolio.robbiva.entity.BleDevicesUpdateSubscribe;
import com.torvolio.robbiva.entity.MeazorParam;
import com.torvolio.robbiva.entity.ReadData;
import com.torvolio.robbiva.entity.WriteData;
import com.torvolio.robbiva.entity.firmware.FirmwareUpdateInfo;
import com.torvolio.robbiva.entity.model.UnitModel;
import com.torvolio.robbiva.exception.FirmwareVersionUpdateFailure;
import com.torvolio.robbiva.exception.FirmwareVersionUpdateSuccess;
import com.torvolio.robbiva.helper.BleHelper;
import com.torvolio.robbiva.helper.FirmwareUpgradeHelper;
import com.torvolio.robbiva.helper.NewFirmwareUpgradeHelper;
import com.torvolio.robbiva.repository.MyDeviceRepository;
import com.torvolio.robbiva.util.CommonUtil;
import com.torvolio.robbiva.util.CrashUtils;
import com.torvolio.robbiva.util.DataParserUtil;
import com.torvolio.robbiva.util.MyLog;
import com.torvolio.robbiva.util.MyToast;
import com.torvolio.robbiva.util.ResourcesUtil;
import com.torvolio.robbiva.util.SystemUtils;
import com.torvolio.robbiva.view.dialog.LoadDialog;
import com.torvolio.robbiva.view.dialog.PromptDialog;
import com.torvolio.robbiva.view.dialog.bluetooth.model.ScaleUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MeazorDevicesPropertiesDialogFragment extends Fragment {
    private static final String TAG = MeazorDevicesPropertiesDialogFragment.class.getSimpleName();

    /**
     * Bundle key that newInstance writes and onCreate reads to find the stored device.
     */
    private static final String DEVICE_ADDRESS = "DEVICE_ADDRESS";
    /**
     * Parent container; every exit path (back, disconnect, unpair, factory reset reply, bad data)
     * closes this page through its removeFragment.
     */
    private BluetoothContainerFragment mBluetoothFragment;
    // 封装绑定布局文件
    private FragmentMeazorDevicePropertiesBinding mBinding;
    // 蓝牙设备对象
    private ORMBleDevice mORMBleDevice;
    /**
     * Shared helper used for every write. The callbacks registered on it in onCreateView are
     * removed in onDestroy so replies stop reaching this page's views.
     */
    private BleHelper mBleHelper;
    // 当前单位位置
    private int mCurrentUnitIndex = 0;

    // 蓝牙循环任务
    private Disposable mLooperGetData;
    /**
     * Loop that repeats one on/off sync command. While it is still alive, further looperSendData
     * calls are ignored, so only one command is repeated at a time.
     */
    private Disposable mLooperSendData;
    // 当前测量单位
    private MeasureUnit mCurrentUnit;
    // 激光数值
    private double mRemoteLaserData = 1.25 * 1000;

    // 蓝牙未断开时，激光同步是否位开启状态。
    private boolean isOpenLaserRemoteControl = false;

    // 对齐对象
    private List<String> mAligns;
    // 当前对齐位置
    private int mAlignIndex = 0;
    /**
     * Set only in onCreateView after the device lookup succeeds; all toasts, dialogs and resource
     * lookups on this page read it.
     */
    private Context mContext;

    /**
     * The three adapters are built in initView. The notify handler and setParam also read their
     * item counts to bound the 1-based indices the device reports.
     */
    private SelectItemAdapter mUnitSettingAdapter;  //测量单位setting
    private SelectItemAdapter mScaleSettingAdapter;   //尺寸setting
    private SelectItemAdapter mLanguageAdapter;   //语言
    /**
     * Factory for this page; only the address is stored in the arguments, and the device record is
     * looked up again in onCreate.
     */
    public static MeazorDevicesPropertiesDialogFragment newInstance(String address) {
        MeazorDevicesPropertiesDialogFragment fragment = new MeazorDevicesPropertiesDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_ADDRESS, address);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be a BluetoothContainerFragment; any other parent makes this cast throw.
        mBluetoothFragment = (BluetoothContainerFragment) getParentFragment();
        if (getArguments() != null) {
            String address = getArguments().getString(DEVICE_ADDRESS);
            // A null result here means no stored device matches the address, which the check below
            // treats as a data error.
            mORMBleDevice = MyDeviceRepository.getInstance().getBleDeviceBySync(address);
        }
        // A missing address or unknown device closes this page at once; the later view setup is
        // then skipped.
        if (mORMBleDevice == null) {
            MyToast.showLong(getContext(), "data error!");
            mBluetoothFragment.removeFragment(MeazorDevicesPropertiesDialogFragment.this);
        }

        // Alignment labels in device order: list position i matches device code i+1, both when
        // setAlign sends a code and when an "A1" reply is mapped back to a label.
        mAligns = new ArrayList<>();
        mAligns.add("Front Align");
        mAligns.add("Stand Align");
        mAligns.add("Rear Align");
        mAligns.add("Tripod Align");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated before the null check so that a view is returned even while the
        // page is closing because of bad data.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_meazor_device_properties, container, false);
        mBleHelper = BleHelper.getInstance();
        if (mORMBleDevice == null) {
            return mBinding.getRoot();
        }
        // Registering here ties the gatt and notify callbacks to this page's lifetime; they are
        // paired with the removals in onDestroy.
        mBleHelper.addBleGattCallback(bleGattCallback);
        mBleHelper.addNotifyListener(bleNotifyCallback);
        mContext = getContext();
        mBluetoothFragment = (BluetoothContainerFragment) getParentFragment();
        // initBar and initView both dereference mORMBleDevice or the bound views, so they run only
        // after the null check above has passed.
        initBar();
        initView();
        return mBinding.getRoot();
    }

    // 设置标题栏
    private void initBar() {
        // The title shows the stored name, which the rename flow below can replace.
        mBinding.toolBarTitle.setText(mORMBleDevice.getName());
        mBinding.toolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBluetoothFragment.removeFragment(MeazorDevicesPropertiesDialogFragment.this);
            }
        });

        // 开始修改名称
        mBinding.toolBarAlterName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alterBleName(true);
            }
        });

        // 保存名称修改
        mBinding.alterLayout.ivAlterNameOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rename is kept only for a non-empty name; an empty field just shows a hint
                // and leaves the editor open.
                String name = mBinding.alterLayout.etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    MyToast.showLong(mContext, R.string.hint_param_not_empty);
                } else {
                    // The name is set on the in-memory entity before the repository call, so the
                    // entity passed to updateBleDevice already carries it. The editor closes and
                    // the title refreshes only in onSuccess.
                    mORMBleDevice.setName(name);
                    MyDeviceRepository.getInstance().updateBleDevice(mORMBleDevice, new Callback<ORMBleDevice>() {
                        @Override
                        public void onSuccess(ORMBleDevice data) {
                            alterBleName(false);
                            mBinding.toolBarTitle.setText(mORMBleDevice.getName());
                        }

                        @Override
                        public void onFailed(String error) {

                        }
                    });
                }
            }
        });
        // 取消修改
        mBinding.alterLayout.ivAlterNameCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alterBleName(false);
            }
        });
    }


    /**
     * Write callback shared by every command on this page; only failures are acted on.
     */
    BleWriteCallback bleWriteCallback = new BleWriteCallback() {
        @Override
        public void onWriteSuccess(int current, int total, byte[] justWrite) {

        }

        @Override
        public void onWriteFailure(final BleException exception) {
            // The failure is moved onto the main thread before the toast. The toast appears only
            // when the helper also reports the link as down, so a failed write on a live link is
            // silent.
            Observable.just(exception.getDescription())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msg -> {
                        if (!mBleHelper.isConnected()) {
                            MyToast.showLong(mContext, "Bluetooth disconnection!");
                        }
                    });
        }
    };

    /**
     * 蓝牙连接回调，断开后关闭界面
     */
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
            // Any disconnect, active or not, closes this page.
            mBluetoothFragment.removeFragment(MeazorDevicesPropertiesDialogFragment.this);
        }
    };

    /**
     * Asks the device for its firmware version; the reply is handled in the "04" branch of
     * bleNotifyCallback, which sets mFirmwareVersion.
     */
    private void sendGetFirmwareVersion() {
        WriteData writeData = new WriteData("04");
        mBleHelper.write(writeData.toBytes(), bleWriteCallback);
    }

    /**
     * Switches between the normal toolbar and the rename editor, showing the keyboard when opening
     * and hiding it when closing.
     */
    private void alterBleName(boolean opened) {
        if (opened) {
            mBinding.toolBar.setVisibility(View.GONE);
            mBinding.alterLayout.getRoot().setVisibility(View.VISIBLE);
            mBinding.alterLayout.etName.setText(mORMBleDevice.getName());
            mBinding.alterLayout.etName.requestFocus();
            // 弹出输入法
            SystemUtils.showInputMethod(mBinding.alterLayout.etName);
        } else {
            mBinding.toolBar.setVisibility(View.VISIBLE);
            mBinding.alterLayout.getRoot().setVisibility(View.GONE);
            SystemUtils.hideInputMethod(mBinding.alterLayout.etName);
        }
    }

    // 打开蓝牙开关后开启同步
    private void laserRemoteControl(boolean opened) {
        // The enabled state gives the value texts, align, download and unit controls their active
        // colours and makes them clickable. It then shows the last known laser value and starts
        // repeating the sync-on command "A4" "01".
        if (opened) {
            mBinding.tvValue1.setTextColor(ResourcesUtil.getColor(mContext, R.color.colorAccent));
            mBinding.tvValue2.setTextColor(ResourcesUtil.getColor(mContext, R.color.colorAccent));
            mBinding.tvFontAlign.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.selector_yellow_button_bg));
            mBinding.tvDownload.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.selector_blue_button_bg));
            mBinding.tvUnit.setTextColor(ResourcesUtil.getColorStateList(mContext, R.color.selector_unit_font_color));
            mBinding.tvUnit.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.selector_unit_button_bg));
            mBinding.tvSwith.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_device_switch));
            mBinding.tvUnit.setClickable(true);
            mBinding.tvDownload.setClickable(true);
            mBinding.tvFontAlign.setClickable(true);
            setLaserRemoteControl(mRemoteLaserData, mCurrentUnit);
            WriteData writeData = new WriteData("A4", "01");
            // With delay 0, period 200 and max 3, the command is written at ticks 0 to 3 (0, 200,
            // 400 and 600 ms) and the loop stops itself at tick 4, unless an "A4" reply stops it
            // sooner.
            looperSendData(writeData.toBytes(), 0, 200, 3);

        } else {
            // The disabled state greys out the same controls, makes them unclickable, shows
            // placeholder values and repeats the sync-off command "A4" "00" under the same limits.
            mBinding.tvValue1.setTextColor(ResourcesUtil.getColor(mContext, R.color.invalid_value_color));
            mBinding.tvValue2.setTextColor(ResourcesUtil.getColor(mContext, R.color.invalid_value_color));
            mBinding.tvFontAlign.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_invalid_bg));
            mBinding.tvDownload.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_invalid_bg));
            mBinding.tvUnit.setTextColor(ResourcesUtil.getColor(mContext, R.color.invalid_button_color));
            mBinding.tvUnit.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_unit_invalid_bg));
            mBinding.tvSwith.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_device_switch_off));
            mBinding.tvUnit.setClickable(false);
            mBinding.tvDownload.setClickable(false);
            mBinding.tvFontAlign.setClickable(false);
            setLaserRemoteControl(null, mCurrentUnit);
            WriteData writeData = new WriteData("A4", "00");
            looperSendData(writeData.toBytes(), 0, 200, 3);
        }
    }


    // 开启蓝牙循环，读取仪器参数。
    private void looperGetData() {
        // Any running poll is stopped first so that only one B7 poll exists at a time.
        stopGetData();
        // The first "B7" request goes out after 200 ms and then every 500 ms, until stopGetData is
        // called by an "A4" reply of 0 or by onDestroy.
        mLooperGetData = Observable.interval(200, 500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        WriteData writeData = new WriteData("B7");
                        mBleHelper.write(writeData.toBytes(), bleWriteCallback);
                    }
                });
    }

    //关闭蓝牙循环，读取仪器参数。
    private void stopGetData() {
        // Null or already disposed loops are left as they are, so calling this when nothing runs
        // does nothing.
        if (mLooperGetData != null) {
            if (!mLooperGetData.isDisposed()) {
                mLooperGetData.dispose();
                mLooperGetData = null;
            }
        }
    }

    // 开启蓝牙循环，向仪器发送开启或者关闭指令,定时向仪器查询状态。
    private void looperSendData(byte[] data, long delay, long period, int maxLooperCount) {
        // If a send loop is still running, this call returns without queuing the new command.
        if (mLooperSendData != null) {
            if (!mLooperSendData.isDisposed()) {
                return;
            }
        }
        mLooperSendData = Observable
                .interval(delay, period, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        // The tick counter starts at 0. Ticks up to and including maxLooperCount
                        // write the data, so maxLooperCount 3 gives four writes, and the first
                        // tick above it disposes the loop.
                        if (aLong > maxLooperCount) {
                            stopSendData();
                        } else {
                            mBleHelper.write(data, bleWriteCallback);
                        }
                    }
                });
    }

    // 关闭蓝牙循环，停止向仪器发送开启或者关闭指令,停止向仪器查询状态。
    private void stopSendData() {
        if (mLooperSendData != null) {
            if (!mLooperSendData.isDisposed()) {
                mLooperSendData.dispose();
                mLooperSendData = null;
            }
        }
    }

    // 点击切换测量单位
    private void setUnits() {
        // The list order is the tap cycle for the unit button. The index is kept in
        // mCurrentUnitIndex, so the chosen unit survives a rebuild of the view while the fragment
        // instance lives.
        List<ScaleUnit> tempUnits = new ArrayList<>();
        tempUnits.add(new ScaleUnit("inch", MeasureUnit.INCH));
        tempUnits.add(new ScaleUnit("inch fr", MeasureUnit.INCHFR));
        tempUnits.add(new ScaleUnit("mm", MeasureUnit.MM));
        tempUnits.add(new ScaleUnit("cm", MeasureUnit.CM));
        tempUnits.add(new ScaleUnit("m", MeasureUnit.METER));
        tempUnits.add(new ScaleUnit("km", MeasureUnit.KM));
        tempUnits.add(new ScaleUnit("mile", MeasureUnit.MILE));
        // mCurrentUnit must be set here before laserRemoteControl runs in initView, because that
        // method formats values in this unit.
        mCurrentUnit = tempUnits.get(mCurrentUnitIndex).getUnitEnum();
        mBinding.tvUnit.setText(tempUnits.get(mCurrentUnitIndex).getUnitName());
        // 初始化测量单位
        setLaserRemoteControl(mRemoteLaserData, mCurrentUnit);
        mBinding.tvUnit.setOnClickListener(view -> {
            // Wraps around the seven units: from index 6 ("mile") the increment gives 7, which is
            // at least the list size, so it resets to 0 ("inch").
            ++mCurrentUnitIndex;
            if (mCurrentUnitIndex >= tempUnits.size())
                mCurrentUnitIndex = 0;
            mCurrentUnit = tempUnits.get(mCurrentUnitIndex).getUnitEnum();
            setLaserRemoteControl(mRemoteLaserData, mCurrentUnit);
            mBinding.tvUnit.setText(tempUnits.get(mCurrentUnitIndex).getUnitName());
        });
    }

    //点击切换对齐方式
    private void setAlign() {
        // A tap only advances the local index and sends the command; the label is changed later,
        // when the device's "A1" reply arrives.
        mBinding.tvFontAlign.setOnClickListener(view -> {
            ++mAlignIndex;
            if (mAlignIndex >= mAligns.size())
                mAlignIndex = 0;
            // Sends code "CB" with the next index plus one, formatted to two hex digits. For
            // example, moving from index 0 to 1 sends the value 2, which is "Stand Align" by the
            // list order in onCreate.
            WriteData writeData = new WriteData("CB", CommonUtil.intToHexString(mAlignIndex+1, 2));
            mBleHelper.write(writeData.toBytes(), bleWriteCallback);
        });
    }

    /**
     * 设置激光同步位
     *
     * @param value 激光数值，null 赋值无效 "- -"
     * @param unit  激光单位
     */
    private void setLaserRemoteControl(Double value, MeasureUnit unit) {
        // Inch-fraction uses two text lines. convertToInchfr returns four ints: the first two fill
        // the feet'inches" line and the last two the fraction line, so an array {4, 1, 3, 8} shows
        // 4'1" and 3/8.
        if (unit == MeasureUnit.INCHFR) {
            String value1 = "--'--\"", value2 = "--/--";
            if (value != null) {
                int[] vs = CommonUtil.convertToInchfr(value);
                value1 = String.format("%d'%d\"", vs[0], vs[1]);
                value2 = String.format("%d/%d", vs[2], vs[3]);
            }
            mBinding.tvValue1.setText(value1);
            mBinding.tvValue2.setVisibility(View.VISIBLE);
            mBinding.tvValue2.setText(value2);
        } else {
            // Other units use one line built by mmToMeasureUnit, and the second line is hidden; a
            // null value shows "--".
            String value1 = "--";
            if (value != null) {
                value1 = CommonUtil.mmToMeasureUnit(value, unit);
            }
            mBinding.tvValue1.setText(value1);
            mBinding.tvValue2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        // Runs each time the page becomes visible, so the firmware line and upgrade button refresh
        // after every return to this page.
        super.onStart();
        // 获取固件版本
        sendGetFirmwareVersion();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void initView() {
        mBinding.tvNewFirmware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFirmwareUpgrade();
            }
        });
        mBinding.tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the device for a measurement; the answer comes back as an "A5" reply that
                // replaces mRemoteLaserData.
                mBleHelper.write(new WriteData("A5").toBytes(), bleWriteCallback);
            }
        });

        mBinding.tvSwith.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch state lives only in this flag; it is flipped locally and never read
                // back from the device.
                isOpenLaserRemoteControl = !isOpenLaserRemoteControl;
                laserRemoteControl(isOpenLaserRemoteControl);
            }
        });
        mBinding.tvUnpairDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unpairing deletes the stored record without waiting for a result, disconnects
                // the current link, clears the remembered address, and posts a
                // BleDevicesUpdateSubscribe event so other screens can reload before this page
                // closes.
                MyDeviceRepository.getInstance().deleteBleDevice(mORMBleDevice, null);
                // 断开蓝牙
                mBleHelper.disconnect(mBleHelper.getConnBleDevice());
                AppConfig.setLastConnectBluetoothAddress("");
                EventBus.getDefault().post(new BleDevicesUpdateSubscribe());
                mBluetoothFragment.removeFragment(MeazorDevicesPropertiesDialogFragment.this);
            }
        });

        mBinding.tvFactoryReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WriteData writeData = new WriteData("09");
                // Factory reset is written with writeSync; the device's "09" reply is what closes
                // this page.
                mBleHelper.writeSync(writeData.toBytes(), bleWriteCallback);
            }
        });

        // setUnits must run before laserRemoteControl because the latter reads mCurrentUnit.
        // Because the flag starts false, opening the page also sends the sync-off command to the
        // device.
        setUnits();
        laserRemoteControl(isOpenLaserRemoteControl);
        setAlign();
        initUnitSettingAdapter();
        initScaleSettingAdapter();
        initLanguageAdapter();
        // The factory reset label is underlined over its full length.
        SpannableString spannableString = new SpannableString(ResourcesUtil.getString(mContext, R.string.factory_reset));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        mBinding.tvFactoryReset.setText(spannableString);
    }
    private void initUnitSettingAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.rvUnitSetting.setLayoutManager(layoutManager);
        mBinding.rvUnitSetting.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        List<UnitModel> units = new ArrayList<>();
        // Three fixed choices whose list positions 0 to 2 are sent to the device as 1 to 3 under
        // code "A2".
        String[] unitArray = new String[]{"Imperial", "Metrics", "All"};
        for (int i = 0; i < 3; i++) {
            UnitModel unitModel = new UnitModel();
            unitModel.setUnit(unitArray[i]);
            units.add(unitModel);
        }
        mUnitSettingAdapter = new SelectItemAdapter(mContext, units);
        mUnitSettingAdapter.setStyle(2);
        mBinding.rvUnitSetting.setAdapter(mUnitSettingAdapter);
        // A tap does not mark the item itself in this handler; the marked item follows the
        // device's "A2" reply or the "A0" parameter block.
        mUnitSettingAdapter.setOnItemClickListener((position) -> {
            WriteData writeData = new WriteData("A2",
                    CommonUtil.intToHexString(position + 1, 2));

            mBleHelper.write(writeData.toBytes(), bleWriteCallback);
        });
    }

    private void initScaleSettingAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.rvScaleSetting.setLayoutManager(layoutManager);
        mBinding.rvScaleSetting.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        List<UnitModel> units = new ArrayList<>();
        // Three fixed scale choices, sent as position plus one under code "A3" and confirmed by an
        // "A3" reply.
        String[] unitArray = new String[]{"Metric-ENG II", "US-ARCH", "US-Eng I"};
        for (int i = 0; i < 3; i++) {
            UnitModel unitModel = new UnitModel();
            unitModel.setUnit(unitArray[i]);
            units.add(unitModel);
        }
        mScaleSettingAdapter = new SelectItemAdapter(mContext, units);
        mBinding.rvScaleSetting.setAdapter(mScaleSettingAdapter);
        mScaleSettingAdapter.setOnItemClickListener((position) -> {
            WriteData writeData = new WriteData("A3",
                    CommonUtil.intToHexString(position + 1, 2));
            mBleHelper.write(writeData.toBytes(), bleWriteCallback);
        });
    }
    private void initLanguageAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.rvLanguage.setLayoutManager(layoutManager);
        mBinding.rvLanguage.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        List<UnitModel> units = new ArrayList<>();
        // The number of language entries comes from the resource array; each is sent as position
        // plus one under code "08".
        String[] unitArray = ResourcesUtil.getArrayString(mContext, R.array.language_array);
        for (int i = 0; i < unitArray.length; i++) {
            UnitModel unitModel = new UnitModel();
            unitModel.setUnit(unitArray[i]);
            units.add(unitModel);
        }
        mLanguageAdapter = new SelectItemAdapter(mContext, units);
        mBinding.rvLanguage.setAdapter(mLanguageAdapter);
        mLanguageAdapter.setOnItemClickListener((position) -> {
            WriteData writeData = new WriteData("08",
                    CommonUtil.intToHexString(position + 1, 2));

            mBleHelper.write(writeData.toBytes(), bleWriteCallback);
        });
    }
    /**
     * 仪器返回数据处理
     */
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
            // Each reply is split into a code and a hex content string. The code is matched
            // without regard to case, and codes with no branch here are ignored.
            ReadData readData = new ReadData(data);
            if (readData.getNo().equalsIgnoreCase("A0")) {//参数界面
                MeazorParam meazorParam = DataParserUtil.parserMeazorDeviceParam(readData.getContent());
                setParam(meazorParam);
            } else if (readData.getNo().equalsIgnoreCase("A1")) { // 对齐方式
                // Only values from 1 to the number of alignment labels change the label; any other
                // value leaves the text as it was.
                int i = Integer.parseInt(readData.getContent(), 16);
                if (i >= 1 && i <= mAligns.size()) {
                    String alignStr = mAligns.get(i - 1);
                    mBinding.tvFontAlign.setText(alignStr);
                }
            } else if (readData.getNo().equalsIgnoreCase("A2")) { // 测量单位设置
                int unitSetting = Integer.parseInt(readData.getContent(), 16);
                // The device value n is 1-based and selects item n-1; for example "02" marks
                // "Metrics". Only the upper bound is checked against the adapter size.
                if (unitSetting <= mUnitSettingAdapter.getItemCount()) {
                    mUnitSettingAdapter.setCheckedModel(unitSetting - 1);
                    mBinding.rvUnitSetting.smoothScrollToPosition(unitSetting - 1);
                }
            } else if (readData.getNo().equalsIgnoreCase("A3")) { // 比例尺设置
                int scaleSetting = Integer.parseInt(readData.getContent(), 16);
                if (scaleSetting <= mScaleSettingAdapter.getItemCount()) {
                    mScaleSettingAdapter.setCheckedModel(scaleSetting - 1);
                    mBinding.rvScaleSetting.smoothScrollToPosition(scaleSetting - 1);
                }
            }
            else if (readData.getNo().equalsIgnoreCase("09")) {
                // A "09" reply, which follows a factory reset command, closes the page.
                mBluetoothFragment.removeFragment(MeazorDevicesPropertiesDialogFragment.this);
            }
            else if (readData.getNo().equalsIgnoreCase("08")) {
                int i = Integer.parseInt(readData.getContent(), 16);
                if (i <= mLanguageAdapter.getItemCount()) {
                    mLanguageAdapter.setCheckedModel(i - 1);
                    mBinding.rvLanguage.smoothScrollToPosition(i - 1);
                }
            }
            // 仪器返回激光数值
            else if (readData.getNo().equalsIgnoreCase("A5")) {
                // The content is a hex integer in hundredths; for example "04E2" is 1250, which
                // gives 12.5. The new value is shown at once in the current unit.
                double laserValue = Integer.parseInt(readData.getContent(), 16) / 100.0;
                mRemoteLaserData = laserValue;
                setLaserRemoteControl(mRemoteLaserData, mCurrentUnit);
            }
            // 电量
            else if (readData.getNo().equalsIgnoreCase("10")) {
                // Battery level arrives as a step count out of 4 and is scaled with integer math:
                // 3 gives 300 / 4 = 75 percent, and 4 gives 100.
                int percent = Integer.parseInt(readData.getContent(), 16) * 100 / 4;
                mBinding.bvElectricQuantity.setPower(percent);
            }
            // 同步开关
            else if (readData.getNo().equalsIgnoreCase("A4")) {
                // An "A4" reply confirms the sync switch, so the resend loop stops at once. A
                // value of 0 then stops the "B7" poll and any other value starts it.
                stopSendData();
                int i = Integer.parseInt(readData.getContent(), 16);
                // looperGetData stops any running loop first, so a second non-zero A4 reply
                // replaces the earlier interval instead of adding another.
                if (i == 0) stopGetData();
                else looperGetData();
            } else if (readData.getNo().equalsIgnoreCase("04")) {
                // -1 marks a version that could not be parsed; in that case the firmware line and
                // the upgrade button are left untouched.
                float version = DataParserUtil.parserFirmwareVersion(readData.getContent());
                mFirmwareVersion = version;
                if (mFirmwareVersion != -1) {
                    FirmwareUpdateInfo firmwareUpdateInfo = AppConfig.getFirmwareUpdateInfo();
                    mBinding.tvFirmwareInfo.setText(ResourcesUtil.getString(mContext, R.string.firmware_info) + firmwareUpdateInfo.getFirmwareName(version));
                    // The upgrade button is shown only when the configured latest version is
                    // higher than the device's version.
                    if (firmwareUpdateInfo.getLatestFirmwareVersion() > version) {
                        mBinding.tvNewFirmware.setVisibility(View.VISIBLE);
                        // mMiddleDialog is non-null only after a stage-one upgrade succeeded. When
                        // the device later reports exactly 5.0, the prompt is closed and the
                        // second-stage upgrade starts without a tap.
                        if (mMiddleDialog != null && version == 5.0f) {
                            mMiddleDialog.dismiss();
                            mMiddleDialog = null;
                            // 升级五代
                            NewFirmwareUpgradeHelper firmwareUpgradeHelper = NewFirmwareUpgradeHelper.getInstance();
                            firmwareUpgradeHelper.setFirmwareUpgradeCallback(upgradeCallback);
                            firmwareUpgradeHelper.start();
                        }
                    } else {
                        mBinding.tvNewFirmware.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * Set by upgradeCallback.onSuccess after an upgrade from version 4.0 or lower; it signals that
     * a second upgrade stage is waiting for the next "04" reply.
     */
    private PromptDialog mMiddleDialog = null; // 中途新固件提示
    /**
     * Stays -1 until the first "04" reply; while it is -1, onClickFirmwareUpgrade does nothing.
     */
    private float mFirmwareVersion = -1;
    /** 固件升级更新状态。 */
    private final FirmwareUpgradeCallback upgradeCallback = new FirmwareUpgradeCallback() {
        // Created in onStart, so progress assumes the helper calls onStart before its first
        // progress update.
        private LoadDialog loadDialog;
        @Override
        public void onStart() {
            MyLog.e(TAG, "开始更新...");
            loadDialog = new LoadDialog(mContext, mContext.getResources()
                    .getString(R.string.dialog_firmware_upgrade_title), "0%");
            loadDialog.setCancelable(false);
            loadDialog.show();
        }

        @Override
        public void progress(float progress) {
            MyLog.e(TAG, "开始进度... " + progress);
            // The progress number is shown as is, with a percent sign appended.
            loadDialog.updateMessage(progress + "%");
        }

        @Override
        public void onSuccess() {
            MyLog.e(TAG, "开始成功... ：" + mFirmwareVersion);
            String message = String.format("固件升级成功!,version = %s", mFirmwareVersion);
            CrashUtils.postCatchedException(new FirmwareVersionUpdateSuccess(message));
            if (loadDialog != null && loadDialog.isShowing()) loadDialog.dismiss();
            // The branch uses the version from the last "04" reply. At 4.0 or lower, the old
            // helper is destroyed and a prompt asks the user to reconnect. The prompt is kept in
            // mMiddleDialog so that the next version-5.0 reply starts stage two.
            if (mFirmwareVersion <= 4.0f) {
                mMiddleDialog = new PromptDialog(mContext, null, "Please Connect to MEAZOR to Continue Update!");
                mMiddleDialog.setImageView(R.drawable.ico_update);
                mMiddleDialog.setOnPositiveListener(R.string.dialog_confirm, (dialog, which) -> dialog.dismiss());
                mMiddleDialog.show();
                FirmwareUpgradeHelper.getInstance().destroy();
            } else {
                // Above 4.0 the new-generation helper is destroyed and a final success prompt is
                // shown.
                NewFirmwareUpgradeHelper.getInstance().destroy();
                PromptDialog.showSimple(mContext, getString(R.string.dialog_firmware_upgrade_successful));
            }
        }

        @Override
        public void onFailed(String msg) {
            // The failure path destroys the helper that matches the version. It reports a
            // FirmwareVersionUpdateFailure through CrashUtils, adding the helper's message only
            // for versions above 4.0, and then shows the failure prompt.
            if (mFirmwareVersion <= 4.0f) {
                FirmwareUpgradeHelper.getInstance().destroy();
                String message = String.format("固件升级失败,version = %s", mFirmwareVersion);
                CrashUtils.postCatchedException(new FirmwareVersionUpdateFailure(message));
            } else {
                String message = String.format("固件升级失败,version = %s ,%s", mFirmwareVersion, msg);
                CrashUtils.postCatchedException(new FirmwareVersionUpdateFailure(message));
                NewFirmwareUpgradeHelper.getInstance().destroy();
            }
            PromptDialog.showSimple(mContext, getString(R.string.dialog_firmware_upgrade_failed));
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callbacks and stopping both loops keeps the shared helper from writing or
        // updating views for a page that is gone.
        mBleHelper.removeNotifyListener(bleNotifyCallback);
        mBleHelper.removeBleGattCallback(bleGattCallback);
        stopGetData();
        stopSendData();
    }

    public void onClickFirmwareUpgrade() {
        // A manual upgrade needs a live link and a known version, and starts only if the
        // configured latest version is higher.
        if(!mBleHelper.isConnected()) {
            MyToast.showLong(mContext, mContext.getResources().getString(R.string.hint_bluetooth_not_conn));
            return;
        }
        if(mFirmwareVersion != -1){
            float l = AppConfig.getFirmwareUpdateInfo().getLatestFirmwareVersion();
            if(l > mFirmwareVersion){
                // Versions up to 4.0 use FirmwareUpgradeHelper and higher ones use
                // NewFirmwareUpgradeHelper; both report through the same upgradeCallback.
                if (mFirmwareVersion <= 4.0f) {
                    FirmwareUpgradeHelper firmwareUpgradeHelper = FirmwareUpgradeHelper.getInstance();
                    firmwareUpgradeHelper.setFirmwareUpgradeCallback(upgradeCallback);
                    firmwareUpgradeHelper.start();
                } else {
                    // 升级五代
                    NewFirmwareUpgradeHelper firmwareUpgradeHelper = NewFirmwareUpgradeHelper.getInstance();
                    firmwareUpgradeHelper.setFirmwareUpgradeCallback(upgradeCallback);
                    firmwareUpgradeHelper.start();
                }
            }
        }
    }

    /**
     * Applies an "A0" parameter block to the three selectors. Each field is 1-based, may be null,
     * and is skipped when above the adapter's item count.
     */
    private void setParam(MeazorParam meazorParam) {
        meazorParam.getAlignModel();
        // 测量单位设置
        if (meazorParam.getUnitSetting() != null
                && meazorParam.getUnitSetting() <= mUnitSettingAdapter.getItemCount()) {
            // A device value n marks and scrolls to list position n-1, the same mapping as the
            // single-setting replies.
            mUnitSettingAdapter.setCheckedModel(meazorParam.getUnitSetting() - 1);
            mBinding.rvUnitSetting.smoothScrollToPosition(meazorParam.getUnitSetting() - 1);
        }
        if (meazorParam.getScaleSetting() != null
                && meazorParam.getScaleSetting() <= mScaleSettingAdapter.getItemCount()) {
            mScaleSettingAdapter.setCheckedModel(meazorParam.getScaleSetting() - 1);
            mBinding.rvScaleSetting.smoothScrollToPosition(meazorParam.getScaleSetting() - 1);
        }
        if(meazorParam.getLanguage() != null && meazorParam.getLanguage() <= mLanguageAdapter.getItemCount()) {
            mLanguageAdapter.setCheckedModel(meazorParam.getLanguage() -1);
            mBinding.rvLanguage.smoothScrollToPosition(meazorParam.getLanguage() - 1);
        }
    }
}
