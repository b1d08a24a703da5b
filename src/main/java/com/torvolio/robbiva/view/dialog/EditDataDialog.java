/*
 * Bottom-aligned input dialog for a length that is handed in and returned in the unit-neutral
 * value the CommonUtil converters use. visibilityView() picks the layout for the unit: one text
 * field, or feet, inch, numerator and denominator fields for INCHFR. Pressing the IME Done action
 * in any field, or tapping the confirm icon, hides the keyboard and reports getValue() to the
 * listener. show() opens the keyboard shortly after the window appears, and setValue() refills the
 * fields in the unit last used.
 */
package com.torvolio.robbiva.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.databinding.PopupEditDataBinding;
import com.torvolio.robbiva.util.CommonUtil;
import com.torvolio.robbiva.util.SystemUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class EditDataDialog extends Dialog implements DialogInterface, View.OnClickListener {

    private static final String TAG = EditDataDialog.class.getCanonicalName();

    private final PopupEditDataBinding mBinding;
    private Context mContext;
    private OnClickListener mListener;
    /**
     * Set by visibilityView() and read by getValue() and setValue(), so the fields are always
     * parsed in the unit they were filled in.
     */
    private MeasureUnit mMeasureUnit;

    public EditDataDialog(Activity context, MeasureUnit unit, double value) {

        super(context, R.style.MyDialog);
        // The layout is inflated with a null parent and then made the content view, so the binding
        // owns the whole view tree.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.popup_edit_data, null, false);
        setContentView(mBinding.getRoot());
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // getWindow() can return null, so the gravity is applied only when a window exists.
        Window window = getWindow();
        if (window != null)
            window.setGravity(Gravity.BOTTOM);
        mContext = context;
        // Flag 1 moves focus to the first input field while the fields are filled.
        visibilityView(unit, value, 1);

        // All five fields share one handler, so Done from any of them reports the whole value, not
        // just that field.
        mBinding.etValue.setOnEditorActionListener((v, actionId, event) -> clickOnImeActionDone(v, actionId));
        mBinding.etValueFeet.setOnEditorActionListener((v, actionId, event) -> clickOnImeActionDone(v, actionId));
        mBinding.etValueInch.setOnEditorActionListener((v, actionId, event) -> clickOnImeActionDone(v, actionId));
        mBinding.etValueDenominator.setOnEditorActionListener((v, actionId, event) -> clickOnImeActionDone(v, actionId));
        mBinding.etValueNumerator.setOnEditorActionListener((v, actionId, event) -> clickOnImeActionDone(v, actionId));
        mBinding.ivEditDataDelete.setOnClickListener(v -> dismiss());
        // The confirm icon passes IME_ACTION_DONE so it goes down the same path as the keyboard's
        // Done key.
        mBinding.ivEditDataConfirm.setOnClickListener(v -> clickOnImeActionDone(v, EditorInfo.IME_ACTION_DONE));

    }

    @Override
    public void show() {
        if (mContext == null) return;
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) return;
        super.show();
        // The keyboard is requested 200 ms after super.show(), not at once, so the request comes
        // after the window has been shown.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        SystemUtils.showInputMethod(mBinding.getRoot());
                    }
                });
    }

    @Override
    public void onClick(View view) {

    }

    public void setListener(EditDataDialog.OnClickListener listener) {
        mListener = listener;
    }

    public void setValue(double value) {
        // Flag -1 refills the fields without moving focus.
        visibilityView(mMeasureUnit, value, -1);
    }

    public interface OnClickListener {
        void onDone(double value);
    }

    private boolean clickOnImeActionDone(View view, int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            SystemUtils.hideInputMethod(view);
            if (mListener != null)
                mListener.onDone(getValue());
            // Returning true marks the action as handled. The dialog stays open, and the listener
            // may receive -1 when the fields hold no usable value.
            return true;
        }
        return false;
    }

    public double getValue() {
        if (mMeasureUnit == MeasureUnit.INCHFR) {
            String feet = mBinding.etValueFeet.getText().toString();
            String inch = mBinding.etValueInch.getText().toString();
            String numerator = mBinding.etValueNumerator.getText().toString();
            String denominator = mBinding.etValueDenominator.getText().toString();

            // -1 means no value: returned only when feet and inch are both blank and the fraction
            // lacks a numerator or a denominator.
            if (TextUtils.isEmpty(feet) && TextUtils.isEmpty(inch) && (TextUtils.isEmpty(numerator) || TextUtils.isEmpty(denominator))) {
                return -1;
            } else {
                // Otherwise blanks become "0". Example: feet "5", inch "", numerator "3",
                // denominator "" gives {5, 0, 3, 0} for inchfrToMM.
                feet = TextUtils.isEmpty(feet) ? "0" : feet;
                inch = TextUtils.isEmpty(inch) ? "0" : inch;
                numerator = TextUtils.isEmpty(numerator) ? "0" : numerator;
                denominator = TextUtils.isEmpty(denominator) ? "0" : denominator;

            }
            try {
                return CommonUtil.inchfrToMM(new int[]{Integer.parseInt(feet), Integer.parseInt(inch), Integer.parseInt(numerator), Integer.parseInt(denominator)});
            } catch (NumberFormatException e) {
                // Text that does not parse as an int, including values too large for one, also
                // gives -1.
                return -1;
            }
        } else {
            String s = mBinding.etValue.getText().toString();
            if (TextUtils.isEmpty(s)) {
                return -1;
            } else {
                // The converted value is narrowed to float and then widened back to double on
                // return.
                return (float) CommonUtil.convertMM(s, mMeasureUnit);
            }
        }
    }

    /**
     * 根据单位显示不同的布局，并显示全部数据
     *
     * @param flag 为1时让输入框获取焦点
     */
    private void visibilityView(MeasureUnit measureUnit, double value, int flag) {
        mMeasureUnit = measureUnit;
        if (measureUnit == MeasureUnit.INCHFR) {
            if (flag == 1) {
                mBinding.etValueFeet.requestFocus();
            }
            mBinding.etValue.setVisibility(View.GONE);

            mBinding.etValueFeet.setVisibility(View.VISIBLE);
            mBinding.etValueInch.setVisibility(View.VISIBLE);
            mBinding.etValueNumerator.setVisibility(View.VISIBLE);
            mBinding.etValueDenominator.setVisibility(View.VISIBLE);

            mBinding.tvInchUnitFeet.setVisibility(View.VISIBLE);
            mBinding.tvInchUnitInch.setVisibility(View.VISIBLE);
            mBinding.tvInchUnit3.setVisibility(View.VISIBLE);

            // The four ints are used as feet, inch, numerator and denominator, in that order.
            int[] value_inchfr = CommonUtil.convertToInchfr(value);
            mBinding.etValueFeet.setText(String.format("%d", value_inchfr[0]));
            mBinding.etValueInch.setText(String.format("%d", value_inchfr[1]));
            mBinding.etValueNumerator.setText(String.format("%d", value_inchfr[2]));
            mBinding.etValueDenominator.setText(String.format("%d", value_inchfr[3]));
        } else {
            if (flag == 1) {

                mBinding.etValue.requestFocus();
            }
            mBinding.etValue.setVisibility(View.VISIBLE);
            mBinding.etValueFeet.setVisibility(View.GONE);
            mBinding.etValueInch.setVisibility(View.GONE);
            mBinding.tvInchUnit3.setVisibility(View.GONE);
            mBinding.etValueNumerator.setVisibility(View.GONE);
            mBinding.etValueDenominator.setVisibility(View.GONE);
            mBinding.tvInchUnitFeet.setVisibility(View.GONE);
            mBinding.tvInchUnitInch.setVisibility(View.GONE);
            // The other units share the single field, which is filled with the value formatted for
            // that unit.
            String value_unit = CommonUtil.mmToMeasureUnit(value, measureUnit);
            mBinding.etValue.setText(value_unit);
        }
    }


}
