/*
 * Holds typed references to the twelve views with ids in R.layout.neo_ruler_custom_scale_step_2
 * and offers the ways to obtain them. inflate builds a new view tree from that layout together
 * with its binding. bind wraps a view tree that was already inflated from it. Each shorter
 * overload only adds DataBindingUtil's default component and forwards to the longer one. The
 * constructor sets every field once, and the fields stay fixed for the life of the binding.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.neo_ruler_custom_scale_step_2, custom scale, step 2: the real length, plain
 * or in feet, inches and fraction.
 */
public abstract class NeoRulerCustomScaleStep2Binding extends ViewDataBinding {
    @NonNull
    public final EditText etValue;

    @NonNull
    public final EditText etValueDenominator;

    @NonNull
    public final EditText etValueFeet;

    @NonNull
    public final EditText etValueInch;

    /**
     * etValueNumerator and etValueDenominator are separate fields, so a caller reads the two parts
     * of a fraction from two inputs.
     */
    @NonNull
    public final EditText etValueNumerator;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvInchUnit3;

    @NonNull
    public final TextView tvInchUnitFeet;

    @NonNull
    public final TextView tvInchUnitInch;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvPrevious;

    @NonNull
    public final TextView tvUnit;

    /**
     * The views arrive in field-name order, not layout order. Five EditText parameters and six
     * TextView parameters share a type, so the compiler cannot catch a subclass that passes a view
     * to the wrong slot.
     */
    protected NeoRulerCustomScaleStep2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etValue, EditText etValueDenominator, EditText etValueFeet, EditText etValueInch, EditText etValueNumerator, ImageView ivClose, TextView tvInchUnit3, TextView tvInchUnitFeet, TextView tvInchUnitInch, TextView tvNext, TextView tvPrevious, TextView tvUnit) {
        // _localFieldCount is the number of observable fields the parent must track for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.etValue = etValue;
        this.etValueDenominator = etValueDenominator;
        this.etValueFeet = etValueFeet;
        this.etValueInch = etValueInch;
        this.etValueNumerator = etValueNumerator;
        this.ivClose = ivClose;
        this.tvInchUnit3 = tvInchUnit3;
        this.tvInchUnitFeet = tvInchUnitFeet;
        this.tvInchUnitInch = tvInchUnitInch;
        this.tvNext = tvNext;
        this.tvPrevious = tvPrevious;
        this.tvUnit = tvUnit;
    }

    /**
     * root gives the new tree its layout parameters, and when attachToRoot is true it also becomes
     * the tree's parent.
     */
    @NonNull
    public static NeoRulerCustomScaleStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // getDefaultComponent may return null when no default component is set, and the call then
        // proceeds with none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NeoRulerCustomScaleStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by its resource id and returns the binding object
        // that the data binding library creates for it.
        return ViewDataBinding.<NeoRulerCustomScaleStep2Binding>inflateInternal(inflater, R.layout.neo_ruler_custom_scale_step_2, root, attachToRoot, component);
    }

    @NonNull
    public static NeoRulerCustomScaleStep2Binding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the overload without a parent, so the result is detached and gets no layout
        // parameters from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NeoRulerCustomScaleStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false, so the root view is not attached to anything.
        return ViewDataBinding.<NeoRulerCustomScaleStep2Binding>inflateInternal(inflater, R.layout.neo_ruler_custom_scale_step_2, null, false, component);
    }

    @NonNull
    public static NeoRulerCustomScaleStep2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NeoRulerCustomScaleStep2Binding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must come from this layout.
        return (NeoRulerCustomScaleStep2Binding) bind(component, view, R.layout.neo_ruler_custom_scale_step_2);
    }
}
