/*
 * Holds the edit field and the two image views of the rename bar layout and supplies static
 * factories that inflate the layout or bind an existing view of it. The factories without a
 * component argument add DataBindingUtil.getDefaultComponent() and call their deprecated
 * counterparts. Those counterparts pass R.layout.part_alter_ble_name to ViewDataBinding to build
 * and cast the concrete binding.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.part_alter_ble_name, the bar that renames a device (cancel, name field,
 * confirm).
 */
public abstract class PartAlterBleNameBinding extends ViewDataBinding {
    /**
     * Edit field with id et_name, filled from slot 2 by the implementation.
     */
    @NonNull
    public final EditText etName;

    /**
     * Image view with id iv_alter_name_cancel, from slot 1.
     */
    @NonNull
    public final ImageView ivAlterNameCancel;

    /**
     * Image view with id iv_alter_name_ok, from slot 3.
     */
    @NonNull
    public final ImageView ivAlterNameOk;

    /**
     * Parameters arrive in alphabetical field order, which differs from slot order, so the
     * subclass reorders its array to match.
     */
    protected PartAlterBleNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etName, ImageView ivAlterNameCancel, ImageView ivAlterNameOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etName = etName;
        this.ivAlterNameCancel = ivAlterNameCancel;
        this.ivAlterNameOk = ivAlterNameOk;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters for the new tree.
     */
    @NonNull
    public static PartAlterBleNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PartAlterBleNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PartAlterBleNameBinding>inflateInternal(inflater, R.layout.part_alter_ble_name, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and the default component.
     */
    @NonNull
    public static PartAlterBleNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PartAlterBleNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PartAlterBleNameBinding>inflateInternal(inflater, R.layout.part_alter_ble_name, null, false, component);
    }

    /**
     * Binds a view inflated earlier from this layout instead of inflating again.
     */
    @NonNull
    public static PartAlterBleNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PartAlterBleNameBinding bind(@NonNull View view, @Nullable Object component) {
        return (PartAlterBleNameBinding) bind(component, view, R.layout.part_alter_ble_name);
    }
}
