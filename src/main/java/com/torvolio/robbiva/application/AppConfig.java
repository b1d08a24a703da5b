/*
 * Keeps app settings in one private SharedPreferences file and mirrors most of them in static
 * fields, so getters never touch storage. init loads the fields once from the file; each setter
 * then writes its key through put before updating its field, and getters just return the field, so
 * a value read before init is the field default. The measure unit is the exception: it lives on
 * the current project obtained from MyApplication and is saved through ProjectRepository. Firmware
 * update info is kept as Gson JSON under one key and cached in memory after the first read.
 */
package com.torvolio.robbiva.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrarix.db.entity.ORMProject;
import com.google.gson.Gson;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.entity.firmware.FirmwareUpdateInfo;
import com.torvolio.robbiva.exception.UpdateFirmwareInfo;
import com.torvolio.robbiva.repository.ProjectRepository;
import com.torvolio.robbiva.util.CrashUtils;
import com.torvolio.robbiva.util.MyLog;

import java.util.Random;

public class AppConfig {

    public final static String DEFUALT_PROJECT_NAME = "New Project";
    private final static String CONFIG_FILE_NAME = "robbiva.cfg";
    private final static String RATIO_KEY = "ratio";
    private final static String MEASURE_UNIT_NAME_KEY = "measureUnit";
    private final static String NOFITY_FLAG = "nofityFlag";
    private final static String REMOTE_CURRENT_UNIT_INDEX = "remoteCurrentUnitIndex";
    private final static String ADSORPTION_ANGLE_KEY = "adsorptionAngle";
    private final static String SCALE = "scale";
    private final static String IS_OPEN_LABEL_KEY = "isOpenLabel";
    private final static String ADSORPTION_ENDPOINT_KEY = "adsorptionEndpoint";
    private final static String CURRENT_EDIT_FILE_NAME_KEY = "currentEditFileName";
    private final static String IS_GUIDE_KEY = "isGuide";
    private final static String LAST_CONNECT_BLUETOOTH_ADDRESS_KEY = "lastConnectBluetoothAddress";
    private final static String PUSH_TOKEN_KEY = "pushToKen";
    private final static String IS_AGREE_KEY = "isAgree";
    private final static String BLE_IS_AUTO_CONN_KEY = "bleIsAutoConn";
    private final static String FIRMWARE_UPDATE_INFO = "firmwareUpdateInfo";
    /**
     * Set by init, or lazily by put from MyApplication.appContext if a setter runs first;
     * getPushToken and getFirmwareUpdateInfo read it directly.
     */
    private static SharedPreferences mSp;
    /**
     * Only a cache of the last getMeasureUnit result; the stored value lives on the project.
     */
    private static MeasureUnit measureUnit = MeasureUnit.INCH;
    private static boolean adsorptionAngle = true;
    private static boolean adsorptionEndpoint = true;
    private static boolean isOpenLabel = false;
    private static float ratio = 1.0f;
    private static String currentEditFileName;
    private static boolean isAgree = false;
    /**
     * Defaults to false here, but init reads it with a default of true, so isGuide() returns false
     * before init and true after init when nothing is stored.
     */
    private static boolean isGuide;
    private static String lastConnectBluetoothAddress;
    /**
     * An int flag that init reads with a default of 1 when nothing is stored.
     */
    private static int bleIsAutoConn;
    private static FirmwareUpdateInfo firmwareUpdateInfo;

    private static int remoteCurrentUnitIndex = 0;

    /**
     * Stays -1 until setNotifyFlag stores a value, because init also uses -1 as its default.
     */
    private static int nofityFlag = -1;

    public static void init(Context context) {
        mSp = context.getApplicationContext().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        // The keys not read here, the push token and the firmware info, are read on demand
        // instead.
        currentEditFileName = mSp.getString(CURRENT_EDIT_FILE_NAME_KEY, "");
        mSp.getInt(MEASURE_UNIT_NAME_KEY, MeasureUnit.INCH.getIndex());
        ratio = mSp.getFloat(RATIO_KEY, 1.0f);
        nofityFlag = mSp.getInt(NOFITY_FLAG, -1);
        adsorptionAngle = mSp.getBoolean(ADSORPTION_ANGLE_KEY, true);
        adsorptionEndpoint = mSp.getBoolean(ADSORPTION_ENDPOINT_KEY, true);
        isOpenLabel = mSp.getBoolean(IS_OPEN_LABEL_KEY, false);
        isGuide = mSp.getBoolean(IS_GUIDE_KEY, true);
        bleIsAutoConn = mSp.getInt(BLE_IS_AUTO_CONN_KEY, 1);
        lastConnectBluetoothAddress = mSp.getString(LAST_CONNECT_BLUETOOTH_ADDRESS_KEY, "");
        isAgree = mSp.getBoolean(IS_AGREE_KEY, false);
        remoteCurrentUnitIndex = mSp.getInt(REMOTE_CURRENT_UNIT_INDEX, 0);
    }

    public static boolean isAgree() {
        return isAgree;
    }

    public static void setIsAgree(boolean isAgree) {
        // Each setter writes to preferences first and then updates the field, so the stored and
        // cached values match once it returns.
        put(IS_AGREE_KEY, isAgree);
        AppConfig.isAgree = isAgree;
    }

    public static boolean isGuide() {
        return isGuide;
    }

    public static void setIsGuide(boolean isGuide) {
        put(IS_GUIDE_KEY, isGuide);
        AppConfig.isGuide = isGuide;
    }

    public static FirmwareUpdateInfo getFirmwareUpdateInfo() {
        // Returns the object cached by an earlier call without looking at storage again.
        if (firmwareUpdateInfo != null) {
            return firmwareUpdateInfo;
        }
        String list_json = mSp.getString(FIRMWARE_UPDATE_INFO, null);
        // With no stored JSON, a new info object is built with upgrade permission set and saved,
        // so later launches take the other branch.
        if (list_json == null) {
            int randomValue = new Random().nextInt(10);
            // 构造并填充固件更新信息
            firmwareUpdateInfo = new FirmwareUpdateInfo();
            MyLog.e("randomValue", "randomValue = "+randomValue);
            CrashUtils.postCatchedException(new UpdateFirmwareInfo("有更新固件权限(100%)"));

            firmwareUpdateInfo.setHavePermissionUpgrade(true);
            String firmwareUpdateInfoJson = new Gson().toJson(firmwareUpdateInfo);
            put(FIRMWARE_UPDATE_INFO, firmwareUpdateInfoJson);
        } else {
            firmwareUpdateInfo = new Gson().fromJson(list_json, FirmwareUpdateInfo.class);

            // A freshly built FirmwareUpdateInfo supplies the version code to compare against. If
            // the stored code differs, the stored info is discarded and rebuilt as in the first
            // branch; otherwise the decoded info is kept.
            FirmwareUpdateInfo newInfo = new FirmwareUpdateInfo();
            if (firmwareUpdateInfo.getAppVersionCode() != newInfo.getAppVersionCode()) {
                int randomValue = new Random().nextInt(10);
                // 构造并填充固件更新信息
                firmwareUpdateInfo = new FirmwareUpdateInfo();
                MyLog.e("randomValue", "randomValue = "+randomValue);
                CrashUtils.postCatchedException(new UpdateFirmwareInfo("有更新固件权限(100%)"));

                firmwareUpdateInfo.setHavePermissionUpgrade(true);
                String firmwareUpdateInfoJson = new Gson().toJson(firmwareUpdateInfo);
                put(FIRMWARE_UPDATE_INFO, firmwareUpdateInfoJson);
            }
        }

        return firmwareUpdateInfo;
    }

    public static void setFirmwareUpdateInfo(FirmwareUpdateInfo firmwareUpdateInfo) {
        // Only the stored JSON changes; an object already cached by getFirmwareUpdateInfo stays as
        // it is for the rest of the process.
        String firmwareUpdateInfoJson = new Gson().toJson(firmwareUpdateInfo);
        put(FIRMWARE_UPDATE_INFO, firmwareUpdateInfoJson);
    }

    public static int getBleIsAutoConn() {
        return bleIsAutoConn;
    }

    public static void setBleIsAutoConn(int bleIsAutoConn) {
        put(BLE_IS_AUTO_CONN_KEY, bleIsAutoConn);
        AppConfig.bleIsAutoConn = bleIsAutoConn;
    }

    public static int getNotifyFlag() {
        return nofityFlag;
    }

    public static void setNotifyFlag(int flg) {
        put(NOFITY_FLAG, flg);
        AppConfig.nofityFlag = flg;
    }

    public static int getRemoteCurrentUnitIndex() {
        return remoteCurrentUnitIndex;
    }

    public static void setRemoteCurrentUnitIndex(int remoteCurrentUnitIndex) {
        put(REMOTE_CURRENT_UNIT_INDEX, remoteCurrentUnitIndex);
        AppConfig.remoteCurrentUnitIndex = remoteCurrentUnitIndex;
    }

    public static String getLastConnectBluetoothAddress() {
        return lastConnectBluetoothAddress;
    }

    public static void setLastConnectBluetoothAddress(String lastConnectBluetoothAddress) {
        put(LAST_CONNECT_BLUETOOTH_ADDRESS_KEY, lastConnectBluetoothAddress);
        AppConfig.lastConnectBluetoothAddress = lastConnectBluetoothAddress;
    }

    public static String getCurrentEditFileName() {
        return currentEditFileName;
    }


    public static void setPushToken(String token){
        put(PUSH_TOKEN_KEY, token);
    }

    public static String getPushToken(){
        // Read from preferences on every call rather than cached, so it sees a token saved by
        // MyApplication at any time; it needs mSp to have been set by init or an earlier put.
        return mSp.getString(PUSH_TOKEN_KEY, "");
    }

    public static void setCurrentEditFileName(String currentEditFileName) {
        put(CURRENT_EDIT_FILE_NAME_KEY, currentEditFileName);
        AppConfig.currentEditFileName = currentEditFileName;
    }

    public static MeasureUnit getMeasureUnit() {
        // With no current project the unit falls back to INCH; otherwise the project's stored
        // index is mapped to a MeasureUnit.
        ORMProject project = MyApplication.getCurrentORMProject();
        if (project == null) {
            measureUnit = MeasureUnit.INCH;
        } else {
            measureUnit = MeasureUnit.getMeasureUnit(project.getUnit());
        }
        return measureUnit;
    }

    public static void setMeasureUnit(MeasureUnit measureUnit) {
        ORMProject project = MyApplication.getCurrentORMProject();
        // Changes the shared project object in place, then saves it through the repository with no
        // callback and sets it again as the current project.
        project.setUnit(measureUnit.getIndex());

        ProjectRepository.getInstance().updateProject(project, null);
        MyApplication.setCurrentORMProject(project);
    }

    public static float getRatio() {
        return ratio;
    }

    public static void setRatio(float ratio) {
        put(RATIO_KEY, ratio);
        AppConfig.ratio = ratio;
    }

    public static boolean isAdsorptionAngle() {
        return adsorptionAngle;
    }

    public static void setAdsorptionAngle(boolean adsorptionAngle) {
        put(ADSORPTION_ANGLE_KEY, adsorptionAngle);
        AppConfig.adsorptionAngle = adsorptionAngle;
    }

    public static boolean isOpenLabel() {
        return isOpenLabel;
    }

    public static void setIsOpenLabel(boolean isOpenLabel) {
        put(IS_OPEN_LABEL_KEY, isOpenLabel);
        AppConfig.isOpenLabel = isOpenLabel;
    }

    public static boolean isAdsorptionEndpoint() {
        return adsorptionEndpoint;
    }

    public static void setAdsorptionEndpoint(boolean adsorptionEndpoint) {
        put(ADSORPTION_ENDPOINT_KEY, adsorptionEndpoint);
        AppConfig.adsorptionEndpoint = adsorptionEndpoint;
    }

    private static void put(String key, Object val) {
        if (mSp == null) {
            // Lets a setter work before init by opening the same file through the application
            // context.
            mSp = MyApplication.appContext.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = mSp.edit();
        // The branch is chosen by the boxed runtime type: setRatio(1.5f) arrives as a Float and
        // goes to putFloat("ratio", 1.5f). A null or any other type matches no branch, so nothing
        // is written for the key, while the setter still updates its field.
        if (val instanceof Integer) {
            edit.putInt(key, (Integer) val);
        } else if (val instanceof String) {
            edit.putString(key, String.valueOf(val));
        } else if (val instanceof Float) {
            edit.putFloat(key, (Float) val);
        } else if (val instanceof Boolean) {
            edit.putBoolean(key, (Boolean) val);
        } else if (val instanceof Long) {
            edit.putLong(key, (Long) val);
        }
        edit.apply();
        edit.commit();
    }

    /**
     * 返回 1dp 对应的像素值
     * @param context
     * @return
     */
    public static float getAppScale(Context context) {
        // getDimension returns the size in pixels as an unrounded float, so if dp1 is 1dp, a
        // screen density of 2.75 gives 2.75f.
        return context.getResources().getDimension(R.dimen.dp1);
    }
}
