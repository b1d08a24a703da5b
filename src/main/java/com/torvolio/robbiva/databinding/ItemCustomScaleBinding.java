/*
 * Exposes the five id-bearing views of the saved-scale item layout as non-null final fields, and
 * offers the inflate and bind factories for it. The non-deprecated factories fill in
 * DataBindingUtil's default component and delegate to deprecated overloads. Those overloads pass
 * R.layout.item_custom_scale to the data binding library, which returns the matching binding. The
 * binding itself sets no value on these views; calling code writes to them directly.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.view.ImageTextView;

/**
 * Binding for R.layout.item_custom_scale, one saved scale: batch check mark, name, ratio and edit
 * button.
 */
public abstract class ItemCustomScaleBinding extends ViewDataBinding {
    @NonNull
    public final ImageTextView itvItemChecked;

    @NonNull
    public final ImageView ivEdit;

    /**
     * Container for the name and value text, distinct from the root, which the subclass keeps
     * privately.
     */
    @NonNull
    public final LinearLayout llContentItem;

    @NonNull
    public final TextView tvScaleName;

    @NonNull
    public final TextView tvScaleValue;

    /**
     * Arguments arrive in alphabetical field order, not view-tree order; the subclass does the
     * reordering when it casts the mapped views.
     */
    protected ItemCustomScaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageTextView itvItemChecked, ImageView ivEdit, LinearLayout llContentItem, TextView tvScaleName, TextView tvScaleValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itvItemChecked = itvItemChecked;
        this.ivEdit = ivEdit;
        this.llContentItem = llContentItem;
        this.tvScaleName = tvScaleName;
        this.tvScaleValue = tvScaleValue;
    }

    /**
     * root only provides layout parameters when attachToRoot is false.
     */
    @NonNull
    public static ItemCustomScaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCustomScaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCustomScaleBinding>inflateInternal(inflater, R.layout.item_custom_scale, root, attachToRoot, component);
    }

    /**
     * Parentless inflate; the caller attaches the root view.
     */
    @NonNull
    public static ItemCustomScaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCustomScaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemCustomScaleBinding>inflateInternal(inflater, R.layout.item_custom_scale, null, false, component);
    }

    /**
     * Use this on a view inflated from item_custom_scale, since the library keys the binding class
     * on that layout id.
     */
    @NonNull
    public static ItemCustomScaleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCustomScaleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is sound only because the layout id decides which binding type comes back.
        return (ItemCustomScaleBinding) bind(component, view, R.layout.item_custom_scale);
    }
}
