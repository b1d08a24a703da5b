/*
 * Exposes the sub tool list layout through a typed binding: inflate creates the view tree, with or
 * without a parent, and bind wraps one that is already inflated; each path yields an object whose
 * rvTool field holds the layout's RecyclerView. Calls without a component hand DataBindingUtil's
 * default component to the deprecated overloads, which do the work with R.layout.sub_tool.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.sub_tool, the horizontal sub tool list.
 */
public abstract class SubToolBinding extends ViewDataBinding {

    /**
     * Same field name as in the tool popup binding, but it belongs to a different layout.
     */
    public final RecyclerView rvTool;

    protected SubToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvTool) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvTool = rvTool;
    }

    public static SubToolBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static SubToolBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is true the new tree is added to root.
        return ViewDataBinding.<SubToolBinding>inflateInternal(inflater, R.layout.sub_tool, root, attachToRoot, component);
    }

    public static SubToolBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static SubToolBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<SubToolBinding>inflateInternal(inflater, R.layout.sub_tool, null, false, component);
    }

    public static SubToolBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static SubToolBinding bind(View view, Object component) {
        return (SubToolBinding)bind(component, view, R.layout.sub_tool);
    }
}
