/*
 * Declares the handle to an item_recently_project chip's name view and the static ways to get one:
 * inflate with or without a parent, or bind to an already inflated root. Each overload without a
 * component argument forwards to its deprecated twin with DataBindingUtil.getDefaultComponent().
 * The twins pass R.layout.item_recently_project to ViewDataBinding, which builds the concrete
 * binding for that layout. The subclass constructor fills the final field once.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.item_recently_project, a recent project chip.
 */
public abstract class ItemRecentlyProjectBinding extends ViewDataBinding {

    public final TextView tvItemProjectName;

    protected ItemRecentlyProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvItemProjectName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvItemProjectName = tvItemProjectName;
    }

    /**
     * attachToRoot follows LayoutInflater: when true the new root is added to root, when false
     * root only supplies layout parameters.
     */
    public static ItemRecentlyProjectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static ItemRecentlyProjectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id selects which binding class is built, so it must match this type or the
        // cast inside inflateInternal fails.
        return ViewDataBinding.<ItemRecentlyProjectBinding>inflateInternal(inflater, R.layout.item_recently_project, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root's layout parameters are not
     * resolved against any container.
     */
    public static ItemRecentlyProjectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static ItemRecentlyProjectBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ItemRecentlyProjectBinding>inflateInternal(inflater, R.layout.item_recently_project, null, false, component);
    }

    /**
     * view must be the root of an inflated item_recently_project layout, not one of its children.
     */
    public static ItemRecentlyProjectBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static ItemRecentlyProjectBinding bind(View view, Object component) {
        // The cast holds because the lookup is keyed by R.layout.item_recently_project, whose
        // binding extends this type.
        return (ItemRecentlyProjectBinding)bind(component, view, R.layout.item_recently_project);
    }
}
