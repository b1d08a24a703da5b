/*
 * Gives the new-device dialog four typed views: a device image, a loading ProgressBar, a close
 * image and a connection text. Factories without a component argument forward DataBindingUtil's
 * default component to deprecated overloads. Those pass R.layout.dialog_fragment_new_device to
 * ViewDataBinding, which inflates or binds the tree and builds the concrete binding. The fields
 * are set once, in the constructor.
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
 * Binding for R.layout.dialog_fragment_new_device, the prompt to connect a newly found device.
 */
public abstract class DialogFragmentNewDeviceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final ProgressBar pbLoad;

    @NonNull
    public final ImageView toolBarClose;

    @NonNull
    public final TextView tvConnected;

    /**
     * Subclasses pass views in the field order ivDevice, pbLoad, toolBarClose, tvConnected, which
     * differs from the id order they use to find them.
     */
    protected DialogFragmentNewDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivDevice, ProgressBar pbLoad, ImageView toolBarClose, TextView tvConnected) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDevice = ivDevice;
        this.pbLoad = pbLoad;
        this.toolBarClose = toolBarClose;
        this.tvConnected = tvConnected;
    }

    @NonNull
    public static DialogFragmentNewDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogFragmentNewDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the tree to root; false leaves it detached, with root giving only
        // layout parameters.
        return ViewDataBinding.<DialogFragmentNewDeviceBinding>inflateInternal(inflater, R.layout.dialog_fragment_new_device, root, attachToRoot, component);
    }

    @NonNull
    public static DialogFragmentNewDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogFragmentNewDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view receives no parent layout parameters.
        return ViewDataBinding.<DialogFragmentNewDeviceBinding>inflateInternal(inflater, R.layout.dialog_fragment_new_device, null, false, component);
    }

    @NonNull
    public static DialogFragmentNewDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogFragmentNewDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class for the already inflated view, and the result is
        // cast.
        return (DialogFragmentNewDeviceBinding) bind(component, view, R.layout.dialog_fragment_new_device);
    }
}
