/*
 * Keeps final references to the nine views of the fragment_laser_measurement layout and offers
 * static inflate and bind factories keyed to that layout id. The short overloads add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated forms that take a component.
 * Those forms call ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result.
 * The constructor supplies the views once.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.fragment_laser_measurement, the M-Cube laser distance reading with the
 * level.
 */
public abstract class FragmentLaserMeasurementBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDownloadData;

    @NonNull
    public final ImageView ivGradienter;

    @NonNull
    public final ImageView ivReceiveStatus;

    /**
     * toolBar is the AppCompat Toolbar itself; toolBarClose, toolBarMenu and toolBarUnit are
     * separate fields for other views.
     */
    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final ImageView toolBarClose;

    @NonNull
    public final ImageView toolBarMenu;

    @NonNull
    public final TextView toolBarUnit;

    @NonNull
    public final TextView tvGradienter;

    @NonNull
    public final TextView tvLen;

    /**
     * Parameters are in alphabetical field order. _localFieldCount is handed to ViewDataBinding to
     * size its table of observed fields.
     */
    protected FragmentLaserMeasurementBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivDownloadData, ImageView ivGradienter, ImageView ivReceiveStatus, Toolbar toolBar, ImageView toolBarClose, ImageView toolBarMenu, TextView toolBarUnit, TextView tvGradienter, TextView tvLen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDownloadData = ivDownloadData;
        this.ivGradienter = ivGradienter;
        this.ivReceiveStatus = ivReceiveStatus;
        this.toolBar = toolBar;
        this.toolBarClose = toolBarClose;
        this.toolBarMenu = toolBarMenu;
        this.toolBarUnit = toolBarUnit;
        this.tvGradienter = tvGradienter;
        this.tvLen = tvLen;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters; with true, the inflated view
     * is added to it. The default component may be null.
     */
    @NonNull
    public static FragmentLaserMeasurementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLaserMeasurementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_laser_measurement and casts the binding the library
        // registered for that layout; component becomes its DataBindingComponent.
        return ViewDataBinding.<FragmentLaserMeasurementBinding>inflateInternal(inflater, R.layout.fragment_laser_measurement, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLaserMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLaserMeasurementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent leaves the root detached, with its top-level layout_ attributes
        // unresolved.
        return ViewDataBinding.<FragmentLaserMeasurementBinding>inflateInternal(inflater, R.layout.fragment_laser_measurement, null, false, component);
    }

    @NonNull
    public static FragmentLaserMeasurementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLaserMeasurementBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be an inflated fragment_laser_measurement root that still carries its
        // layout tag; the binding class is chosen by the layout id.
        return (FragmentLaserMeasurementBinding) bind(component, view, R.layout.fragment_laser_measurement);
    }
}
