/*
 * Gives typed access to the three views with ids in
 * R.layout.neo_ruler_go_measure_calibration_step_1: one image and two text controls. inflate
 * builds the tree from that layout, and bind wraps a tree that is already inflated. The overloads
 * without a component argument forward to the deprecated ones with DataBindingUtil's default
 * component. The constructor sets the three fields once.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.neo_ruler_go_measure_calibration_step_1, calibration step 1: the animation
 * showing how to measure.
 */
public abstract class NeoRulerGoMeasureCalibrationStep1Binding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCalibration;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvPrevious;

    /**
     * tvNext and tvPrevious are both TextView parameters in alphabetical order, so a subclass must
     * not swap them, because the compiler cannot catch the mistake.
     */
    protected NeoRulerGoMeasureCalibrationStep1Binding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCalibration, TextView tvNext, TextView tvPrevious) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCalibration = ivCalibration;
        this.tvNext = tvNext;
        this.tvPrevious = tvPrevious;
    }

    @NonNull
    public static NeoRulerGoMeasureCalibrationStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root supplies layout parameters, and it becomes the parent of the tree only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NeoRulerGoMeasureCalibrationStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The library inflates the layout by its resource id and creates the matching binding
        // object for it.
        return ViewDataBinding.<NeoRulerGoMeasureCalibrationStep1Binding>inflateInternal(inflater, R.layout.neo_ruler_go_measure_calibration_step_1, root, attachToRoot, component);
    }

    @NonNull
    public static NeoRulerGoMeasureCalibrationStep1Binding inflate(@NonNull LayoutInflater inflater) {
        // Leads to the variant with a null parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NeoRulerGoMeasureCalibrationStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With null and false, the returned root view is detached and keeps only its own declared
        // layout parameters.
        return ViewDataBinding.<NeoRulerGoMeasureCalibrationStep1Binding>inflateInternal(inflater, R.layout.neo_ruler_go_measure_calibration_step_1, null, false, component);
    }

    @NonNull
    public static NeoRulerGoMeasureCalibrationStep1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NeoRulerGoMeasureCalibrationStep1Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires that the view came from this layout.
        return (NeoRulerGoMeasureCalibrationStep1Binding) bind(component, view, R.layout.neo_ruler_go_measure_calibration_step_1);
    }
}
