/*
 * Holds final references to the seven views of the fragment_remote_control_menu layout and exposes
 * static inflate and bind factories keyed to that layout id. Four LinearLayout fields sit beside
 * three tool bar views. The short factory overloads add DataBindingUtil.getDefaultComponent() and
 * call the deprecated forms that take a component. Those forms use ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind and cast the result.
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

/**
 * Binding for R.layout.fragment_remote_control_menu, the M-Cube remote control menu of the four
 * measuring modes.
 */
public abstract class FragmentRemoteControlMenuBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llCenterFinder;

    @NonNull
    public final LinearLayout llHorizontalVerticalDistance;

    @NonNull
    public final LinearLayout llLaserMeasurement;

    @NonNull
    public final LinearLayout llPointToPointMeasurement;

    /**
     * This tool bar has toolBarSetting where the distance and laser bindings have toolBarMenu.
     */
    @NonNull
    public final ImageView toolBarClose;

    @NonNull
    public final ImageView toolBarSetting;

    @NonNull
    public final TextView toolBarUnit;

    /**
     * Parameters are in alphabetical field order. _localFieldCount sizes ViewDataBinding's table
     * of observed fields.
     */
    protected FragmentRemoteControlMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llCenterFinder, LinearLayout llHorizontalVerticalDistance, LinearLayout llLaserMeasurement, LinearLayout llPointToPointMeasurement, ImageView toolBarClose, ImageView toolBarSetting, TextView toolBarUnit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llCenterFinder = llCenterFinder;
        this.llHorizontalVerticalDistance = llHorizontalVerticalDistance;
        this.llLaserMeasurement = llLaserMeasurement;
        this.llPointToPointMeasurement = llPointToPointMeasurement;
        this.toolBarClose = toolBarClose;
        this.toolBarSetting = toolBarSetting;
        this.toolBarUnit = toolBarUnit;
    }

    /**
     * attachToRoot true adds the inflated view to root, while false only uses root for layout
     * parameters. The default component may be null.
     */
    @NonNull
    public static FragmentRemoteControlMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRemoteControlMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_remote_control_menu and casts the binding the library created
        // for it; component becomes its DataBindingComponent.
        return ViewDataBinding.<FragmentRemoteControlMenuBinding>inflateInternal(inflater, R.layout.fragment_remote_control_menu, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRemoteControlMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRemoteControlMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, so the root's layout_ attributes are not resolved against a parent.
        return ViewDataBinding.<FragmentRemoteControlMenuBinding>inflateInternal(inflater, R.layout.fragment_remote_control_menu, null, false, component);
    }

    @NonNull
    public static FragmentRemoteControlMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRemoteControlMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from fragment_remote_control_menu that still carries its layout
        // tag; the binding class is looked up by layout id and the cast narrows the result.
        return (FragmentRemoteControlMenuBinding) bind(component, view, R.layout.fragment_remote_control_menu);
    }
}
