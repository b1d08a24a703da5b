/*
 * Shows a full-width popup at the top of the anchor's window for renaming a project, with a name
 * field and cancel and confirm buttons. The activity window is dimmed to 0.4 alpha from
 * construction until dismissal. The caller prefills the field with setProjectName, calls show, and
 * reads the edited text with getProjectName once its click listener is told which button was
 * pressed. Both buttons call onClick, which forwards to the single registered listener.
 */
package com.torvolio.robbiva.view.popup;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.util.SystemUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

public class AlterProjectNamePopupWindow implements View.OnClickListener {

    private Activity mActivity;
    private PopupWindow mPopup;
    private EditText mEt;
    private View mPopupView;
    private View.OnClickListener mListener;
    private PopupWindow.OnDismissListener onDismissListener;

    public AlterProjectNamePopupWindow(Activity activity) {
        mActivity = activity;
        mPopupView = View.inflate(activity, R.layout.popup_alter_project_name, null);
        mPopup = new PopupWindow(mPopupView, MATCH_PARENT, WRAP_CONTENT);
        mPopup.setOutsideTouchable(true);
        // Focusable is required so the EditText can receive key input. Outside touches dismiss the
        // popup, which in turn restores the window alpha.
        mPopup.setFocusable(true);

        setWindowBgAlpha(0.4f);
        mPopup.setOnDismissListener(() -> setWindowBgAlpha(1f));
        mPopupView.findViewById(R.id.iv_alter_project_name_cancel).setOnClickListener(this);
        mPopupView.findViewById(R.id.iv_alter_project_name_ok).setOnClickListener(this);
        mEt = mPopupView.findViewById(R.id.et_project_name);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        // Overrides the constructor's dismiss handler, so alpha restoration is repeated here after
        // the caller's callback, which must be non-null.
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
        // Gravity.TOP with zero offsets pins the popup to the top edge of the anchor's window.
        mPopup.showAtLocation(anchor, Gravity.TOP, 0, 0);
        mEt.setFocusable(true);
        mEt.requestFocus();
        // Puts the cursor at the end of the prefilled name so typing appends to it.
        mEt.setSelection(mEt.getText().toString().length());

        // The keyboard is requested 50 ms after the popup is shown, through an RxJava timer.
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

    public String getProjectName() {
        return mEt.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // Null listener means the cancel and confirm taps are ignored and the popup stays open.
        if (mListener != null) {
            mListener.onClick(v);
        }
    }
}
