/*
 * Holds typed references to the left sidebar's views and offers static factories that create its
 * binding. Each overload without a component passes DataBindingUtil's default component to a
 * deprecated overload. That overload either inflates R.layout.fragment_sidebar_left through
 * inflateInternal or binds an existing tree through the base bind. The concrete subclass sets
 * every field once in the protected constructor, so callers read views from these fields instead
 * of calling findViewById.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.fragment_sidebar_left, the left sidebar: current project, recent projects
 * and the menu rows.
 */
public abstract class FragmentSidebarLeftBinding extends ViewDataBinding {

    /**
     * Final view references assigned only in the constructor. rvRecentlyProject is the
     * RecyclerView and tvProjectName the TextView; the others are rows and the close icon.
     */
    public final ImageView ivSidebarClose;
    public final LinearLayout llExport;
    public final LinearLayout llHome;
    public final LinearLayout llSetting;
    public final LinearLayout llShopping;
    public final LinearLayout llSkin;
    public final RecyclerView rvRecentlyProject;
    public final TextView tvProjectName;

    /**
     * The views arrive in alphabetical order of field name, from ivSidebarClose to tvProjectName.
     * The subclass has to match this order when it picks from its bindings array.
     */
    protected FragmentSidebarLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivSidebarClose,
            LinearLayout llExport,
            LinearLayout llHome,
            LinearLayout llSetting,
            LinearLayout llShopping,
            LinearLayout llSkin,
            RecyclerView rvRecentlyProject,
            TextView tvProjectName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSidebarClose = ivSidebarClose;
        this.llExport = llExport;
        this.llHome = llHome;
        this.llSetting = llSetting;
        this.llShopping = llShopping;
        this.llSkin = llSkin;
        this.rvRecentlyProject = rvRecentlyProject;
        this.tvProjectName = tvProjectName;
    }

    /**
     * A non-null root provides layout params. The tree joins root only when attachToRoot is true,
     * so pass false where the container adds children itself, as a RecyclerView or fragment
     * manager does.
     */
    public static FragmentSidebarLeftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static FragmentSidebarLeftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentSidebarLeftBinding>inflateInternal(inflater, R.layout.fragment_sidebar_left, root, attachToRoot, component);
    }

    /**
     * The tree has no parent here, and the caller attaches getRoot() later.
     */
    public static FragmentSidebarLeftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static FragmentSidebarLeftBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentSidebarLeftBinding>inflateInternal(inflater, R.layout.fragment_sidebar_left, null, false, component);
    }

    /**
     * Creates the binding for a view already inflated from fragment_sidebar_left instead of
     * inflating again.
     */
    public static FragmentSidebarLeftBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static FragmentSidebarLeftBinding bind(View view, Object component) {
        // The cast holds because the layout id decides which binding class the base bind builds.
        return (FragmentSidebarLeftBinding)bind(component, view, R.layout.fragment_sidebar_left);
    }
}
