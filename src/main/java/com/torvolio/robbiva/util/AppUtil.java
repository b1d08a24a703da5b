/*
 * Thin wrappers over Context and the platform settings provider that read the package name, the
 * installed version name and the device's Android ID.
 */
package com.torvolio.robbiva.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * 应用信息工具类：包名、版本名、设备的Android ID
 */
public class AppUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 获取版本名，读取失败时返回空字符串
     */
    public static String getVersionName(Context context) {
        // Flag 0 asks only for the basic package info, which already carries versionName.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
