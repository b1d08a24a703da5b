/*
 * Infers soft keyboard visibility from layout passes: the constructor hooks a global layout
 * listener on the content view, and each pass compares the visible window height with the previous
 * one and with the root view height before telling the listener.
 */
package com.torvolio.robbiva.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘弹出/收起的监听：根据 Activity 内容区可见高度的变化判断键盘状态
 */
public class KeyboardStateObserver {

    private final View mContentView;
    private int mVisibleHeightPrevious;
    private OnKeyboardVisibilityListener listener;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        // Registered in the constructor, so checks start as soon as the factory returns, even
        // before a listener is set.
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this::onGlobalLayout);
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    private void onGlobalLayout() {
        Rect rect = new Rect();
        mContentView.getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.height();
        if (visibleHeight == mVisibleHeightPrevious) return;
        int rootHeight = mContentView.getRootView().getHeight();
        // 第一次布局只记录高度；之后可见高度比窗口少四分之一以上时认为键盘弹出
        if (mVisibleHeightPrevious != 0 && listener != null) {
            // Example: root 2000 px, visible 1400 px; the 600 px gap exceeds 500, so
            // onKeyboardShow runs.
            if (rootHeight - visibleHeight > rootHeight / 4) {
                listener.onKeyboardShow();
            } else {
                listener.onKeyboardHide();
            }
        }
        mVisibleHeightPrevious = visibleHeight;
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
