/*
 * Declares the four view handles of step 1 of a custom ruler scale: a close icon, a next button,
 * the unit label and the first value. It also provides the static ways to inflate or bind one.
 * Overloads without a component argument forward to deprecated twins with
 * DataBindingUtil.getDefaultComponent(). The twins pass R.layout.neo_ruler_custom_scale_step_1 to
 * ViewDataBinding, which builds the matching implementation. The annotations mark the inflater,
 * view and fields as required, while the parent and component may be null.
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
 * Binding for R.layout.neo_ruler_custom_scale_step_1, custom scale, step 1: the drawing length and
 * its unit.
 */
public abstract class NeoRulerCustomScaleStep1Binding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final TextView tvValue1;

    /**
     * Parameters are in field-name order; whatever builds this binding must pass its views in this
     * sequence.
     */
    protected NeoRulerCustomScaleStep1Binding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivClose, TextView tvNext, TextView tvUnit, TextView tvValue1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvNext = tvNext;
        this.tvUnit = tvUnit;
        this.tvValue1 = tvValue1;
    }

    /**
     * attachToRoot true adds the step view to root; false uses root only for layout parameters.
     */
    @NonNull
    public static NeoRulerCustomScaleStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NeoRulerCustomScaleStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout id chooses the implementation and must stay neo_ruler_custom_scale_step_1.
        return ViewDataBinding.<NeoRulerCustomScaleStep1Binding>inflateInternal(inflater, R.layout.neo_ruler_custom_scale_step_1, root, attachToRoot, component);
    }

    /**
     * Parentless inflate: the root's layout parameters are not resolved against any container.
     */
    @NonNull
    public static NeoRulerCustomScaleStep1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NeoRulerCustomScaleStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NeoRulerCustomScaleStep1Binding>inflateInternal(inflater, R.layout.neo_ruler_custom_scale_step_1, null, false, component);
    }

    /**
     * view must be the root of an inflated neo_ruler_custom_scale_step_1 layout.
     */
    @NonNull
    public static NeoRulerCustomScaleStep1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NeoRulerCustomScaleStep1Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on this layout id mapping to a subclass of this type.
        return (NeoRulerCustomScaleStep1Binding) bind(component, view, R.layout.neo_ruler_custom_scale_step_1);
    }
}
