package com.torvolio.drawlib;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Pinch detector fed with the multi-touch events of a view. The span is the mean finger distance
 * from the focus, doubled (the finger distance for two fingers). The scale factor is measured
 * from the span at begin, or at the last onScale that returned true.
 */
public class ScaleGestureDetector {

    public interface OnScaleGestureListener {
        boolean onScale(ScaleGestureDetector detector);

        boolean onScaleBegin(ScaleGestureDetector detector);

        void onScaleEnd(ScaleGestureDetector detector);
    }

    public static class SimpleOnScaleGestureListener implements OnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }

    private final OnScaleGestureListener mListener;
    private boolean mInProgress;
    private float mFocusX, mFocusY;
    private float mCurrSpan, mPrevSpan;

    public ScaleGestureDetector(Context context, OnScaleGestureListener listener) {
        this.mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // 抬起的手指不参与计算
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int count = 0;
        float sumX = 0, sumY = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skip) continue;
            sumX += event.getX(i);
            sumY += event.getY(i);
            count++;
        }
        // A lifted finger, a new finger or fewer than two fingers end the current pinch; the next
        // event with two fingers begins a new one.
        boolean stop = count < 2 || skip != -1 || action == MotionEvent.ACTION_CANCEL;
        // A new finger ends the pinch. Since stop is false, the same event then begins a new one.
        if (mInProgress && (stop || action == MotionEvent.ACTION_POINTER_DOWN)) {
            mListener.onScaleEnd(this);
            mInProgress = false;
        }
        if (stop) {
            return true;
        }
        // The focus is the mean of the fingers still down.
        mFocusX = sumX / count;
        mFocusY = sumY / count;
        float sumDist = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            sumDist += (float) Math.hypot(event.getX(i) - mFocusX, event.getY(i) - mFocusY);
        }
        // For two fingers at (0,0) and (100,0), the focus is (50,0), the distances are 50 and 50,
        // and the span is 100 / 2 * 2 = 100, which is their distance.
        mCurrSpan = sumDist / count * 2;
        if (!mInProgress) {
            // The span at begin is the reference, so getScaleFactor is 1 inside onScaleBegin.
            mPrevSpan = mCurrSpan;
            mInProgress = mListener.onScaleBegin(this);
        } else if (mListener.onScale(this)) {
            mPrevSpan = mCurrSpan;
        }
        return true;
    }

    public float getFocusX() {
        return mFocusX;
    }

    public float getFocusY() {
        return mFocusY;
    }

    public float getCurrentSpan() {
        return mCurrSpan;
    }

    /**
     * Current span over the span at begin or at the last accepted onScale.
     */
    public float getScaleFactor() {
        // A zero reference span, with all fingers at one point, yields 1 instead of dividing by
        // zero.
        return mPrevSpan > 0 ? mCurrSpan / mPrevSpan : 1f;
    }
}
