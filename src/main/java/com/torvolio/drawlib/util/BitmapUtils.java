/*
 * Resizes bitmaps with a scale matrix.
 */
package com.torvolio.drawlib.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmap helpers for the canvas layers.
 */
public class BitmapUtils {

    /**
     * 将图片缩放到指定的宽高
     */
    public static Bitmap zoomImg(Bitmap bm, float newWidth, float newHeight) {
        Matrix matrix = new Matrix();
        // Per-axis factors: scaling 200x100 to 400x400 gives 2 on x and 4 on y, and the new
        // bitmap's size is rounded from them.
        matrix.postScale(newWidth / bm.getWidth(), newHeight / bm.getHeight());
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }
}
