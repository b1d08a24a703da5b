/*
 * Loading dialog that defers showing by minDelay milliseconds and, once shown, stays up for a
 * minimum time before hiding. Both delays run as Runnables on a main-looper Handler, with isDimiss
 * and mStartTime shared between show() and dismiss(). A dismiss() that comes before the delayed
 * show fires cancels it, so short loads never make the dialog appear.
 */
package com.torvolio.robbiva.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvolio.robbiva.R;

/**
 * description ： 加载dialog
 */
public class LoadDialog extends BaseDialog {
    private static final String TAG = "LoadDialog";

    private static final int MIN_SHOW_TIME = 500; // ms
    /**
     * Delay in ms before the dialog actually appears; 500 unless the four-argument constructor
     * sets it.
     */
    private int minDelay = MIN_SHOW_TIME;

    private final String mContent;

    private long mStartTime;
    private boolean isDimiss = false;

    /**
     * Tied to the main looper, so both runnables run on the UI thread whatever thread calls show()
     * or dismiss().
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Inside a lambda, super refers to BaseDialog, so this really closes the window instead of
     * scheduling another hide.
     */
    private final Runnable mDelayedHide = () -> {
        if (isShowing()) {
            super.dismiss();
        }
    };

    private final Runnable mDelayedShow = new Runnable() {
        @Override
        public void run() {
            // isDimiss stops a show that is already queued after dismiss() has been called;
            // mStartTime records when the window appeared, for the minimum-time check.
            if (!isShowing() && !isDimiss) {
                mStartTime = System.currentTimeMillis();
                LoadDialog.super.show();
            }
        }
    };

    private final TextView mContentTv;

    public LoadDialog(Context context, String title, String content) {
        super(context, title, R.layout.dialog_load);
        mContentTv = findViewById(R.id.dialog_content);
        mContent = content;
    }

    public LoadDialog(Context context, String title, String content, int minDelay) {
        super(context, title, R.layout.dialog_load);
        mContentTv = findViewById(R.id.dialog_content);
        mContent = content;
        this.minDelay = minDelay;
        setCanceledOnTouchOutside(false);
    }

    /**
     * Unlike the other factories, this one sets a custom delay and turns off both cancel paths.
     */
    public static LoadDialog show(Context context, String title, String content, int minDelay) {
        LoadDialog loadDialog = new LoadDialog(context, title, content, minDelay);
        loadDialog.setCancelable(false);
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.show();
        return loadDialog;
    }

    public static LoadDialog show(Context context, String title, String content) {
        return show(context, title, content, false, false, null);
    }

    public static LoadDialog show(Context context, String title, String content, boolean canceledOnTouchOutside) {
        return show(context, title, content, canceledOnTouchOutside, false, null);
    }

    public static LoadDialog show(Context context, String title, String content, boolean canceledOnTouchOutside, boolean cancelable) {
        return show(context, title, content, canceledOnTouchOutside, cancelable, null);
    }

    public static LoadDialog show(Context context, String title, String content,
                                  boolean canceledOnTouchOutside, boolean cancelable,
                                  DialogInterface.OnCancelListener cancelListener) {
        LoadDialog loadDialog = new LoadDialog(context, title, content);
        loadDialog.setCancelable(cancelable);
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.setOnCancelListener(cancelListener);
        loadDialog.show();
        return loadDialog;
    }

    @Override
    public void show() {
        isDimiss = false;
        // Removing a pending hide lets a show() that follows dismiss() keep an open dialog up
        // instead of closing it.
        mHandler.removeCallbacks(mDelayedHide);
        bindViewData(mContentTv, mContent);
        // Width is forced to wrap content before the delayed BaseDialog.show() applies it; the
        // actual show is only posted, after minDelay.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 延时显示，避免短时间的加载闪现对话框
        mHandler.postDelayed(mDelayedShow, minDelay);
    }

    /**
     * 更新LoadDialog的内容
     * @param message 文本内容
     */
    public void updateMessage(String message){
        // Changes the text now, but mContent is unchanged, so the next show() puts the original
        // text back. A null message is ignored by bindViewData.
        bindViewData(mContentTv, message);
    }

    @Override
    public void dismiss() {
        // 移除等待的对话框
        mHandler.removeCallbacks(mDelayedShow);

        // Set before the hide is posted so that a show runnable already queued in the Handler does
        // nothing.
        isDimiss = true;
        long endTime = System.currentTimeMillis();
        long didTime = endTime - mStartTime;
        // Example: shown at t=1000 and dismissed at t=1200 gives didTime 200, so the hide runs 300
        // ms later. A larger didTime makes the delay negative, so the hide runs without waiting.
        long minSecond = 500 - didTime;
        mHandler.postDelayed(mDelayedHide, minSecond);
    }

}
