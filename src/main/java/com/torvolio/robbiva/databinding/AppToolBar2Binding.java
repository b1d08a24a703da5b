/*
 * Data-binding class for app_tool_bar2, the toolbar layout that activity_setup includes, exposing
 * its navigation icon and title as final fields. Its inflate and bind overloads route to
 * ViewDataBinding, which builds the concrete subclass.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.app_tool_bar2, the plain toolbar with navigation and title.
 */
public abstract class AppToolBar2Binding extends ViewDataBinding {

    public final ImageView toolBarNavigation;
    public final TextView toolBarTitle;

    /**
     * When included, this binding sits inside the parent's binding, so these views are reached
     * through the parent's toolBar field.
     */
    protected AppToolBar2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView toolBarNavigation,
            TextView toolBarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolBarNavigation = toolBarNavigation;
        this.toolBarTitle = toolBarTitle;
    }

    /**
     * root supplies layout parameters, and with attachToRoot true the toolbar is also added to it.
     */
    public static AppToolBar2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static AppToolBar2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<AppToolBar2Binding>inflateInternal(inflater, R.layout.app_tool_bar2, root, attachToRoot, component);
    }

    public static AppToolBar2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static AppToolBar2Binding inflate(LayoutInflater inflater, Object component) {
        // No parent, so layout_ attributes on the toolbar's root element are not applied.
        return ViewDataBinding.<AppToolBar2Binding>inflateInternal(inflater, R.layout.app_tool_bar2, null, false, component);
    }

    /**
     * The view must be the root of an inflated app_tool_bar2 layout.
     */
    public static AppToolBar2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static AppToolBar2Binding bind(View view, Object component) {
        return (AppToolBar2Binding)bind(component, view, R.layout.app_tool_bar2);
    }
}
