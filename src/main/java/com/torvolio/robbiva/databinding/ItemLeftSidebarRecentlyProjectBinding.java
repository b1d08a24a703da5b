/*
 * Supplies the factory methods for the recent-project sidebar row layout. Unlike the other item
 * bindings, it exposes no view fields, because no child view of the layout is mapped by id. The
 * static methods default the binding component and pass
 * R.layout.item_left_sidebar_recently_project to the data binding library. Callers then reach
 * children only through getRoot or their own lookups.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.item_left_sidebar_recently_project, a recent project row in the left
 * sidebar.
 */
public abstract class ItemLeftSidebarRecentlyProjectBinding extends ViewDataBinding {

    /**
     * Takes no view arguments; the subclass keeps the root itself.
     */
    protected ItemLeftSidebarRecentlyProjectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * When attachToRoot is false, root only sizes the inflated row.
     */
    public static ItemLeftSidebarRecentlyProjectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static ItemLeftSidebarRecentlyProjectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ItemLeftSidebarRecentlyProjectBinding>inflateInternal(inflater, R.layout.item_left_sidebar_recently_project, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller must add the row.
     */
    public static ItemLeftSidebarRecentlyProjectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static ItemLeftSidebarRecentlyProjectBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ItemLeftSidebarRecentlyProjectBinding>inflateInternal(inflater, R.layout.item_left_sidebar_recently_project, null, false, component);
    }

    /**
     * The view must come from this layout for the library to return this type.
     */
    public static ItemLeftSidebarRecentlyProjectBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static ItemLeftSidebarRecentlyProjectBinding bind(View view, Object component) {
        // The cast relies on the layout id picking the matching binding class.
        return (ItemLeftSidebarRecentlyProjectBinding)bind(component, view, R.layout.item_left_sidebar_recently_project);
    }
}
