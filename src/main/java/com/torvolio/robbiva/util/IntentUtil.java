/*
 * Wraps Activity start and finish with a transition chosen by AnimEnum. Both public methods call
 * overridePendingTransition right after startActivity or finish, which is when Android applies a
 * pending transition.
 */
package com.torvolio.robbiva.util;

import android.app.Activity;
import android.content.Intent;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.constant.AnimEnum;

/**
 * 界面跳转工具类：启动/关闭Activity并设置切换动画
 */
public class IntentUtil {

    /**
     * 启动Activity
     *
     * @param activity 当前界面
     * @param cls      目标界面
     * @param isFinish 是否关闭当前界面
     * @param animEnum 切换动画
     */
    public static void startActivity(Activity activity, Class<?> cls, boolean isFinish, AnimEnum animEnum) {
        activity.startActivity(new Intent(activity, cls));
        // When isFinish is true, the current activity closes after launching the target, so Back
        // does not return to it.
        if (isFinish) {
            activity.finish();
        }
        overridePendingTransition(activity, animEnum, true);
    }

    /**
     * 关闭Activity
     */
    public static void finishActivity(Activity activity, AnimEnum animEnum) {
        activity.finish();
        overridePendingTransition(activity, animEnum, false);
    }

    /**
     * DEFAULT 使用系统默认动画；竖直方向进入时上移、退出时下移
     */
    private static void overridePendingTransition(Activity activity, AnimEnum animEnum, boolean isEnter) {
        // Values other than the three handled here set no override, so the system default
        // transition is used.
        if (animEnum == AnimEnum.ALPHA) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (animEnum == AnimEnum.TRANSLATE_HORIZONTAL) {
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else if (animEnum == AnimEnum.TRANSLATE_VERTICAL) {
            if (isEnter) {
                // 0 means no animation for that side: entering animates only the new screen, and
                // leaving animates only the closing one.
                activity.overridePendingTransition(R.anim.translate_up, 0);
            } else {
                activity.overridePendingTransition(0, R.anim.translate_down);
            }
        }
    }
}
