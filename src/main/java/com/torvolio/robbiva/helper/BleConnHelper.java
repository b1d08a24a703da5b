/*
 * Singleton that links BleHelper's scan and connection callbacks to a ConnDeviceDialog listing
 * nearby devices. startBleScan asks for fine location, then checks that GPS and Bluetooth are on
 * before starting a scan. When the scan starts, the dialog is opened or refreshed; each new device
 * accepted by SystemUtils.isMyDevice is added by MAC, and tapping a row connects to it. Connection
 * callbacks then rewrite each row's status and refresh the dialog. init must run before
 * getInstance, and onDestroy unregisters both callbacks.
 */
package com.torvolio.robbiva.helper;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.entity.model.BluetoothModel;
import com.torvolio.robbiva.util.GpsUtil;
import com.torvolio.robbiva.util.SystemUtils;
import com.torvolio.robbiva.view.dialog.ConnDeviceDialog;
import com.torvolio.robbiva.view.dialog.PromptDialog;

import java.util.ArrayList;
import java.util.List;

public class BleConnHelper {
    /**
     * Set by init and cleared by onDestroy. getInstance returns null before init runs or after
     * onDestroy.
     */
    private static BleConnHelper mHelper;
    private final Activity mContext;
    /**
     * The same list object is handed to ConnDeviceDialog, so adding to or clearing it here changes
     * what the dialog shows once updateList runs. isExist keeps at most one entry per MAC.
     */
    private final List<BluetoothModel> mBleModels;
    private final BleHelper mBleHelper;
    private ConnDeviceDialog mConnDeviceDialog;
    /**
     * The row last tapped in the dialog, which onStartConnect marks as connecting. It is not
     * cleared when a connection fails or drops.
     */
    private BluetoothModel mCurrentConnModel;

    private BleConnHelper(Activity context) {
        this.mContext = context;
        mBleModels = new ArrayList<>();
        mBleHelper = BleHelper.getInstance();
        // The callbacks are registered here, so they are live as soon as init runs, before any
        // dialog exists. That is why the gatt callbacks check mConnDeviceDialog for null.
        mBleHelper.addBleGattCallback(bleGattCallback);
        mBleHelper.addBleScanCallback(bleScanCallback);
    }

    /**
     * Only the first Activity passed is kept. Later calls with another Activity are ignored
     * until onDestroy runs.
     */
    public static void init(Activity context) {
        if (mHelper == null) {
            mHelper = new BleConnHelper(context);
        }
    }

    public static BleConnHelper getInstance() {
        return mHelper;
    }

    private final BleGattCallback bleGattCallback = new BleGattCallback() {

        @Override
        public void onStartConnect() {
            // Every other row is set to 0 and only the tapped row becomes 2, so at most one row
            // shows "connecting". With no tapped row, all rows become 0. For example, tapping row
            // 1 of 3 leaves rows 0 and 2 at 0 and puts row 1 at 2.
            for (BluetoothModel bleDeviceModel : mBleModels) {
                if (mCurrentConnModel != null) {
                    if (bleDeviceModel != mCurrentConnModel) {
                        bleDeviceModel.setConnStatus(0);
                    } else {
                        mCurrentConnModel.setConnStatus(2);
                    }
                } else {
                    bleDeviceModel.setConnStatus(0);
                }
            }

            if (mConnDeviceDialog != null && mConnDeviceDialog.isShowing()) {
                mConnDeviceDialog.updateList();
            }
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            cancelConnStatus();
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            // The MAC is saved before any row is updated, so it is stored even when the device is
            // not in mBleModels.
            AppConfig.setLastConnectBluetoothAddress(bleDevice.getMac());
            for (BluetoothModel bleDeviceModel : mBleModels) {
                // Rows are matched by MAC, so the row is found even if the callback's BleDevice is
                // a different object from the one in the list.
                if (bleDeviceModel.getBleDevice().getMac().equals(bleDevice.getMac())) {
                    bleDeviceModel.setConnStatus(1);
                }
            }
            if (mConnDeviceDialog != null && mConnDeviceDialog.isShowing()) {
                // Dismissing the dialog also runs the dismiss listener set in openBluetoothDialog,
                // which cancels any scan still running.
                mConnDeviceDialog.dismiss();
            }
        }

        @Override
        public void onDisConnected(boolean isActiveDisconnect, BleDevice device, BluetoothGatt gatt, int status) {
            cancelConnStatus();
        }
    };

    private final BleScanCallback bleScanCallback = new BleScanCallback() {
        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            // Only tells the dialog that searching has ended; onScanning has already added the
            // results one at a time.
            mConnDeviceDialog.stopSearch();
        }

        @Override
        public void onScanStarted(boolean success) {
            // If the scan fails to start, nothing happens and no dialog is opened.
            if (success) {
                if (mConnDeviceDialog != null && mConnDeviceDialog.isShowing()) {
                    // A rescan from an open dialog clears the old rows so stale devices disappear.
                    // When no dialog is showing, a new one is built over the same list, which
                    // keeps any earlier entries.
                    mBleModels.clear();
                    mConnDeviceDialog.updateList();
                } else {
                    openBluetoothDialog();
                }
                // After either branch mConnDeviceDialog holds a dialog, so this call has something
                // to act on.
                mConnDeviceDialog.startSearch();
                // Adds the currently connected device with status 1 even if the scan never reports
                // it. isExist stops it from being added twice.
                if (mBleHelper.getConnBleDevice() != null) {
                    if (!isExist(mBleHelper.getConnBleDevice())) {
                        BluetoothModel model = new BluetoothModel();
                        model.setBleDevice(mBleHelper.getConnBleDevice());
                        model.setConnStatus(1);
                        mBleModels.add(model);
                    }
                }
            }
        }

        @Override
        public void onScanning(BleDevice bleDevice) {
            // Devices rejected by SystemUtils.isMyDevice never enter the list.
            if (!SystemUtils.isMyDevice(bleDevice)) {
                return;
            }
            // isExist compares MACs, so a device reported again does not get a second row.
            if (!isExist(bleDevice)) {
                BluetoothModel model = new BluetoothModel();
                model.setBleDevice(bleDevice);
                //如果MAC地址相同
                if (mBleHelper.getConnBleDevice() != null && mBleHelper.getConnBleDevice().getMac().equals(bleDevice.getMac())) {
                    model.setConnStatus(1);
                }
                mBleModels.add(model);
                mConnDeviceDialog.updateList();
            }
        }
    };

    /**
     * The flow runs permission granted, then GPS on, then Bluetooth on, then the scan starts. If
     * Bluetooth is off, it only asks to enable it and does not scan, so startBleScan has to be
     * called again afterwards. If the permission is permanently denied, the app settings screen
     * opens. The rationale callback continues the request without showing anything to the user.
     */
    public void startBleScan() {
        AndPermission.with(mContext)
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .onDenied((List<String> permissions) -> {
                    if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                        AndPermission.permissionSetting(mContext).execute();
                    }
                })
                .onGranted((List<String> permissions) -> {
                    if (GpsUtil.isOpen(mContext)) {
                        if (mBleHelper.isBlueEnable()) {
                            // A running scan is cancelled first, so startScan begins a fresh one
                            // and onScanStarted clears the list.
                            if (mBleHelper.isScanning()) {
                                mBleHelper.cancelScan();
                            }
                            mBleHelper.startScan();
                        } else {
                            mBleHelper.enableBluetooth();
                        }
                    } else {
                        PromptDialog dialog = new PromptDialog(mContext, null, mContext.getString(R.string.hint_open_location));
                        dialog.setOnCancelListener(R.string.dialog_cancel, (di, which) -> {
                            di.dismiss();
                        });
                        dialog.setOnPositiveListener(R.string.dialog_goto, (di, which) -> {
                            GpsUtil.openGPS(mContext);
                            di.dismiss();
                        });
                        dialog.show();
                    }
                })
                .rationale((Context context, List<String> permissions, RequestExecutor executor) -> {
                    executor.execute();
                }).start();
    }

    /**
     * Used for both a failed connection and a disconnect. Every row goes back to 0, whichever
     * device failed or dropped.
     */
    private void cancelConnStatus() {
        for (BluetoothModel bleDeviceModel : mBleModels) {
            bleDeviceModel.setConnStatus(0);
        }
        if (mConnDeviceDialog != null && mConnDeviceDialog.isShowing()) {
            mConnDeviceDialog.updateList();
        }
    }

    /**
     * Builds a new dialog on each call, bound to mBleModels. Its listeners connect to a tapped
     * row, run startBleScan from the search-again button, and cancel scanning when the dialog
     * closes.
     */
    private void openBluetoothDialog() {
        String title = mContext.getResources().getString(R.string.dialog_ble_conn_title);
        mConnDeviceDialog = new ConnDeviceDialog(mContext, title, mBleModels);
        mConnDeviceDialog.setOnItemClickListener((parent, view, position, id) -> {
            // Saved before connect is called, so onStartConnect can tell which row to mark as
            // connecting.
            mCurrentConnModel = mBleModels.get(position);
            mBleHelper.connect(mBleModels.get(position).getBleDevice());
        });
        mConnDeviceDialog.setOnSearchAgainListener(view -> {
            // The button is ignored while a scan is already running instead of restarting it.
            if (!mBleHelper.isScanning()) {
                startBleScan();
            }
        });
        mConnDeviceDialog.setOnDismissListener(dialog -> {
            if (mBleHelper.isScanning()) {
                mBleHelper.cancelScan();
            }
        });
        mConnDeviceDialog.show();
    }

    /**
     * Linear search by MAC that returns false for an empty list. String.equals is case-sensitive,
     * so MACs that differ only in letter case count as different devices.
     */
    private boolean isExist(BleDevice bleDevice) {
        for (BluetoothModel bleDeviceModel : mBleModels) {
            if (bleDeviceModel.getBleDevice().getMac().equals(bleDevice.getMac())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Removes both callbacks so BleHelper stops calling into this instance. The static instance
     * is cleared too, so the next init creates a new one.
     */
    public void onDestroy() {
        // Called without checking isScanning, unlike the other places in this class that cancel a
        // scan.
        mBleHelper.cancelScan();

        mBleHelper.removeBleGattCallback(bleGattCallback);
        mBleHelper.removeBleScanCallback(bleScanCallback);
        // The static field is cleared only if it still points to this object, so destroying an old
        // helper never drops a different current one.
        if (mHelper == this) {
            mHelper = null;
        }
    }
}
