/*
 * A vertical slider built from an inflated layout with a track background and a thumb image.
 * Dragging the thumb moves it by changing its top margin, clamped to half the free travel either
 * side of centre. That margin is then converted to a value with the range midpoint at margin zero,
 * so the top of the track is minValue and the bottom maxValue. setProgress does the reverse
 * mapping. Both paths store currentValue and report it with fromUser false, and both read the
 * current view heights, so they only place the thumb correctly after layout.
 */
package com.torvolio.robbiva.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.databinding.VerticalSeekBarBinding;

public class MyVerticalSeekBar extends FrameLayout {
    private static final String TAG = MyVerticalSeekBar.class.getSimpleName();
    /**
     * The default range is -90..90 with value 0, which matches a zero margin, the thumb centred.
     */
    private float minValue = -90;
    private float maxValue = 90;
    private float currentValue = 0;

    private final VerticalSeekBarBinding mBinding;

    public MyVerticalSeekBar(@NonNull Context context) {
        this(context, null);
    }

    public MyVerticalSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.vertical_seek_bar, this, true);
        // The press position and the margin at press are kept between events so each MOVE is
        // measured from the start of the drag.
        OnTouchListener listener = new OnTouchListener() {
            float dowmTopMargin = 0;
            float downRawY = 0;
            float slideMax = 0;
            FrameLayout.LayoutParams lp;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    // This case has no break, so a press also runs the MOVE step. There dy equals
                    // the margin at press, because the raw-y difference is still zero.
                    case MotionEvent.ACTION_DOWN:

                        lp = (LayoutParams) v.getLayoutParams();
                        downRawY = event.getRawY();
                        dowmTopMargin = lp.topMargin;
                        slideMax = (mBinding.seekbarBg.getHeight() - mBinding.ivThumb.getHeight()) / 2f;
                    case MotionEvent.ACTION_MOVE:
                        lp = (LayoutParams) v.getLayoutParams();
                        // Raw screen y is used because the thumb itself moves, so coordinates
                        // relative to the thumb would shift under the finger. dy is the finger's
                        // travel since the press added to the starting margin.
                        float dy = event.getRawY() - downRawY + dowmTopMargin;
                        float slideMax = (mBinding.seekbarBg.getHeight() - mBinding.ivThumb.getHeight()) / 2f;
                        // Example: with a 300 px track and a 60 px thumb, the limit is 120, so the
                        // margin stays within -120..120 and the thumb never leaves the track.
                        if (dy > slideMax) {
                            dy = slideMax;
                        } else if (dy < -slideMax) {
                            dy = -slideMax;
                        }
                        // The margin is truncated to whole pixels, while the value below is
                        // computed from the unrounded dy.
                        lp.topMargin = (int) (dy);
                        Log.e(TAG, "dy = " + dy + " ,slideMax = " + slideMax);
                        v.setLayoutParams(lp);
                        getThumbLocationValueByPx(dy);
                        if (seekBarChangeListener != null) {
                            seekBarChangeListener.onProgressChanged(currentValue, false);
                        }
                        return true;

                    // UP, CANCEL and all other actions are consumed without moving the thumb or
                    // notifying.
                    default:
                        return true;
                }

            }
        };
        mBinding.ivThumb.setOnTouchListener(listener);
    }

    /**
     * Only stores the bounds. The thumb and currentValue stay as they are until the next drag or
     * setProgress. Min and max should differ, because both mappings divide by their difference.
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
     * Each value maps linearly to pixels across max-min units, with the middle of the range at the
     * centre margin. For -90..90 and 180 px of travel, one unit is 1 px, so progress 45 gives
     * margin 45.
     */
    public void setProgress(float progress) {
        Float totalValue = maxValue - minValue;
        //1值是多少px
        float minUnitPx = (mBinding.seekbarBg.getHeight() - mBinding.ivThumb.getHeight()) / totalValue;
        //当前value对应的topMargin
        float progressMarginTop = minUnitPx * (progress - (minValue + maxValue) / 2);

        // The thumb's parent must be a FrameLayout for this cast. Progress is not clamped, so
        // values outside the range put the thumb past the track. Before layout both heights are 0,
        // which gives margin 0 while currentValue still takes progress.
        LayoutParams lp = (LayoutParams) mBinding.ivThumb.getLayoutParams();
        lp.topMargin = (int) progressMarginTop;

        mBinding.ivThumb.setLayoutParams(lp);

        currentValue = progress;

        if (seekBarChangeListener != null) {
            seekBarChangeListener.onProgressChanged(currentValue, false);
        }
    }

    /**
     * The inverse of setProgress: margin divided by pixels per unit, plus the range midpoint. With
     * a 300 px track, a 60 px thumb and range -90..90, one unit is 240 / 180 ≈ 1.333 px, so margin
     * -120 gives -90 and margin 60 gives 45.
     */
    private void getThumbLocationValueByPx(float topMargin) {
        Float totalValue = maxValue - minValue;
        float minUnitPx = (mBinding.seekbarBg.getHeight() - mBinding.ivThumb.getHeight()) / totalValue;
        currentValue = topMargin / minUnitPx + (minValue + maxValue) / 2;
        Log.e(TAG, "currentValue = " + currentValue + ",minUnitPx = " + minUnitPx);
    }

    public interface OnMySeekBarChangeListener {
        void onProgressChanged(float progress, boolean fromUser);
    }

    /**
     * Null until setSeekBarChangeListener is called; until then progress changes are not reported.
     */
    private OnMySeekBarChangeListener seekBarChangeListener;

    public void setSeekBarChangeListener(OnMySeekBarChangeListener listener) {
        this.seekBarChangeListener = listener;
    }

}
