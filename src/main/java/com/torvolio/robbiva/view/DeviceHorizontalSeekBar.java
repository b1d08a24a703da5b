/*
 * A horizontal slider built from an inflated layout: a background bar and a thumb image placed by
 * its left margin. Values map linearly onto the thumb's travel, which is the background width
 * minus the thumb width, across the value range (default -90 to 90). Dragging converts the thumb
 * offset into a whole-number value and notifies the listener with isFromUser true, but only when
 * that value changes. Widths are read at call time, so positioning before layout, while they are
 * 0, leaves the thumb at the left edge.
 */
package com.torvolio.robbiva.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.databinding.DeviceHorizontalSeekBarBinding;

public class DeviceHorizontalSeekBar extends FrameLayout {
    private final DeviceHorizontalSeekBarBinding mBinding;

    private float minValue = -90f;
    private float maxValue = 90f;
    private OnMySeekBarChangeListener seekBarChangeListener;
    private float currentValue = 0;
    private static final String TAG = DeviceHorizontalSeekBar.class.getSimpleName();
    /**
     * True from the first touch event on the thumb until ACTION_UP; callers read it through
     * isSlideThumb().
     */
    private boolean isSlideThumb;

    public DeviceHorizontalSeekBar(Context context) {
        this(context, null);
    }

    public DeviceHorizontalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.device_horizontal_seek_bar, this, true);
        // 添加拖动事件监听
        OnTouchListener touchListener = new OnTouchListener() {
            float downRawX = 0;
            float dowmLeftMargin = 0;
            FrameLayout.LayoutParams lp;
            float slideMax;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // There is no break here: after recording the press origin, ACTION_DOWN runs
                    // the move handling too, so the value is computed and reported at the press
                    // point.
                    case MotionEvent.ACTION_DOWN:
                        lp = (FrameLayout.LayoutParams) v.getLayoutParams();
                        downRawX = event.getRawX();
                        dowmLeftMargin = lp.leftMargin;
                        slideMax = mBinding.seekbarBg.getWidth() - mBinding.ivThumb.getWidth();
                    case MotionEvent.ACTION_MOVE:
                        isSlideThumb = true;
                        lp = (FrameLayout.LayoutParams) v.getLayoutParams();
                        // Raw screen X keeps the measurement independent of the thumb moving under
                        // the finger. The new margin is the press-time margin plus the finger's
                        // travel, clamped to 0..travel.
                        float dx = event.getRawX() - downRawX + dowmLeftMargin;
                        float maxM = mBinding.seekbarBg.getWidth() - mBinding.ivThumb.getWidth();
                        if (dx > maxM) {
                            dx = maxM;
                        } else if (dx < 0) {
                            dx = 0;
                        }
                        lp.leftMargin = (int) dx;
                        Log.e(TAG, "dx = " + dx + " ,slideMax = " + maxM + ",isSlideThumb = " + isSlideThumb);
                        v.setLayoutParams(lp);
                        float currentValue = getThumbLocationValueByPx(dx);
                        if (currentValue != DeviceHorizontalSeekBar.this.currentValue) {
                            DeviceHorizontalSeekBar.this.currentValue = currentValue;
                            if (seekBarChangeListener != null) {
                                seekBarChangeListener.onProgressChanged(DeviceHorizontalSeekBar.this.currentValue, true);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        isSlideThumb = false;
                        Log.e(TAG, "ACTION_UP isSlideThumb = " + isSlideThumb);
                        break;
                }
                // Consuming every event keeps the later MOVE and UP events coming to this
                // listener.
                return true;
            }
        };
        mBinding.ivThumb.setOnTouchListener(touchListener);
    }

    public boolean isSlideThumb() {
        return isSlideThumb;
    }

    /**
     * Only stores the bounds; the thumb position and current value stay as they are until the next
     * positioning call.
     */
    public void setValueRange(float min, float max) {
        minValue = min;
        maxValue = max;
    }

    public float getProgressValue() {
        return currentValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getMinValue() {
        return minValue;
    }

    /**
     * Like dragging, this places the thumb by left margin using widths and (value - minValue)
     * times ratio; isFromUser is false.
     */
    public void setProgress(float value) {
        float size = Math.abs(maxValue - minValue);
        float ratio = (mBinding.seekbarBg.getWidth() - mBinding.ivThumb.getWidth()) / size;
        float locationPx = ratio * (value - minValue);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.ivThumb.getLayoutParams();
        layoutParams.leftMargin = (int) locationPx;
        mBinding.ivThumb.setLayoutParams(layoutParams);
        currentValue = value;
        if (seekBarChangeListener != null) seekBarChangeListener.onProgressChanged(currentValue, false);
    }

    private float getThumbLocationValueByPx(float valuePx) {
        float size = Math.abs(maxValue - minValue);
        float minUnitPx = (mBinding.seekbarBg.getWidth() - mBinding.ivThumb.getWidth()) / size;
        // The int cast truncates toward zero. With a 400px bar, a 40px thumb and range -90..90,
        // there are 2px per unit, so 100px gives -40 and 101px gives -39.5, stored as -39.
        float currentValue = (int) (valuePx / minUnitPx + minValue);
        Log.e(TAG, "valuePx = " + valuePx + ",currentValue = " + currentValue + ",minUnitPx = " + minUnitPx);
        return currentValue;
    }

    /**
     * Uses the same mapping as setProgress to move the thumb, but leaves the stored value
     * unchanged and does not call the listener.
     */
    public void setThumLocation(float value) {
        float size = Math.abs(maxValue - minValue);
        Log.e(TAG, "mBinding.seekbarBg.getWidth() = " + mBinding.seekbarBg.getWidth() + ",mBinding.ivThumb.getWidth() = " + mBinding.ivThumb.getWidth() + ",size = " + size);
        float minUnitPx = (mBinding.seekbarBg.getWidth() - mBinding.ivThumb.getWidth()) / size;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mBinding.ivThumb.getLayoutParams();
        lp.leftMargin = (int) (minUnitPx * (value - minValue));
        mBinding.ivThumb.setLayoutParams(lp);
    }

    public void setSeekBarChangeListener(OnMySeekBarChangeListener listener) {
        seekBarChangeListener = listener;
    }

    /**
     * Called with the new value; isFromUser is true for drags and false for setProgress.
     */
    public interface OnMySeekBarChangeListener {
        void onProgressChanged(float progress, boolean isFromUser);
    }
}
