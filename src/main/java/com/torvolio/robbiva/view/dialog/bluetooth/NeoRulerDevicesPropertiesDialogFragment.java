/*
 * Displays and edits the settings of one stored BLE ruler device and manages the custom scale
 * models saved for it. onCreate loads the device record by address. onCreateView registers GATT
 * and notify listeners and builds the views. onStart raises the MTU and then asks for the device
 * parameters and battery level. Each setting tap writes a command through BleHelper, and
 * bleNotifyCallback dispatches the device's replies by command number to update the selectors,
 * theme, battery, firmware label and scale list. A three-step panel builds a scale from a measured
 * length and a real length, using two RxJava loops: one sends the stream on/off command and one
 * polls for distance while step 1 is open. onDestroy stops both loops and removes the listeners.
 */
package com.torvolio.robbiva.view.dialog.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.torvolio.robbiva.constant.ThemeColor;
import com.torvolio.robbiva.databinding.FragmentNeoRulerDevicePropertiesBinding;
import com.torvolio.robbiva.databinding.ItemCustomScaleBinding;
import com.torvolio.robbiva.entity.BleDevicesUpdateSubscribe;
import com.torvolio.robbiva.entity.NeoRulerParam;
import com.torvolio.robbiva.entity.ReadData;
import com.torvolio.robbiva.entity.WriteData;
import com.torvolio.robbiva.entity.firmware.FirmwareUpdateInfo;
import com.torvolio.robbiva.entity.model.UnitModel;
import com.torvolio.robbiva.helper.BleHelper;
import com.torvolio.robbiva.repository.MyDeviceRepository;
import com.torvolio.robbiva.repository.ScaleModelRepository;
import com.torvolio.robbiva.util.CommonUtil;
import com.torvolio.robbiva.util.DataParserUtil;
import com.torvolio.robbiva.util.MyLog;
import com.torvolio.robbiva.util.MyToast;
import com.torvolio.robbiva.util.ResourcesUtil;
import com.torvolio.robbiva.util.SystemUtils;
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
 * Lives inside BluetoothContainerFragment and asks it to remove this fragment in five cases:
 * toolbar back, unpair, the factory-reset reply, a disconnect, or a device address with no stored
 * record.
 */
public class NeoRulerDevicesPropertiesDialogFragment extends Fragment {

    private static final String TAG = "NeoRulerDevicesPropertiesDialogFragment";
    /**
     * Bundle key that newInstance writes and onCreate reads to find the device record.
     */
    private static final String DEVICE_ADDRESS = "DEVICE_ADDRESS";

    private Context mContext;
    private FragmentNeoRulerDevicePropertiesBinding mBinding;
    private BluetoothContainerFragment mBluetoothFragment;

    private BleHelper mBleHelper;
    /**
     * Null when the arguments are absent or no stored device matches the address. In that case
     * onCreate requests removal and onCreateView skips all wiring.
     */
    private ORMBleDevice mORMBleDevice;
    private SelectItemAdapter mPowerAdapter;
    private SelectItemAdapter mRotationSettingAdapter;
    private SelectItemAdapter mScaleSettingAdapter;
    /**
     * The same list object is handed to mCustomScaleAdapter, so refreshes clear and refill it in
     * place and then call notifyDataSetChanged. It stays null until initScaleList runs inside
     * initView.
     */
    private List<NewScaleModel> mNewScaleModels;
    private CustomScaleAdapter mCustomScaleAdapter;
    /**
     * Model that the three step panels read and write. The New button sets a fresh object with a
     * null id, and customScaleDone inserts it. The edit button sets a stored model with an id, and
     * customScaleDone updates it.
     */
    private ORMScaleModel mCurrentEditScaleModel;
    // 用于标识是否新增标尺
    private boolean isAddScaleModel = false;
    /**
     * Unit for the step-2 real length. It starts as INCH in initCustomScaleMode and is set again
     * from index 0 of the step-2 list, which is also INCH.
     */
    private MeasureUnit mStep2Unit;
    private MeasureUnit mStep1Unit;
    /**
     * Cycle positions for the step-2 and step-1 unit lists. They persist across panel openings, so
     * the next tap continues from the last unit chosen.
     */
    private int mStep2UnitIndex = 0;
    private int mStep1UnitIndex = 0;

    /**
     * B7 polling loop. A non-null, undisposed value is treated as "distance stream running" by
     * visibilityStep and onDestroy.
     */
    private Disposable mLooperGetData;
    /**
     * Loop that repeats a B6 on/off command until the device answers B6 or the repeat count runs
     * out.
     */
    private Disposable mLooperSendData;


    /**
     * Builds the fragment with the device address in its arguments, the only way onCreate can find
     * a device.
     */
    public static NeoRulerDevicesPropertiesDialogFragment newInstance(String address) {
        NeoRulerDevicesPropertiesDialogFragment fragment = new NeoRulerDevicesPropertiesDialogFragment();
        Bundle args = new Bundle();
        args.putString(DEVICE_ADDRESS, address);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent cast throws ClassCastException if this fragment is hosted anywhere other than
        // BluetoothContainerFragment.
        mContext = getContext();
        mBluetoothFragment = (BluetoothContainerFragment) getParentFragment();

        if (getArguments() != null) {
            String deviceAddress = getArguments().getString(DEVICE_ADDRESS);
            // Synchronous repository lookup, so the record is ready before onCreateView.
            mORMBleDevice = MyDeviceRepository.getInstance().getBleDeviceBySync(deviceAddress);
        }

        // Removal is only requested here and the lifecycle can still reach onCreateView, which is
        // why that method checks for null again.
        if (mORMBleDevice == null) {
            MyToast.showLong(getContext(), "data error!");
            mBluetoothFragment.removeFragment(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_neo_ruler_device_properties, container, false);

        // Assigned before the null check so that onStart and onDestroy have a helper even when no
        // device was found.
        mBleHelper = BleHelper.getInstance();
        if (mORMBleDevice == null) {
            return mBinding.getRoot();
        }
        // Registered before onStart sends its first queries, so the replies reach
        // bleNotifyCallback. onDestroy removes both listeners.
        mBleHelper.addBleGattCallback(bleGattCallback);
        mBleHelper.addNotifyListener(bleNotifyCallback);

        // initBar and initView both dereference mORMBleDevice, so they must stay below the null
        // return.
        initBar();
        initView();
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The two queries are sent only from onMtuChanged, so they follow the MTU change. On
        // failure the error is logged and nothing is queried. Every onStart repeats the whole
        // sequence.
        mBleHelper.setMtu(100, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                MyLog.e(TAG, "setMtu" + exception.getDescription());
            }

            // Replies then chain: the "10" reply triggers sendGetFirmwareVersion, so the device
            // answers B0, then 10, then 04.
            @Override
            public void onMtuChanged(int mtu) {
                // 获得当前设备参数
                mBleHelper.writeSync(new WriteData("B0").toBytes(), bleWriteCallback);
                // 获得当前电量
                mBleHelper.writeSync(new WriteData("10").toBytes(), bleWriteCallback);
            }
        });
    }

    /**
     * Sets the toolbar title to the device name and wires back, rename, confirm and cancel.
     */
    private void initBar() {

        mBinding.toolBarTitle.setText(mORMBleDevice.getName());
        mBinding.toolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBluetoothFragment.removeFragment(NeoRulerDevicesPropertiesDialogFragment.this);
            }
        });

        mBinding.toolBarAlterName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alterBleName(true);
            }
        });

        // Confirm rejects a blank name, changes the record in memory, then persists it. The editor
        // closes and the title updates only in onSuccess.
        mBinding.alterLayout.ivAlterNameOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            }
        });

        mBinding.alterLayout.ivAlterNameCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alterBleName(false);
            }
        });
    }

    /**
     * show=true swaps the toolbar for the rename row, prefills the current name and raises the
     * keyboard. show=false restores the toolbar and hides the keyboard.
     */
    private void alterBleName(boolean show) {
        if (show) {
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
            public void onClick(View v) {

            }
        });

        // Unpair deletes the device record and every scale model currently listed for it,
        // disconnects the helper's connected device, clears the last-connected address, posts
        // BleDevicesUpdateSubscribe for subscribers, and then closes.
        mBinding.tvUnpairDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDeviceRepository.getInstance().deleteBleDevice(mORMBleDevice, null);
                List<ORMScaleModel> models = new ArrayList<>();
                for (NewScaleModel model : mNewScaleModels) {
                    models.add(model.getOrmScaleModel());
                }
                ScaleModelRepository.getInstance().batchDeleteScaleModel(models, null);
                mBleHelper.disconnect(mBleHelper.getConnBleDevice());
                AppConfig.setLastConnectBluetoothAddress("");
                EventBus.getDefault().post(new BleDevicesUpdateSubscribe());

                mBluetoothFragment.removeFragment(NeoRulerDevicesPropertiesDialogFragment.this);

            }
        });

        // Only sends command 09. The fragment closes when the device replies with 09 in
        // bleNotifyCallback, not on this tap.
        mBinding.tvFactoryReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mBleHelper.writeSync(new WriteData("09").toBytes(), bleWriteCallback);
            }
        });

        // The three setting adapters are created here, before onStart sends B0, so setParam finds
        // them when the reply arrives.
        initTheme();

        // 初始化 scale setting recycle view
        initScaleSettingAdapter();
        // 初始化 rotation setting recycle view
        initRotationSettingAdapter();
        // 初始化 power setting recycle view
        initPowerSettingAdapter();

        initCustomScaleMode();
        initScaleList();

        // UnderlineSpan covers the whole text, from 0 to length.
        SpannableString spannableString = new SpannableString(ResourcesUtil.getString(mContext, R.string.factory_reset));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        mBinding.tvFactoryReset.setText(spannableString);
    }

    /**
     * Command 04 is sent from the battery reply handler. Its reply sets the firmware label.
     */
    private void sendGetFirmwareVersion() {
        WriteData writeData = new WriteData("04");
        mBleHelper.writeSync(writeData.toBytes(), bleWriteCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If distance polling is still running, one B6 00 is written so the device stops
        // streaming. The loops are disposed right after.
        if (mLooperGetData != null && !mLooperGetData.isDisposed()) {
            mBleHelper.writeSync(new WriteData("B6", "00").toBytes(), 999, bleWriteCallback);
        }

        stopSendData();
        stopGetData();

        mBleHelper.removeNotifyListener(bleNotifyCallback);
        mBleHelper.removeBleGattCallback(bleGattCallback);
    }

    /**
     * Vertical list of stored scale models, backed by the shared mNewScaleModels list.
     */
    private void initScaleList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvScale.setLayoutManager(linearLayoutManager);
        mBinding.rvScale.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mNewScaleModels = new ArrayList<>();
        mCustomScaleAdapter = new CustomScaleAdapter(mNewScaleModels);
        mBinding.rvScale.setAdapter(mCustomScaleAdapter);

        loadScaleList();
    }

    /**
     * Asynchronous load by device id. Each stored ORMScaleModel is wrapped in a new NewScaleModel
     * and replaces the whole list. Callers reuse it after an insert or update to refresh the
     * screen.
     */
    private void loadScaleList() {
        ScaleModelRepository.getInstance().getScaleModelsByDeviceId(mORMBleDevice.getId(), new Callback<List<ORMScaleModel>>() {
            @Override
            public void onSuccess(List<ORMScaleModel> ormScaleModels) {
                mNewScaleModels.clear();
                for (ORMScaleModel model : ormScaleModels) {
                    NewScaleModel newScaleModel = new NewScaleModel();
                    newScaleModel.setOrmScaleModel(model);
                    mNewScaleModels.add(newScaleModel);
                }
                mCustomScaleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * Wires the scale wizard: step 1 takes the measured length, step 2 the real length in a chosen
     * unit, step 3 a name. Lengths are stored in mm on mCurrentEditScaleModel.
     */
    private void initCustomScaleMode() {
        mStep2Unit = MeasureUnit.INCH;
        // Starts in normal mode, with the batch bar hidden and the New button shown.
        isBatchOperationScaleModel(false);

        mBinding.tvNew.setOnClickListener(v -> {
            // A fresh model has a null id, so customScaleDone inserts it. visibilityStep(1) also
            // starts the distance stream.
            mCurrentEditScaleModel = new ORMScaleModel();
            visibilityStep(1);
        });

        // Closing from any step calls visibilityStep(-1), which shows the list again and stops the
        // stream if it is running.
        mBinding.customScaleStep1.ivClose.setOnClickListener(v -> visibilityStep(-1));
        mBinding.customScaleStep2.ivClose.setOnClickListener(v -> visibilityStep(-1));
        mBinding.customScaleStep3.ivClose.setOnClickListener(v -> visibilityStep(-1));

        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving batch mode unchecks every model, so the next batch session starts with
                // nothing selected.
                isBatchOperationScaleModel(false);
                mCustomScaleAdapter.setIsBacthOperation(false);
                for (NewScaleModel model : mNewScaleModels) {
                    model.setChecked(false);
                }
                mCustomScaleAdapter.notifyDataSetChanged();
            }
        });

        mBinding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBatchDeleteScaleModel();
            }
        });

        mBinding.customScaleStep1.tvNext.setOnClickListener(v -> {
            // The step-1 text is filled by B7 replies or by the unit toggle. "--" counts as no
            // reading.
            String valueStr = mBinding.customScaleStep1.tvValue1.getText().toString();
            if (TextUtils.isEmpty(valueStr) || valueStr.equals("--")) {
                MyToast.showLong(mContext, R.string.hint_param_not_empty);
                return;
            }

            // Converted to mm in the step-1 unit. Zero or negative results are refused. The unit
            // index is saved with the value so the unit is kept.
            double value = CommonUtil.convertMM(valueStr, mStep1Unit);
            if (value <= 0) {
                MyToast.showLong(mContext, R.string.hint_value_grater_0);
                return;
            }
            mCurrentEditScaleModel.setScaleValue1(value);
            mCurrentEditScaleModel.setScaleUnit1(mStep1Unit.getIndex());

            visibilityStep(2);
        });

        mBinding.customScaleStep2.tvNext.setOnClickListener(v -> {
            // Input is read from the field set that matches mStep2Unit, which is the same set
            // visibilityStep2Value made visible.
            if (mStep2Unit == MeasureUnit.INCHFR) {
                String feetStr = mBinding.customScaleStep2.etValueFeet.getText().toString();
                String inchStr = mBinding.customScaleStep2.etValueInch.getText().toString();
                String numeratorStr = mBinding.customScaleStep2.etValueNumerator.getText().toString();
                String denominatorStr = mBinding.customScaleStep2.etValueDenominator.getText().toString();

                // For INCHFR, feet alone, inches alone, or both fraction parts is enough. Any
                // blank field is then treated as 0.
                if (TextUtils.isEmpty(feetStr) && TextUtils.isEmpty(inchStr) && (TextUtils.isEmpty(numeratorStr) || TextUtils.isEmpty(denominatorStr))) {
                    MyToast.showLong(mContext, R.string.hint_param_not_empty);
                    return;
                }
                feetStr = TextUtils.isEmpty(feetStr) ? "0" : feetStr;
                inchStr = TextUtils.isEmpty(inchStr) ? "0" : inchStr;
                numeratorStr = TextUtils.isEmpty(numeratorStr) ? "0" : numeratorStr;
                denominatorStr = TextUtils.isEmpty(denominatorStr) ? "0" : denominatorStr;

                double value = CommonUtil.inchfrToMM(new int[]{Integer.parseInt(feetStr), Integer.parseInt(inchStr), Integer.parseInt(numeratorStr), Integer.parseInt(denominatorStr)});
                if (value <= 0) {
                    MyToast.showLong(mContext, R.string.hint_value_grater_0);
                    return;
                }
                mCurrentEditScaleModel.setScaleValue2(value);
            } else if (mStep2Unit == MeasureUnit.INCH) {
                String valueStr = mBinding.customScaleStep2.etValueInch.getText().toString();
                if (TextUtils.isEmpty(valueStr)) {
                    MyToast.showLong(mContext, R.string.hint_param_not_empty);
                    return;
                }

                double value = CommonUtil.convertMM(valueStr, mStep2Unit);
                if (value <= 0) {
                    MyToast.showLong(mContext, R.string.hint_value_grater_0);
                    return;
                }
                mCurrentEditScaleModel.setScaleValue2(value);
            } else {
                String valueStr = mBinding.customScaleStep2.etValue.getText().toString();
                if (TextUtils.isEmpty(valueStr)) {
                    MyToast.showLong(mContext, R.string.hint_param_not_empty);
                    return;
                }

                double value = CommonUtil.convertMM(valueStr, mStep2Unit);
                if (value <= 0) {
                    MyToast.showLong(mContext, R.string.hint_value_grater_0);
                    return;
                }
                mCurrentEditScaleModel.setScaleValue2(value);
            }

            // Step 2 can be opened straight from an item's edit button, skipping step 1, so value1
            // is checked here instead of assumed.
            if (mCurrentEditScaleModel.getScaleValue1() <= 0) {
                MyToast.showLong(mContext, "data_error!");
                return;
            }
            mCurrentEditScaleModel.setScaleUnit2(mStep2Unit.getIndex());
            // Step 3 previews the ratio text that CommonUtil.getScaleValue builds from the two mm
            // values. The list items show the same text.
            mBinding.customScaleStep3.tvScale.setText(CommonUtil.getScaleValue(mCurrentEditScaleModel.getScaleValue1(), mCurrentEditScaleModel.getScaleValue2()));

            visibilityStep(3);
        });

        mBinding.customScaleStep2.tvPrevious.setOnClickListener(v -> visibilityStep(1));
        // A name is required before customScaleDone persists the model.
        mBinding.customScaleStep3.tvDone.setOnClickListener(v -> {
            String newScaleModelName = mBinding.customScaleStep3.etScaleName.getText().toString();
            if (TextUtils.isEmpty(newScaleModelName)) {
                MyToast.showLong(mContext, R.string.hint_param_not_empty);
                return;
            }

            mCurrentEditScaleModel.setName(newScaleModelName);
            customScaleDone();
        });

        mBinding.customScaleStep3.tvPrevious.setOnClickListener(v -> visibilityStep(2));

        setStep1Units();
        setStep2Units();
    }

    /**
     * Builds the seven-unit cycle for step 2 in a fixed order. Each tap advances it and redisplays
     * the stored mm value in the new unit. Wrap example: index 6 (MILE) becomes 7, which is at
     * least the size of 7, so it resets to 0 (INCH).
     */
    private void setStep2Units() {

        List<MeasureUnit> scaleUntis = new ArrayList<>();
        {
            scaleUntis.add(MeasureUnit.INCH);
            scaleUntis.add(MeasureUnit.INCHFR);
            scaleUntis.add(MeasureUnit.MM);
            scaleUntis.add(MeasureUnit.CM);
            scaleUntis.add(MeasureUnit.METER);
            scaleUntis.add(MeasureUnit.KM);
            scaleUntis.add(MeasureUnit.MILE);
        }

        mStep2Unit = scaleUntis.get(mStep2UnitIndex);

        mBinding.customScaleStep2.tvUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Must run before the index moves. changeUnit2 parses the visible fields in the
                // old mStep2Unit, and parsing after the switch would read the text in the wrong
                // unit.
                changeUnit2();

                mStep2UnitIndex++;

                if (mStep2UnitIndex >= scaleUntis.size()) {
                    mStep2UnitIndex = 0;
                }
                mStep2Unit = scaleUntis.get(mStep2UnitIndex);

                visibilityStep2Value(mStep2Unit);

                mBinding.customScaleStep2.tvUnit.setText(scaleUntis.get(mStep2UnitIndex).getUnitName(mContext));

                // The value shown after the switch comes from the model's mm value that
                // changeUnit2 just saved, so the entered length carries over between units.
                double value2 = mCurrentEditScaleModel.getScaleValue2();

                if (mStep2Unit == MeasureUnit.INCHFR) {
                    int[] values = CommonUtil.convertToInchfr(value2);
                    mBinding.customScaleStep2.etValueFeet.setText(String.format("%d", values[0]));
                    mBinding.customScaleStep2.etValueInch.setText(String.format("%d", values[1]));
                    mBinding.customScaleStep2.etValueNumerator.setText(String.format("%d", values[2]));
                    mBinding.customScaleStep2.etValueDenominator.setText(String.format("%d", values[3]));
                } else {
                    String valueStr = CommonUtil.mmToMeasureUnit(value2, mStep2Unit);
                    mBinding.customScaleStep2.etValue.setText(valueStr);
                }
            }
        });
    }

    /**
     * Saves whatever step-2 fields are visible into the model as mm in the current unit, with
     * blanks treated as 0 and no positivity check. Only the Next button validates.
     */
    private void changeUnit2() {
        if (mStep2Unit == MeasureUnit.INCHFR) {
            String feetStr = mBinding.customScaleStep2.etValueFeet.getText().toString();
            String inchStr = mBinding.customScaleStep2.etValueInch.getText().toString();
            String numeratorStr = mBinding.customScaleStep2.etValueNumerator.getText().toString();
            String denominatorStr = mBinding.customScaleStep2.etValueDenominator.getText().toString();

            feetStr = TextUtils.isEmpty(feetStr) ? "0" : feetStr;
            inchStr = TextUtils.isEmpty(inchStr) ? "0" : inchStr;
            numeratorStr = TextUtils.isEmpty(numeratorStr) ? "0" : numeratorStr;
            denominatorStr = TextUtils.isEmpty(denominatorStr) ? "0" : denominatorStr;

            double value2 = CommonUtil.inchfrToMM(new int[]{Integer.parseInt(feetStr), Integer.parseInt(inchStr), Integer.parseInt(numeratorStr), Integer.parseInt(denominatorStr)});
            mCurrentEditScaleModel.setScaleValue2(value2);
        } else if (mStep2Unit == MeasureUnit.INCH) {
            String valueStr = mBinding.customScaleStep2.etValueInch.getText().toString();
            valueStr = TextUtils.isEmpty(valueStr) ? "0" : valueStr;
            double value2 = CommonUtil.convertMM(valueStr, mStep2Unit);
            mCurrentEditScaleModel.setScaleValue2(value2);
        } else {
            String valueStr = mBinding.customScaleStep2.etValue.getText().toString();
            valueStr = TextUtils.isEmpty(valueStr) ? "0" : valueStr;
            double value2 = CommonUtil.convertMM(valueStr, mStep2Unit);
            mCurrentEditScaleModel.setScaleValue2(value2);
        }

        mCurrentEditScaleModel.setScaleUnit2(mStep2Unit.getIndex());
    }

    /**
     * Two-unit cycle for step 1 (inch, mm). A tap toggles the unit and rebuilds the displayed text
     * from the model's stored value1, not from the text currently shown.
     */
    private void setStep1Units() {
        List<ScaleUnit> scaleUntis = new ArrayList<>();
        {
            scaleUntis.add(new ScaleUnit("inch", MeasureUnit.INCH));
            scaleUntis.add(new ScaleUnit("mm", MeasureUnit.MM));
        }

        mStep1Unit = scaleUntis.get(mStep1UnitIndex).getUnitEnum();

        mBinding.customScaleStep1.tvUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Collects the checked models. If none are checked it returns without calling the repository.
     * On success it leaves batch mode and removes the deleted wrappers from the shared list.
     */
    private void clickBatchDeleteScaleModel() {

        List<ORMScaleModel> scaleModels = new ArrayList<>();
        List<NewScaleModel> deleteNewScaleModels = new ArrayList<>();
        for (NewScaleModel model : mNewScaleModels) {
            if (model.isChecked()) {
                scaleModels.add(model.getOrmScaleModel());
                deleteNewScaleModels.add(model);
            }
        }

        if (scaleModels.size() == 0) {
            return;
        }

        ScaleModelRepository.getInstance().batchDeleteScaleModel(scaleModels, new Callback<Integer>() {
            @Override
            public void onSuccess(Integer num) {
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
     * A null id means a new model: it gets a 32-character id (a random UUID with its four dashes
     * removed), the device id and a creation time, and is added. Otherwise the stored model is
     * updated. Both paths close the panels and reload the list only on success.
     */
    private void customScaleDone() {
        // add custom scale model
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
     * Hides every panel and the New button, then shows the one for step. Steps 1 to 3 show the
     * matching panel; any other value shows New and clears isAddScaleModel. Step 1 sets
     * isAddScaleModel, while steps 2 and 3 leave it as it was.
     */
    private void visibilityStep(int step) {

        mBinding.customScaleStep1.getRoot().setVisibility(View.GONE);
        mBinding.customScaleStep2.getRoot().setVisibility(View.GONE);
        mBinding.customScaleStep3.getRoot().setVisibility(View.GONE);
        mBinding.tvNew.setVisibility(View.GONE);

        MyLog.e(TAG, "visibilityStep........................................................" + step);
        if (step == 1) {
            MyLog.e(TAG, "发送开...");
            // With delay 0, interval 1500 and max 2, ticks 0, 1 and 2 each send (at 0, 1500 and
            // 3000 ms) and tick 3 stops the loop. That makes at most three sends, fewer if a B6
            // reply arrives first.
            looperSendData(new WriteData("B6", "01").toBytes(), 0, 1500, 2);
        } else if (mLooperGetData != null && !mLooperGetData.isDisposed()) {
            MyLog.e(TAG, "发送关....................................................................................");
            looperSendData(new WriteData("B6", "00").toBytes(), 0, 1500, 2);
        }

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
        }
    }

    /**
     * Cancels any earlier poll, then writes B7 after 200 ms and every 800 ms after that. Each B7
     * reply refreshes the step-1 value.
     */
    private void looperGetData() {
        stopGetData();
        mLooperGetData = Observable.interval(200, 800, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        mBleHelper.writeSync(new WriteData("B7").toBytes(), 1, bleWriteCallback);
                    }
                });
    }

    private void stopGetData() {
        MyLog.e(TAG, "stopGetData：" + mLooperGetData);
        if (mLooperGetData != null && !mLooperGetData.isDisposed()) {
            MyLog.e(TAG, "stopGetData\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
            mLooperGetData.dispose();
            mLooperGetData = null;
        }
    }

    /**
     * Replaces any running resend loop. interval emits 0, 1, 2 and so on, and a tick above
     * maxLooperCount stops the loop, so data is written at most maxLooperCount + 1 times.
     */
    private void looperSendData(byte[] data, long delay, long interval, int maxLooperCount) {
        stopSendData();
        mLooperSendData = Observable.interval(delay, interval, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        MyLog.e(TAG, "long = " + aLong + " maxLooperCount = " + maxLooperCount);
                        if (aLong > maxLooperCount) {
                            stopSendData();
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
     * Shows one input layout for the unit: four fraction fields for INCHFR, the inch field with
     * its label for INCH, or the generic field for the rest. It fills the layout from the model's
     * mm value2.
     */
    private void visibilityStep2Value(MeasureUnit configUnit) {
        if (configUnit == MeasureUnit.INCHFR) {
            mBinding.customScaleStep2.etValue.setVisibility(View.GONE);
            mBinding.customScaleStep2.etValueFeet.setVisibility(View.VISIBLE);
            mBinding.customScaleStep2.etValueInch.setVisibility(View.VISIBLE);
            mBinding.customScaleStep2.etValueNumerator.setVisibility(View.VISIBLE);
            mBinding.customScaleStep2.etValueDenominator.setVisibility(View.VISIBLE);
            mBinding.customScaleStep2.tvInchUnitFeet.setVisibility(View.VISIBLE);
            mBinding.customScaleStep2.tvInchUnitInch.setVisibility(View.VISIBLE);
            mBinding.customScaleStep2.tvInchUnit3.setVisibility(View.VISIBLE);

            int[] values = CommonUtil.convertToInchfr(mCurrentEditScaleModel.getScaleValue2());
            mBinding.customScaleStep2.etValueFeet.setText(String.format("%d", values[0]));
            mBinding.customScaleStep2.etValueInch.setText(String.format("%d", values[1]));
            mBinding.customScaleStep2.etValueNumerator.setText(String.format("%d", values[2]));
            mBinding.customScaleStep2.etValueDenominator.setText(String.format("%d", values[3]));
        } else if (configUnit == MeasureUnit.INCH) {
            mBinding.customScaleStep2.etValue.setVisibility(View.GONE);
            mBinding.customScaleStep2.etValueFeet.setVisibility(View.GONE);
            mBinding.customScaleStep2.etValueInch.setVisibility(View.VISIBLE);
            mBinding.customScaleStep2.tvInchUnit3.setVisibility(View.GONE);
            mBinding.customScaleStep2.etValueNumerator.setVisibility(View.GONE);
            mBinding.customScaleStep2.etValueDenominator.setVisibility(View.GONE);
            mBinding.customScaleStep2.tvInchUnitFeet.setVisibility(View.GONE);
            mBinding.customScaleStep2.tvInchUnitInch.setVisibility(View.VISIBLE);

            String value = CommonUtil.mmToMeasureUnit(mCurrentEditScaleModel.getScaleValue2(), configUnit);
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

            String value = CommonUtil.mmToMeasureUnit(mCurrentEditScaleModel.getScaleValue2(), configUnit);
            mBinding.customScaleStep2.etValue.setText(value);
        }
    }

    /**
     * The six swatches map to indexes 0 to 5, which sendThemeColor passes to
     * ThemeManager.getThemeColor.
     */
    private void initTheme() {
        mBinding.ivNeoRulerThemeNeo.setOnClickListener(v -> sendThemeColor(0));
        mBinding.ivNeoRulerThemeShoal.setOnClickListener(v -> sendThemeColor(1));
        mBinding.ivNeoRulerThemeShallow.setOnClickListener(v -> sendThemeColor(2));
        mBinding.ivNeoRulerThemeCoral.setOnClickListener(v -> sendThemeColor(3));
        mBinding.ivNeoRulerThemeNeon.setOnClickListener(v -> sendThemeColor(4));
        mBinding.ivNeoRulerThemeCyber.setOnClickListener(v -> sendThemeColor(5));
    }

    /**
     * Sends B5 with nine components, one RGB triple for each of the three colours, each written as
     * two hex characters. That is the width the B5 reply handler cuts back out. An index with no
     * theme sends nothing.
     */
    private void sendThemeColor(int themeIndex) {
        WriteData writeData = new WriteData("B5");

        List<String> content = new ArrayList<>();
        ThemeColor themeColor = ThemeManager.getInstance().getThemeColor(themeIndex);
        if (themeColor == null) {
            return;
        }
        content.add(CommonUtil.intToHexString(themeColor.getRgbColor1()[0], 2));
        content.add(CommonUtil.intToHexString(themeColor.getRgbColor1()[1], 2));
        content.add(CommonUtil.intToHexString(themeColor.getRgbColor1()[2], 2));
        content.add(CommonUtil.intToHexString(themeColor.getRgbColor2()[0], 2));
        content.add(CommonUtil.intToHexString(themeColor.getRgbColor2()[1], 2));
        content.add(CommonUtil.intToHexString(themeColor.getRgbColor2()[2], 2));
        content.add(CommonUtil.intToHexString(themeColor.getRgbColor3()[0], 2));
        content.add(CommonUtil.intToHexString(themeColor.getRgbColor3()[1], 2));
        content.add(CommonUtil.intToHexString(themeColor.getRgbColor3()[2], 2));
        writeData.setContents(content);
        mBleHelper.writeSync(writeData.toBytes(), bleWriteCallback);
    }

    /**
     * Clears every swatch highlight, then highlights one. Values 1 to 6 select Neo through Cyber.
     * Any other value leaves no swatch highlighted, shows the Neo image and leaves the name text
     * unchanged.
     */
    private void setTheme(int theme) {
        Drawable neoRulerDrawable = ResourcesUtil.getDrawable(mContext, R.drawable.ico_neoruler_theme_neo);
        mBinding.ivNeoRulerThemeNeo.setBackground(null);
        mBinding.ivNeoRulerThemeShoal.setBackground(null);
        mBinding.ivNeoRulerThemeShallow.setBackground(null);
        mBinding.ivNeoRulerThemeCoral.setBackground(null);
        mBinding.ivNeoRulerThemeNeon.setBackground(null);
        mBinding.ivNeoRulerThemeCyber.setBackground(null);
        if (theme == 1) {
            mBinding.tvThemeName.setText("Neo");
            neoRulerDrawable = ResourcesUtil.getDrawable(mContext, R.drawable.ico_neoruler_theme_neo);
            mBinding.ivNeoRulerThemeNeo.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_neo_ruler_theme_checked_bg));
        } else if (theme == 2) {
            mBinding.tvThemeName.setText("Shoal");
            neoRulerDrawable = ResourcesUtil.getDrawable(mContext, R.drawable.ico_neoruler_theme_shoal);
            mBinding.ivNeoRulerThemeShoal.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_neo_ruler_theme_checked_bg));
        } else if (theme == 3) {
            mBinding.tvThemeName.setText("Shallow");
            neoRulerDrawable = ResourcesUtil.getDrawable(mContext, R.drawable.ico_neoruler_theme_shallow);
            mBinding.ivNeoRulerThemeShallow.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_neo_ruler_theme_checked_bg));
        } else if (theme == 4) {
            mBinding.tvThemeName.setText("Coral");
            neoRulerDrawable = ResourcesUtil.getDrawable(mContext, R.drawable.ico_neoruler_theme_coral);
            mBinding.ivNeoRulerThemeCoral.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_neo_ruler_theme_checked_bg));
        } else if (theme == 5) {
            mBinding.tvThemeName.setText("Neon");
            neoRulerDrawable = ResourcesUtil.getDrawable(mContext, R.drawable.ico_neoruler_theme_neon);
            mBinding.ivNeoRulerThemeNeon.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_neo_ruler_theme_checked_bg));
        } else if (theme == 6) {
            mBinding.tvThemeName.setText("Cyber");
            neoRulerDrawable = ResourcesUtil.getDrawable(mContext, R.drawable.ico_neoruler_theme_cyber);
            mBinding.ivNeoRulerThemeCyber.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_neo_ruler_theme_checked_bg));
        }
        mBinding.ivNeoRulerTheme.setImageDrawable(neoRulerDrawable);
    }

    /**
     * Eight horizontal scale options. Tapping position p writes B2 with p+1 as two hex characters.
     * For example, position 4 (US-ARCH) sends "05", and the reply maps it back to position 4.
     */
    private void initScaleSettingAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.rvScaleSetting.setLayoutManager(mLayoutManager);
        mBinding.rvScaleSetting.setOverScrollMode(View.OVER_SCROLL_NEVER);

        List<UnitModel> models = new ArrayList<>();
        String[] units = new String[]{"METRIC-ARCH", "METRIC-ENG I", "METRIC-ENG II", "METRIC-MAP", "US-ARCH", "US-ENG I", "US-ENG II", "US-MAP"};
        for (int i = 0; i < units.length; i++) {
            UnitModel model = new UnitModel();
            model.setUnit(units[i]);
            models.add(model);
        }

        mScaleSettingAdapter = new SelectItemAdapter(mContext, models);
        mScaleSettingAdapter.setStyle(2);
        mBinding.rvScaleSetting.setAdapter(mScaleSettingAdapter);

        // 监听适配器点击事件
        mScaleSettingAdapter.setOnItemClickListener(position -> {

            mBleHelper.writeSync(new WriteData("B2", CommonUtil.intToHexString(position + 1, 2)).toBytes(), bleWriteCallback);
        });
    }

    /**
     * Two rotation options, sent as B3 with value 01 or 02.
     */
    private void initRotationSettingAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.rvRotationSetting.setLayoutManager(mLayoutManager);
        mBinding.rvRotationSetting.setOverScrollMode(View.OVER_SCROLL_NEVER);

        List<UnitModel> models = new ArrayList<>();
        String[] units = new String[]{ResourcesUtil.getString(mContext, R.string.neo_ruler_rotation_setting_standard), ResourcesUtil.getString(mContext, R.string.neo_ruler_rotation_setting_caliper)};
        for (int i = 0; i < units.length; i++) {
            UnitModel model = new UnitModel();
            model.setUnit(units[i]);
            models.add(model);
        }

        mRotationSettingAdapter = new SelectItemAdapter(mContext, models);
        mRotationSettingAdapter.setStyle(2);
        mBinding.rvRotationSetting.setAdapter(mRotationSettingAdapter);

        // 监听适配器点击事件
        mRotationSettingAdapter.setOnItemClickListener(position -> {

            mBleHelper.writeSync(new WriteData("B3", CommonUtil.intToHexString(position + 1, 2)).toBytes(), 1, bleWriteCallback);
        });
    }

    /**
     * Two power options, sent as B4 with value 01 or 02. This adapter keeps its default style
     * because setStyle is not called.
     */
    private void initPowerSettingAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.rvPowerSetting.setLayoutManager(mLayoutManager);
        mBinding.rvPowerSetting.setOverScrollMode(View.OVER_SCROLL_NEVER);

        List<UnitModel> models = new ArrayList<>();
        String[] units = new String[]{ResourcesUtil.getString(mContext, R.string.neo_ruler_power_setting_standard), ResourcesUtil.getString(mContext, R.string.neo_ruler_power_setting_performance)};
        for (int i = 0; i < units.length; i++) {
            UnitModel model = new UnitModel();
            model.setUnit(units[i]);
            models.add(model);
        }

        mPowerAdapter = new SelectItemAdapter(mContext, models);
        mBinding.rvPowerSetting.setAdapter(mPowerAdapter);

        // 监听适配器点击事件
        mPowerAdapter.setOnItemClickListener(position -> {

            mBleHelper.writeSync(new WriteData("B4", CommonUtil.intToHexString(position + 1, 2)).toBytes(), bleWriteCallback);
        });
    }

    /**
     * Toggles between the batch-delete bar and the New button. The adapter's own flag is set
     * separately by its callers.
     */
    private void isBatchOperationScaleModel(boolean isBatch) {
        if (isBatch) {
            mBinding.llBacthOperation.setVisibility(View.VISIBLE);
            mBinding.tvNew.setVisibility(View.GONE);
        } else {
            mBinding.llBacthOperation.setVisibility(View.GONE);
            mBinding.tvNew.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies a B0 parameter reply. Each field is optional, and null fields are skipped. Device
     * settings are 1-based, so 1 selects position 0. The theme is found by matching its three RGB
     * triples through ThemeManager.getIndex.
     */
    private void setParam(NeoRulerParam neoRulerParam) {
        if (neoRulerParam.getScaleSetting() != null) {
            mScaleSettingAdapter.setCheckedModel(neoRulerParam.getScaleSetting() - 1);
            mBinding.rvScaleSetting.smoothScrollToPosition(neoRulerParam.getScaleSetting() - 1);
        }

        if (neoRulerParam.getRotationSetting() != null) {
            mRotationSettingAdapter.setCheckedModel(neoRulerParam.getRotationSetting() - 1);
            mBinding.rvRotationSetting.smoothScrollToPosition(neoRulerParam.getRotationSetting() - 1);
        }

        if (neoRulerParam.getPowerSetting() != null) {
            mPowerAdapter.setCheckedModel(neoRulerParam.getPowerSetting() - 1);
            mBinding.rvPowerSetting.smoothScrollToPosition(neoRulerParam.getPowerSetting() - 1);
        }
        if (neoRulerParam.getThemeColor() != null) {
            setTheme(ThemeManager.getInstance().getIndex(neoRulerParam.getThemeColor().getRgbColor1(),
                    neoRulerParam.getThemeColor().getRgbColor2(), neoRulerParam.getThemeColor().getRgbColor3()));
        }
    }

    /**
     * Only a disconnect acts, by closing this fragment. The other connection events are ignored
     * here.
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
            mBluetoothFragment.removeFragment(NeoRulerDevicesPropertiesDialogFragment.this);
        }
    };

    /**
     * Shared by every write in this fragment. A failure is moved to the main thread and shows a
     * toast only when the helper reports it is no longer connected. Other failures pass silently.
     */
    BleWriteCallback bleWriteCallback = new BleWriteCallback() {
        @Override
        public void onWriteSuccess(int current, int total, byte[] justWrite) {
        }

        @Override
        public void onWriteFailure(final BleException exception) {

            Observable.just(exception.getDescription()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<String>) s ->
            {
                if(!mBleHelper.isConnected()){
                    MyToast.showLong(mContext,"Bluetooth disconnection!");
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
            // ReadData splits the frame into a command number and a hex content string. Numbers
            // are compared case-insensitively.
            ReadData readData = new ReadData(data);

            if (readData.getNo().equalsIgnoreCase("B0")) {
                NeoRulerParam neoRulerParam = DataParserUtil.parserNeoRulerDeviceParam(readData.getContent());
                setParam(neoRulerParam);
            } else if (readData.getNo().equalsIgnoreCase("B2")) {  // scale setting
                // Content is parsed as hex and shifted to a 0-based position. For example, "03"
                // gives 3, which selects position 2.
                int setting = Integer.parseInt(readData.getContent(), 16);
                mScaleSettingAdapter.setCheckedModel(setting - 1);
            } else if (readData.getNo().equalsIgnoreCase("B3")) { // rotation setting
                int setting = Integer.parseInt(readData.getContent(), 16);
                mRotationSettingAdapter.setCheckedModel(setting - 1);
            } else if (readData.getNo().equalsIgnoreCase("B4")) { // power setting
                int setting = Integer.parseInt(readData.getContent(), 16);
                mPowerAdapter.setCheckedModel(setting - 1);
            } else if (readData.getNo().equalsIgnoreCase("09")) { // factory
                mBluetoothFragment.removeFragment(NeoRulerDevicesPropertiesDialogFragment.this);
            } else if (readData.getNo().equalsIgnoreCase("B5")) {  // theme color
                String content = readData.getContent();
                // Expects at least 18 hex characters: characters 0 to 5 are the first colour, 6 to
                // 11 the second and 12 to 17 the third, two per component.
                int rgb1_r = Integer.parseInt(content.substring(0, 2), 16);
                int rgb1_g = Integer.parseInt(content.substring(2, 4), 16);
                int rgb1_b = Integer.parseInt(content.substring(4, 6), 16);
                int rgb2_r = Integer.parseInt(content.substring(6, 8), 16);
                int rgb2_g = Integer.parseInt(content.substring(8, 10), 16);
                int rgb2_b = Integer.parseInt(content.substring(10, 12), 16);
                int rgb3_r = Integer.parseInt(content.substring(12, 14), 16);
                int rgb3_g = Integer.parseInt(content.substring(14, 16), 16);
                int rgb3_b = Integer.parseInt(content.substring(16, 18), 16);
                Integer[] rgb1 = new Integer[]{rgb1_r, rgb1_g, rgb1_b};
                Integer[] rgb2 = new Integer[]{rgb2_r, rgb2_g, rgb2_b};
                Integer[] rgb3 = new Integer[]{rgb3_r, rgb3_g, rgb3_b};
                ThemeColor themeColor = new ThemeColor(rgb1, rgb2, rgb3);
                int index = ThemeManager.getInstance().getIndex(themeColor.getRgbColor1(), themeColor.getRgbColor2(), themeColor.getRgbColor3());
                setTheme(index);
            } else if (readData.getNo().equalsIgnoreCase("B6")) { // 启动/暂停传输距离

                // Any B6 reply means the device acknowledged, so the resend loop ends. State 0
                // stops polling, and any other value starts B7 polling.
                stopSendData();

                int state = Integer.parseInt(readData.getContent(), 16);
                if (state == 0) {
                    stopGetData();
                } else {
                    looperGetData();
                }
            } else if (readData.getNo().equalsIgnoreCase("B7")) { // 返回距离
                // The hex integer is divided by 100 before mmToMeasureUnit, in step with the ×100
                // used when B1 is sent. For example, "2710" is 10000, which becomes 100.0 mm and
                // is shown in the step-1 unit.
                String value = CommonUtil.mmToMeasureUnit((double) Integer.parseInt(readData.getContent(), 16) / 100, mStep1Unit);
                mBinding.customScaleStep1.tvValue1.setText(value);
            } else if (readData.getNo().equalsIgnoreCase("B1")) {
                // Marks the model at mCurrentSendPostion with status 1 and every other model with
                // 0. While the field is still -1, every model gets 0.
                for (int i = 0; i < mNewScaleModels.size(); i++) {
                    NewScaleModel model = mNewScaleModels.get(i);
                    if (i == mCurrentSendPostion) {
                        model.setStatus(1);
                    } else {
                        model.setStatus(0);
                    }
                }
                mCustomScaleAdapter.notifyDataSetChanged();
            } else if (readData.getNo().equalsIgnoreCase("10")) {
                // Integer arithmetic: "03" gives 3*100/4 = 75, and "01" gives 25.
                int power = Integer.parseInt(readData.getContent(), 16) * 100 / 4;
                mBinding.bvElectricQuantity.setPower(power);
                mBinding.bvElectricQuantity.setVisibility(View.VISIBLE);

                // 获得当前固件版本
                sendGetFirmwareVersion();
            } else if (readData.getNo().equalsIgnoreCase("04")) {
                // -1 means the version could not be parsed, and the label is then left unchanged.
                // Otherwise the name is taken from the stored update info.
                float version = DataParserUtil.parserFirmwareVersion(readData.getContent());
                if (version != -1) {
                    FirmwareUpdateInfo info = AppConfig.getFirmwareUpdateInfo();
                    mBinding.tvFirmwareInfo.setText(ResourcesUtil.getString(mContext, R.string.firmware_info) + info.getFirmwareName(version));
                }
            }
        }
    };

    // 当前发送B1指令的标尺模型位置，收到B1应答后更新该标尺状态为选中状态
    private int mCurrentSendPostion = -1;

    /**
     * An inner class, so it uses the fragment's mContext, mBleHelper, isAddScaleModel,
     * mCurrentEditScaleModel and mCurrentSendPostion directly. It shares its list with the
     * fragment.
     */
    public class CustomScaleAdapter extends RecyclerView.Adapter<CustomScaleAdapter.ViewHolder> {

        private final List<NewScaleModel> mModels;
        /**
         * True while batch delete is active. It shows the checkboxes and blocks item taps and
         * edits.
         */
        private boolean isBacthOperation = false;

        public CustomScaleAdapter(List<NewScaleModel> models) {
            mModels = models;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemCustomScaleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_custom_scale, parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Each item shows its name and ratio text, a checkbox only in batch mode, and a
            // highlighted background when its status is 1.
            NewScaleModel newScaleModel = mModels.get(position);
            holder.binding.tvScaleName.setText(newScaleModel.getOrmScaleModel().getName());
            holder.binding.tvScaleValue.setText(CommonUtil.getScaleValue(newScaleModel.getOrmScaleModel().getScaleValue1(), newScaleModel.getOrmScaleModel().getScaleValue2()));

            holder.binding.itvItemChecked.setVisibility(isBacthOperation ? View.VISIBLE : View.GONE);
            holder.binding.itvItemChecked.setStatus(newScaleModel.isChecked() ? 1 : 0);

            if (newScaleModel.getStatus() == 0) {
                holder.binding.llContentItem.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.selector_scale_model_bg));
            } else if (newScaleModel.getStatus() == 1) {
                holder.binding.llContentItem.setBackground(ResourcesUtil.getDrawable(mContext, R.drawable.shape_checked_scale_model_bg));
            }
        }

        @Override
        public int getItemCount() {
            return mModels.size();
        }

        public void setIsBacthOperation(boolean value) {
            isBacthOperation = value;
        }

        public boolean isBacthOperation() {
            return isBacthOperation;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private ItemCustomScaleBinding binding;

            public ViewHolder(@NonNull ItemCustomScaleBinding binding) {
                super(binding.getRoot());

                this.binding = binding;

                // A tap sends the model's ratio to the device as B1. The "a:b" text is split, each
                // side is multiplied by 100 and truncated, and each is written as eight hex
                // characters. For example, "1:50" sends 100 and 5000. The tap is ignored in batch
                // mode, while a new scale is being added, or when the text does not split into two
                // parts.
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (isBacthOperation) {
                            return;
                        }

                        if (isAddScaleModel) {
                            return;
                        }

                        int position = getAdapterPosition();

                        ORMScaleModel model = mModels.get(position).getOrmScaleModel();
                        List<String> contents = new ArrayList<>();

                        String value = CommonUtil.getScaleValue(model.getScaleValue1(), model.getScaleValue2());
                        String[] temp = value.split(":");
                        if (temp.length != 2) {
                            return;
                        }

                        try {
                            // A side that is not a number throws NumberFormatException. The catch
                            // shows a toast, and nothing is sent or recorded.
                            contents.add(CommonUtil.intToHexString((int) (Float.parseFloat(temp[0]) * 100), 8));
                            contents.add(CommonUtil.intToHexString((int) (Float.parseFloat(temp[1]) * 100), 8));

                            WriteData writeData = new WriteData("B1");
                            writeData.setContents(contents);
                            mBleHelper.writeSync(writeData.toBytes(), bleWriteCallback);

                            // 更新当前发送指令的标尺模型位置
                            mCurrentSendPostion = position;

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            MyToast.showLong(mContext, "data error");
                        }
                    }
                });

                // Flips this model's checked flag and redraws the list. clickBatchDeleteScaleModel
                // reads these flags.
                binding.itvItemChecked.setOnClickListener(v -> {

                    int position = getAdapterPosition();
                    NewScaleModel newScaleModel = mModels.get(position);
                    newScaleModel.setChecked(!newScaleModel.isChecked());
                    notifyDataSetChanged();
                });

                // Edit opens step 2 on the stored model, so its id is set and customScaleDone
                // updates it instead of inserting.
                binding.ivEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (isBacthOperation) {
                            return;
                        }

                        if (isAddScaleModel) {
                            return;
                        }


                        int position = getAdapterPosition();
                        mCurrentEditScaleModel = mModels.get(position).getOrmScaleModel();
                        visibilityStep(2);

                    }
                });

                // Enters batch mode only from the normal state. Returning false leaves the long
                // press unconsumed, so the click that may follow sees batch mode and returns
                // early.
                binding.getRoot().setOnLongClickListener(v -> {
                    if (!isBacthOperation && !isAddScaleModel) {
                        isBacthOperation = true;
                        notifyDataSetChanged();
                        isBatchOperationScaleModel(isBacthOperation);
                    }

                    return false;
                });
            }
        }
    }
}
