/*
 * Checks whether location services are on, and sends the user to the system location settings when
 * they are not.
 */
package com.torvolio.robbiva.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * 定位（GPS）工具类：蓝牙扫描需要打开定位服务
 */
public class GpsUtil {

    /**
     * 判断定位服务是否打开，GPS或网络定位任一打开即可
     */
    public static boolean isOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider being enabled counts as open.
        return gps || network;
    }

    /**
     * 跳转至系统定位设置界面，由用户打开定位
     */
    public static void openGPS(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK lets the settings screen start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
