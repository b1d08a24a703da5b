/*
 * Sets up the Bugly crash reporter with device ID, model, channel, version and package details,
 * then lets callers post caught exceptions. init must run first, because postCatchedException
 * throws a RuntimeException until the static isInit flag is set. That flag is set only after the
 * whole setup has run.
 */
package com.torvolio.robbiva.util;

import android.content.Context;
import android.os.Build;

import com.tencent.bugly.crashreport.CrashReport;

public class CrashUtils {

    private static boolean isInit;

    public static void init(Context context) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setDeviceID(AppUtil.getAndroidId(context));
        strategy.setDeviceModel(Build.MODEL);
        strategy.setAppChannel("google play");
        strategy.setAppVersion(AppUtil.getVersionName(context));
        strategy.setAppPackageName(AppUtil.getPackageName(context));
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID",
                false, strategy);
        CrashReport.setIsDevelopmentDevice(context, false);
        isInit = true;
    }

    public static void postCatchedException(Throwable throwable) {
        if (!isInit) {
            throw new RuntimeException("未初始化！");
        }
        CrashReport.postCatchedException(throwable);
    }
}
