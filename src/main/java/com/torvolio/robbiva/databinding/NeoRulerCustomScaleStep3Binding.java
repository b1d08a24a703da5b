/*
 * Gives typed access to the five views with ids in R.layout.neo_ruler_custom_scale_step_3: the
 * name input, the scale text and three controls. inflate creates a fresh tree from that layout,
 * and bind adopts one that already exists. The overloads without a component argument forward with
 * DataBindingUtil's default component. The constructor assigns all five fields, and nothing
 * changes them afterwards.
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
 * Binding for R.layout.neo_ruler_custom_scale_step_3, custom scale, step 3: the resulting scale
 * and its name.
 */
public abstract class NeoRulerCustomScaleStep3Binding extends ViewDataBinding {
    /**
     * etScaleName is the only EditText field, so text typed on this step is read through it.
     */
    @NonNull
    public final EditText etScaleName;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvDone;

    @NonNull
    public final TextView tvPrevious;

    @NonNull
    public final TextView tvScale;

    /**
     * tvDone, tvPrevious and tvScale are all TextView parameters and follow field-name order. A
     * subclass that swaps two of them still compiles but wires the wrong views.
     */
    protected NeoRulerCustomScaleStep3Binding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etScaleName, ImageView ivClose, TextView tvDone, TextView tvPrevious, TextView tvScale) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etScaleName = etScaleName;
        this.ivClose = ivClose;
        this.tvDone = tvDone;
        this.tvPrevious = tvPrevious;
        this.tvScale = tvScale;
    }

    @NonNull
    public static NeoRulerCustomScaleStep3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root supplies layout parameters, and when attachToRoot is true it also receives the new
        // tree as a child.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NeoRulerCustomScaleStep3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout by resource id through the library and returns the binding created
        // for that layout.
        return ViewDataBinding.<NeoRulerCustomScaleStep3Binding>inflateInternal(inflater, R.layout.neo_ruler_custom_scale_step_3, root, attachToRoot, component);
    }

    @NonNull
    public static NeoRulerCustomScaleStep3Binding inflate(@NonNull LayoutInflater inflater) {
        // Ends in the variant that uses a null parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NeoRulerCustomScaleStep3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root keeps only the layout parameters it declares itself.
        return ViewDataBinding.<NeoRulerCustomScaleStep3Binding>inflateInternal(inflater, R.layout.neo_ruler_custom_scale_step_3, null, false, component);
    }

    @NonNull
    public static NeoRulerCustomScaleStep3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NeoRulerCustomScaleStep3Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast to this binding type holds only for a view inflated from this layout.
        return (NeoRulerCustomScaleStep3Binding) bind(component, view, R.layout.neo_ruler_custom_scale_step_3);
    }
}
