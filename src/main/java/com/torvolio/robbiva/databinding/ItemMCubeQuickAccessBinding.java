/*
 * Holds the two image views of the quick-access item layout and provides the inflate and bind
 * factories for it. Each short factory supplies DataBindingUtil's default component and calls its
 * deprecated counterpart. That counterpart passes R.layout.item_m_cube_quick_access to the data
 * binding library to obtain the matching binding. The fields are final and set once from the
 * subclass constructor; callers set the images.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.item_m_cube_quick_access, one M-Cube shortcut icon and its add/remove
 * badge.
 */
public abstract class ItemMCubeQuickAccessBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivMCubeQuickAccess;

    /**
     * The second image, held with the first inside the layout's root frame.
     */
    @NonNull
    public final ImageView ivMCubeQuickAccessOpt;

    /**
     * Only the subclass calls this, passing the two images taken from mapped slots 1 and 2.
     */
    protected ItemMCubeQuickAccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivMCubeQuickAccess, ImageView ivMCubeQuickAccessOpt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMCubeQuickAccess = ivMCubeQuickAccess;
        this.ivMCubeQuickAccessOpt = ivMCubeQuickAccessOpt;
    }

    /**
     * root gives layout parameters; when attachToRoot is false, the caller attaches the result.
     */
    @NonNull
    public static ItemMCubeQuickAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMCubeQuickAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMCubeQuickAccessBinding>inflateInternal(inflater, R.layout.item_m_cube_quick_access, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent.
     */
    @NonNull
    public static ItemMCubeQuickAccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMCubeQuickAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMCubeQuickAccessBinding>inflateInternal(inflater, R.layout.item_m_cube_quick_access, null, false, component);
    }

    /**
     * The view must have been inflated from item_m_cube_quick_access.
     */
    @NonNull
    public static ItemMCubeQuickAccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMCubeQuickAccessBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id choosing this binding type.
        return (ItemMCubeQuickAccessBinding) bind(component, view, R.layout.item_m_cube_quick_access);
    }
}
