/*
 * Hosts a back-navigable stack of full-screen fragments in one container and, in a second
 * container, at most one side panel (Bluetooth settings or remote control), while running a
 * Bluetooth LE scan loop that auto-connects to devices saved locally. onCreate registers the three
 * Bluetooth callbacks with the BleHelper singleton and subscribes to EventBus; onDestroy undoes
 * both. onStart reloads the saved device list, then checks location and permissions before the
 * first scan. Scan results are matched by MAC against mLocalDevices, which is refreshed on start,
 * on BleDevicesUpdateSubscribe events and shortly after each successful connection. mFragments
 * mirrors the stack order, so its last entry is the visible fragment.
 */
package com.torvolio.robbiva.module;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.cyrarix.db.entity.ORMBleDevice;
import com.yanzhenjie.permission.AndPermission;
import com.torvolio.robbiva.Callback;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.base.BaseActivity;
import com.torvolio.robbiva.databinding.ActivityContainerBinding;
import com.torvolio.robbiva.entity.BleDevicesUpdateSubscribe;
import com.torvolio.robbiva.exception.OnSaveInstanceStateException;
import com.torvolio.robbiva.helper.BleHelper;
import com.torvolio.robbiva.helper.BluetoothStatusListener;
import com.torvolio.robbiva.module.main.MainFragment;
import com.torvolio.robbiva.module.welcome.ProjectListFragment;
import com.torvolio.robbiva.repository.MyDeviceRepository;
import com.torvolio.robbiva.service.NotificationService;
import com.torvolio.robbiva.util.CrashUtils;
import com.torvolio.robbiva.util.GpsUtil;
import com.torvolio.robbiva.util.MyLog;
import com.torvolio.robbiva.util.MyToast;
import com.torvolio.robbiva.util.SystemUtils;
import com.torvolio.robbiva.view.dialog.PromptDialog;
import com.torvolio.robbiva.view.dialog.bluetooth.AddDevicesDialogFragment;
import com.torvolio.robbiva.view.dialog.bluetooth.BluetoothContainerFragment;
import com.torvolio.robbiva.view.dialog.bluetooth.MyDevicesDialogFragment;
import com.torvolio.robbiva.view.dialog.bluetooth.NewDeviceDialogFragment;
import com.torvolio.robbiva.view.dialog.bluetooth.remote_control.RemoteControlContainerFragment;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContainerActivity extends BaseActivity {
    /**
     * Data binding for activity_container; its flBluetoothContainer view hosts whichever side
     * panel is open.
     */
    public ActivityContainerBinding mBinding;

    private static final String TAG = "ContainerActivity";

    private BleHelper mBleHelper;

    /**
     * At most one of these two fields is non-null, because each show method clears the other.
     * Non-null means that panel is open, and the next call to its show method closes it instead.
     */
    private Fragment mBluetoothFragment;
    private Fragment mRemoteControlFragment;

    private FragmentManager mFragmentManager;
    /**
     * Stack order of the fragments added to fl_container: the last entry is shown and all earlier
     * ones are hidden. Only addFragment, removeFragment and onDestroy change it.
     */
    private List<Fragment> mFragments;
    /**
     * Kept so that isAdded() can stop a second new-device prompt while one is still attached.
     */
    private NewDeviceDialogFragment mNewDeviceDialogFragment;
    /**
     * Starts true and is set false once the new-device prompt has been shown, so each activity
     * instance shows that prompt at most once.
     */
    private boolean isShowDeviceDialog = true;

    /**
     * Stays null until the first repository success; each success replaces the whole list.
     */
    private List<ORMBleDevice> mLocalDevices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_container);
        // Needed for updateBleDevices to receive events; the matching unregister is the last step
        // of onDestroy.
        EventBus.getDefault().register(this);

        // 当前编辑项目名称为空时，上报异常并重新初始化配置
        if (AppConfig.getCurrentEditFileName() == null) {
            CrashUtils.postCatchedException(new OnSaveInstanceStateException("当前编辑项目名称是空的！"));
            AppConfig.init(mContext);
        }

        // The same three callbacks are removed in onDestroy before BleHelper.destroy() is called.
        mBleHelper = BleHelper.getInstance();
        mBleHelper.addBleGattCallback(bleGattCallback);
        mBleHelper.addBleStatusListener(bluetoothStatusListener);
        mBleHelper.addBleScanCallback(bleScanCallback);

        mFragmentManager = getSupportFragmentManager();

        // 按顺序添加Fragment
        mFragments = new LinkedList<>();
        // The root of the stack; while it is the only entry, back finishes the activity.
        addFragment(ProjectListFragment.newInstance());

        MyLog.e(TAG, "getNotifyFlag = " + AppConfig.getNotifyFlag());
        startService(new Intent(mContext, NotificationService.class));
        MyLog.e("TAG", "Default Charset: " + Charset.defaultCharset());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The list is reloaded before scanning starts. If the repository answers later, the scan
        // callbacks skip their work while mLocalDevices is still null.
        updateBleDevices(new BleDevicesUpdateSubscribe());
        initBluetooth();
    }

    /**
     * Runs for EventBus events on the main thread and is also called directly from onStart. On
     * failure the previous list is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBleDevices(BleDevicesUpdateSubscribe subscribe) {
        MyDeviceRepository.getInstance().getBleDevices(new Callback<List<ORMBleDevice>>() {
            @Override
            public void onSuccess(List<ORMBleDevice> devices) {
                mLocalDevices = devices;
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    private boolean isSamsungDevice() {
        return Build.MANUFACTURER.equalsIgnoreCase("samsung");
    }

    /**
     * Checks run in a fixed order: location, then runtime permissions, then whether Bluetooth is
     * on, then the scan. If location is off, the method returns after the prompt and permissions
     * are not requested until the next onStart.
     */
    private void initBluetooth() {
        // 如果GPS未打开，提示跳转至系统设置界面
        if (!GpsUtil.isOpen(mContext)) {
            PromptDialog dialog = new PromptDialog(mContext, null, mContext.getString(R.string.hint_open_location));
            dialog.setOnCancelListener(R.string.dialog_cancel, (dialog1, which) -> dialog1.dismiss());
            dialog.setOnPositiveListener(R.string.dialog_goto, (dialog12, which) -> {
                GpsUtil.openGPS(this);
                dialog12.dismiss();
            });
            dialog.show();
            return;
        }

        // The rationale step calls execute() right away, so the permission request is repeated
        // without any explanation first.
        AndPermission.with(this)
                .permission(SystemUtils.getBluetoothPermissions())
                .onDenied(data -> {
                    // Builds the dialog text with one denied permission per line.
                    StringBuilder sb = new StringBuilder();
                    for (String s : data) {
                        Log.e(TAG, "onDenied:" + s);
                        sb.append(s);
                        sb.append(System.lineSeparator());
                    }
                    // 三星设备额外提示如何防止系统自动撤销权限
                    if (isSamsungDevice()) {
                        sb.append("On Samsung devices, to prevent the system from automatically revoking permissions:");
                        sb.append(System.lineSeparator());
                        sb.append("1. Please select \"Always Allow\" location access");
                        sb.append(System.lineSeparator());
                        sb.append("2. It is recommended to disable the 'Unused app settings' function");
                        sb.append(System.lineSeparator());
                    }
                    // The dialog appears only when a permission is permanently denied. A plain
                    // denial shows nothing, and the next onStart asks again.
                    if (AndPermission.hasAlwaysDeniedPermission(mContext, data)) {
                        final PromptDialog dialog = new PromptDialog(mContext,
                                "Permission Denial",
                                String.format("You have denied permission!\n%s", sb.toString()));

                        dialog.setOnPositiveListener("goto", (dialog1, which) ->
                                // 永久拒绝权限，跳转至系统设置权限页面，允许用户开启系统权限。
                                AndPermission.permissionSetting(mContext).execute());

                        dialog.setOnCancelListener("cancel", (dialog12, which) -> {
                            // 取消dialog
                            dialog12.cancel();
                        });

                        dialog.show();
                    }

                }).onGranted(data -> {
            // Location is checked again at this point. If it is off, the same prompt as above is
            // shown and no scan starts.
            if (GpsUtil.isOpen(mContext)) {
                // 直接开始扫描
                if (mBleHelper.isBlueEnable()) {
                    startBleScan();
                } else {
                    // 蓝牙开关暂未打开
                    mBleHelper.enableBluetooth(this);
                }

            } else {
                PromptDialog dialog = new PromptDialog(mContext, null, mContext.getString(R.string.hint_open_location));
                dialog.setOnCancelListener(R.string.dialog_cancel, (dialog1, which) -> dialog1.dismiss());
                dialog.setOnPositiveListener(R.string.dialog_goto, (dialog12, which) -> {
                    GpsUtil.openGPS(this);
                    dialog12.dismiss();
                });
                dialog.show();
            }
        }).rationale((context, data, executor) -> executor.execute()).start();

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes every stacked fragment but not the side panel. commitAllowingStateLoss is used
        // because state may already be saved by now, and a plain commit would then throw
        // IllegalStateException.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : mFragments) {
            transaction.remove(fragment);
        }
        transaction.commitAllowingStateLoss();
        mFragments.clear();

        mBleHelper.removeBleGattCallback(bleGattCallback);
        mBleHelper.removeBleStatusListener(bluetoothStatusListener);
        mBleHelper.removeBleScanCallback(bleScanCallback);
        mBleHelper.destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 添加Fragment
     */
    public void addFragment(Fragment fragment) {
        // Skips the call only when the top fragment has the same class. For example, with [A, B],
        // adding C gives [A, B, C], with A and B hidden in the same transaction, but adding
        // another C right after that does nothing.
        if (isShowFragment(fragment)) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(R.id.fl_container, fragment);
        for (Fragment mFragment : mFragments) {
            transaction.hide(mFragment);
        }
        // commit() runs the transaction later, but mFragments is updated at once, so the list can
        // lead the FragmentManager for a moment.
        transaction.commit();
        mFragments.add(fragment);
    }

    /**
     * 删除Fragment
     */
    public void removeFragment(Fragment fragment) {
        // The new top is shown in the same transaction as the removal. For example, removing C
        // from [A, B, C] shows B; an empty list shows nothing.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.remove(fragment);
        mFragments.remove(fragment);

        if (mFragments.size() > 0) {
            transaction.show(mFragments.get(mFragments.size() - 1));
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns true only when the stack is non-empty and its last entry has the same class name as
     * the argument.
     */
    private boolean isShowFragment(Fragment fragment) {
        if (mFragments.size() > 0) {
            if (mFragments.get(mFragments.size() - 1).getClass().getName().equals(fragment.getClass().getName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // mFragmentManager is null only before onCreate assigns it; in that case back is
            // consumed without closing anything.
            if (mFragmentManager == null) {
                return true;
            }

            // The count comes from mFragments, so dialog and side-panel fragments held by the
            // FragmentManager are not counted; with one fragment or none, back closes the activity.
            if (mFragments.size() > 1) {
                // Pops the top fragment; removeFragment then reveals the one beneath it.
                removeFragment(mFragments.get(mFragments.size() - 1));
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Needs the exact class (==), so a subclass does not match. Returns the first match in stack
     * order, or null.
     */
    public Fragment getFragment(Class<? extends Fragment> clazz) {
        for (Fragment fragment : mFragments) {
            if (fragment.getClass() == clazz) {
                return fragment;
            }
        }
        return null;
    }

    public void showBluetoothFragment() {
        // 退出蓝牙设置
        if (mBluetoothFragment != null) {
            closeBluetoothFragment();
            return;
        }

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        mBluetoothFragment = BluetoothContainerFragment.newInstance();
        mRemoteControlFragment = null;
        // Both panels use the same container with replace, so opening one swaps out the other's
        // view, and the other's field is cleared.
        transaction.replace(mBinding.flBluetoothContainer.getId(), mBluetoothFragment);
        transaction.commit();

        // 调整列表左边距
        Fragment fragment = getFragment(MainFragment.class);
        if (fragment instanceof MainFragment) {
            MainFragment mainFragment = (MainFragment) fragment;
            if (mainFragment.mDataListFragment != null) {
                // getDimension returns pixels, and the cast drops any fraction. At a density of
                // 2.0, dp120 gives 240 pixels of left margin, which makes room for the panel.
                int margin = (int) (getResources().getDimension(R.dimen.dp120));
                mainFragment.mDataListFragment.setListLeftMargin(margin);
            }
        }
    }

    /**
     * Mirrors showBluetoothFragment: it toggles the remote-control panel and clears the Bluetooth
     * panel's field.
     */
    public void showRemoteControlFragment() {
        // 退出远程控制
        if (mRemoteControlFragment != null) {
            closeRemoteControlFragment();
            return;
        }

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        mRemoteControlFragment = RemoteControlContainerFragment.newInstance();
        mBluetoothFragment = null;
        transaction.replace(mBinding.flBluetoothContainer.getId(), mRemoteControlFragment);
        transaction.commit();

        // 调整列表左边距
        Fragment fragment = getFragment(MainFragment.class);
        if (fragment instanceof MainFragment) {
            MainFragment mainFragment = (MainFragment) fragment;
            if (mainFragment.mDataListFragment != null) {
                int margin = (int) (getResources().getDimension(R.dimen.dp120));
                mainFragment.mDataListFragment.setListLeftMargin(margin);
            }
        }
    }

    /**
     * Does nothing when the panel is not open. Otherwise it removes the panel and sets the list
     * margin back to 0.
     */
    public void closeBluetoothFragment() {
        if (mBluetoothFragment == null) return;

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.remove(mBluetoothFragment);
        transaction.commit();

        mBluetoothFragment = null;

        // 恢复列表左边距
        Fragment fragment = getFragment(MainFragment.class);
        if (fragment instanceof MainFragment) {
            MainFragment mainFragment = (MainFragment) fragment;
            if (mainFragment.mDataListFragment != null) {
                mainFragment.mDataListFragment.setListLeftMargin(0);
            }
        }
    }

    /**
     * Same as closeBluetoothFragment, but for the remote-control panel.
     */
    public void closeRemoteControlFragment() {
        if (mRemoteControlFragment == null) return;

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.remove(mRemoteControlFragment);
        transaction.commit();

        mRemoteControlFragment = null;

        // 恢复列表左边距
        Fragment fragment = getFragment(MainFragment.class);
        if (fragment instanceof MainFragment) {
            MainFragment mainFragment = (MainFragment) fragment;
            if (mainFragment.mDataListFragment != null) {
                mainFragment.mDataListFragment.setListLeftMargin(0);
            }
        }
    }

    /**
     * When Bluetooth comes on, scanning starts unless the add-devices dialog is open. When it goes
     * off, every device is disconnected and any running scan is cancelled.
     */
    private final BluetoothStatusListener bluetoothStatusListener = isOpen -> {
        MyLog.e(TAG, "isOpen = " + isOpen);

        if (isOpen) {
            if (!AddDevicesDialogFragment.isOpen) {
                startBleScan();
            }
        } else {
            mBleHelper.disconnectAllDevice();
            stopScanBle();
        }
    };

    private BleScanCallback bleScanCallback = new BleScanCallback() {
        @Override
        public void onScanStarted(boolean success) {
            MyLog.e(TAG, "onScanStarted........................." + success);
        }

        @Override
        public void onScanning(BleDevice result) {
            // Results that SystemUtils.isMyDevice rejects are ignored before any MAC matching.
            if (!SystemUtils.isMyDevice(result)) return;

            // mLocalDevices is null until the first repository callback delivers a list; a result
            // that arrives before then is skipped, as onScanFinished does, and the next scan connects.
            if (mLocalDevices == null) return;
            // A result matches when a saved device's id equals its MAC, ignoring case. No connect
            // starts while a connection exists or is in progress, so there is at most one attempt
            // at a time.
            for (ORMBleDevice device : mLocalDevices) {
                if (device.getId().equalsIgnoreCase(result.getMac())) {
                    if (mBleHelper.isConnected() || mBleHelper.isConnecting()) continue;

                    MyLog.e(TAG, "去连接..............." + result.getName());
                    mBleHelper.connect(result);
                }
            }
        }

        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            MyLog.e(TAG, "onScanFinished.........................");

            // 蓝牙已连接且未打开我的蓝牙界面，则停止以下操作
            if (mBleHelper.isConnected() && !MyDevicesDialogFragment.isOpen) {
                MyLog.e(TAG, "蓝牙已连接 且 未打开我的蓝牙对话框界面，也不继续搜索");
                return;
            }

            // This return and the next one also end the scan loop.
            if (mLocalDevices == null) return;

            // 界面已销毁则不继续搜索
            if (isDestroyed()) return;

            if (scanResultList.size() != 0) {
                // The prompt is only for first use, when no devices are saved and it has not yet
                // been shown. For example, with results [X, Y] where X's name gives type -1, X is
                // skipped, the prompt opens for Y, the flag turns false and the loop stops.
                if (mLocalDevices.size() == 0 && isShowDeviceDialog) {
                    for (BleDevice bleDevice : scanResultList) {
                        // 不是可识别的设备类型则跳过
                        int type = SystemUtils.getDeviceType(bleDevice.getName());
                        if (type == -1) continue;
                        // 如果已经弹出一次了，则不再弹出
                        if (mNewDeviceDialogFragment != null && mNewDeviceDialogFragment.isAdded()) {
                            continue;
                        }

                        mNewDeviceDialogFragment = NewDeviceDialogFragment.newInstance(bleDevice.getName(), bleDevice.getMac());
                        mNewDeviceDialogFragment.show(mFragmentManager, "newDevice");

                        isShowDeviceDialog = false;
                        break;
                    }
                }
            }

            // 继续扫描蓝牙设备
            startBleScan();
        }
    };

    private BleGattCallback bleGattCallback = new BleGattCallback() {

        @Override
        public void onStartConnect() {
            MyLog.e(TAG, "ContainerActivity onStartConnect");
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            MyLog.e(TAG, "ContainerActivity onConnectFail" + exception.getDescription());
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            MyLog.e(TAG, "ContainerActivity onConnectSuccess");
            // Stores the MAC of the device that just connected.
            AppConfig.setLastConnectBluetoothAddress(bleDevice.getMac());

            // 延时后重新读取本地设备列表
            Observable.timer(100L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long attempt) throws Throwable {
                    MyDeviceRepository.getInstance().getBleDevices(new Callback<List<ORMBleDevice>>() {
                        @Override
                        public void onSuccess(List<ORMBleDevice> devices) {
                            mLocalDevices = devices;
                        }

                        @Override
                        public void onFailed(String error) {

                        }
                    });
                }
            });

            // 添加新的蓝牙对话框没打开时，才进行提示
            if (!AddDevicesDialogFragment.isOpen) {
                // The toast is suppressed while the add-devices dialog is open.
                MyToast.showLong(mContext, R.string.hint_auto_conn_ble_success);
            }

        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
            // When status is -100 and Bluetooth is off, no scan is started;
            // bluetoothStatusListener handles the off state.
            if (status == -100 && !mBleHelper.isBlueEnable()) return;
            // 添加新的蓝牙对话框没打开时，重新开始扫描
            if (!AddDevicesDialogFragment.isOpen) {
                startBleScan();
            }
        }
    };

    /**
     * Any running scan is cancelled first, so each call starts a fresh scan. It is called from
     * initBluetooth, the status listener, onScanFinished and onDisConnected.
     */
    private void startBleScan() {
        if (mBleHelper.isScanning()) {
            mBleHelper.cancelScan();
        }
        mBleHelper.startScan();
    }

    /**
     * Cancels only when a scan is running; otherwise it does nothing.
     */
    private void stopScanBle() {
        if (mBleHelper.isScanning()) {
            mBleHelper.cancelScan();
        }
    }
}
