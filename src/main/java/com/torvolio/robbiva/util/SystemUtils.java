/*
 * Device and platform helpers: they read the screen-size class and navigation bar details from
 * framework resources, control the soft keyboard and pick the Bluetooth permission set for the
 * running API level. They also match BLE advertising names to device types. isMyDevice builds on
 * getDeviceType, so the name rules there decide which scanned devices count as supported.
 */
package com.torvolio.robbiva.util;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.clj.fastble.data.BleDevice;

import java.util.Locale;

/**
 * 系统相关工具类：平板判断、导航栏、软键盘、蓝牙权限、设备类型识别
 */
public class SystemUtils {

    /**
     * 是否为平板（屏幕尺寸为large及以上）
     */
    public static boolean isTablet(Context context) {
        // Masking keeps only the size bits; the size constants rise from small to xlarge, so >=
        // LARGE covers large and xlarge.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 是否有虚拟导航栏
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the framework does not define the resource, which here
        // counts as no navigation bar.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * 导航栏高度（像素）
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Same lookup; a missing dimension yields 0 pixels.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * 显示软键盘
     */
    public static void showInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it; the view normally needs focus
        // for it to appear.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token identifies the window whose keyboard is hidden, so any attached view of
        // that window works.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 扫描和连接蓝牙所需的权限：Android 12起为蓝牙扫描/连接权限，之前为定位权限
     */
    public static String[] getBluetoothPermissions() {
        // VERSION_CODES.S is API 31, where the runtime Bluetooth scan and connect permissions
        // exist; fine location is still requested alongside them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    /**
     * 是否为本应用支持的设备（按广播名识别）
     */
    public static boolean isMyDevice(BleDevice bleDevice) {
        // A null name maps to -1, so unnamed devices are not treated as supported.
        return getDeviceType(bleDevice.getName()) != -1;
    }

    /**
     * 按蓝牙广播名识别设备类型，名称不区分大小写，忽略空格和“-”，
     * 如 "MEAZOR"、"MEAZOR 3D"、"NEORULER"、"NEORULER GO"、"M-CUBE 02"
     *
     * @return 1 Meazor，2 Meazor 3D，3 NeoRuler，4 M-Cube，5 NeoRuler Go，不可识别时返回 -1
     */
    public static int getDeviceType(String name) {
        if (name == null) return -1;
        // Locale.ROOT keeps upper-casing independent of the device language; "m-cube 02" becomes
        // "MCUBE02" and maps to 4.
        String n = name.toUpperCase(Locale.ROOT).replace(" ", "").replace("-", "");
        // Longer prefixes are tested first because "MEAZOR3D" also starts with "MEAZOR" and
        // "NEORULERGO" with "NEORULER"; swapping the order would misread those names.
        if (n.startsWith("MEAZOR3D")) return 2;
        if (n.startsWith("MEAZOR")) return 1;
        if (n.startsWith("NEORULERGO")) return 5;
        if (n.startsWith("NEORULER")) return 3;
        if (n.startsWith("MCUBE")) return 4;
        return -1;
    }
}
