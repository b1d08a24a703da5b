/*
 * Shows and edits the settings of one stored Bluetooth LE ruler device, found by the address
 * passed in the arguments. It registers GATT and notify listeners on the shared BleHelper. On
 * start it raises the MTU and then writes the D0 request, whose notification fills every settings
 * widget through setParam. User choices go out as WriteData commands, and the notifications the
 * device sends back drive which item is selected. A three-step wizard creates or edits custom
 * scale models kept in ScaleModelRepository; while it runs it switches the device's D6 mode with a
 * retrying sender and polls D7 readings while that mode is on. A separate calibration wizard
 * computes a ratio and sends it as D8.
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

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.cyrarix.db.entity.ORMBleDevice;
import com.cyrarix.db.entity.ORMScaleModel;
import com.torvolio.robbiva.Callback;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.adapter.SelectItemAdapter;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.databinding.FragmentNeoRulerGoDevicePropertiesBinding;
import com.torvolio.robbiva.databinding.ItemCustomScaleBinding;
import com.torvolio.robbiva.entity.BleDevicesUpdateSubscribe;
import com.torvolio.robbiva.entity.NeoRulerGoParam;
import com.torvolio.robbiva.entity.ReadData;
import com.torvolio.robbiva.entity.WriteData;
import com.torvolio.robbiva.entity.firmware.NeoRuleGoFirmwareUpdateInfo;
import com.torvolio.robbiva.entity.model.UnitModel;
import com.torvolio.robbiva.helper.BleHelper;
import com.torvolio.robbiva.repository.MyDeviceRepository;
import com.torvolio.robbiva.repository.ScaleModelRepository;
import com.torvolio.robbiva.util.CommonUtil;
import com.torvolio.robbiva.util.DataParserUtil;
import com.torvolio.robbiva.util.MathUtil;
import com.torvolio.robbiva.util.MyLog;
import com.torvolio.robbiva.util.MyToast;
import com.torvolio.robbiva.util.ResourcesUtil;
import com.torvolio.robbiva.util.SystemUtils;
import com.torvolio.robbiva.view.DeviceHorizontalSeekBar;
import com.torvolio.robbiva.view.dialog.bluetooth.model.NewScaleModel;
import com.torvolio.robbiva.view.dialog.bluetooth.model.ScaleUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Must be hosted as a child of BluetoothContainerFragment, because onCreate casts the parent
 * fragment to that type and every close path asks it to remove this fragment.
 */
public class NeoRulerGoDevicesPropertiesDialogFragment extends Fragment {
    private static final String TAG = "NeoRulerGoDevicesPropertiesDialogFragment";
    /**
     * Argument key under which newInstance stores the device address that onCreate looks up.
     */
    private static final String DEVICE_ADDRESS = "DEVICE_ADDRESS";
    private FragmentNeoRulerGoDevicePropertiesBinding mBinding;
    private ORMBleDevice mORMBleDevice;
    private BluetoothContainerFragment mBluetoothFragment;
    private BleHelper mBleHelper;
    private Context mContext;
    /**
     * The same list instance is handed to CustomScaleAdapter, so it is only ever cleared and
     * refilled in place; replacing the reference would detach the adapter.
     */
    private List<NewScaleModel> mNewScaleModels;
    private CustomScaleAdapter mCustomScaleAdapter;
    /**
     * True from wizard step 1 until the wizard closes; while true, row clicks, edit taps and long
     * presses in the scale list are ignored.
     */
    private boolean isAddScaleModel = false;
    /**
     * The model the wizard is filling in. For a new scale it is a fresh object with a null id; for
     * an edit it is the very object held in the list, so changes show in the row at once until
     * they are saved or rolled back.
     */
    private ORMScaleModel mCurrentEditScaleModel;
    private NeoRulerGoParam mNeoRulerGoParam;
    private SelectItemAdapter mLanguageAdapter;
    /**
     * Unit the step-2 value is typed in; it cycles through the seven units built in setStep2Units.
     */
    private MeasureUnit mStep2Unit;
    /**
     * Unit the step-1 value is shown in, inch or mm, and the unit D7 readings are converted to.
     */
    private MeasureUnit mStep1Unit;
    /**
     * Right/left ratio accepted by calibration step 2, only ever in the range 0.95 to 1.05; sent
     * later as D8.
     */
    private double mCalcCalibration;
    private int mCalibrationUnitLeft = 0; // 0=>cm 1=>inch
    private int mCalibrationUnitRight = 0; // 0=>cm 1=>inch
    /**
     * Index into the step-2 unit list; it wraps to 0 after the last unit.
     */
    private int mStep2UnitIndex = 0;
    private int mStep1UnitIndex = 0;
    private SelectItemAdapter mHandednessAdapter;
    private SelectItemAdapter mRotationSettingAdapter;
    private SelectItemAdapter mScaleSettingAdapter;
    /**
     * Pending debounce timer for the sleep-time seekbar; each new change disposes it before a new
     * one is started.
     */
    private Disposable mSleepTimeObservable;
    /**
     * List index of the scale most recently sent with D1; when the D1 notification arrives, that
     * row is marked with status 1 and every other row with status 0. It stays -1 until a row is
     * sent.
     */
    private int mCurrentSendPostion = -1;
    /**
     * Backup of the model being edited, with its two original values below; visibilityStep
     * restores them on cancel, and customScaleDone clears it on save so nothing is rolled back.
     */
    private ORMScaleModel mEditSourceModel;
    private double mEditSourceValue1;
    private double mEditSourceValue2;

    /**
     * Creates the fragment with the device address in its arguments, so the address survives
     * fragment recreation.
     */
    public static NeoRulerGoDevicesPropertiesDialogFragment newInstance(String deviceId) {
        NeoRulerGoDevicesPropertiesDialogFragment fragment = new NeoRulerGoDevicesPropertiesDialogFragment();
        Bundle args = new Bundle();
        args.putString(DEVICE_ADDRESS, deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // The parent is cast here, so hosting this fragment elsewhere throws ClassCastException on
        // creation.
        mBluetoothFragment = (BluetoothContainerFragment) getParentFragment();
        if (getArguments() != null) {
            String deviceAddress = getArguments().getString(DEVICE_ADDRESS);
            // Synchronous lookup in the local device store; a missing address or missing arguments
            // leaves mORMBleDevice null.
            mORMBleDevice = MyDeviceRepository.getInstance().getBleDeviceBySync(deviceAddress);
        }

        // Without a stored device record nothing on the screen can be shown, so the user is told
        // and the fragment asks its parent to remove it.
        if (mORMBleDevice == null) {
            MyToast.showLong(getContext(), "data error!");
            mBluetoothFragment.removeFragment(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_neo_ruler_go_device_properties, container, false);
        mBleHelper = BleHelper.getInstance();
        // Both listeners are added here and removed in onDestroy; the notify callback dereferences
        // the adapters that initView creates just after this.
        mBleHelper.addBleGattCallback(bleGattCallback);
        mBleHelper.addNotifyListener(bleNotifyCallback);
        initBar();
        initView();
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The D0 request is written only from onMtuChanged. If the MTU request fails, the failure
        // is only logged, nothing is requested, and the settings widgets keep their defaults.
        mBleHelper.setMtu(100, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                MyLog.e(TAG, "setMtu" + exception.getDescription());
            }

            @Override
            public void onMtuChanged(int mtu) {
                mBleHelper.writeSync(new WriteData("D0").toBytes(), bleWriteCallback);
            }
        });
    }

    /**
     * Sets the title from the stored name and wires back, rename, confirm and cancel; renaming
     * switches the toolbar with an inline edit layout through alterBleName.
     */
    private void initBar() {
        mBinding.toolBarTitle.setText(mORMBleDevice.getName());
        mBinding.toolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBluetoothFragment.removeFragment(NeoRulerGoDevicesPropertiesDialogFragment.this);
            }
        });
        mBinding.toolBarAlterName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alterBleName(true);
            }
        });
        mBinding.alterLayout.ivAlterNameOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name is rejected with a toast, and the edit layout stays open.
                String name = mBinding.alterLayout.etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    MyToast.showLong(mContext, R.string.hint_param_not_empty);
                    return;
                }
                // The name is set on the in-memory record before the repository update; the
                // toolbar switches back only in onSuccess.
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

            }
        });

        mBinding.alterLayout.ivAlterNameCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alterBleName(false);
            }
        });
    }

    /**
     * Toggles between the normal toolbar and the inline rename layout; on entering, the field is
     * prefilled with the current name, focused, and the soft keyboard shown; on leaving, the
     * keyboard is hidden.
     */
    private void alterBleName(boolean alter) {
        if (alter) {
            mBinding.toolBar.setVisibility(View.GONE);
            mBinding.alterLayout.getRoot().setVisibility(View.VISIBLE);
            mBinding.alterLayout.etName.setText(mORMBleDevice.getName());
            mBinding.alterLayout.etName.requestFocus();
            SystemUtils.showInputMethod(mBinding.alterLayout.etName);
        } else {
            mBinding.toolBar.setVisibility(View.VISIBLE);
            mBinding.alterLayout.getRoot().setVisibility(View.GONE);
            SystemUtils.hideInputMethod(mBinding.alterLayout.etName);
        }
    }

    private void initView() {
        mBinding.tvNewFirmware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Unpairing removes the device record and all scale models currently in the list,
        // disconnects, clears the remembered last address, and posts a BleDevicesUpdateSubscribe
        // event so other screens can refresh, then closes this fragment. Both repository deletes
        // pass a null callback, so their results are not awaited.
        mBinding.tvUnpairDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 解除绑定
                MyDeviceRepository.getInstance().deleteBleDevice(mORMBleDevice, null);
                List<ORMScaleModel> ormScaleModels = new ArrayList<>();
                for (NewScaleModel neoModels : mNewScaleModels) {
                    ormScaleModels.add(neoModels.getOrmScaleModel());
                }
                ScaleModelRepository.getInstance().batchDeleteScaleModel(ormScaleModels, null);
                mBleHelper.disconnect(mBleHelper.getConnBleDevice());
                AppConfig.setLastConnectBluetoothAddress("");
                EventBus.getDefault().post(new BleDevicesUpdateSubscribe());
                mBluetoothFragment.removeFragment(NeoRulerGoDevicesPropertiesDialogFragment.this);
            }
        });

        // Sleep time is chosen in whole minutes from 1 to 15; the float value is truncated to int
        // for display and sending.
        mBinding.seekbarSleepTime.setValueRange(1, 15);
        mBinding.seekbarSleepTime.setSeekBarChangeListener(new DeviceHorizontalSeekBar.OnMySeekBarChangeListener() {
            @Override
            public void onProgressChanged(float value, boolean fromUser) {
                MyLog.e(TAG, "fromUser = " + fromUser);
                mBinding.tvCurrentSleepTime.setText(String.format("%smin", (int) value));
                // Every change cancels the pending write, so a drag only sends the value left in
                // place for 500 ms. For example, moving 3 to 5 to 7 quickly writes a single D5
                // carrying 7, formatted as two hex digits.
                if (mSleepTimeObservable != null && !mSleepTimeObservable.isDisposed()) {
                    mSleepTimeObservable.dispose();
                }
                // Changes not made by the user cancel the pending write but send nothing, so
                // showing a value the device reported does not write it back.
                if (!fromUser) {
                    return;
                }
                mSleepTimeObservable = Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Throwable {
                                mBleHelper.writeSync(new WriteData("D5", CommonUtil.intToHexString((int) value, 2)).toBytes(), bleWriteCallback);
                            }
                        });
            }
        });

        mBinding.tvFactoryReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the 09 command; the fragment closes only when the device answers with a 09
                // notification.
                mBleHelper.writeSync(new WriteData("09").toBytes(), bleWriteCallback);
            }
        });

        mBinding.tvAdvancedSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding the advanced section moves the seekbar to the stored sleep time. This
                // is posted to the seekbar's queue so it runs after the visibility change, and it
                // does nothing until a D0 reply has set mNeoRulerGoParam.
                if (mBinding.llAdvancedSetting.getVisibility() == View.GONE) {
                    mBinding.llAdvancedSetting.setVisibility(View.VISIBLE);
                    mBinding.seekbarSleepTime.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mNeoRulerGoParam != null) {
                                mBinding.seekbarSleepTime.setProgress(mNeoRulerGoParam.getSleepMode());
                                mBinding.seekbarSleepTime.setThumLocation(mNeoRulerGoParam.getSleepMode());
                            }
                        }
                    });
                } else {
                    mBinding.llAdvancedSetting.setVisibility(View.GONE);
                }
            }
        });

        // The settings adapters are created before any notification can arrive, because the notify
        // callback uses them; D0 is only requested later, from onStart.
        initHandednessAdapter();
        initLanguageAdapter();
        initScaleSettingAdapter();
        initRotationSettingAdapter();
        initCustomScaleMode();
        setCalibration();
        initScaleList();

        // The factory-reset and advanced-setting labels are drawn underlined across their whole
        // length.
        SpannableString sp = new SpannableString(ResourcesUtil.getString(mContext, R.string.factory_reset));
        sp.setSpan(new UnderlineSpan(), 0, sp.length(), 0);
        mBinding.tvFactoryReset.setText(sp);

        sp = new SpannableString(ResourcesUtil.getString(mContext, R.string.advanced_setting));
        sp.setSpan(new UnderlineSpan(), 0, sp.length(), 0);
        mBinding.tvAdvancedSetting.setText(sp);
    }

    /**
     * Builds the horizontal language selector from a string-array resource; its item count is also
     * the upper bound that DE and D0 replies are checked against.
     */
    private void initLanguageAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.rvLanguage.setLayoutManager(linearLayoutManager);
        mBinding.rvLanguage.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 添加默认数据
        List<UnitModel> languages = new ArrayList<>();
        String[] language = ResourcesUtil.getArrayString(mContext, R.array.neo_ruler_go_language_array);
        for (int i = 0; i < language.length; i++) {
            UnitModel model = new UnitModel();
            model.setUnit(language[i]);
            languages.add(model);
        }
        mLanguageAdapter = new SelectItemAdapter(mContext, languages);
        mBinding.rvLanguage.setAdapter(mLanguageAdapter);
        // Adapter positions are 0-based and the device numbers languages from 1, so tapping the
        // third item sends DE with value 3.
        mLanguageAdapter.setOnItemClickListener(position -> mBleHelper.write(new WriteData("DE", CommonUtil.intToHexString(position + 1, 2)).toBytes(),
                bleWriteCallback));
    }

    private void sendGetFirmwareVersion() {
        WriteData writeData = new WriteData("04");
        mBleHelper.writeSync(writeData.toBytes(), bleWriteCallback);
    }

    /**
     * Only disconnection is acted on: this screen has nothing to show without a link, so it
     * removes itself.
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
            mBluetoothFragment.removeFragment(NeoRulerGoDevicesPropertiesDialogFragment.this);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A live D7 poller means the device is still in custom-scale mode, so D6 00 is written
        // first to take it out, before the loops are stopped.
        if (mLooperGetData != null && !mLooperGetData.isDisposed()) {
            mBleHelper.writeSync(new WriteData("D6", "00").toBytes(), 999, bleWriteCallback);
        }
        // Both Rx loops are disposed so none of them writes after the fragment is gone; then the
        // listeners added in onCreateView are removed.
        stopSendData();
        stopGetData();
        mBleHelper.removeNotifyListener(bleNotifyCallback);
        mBleHelper.removeBleGattCallback(bleGattCallback);
    }

    /**
     * Sets up the vertical scale list with an empty shared list; loadScaleList fills it
     * asynchronously.
     */
    private void initScaleList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvScale.setLayoutManager(linearLayoutManager);
        mBinding.rvScale.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mNewScaleModels = new ArrayList<>();
        mCustomScaleAdapter = new CustomScaleAdapter(mNewScaleModels);
        mBinding.rvScale.setAdapter(mCustomScaleAdapter);
        loadScaleList();
    }

    /**
     * Reloads every scale model stored for this device and wraps each in a new NewScaleModel.
     * Fresh wrappers start without the checked flag or the D1 status that earlier wrappers had.
     */
    private void loadScaleList() {
        ScaleModelRepository.getInstance().getScaleModelsByDeviceId(mORMBleDevice.getId(), new Callback<List<ORMScaleModel>>() {
            @Override
            public void onSuccess(List<ORMScaleModel> ormScaleModels) {
                // Cleared and refilled in place so the adapter's reference to mNewScaleModels
                // stays valid.
                mNewScaleModels.clear();
                for (ORMScaleModel ormScaleModel : ormScaleModels) {
                    NewScaleModel list = new NewScaleModel();
                    list.setOrmScaleModel(ormScaleModel);
                    mNewScaleModels.add(list);
                }
                mCustomScaleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private void initCustomScaleMode() {
        // setStep2Units, called at the end of this method, overwrites this from index 0, which is
        // also INCH.
        mStep2Unit = MeasureUnit.INCH;
        isBatchOperationScaleModel(false);
        // A new model has a null id, which makes customScaleDone insert rather than update. Step 1
        // also starts asking the device to enter custom-scale mode.
        mBinding.tvNew.setOnClickListener(view -> {
            mCurrentEditScaleModel = new ORMScaleModel();
            visibilityStep(1);
        });

        // Each close button runs visibilityStep(-1), which turns the device mode off if polling is
        // active, shows New again and rolls back an unsaved edit.
        mBinding.customScaleStep1.ivClose.setOnClickListener(view -> {
            visibilityStep(-1);
        });

        mBinding.customScaleStep2.ivClose.setOnClickListener(view -> {
            visibilityStep(-1);
        });

        mBinding.customScaleStep3.ivClose.setOnClickListener(view -> {
            visibilityStep(-1);
        });

        // Leaving batch mode hides the batch bar and the row checkboxes and clears every checked
        // flag, so a later batch starts with nothing selected.
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isBatchOperationScaleModel(false);
                mCustomScaleAdapter.setIsBacthOperation(false);
                for (NewScaleModel ormScaleModel : mNewScaleModels) {
                    ormScaleModel.setChecked(false);
                }
                mCustomScaleAdapter.notifyDataSetChanged();
            }
        });

        mBinding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickBatchDeleteScaleModel();
            }
        });

        // The step-1 text is filled by D7 readings or by toggling the unit. It is converted to
        // millimetres using the step-1 unit, and zero or negative values are refused.
        mBinding.customScaleStep1.tvNext.setOnClickListener(view -> {
            String finalValue = mBinding.customScaleStep1.tvValue1.getText().toString();
            if (TextUtils.isEmpty(finalValue)) {
                MyToast.showLong(mContext, R.string.hint_param_not_empty);
                return;
            }
            double mm = CommonUtil.convertMM(finalValue, mStep1Unit);
            if (mm <= 0) {
                MyToast.showLong(mContext, R.string.hint_value_grater_0);
                return;
            }
            mCurrentEditScaleModel.setScaleValue1(mm);
            mCurrentEditScaleModel.setScaleUnit1(mStep1Unit.getIndex());
            // Moving to step 2 goes through the non-step-1 branch of visibilityStep, so D6 00 is
            // sent if polling is active, ending live readings.
            visibilityStep(2);
        });

        // The step-2 value is read from whichever inputs the current unit shows: four integer
        // fields for INCHFR, the inch field for INCH, or the generic field for the other units. It
        // is always stored in millimetres.
        mBinding.customScaleStep2.tvNext.setOnClickListener(view -> {
            if (mStep2Unit == MeasureUnit.INCHFR) {
                String feet = mBinding.customScaleStep2.etValueFeet.getText().toString();
                String inch = mBinding.customScaleStep2.etValueInch.getText().toString();
                String numerator = mBinding.customScaleStep2.etValueNumerator.getText().toString();
                String denominator = mBinding.customScaleStep2.etValueDenominator.getText().toString();
                // As written, this rejects the input whenever feet and inch are both empty,
                // whatever the fraction fields hold. Otherwise each empty field counts as 0 before
                // conversion.
                if (TextUtils.isEmpty(feet) && TextUtils.isEmpty(inch) &&
                        (TextUtils.isEmpty(inch) || TextUtils.isEmpty(denominator))) {
                    MyToast.showLong(mContext, R.string.hint_param_not_empty);
                    return;
                }
                feet = TextUtils.isEmpty(feet) ? "0" : feet;
                inch = TextUtils.isEmpty(inch) ? "0" : inch;
                numerator = TextUtils.isEmpty(numerator) ? "0" : numerator;
                denominator = TextUtils.isEmpty(denominator) ? "0" : denominator;
                double mm = CommonUtil.inchfrToMM(new int[]{Integer.parseInt(feet), Integer.parseInt(inch),
                        Integer.parseInt(numerator), Integer.parseInt(denominator)});
                if (mm <= 0) {
                    MyToast.showLong(mContext, R.string.hint_value_grater_0);
                    return;
                }
                mCurrentEditScaleModel.setScaleValue2(mm);
            } else if (mStep2Unit == MeasureUnit.INCH) {
                String value = mBinding.customScaleStep2.etValueInch.getText().toString();
                if (TextUtils.isEmpty(value)) {
                    MyToast.showLong(mContext, R.string.hint_param_not_empty);
                    return;
                }
                double mm = CommonUtil.convertMM(value, mStep2Unit);
                if (mm <= 0) {
                    MyToast.showLong(mContext, R.string.hint_value_grater_0);
                    return;
                }
                mCurrentEditScaleModel.setScaleValue2(mm);
            } else {
                String value = mBinding.customScaleStep2.etValue.getText().toString();
                if (TextUtils.isEmpty(value)) {
                    MyToast.showLong(mContext, R.string.hint_param_not_empty);
                    return;
                }
                double mm = CommonUtil.convertMM(value, mStep2Unit);
                if (mm <= 0) {
                    MyToast.showLong(mContext, R.string.hint_value_grater_0);
                    return;
                }
                mCurrentEditScaleModel.setScaleValue2(mm);
            }
            // An edit opens straight at step 2 without passing step 1, so the first value is
            // checked here as well before the ratio is shown.
            if (mCurrentEditScaleModel.getScaleValue1() <= 0) {
                MyToast.showLong(mContext, "data_error!");
                return;
            }
            mCurrentEditScaleModel.setScaleUnit2(mStep2Unit.getIndex());
            // CommonUtil.getScaleValue builds the ratio text that step 3 shows; the row-click
            // handler later splits the same kind of text on ':'.
            mBinding.customScaleStep3.tvScale.setText(CommonUtil.getScaleValue(mCurrentEditScaleModel.getScaleValue1(), mCurrentEditScaleModel.getScaleValue2()));
            visibilityStep(3);
        });

        // Returning to step 1 goes through visibilityStep(1) again, which restarts the D6 01
        // sender and sets isAddScaleModel.
        mBinding.customScaleStep2.tvPrevious.setOnClickListener(view -> {
            visibilityStep(1);
        });

        // A name is required; customScaleDone then inserts or updates depending on whether the
        // model already has an id.
        mBinding.customScaleStep3.tvDone.setOnClickListener(view -> {
            String scaleName = mBinding.customScaleStep3.etScaleName.getText().toString();
            if (TextUtils.isEmpty(scaleName)) {
                MyToast.showLong(mContext, R.string.hint_param_not_empty);
                return;
            }
            mCurrentEditScaleModel.setName(scaleName);
            customScaleDone();
        });

        mBinding.customScaleStep3.tvPrevious.setOnClickListener(view -> {
            visibilityStep(2);
        });
        setStep1Units();
        setStep2Units();
    }

    /**
     * Each tap on the unit label cycles through seven units. For example, index 6 (MILE) plus 1
     * reaches the size 7 and wraps to 0 (INCH).
     */
    private void setStep2Units() {
        List<MeasureUnit> scaleUntis = new ArrayList<>();
        scaleUntis.add(MeasureUnit.INCH);
        scaleUntis.add(MeasureUnit.INCHFR);
        scaleUntis.add(MeasureUnit.MM);
        scaleUntis.add(MeasureUnit.CM);
        scaleUntis.add(MeasureUnit.METER);
        scaleUntis.add(MeasureUnit.KM);
        scaleUntis.add(MeasureUnit.MILE);
        mStep2Unit = scaleUntis.get(mStep2UnitIndex);
        mBinding.customScaleStep2.tvUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed value is saved in millimetres under the old unit before the index
                // moves, so the same length is redisplayed in the new unit rather than being lost.
                changeUnit2();
                mStep2UnitIndex++;
                if (mStep2UnitIndex >= scaleUntis.size()) {
                    mStep2UnitIndex = 0;
                }
                mStep2Unit = scaleUntis.get(mStep2UnitIndex);
                visibilityStep2Value(mStep2Unit);
                mBinding.customScaleStep2.tvUnit.setText(scaleUntis.get(mStep2UnitIndex).getUnitName(mContext));
                double mm = mCurrentEditScaleModel.getScaleValue2();
                if (mStep2Unit == MeasureUnit.INCHFR) {
                    int[] inchFC = CommonUtil.convertToInchfr(mm);
                    mBinding.customScaleStep2.etValueFeet.setText(String.format("%d", inchFC[0]));
                    mBinding.customScaleStep2.etValueInch.setText(String.format("%d", inchFC[1]));
                    mBinding.customScaleStep2.etValueNumerator.setText(String.format("%d", inchFC[2]));
                    mBinding.customScaleStep2.etValueDenominator.setText(String.format("%d", inchFC[3]));
                } else {
                    String value = CommonUtil.mmToMeasureUnit(mm, mStep2Unit);
                    mBinding.customScaleStep2.etValue.setText(value);
                }
            }
        });
    }

    /**
     * Reads whichever inputs the current step-2 unit shows, counts empty fields as 0, and stores
     * the result in millimetres together with the unit index. Nothing is validated here, so an
     * empty field yields a value of 0.
     */
    private void changeUnit2() {
        if (mStep2Unit == MeasureUnit.INCHFR) {
            String feet = mBinding.customScaleStep2.etValueFeet.getText().toString();
            String inch = mBinding.customScaleStep2.etValueInch.getText().toString();
            String numerator = mBinding.customScaleStep2.etValueNumerator.getText().toString();
            String denominator = mBinding.customScaleStep2.etValueDenominator.getText().toString();
            feet = TextUtils.isEmpty(feet) ? "0" : feet;
            inch = TextUtils.isEmpty(inch) ? "0" : inch;
            numerator = TextUtils.isEmpty(numerator) ? "0" : numerator;
            denominator = TextUtils.isEmpty(denominator) ? "0" : denominator;
            double mm = CommonUtil.inchfrToMM(new int[]{Integer.parseInt(feet), Integer.parseInt(inch),
                    Integer.parseInt(numerator), Integer.parseInt(denominator)});
            mCurrentEditScaleModel.setScaleValue2(mm);
        } else if (mStep2Unit == MeasureUnit.INCH) {
            String inchValue = mBinding.customScaleStep2.etValueInch.getText().toString();
            inchValue = TextUtils.isEmpty(inchValue) ? "0" : inchValue;
            double mm = CommonUtil.convertMM(inchValue, mStep2Unit);
            mCurrentEditScaleModel.setScaleValue2(mm);
        } else {
            String value = mBinding.customScaleStep2.etValue.getText().toString();
            value = TextUtils.isEmpty(value) ? "0" : value;
            double mm = CommonUtil.convertMM(value, mStep2Unit);
            mCurrentEditScaleModel.setScaleValue2(mm);
        }
        mCurrentEditScaleModel.setScaleUnit2(mStep2Unit.getIndex());
    }

    /**
     * Step 1 offers only inch and mm. Each tap switches unit and redisplays the model's stored
     * first value, not the text currently shown, in the new unit.
     */
    private void setStep1Units() {
        List<ScaleUnit> scaleUntis = new ArrayList<>();
        scaleUntis.add(new ScaleUnit("inch", MeasureUnit.INCH));
        scaleUntis.add(new ScaleUnit("mm", MeasureUnit.MM));
        mStep1Unit = scaleUntis.get(mStep1UnitIndex).getUnitEnum();
        mBinding.customScaleStep1.tvUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStep1UnitIndex++;
                if (mStep1UnitIndex >= scaleUntis.size()) {
                    mStep1UnitIndex = 0;
                }
                mStep1Unit = scaleUntis.get(mStep1UnitIndex).getUnitEnum();
                mBinding.customScaleStep1.tvUnit.setText(scaleUntis.get(mStep1UnitIndex).getUnitName());
                String value = CommonUtil.mmToMeasureUnit(mCurrentEditScaleModel.getScaleValue1(), mStep1Unit);
                mBinding.customScaleStep1.tvValue1.setText(value);
            }
        });
    }

    /**
     * Calibration takes two lengths, each entered in cm or inch (0 or 1 in the unit fields). Next
     * converts inches to cm by multiplying by 2.54 and accepts only a right/left ratio from 0.95
     * to 1.05 inclusive; any other result opens the error panel.
     */
    private void setCalibration() {
        if (mCalibrationUnitLeft == 0) {
            mBinding.measureCalibrationStep2.tvUnitLeft.setText("cm");
        }
        if (mCalibrationUnitRight == 0) {
            mBinding.measureCalibrationStep2.tvUnitRight.setText("cm");
        }
        mBinding.measureCalibrationStep2.tvUnitLeft.setOnClickListener(view -> {
            if (mCalibrationUnitLeft == 0) {
                mCalibrationUnitLeft = 1;
                mBinding.measureCalibrationStep2.tvUnitLeft.setText("inch");
            } else {
                mCalibrationUnitLeft = 0;
                mBinding.measureCalibrationStep2.tvUnitLeft.setText("cm");
            }
        });
        mBinding.measureCalibrationStep2.tvUnitRight.setOnClickListener(view -> {
            if (mCalibrationUnitRight == 0) {
                mCalibrationUnitRight = 1;
                mBinding.measureCalibrationStep2.tvUnitRight.setText("inch");
            } else {
                mCalibrationUnitRight = 0;
                mBinding.measureCalibrationStep2.tvUnitRight.setText("cm");
            }
        });
        mBinding.measureCalibrationStart.tvStart.setOnClickListener(view -> {
            showCalibrationStep(1);
        });

        mBinding.measureCalibrationStep1.tvPrevious.setOnClickListener(view -> {
            showCalibrationStep(0);
        });
        mBinding.measureCalibrationStep1.tvNext.setOnClickListener(view -> {
            showCalibrationStep(2);
        });

        mBinding.measureCalibrationStep2.tvPrevious.setOnClickListener(view -> {
            showCalibrationStep(1);
        });

        mBinding.measureCalibrationStep2.tvNext.setOnClickListener(view -> {
            String left = mBinding.measureCalibrationStep2.etLeft.getText().toString();
            String right = mBinding.measureCalibrationStep2.etRight.getText().toString();
            if (TextUtils.isEmpty(left) || TextUtils.isEmpty(right)) {
                MyToast.showLong(mContext, R.string.empty_value_hint);
                return;
            }
            double leftV = Double.parseDouble(left);
            // Example: left 10 inch becomes 25.4 cm; with right 25 cm the ratio is 25 / 25.4,
            // about 0.984, which is accepted.
            if (mCalibrationUnitLeft == 1) {
                leftV = leftV * 2.54;
            }
            double rightV = Double.parseDouble(right);
            if (mCalibrationUnitRight == 1) {
                rightV = rightV * 2.54;
            }
            // A right value of 0 goes straight to the error panel. A left value of 0 makes the
            // ratio infinite, which fails the range test below and also ends on the error panel.
            if (rightV == 0) {
                showCalibrationStep(-1);
                return;
            }
            double calcCalibration = rightV / leftV;
            if (!(calcCalibration >= 0.95 && calcCalibration <= 1.05)) {
                showCalibrationStep(-1);
                return;
            }
            mCalcCalibration = calcCalibration;
            // Step 3 shows the ratio rounded to three places by MathUtil.round; the unrounded
            // value is what gets sent.
            mBinding.measureCalibrationStep3.tvValue.setText(String.valueOf(MathUtil.round(mCalcCalibration, 3)));
            showCalibrationStep(3);
        });

        mBinding.measureCalibrationStep3.tvPrevious.setOnClickListener(view -> {
            showCalibrationStep(2);
        });

        mBinding.measureCalibrationStep3.tvComplete.setOnClickListener(view -> {
            // The ratio is multiplied by 1000 and cast to int, so the fraction is cut off, not
            // rounded: 0.96 is sent as 960, written as four hex digits. The wizard then returns to
            // its start panel.
            mBleHelper.writeSync(new WriteData("D8", CommonUtil.intToHexString((int) (mCalcCalibration * 1000), 4)).toBytes(), 1, bleWriteCallback);
            showCalibrationStep(0);
        });

        mBinding.measureCalibrationStep3Error.tvCancel.setOnClickListener(view -> {
            showCalibrationStep(-1);
        });

        mBinding.measureCalibrationStep3Error.tvPrevious.setOnClickListener(view -> {
            showCalibrationStep(2);
        });
    }

    /**
     * Hides all five calibration panels and shows only the one for the given step: 0 start, 1 to 3
     * the steps, -1 error. Any other value leaves all of them hidden.
     */
    private void showCalibrationStep(int step) {
        mBinding.measureCalibrationStart.getRoot().setVisibility(View.GONE);
        mBinding.measureCalibrationStep1.getRoot().setVisibility(View.GONE);
        mBinding.measureCalibrationStep2.getRoot().setVisibility(View.GONE);
        mBinding.measureCalibrationStep3.getRoot().setVisibility(View.GONE);
        mBinding.measureCalibrationStep3Error.getRoot().setVisibility(View.GONE);
        if (step == 0) {
            mBinding.measureCalibrationStart.getRoot().setVisibility(View.VISIBLE);
        } else if (step == 1) {
            mBinding.measureCalibrationStep1.getRoot().setVisibility(View.VISIBLE);
            // Step 1 loads an animation through Glide, with a static image shown until it is
            // ready.
            Glide.with(mContext).load(R.drawable.gif_neo_ruler_go_calibration)
                    .placeholder(R.drawable.ico_neo_ruler_go_calibration).into(mBinding.measureCalibrationStep1.ivCalibration);
        } else if (step == 2) {
            mBinding.measureCalibrationStep2.getRoot().setVisibility(View.VISIBLE);
        } else if (step == 3) {
            mBinding.measureCalibrationStep3.getRoot().setVisibility(View.VISIBLE);
        } else if (step == -1) {
            mBinding.measureCalibrationStep3Error.getRoot().setVisibility(View.VISIBLE);
        }
    }

    private void initMeasureCalibration() {

    }

    /**
     * Deletes every checked scale in one repository call and returns early when none is checked.
     * Only after success does it leave batch mode and drop the same wrappers from the shared list
     * in place.
     */
    private void clickBatchDeleteScaleModel() {
        List<ORMScaleModel> ormScaleModels = new ArrayList<>();
        final List<NewScaleModel> deleteNewScaleModels = new ArrayList<>();
        for (NewScaleModel model : mNewScaleModels) {
            if (model.isChecked()) {
                ormScaleModels.add(model.getOrmScaleModel());
                deleteNewScaleModels.add(model);
            }
        }
        if (ormScaleModels.size() == 0) {
            return;
        }
        ScaleModelRepository.getInstance().batchDeleteScaleModel(ormScaleModels, new Callback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                isBatchOperationScaleModel(false);
                mCustomScaleAdapter.setIsBacthOperation(false);
                mNewScaleModels.removeAll(deleteNewScaleModels);
                mCustomScaleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * Shows mNewScaleModels and holds the batch-selection flag. The row handlers read fields of
     * the enclosing fragment, so the adapter cannot exist without it.
     */
    public class CustomScaleAdapter extends RecyclerView.Adapter<CustomScaleAdapter.ViewHolder> {
        private final List<NewScaleModel> mModels;
        private boolean isBacthOperation = false;

        public CustomScaleAdapter(List<NewScaleModel> models) {
            this.mModels = models;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemCustomScaleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_custom_scale, parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            NewScaleModel model = mModels.get(position);
            holder.binding.tvScaleName.setText(model.getOrmScaleModel().getName());
            holder.binding.tvScaleValue.setText(CommonUtil.getScaleValue(model.getOrmScaleModel().getScaleValue1(), model.getOrmScaleModel().getScaleValue2()));
            // In batch mode each row shows a checkbox reflecting its checked flag; otherwise the
            // checkbox is hidden.
            holder.binding.itvItemChecked.setVisibility(isBacthOperation ? View.VISIBLE : View.GONE);
            holder.binding.itvItemChecked.setStatus(model.isChecked() ? 1 : 0);
            // Status 1 is set from the D1 notification for the row that was just sent; status 0 is
            // the normal background.
            if (model.getStatus() == 0) {
                holder.binding.llContentItem.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.selector_scale_model_bg));
            } else if (model.getStatus() == 1) { // 正在数据下发中
                holder.binding.llContentItem.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_checked_scale_model_bg));
            }
        }

        @Override
        public int getItemCount() {
            return mModels.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {


            private ItemCustomScaleBinding binding;

            /**
             * Listeners are attached once per holder and look up getAdapterPosition when clicked,
             * so they act on whatever row the holder is showing at that moment.
             */
            public ViewHolder(ItemCustomScaleBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a row does nothing in batch mode or while the wizard is open.
                        if (isBacthOperation) {
                            return;
                        }
                        if (isAddScaleModel) {
                            return;
                        }

                        int position = getAdapterPosition();
                        ORMScaleModel ormScaleModel = mModels.get(position).getOrmScaleModel();
                        List<String> contents = new ArrayList<>();
                        // The ratio text is split on ':'; each side is multiplied by 100,
                        // truncated and sent as eight hex digits in one D1 command. For example,
                        // 1:48 gives 100 and 4800. Text that does not split into two parts sends
                        // nothing.
                        String[] values = CommonUtil.getScaleValue(ormScaleModel.getScaleValue1(), ormScaleModel.getScaleValue2()).split(":");
                        if (values.length == 2) {
                            contents.add(CommonUtil.intToHexString((int) (Float.parseFloat(values[0]) * 100), 8));
                            contents.add(CommonUtil.intToHexString((int) (Float.parseFloat(values[1]) * 100), 8));
                            WriteData writeData = new WriteData("D1");
                            writeData.setContents(contents);
                            mBleHelper.writeSync(writeData.toBytes(), bleWriteCallback);
                            // Only the position is remembered here; the row is highlighted when
                            // the device answers with D1.
                            mCurrentSendPostion = position;
                        }
                    }
                });

                // Toggles the row's checked flag and redraws the whole list.
                this.binding.itvItemChecked.setOnClickListener(view -> {
                    NewScaleModel model = mModels.get(getAdapterPosition());
                    model.setChecked(!model.isChecked());
                    notifyDataSetChanged();
                });

                this.binding.ivEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Editing is refused in batch mode or while the wizard is open.
                        if (isBacthOperation) {
                            return;
                        }
                        if (isAddScaleModel) {
                            return;
                        }
                        int position = getAdapterPosition();
                        ORMScaleModel scaleModel = mModels.get(position).getOrmScaleModel();
                        // The original values are saved first because the list's own object
                        // becomes the edit target; cancelling restores them in visibilityStep, and
                        // saving clears the backup first.
                        mEditSourceModel = scaleModel;
                        mEditSourceValue1 = scaleModel.getScaleValue1();
                        mEditSourceValue2 = scaleModel.getScaleValue2();
                        mCurrentEditScaleModel = scaleModel;
                        // Edits open at step 2, so D6 01 is not sent and the first value cannot be
                        // changed.
                        visibilityStep(2);
                    }
                });

                // A long press on a row enters batch mode and shows the batch bar.
                this.binding.getRoot().setOnLongClickListener(view -> {
                    if (isBacthOperation) {
                        return false;
                    }
                    if (isAddScaleModel) {
                        return false;
                    }
                    isBacthOperation = true;
                    notifyDataSetChanged();
                    isBatchOperationScaleModel(isBacthOperation);
                    // Returning false leaves the event unconsumed, so a click may still follow on
                    // release; the row-click handler then sees batch mode already on and ignores
                    // it.
                    return false;
                });
            }
        }

        /**
         * Only sets the flag; callers must call notifyDataSetChanged themselves so the checkboxes
         * are shown or hidden.
         */
        public void setIsBacthOperation(boolean isBatchUnpair) {
            this.isBacthOperation = isBatchUnpair;
        }

        public boolean isBacthOperation() {
            return this.isBacthOperation;
        }
    }

    /**
     * Shows the batch bar in place of the New button, or the other way round.
     */
    private void isBatchOperationScaleModel(boolean isBatchOperation) {
        if (isBatchOperation) {
            mBinding.llBacthOperation.setVisibility(View.VISIBLE);
            mBinding.tvNew.setVisibility(View.GONE);
        } else {
            mBinding.llBacthOperation.setVisibility(View.GONE);
            mBinding.tvNew.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The id is checked to tell an insert from an update. New models get a 32-character UUID
     * without dashes, the owning device id and a creation time. Both paths close the wizard and
     * reload the list only on success; on failure the wizard stays open.
     */
    private void customScaleDone() {
        if (mCurrentEditScaleModel.getId() == null) {
            mCurrentEditScaleModel.setId(UUID.randomUUID().toString().replaceAll("-", ""));
            mCurrentEditScaleModel.setDeviceId(mORMBleDevice.getId());
            mCurrentEditScaleModel.setCreateTime(new Date());

            ScaleModelRepository.getInstance().add(mCurrentEditScaleModel, new Callback<ORMScaleModel>() {
                @Override
                public void onSuccess(ORMScaleModel ormScaleModel) {
                    visibilityStep(-1);
                    loadScaleList();
                }

                @Override
                public void onFailed(String msg) {

                }
            });
        } else {
            ScaleModelRepository.getInstance().update(mCurrentEditScaleModel, new Callback<ORMScaleModel>() {
                @Override
                public void onSuccess(ORMScaleModel ormScaleModel) {
                    // The backup is cleared before visibilityStep(-1) so that closing the wizard
                    // does not put the old values back over the saved ones.
                    mEditSourceModel = null;
                    visibilityStep(-1);
                    loadScaleList();
                }

                @Override
                public void onFailed(String msg) {

                }
            });
        }
    }

    /**
     * Switches the custom-scale wizard panels and the device's custom-scale mode together. Step 1
     * starts sending D6 01. Any other step sends D6 00, but only when D7 polling is running,
     * meaning the mode is on.
     */
    private void visibilityStep(int step) {
        mBinding.customScaleStep1.getRoot().setVisibility(View.GONE);
        mBinding.customScaleStep2.getRoot().setVisibility(View.GONE);
        mBinding.customScaleStep3.getRoot().setVisibility(View.GONE);
        mBinding.tvNew.setVisibility(View.GONE);
        MyLog.e(TAG, "visibilityStep........................................................" + step);
        if (step == 1) { // 进入设备自定义比例模式
            MyLog.e(TAG, "\u53d1\u9001\u5f00...");
            // With delay 0, period 1500 and maxLooperCount 2, the command is written at about 0,
            // 1500 and 3000 ms. At the fourth tick the sender gives up unless a D6 reply has
            // already stopped it.
            looperSendData(new WriteData("D6", "01").toBytes(), 0, 1500, 2);
        } else {
            if (mLooperGetData != null && !mLooperGetData.isDisposed()) {
                MyLog.e(TAG, "\u53d1\u9001\u5173....................................................................................");
                looperSendData(new WriteData("D6", "00").toBytes(), 0, 1500, 2);
            }
        }
        // Step 1 blocks list interaction; step 2 redraws the value inputs for the current unit;
        // any other value closes the wizard, shows New again and undoes an unsaved edit.
        if (step == 1) {
            mBinding.customScaleStep1.getRoot().setVisibility(View.VISIBLE);
            isAddScaleModel = true;
        } else if (step == 2) {
            mBinding.customScaleStep2.getRoot().setVisibility(View.VISIBLE);
            visibilityStep2Value(mStep2Unit);
        } else if (step == 3) {
            mBinding.customScaleStep3.getRoot().setVisibility(View.VISIBLE);
        } else {
            mBinding.tvNew.setVisibility(View.VISIBLE);
            isAddScaleModel = false;
            if (mEditSourceModel != null) {
                mEditSourceModel.setScaleValue1(mEditSourceValue1);
                mEditSourceModel.setScaleValue2(mEditSourceValue2);
                mEditSourceModel = null;
                mCustomScaleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Disposable for the D7 poller. Being non-null and not disposed is what the code uses
     * elsewhere to mean that the device is in custom-scale mode.
     */
    private Disposable mLooperGetData;

    /**
     * Stops any earlier poller so that only one runs. It then writes D7 200 ms later and every 800
     * ms after that; each D7 reply updates the step-1 value.
     */
    private void looperGetData() {
        stopGetData();
        mLooperGetData = Observable.interval(200, 800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Throwable {
                mBleHelper.writeSync(new WriteData("D7").toBytes(), 1, bleWriteCallback);
            }
        });
    }

    /**
     * Sets the field to null after disposing so that every running check elsewhere reads false.
     */
    private void stopGetData() {
        MyLog.e(TAG, "stopGetData\uff1a" + mLooperGetData);
        if (mLooperGetData != null && !mLooperGetData.isDisposed()) {
            MyLog.e(TAG, "stopGetData\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
            mLooperGetData.dispose();
            mLooperGetData = null;
        }
    }

    /**
     * Disposable for the retrying D6 sender; a D6 notification or the retry limit stops it.
     */
    private Disposable mLooperSendData;

    /**
     * @param data             发送数据
     * @param delay            延迟多少毫秒后再开始轮询发送数据
     * @param period           轮询周期
     * @param maxLooperCount   最多轮询发送数据次数
     */
    private void looperSendData(byte[] data, long delay, long period, int maxLooperCount) {
        stopSendData();
        mLooperSendData = Observable.interval(delay, period, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Throwable {
                MyLog.e(TAG, "long = " + aLong + " maxLooperCount = " + maxLooperCount);
                // When the limit is passed, the next step depends on the poller. If the poller is
                // running, the D6 00 request got no reply, so polling is simply stopped. If it is
                // not running, D6 01 got no reply, so the wizard is closed and a toast is shown.
                if (aLong > maxLooperCount) {
                    stopSendData();
                    // Interval ticks arrive on an Rx background scheduler, so the view changes are
                    // posted to the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (mLooperGetData != null && !mLooperGetData.isDisposed()) {
                                stopGetData();
                                return;
                            }
                            visibilityStep(-1);
                            MyToast.showLong(mContext, "Failed to enter custom scale mode, please try again!");
                        }
                    });
                    return;
                }
                mBleHelper.writeSync(data, 999, bleWriteCallback);
            }
        });
    }

    private void stopSendData() {
        if (mLooperSendData != null && !mLooperSendData.isDisposed()) {
            mLooperSendData.dispose();
            mLooperSendData = null;
        }
    }

    /**
     * Shared by every write on this screen. Success is ignored. On failure, a toast is shown on
     * the main thread, but only when BleHelper reports the link as down.
     */
    BleWriteCallback bleWriteCallback = new BleWriteCallback() {
        @Override
        public void onWriteSuccess(int current, int total, byte[] justWrite) {
        }

        @Override
        public void onWriteFailure(BleException exception) {
            Observable.just(exception.getDescription()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                if (!mBleHelper.isConnected()) {
                    MyToast.showLong(mContext, "Bluetooth disconnection!");
                }
            });
        }
    };


    /**
     * Both start at -1 until the device reports them; setHandenessImage changes nothing until both
     * are 1 or 2.
     */
    private int mRotationSetting = -1; // 当前旋转方向
    private int mHandedness = -1;// 当前惯用手
    private final BleNotifyCallback bleNotifyCallback = new BleNotifyCallback() {
        @Override
        public void onNotifySuccess() {
            MyLog.e(TAG, "onNotifySuccess");
        }

        @Override
        public void onNotifyFailure(BleException exception) {
            MyLog.e(TAG, "onNotifyFailure:" + exception.getDescription());
        }


        // Each notification is parsed into a command number and hex content, and the matching
        // widget is updated. Device values start at 1, so list indexes are value minus 1.
        @Override
        public void onCharacteristicChanged(byte[] value) {
            ReadData readData = new ReadData(value);
            if (readData.getNo().equalsIgnoreCase("D0")) { // 配置
                mNeoRulerGoParam = DataParserUtil.parserNeoRulerGoDeviceParam(readData.getContent());
                setParam(mNeoRulerGoParam);
            } else if (readData.getNo().equalsIgnoreCase("D2")) { // 比例设置
                // D2, D3, D4, DE and D5 carry a single number written in hex and parsed with base
                // 16.
                int value2 = Integer.parseInt(readData.getContent(), 16);
                mScaleSettingAdapter.setCheckedModel(value2 - 1);
            } else if (readData.getNo().equalsIgnoreCase("D3")) { // 旋转设置
                int value2 = Integer.parseInt(readData.getContent(), 16);
                // value范围1-2，当前旋转方向，1，水平，2，垂直
                mRotationSetting = value2;
                mRotationSettingAdapter.setCheckedModel(value2 - 1);
                setHandenessImage();
            } else if (readData.getNo().equalsIgnoreCase("D4")) { // 惯用手设置
                int value2 = Integer.parseInt(readData.getContent(), 16);
                // value范围1-2，当前惯用手设置，1，左手，2，右手
                mHandedness = value2;
                mHandednessAdapter.setCheckedModel(value2 - 1);
                setHandenessImage();
            } else if (readData.getNo().equalsIgnoreCase("DE")) { // 语言设置
                int value2 = Integer.parseInt(readData.getContent(), 16);
                // A language number larger than the item count is ignored, so an unknown value
                // does not select a missing row.
                if (value2 <= mLanguageAdapter.getItemCount()) {
                    mLanguageAdapter.setCheckedModel(value2 - 1);
                    mBinding.rvLanguage.smoothScrollToPosition(value2 - 1);
                }
            } else if (readData.getNo().equalsIgnoreCase("D5")) { // 休眠时间设置
                int value2 = Integer.parseInt(readData.getContent(), 16);
                // The reported minutes are shown without a user flag, so the seekbar listener does
                // not send them back.
                mBinding.seekbarSleepTime.setProgress(value2);
                mBinding.tvCurrentSleepTime.setText(String.format("%smin", value2));
            } else if (readData.getNo().equalsIgnoreCase("09")) { // 出厂设置
                mBluetoothFragment.removeFragment(NeoRulerGoDevicesPropertiesDialogFragment.this);
            } else if (readData.getNo().equalsIgnoreCase("D6")) { // 进入自定义比例模式
                // Any D6 reply counts as an answer, so retries stop. A value of 0 means the mode
                // is off and polling stops; any other value starts D7 polling.
                stopSendData();
                int config = Integer.parseInt(readData.getContent(), 16);
                if (config == 0) {
                    stopGetData();
                } else {
                    looperGetData(); // 发送开启获取数据
                }
            } else if (readData.getNo().equalsIgnoreCase("D7")) { // 自定义比例模式获取数据
                int value2 = Integer.parseInt(readData.getContent(), 16);
                // The reading is in hundredths of a millimetre: a parsed 2540 becomes 25.4 mm and
                // shows as 1 inch when the step-1 unit is INCH.
                String finalValue = CommonUtil.mmToMeasureUnit(value2 / 100.0, mStep1Unit);
                mBinding.customScaleStep1.tvValue1.setText(finalValue);
            } else if (readData.getNo().equalsIgnoreCase("D1")) {
                // The device acknowledged the last D1, so only the remembered row gets status 1
                // and every other row is reset to 0. With mCurrentSendPostion still -1, every row
                // is reset.
                for (int i = 0; i < mNewScaleModels.size(); i++) {
                    NewScaleModel model = mNewScaleModels.get(i);
                    if (i == mCurrentSendPostion) {
                        model.setStatus(1);
                    } else {
                        model.setStatus(0);
                    }
                }
                mCustomScaleAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Picks labels and picture for the four combinations of rotation (1 or 2) and handedness (1 or
     * 2). In the first pair the switch label is on the left for handedness 1 and on the right for
     * handedness 2. Any other pair, including the initial -1, leaves the views unchanged.
     */
    private void setHandenessImage() {
        if (mRotationSetting == 1 && mHandedness == 1) {
            mBinding.tvHandednessLeft.setText(R.string.nro_ruler_go_switch);
            mBinding.tvHandednessRight.setText(R.string.nro_ruler_go_measure);
            mBinding.ivHandednessModel.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_neorulego_handedness_model_4));
        } else if (mRotationSetting == 1 && mHandedness == 2) {
            mBinding.tvHandednessLeft.setText(R.string.nro_ruler_go_measure);
            mBinding.tvHandednessRight.setText(R.string.nro_ruler_go_switch);
            mBinding.ivHandednessModel.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_neorulego_handedness_model_3));
        } else if (mRotationSetting == 2 && mHandedness == 1) {
            mBinding.tvHandednessLeft.setText(R.string.nro_ruler_go_switch);
            mBinding.tvHandednessRight.setText(R.string.nro_ruler_go_measure);
            mBinding.ivHandednessModel.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_neorulego_handedness_model_2));
        } else if (mRotationSetting == 2 && mHandedness == 2) {
            mBinding.tvHandednessLeft.setText(R.string.nro_ruler_go_measure);
            mBinding.tvHandednessRight.setText(R.string.nro_ruler_go_switch);
            mBinding.ivHandednessModel.setImageDrawable(ResourcesUtil.getDrawable(mContext, R.drawable.ico_neorulego_handedness_model_1));
        }
    }

    /**
     * Shows one of three input layouts and fills it from the stored millimetre value: four integer
     * fields for INCHFR, the inch field for INCH, and the generic field for every other unit.
     * Because inputs are always redrawn from the model, a value typed but not saved into the model
     * is replaced.
     */
    private void visibilityStep2Value(MeasureUnit measureUnit) {
        if (measureUnit == MeasureUnit.INCHFR) {
            mBinding.customScaleStep2.etValue.setVisibility(View.GONE);
            mBinding.customScaleStep2.etValueFeet.setVisibility(View.VISIBLE);
            mBinding.customScaleStep2.etValueInch.setVisibility(View.VISIBLE);
            mBinding.customScaleStep2.etValueNumerator.setVisibility(View.VISIBLE);
            mBinding.customScaleStep2.etValueDenominator.setVisibility(View.VISIBLE);
            mBinding.customScaleStep2.tvInchUnitFeet.setVisibility(View.VISIBLE);
            mBinding.customScaleStep2.tvInchUnitInch.setVisibility(View.VISIBLE);
            mBinding.customScaleStep2.tvInchUnit3.setVisibility(View.VISIBLE);
            int[] inchFC = CommonUtil.convertToInchfr(mCurrentEditScaleModel.getScaleValue2());
            mBinding.customScaleStep2.etValueFeet.setText(String.format("%d", inchFC[0]));
            mBinding.customScaleStep2.etValueInch.setText(String.format("%d", inchFC[1]));
            mBinding.customScaleStep2.etValueNumerator.setText(String.format("%d", inchFC[2]));
            mBinding.customScaleStep2.etValueDenominator.setText(String.format("%d", inchFC[3]));
        } else if (measureUnit == MeasureUnit.INCH) {
            mBinding.customScaleStep2.etValue.setVisibility(View.GONE);
            mBinding.customScaleStep2.etValueFeet.setVisibility(View.GONE);
            mBinding.customScaleStep2.etValueInch.setVisibility(View.VISIBLE);
            mBinding.customScaleStep2.tvInchUnit3.setVisibility(View.GONE);
            mBinding.customScaleStep2.etValueNumerator.setVisibility(View.GONE);
            mBinding.customScaleStep2.etValueDenominator.setVisibility(View.GONE);
            mBinding.customScaleStep2.tvInchUnitFeet.setVisibility(View.GONE);
            mBinding.customScaleStep2.tvInchUnitInch.setVisibility(View.VISIBLE);
            String value = CommonUtil.mmToMeasureUnit(mCurrentEditScaleModel.getScaleValue2(), measureUnit);
            mBinding.customScaleStep2.etValueInch.setText(value);
        } else {
            mBinding.customScaleStep2.etValue.setVisibility(View.VISIBLE);
            mBinding.customScaleStep2.etValueFeet.setVisibility(View.GONE);
            mBinding.customScaleStep2.etValueInch.setVisibility(View.GONE);
            mBinding.customScaleStep2.tvInchUnit3.setVisibility(View.GONE);
            mBinding.customScaleStep2.etValueNumerator.setVisibility(View.GONE);
            mBinding.customScaleStep2.etValueDenominator.setVisibility(View.GONE);
            mBinding.customScaleStep2.tvInchUnitFeet.setVisibility(View.GONE);
            mBinding.customScaleStep2.tvInchUnitInch.setVisibility(View.GONE);
            String value = CommonUtil.mmToMeasureUnit(mCurrentEditScaleModel.getScaleValue2(), measureUnit);
            mBinding.customScaleStep2.etValue.setText(value);
        }
    }

    /**
     * Eight fixed scale presets in a horizontal selector. Tapping position p sends D2 with p + 1,
     * and the D2 or D0 reply moves the selection.
     */
    private void initScaleSettingAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.rvScaleSetting.setLayoutManager(linearLayoutManager);
        mBinding.rvScaleSetting.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 添加默认数据
        List<UnitModel> scaleSettingMode = new ArrayList<>();
        String[] scaleSetting = {"METRIC-ARCH", "METRIC-ENG I", "METRIC-ENG II", "METRIC-MAP",
                "US-ARCH", "US-ENG I", "US-ENG II", "US-MAP"};
        for (int i = 0; i < scaleSetting.length; i++) {
            UnitModel model = new UnitModel();
            model.setUnit(scaleSetting[i]);
            scaleSettingMode.add(model);
        }
        mScaleSettingAdapter = new SelectItemAdapter(mContext, scaleSettingMode);
        mScaleSettingAdapter.setStyle(2);
        mBinding.rvScaleSetting.setAdapter(mScaleSettingAdapter);

        mScaleSettingAdapter.setOnItemClickListener(position -> mBleHelper.writeSync(new WriteData("D2",
                        CommonUtil.intToHexString(position + 1, 2)).toBytes(), 1,
                bleWriteCallback));
    }

    /**
     * Two rotation choices, written as D3 with 1 or 2; the reply updates mRotationSetting and the
     * handedness picture.
     */
    private void initRotationSettingAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.rvRotationSetting.setLayoutManager(linearLayoutManager);
        mBinding.rvRotationSetting.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 添加默认数据
        List<UnitModel> rotationSettingMode = new ArrayList<>();
        String[] rotationSetting = {ResourcesUtil.getString(mContext, R.string.rotation_setting_horizontal),
                ResourcesUtil.getString(mContext, R.string.rotation_setting_vertical)};
        for (int i = 0; i < rotationSetting.length; i++) {
            UnitModel model = new UnitModel();
            model.setUnit(rotationSetting[i]);
            rotationSettingMode.add(model);
        }
        mRotationSettingAdapter = new SelectItemAdapter(mContext, rotationSettingMode);
        mRotationSettingAdapter.setStyle(2);
        mBinding.rvRotationSetting.setAdapter(mRotationSettingAdapter);

        mRotationSettingAdapter.setOnItemClickListener(position -> mBleHelper.writeSync(new WriteData("D3",
                        CommonUtil.intToHexString(position + 1, 2)).toBytes(), 1,
                bleWriteCallback));
    }

    /**
     * Two handedness choices, written as D4 with 1 or 2; the reply updates mHandedness and the
     * handedness picture.
     */
    private void initHandednessAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.rvHandedness.setLayoutManager(linearLayoutManager);
        mBinding.rvHandedness.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 添加默认数据
        List<UnitModel> handednessMode = new ArrayList<>();
        String[] handedness = {ResourcesUtil.getString(mContext, R.string.neo_ruler_go_left_hand),
                ResourcesUtil.getString(mContext, R.string.neo_ruler_go_right_hand)};
        for (int i = 0; i < handedness.length; i++) {
            UnitModel model = new UnitModel();
            model.setUnit(handedness[i]);
            handednessMode.add(model);
        }
        mHandednessAdapter = new SelectItemAdapter(mContext, handednessMode);
        mHandednessAdapter.setStyle(2);
        mBinding.rvHandedness.setAdapter(mHandednessAdapter);

        mHandednessAdapter.setOnItemClickListener(position -> mBleHelper.writeSync(new WriteData("D4",
                        CommonUtil.intToHexString(position + 1, 2)).toBytes(), 1,
                bleWriteCallback));
    }

    /**
     * Applies a parsed D0 reply. Each setting is applied only when present, and values starting at
     * 1 become list indexes. The parameter hides the field of the same name, which the caller has
     * already assigned.
     */
    private void setParam(NeoRulerGoParam mNeoRulerGoParam) {
        if (mNeoRulerGoParam.getScaleSetting() != null) {
            mScaleSettingAdapter.setCheckedModel(mNeoRulerGoParam.getScaleSetting() - 1);
            mBinding.rvScaleSetting.smoothScrollToPosition(mNeoRulerGoParam.getScaleSetting() - 1);
        }

        if (mNeoRulerGoParam.getRotationSetting() != null) {
            mRotationSettingAdapter.setCheckedModel(mNeoRulerGoParam.getRotationSetting() - 1);
            mBinding.rvRotationSetting.smoothScrollToPosition(mNeoRulerGoParam.getRotationSetting() - 1);
            mRotationSetting = mNeoRulerGoParam.getRotationSetting();
        }

        if (mNeoRulerGoParam.getHandedness() != null) {
            mHandednessAdapter.setCheckedModel(mNeoRulerGoParam.getHandedness() - 1);
            mBinding.rvHandedness.smoothScrollToPosition(mNeoRulerGoParam.getHandedness() - 1);
            mHandedness = mNeoRulerGoParam.getHandedness();
        }
        // Called once after both rotation and handedness may have changed, so the picture matches
        // the final pair.
        setHandenessImage();

        // A language number beyond the list size is skipped, as in the DE handler.
        if (mNeoRulerGoParam.getLanguage() != null && mNeoRulerGoParam.getLanguage() <= mLanguageAdapter.getItemCount()) {
            mLanguageAdapter.setCheckedModel(mNeoRulerGoParam.getLanguage() - 1);
            mBinding.rvLanguage.smoothScrollToPosition(mNeoRulerGoParam.getLanguage() - 1);
        }

        if (mNeoRulerGoParam.getSleepMode() != null) {
            mBinding.seekbarSleepTime.setProgress(mNeoRulerGoParam.getSleepMode());
            mBinding.seekbarSleepTime.setThumLocation(mNeoRulerGoParam.getSleepMode());
            mBinding.tvCurrentSleepTime.setText(String.format("%smin", mNeoRulerGoParam.getSleepMode()));
        }

        Integer version = mNeoRulerGoParam.getVersionCode();
        MyLog.e(TAG, "version = " + version);
        // A missing version or -1 leaves the firmware text untouched. Otherwise, when the newest
        // known firmware number is larger, the label reads current -> latest and the new-firmware
        // button is shown; if not, only the current name is shown and the button is hidden.
        if (version != null && version != -1) {
            NeoRuleGoFirmwareUpdateInfo neoRuleGoFirmwareUpdateInfo = new NeoRuleGoFirmwareUpdateInfo();
            if (neoRuleGoFirmwareUpdateInfo.getLatestFirmwareVersion() > version) {
                mBinding.tvFirmwareInfo.setText(String.format("%s%s->%s", ResourcesUtil.getString(mContext, R.string.firmware_version),
                        neoRuleGoFirmwareUpdateInfo.getFirmwareName(version), neoRuleGoFirmwareUpdateInfo.getFirmwareName(
                                neoRuleGoFirmwareUpdateInfo.getLatestFirmwareVersion())));
                mBinding.tvNewFirmware.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvFirmwareInfo.setText(ResourcesUtil.getString(mContext, R.string.firmware_info) +
                        neoRuleGoFirmwareUpdateInfo.getFirmwareName(version));
                mBinding.tvNewFirmware.setVisibility(View.GONE);
            }
        }

        if (mNeoRulerGoParam.getElectricQuantity() != null) {
            // Integer arithmetic: a reported 3 gives 300 / 4 = 75 and 4 gives 100, applied before
            // the battery view is made visible.
            int finalPower = mNeoRulerGoParam.getElectricQuantity() * 100 / 4;
            mBinding.bvElectricQuantity.setPower(finalPower);
            mBinding.bvElectricQuantity.setVisibility(View.VISIBLE);
        }
    }
}
