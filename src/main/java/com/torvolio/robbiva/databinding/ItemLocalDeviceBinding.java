/*
 * Gives non-null typed access to the icon, spinner and name views of the saved-device item layout,
 * plus static factories to inflate or bind it. The short overloads fill in DataBindingUtil's
 * default component and delegate to deprecated overloads. Those overloads pass
 * R.layout.item_local_device to the data binding library, which returns the matching binding. The
 * binding itself sets nothing on these views; callers set the name and spinner state through the
 * fields.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.item_local_device, one saved device that is not connected: icon, name,
 * connecting spinner.
 */
public abstract class ItemLocalDeviceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDevice;

    /**
     * Progress indicator in the row; its visibility is left to the caller.
     */
    @NonNull
    public final ProgressBar pbLoad;

    @NonNull
    public final TextView tvDeviceName;

    /**
     * The field order (icon, spinner, name) differs from the view order in the layout, so the
     * subclass maps slots 1, 3 and 2 onto these parameters.
     */
    protected ItemLocalDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivDevice, ProgressBar pbLoad, TextView tvDeviceName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDevice = ivDevice;
        this.pbLoad = pbLoad;
        this.tvDeviceName = tvDeviceName;
    }

    /**
     * If attachToRoot is false, root only lends layout parameters.
     */
    @NonNull
    public static ItemLocalDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLocalDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLocalDeviceBinding>inflateInternal(inflater, R.layout.item_local_device, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent view.
     */
    @NonNull
    public static ItemLocalDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLocalDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemLocalDeviceBinding>inflateInternal(inflater, R.layout.item_local_device, null, false, component);
    }

    /**
     * Binds an existing view that was inflated from item_local_device.
     */
    @NonNull
    public static ItemLocalDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLocalDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the library selects the binding class from the layout id.
        return (ItemLocalDeviceBinding) bind(component, view, R.layout.item_local_device);
    }
}
