/*
 * Holds typed references to the two text views of the calibration step 3 error layout and offers
 * static factories that either inflate that layout or wrap a view already built from it. Each
 * factory without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). The twins pass the layout id to ViewDataBinding, which
 * returns the concrete binding. Instances come only from these factories, because the constructor
 * is protected.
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
 * Binding for R.layout.neo_ruler_go_measure_calibration_step_3_error, calibration step 3 when the
 * lengths give no valid value.
 */
public abstract class NeoRulerGoMeasureCalibrationStep3ErrorBinding extends ViewDataBinding {
    /**
     * The view with id tv_cancel, assigned once by the implementing constructor from its bindings
     * array.
     */
    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvPrevious;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass watches; the
     * implementation passes 0.
     */
    protected NeoRulerGoMeasureCalibrationStep3ErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvCancel, TextView tvPrevious) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvPrevious = tvPrevious;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with a null root LayoutInflater
     * gives the layout's root no parent layout parameters.
     */
    @NonNull
    public static NeoRulerGoMeasureCalibrationStep3ErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NeoRulerGoMeasureCalibrationStep3ErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NeoRulerGoMeasureCalibrationStep3ErrorBinding>inflateInternal(inflater, R.layout.neo_ruler_go_measure_calibration_step_3_error, root, attachToRoot, component);
    }

    /**
     * Builds a detached tree, the same as a null root with attachToRoot false.
     */
    @NonNull
    public static NeoRulerGoMeasureCalibrationStep3ErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NeoRulerGoMeasureCalibrationStep3ErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NeoRulerGoMeasureCalibrationStep3ErrorBinding>inflateInternal(inflater, R.layout.neo_ruler_go_measure_calibration_step_3_error, null, false, component);
    }

    @NonNull
    public static NeoRulerGoMeasureCalibrationStep3ErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds because the layout id decides which concrete binding the base class creates.
     */
    @Deprecated
    @NonNull
    public static NeoRulerGoMeasureCalibrationStep3ErrorBinding bind(@NonNull View view, @Nullable Object component) {
        return (NeoRulerGoMeasureCalibrationStep3ErrorBinding) bind(component, view, R.layout.neo_ruler_go_measure_calibration_step_3_error);
    }
}
