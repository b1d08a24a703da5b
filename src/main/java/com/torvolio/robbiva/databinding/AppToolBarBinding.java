/*
 * Declares the typed view fields of the main toolbar layout and the static factories that produce
 * them. Each public inflate or bind overload without a component argument forwards to its
 * deprecated twin, passing DataBindingUtil's default component. Those twins hand
 * R.layout.app_tool_bar to ViewDataBinding, which builds the concrete binding subclass. Callers
 * read the views through the final fields, which are fixed once the constructor runs.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.view.ImageTextView;

/**
 * Binding for R.layout.app_tool_bar, the main toolbar: navigation, title, undo/redo, label and
 * Bluetooth switches and a text menu.
 */
public abstract class AppToolBarBinding extends ViewDataBinding {

    public final ImageView ivLastStep;
    public final ImageView ivNextStep;
    public final Toolbar toolBar;
    public final ImageTextView toolBarBluetoothSwitch;
    public final ImageTextView toolBarLabelSwitch;
    public final TextView toolBarMenu1;
    public final ImageView toolBarNavigation;
    public final TextView toolBarTitle;

    /**
     * Only subclasses call this, passing views already located in the inflated tree;
     * _localFieldCount tells ViewDataBinding how many observable fields to track.
     */
    protected AppToolBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivLastStep,
            ImageView ivNextStep,
            Toolbar toolBar,
            ImageTextView toolBarBluetoothSwitch,
            ImageTextView toolBarLabelSwitch,
            TextView toolBarMenu1,
            ImageView toolBarNavigation,
            TextView toolBarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLastStep = ivLastStep;
        this.ivNextStep = ivNextStep;
        this.toolBar = toolBar;
        this.toolBarBluetoothSwitch = toolBarBluetoothSwitch;
        this.toolBarLabelSwitch = toolBarLabelSwitch;
        this.toolBarMenu1 = toolBarMenu1;
        this.toolBarNavigation = toolBarNavigation;
        this.toolBarTitle = toolBarTitle;
    }

    public static AppToolBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static AppToolBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters, as in LayoutInflater.
        return ViewDataBinding.<AppToolBarBinding>inflateInternal(inflater, R.layout.app_tool_bar, root, attachToRoot, component);
    }

    public static AppToolBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static AppToolBarBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent and attachToRoot false leave the tree detached and without parent layout
        // parameters.
        return ViewDataBinding.<AppToolBarBinding>inflateInternal(inflater, R.layout.app_tool_bar, null, false, component);
    }

    public static AppToolBarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static AppToolBarBinding bind(View view, Object component) {
        // Uses R.layout.app_tool_bar to choose the binding class for the given view, then casts
        // the result.
        return (AppToolBarBinding)bind(component, view, R.layout.app_tool_bar);
    }
}
