/*
 * Data-binding class for layout activity_container that exposes its two FrameLayouts as final
 * fields. Every static inflate and bind overload routes to ViewDataBinding, which builds the
 * concrete subclass; the deprecated overloads take an explicit binding component instead of the
 * default one.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.activity_container, the container activity: the fragment stack and the
 * Bluetooth side panel.
 */
public abstract class ActivityContainerBinding extends ViewDataBinding {

    public final FrameLayout flBluetoothContainer;
    public final FrameLayout flContainer;

    /**
     * _localFieldCount tells ViewDataBinding how many observed sources to track; the Impl passes 0
     * because this layout binds no variables and includes no layouts.
     */
    protected ActivityContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flBluetoothContainer,
            FrameLayout flContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flBluetoothContainer = flBluetoothContainer;
        this.flContainer = flContainer;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated view is not
     * added to it.
     */
    public static ActivityContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static ActivityContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates R.layout.activity_container and returns the binding that the
        // component builds for it.
        return ViewDataBinding.<ActivityContainerBinding>inflateInternal(inflater, R.layout.activity_container, root, attachToRoot, component);
    }

    public static ActivityContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static ActivityContainerBinding inflate(LayoutInflater inflater, Object component) {
        // A null root with no attaching gives the layout no parent parameters, so layout_
        // attributes on its root element are ignored.
        return ViewDataBinding.<ActivityContainerBinding>inflateInternal(inflater, R.layout.activity_container, null, false, component);
    }

    /**
     * Binds an already inflated view, which must be the root of this layout.
     */
    public static ActivityContainerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static ActivityContainerBinding bind(View view, Object component) {
        return (ActivityContainerBinding)bind(component, view, R.layout.activity_container);
    }
}
