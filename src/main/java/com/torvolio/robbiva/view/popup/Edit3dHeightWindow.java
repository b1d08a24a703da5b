/*
 * Shows a content-sized popup at the bottom of the window for entering a 3D height, labelled with
 * the current measure unit's name. The activity window is dimmed from construction until
 * dismissal. Pressing the keyboard's Go action hides the keyboard and passes the field to the
 * registered click listener, which then reads the number through getHeightValue.
 */
package com.torvolio.robbiva.view.popup;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.databinding.PopupEdit3dHeightBinding;
import com.torvolio.robbiva.util.SystemUtils;

public class Edit3dHeightWindow implements View.OnClickListener {

    private final Activity mActivity;
    private PopupWindow mPopup;
    private final PopupEdit3dHeightBinding mBinding;
    private View.OnClickListener mListener;
    private PopupWindow.OnDismissListener onDismissListener;

    public Edit3dHeightWindow(Activity activity, MeasureUnit measureUnit) {
        mActivity = activity;
        mBinding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.popup_edit_3d_height, null, false);
        mPopup = new PopupWindow(mBinding.getRoot(), WRAP_CONTENT, WRAP_CONTENT);
        // The popup takes focus for typing but ignores outside touches, so it closes only through
        // dismiss.
        mPopup.setOutsideTouchable(false);
        mPopup.setFocusable(true);

        setWindowBgAlpha(0.4f);
        mPopup.setOnDismissListener(() -> setWindowBgAlpha(1f));

        mPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The unit is fixed at construction. Only its label is shown; the entered number is
        // returned without conversion.
        mBinding.tvMeasureUnit.setText(measureUnit.getUnitName(activity));
        mBinding.et3dHeight.setOnEditorActionListener((v, actionId, event) -> {
            // Only IME_ACTION_GO is consumed. Returning false for other actions leaves them to the
            // EditText's default handling.
            if (actionId == EditorInfo.IME_ACTION_GO) {
                SystemUtils.hideInputMethod(v);
                if (mListener != null) {
                    // The EditText itself is passed as the clicked view, so the listener can tell
                    // this path from a button tap.
                    mListener.onClick(v);
                }
                return true;
            }
            return false;
        });
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        // Replaces the alpha-restoring listener set in the constructor, so it restores alpha after
        // the caller's non-null callback.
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
        mBinding.getRoot().measure(0, 0);
        mPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        mBinding.et3dHeight.requestFocus();
        // Focus and the keyboard are requested right after showing, with no delay.
        SystemUtils.showInputMethod(mBinding.et3dHeight);
    }

    public void dismiss() {
        mPopup.dismiss();
    }

    public boolean isShowing() {
        return mPopup.isShowing();
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onClick(v);
        }
    }

    public float getHeightValue() {
        String etValue = mBinding.et3dHeight.getText().toString();
        // An empty field yields 0f. Text that is not a valid float, such as "-" or ".", makes
        // Float.parseFloat throw NumberFormatException.
        if (TextUtils.isEmpty(etValue)) {
            return 0f;
        }
        return Float.parseFloat(etValue);
    }
}
