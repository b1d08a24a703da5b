/*
 * Gives typed access to the three TextViews with ids in
 * R.layout.neo_ruler_go_measure_calibration_step_3. inflate builds a fresh tree from that layout,
 * and bind wraps one that already exists. The overloads without a component argument forward to
 * the deprecated ones with DataBindingUtil's default component. The constructor sets all three
 * fields once.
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
 * Binding for R.layout.neo_ruler_go_measure_calibration_step_3, calibration step 3: the computed
 * calibration value.
 */
public abstract class NeoRulerGoMeasureCalibrationStep3Binding extends ViewDataBinding {
    @NonNull
    public final TextView tvComplete;

    @NonNull
    public final TextView tvPrevious;

    @NonNull
    public final TextView tvValue;

    /**
     * All three parameters are TextViews in field-name order. A subclass that mixes up tvComplete,
     * tvPrevious and tvValue compiles but wires the wrong views.
     */
    protected NeoRulerGoMeasureCalibrationStep3Binding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvComplete, TextView tvPrevious, TextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvComplete = tvComplete;
        this.tvPrevious = tvPrevious;
        this.tvValue = tvValue;
    }

    @NonNull
    public static NeoRulerGoMeasureCalibrationStep3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root supplies layout parameters, and when attachToRoot is true it also receives the tree
        // as a child.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NeoRulerGoMeasureCalibrationStep3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The library inflates the layout by resource id and creates the binding that belongs to
        // it.
        return ViewDataBinding.<NeoRulerGoMeasureCalibrationStep3Binding>inflateInternal(inflater, R.layout.neo_ruler_go_measure_calibration_step_3, root, attachToRoot, component);
    }

    @NonNull
    public static NeoRulerGoMeasureCalibrationStep3Binding inflate(@NonNull LayoutInflater inflater) {
        // Leads to the variant with a null parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NeoRulerGoMeasureCalibrationStep3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, the inflated root keeps only its own declared layout parameters.
        return ViewDataBinding.<NeoRulerGoMeasureCalibrationStep3Binding>inflateInternal(inflater, R.layout.neo_ruler_go_measure_calibration_step_3, null, false, component);
    }

    @NonNull
    public static NeoRulerGoMeasureCalibrationStep3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NeoRulerGoMeasureCalibrationStep3Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view came from this layout.
        return (NeoRulerGoMeasureCalibrationStep3Binding) bind(component, view, R.layout.neo_ruler_go_measure_calibration_step_3);
    }
}
