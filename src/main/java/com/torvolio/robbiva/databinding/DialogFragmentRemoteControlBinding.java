/*
 * Gives the remote control dialog layout one typed field, a FrameLayout container, plus inflate
 * and bind factories for it. The overloads without a component argument pass DataBindingUtil's
 * default component to deprecated overloads, which call ViewDataBinding with
 * R.layout.dialog_fragment_remote_control. The field name flBluetoothMainContainer is the same as
 * in the Bluetooth dialog binding, but the two classes are separate and bound to different
 * layouts.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.dialog_fragment_remote_control, the container the remote control screens
 * are stacked in.
 */
public abstract class DialogFragmentRemoteControlBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flBluetoothMainContainer;

    /**
     * Called only by subclasses, which find the container in the inflated tree.
     */
    protected DialogFragmentRemoteControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flBluetoothMainContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flBluetoothMainContainer = flBluetoothMainContainer;
    }

    @NonNull
    public static DialogFragmentRemoteControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogFragmentRemoteControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the tree to root; false keeps it detached, with root only shaping
        // layout parameters.
        return ViewDataBinding.<DialogFragmentRemoteControlBinding>inflateInternal(inflater, R.layout.dialog_fragment_remote_control, root, attachToRoot, component);
    }

    @NonNull
    public static DialogFragmentRemoteControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogFragmentRemoteControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogFragmentRemoteControlBinding>inflateInternal(inflater, R.layout.dialog_fragment_remote_control, null, false, component);
    }

    @NonNull
    public static DialogFragmentRemoteControlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogFragmentRemoteControlBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class before the cast to this type.
        return (DialogFragmentRemoteControlBinding) bind(component, view, R.layout.dialog_fragment_remote_control);
    }
}
