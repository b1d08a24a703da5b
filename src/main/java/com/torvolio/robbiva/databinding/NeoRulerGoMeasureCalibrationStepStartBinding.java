/*
 * Exposes the single start text view of the measure calibration start layout and gives static ways
 * to obtain a binding for it. A binding comes either from inflating the layout or from wrapping a
 * view inflated earlier. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to deprecated overloads. Those overloads call
 * ViewDataBinding with the layout id, which selects and builds the concrete class.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.neo_ruler_go_measure_calibration_step_start, the button that starts the
 * measure calibration.
 */
public abstract class NeoRulerGoMeasureCalibrationStepStartBinding extends ViewDataBinding {
    /**
     * The view with id tv_start; the implementing constructor supplies it from slot 1 and it is
     * never reassigned.
     */
    @NonNull
    public final TextView tvStart;

    /**
     * The implementation passes 0 for _localFieldCount because this layout watches no observable
     * fields.
     */
    protected NeoRulerGoMeasureCalibrationStepStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvStart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvStart = tvStart;
    }

    /**
     * The attachToRoot flag decides whether the new tree becomes a child of root or only takes
     * root's layout parameters.
     */
    @NonNull
    public static NeoRulerGoMeasureCalibrationStepStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NeoRulerGoMeasureCalibrationStepStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NeoRulerGoMeasureCalibrationStepStartBinding>inflateInternal(inflater, R.layout.neo_ruler_go_measure_calibration_step_start, root, attachToRoot, component);
    }

    /**
     * Equivalent to passing a null root and false, so the result has no parent.
     */
    @NonNull
    public static NeoRulerGoMeasureCalibrationStepStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NeoRulerGoMeasureCalibrationStepStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NeoRulerGoMeasureCalibrationStepStartBinding>inflateInternal(inflater, R.layout.neo_ruler_go_measure_calibration_step_start, null, false, component);
    }

    /**
     * Use this for a view already inflated from this layout rather than creating a new tree.
     */
    @NonNull
    public static NeoRulerGoMeasureCalibrationStepStartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NeoRulerGoMeasureCalibrationStepStartBinding bind(@NonNull View view, @Nullable Object component) {
        return (NeoRulerGoMeasureCalibrationStepStartBinding) bind(component, view, R.layout.neo_ruler_go_measure_calibration_step_start);
    }
}
