/*
 * Shows a centre-bottom popup for editing a length that is stored in millimetres but displayed in
 * the chosen measure unit. For INCHFR it shows separate feet, inch, numerator and denominator
 * fields; any other unit gets one text field. visibilityView records the unit, switches which
 * fields are visible and fills them from a millimetre value. getValue reverses that conversion.
 * The keyboard Done action on any field, or the confirm button, reports getValue to the
 * OnClickListener, and the delete button dismisses the popup.
 */
package com.torvolio.robbiva.view.popup;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.databinding.PopupEditDataBinding;
import com.torvolio.robbiva.util.CommonUtil;
import com.torvolio.robbiva.util.SystemUtils;

public class EditDataPopupWindow {

    private final Activity mActivity;
    private PopupWindow mPopup;
    private final PopupEditDataBinding mBinding;
    /**
     * Receives the entered length in millimetres, or -1 when nothing usable was typed.
     */
    private OnClickListener mListener;
    private PopupWindow.OnDismissListener onDismissListener;
    private MeasureUnit mMeasureUnit;

    public interface OnClickListener {
        void onDone(double value);
    }

    public EditDataPopupWindow(Activity activity, MeasureUnit measureUnit, double value) {
        mActivity = activity;
        mBinding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.popup_edit_data, null, false);
        mPopup = new PopupWindow(mBinding.getRoot(), WRAP_CONTENT, WRAP_CONTENT);
        mPopup.setOutsideTouchable(false);
        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(false);
        // A transparent background draws no frame of its own around the layout.
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopup.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming ACTION_OUTSIDE keeps taps outside the popup from closing it, so only
                // the delete button or dismiss closes it.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });

        setWindowBgAlpha(0.4f);
        mPopup.setOnDismissListener(() -> setWindowBgAlpha(1f));

        mPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // A focus flag of 1 also focuses the first field and opens the keyboard; later updates
        // through setValue pass -1 and skip that.
        visibilityView(measureUnit, value, 1);

        mBinding.etValue.setOnEditorActionListener((v, actionId, event) -> clickOnImeActionDone(v, actionId));
        mBinding.etValueFeet.setOnEditorActionListener((v, actionId, event) -> clickOnImeActionDone(v, actionId));
        mBinding.etValueInch.setOnEditorActionListener((v, actionId, event) -> clickOnImeActionDone(v, actionId));
        mBinding.etValueDenominator.setOnEditorActionListener((v, actionId, event) -> clickOnImeActionDone(v, actionId));
        mBinding.etValueNumerator.setOnEditorActionListener((v, actionId, event) -> clickOnImeActionDone(v, actionId));

        mBinding.ivEditDataDelete.setOnClickListener(v -> dismiss());
        // The confirm button reuses the Done path by passing IME_ACTION_DONE explicitly.
        mBinding.ivEditDataConfirm.setOnClickListener(v -> clickOnImeActionDone(v, EditorInfo.IME_ACTION_DONE));
    }

    public void setValue(double value) {
        // Reuses the unit recorded at construction and rewrites the field text without moving
        // focus.
        visibilityView(mMeasureUnit, value, -1);
    }

    private boolean clickOnImeActionDone(View v, int actionId) {
        // Only Done is handled. Other actions return false so the field's default behaviour
        // applies.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            SystemUtils.hideInputMethod(v);

            if (mListener != null) {
                mListener.onDone(getValue());
            }
            return true;
        }
        return false;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        // Supersedes the constructor's listener, so the window alpha is restored here after the
        // caller's callback, which must be non-null.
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

    public void setListener(OnClickListener listener) {
        mListener = listener;

    }

    public void show(View anchor) {
        mBinding.getRoot().measure(0, 0);
        mPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        mPopup.dismiss();
    }


    public boolean isShowing() {
        return mPopup.isShowing();
    }


    public double getValue() {
        double d;
        if (mMeasureUnit == MeasureUnit.INCHFR) {
            String feetStr = mBinding.etValueFeet.getText().toString();
            String inchStr = mBinding.etValueInch.getText().toString();
            String numeratorStr = mBinding.etValueNumerator.getText().toString();
            String denominatorStr = mBinding.etValueDenominator.getText().toString();

            // The value counts as entered if feet or inch is filled, or if both numerator and
            // denominator are filled. A numerator alone, or a denominator alone, returns -1.
            if ((!TextUtils.isEmpty(feetStr) || !TextUtils.isEmpty(inchStr))
                    || (!TextUtils.isEmpty(numeratorStr) && !TextUtils.isEmpty(denominatorStr))) {
                feetStr = TextUtils.isEmpty(feetStr) ? "0" : feetStr;
                inchStr = TextUtils.isEmpty(inchStr) ? "0" : inchStr;
                numeratorStr = TextUtils.isEmpty(numeratorStr) ? "0" : numeratorStr;
                // Blank fields become 0. For example, feet "1" with the rest empty becomes {1, 0,
                // 0, 0}.
                denominatorStr = TextUtils.isEmpty(denominatorStr) ? "0" : denominatorStr;

                // Non-integer text in any of the four fields makes Integer.parseInt throw
                // NumberFormatException.
                int feet = Integer.parseInt(feetStr);
                int inch = Integer.parseInt(inchStr);
                int numerator = Integer.parseInt(numeratorStr);
                int denominator = Integer.parseInt(denominatorStr);

                d = CommonUtil.inchfrToMM(new int[]{feet, inch, numerator, denominator});
            } else {
                // -1 marks "no input"; the Done path still passes it to the listener.
                return -1;
            }
        } else {
            String str = mBinding.etValue.getText().toString();
            if (TextUtils.isEmpty(str)) return -1;
            // The converted value is narrowed to float before being returned as double, so it
            // carries only float precision.
            d = (float) CommonUtil.convertMM(str, mMeasureUnit);
        }
        return d;
    }

    private void visibilityView(MeasureUnit unit, double value, int focusable) {
        // The stored unit is what getValue and setValue later rely on, so this call must run
        // before either of them.
        mMeasureUnit = unit;
        if (unit == MeasureUnit.INCHFR) {
            // Focus is requested only on the constructor's call, flagged by 1.
            if (focusable == 1) {
                mBinding.etValueFeet.requestFocus();
                SystemUtils.showInputMethod(mBinding.etValueFeet);
            }

            mBinding.etValue.setVisibility(View.GONE);

            mBinding.etValueFeet.setVisibility(View.VISIBLE);
            mBinding.etValueInch.setVisibility(View.VISIBLE);
            mBinding.etValueNumerator.setVisibility(View.VISIBLE);
            mBinding.etValueDenominator.setVisibility(View.VISIBLE);

            mBinding.tvInchUnitFeet.setVisibility(View.VISIBLE);
            mBinding.tvInchUnitInch.setVisibility(View.VISIBLE);
            mBinding.tvInchUnit3.setVisibility(View.VISIBLE);

            // Elements 0 to 3 of the returned array are written, in order, to the feet, inch,
            // numerator and denominator fields, matching the order getValue passes back to
            // inchfrToMM.
            int[] arr = CommonUtil.convertToInchfr(value);

            mBinding.etValueFeet.setText(String.format("%d", arr[0]));
            mBinding.etValueInch.setText(String.format("%d", arr[1]));
            mBinding.etValueNumerator.setText(String.format("%d", arr[2]));
            mBinding.etValueDenominator.setText(String.format("%d", arr[3]));
        } else {
            if (focusable == 1) {
                mBinding.etValue.requestFocus();
                SystemUtils.showInputMethod(mBinding.etValue);
            }
            mBinding.etValue.setVisibility(View.VISIBLE);

            mBinding.etValueFeet.setVisibility(View.GONE);
            mBinding.etValueInch.setVisibility(View.GONE);
            mBinding.tvInchUnit3.setVisibility(View.GONE);

            mBinding.etValueNumerator.setVisibility(View.GONE);
            mBinding.etValueDenominator.setVisibility(View.GONE);
            mBinding.tvInchUnitFeet.setVisibility(View.GONE);
            mBinding.tvInchUnitInch.setVisibility(View.GONE);

            // Other units display the millimetre value as text already converted to that unit, so
            // getValue converts it back with convertMM.
            String str = CommonUtil.mmToMeasureUnit(value, unit);
            mBinding.etValue.setText(str);
        }
    }
}
