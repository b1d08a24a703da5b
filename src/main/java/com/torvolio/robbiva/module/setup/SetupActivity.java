/*
 * Runs the settings screen: it shows the chosen language and the connected device's name and
 * firmware version, opens web pages in a browser, changes the app language and drives firmware
 * upgrades. On creation it registers gatt, notify and Bluetooth-status listeners with the shared
 * BleHelper singleton, and removes them in onDestroy. While a device is connected it writes a
 * version request; the notify callback parses the "04" reply into mFirmwareVersion, which
 * onClickFirmwareUpgrade needs before it will start. Versions at or below 4.0 upgrade through
 * FirmwareUpgradeHelper and higher ones through NewFirmwareUpgradeHelper, both reporting to
 * upgradeCallback. The scan and gatt callbacks keep mBleModels and the device dialog in step with
 * scan and connection events.
 */
package com.torvolio.robbiva.module.setup;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.yanzhenjie.permission.AndPermission;
import com.torvolio.robbiva.FirmwareUpgradeCallback;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.base.BaseActivity;
import com.torvolio.robbiva.constant.AnimEnum;
import com.torvolio.robbiva.databinding.ActivitySetupBinding;
import com.torvolio.robbiva.entity.ReadData;
import com.torvolio.robbiva.entity.WriteData;
import com.torvolio.robbiva.entity.firmware.FirmwareUpdateInfo;
import com.torvolio.robbiva.entity.model.BluetoothModel;
import com.torvolio.robbiva.exception.FirmwareVersionUpdateFailure;
import com.torvolio.robbiva.exception.FirmwareVersionUpdateSuccess;
import com.torvolio.robbiva.helper.BleHelper;
import com.torvolio.robbiva.helper.BluetoothStatusListener;
import com.torvolio.robbiva.helper.FirmwareUpgradeHelper;
import com.torvolio.robbiva.helper.NewFirmwareUpgradeHelper;
import com.torvolio.robbiva.module.welcome.InitActivity;
import com.torvolio.robbiva.util.AppUtil;
import com.torvolio.robbiva.util.CommonUtil;
import com.torvolio.robbiva.util.CrashUtils;
import com.torvolio.robbiva.util.DataParserUtil;
import com.torvolio.robbiva.util.GpsUtil;
import com.torvolio.robbiva.util.IntentUtil;
import com.torvolio.robbiva.util.MyLog;
import com.torvolio.robbiva.util.MyToast;
import com.torvolio.robbiva.util.SystemApp;
import com.torvolio.robbiva.util.SystemUtils;
import com.torvolio.robbiva.util.i18n.I18NHelper;
import com.torvolio.robbiva.util.i18n.Language;
import com.torvolio.robbiva.view.dialog.ConnDeviceDialog;
import com.torvolio.robbiva.view.dialog.LoadDialog;
import com.torvolio.robbiva.view.dialog.PromptDialog;
import com.torvolio.robbiva.view.dialog.SingleDialog;
import com.torvolio.robbiva.view.dialog.bluetooth.BluetoothDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置页面
 */
public class SetupActivity extends BaseActivity {
    private static final String TAG = "SetupActivity";
    /**
     * Intent extra key shared by startActivity, which writes it, and onCreate, which reads it to
     * decide whether to open the device dialog straight away.
     */
    private static final String IS_CONN_BLUETOOTH = "isConnBluetooth";
    private ActivitySetupBinding mBinding;
    /**
     * Backing list for ConnDeviceDialog, which is built on this same list instance, so entries are
     * added and cleared in place and then updateList is called rather than a new list being handed
     * over.
     */
    private final List<BluetoothModel> mBleModels = new ArrayList<>();
    private BleHelper mBleHelper;
    /**
     * -1 is a sentinel for "version not yet known"; onClickFirmwareUpgrade does nothing while it
     * holds, and the notify callback overwrites it each time a "04" reply arrives, including with
     * -1 if parsing gives that.
     */
    private float mFirmwareVersion = -1f;
    private ConnDeviceDialog mConnDeviceDialog;
    private Handler mHandler;
    /**
     * Non-null only between a successful upgrade of a version at or below 4.0 and the next
     * reported version of exactly 5.0; the notify callback uses it as the flag to chain into the
     * second upgrade stage.
     */
    private PromptDialog mMiddleDialog = null;
    /**
     * 当前连接的蓝牙设备
     */
    private BluetoothModel mCurrentConnModel;

    /**
     * Shared by both upgrade helpers; each branch picks which helper to destroy by checking
     * mFirmwareVersion again, so that field must not change while an upgrade is running.
     */
    private final FirmwareUpgradeCallback upgradeCallback = new FirmwareUpgradeCallback() {
        // Created in onStart, so progress assumes onStart was called first; onSuccess and onFailed
        // null-check it before dismissing.
        private LoadDialog loadDialog;

        @Override
        public void onStart() {
            MyLog.e(TAG, "开始更新...");
            // Not cancelable, so the user cannot back out of the progress dialog while the device
            // is being flashed.
            loadDialog = new LoadDialog(mContext, mContext.getResources().getString(R.string.dialog_firmware_upgrade_title), "0%");
            loadDialog.setCancelable(false);
            loadDialog.show();
        }

        /**
         * 进度回调
         *
         * @param per 当前更新进度
         */
        @Override
        public void progress(float per) {
            MyLog.e(TAG, "开始进度... " + per);
            // The value is shown as it arrives with a percent sign appended, so a per of 42.5 is
            // shown as "42.5%"; no rounding is done here.
            loadDialog.updateMessage(per + "%");
        }

        @Override
        public void onSuccess() {
            MyLog.e(TAG, "开始成功... ：" + mFirmwareVersion);
            String msg = String.format("固件升级成功!,version = %s", mFirmwareVersion);
            // Reports the success through the crash reporter as a caught exception, so upgrades
            // show up in the same channel as failures.
            CrashUtils.postCatchedException(new FirmwareVersionUpdateSuccess(msg));
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            // Old-protocol path. The prompt stays referenced in mMiddleDialog; when the device
            // reconnects and reports version 5.0, the notify callback dismisses it and starts the
            // new helper. For example, 3.0 upgrades to an intermediate 5.0 and then goes on to the
            // latest version.
            if (mFirmwareVersion <= 4.0f) {
                mMiddleDialog = new PromptDialog(mContext, null, "Please Connect to MEAZOR to Continue Update!");
                mMiddleDialog.setImageView(R.drawable.ico_update);
                mMiddleDialog.setOnPositiveListener(R.string.dialog_confirm, (dialogInterface, i) -> dialogInterface.dismiss());
                mMiddleDialog.show();
                // Releases the old helper's singleton state once its stage is done, so a later
                // upgrade starts from a fresh instance.
                FirmwareUpgradeHelper.getInstance().destroy();
            } else {
                NewFirmwareUpgradeHelper.getInstance().destroy();
                PromptDialog.showSimple(mContext, getString(R.string.dialog_firmware_upgrade_successful));
            }
        }

        /**
         * 更新失败
         * @param error 失败原因
         */
        @Override
        public void onFailed(String error) {
            // Same 4.0 threshold as onClickFirmwareUpgrade, so the helper that is destroyed is the
            // one that was started; only the new-protocol path includes the error text in the
            // report.
            if (mFirmwareVersion <= 4.0f){
                FirmwareUpgradeHelper.getInstance().destroy();
                String msg = String.format("固件升级失败,version = %s", mFirmwareVersion);
                CrashUtils.postCatchedException(new FirmwareVersionUpdateFailure(msg));
            }else{
                String msg = String.format("固件升级失败,version = %s ,%s", mFirmwareVersion,error);
                CrashUtils.postCatchedException(new FirmwareVersionUpdateFailure(msg));
                NewFirmwareUpgradeHelper.getInstance().destroy();
            }
            PromptDialog.showSimple(mContext, getString(R.string.dialog_firmware_upgrade_failed));

            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and returns the generated binding; every view access below goes
        // through mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_setup);
        // Bound to the main looper so the delayed version request after a connect runs on the UI
        // thread.
        mHandler = new Handler(getMainLooper());

        setToolBar();
        initView();

        // Defaults to false, so starting the activity without the extra never opens the device
        // dialog.
        boolean isConnBluetooth = getIntent().getBooleanExtra(IS_CONN_BLUETOOTH, false);
        if (isConnBluetooth) {
            onClickConnDevice();
        }
    }

    /**
     * 设置ToolBar
     */
    private void setToolBar() {
        mBinding.toolBar.toolBarNavigation.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ico_back));
        mBinding.toolBar.toolBarNavigation.setOnClickListener(v -> IntentUtil.finishActivity(this, AnimEnum.DEFAULT));
        mBinding.toolBar.toolBarTitle.setText(R.string.setup);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Array order must match the position mapping in onClickLanguage: 0 system, 1 EN, 2 CN, 3
        // CN_TW, 4 DE, 5 JP, 6 IT, 7 FS, 8 ES, 9 FA. The array needs at least ten entries, or
        // indexing throws.
        String[] supportLanguages = mContext.getResources().getStringArray(R.array.language_array);
        //设置语言
        int currentLanguage = I18NHelper.getHelper().getAppLanguageType();
        // When the stored type matches no branch, the label keeps its layout default.
        if (currentLanguage == Language.SYSTEM.getType()) {
            mBinding.tvSetupLanguage.setText(supportLanguages[0]);
        } else if (currentLanguage == Language.CN.getType()) {
            mBinding.tvSetupLanguage.setText(supportLanguages[2]);
        } else if (currentLanguage == Language.EN.getType()) {
            mBinding.tvSetupLanguage.setText(supportLanguages[1]);
        } else if (currentLanguage == Language.CN_TW.getType()) {
            mBinding.tvSetupLanguage.setText(supportLanguages[3]);
        } else if (currentLanguage == Language.DE.getType()) {
            mBinding.tvSetupLanguage.setText(supportLanguages[4]);
        } else if (currentLanguage == Language.JP.getType()) {
            mBinding.tvSetupLanguage.setText(supportLanguages[5]);
        } else if (currentLanguage == Language.IT.getType()) {
            mBinding.tvSetupLanguage.setText(supportLanguages[6]);
        } else if (currentLanguage == Language.FS.getType()) {
            mBinding.tvSetupLanguage.setText(supportLanguages[7]);
        } else if (currentLanguage == Language.ES.getType()) {
            mBinding.tvSetupLanguage.setText(supportLanguages[8]);
        } else if (currentLanguage == Language.FA.getType()) {
            mBinding.tvSetupLanguage.setText(supportLanguages[9]);
        }

        mBinding.llSetupAbout.setOnClickListener(v -> onClickAbout());
        mBinding.llSetupConnDevice.setOnClickListener(v -> onClickConnDevice());
        mBinding.llSetupFirmwareUpgrade.setOnClickListener(v -> onClickFirmwareUpgrade());
        mBinding.llSetupLanguage.setOnClickListener(v -> onClickLanguage());
        mBinding.llSetupLegalInfo.setOnClickListener(v -> onClickLegalInfo());
        mBinding.llSetupOnlineMall.setOnClickListener(v -> onClickOnlineMall());
        mBinding.llSetupTutorial.setOnClickListener(v -> onClickTutorial());

        //初始化蓝牙信息
        mBleHelper = BleHelper.getInstance();
        // Registers on the singleton before the connected check, so a connect that completes later
        // still reaches this screen.
        mBleHelper.addBleGattCallback(bleGattCallback);
        if (mBleHelper.isConnected()) {
            mBinding.tvSetupConnDeviceName.setText(mBleHelper.getConnBleDevice().getName());
            // Asks an already connected device for its version so the version label and the
            // upgrade button work without reconnecting.
            sendGetFirmwareVersion();
        }
        // The notify listener delivers the reply to the version request; since it is registered
        // just after the write, a reply can only be handled once it is in place.
        mBleHelper.addNotifyListener(bleNotifyCallback);
        mBleHelper.addBleStatusListener(bluetoothStatusListener);

        // The push-token row is shown only in builds whose version name contains "Alpha"; in all
        // other builds it stays as the layout defines it.
        if (AppUtil.getVersionName(mContext).contains("Alpha")) {
            mBinding.llPushToken.setVisibility(View.VISIBLE);
            mBinding.tvToken.setText(AppConfig.getPushToken());
            mBinding.llPushToken.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the token again on each click rather than using the value shown in
                    // tvToken, so a token that arrives later can still be copied.
                    if (TextUtils.isEmpty(AppConfig.getPushToken())) {
                        MyToast.showLong(mContext, "The push token is empty.");
                    } else {
                        CommonUtil.copyContentToClipboard(mContext, AppConfig.getPushToken());
                        MyToast.showLong(mContext, "Copied to clipboard");
                    }
                }
            });
        }
    }

    /**
     * 获取固件版本
     */
    private void sendGetFirmwareVersion() {
        // Command "04" is the request whose reply bleNotifyCallback matches on the same code; the
        // write callback only logs and does not read the version.
        WriteData write = new WriteData("04");
        mBleHelper.write(write.toBytes(), new BleWriteCallback() {
            /**
             * 发送成功
             */
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                // The echoed bytes are turned into a String with the platform charset only for the
                // log.
                MyLog.e(TAG, new String(justWrite));
            }

            @Override
            public void onWriteFailure(BleException exception) {
                MyLog.e(TAG, exception.getDescription());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is a singleton that outlives this activity; without removal it would keep
        // calling callbacks that touch this activity's binding and dialogs after destroy.
        mBleHelper.removeBleGattCallback(bleGattCallback);
        mBleHelper.removeNotifyListener(bleNotifyCallback);
        mBleHelper.removeBleStatusListener(bluetoothStatusListener);
    }

    /**
     * 点击连接设备
     */
    private void onClickConnDevice() {
        // Only opens BluetoothDialogFragment; this path does not call startBleScan itself.
        clickOpenBluetooth();

    }

    /**
     * 点击语言
     */
    private void onClickLanguage() {
        String[] array = mContext.getResources().getStringArray(R.array.language_array);
        SingleDialog singleDialog = new SingleDialog(mContext, mContext.getResources().getString(R.string.setup_language), array);
        // Each position stores a language type that initView maps back to the same array index, so
        // the label matches the choice after restart.
        singleDialog.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                I18NHelper.getHelper().putAppLanguageType(Language.SYSTEM.getType());
            } else if (position == 1) {
                I18NHelper.getHelper().putAppLanguageType(Language.EN.getType());
            } else if (position == 2) {
                I18NHelper.getHelper().putAppLanguageType(Language.CN.getType());
            } else if (position == 3) {
                I18NHelper.getHelper().putAppLanguageType(Language.CN_TW.getType());
            } else if (position == 4) {
                I18NHelper.getHelper().putAppLanguageType(Language.DE.getType());
            } else if (position == 5) {
                I18NHelper.getHelper().putAppLanguageType(Language.JP.getType());
            } else if (position == 6) {
                I18NHelper.getHelper().putAppLanguageType(Language.IT.getType());
            } else if (position == 7) {
                I18NHelper.getHelper().putAppLanguageType(Language.FS.getType());
            } else if (position == 8) {
                I18NHelper.getHelper().putAppLanguageType(Language.ES.getType());
            } else if (position == 9) {
                I18NHelper.getHelper().putAppLanguageType(Language.FA.getType());
            }
            // Exits the app's activities and relaunches InitActivity so that every screen is
            // rebuilt in the newly stored language.
            SystemApp.getInstance().exitSystem();
            IntentUtil.startActivity(this, InitActivity.class, false, AnimEnum.ALPHA);
        });
        singleDialog.show();
    }

    /**
     * 点击教程
     */
    private void onClickTutorial() {
        //调用隐视意图打开浏览器
        Uri uri = Uri.parse("https://www.devicemaker.example/support");
        // Implicit ACTION_VIEW intent; startActivity throws ActivityNotFoundException if no app on
        // the device can handle it. The same holds for the three other link handlers below.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * 点击在线商城
     */
    private void onClickOnlineMall() {
        //调用隐视意图打开浏览器
        Uri uri = Uri.parse("https://devicemaker.example/collections/all-products");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * 点击法律信息
     */
    private void onClickLegalInfo() {
        //调用隐视意图打开浏览器
        Uri uri = Uri.parse("https://www.devicemaker.example/privacy-policy");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * 点击关于
     */
    private void onClickAbout() {
        //调用隐视意图打开浏览器
        Uri uri = Uri.parse("https://devicemaker.example/pages/customer-support");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * 连接设备
     */
    private void clickOpenBluetooth() {
        BluetoothDialogFragment bluetoothDialogFragment = BluetoothDialogFragment.newInstance(null, null);
        bluetoothDialogFragment.show(getSupportFragmentManager(), "myDevices");
    }

    /**
     * 开始扫描蓝牙设备
     */
    private void startBleScan() {
        // Requests the Bluetooth permissions from SystemUtils; scanning starts only from the
        // granted branch, and only if location is on and Bluetooth is enabled.
        AndPermission.with(this).permission(SystemUtils.getBluetoothPermissions()).onDenied(permissions -> {
            StringBuilder builder = new StringBuilder();
            for (String per : permissions) {
                Log.e(TAG, "onDenied:" + per);
                builder.append(per).append(System.lineSeparator());
            }
            // 当用户拒绝该权限和不再询问时，提示用户手动打开该权限
            if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                // Shown only when a permission is denied with "don't ask again"; a plain denial
                // shows nothing, and the next search asks again.
                PromptDialog promptDialog = new PromptDialog(mContext, "Permission Denial", String.format("You have denied permission!\n%s", builder));
                promptDialog.setOnPositiveListener("goto", (promptDialog1, i) -> AndPermission.permissionSetting(mContext).execute());
                promptDialog.setOnCancelListener("cancel", (promptDialog1, i) -> promptDialog1.cancel());
                promptDialog.show();
            }
        }).onGranted(permissions -> {    //授权操作
            // Location must be on before scanning; when it is off, the user is sent to the GPS
            // settings and the scan is not retried here.
            boolean isOpen = GpsUtil.isOpen(mContext);
            if (isOpen) {
                if (mBleHelper.isBlueEnable()) {
                    mBleHelper.startScan();
                } else {
                    // Turning Bluetooth on later is reported to bluetoothStatusListener, which
                    // calls startBleScan again, so the scan resumes then.
                    mBleHelper.enableBluetooth(this);
                }
            } else {
                PromptDialog promptDialog = new PromptDialog(mContext, null, mContext.getString(R.string.hint_open_location));
                promptDialog.setOnCancelListener(R.string.dialog_cancel, (promptDialog1, i) -> promptDialog1.dismiss());
                promptDialog.setOnPositiveListener(R.string.dialog_goto, (promptDialog1, i) -> {
                    GpsUtil.openGPS(this);
                    promptDialog1.dismiss();
                });
                promptDialog.show();
            }
        }).rationale((context, data, executor) ->
                // 直接继续申请权限
                executor.execute()).start();
    }

    /**
     * 固件升级
     */
    public void onClickFirmwareUpgrade() {
        // Needs a connection and a known version; when mFirmwareVersion is still -1, for example
        // before the "04" reply arrives, the click does nothing and shows no message.
        if (mBleHelper.isConnected()) {
            if (mFirmwareVersion != -1) {
                float latestVersion = AppConfig.getFirmwareUpdateInfo().getLatestFirmwareVersion();
                // Starts an upgrade only when the configured latest version is strictly greater;
                // equal or older versions do nothing.
                if (latestVersion > mFirmwareVersion) {
                    // 如果当前固件版本小于等于4.0，使用旧固件升级
                    if (mFirmwareVersion <= 4.0f) {
                        // Versions at or below 4.0 use the old helper, so 4.0 itself takes this
                        // path and 4.1 takes the new one.
                        FirmwareUpgradeHelper helper = FirmwareUpgradeHelper.getInstance();
                        helper.setFirmwareUpgradeCallback(upgradeCallback);
                        helper.start();
                    } else {
                        NewFirmwareUpgradeHelper helper = NewFirmwareUpgradeHelper.getInstance();
                        helper.setFirmwareUpgradeCallback(upgradeCallback);
                        helper.start();
                    }
                }
            }

        } else {
            MyToast.showLong(mContext, mContext.getResources().getString(R.string.hint_bluetooth_not_conn));
        }
    }

    /**
     * Rescans whenever Bluetooth reports enabled, so the scan resumes after enableBluetooth in
     * startBleScan succeeds.
     */
    private final BluetoothStatusListener bluetoothStatusListener = isEnable -> {
        if (isEnable) {
            startBleScan();
        }
    };

    /**
     * 蓝牙扫描回调
     */
    private final BleScanCallback bleScanCallback = new BleScanCallback() {
        @Override
        public void onScanStarted(boolean success) {
            // A failed start leaves the list and dialog untouched.
            if (success) {
                if (mConnDeviceDialog != null && mConnDeviceDialog.isShowing()) {
                    // When the dialog is already open, as with the search-again button, the old
                    // results are cleared so the new scan rebuilds the list.
                    mBleModels.clear();
                    mConnDeviceDialog.updateList();
                } else {
                    openBluetoothDialog();
                }
                // mConnDeviceDialog is set by openBluetoothDialog in the other branch, so it is
                // non-null by this line.
                mConnDeviceDialog.startSearch();
                // Puts the currently connected device in the list with status 1, since it may not
                // show up in scan results while connected.
                if (mBleHelper.getConnBleDevice() != null && !isExist(mBleHelper.getConnBleDevice())) {
                    BluetoothModel bluetoothModel = new BluetoothModel();
                    bluetoothModel.setBleDevice(mBleHelper.getConnBleDevice());
                    bluetoothModel.setConnStatus(1);
                    mBleModels.add(bluetoothModel);
                }

            }
        }

        @Override
        public void onScanning(BleDevice bleDevice) {
            // Drops devices that SystemUtils does not accept as this app's hardware.
            if (!SystemUtils.isMyDevice(bleDevice)) {
                return;
            }
            // Entries are deduplicated by MAC via isExist, so a device seen in repeated
            // advertisements is added once.
            if (!isExist(bleDevice)) {
                BluetoothModel bluetoothModel = new BluetoothModel();
                bluetoothModel.setBleDevice(bleDevice);
                if (mBleHelper.getConnBleDevice() != null && mBleHelper.getConnBleDevice().getMac().equals(bleDevice.getMac())) {
                    bluetoothModel.setConnStatus(1);
                }
                mBleModels.add(bluetoothModel);
                mConnDeviceDialog.updateList();
            }
        }

        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            // Stops the dialog's search indicator; the list is kept for selection.
            mConnDeviceDialog.stopSearch();
        }
    };

    /**
     * 打开蓝牙 dialog
     */
    private void openBluetoothDialog() {
        String title = mContext.getResources().getString(R.string.dialog_ble_conn_title);
        // The dialog gets mBleModels itself, so positions in its item clicks index straight into
        // that list.
        mConnDeviceDialog = new ConnDeviceDialog(mContext, title, mBleModels);
        mConnDeviceDialog.setOnItemClickListener((parent, view, position, id) -> {
            // Remembered so that onStartConnect can mark this exact model object as the one being
            // connected.
            mCurrentConnModel = mBleModels.get(position);
            mBleHelper.connect(mBleModels.get(position).getBleDevice());
        });
        mConnDeviceDialog.setOnSearchAgainListener(v -> {
            // Guards against starting a second scan while one is still running.
            if (!mBleHelper.isScanning()) {
                startBleScan();
            }
        });
        mConnDeviceDialog.setOnDismissListener(dialog -> {
            // Closing the dialog also stops any scan in progress.
            if (mBleHelper.isScanning()) {
                mBleHelper.cancelScan();
            }
        });
        mConnDeviceDialog.show();
    }

    /**
     * 蓝牙连接回调
     */
    private final BleGattCallback bleGattCallback = new BleGattCallback() {
        @Override
        public void onStartConnect() {
            MyLog.e(TAG, "onStartConnect");
            // Status 2 goes only to the chosen model and every other entry is reset to 0, so at
            // most one entry shows as connecting.
            for (BluetoothModel bluetoothModel : mBleModels) {
                // Matches by reference, not MAC, so a model removed by the list clear on a rescan
                // no longer matches.
                if (mCurrentConnModel != null && bluetoothModel == mCurrentConnModel) {
                    mCurrentConnModel.setConnStatus(2);
                } else {
                    bluetoothModel.setConnStatus(0);
                }
            }
            if (mConnDeviceDialog != null && mConnDeviceDialog.isShowing()) {
                mConnDeviceDialog.updateList();
            }
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            MyLog.e(TAG, "onConnectFail");
            cancelConnStatus();

        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            MyLog.e(TAG, "onConnectSuccess");
            mBinding.tvSetupConnDeviceName.setText(bleDevice.getName());
            // Stores the MAC of the latest successful connection in AppConfig.
            AppConfig.setLastConnectBluetoothAddress(bleDevice.getMac());
            // Marks every entry with a matching MAC as 1; entries for other devices keep the
            // values set in onStartConnect.
            for (BluetoothModel model : mBleModels) {
                if (model.getBleDevice().getMac().equals(bleDevice.getMac())) {
                    model.setConnStatus(1);
                }
            }
            if (mConnDeviceDialog != null && mConnDeviceDialog.isShowing()) {
                mConnDeviceDialog.dismiss();
            }
            // Waits one second before requesting the version instead of writing straight after the
            // connect.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendGetFirmwareVersion();
                }
            }, 1000);

        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            MyLog.e(TAG, "onDisConnected");
            cancelConnStatus();
        }
    };

    /**
     * 取消所有设备的连接状态
     */
    private void cancelConnStatus() {
        for (BluetoothModel bluetoothModel : mBleModels) {
            bluetoothModel.setConnStatus(0);
        }
        if (mConnDeviceDialog != null && mConnDeviceDialog.isShowing()) {
            mConnDeviceDialog.updateList();
        }
        // Clears the name, version and update badge only if the helper reports no live connection,
        // so a failed attempt while another device stays connected keeps its labels.
        if (!mBleHelper.isConnected()) {
            mBinding.tvSetupConnDeviceName.setText("");
            mBinding.tvFirmwareVersion.setText("");
            mBinding.ivFirmwareNews.setVisibility(View.GONE);
        }
    }


    /**
     * 判断蓝牙是否已添加进链表中
     */
    private boolean isExist(BleDevice bleDevice) {
        // Linear scan by MAC; returns false for an empty list.
        for (BluetoothModel model : mBleModels) {
            if (model.getBleDevice().getMac().equals(bleDevice.getMac())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 蓝牙读取数据回调
     */
    private final BleNotifyCallback bleNotifyCallback = new BleNotifyCallback() {
        @Override
        public void onNotifySuccess() {
        }

        @Override
        public void onNotifyFailure(BleException exception) {
        }

        @Override
        public void onCharacteristicChanged(byte[] data) {
            MyLog.e(TAG, "onCharacteristicChanged:" + new String(data));
            ReadData read = new ReadData(data);
            // Only replies tagged "04", the code sent by sendGetFirmwareVersion, are handled;
            // other notifications are only logged.
            if (read.getNo().equalsIgnoreCase("04")) {    //固件版本
                float version = DataParserUtil.parserFirmwareVersion(read.getContent());
                // Stored before the -1 check, so an unparsable reply resets the version to unknown
                // and blocks onClickFirmwareUpgrade.
                mFirmwareVersion = version;
                if (version != -1) {
                    FirmwareUpdateInfo firmwareUpdateInfo = AppConfig.getFirmwareUpdateInfo();
                    // For a newer latest version the label shows "current->latest" using the names
                    // AppConfig gives, along with the update badge; otherwise only the current
                    // name is shown.
                    if (firmwareUpdateInfo.getLatestFirmwareVersion() > version) {
                        mBinding.tvFirmwareVersion.setText(String.format("%s->%s", firmwareUpdateInfo.getFirmwareName(version), firmwareUpdateInfo.getFirmwareName(firmwareUpdateInfo.getLatestFirmwareVersion())));
                        mBinding.ivFirmwareNews.setVisibility(View.VISIBLE);
                        if (mMiddleDialog != null) {
                            // Second-stage trigger: only when the old-path prompt is pending and
                            // the device now reports exactly 5.0, and only inside the
                            // newer-version branch, so the latest version must be above 5.0.
                            if (version == 5.0f) {
                                mMiddleDialog.dismiss();
                                mMiddleDialog = null;
                                NewFirmwareUpgradeHelper helper = NewFirmwareUpgradeHelper.getInstance();
                                helper.setFirmwareUpgradeCallback(upgradeCallback);
                                helper.start();
                            }
                        }
                    } else {
                        mBinding.tvFirmwareVersion.setText(firmwareUpdateInfo.getFirmwareName(version));
                        mBinding.ivFirmwareNews.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * 启动设置页面
     *
     * @param context               上下文
     * @param isAutoOpenBluetooth 是否自动打开绑定蓝牙
     */
    public static void startActivity(Context context, boolean isAutoOpenBluetooth) {
        // The flag is read back in onCreate under the same key; when true, the device dialog opens
        // as soon as the screen is created.
        Intent intent = new Intent(context, SetupActivity.class);
        intent.putExtra(IS_CONN_BLUETOOTH, isAutoOpenBluetooth);
        context.startActivity(intent);

    }
}
