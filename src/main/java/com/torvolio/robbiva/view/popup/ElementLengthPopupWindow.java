/*
 * Shows a full-width editor for the length of a drawing element and converts between screen pixels
 * and a measuring unit. A caller passes the element, unit and scale ratio to setLenght, which
 * fills the text field with the current length, then calls show. When the confirm icon is tapped,
 * the caller reads getLengthByPx, which uses the same unit and ratio to turn the typed value back
 * into pixels. The element, unit and ratio are held between those calls, and the dismiss handler
 * can clear them.
 */
package com.torvolio.robbiva.view.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvolio.drawlib.element.BaseElement;
import com.torvolio.drawlib.element.LineElement;
import com.torvolio.drawlib.element.PointElement;
import com.torvolio.robbiva.R;
import com.torvolio.robbiva.constant.MeasureUnit;
import com.torvolio.robbiva.util.CommonUtil;

public class ElementLengthPopupWindow {

    private final PopupWindow mPopup;
    private final View mPopupView;
    private MeasureUnit mMeasureUnit;
    /**
     * Boxed so that dismissal can reset it to null alongside the element and unit.
     */
    private Float mRatio;

    private TextView mMeasureUnitTv;
    private EditText mMeasureLenghtEt;
    private ImageView mSureLenghtIv;
    private BaseElement mCurrentElement;
    private PopupWindow.OnDismissListener onDismissListener;
    private View.OnClickListener onClickListener;
    private final Activity mActivity;

    /**
     * The popup is focusable so the EditText can take input and show the keyboard.
     * INPUT_METHOD_NEEDED together with SOFT_INPUT_ADJUST_RESIZE lets the keyboard open with the
     * popup and resize the layout rather than cover it.
     */
    public ElementLengthPopupWindow(Activity activity) {
        mActivity = activity;
        mPopupView = View.inflate(activity, R.layout.popup_element_lenght, null);
        mPopup = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);
        mPopup.setAnimationStyle(R.style.animation_up_popup);

        mMeasureUnitTv = mPopupView.findViewById(R.id.tv_measure_unit);
        mMeasureLenghtEt = mPopupView.findViewById(R.id.et_measure_lenght);
        mSureLenghtIv = mPopupView.findViewById(R.id.iv_confirm_lenght);
        mSureLenghtIv.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });

        // The element, unit and ratio are cleared only when a dismiss listener has been
        // registered, after that listener runs; without one they keep their last values after
        // dismissal.
        mPopup.setOnDismissListener(() -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
                mCurrentElement = null;
                mMeasureUnit = null;
                mRatio = null;
            }
        });

        mPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public BaseElement getCurrentElement() {
        return mCurrentElement;
    }

    /**
     * Returns null for an empty field; otherwise parses the text as a float and converts it to
     * pixels with the unit and ratio stored by setLenght, so setLenght must run first.
     */
    public Double getLengthByPx() {
        String lengthStr = mMeasureLenghtEt.getText().toString();
        if (!TextUtils.isEmpty(lengthStr)) {
            float length = Float.valueOf(lengthStr);
            double lengthPx = CommonUtil.convertMeasureValueToDistancePx(length, mMeasureUnit, mRatio);
            return lengthPx;
        }
        return null;
    }

    /**
     * Stores the context that getLengthByPx needs and labels the unit with the enum constant's
     * name. Only a LineElement updates the text field; for any other element the field keeps
     * whatever text it had before.
     */
    public void setLenght(BaseElement currentElement, MeasureUnit lenghtUnit, float ratio) {
        mCurrentElement = currentElement;
        mMeasureUnit = lenghtUnit;
        mRatio = ratio;
        mMeasureUnitTv.setText(lenghtUnit.name());
        if (currentElement instanceof LineElement) {
            LineElement lineElement = (LineElement) currentElement;
            PointElement startPoint = lineElement.getStartPoint();
            PointElement endPoint = lineElement.getEndPoint();
            // Euclidean distance between the endpoints, e.g. start (10, 20) and end (40, 60) give
            // hypot(-30, -40) = 50 px. That figure is then converted to the chosen unit and shown
            // as text.
            float lenghtPx = (float) Math.hypot(startPoint.getX() - endPoint.getX(), startPoint.getY() - endPoint.getY());
            float lenghtM = (float) CommonUtil.convertDistancePxToMeasureValue(lenghtPx, lenghtUnit, ratio);
            mMeasureLenghtEt.setText(String.valueOf(lenghtM));
        }
    }

    private void setWindowBgAlpha(float alpha) {
        WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
        attributes.alpha = alpha;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(attributes);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setOnClickConfirmListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Measuring with 0, 0 (UNSPECIFIED) gives the popup its natural height before it is first
     * drawn. Subtracting that height from the anchor's screen top puts the popup's bottom edge at
     * the anchor's top: an anchor at y = 1500 and a 300 px popup give a popup top of 1200.
     */
    public void show(View view) {
        mPopupView.measure(0, 0);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int y = location[1];
        // place the popup directly above the anchor view
        mPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, y - mPopupView.getMeasuredHeight());
    }

    public void dismiss() {
        mPopup.dismiss();
    }

    public boolean isShowing() {
        return mPopup.isShowing();
    }
}
