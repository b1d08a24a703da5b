/*
 * Declares the views of the add-device screen: a progress bar, a RecyclerView for devices, a
 * search-again text, and the included dialog tool bar, which is held as its own
 * DialogToolBarBinding and not as a view. All static inflate and bind overloads come down to
 * inflateInternal or the superclass bind with R.layout.fragment_add_device. They use
 * DataBindingUtil's default component unless a component is given. A subclass passes the located
 * views through the protected constructor.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.fragment_add_device, the scan screen: dialog tool bar, found devices,
 * search-again button.
 */
public abstract class FragmentAddDeviceBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar pbLoad;

    @NonNull
    public final RecyclerView rvDevice;

    /**
     * The binding of the included layout; its back, title and right views are reached through this
     * field.
     */
    @NonNull
    public final DialogToolBarBinding toolBar;

    @NonNull
    public final TextView tvSearchAgain;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks; the add-device
     * subclass passes 1, for the tool bar.
     */
    protected FragmentAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar pbLoad, RecyclerView rvDevice, DialogToolBarBinding toolBar, TextView tvSearchAgain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pbLoad = pbLoad;
        this.rvDevice = rvDevice;
        this.toolBar = toolBar;
        this.tvSearchAgain = tvSearchAgain;
    }

    /**
     * When attachToRoot is false, root only lends layout params and the caller adds the view
     * later.
     */
    @NonNull
    public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAddDeviceBinding>inflateInternal(inflater, R.layout.fragment_add_device, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAddDeviceBinding>inflateInternal(inflater, R.layout.fragment_add_device, null, false, component);
    }

    /**
     * The view must be the root of a fragment_add_device layout.
     */
    @NonNull
    public static FragmentAddDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAddDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAddDeviceBinding) bind(component, view, R.layout.fragment_add_device);
    }
}
