/*
 * Gates Android logging by one static threshold: each wrapper forwards to android.util.Log only
 * when its level constant is at or above printLevel, so setPrintLevel changes output for every
 * caller in the process.
 */
package com.torvolio.robbiva.util;

import android.util.Log;

/**
 * @Description: Log
 */
public class MyLog {

    /**
     * NON (6) is higher than every level constant, so setting it as printLevel suppresses all
     * output, errors included.
     */
    public static final int NON = 6;
    public static final int ERROR_LEVEL = 5;
    public static final int WARN_LEVEL = 4;
    /**
     * Debug ranks below info here, so with printLevel set to INFO_LEVEL (3), d() is dropped while
     * i() still prints.
     */
    public static final int DEBUG_LEVEL = 2;
    public static final int INFO_LEVEL = 3;
    public static final int VERBOSE_LEVEL = 1;
    /**
     * Starts at VERBOSE_LEVEL, so by default every wrapper prints.
     */
    private static int printLevel = VERBOSE_LEVEL;

    public static int getPrintLevel() {
        return printLevel;
    }

    public static void setPrintLevel(int printLevel) {
        MyLog.printLevel = printLevel;
    }

    public static void e(String tag, String msg) {
        if (ERROR_LEVEL >= printLevel) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (ERROR_LEVEL >= printLevel) {
            Log.e(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        if (INFO_LEVEL >= printLevel) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG_LEVEL >= printLevel) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (WARN_LEVEL >= printLevel) {
            Log.w(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (VERBOSE_LEVEL >= printLevel) {
            Log.v(tag, msg);
        }
    }

}
