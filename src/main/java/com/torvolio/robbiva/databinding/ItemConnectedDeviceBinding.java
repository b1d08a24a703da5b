/*
 * Holds the icon and name views of R.layout.item_connected_device and offers static factories that
 * create its binding. The overloads without a component forward DataBindingUtil's default
 * component to deprecated overloads. Those inflate through inflateInternal or bind an existing
 * tree, and the concrete subclass fills both fields once in the protected constructor.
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
 * Binding for R.layout.item_connected_device, one connected device: icon and name.
 */
public abstract class ItemConnectedDeviceBinding extends ViewDataBinding {
    /**
     * The device icon, filled from the bindings array and final.
     */
    @NonNull
    public final ImageView ivDevice;

    /**
     * The text view beside ivDevice that holds the device name.
     */
    @NonNull
    public final TextView tvDeviceName;

    /**
     * The icon comes before the name to match alphabetical field order; the subclass passes
     * bindings[1] then bindings[2].
     */
    protected ItemConnectedDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivDevice, TextView tvDeviceName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDevice = ivDevice;
        this.tvDeviceName = tvDeviceName;
    }

    /**
     * A non-null root provides layout params; the tree joins root only when attachToRoot is true,
     * so list adapters should pass false.
     */
    @NonNull
    public static ItemConnectedDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemConnectedDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemConnectedDeviceBinding>inflateInternal(inflater, R.layout.item_connected_device, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false; the caller has to attach getRoot().
     */
    @NonNull
    public static ItemConnectedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemConnectedDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemConnectedDeviceBinding>inflateInternal(inflater, R.layout.item_connected_device, null, false, component);
    }

    /**
     * Creates the binding for a view already inflated from item_connected_device.
     */
    @NonNull
    public static ItemConnectedDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemConnectedDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id picks the binding class.
        return (ItemConnectedDeviceBinding) bind(component, view, R.layout.item_connected_device);
    }
}
