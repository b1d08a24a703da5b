/*
 * Declares the handle to the unit label of an item_scale_unit row and the static inflate and bind
 * entry points. Overloads without a component argument forward to deprecated twins with
 * DataBindingUtil.getDefaultComponent(). Those twins call ViewDataBinding with
 * R.layout.item_scale_unit, which builds the matching implementation. The subclass constructor
 * sets tvUnit once.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.item_scale_unit, a scale unit row.
 */
public abstract class ItemScaleUnitBinding extends ViewDataBinding {

    public final TextView tvUnit;

    protected ItemScaleUnitBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvUnit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvUnit = tvUnit;
    }

    /**
     * When attachToRoot is false, root is used only to resolve the new view's layout parameters.
     */
    public static ItemScaleUnitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static ItemScaleUnitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id must name item_scale_unit, since it decides which binding class is
        // created.
        return ViewDataBinding.<ItemScaleUnitBinding>inflateInternal(inflater, R.layout.item_scale_unit, root, attachToRoot, component);
    }

    public static ItemScaleUnitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static ItemScaleUnitBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent means layout parameters from the XML root are not applied to any
        // container.
        return ViewDataBinding.<ItemScaleUnitBinding>inflateInternal(inflater, R.layout.item_scale_unit, null, false, component);
    }

    /**
     * view must be the root view of an inflated item_scale_unit layout.
     */
    public static ItemScaleUnitBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static ItemScaleUnitBinding bind(View view, Object component) {
        // The cast is sound because the layout id maps to this type's implementation.
        return (ItemScaleUnitBinding)bind(component, view, R.layout.item_scale_unit);
    }
}
