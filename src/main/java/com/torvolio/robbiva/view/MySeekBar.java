/*
 * A seek bar that maps its integer progress onto a float range. setValueRange sets the integer max
 * to (max - min) * factor, setCurrentProgress turns a float value into progress, and the wrapper
 * listener turns progress back into progress / factor + min before passing it on. At construction
 * the theme's thumb is redrawn as a bitmap scaled to 70 by 45 pixels. A press only starts a
 * gesture when it lands on the thumb, so tapping the track never jumps the value.
 */
package com.torvolio.robbiva.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.torvolio.robbiva.util.MathUtil;

public class MySeekBar extends AppCompatSeekBar {
    /**
     * Kept equal to the current thumb by the setThumb override, because onTouchEvent hit-tests
     * against this drawable's bounds.
     */
    private Drawable mThumb;
    /**
     * With factor 1, min 0 and max 100, progress maps one-to-one to values until setValueRange is
     * called.
     */
    private float multiple = 1;
    private float minValue = 0;
    private float maxValue = 100;

    public MySeekBar(Context context) {
        super(context);
        init();
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Turns the current thumb into a bitmap, scales it to a fixed size and installs it again. That
     * final setThumb call also stores the result in mThumb.
     */
    private void init() {
        Drawable drawable = getThumb();
        Bitmap oldBm = drawableToBitmap(drawable);
        Bitmap newBm = zoomImg(oldBm, 69.75f, 45f);
        mThumb = new BitmapDrawable(getResources(), newBm);
        setThumb(mThumb);
    }


    /**
     * Drawable转换成Bitmap
     *
     * @param drawable 要转换的Drawable对象
     * @return 转换成的Bitmap对象
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap. Any other drawable is painted at its
        // intrinsic size into a new ARGB_8888 bitmap, so its intrinsic width and height must be
        // positive or Bitmap.createBitmap throws.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * 缩放图片
     *
     * @param bm         要缩放的图片
     * @param _newWidth  新宽度
     * @param _newHeight 新高度
     * @return 缩放后的图片
     */
    public Bitmap zoomImg(Bitmap bm, float _newWidth, float _newHeight) {

        // Targets are rounded before the scale factors are worked out: 69.75 becomes 70 and 45
        // stays 45. A 35 by 30 source then scales by 2.0 and 1.5, and the last createBitmap
        // argument turns on filtering.
        float newWidth = Math.round(_newWidth);
        float newHeight = Math.round(_newHeight);

        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = (newWidth / width);
        float scaleHeight = (newHeight / height);
        matrix.postScale(scaleWidht, scaleHeight);
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    /**
     * Replaces any listener set earlier, since it goes through setOnSeekBarChangeListener. Start
     * and stop tracking pass through unchanged, and only progress is converted.
     */
    public void setOnMySeekBarChangeListener(final OnMySeekBarChangeListener newListener) {
        OnSeekBarChangeListener listener = new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Worked example: after setValueRange(-5, 5, 10), max is 100, and progress 37 is
                // divided by 10 to give 3.7, then -5 is added, giving -1.3. The arithmetic runs on
                // strings through MathUtil.
                String value = MathUtil.div(Integer.toString(progress), Float.toString(multiple), 1);
                float value2 = MathUtil.add(value, Float.toString(minValue)).floatValue();
                System.out.println("value = " + value + ",value2 = " + value2);
                newListener.onProgressChanged(seekBar, value2, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                newListener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                newListener.onStopTrackingTouch(seekBar);
            }
        };
        setOnSeekBarChangeListener(listener);
    }

    public interface OnMySeekBarChangeListener {
        void onProgressChanged(SeekBar seekBar, float progress, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    /**
     * Overridden so that every thumb change, including the one in init, also updates mThumb for
     * the touch hit-test.
     */
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        mThumb = thumb;

    }

    /**
     * Max becomes (max - min) * factor truncated to an int; for example 0 to 1 with factor 100
     * gives max 100. The fields keep the floats for later conversions.
     */
    public void setValueRange(float min, float max, float factor) {
        multiple = factor;
        minValue = min;
        maxValue = max;
        setMax(Integer.valueOf(MathUtil.mul(MathUtil.sub(maxValue + "", minValue + "").toString(), factor + "").intValue()));
    }

    /**
     * The inverse of the listener's conversion: (progress - min) * multiple, so value 2.5 with min
     * 0 and factor 10 gives progress 25. Results outside 0..max are clamped by SeekBar.
     */
    public void setCurrentProgress(float progress) {
        setProgress(Integer.valueOf(MathUtil.mul(MathUtil.sub(progress + "", minValue + "").toString(), multiple + "").intValue()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        //按下时只有点中滑块才处理后续事件
        int thumb_half_width = mThumb.getIntrinsicWidth() / 2;
        // DOWN never reaches SeekBar. It returns true, and so keeps the gesture, only inside the
        // thumb's bounds shifted right by half its width: for bounds 100..170 and width 70, x must
        // be in 135..205. A miss returns false, so this view gets no more events for that gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {//此处暂时只考虑了只有一个滑块的情况 否则 需要判断当前点击区域在哪个滑块区域内
            //确保点中了滑块
            return event.getX() >= (mThumb.getBounds().left + thumb_half_width) && event.getX() <= (mThumb.getBounds().right + thumb_half_width) && event.getY() <= mThumb.getBounds().bottom && event.getY() >= mThumb.getBounds().top;
        } else if (event.getAction() == MotionEvent.ACTION_UP && !isPressed()) {
            // UP without a drag is consumed without reaching SeekBar, so no tap-to-seek happens on
            // release; after a drag it reaches SeekBar, which ends the tracking.
            return true;
        }

        // MOVE, CANCEL and an UP after the bar became pressed go to SeekBar's normal handling.
        return super.onTouchEvent(event);
    }

}
