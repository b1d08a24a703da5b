/*
 * Shows toasts so that a new message replaces the previous one: each call cancels the Toast kept
 * in the shared static field, then creates and shows a new one. The showShort methods go through
 * show(), which applies the static gravity first. The showLong methods show directly and keep the
 * platform's default position. Exceptions raised while creating or showing a toast are printed,
 * not thrown to the caller.
 */
package com.torvolio.robbiva.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class MyToast {

    /**
     * Last toast created by any show method, kept between calls so the next call can cancel it.
     */
    static Toast toast = null;

    /**
     * Used only by show(), so it affects only short toasts, placed with zero x and y offsets.
     */
    static int mGravity = Gravity.CENTER;

    /**
     * 长时间显示
     *
     * @param context
     * @param msg
     */
    public static void showLong(Context context, String msg) {
        try {
            if (toast != null) {
                //取消隐藏的toast对象
                //否则msg内容改变也会显示之前的
                toast.cancel();
            }
            toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 长时间显示
     *
     * @param context
     * @param id
     */
    public static void showLong(Context context, int id) {
        try {
            if (toast != null) {
                //取消隐藏的toast对象
                //否则msg内容改变也会显示之前的
                toast.cancel();
            }
            toast = Toast.makeText(context, id, Toast.LENGTH_LONG);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 短时间显示
     *
     * @param context
     * @param msg
     */
    public static void showShort(Context context, String msg) {
        try {
            if (toast != null) {
                //取消隐藏的toast对象
                //否则msg内容改变也会显示之前的
                toast.cancel();
            }
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 短时间显示
     *
     * @param context
     * @param id
     */
    public static void showShort(Context context, int id) {
        try {
            if (toast != null) {
                //取消隐藏的toast对象
                //否则msg内容改变也会显示之前的
                toast.cancel();
            }
            toast = Toast.makeText(context, id, Toast.LENGTH_SHORT);
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on toast having just been assigned by the calling showShort method.
     */
    private static void show() {
        toast.setGravity(mGravity, 0, 0);
        toast.show();
    }

}
