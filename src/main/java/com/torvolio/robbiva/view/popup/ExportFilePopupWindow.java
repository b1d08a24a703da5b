/*
 * Shows a full-width bottom sheet with two export choices, local and email. Taps on either are
 * forwarded unchanged to a caller-supplied click listener, which tells them apart by view id. The
 * host activity's window is dimmed while the sheet exists and restored to full opacity on
 * dismissal.
 */
package com.torvolio.robbiva.view.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.torvolio.robbiva.R;

public class ExportFilePopupWindow implements View.OnClickListener {

    private final PopupWindow mPopup;
    private final View mPopupView;
    private View.OnClickListener mOnClickListener;
    private PopupWindow.OnDismissListener onDismissListener;
    private final Activity mActivity;

    public ExportFilePopupWindow(Activity activity) {
        mActivity = activity;
        mPopupView = View.inflate(activity, R.layout.popup_export_file, null);
        mPopup = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);
        // The activity window is dimmed to 40% alpha here at construction, not in show(). Creating
        // an instance dims the screen even if it is never shown.
        setWindowBgAlpha(0.4f);
        mPopup.setAnimationStyle(R.style.animation_up_popup);

        mPopupView.findViewById(R.id.ll_export_local).setOnClickListener(this);
        mPopupView.findViewById(R.id.ll_export_email).setOnClickListener(this);

        // Restores alpha before notifying the caller. Any window change the caller makes in its
        // listener therefore happens on an undimmed window.
        mPopup.setOnDismissListener(() -> {
            setWindowBgAlpha(1.0f);
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
    }

    private void setWindowBgAlpha(float alpha) {
        WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
        attributes.alpha = alpha;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(attributes);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Measuring first sizes the content. The sheet then sits flush with the bottom edge, with no
     * offset for a navigation bar.
     */
    public void show(View view) {
        mPopupView.measure(0, 0);
        mPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        mPopup.dismiss();
    }

    public boolean isShowing() {
        return mPopup.isShowing();
    }

    /**
     * Both export rows share this handler, so the caller has to branch on v.getId().
     */
    @Override
    public void onClick(View v) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
    }
}
