/*
 * Gives typed access to the six views with ids in
 * R.layout.neo_ruler_go_measure_calibration_step_2: a left and a right EditText, each with its
 * unit TextView, plus the two navigation texts. inflate creates a new tree with its binding, and
 * bind wraps an existing one. Each overload without a component argument forwards with
 * DataBindingUtil's default component. The constructor fixes all six fields.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.neo_ruler_go_measure_calibration_step_2, calibration step 2: the left and
 * right lengths with their units.
 */
public abstract class NeoRulerGoMeasureCalibrationStep2Binding extends ViewDataBinding {
    /**
     * etLeft and etRight hold the two inputs, and tvUnitLeft and tvUnitRight are their unit
     * labels.
     */
    @NonNull
    public final EditText etLeft;

    @NonNull
    public final EditText etRight;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvPrevious;

    @NonNull
    public final TextView tvUnitLeft;

    @NonNull
    public final TextView tvUnitRight;

    /**
     * The two EditText parameters and the four TextView parameters follow field-name order.
     * Swapping left and right in a subclass would compile but exchange the inputs.
     */
    protected NeoRulerGoMeasureCalibrationStep2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etLeft, EditText etRight, TextView tvNext, TextView tvPrevious, TextView tvUnitLeft, TextView tvUnitRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etLeft = etLeft;
        this.etRight = etRight;
        this.tvNext = tvNext;
        this.tvPrevious = tvPrevious;
        this.tvUnitLeft = tvUnitLeft;
        this.tvUnitRight = tvUnitRight;
    }

    @NonNull
    public static NeoRulerGoMeasureCalibrationStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root gives layout parameters, and it becomes the parent of the new tree only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NeoRulerGoMeasureCalibrationStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout resource id through the library and returns the binding created for
        // it.
        return ViewDataBinding.<NeoRulerGoMeasureCalibrationStep2Binding>inflateInternal(inflater, R.layout.neo_ruler_go_measure_calibration_step_2, root, attachToRoot, component);
    }

    @NonNull
    public static NeoRulerGoMeasureCalibrationStep2Binding inflate(@NonNull LayoutInflater inflater) {
        // Resolves to the variant with a null parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NeoRulerGoMeasureCalibrationStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The returned root has no parent and uses only the layout parameters it declares itself.
        return ViewDataBinding.<NeoRulerGoMeasureCalibrationStep2Binding>inflateInternal(inflater, R.layout.neo_ruler_go_measure_calibration_step_2, null, false, component);
    }

    @NonNull
    public static NeoRulerGoMeasureCalibrationStep2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NeoRulerGoMeasureCalibrationStep2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast to this type assumes the view was inflated from this layout.
        return (NeoRulerGoMeasureCalibrationStep2Binding) bind(component, view, R.layout.neo_ruler_go_measure_calibration_step_2);
    }
}
