/*
 * A lazily created shared helper for haptic feedback. init must be called with a context first,
 * because until then mVibrator is null and every vibrate call does nothing. Each call also checks
 * that the device has a vibrator.
 */
package com.torvolio.robbiva.util;

import android.content.Context;
import android.os.Vibrator;

public class VibratorHelper {
    private static VibratorHelper mHelper;
    private Vibrator mVibrator;
    private boolean isOpen = true;

    public static VibratorHelper getInstance() {
        if (mHelper == null) {
            mHelper = new VibratorHelper();
        }
        return mHelper;
    }

    public void init(Context context) {
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void vibrate() {
        vibrate(50);
    }

    public void vibrate(long milliseconds) {
        if (isOpen && null != mVibrator) {
            if (mVibrator.hasVibrator()) {
                mVibrator.vibrate(milliseconds);
            }
        }
    }

    public void vibrate(long[] pattern) {
        if (isOpen && null != mVibrator) {
            if (mVibrator.hasVibrator()) {
                // A repeat index of -1 plays the pattern once without looping.
                mVibrator.vibrate(pattern, -1);
            }
        }

    }

}
