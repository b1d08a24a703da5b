/*
 * Shows nearby BLE devices found by scanning and lets the user connect to one, saving a device to
 * the repository the first time it connects. The fragment registers its scan, GATT and status
 * callbacks with the shared BleHelper in onCreateView and removes them in onDestroy, so the helper
 * drives list updates while the view exists. A scan starts 200 ms after onStart or when the
 * search-again text is tapped, and it runs only after a runtime-permission request, a location
 * check and a Bluetooth check pass. Scan results fill mDeviceModels, which the inner adapter reads
 * by reference; a tap on a row calls connect, and the GATT callbacks set each model's connection
 * status, where 0 shows no indicator, 1 shows the success icon and 2 shows the row's progress bar.
 */
package com.torvolio.robbiva.view.dialog.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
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
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.cyrarix.db.entity.ORMBleDevice;
import com.cyrarix.db.entity.ORMDeviceQuickAccess;
import com.yanzhenjie.permission.AndPermission;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.databinding.FragmentAddDeviceBinding;
import com.torvolio.robbiva.databinding.ItemSearchDeviceBinding;
import com.torvolio.robbiva.helper.BleHelper;
import com.torvolio.robbiva.helper.BluetoothStatusListener;
import com.torvolio.robbiva.repository.DeviceQuickAceessRepository;
import com.torvolio.robbiva.repository.MyDeviceRepository;
import com.torvolio.robbiva.util.GpsUtil;
import com.torvolio.robbiva.util.MyLog;
import com.torvolio.robbiva.util.ResourcesUtil;
import com.torvolio.robbiva.util.SystemUtils;
import com.torvolio.robbiva.view.dialog.PromptDialog;
import com.torvolio.robbiva.view.dialog.bluetooth.model.LocalDeviceModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * 添加设备数据
 */
public class AddDevicesDialogFragment extends Fragment {
    private static final String TAG = "MyDevicesDialogFragment";
    private FragmentAddDeviceBinding mBinding;
    private Context mContext;
    //蓝牙辅助类
    private BleHelper mBleHelper;
    //本地连接设备
    private List<LocalDeviceModel> mDeviceModels;
    //数据适配器
    private MyDeviceAdapter mAdapter;
    /**
     * Static, so it is shared by every instance: it is set true when a view is created and false
     * in onDestroy, and other classes can read it without holding a reference to the fragment.
     */
    public static boolean isOpen = false;
    //蓝牙状态监听
    private final BluetoothStatusListener bluetoothStatusListener = new BluetoothStatusListener() {
        @Override
        public void onStatusChanged(boolean isOpen) {
        }
    };
    //蓝牙容器
    private BluetoothContainerFragment mBluetoothFragment;
    //蓝牙连接监听
    private final BleGattCallback bleGattCallback = new BleGattCallback() {
        @Override
        public void onStartConnect() {
            MyLog.e(TAG, "onStartConnect");
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            // Every model whose device id equals the failed device's MAC is reset to status 0,
            // which hides that row's progress bar after the refresh below.
            for (LocalDeviceModel mDeviceModel : mDeviceModels) {
                if (mDeviceModel.getDevice().getId().equals(bleDevice.getMac())) {
                    mDeviceModel.setConnStatus(0);
                }
            }
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            MyLog.e(TAG, "onConnectSuccess");
            // Each model whose id matches the connected MAC is marked 1. The repository lookup
            // runs synchronously, and a device is inserted only when no stored record exists for
            // its MAC, so reconnecting a known device keeps its stored creation time.
            for (LocalDeviceModel mDeviceModel : mDeviceModels) {
                if (mDeviceModel.getDevice().getId().equals(bleDevice.getMac())) {
                    mDeviceModel.setConnStatus(1);
                    mAdapter.notifyDataSetChanged();
                    ORMBleDevice bleDevice1 = MyDeviceRepository.getInstance().getBleDeviceBySync(bleDevice.getMac());
                    if (bleDevice1 == null) {
                        ORMBleDevice device = mDeviceModel.getDevice();
                        // Creation and last-connection times are both set to the moment of this
                        // first connection.
                        device.setCreateTime(new Date(System.currentTimeMillis()));
                        device.setLastConnectionTime(new Date(System.currentTimeMillis()));
                        MyDeviceRepository.getInstance().addBleDevice(device, null);
                        // Only newly stored devices of type 4 get a quick-access record; its id is
                        // a random UUID with the dashes removed (32 hex characters), and it lists
                        // the ids 1 to 16 as one comma-separated string.
                        if (device.getType() == 4) {
                            //是的话创建一个默认的配置数据
                            ORMDeviceQuickAccess defaultQuickAccess = new ORMDeviceQuickAccess();
                            String id = UUID.randomUUID().toString().replaceAll("-", "");
                            defaultQuickAccess.setId(id);
                            defaultQuickAccess.setDeviceId(device.getId());
                            defaultQuickAccess.setCreateTime(new Date(System.currentTimeMillis()));
                            defaultQuickAccess.setLastAlterTime(new Date(System.currentTimeMillis()));
                            defaultQuickAccess.setQuickAccessIds("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16");
                            DeviceQuickAceessRepository.getInstance().addQuickAccess(defaultQuickAccess, null);
                        }
                    }
                }
            }

        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            MyLog.e(TAG, "onDisConnected");
        }
    };

    //蓝牙扫描回调
    private final BleScanCallback bleScanCallback = new BleScanCallback() {
        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            // Fires whenever the helper's scan ends, no matter which caller started it; it hides
            // the progress bar and restores the underlined search-again text.
            closeLoad();
        }

        @Override
        public void onScanStarted(boolean success) {
            // The previous results are cleared only when the scan starts successfully, so a failed
            // start leaves the old list on screen.
            if (success) {
                showLoad();
                mDeviceModels.clear();
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onScanning(BleDevice result) {
            // Results that SystemUtils does not accept are dropped before any model is built.
            if (!SystemUtils.isMyDevice(result)) {
                return;
            }
            LocalDeviceModel deviceModel = new LocalDeviceModel();
            ORMBleDevice device = new ORMBleDevice();
            device.setId(result.getMac());
            device.setName(result.getName());
            int deviceType = SystemUtils.getDeviceType(result.getName());
            // When getDeviceType returns -1, the type is not set and keeps the value it had when
            // the device was constructed.
            if (deviceType != -1) {
                device.setType(deviceType);
            }
            deviceModel.setDevice(device);
            // Results are matched by MAC, so each address gets one row and keeps the name and type
            // of the first result seen.
            if (isExist(deviceModel)) {
                return;
            }
            mDeviceModels.add(deviceModel);
            mAdapter.notifyDataSetChanged();
        }
    };

    public static AddDevicesDialogFragment newInstance() {
        AddDevicesDialogFragment fragment = new AddDevicesDialogFragment();
        Bundle arg = new Bundle();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initView, and initView creates mDeviceModels and the
        // adapter; the callbacks registered below use both, so they are registered only after
        // these exist.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_device, container, false);
        mContext = getContext();
        initBar();
        initView();
        // The parent is expected to be a BluetoothContainerFragment. The back button set in
        // initBar reads this field only when it is clicked, so assigning the field after initBar
        // still works.
        mBluetoothFragment = (BluetoothContainerFragment) getParentFragment();
        mBleHelper = BleHelper.getInstance();
        mBleHelper.addBleGattCallback(bleGattCallback);
        mBleHelper.addBleStatusListener(bluetoothStatusListener);
        mBleHelper.addBleScanCallback(bleScanCallback);
        isOpen = true;
        return mBinding.getRoot();
    }

    private void initBar() {
        mBinding.toolBar.toolBarTitle.setText(ResourcesUtil.getString(getContext(), R.string.add_devices));
        mBinding.toolBar.toolBarBack.setOnClickListener(v -> mBluetoothFragment.removeFragment(this));
        mBinding.toolBar.toolBarRight.setImageDrawable(ResourcesUtil.getDrawable(getContext(), R.drawable.ico_dialog_bluetooth));
    }

    @Override
    public void onStart() {
        super.onStart();
        MyLog.e(TAG, "MyDevicesDialogFragment-onStart");
        // Any running scan is cancelled first. The new scan then waits 200 ms and runs on the main
        // thread, where it goes through the permission flow before scanning.
        if (mBleHelper.isScanning()) {
            mBleHelper.cancelScan();
        }
        Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Throwable {
                startBleScan();
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this fragment's scan is cancelled, a new helper scan is started before the
        // callbacks are removed, so the helper keeps scanning after this screen is gone.
        if (mBleHelper.isScanning()) {
            mBleHelper.cancelScan();
        }
        mBleHelper.startScan();
        mBleHelper.removeBleStatusListener(bluetoothStatusListener);
        mBleHelper.removeBleScanCallback(bleScanCallback);
        mBleHelper.removeBleGattCallback(bleGattCallback);
        isOpen = false;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Each tap runs the whole permission, location and Bluetooth sequence again before
        // scanning.
        mBinding.tvSearchAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBleScan();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvDevice.setLayoutManager(linearLayoutManager);
        mBinding.rvDevice.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mDeviceModels = new ArrayList<>();
        mAdapter = new MyDeviceAdapter(mDeviceModels);
        mBinding.rvDevice.setAdapter(mAdapter);
    }

    /**
     * 开启扫描
     */
    private void startBleScan() {
        // A running scan is cancelled so that startScan below begins a new one.
        if (mBleHelper.isScanning()) {
            mBleHelper.cancelScan();
        }
        // The rationale handler continues straight away, so no explanation is shown before the
        // system asks for permission again.
        AndPermission.with(this)
                .permission(SystemUtils.getBluetoothPermissions())
                .onDenied(permissions -> {

                    // The denied permission names are joined one per line for the dialog text.
                    StringBuilder builder = new StringBuilder();
                    for (String permission : permissions) {
                        Log.e(TAG, "onDenied:" + permission);
                        builder.append(permission).append(System.lineSeparator());
                    }
                    // A dialog with a link to the app's settings appears only when a permission is
                    // permanently denied; any other denial is only logged, and no scan runs.
                    if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                        PromptDialog promptDialog = new PromptDialog(mContext, "Permission Denial",
                                String.format("You have denied permission!\n%s", builder));
                        promptDialog.setOnPositiveListener("goto", (dialog, which) -> AndPermission.permissionSetting(mContext).execute());
                        promptDialog.setOnCancelListener("cancel", (dialog, which) -> dialog.cancel());
                        promptDialog.show();
                    }
                })
                .onGranted(permissions -> {
                    // Location must be on and Bluetooth enabled. When Bluetooth is off, the helper
                    // is asked to enable it and this branch starts no scan, so the user must
                    // search again.
                    if (GpsUtil.isOpen(mContext)) {
                        if (mBleHelper.isBlueEnable()) {
                            mBleHelper.startScan();
                        } else {
                            mBleHelper.enableBluetooth(getActivity());
                        }
                    } else {
                        PromptDialog promptDialog = new PromptDialog(mContext, null, mContext.getString(R.string.hint_open_location));
                        promptDialog.setOnCancelListener(R.string.dialog_cancel, (dialog, which) -> dialog.dismiss());
                        promptDialog.setOnPositiveListener(R.string.dialog_goto, (dialog, which) -> {
                            GpsUtil.openGPS(getActivity());
                            dialog.dismiss();
                        });
                        promptDialog.show();
                    }
                })
                .rationale((context, permissions, executor) -> executor.execute())
                .start();

    }

    /**
     * 显示搜索蓝牙设备的进度条
     */
    private void showLoad() {
        mBinding.pbLoad.setVisibility(View.VISIBLE);
        mBinding.tvSearchAgain.setText(ResourcesUtil.getString(mContext, R.string.ble_searching));
    }

    /**
     * 关闭搜索蓝牙设备的进度条
     */
    private void closeLoad() {
        mBinding.pbLoad.setVisibility(View.GONE);
        SpannableString spannableString = new SpannableString(ResourcesUtil.getString(mContext, R.string.ble_search_again));
        // The underline covers the whole string, from index 0 to its length.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        mBinding.tvSearchAgain.setText(spannableString);
    }

    /**
     * 判断是否存在
     */
    private boolean isExist(LocalDeviceModel model) {
        // This is a linear search by device id (the MAC), run once for every accepted scan result.
        for (LocalDeviceModel mDeviceModel : mDeviceModels) {
            if (mDeviceModel.getDevice().getId().equals(model.getDevice().getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The adapter holds the fragment's own list, so any change the fragment makes appears after it
     * calls notifyDataSetChanged.
     */
    public class MyDeviceAdapter extends RecyclerView.Adapter<MyDeviceAdapter.ViewHolder> {
        private final List<LocalDeviceModel> mModels;

        public MyDeviceAdapter(List<LocalDeviceModel> models) {
            mModels = models;
        }

        @NonNull
        @Override
        public MyDeviceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemSearchDeviceBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_search_device, parent, false);
            return new MyDeviceAdapter.ViewHolder(mBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull MyDeviceAdapter.ViewHolder holder, int position) {
            LocalDeviceModel model = mModels.get(position);
            ItemSearchDeviceBinding binding = holder.binding;
            binding.tvDeviceName.setText(model.getDevice().getName());
            // Types 1 to 5 each select an icon; any other type sets no icon here.
            if (model.getDevice().getType() == 1) {
                binding.ivDevice.setImageDrawable(ResourcesUtil.getDrawable(AddDevicesDialogFragment.this.getContext(), R.drawable.ico_meazor));
            } else if (model.getDevice().getType() == 2) {
                binding.ivDevice.setImageDrawable(ResourcesUtil.getDrawable(AddDevicesDialogFragment.this.getContext(), R.drawable.ico_meazor_3d));
            } else if (model.getDevice().getType() == 3) {
                binding.ivDevice.setImageDrawable(ResourcesUtil.getDrawable(AddDevicesDialogFragment.this.getContext(), R.drawable.ico_neoruler));
            } else if (model.getDevice().getType() == 4) {
                binding.ivDevice.setImageDrawable(ResourcesUtil.getDrawable(AddDevicesDialogFragment.this.getContext(), R.drawable.ico_m_cube_type_00));
            } else if (model.getDevice().getType() == 5) {
                binding.ivDevice.setImageDrawable(ResourcesUtil.getDrawable(AddDevicesDialogFragment.this.getContext(), R.drawable.ico_neorulergo));
            }
            // Both indicators are hidden before the status is applied, so a reused row does not
            // keep its old indicator; status 0 leaves both hidden.
            binding.pbLoad.setVisibility(View.GONE);
            binding.ivConnSuccess.setVisibility(View.GONE);
            if (model.getConnStatus() == 0) {

            } else if (model.getConnStatus() == 1) {
                binding.ivConnSuccess.setVisibility(View.VISIBLE);
            } else if (model.getConnStatus() == 2) {
                binding.pbLoad.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return mModels.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private ItemSearchDeviceBinding binding;

            public ViewHolder(@NonNull ItemSearchDeviceBinding itemSearchDeviceBinding) {
                super(itemSearchDeviceBinding.getRoot());
                this.binding = itemSearchDeviceBinding;
                itemSearchDeviceBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition gives the row's current index in mModels.
                        LocalDeviceModel model = mModels.get(getAdapterPosition());
                        // A tap on the row that the helper already reports as connected, and that
                        // is marked 1, is ignored.
                        if (mBleHelper.getConnBleDevice() != null &&
                                mBleHelper.getConnBleDevice().getMac().equals(model.getDevice().getId())
                                && model.getConnStatus() == 1) {
                            return;
                        }
                        // Every row is reset to 0 and the tapped row is set to 2, so only one row
                        // shows progress; the result comes back through bleGattCallback, matched
                        // by this MAC.
                        for (LocalDeviceModel mModel : mModels) {
                            mModel.setConnStatus(0);
                        }
                        model.setConnStatus(2);
                        mBleHelper.connect(model.getDevice().getId());
                        notifyDataSetChanged();
                    }
                });

            }
        }
    }
}
