/*
 * Declares the handles to the two horizontal rows of an m_cube_quick_access_view and the static
 * inflate and bind entry points. Overloads without a component argument forward to deprecated
 * twins with DataBindingUtil.getDefaultComponent(). The twins pass
 * R.layout.m_cube_quick_access_view to ViewDataBinding, which builds the matching implementation.
 * The annotations mark the inflater, view and both rows as required, while the parent and
 * component may be null. row1 and row2 are children of the root, not the root itself.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.m_cube_quick_access_view, the two rows MCubeDevicelQuickAccessView fills
 * with shortcuts.
 */
public abstract class MCubeQuickAccessViewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout row1;

    @NonNull
    public final LinearLayout row2;

    /**
     * The subclass constructor assigns both rows exactly once; they are final afterwards.
     */
    protected MCubeQuickAccessViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout row1, LinearLayout row2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.row1 = row1;
        this.row2 = row2;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters for the new view.
     */
    @NonNull
    public static MCubeQuickAccessViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MCubeQuickAccessViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which implementation is created, so it must stay
        // m_cube_quick_access_view.
        return ViewDataBinding.<MCubeQuickAccessViewBinding>inflateInternal(inflater, R.layout.m_cube_quick_access_view, root, attachToRoot, component);
    }

    /**
     * No parent: the root's XML layout parameters are not resolved against any container.
     */
    @NonNull
    public static MCubeQuickAccessViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MCubeQuickAccessViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MCubeQuickAccessViewBinding>inflateInternal(inflater, R.layout.m_cube_quick_access_view, null, false, component);
    }

    /**
     * view must be the root of an inflated m_cube_quick_access_view layout, not one of its rows.
     */
    @NonNull
    public static MCubeQuickAccessViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MCubeQuickAccessViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because this layout id maps to this type's implementation.
        return (MCubeQuickAccessViewBinding) bind(component, view, R.layout.m_cube_quick_access_view);
    }
}
