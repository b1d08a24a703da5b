/*
 * Gives typed access to the scale unit popup layout: the static inflate methods create a new view
 * tree from the layout, bind wraps a tree that already exists, and each returns an object whose
 * rvScaleUnit field points at the list view. The shorter overloads pass DataBindingUtil's default
 * component to the deprecated overloads that take an explicit component, and only those name the
 * layout id.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.popup_scale_unit, the scale unit list popup.
 */
public abstract class PopupScaleUnitBinding extends ViewDataBinding {

    /**
     * Set once by the constructor; a concrete subclass supplies the view it found in the layout.
     */
    public final RecyclerView rvScaleUnit;

    protected PopupScaleUnitBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvScaleUnit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvScaleUnit = rvScaleUnit;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the new tree is not added
     * to it.
     */
    public static PopupScaleUnitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static PopupScaleUnitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<PopupScaleUnitBinding>inflateInternal(inflater, R.layout.popup_scale_unit, root, attachToRoot, component);
    }

    public static PopupScaleUnitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static PopupScaleUnitBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<PopupScaleUnitBinding>inflateInternal(inflater, R.layout.popup_scale_unit, null, false, component);
    }

    public static PopupScaleUnitBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static PopupScaleUnitBinding bind(View view, Object component) {
        return (PopupScaleUnitBinding)bind(component, view, R.layout.popup_scale_unit);
    }
}
