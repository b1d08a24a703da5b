/*
 * Static shortcuts for reading resources by id from a Context, using ContextCompat for colors and
 * drawables so the lookup works the same across API levels.
 */
package com.torvolio.robbiva.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 资源工具类：按资源id读取字符串、颜色、图片、尺寸等
 */
public class ResourcesUtil {

    public static String getString(Context context, int id) {
        return context.getResources().getString(id);
    }

    public static String[] getArrayString(Context context, int id) {
        return context.getResources().getStringArray(id);
    }

    public static int getColor(Context context, int id) {
        // ContextCompat applies the context's theme where the platform supports it.
        return ContextCompat.getColor(context, id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * 将图片资源解码为Bitmap
     */
    public static Bitmap getBitmap(Context context, int id) {
        // BitmapFactory returns null if the resource cannot be decoded as a bitmap, such as a
        // vector drawable.
        return BitmapFactory.decodeResource(context.getResources(), id);
    }

    /**
     * 尺寸资源换算后的像素值
     */
    public static float getDimension(Context context, int id) {
        // The value is scaled by display density, so 10dp at density 2 returns 20.0; unlike
        // getDimensionPixelSize, it is not rounded.
        return context.getResources().getDimension(id);
    }
}
