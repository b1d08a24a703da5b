/*
 * Holds typed references to the thirteen views of the fragment_horizontal_vertical_distance layout
 * and offers static factories that create or attach the binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload ends in
 * ViewDataBinding.bind. The forms without a component argument only add
 * DataBindingUtil.getDefaultComponent() before delegating. The views are passed in once by a
 * subclass constructor and stay final afterwards.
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
 * Binding for R.layout.fragment_horizontal_vertical_distance, the M-Cube distance, height and
 * width readings with the level.
 */
public abstract class FragmentHorizontalVerticalDistanceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDownloadData;

    @NonNull
    public final ImageView ivGradienter;

    @NonNull
    public final ImageView ivReceiveStatus;

    @NonNull
    public final LinearLayout llAngleDistance;

    @NonNull
    public final LinearLayout llHeight;

    @NonNull
    public final LinearLayout llWidth;

    @NonNull
    public final ImageView toolBarClose;

    @NonNull
    public final ImageView toolBarMenu;

    @NonNull
    public final TextView toolBarUnit;

    @NonNull
    public final TextView tvAngleDistance;

    @NonNull
    public final TextView tvGradienter;

    @NonNull
    public final TextView tvHeight;

    @NonNull
    public final TextView tvWidth;

    /**
     * Stores the views in the order a subclass hands them in. The parameters are sorted
     * alphabetically by field name, not by position in the layout, so a caller must match names
     * rather than view indexes. _localFieldCount goes to ViewDataBinding, which sizes its table of
     * observed local fields from it.
     */
    protected FragmentHorizontalVerticalDistanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivDownloadData, ImageView ivGradienter, ImageView ivReceiveStatus, LinearLayout llAngleDistance, LinearLayout llHeight, LinearLayout llWidth, ImageView toolBarClose, ImageView toolBarMenu, TextView toolBarUnit, TextView tvAngleDistance, TextView tvGradienter, TextView tvHeight, TextView tvWidth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDownloadData = ivDownloadData;
        this.ivGradienter = ivGradienter;
        this.ivReceiveStatus = ivReceiveStatus;
        this.llAngleDistance = llAngleDistance;
        this.llHeight = llHeight;
        this.llWidth = llWidth;
        this.toolBarClose = toolBarClose;
        this.toolBarMenu = toolBarMenu;
        this.toolBarUnit = toolBarUnit;
        this.tvAngleDistance = tvAngleDistance;
        this.tvGradienter = tvGradienter;
        this.tvHeight = tvHeight;
        this.tvWidth = tvWidth;
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters for the layout's top view. The default component is null unless one was
     * set through DataBindingUtil.setDefaultComponent.
     */
    @NonNull
    public static FragmentHorizontalVerticalDistanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHorizontalVerticalDistanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_horizontal_vertical_distance through
        // DataBindingUtil, which builds the binding class registered for that layout; the result
        // is then cast here, and component reaches that class as its DataBindingComponent.
        return ViewDataBinding.<FragmentHorizontalVerticalDistanceBinding>inflateInternal(inflater, R.layout.fragment_horizontal_vertical_distance, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHorizontalVerticalDistanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHorizontalVerticalDistanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the returned root detached, and its
        // top-level layout_ attributes have nothing to resolve against until the caller adds it
        // somewhere.
        return ViewDataBinding.<FragmentHorizontalVerticalDistanceBinding>inflateInternal(inflater, R.layout.fragment_horizontal_vertical_distance, null, false, component);
    }

    @NonNull
    public static FragmentHorizontalVerticalDistanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHorizontalVerticalDistanceBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_horizontal_vertical_distance layout
        // that still carries its layout tag. The library chooses the binding class by this layout
        // id, and the cast narrows its ViewDataBinding result.
        return (FragmentHorizontalVerticalDistanceBinding) bind(component, view, R.layout.fragment_horizontal_vertical_distance);
    }
}
