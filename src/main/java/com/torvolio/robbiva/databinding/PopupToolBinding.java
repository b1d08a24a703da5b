/*
 * Wraps the tool popup layout in a typed object: inflate builds a fresh view tree and can add it
 * to a parent, bind wraps a tree already inflated, and every result exposes the list view as
 * rvTool. Overloads without a component argument forward DataBindingUtil's default component to
 * the deprecated forms, and only those name R.layout.popup_tool.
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
 * Binding for R.layout.popup_tool, the horizontal tool list popup.
 */
public abstract class PopupToolBinding extends ViewDataBinding {

    /**
     * Final and assigned in the constructor, so it refers to the same view for the binding's whole
     * life.
     */
    public final RecyclerView rvTool;

    protected PopupToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvTool) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvTool = rvTool;
    }

    public static PopupToolBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static PopupToolBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<PopupToolBinding>inflateInternal(inflater, R.layout.popup_tool, root, attachToRoot, component);
    }

    public static PopupToolBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static PopupToolBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the returned root is detached and has no layout parameters from a
        // parent.
        return ViewDataBinding.<PopupToolBinding>inflateInternal(inflater, R.layout.popup_tool, null, false, component);
    }

    public static PopupToolBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static PopupToolBinding bind(View view, Object component) {
        return (PopupToolBinding)bind(component, view, R.layout.popup_tool);
    }
}
