/*
 * Shows a full-width popup at the bottom of the window for editing an element's angle, with a text
 * field and cancel and confirm buttons. The activity window is dimmed from construction until
 * dismissal. setAngle loads a degree string without its ° sign, and getAngle returns the raw text.
 * show focuses the field and toggles the soft keyboard. Button taps reach the registered click
 * listener through onClick.
 */
package com.torvolio.robbiva.view.popup;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.torvolio.robbiva.R;

public class EditElementAnglePopupWindow implements View.OnClickListener {

    private Activity mActivity;
    private PopupWindow mPopup;
    private EditText mEt;
    private View mPopupView;
    private View.OnClickListener mListener;
    private PopupWindow.OnDismissListener onDismissListener;

    public EditElementAnglePopupWindow(Activity activity) {
        mActivity = activity;
        mPopupView = View.inflate(activity, R.layout.popup_edit_element_angle, null);
        mPopup = new PopupWindow(mPopupView, MATCH_PARENT, WRAP_CONTENT);
        // Outside taps dismiss the popup, and the dismiss listener then restores the window alpha.
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);

        setWindowBgAlpha(0.4f);
        mPopup.setOnDismissListener(() -> setWindowBgAlpha(1f));
        // ADJUST_RESIZE makes the window shrink for the keyboard rather than letting it cover the
        // popup.
        mPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupView.findViewById(R.id.iv_edit_element_angle_cancel).setOnClickListener(this);
        mPopupView.findViewById(R.id.iv_edit_element_angle_ok).setOnClickListener(this);
        mEt = mPopupView.findViewById(R.id.et_element_angle);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        // Because this replaces the constructor's listener, it restores alpha too; the callback
        // passed in must not be null.
        mPopup.setOnDismissListener(() -> {
            onDismissListener.onDismiss();
            setWindowBgAlpha(1f);
        });
    }

    private void setWindowBgAlpha(float alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }

    public void setListener(View.OnClickListener listener) {
        mListener = listener;
    }

    public void show(View anchor) {
        mPopupView.measure(0, 0);
        mPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        mEt.setFocusable(true);
        mEt.requestFocus();
        // Puts the cursor after the loaded angle text.
        mEt.setSelection(mEt.getText().toString().length());
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput flips the keyboard's state, so it opens the keyboard only when it is
            // currently hidden and hides it if it is already showing.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void dismiss() {
        mPopup.dismiss();
    }

    public boolean isShowing() {
        return mPopup.isShowing();
    }

    public void setAngle(String angle) {
        // A null angle leaves the field unchanged. Otherwise every ° is removed, e.g. "45°"
        // becomes "45".
        if (angle != null) {
            mEt.setText(angle.replace("°", ""));
        }
    }

    /**
     * Returns the text as typed, without a degree sign and without any numeric check.
     */
    public String getAngle() {
        return mEt.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // Cancel and confirm share this path, so the listener decides by view id; with no listener
        // set, taps do nothing.
        if (mListener != null) {
            mListener.onClick(v);
        }
    }
}
