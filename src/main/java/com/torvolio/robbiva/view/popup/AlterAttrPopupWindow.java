/*
 * Shows a full-width popup at the bottom of the anchor's window, with one text field plus cancel
 * and confirm buttons for editing a single attribute value. The host activity window is dimmed to
 * 0.4 alpha as soon as the popup is constructed, and its dismiss listener restores full opacity.
 * Callers register a click listener, call show, and read the text back through getEtValue when a
 * button press is reported. Both buttons are routed through onClick to that one listener, which
 * has to tell them apart by view id.
 */
package com.torvolio.robbiva.view.popup;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.util.SystemUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

public class AlterAttrPopupWindow implements View.OnClickListener {

    private Activity mActivity;
    private PopupWindow mPopup;
    private EditText mEt;
    private View mPopupView;
    private View.OnClickListener mListener;
    private PopupWindow.OnDismissListener onDismissListener;

    public AlterAttrPopupWindow(Activity activity, boolean isNumber) {
        mActivity = activity;
        mPopupView = View.inflate(activity, R.layout.popup_alter_attr, null);
        mPopup = new PopupWindow(mPopupView, MATCH_PARENT, WRAP_CONTENT);
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);
        // INPUT_METHOD_NEEDED together with ADJUST_RESIZE lets the keyboard open for the field and
        // resize the window instead of covering the popup.
        mPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setWindowBgAlpha(0.4f);
        mPopup.setOnDismissListener(() -> setWindowBgAlpha(1f));
        mPopupView.findViewById(R.id.iv_alter_attr_cancel).setOnClickListener(this);
        mPopupView.findViewById(R.id.iv_alter_attr_ok).setOnClickListener(this);
        mEt = mPopupView.findViewById(R.id.et_attr);
        // When isNumber is true, the input type declared in the layout is kept; otherwise plain
        // text entry is forced.
        if (!isNumber) {
            mEt.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        // This replaces the constructor's restore-only listener, so it must restore alpha itself.
        // The argument is invoked without a null check when the popup is dismissed.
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
        // Passing 0 for both specs measures the content unconstrained before it is placed.
        mPopupView.measure(0, 0);
        mPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        mEt.setFocusable(true);
        mEt.requestFocus();
        // Moves the cursor after any prefilled text, e.g. to index 7 for "Room A1" set through
        // setProjectName.
        mEt.setSelection(mEt.getText().toString().length());

        // The keyboard request runs on an RxJava timer 50 ms after showAtLocation returns, not in
        // the same call.
        Observable.timer(50, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> SystemUtils.showInputMethod(mEt));
    }

    public void dismiss() {
        mPopup.dismiss();
    }

    public boolean isShowing() {
        return mPopup.isShowing();
    }

    public void setProjectName(String projectName) {
        mEt.setText(projectName);
    }

    public String getEtValue() {
        return mEt.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, both buttons do nothing, so setListener has to be called for the
        // popup to react.
        if (mListener != null) {
            mListener.onClick(v);
        }
    }
}
