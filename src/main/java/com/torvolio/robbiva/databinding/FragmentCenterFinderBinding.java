/*
 * Declares the twenty-four views of the center finder layout and the static factories that return
 * its binding. The protected constructor takes the views in alphabetical field order and stores
 * each one in a final field. Every inflate and bind overload resolves to
 * R.layout.fragment_center_finder, using DataBindingUtil's default component unless one is passed.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.view.ArcView;

/**
 * Binding for R.layout.fragment_center_finder, the M-Cube center finder: start, two points, rotate
 * and distance steps.
 */
public abstract class FragmentCenterFinderBinding extends ViewDataBinding {
    /**
     * A custom view from com.torvolio.robbiva.view; the subclass casts slot 13 to this type, so
     * arc_view in the layout must be this class.
     */
    @NonNull
    public final ArcView arcView;

    @NonNull
    public final FrameLayout flCorrectionAngle;

    @NonNull
    public final ImageView ivCorrectionLen;

    @NonNull
    public final ImageView ivCorrectionLenGif;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivIndicate;

    @NonNull
    public final ImageView ivReceiveStatus;

    @NonNull
    public final ImageView ivReset;

    @NonNull
    public final ImageView ivStart;

    @NonNull
    public final ImageView ivStatus;

    /**
     * Named after the layout id ll_contnet, which the subclass uses to find the view.
     */
    @NonNull
    public final LinearLayout llContnet;

    @NonNull
    public final LinearLayout llCorrectionLen;

    @NonNull
    public final LinearLayout llOperation;

    @NonNull
    public final LinearLayout llRotateDevice;

    @NonNull
    public final LinearLayout llStart;

    /**
     * Close, menu and unit are plain views of this layout, not part of an included
     * DialogToolBarBinding, so they are reached directly and not through a nested binding.
     */
    @NonNull
    public final ImageView toolBarClose;

    @NonNull
    public final ImageView toolBarMenu;

    /**
     * A TextView, unlike the two tool bar icons before it.
     */
    @NonNull
    public final TextView toolBarUnit;

    @NonNull
    public final TextView tvCorrectionValue;

    @NonNull
    public final TextView tvLen;

    @NonNull
    public final TextView tvNext;

    /**
     * Named after the layout id tv_step34_info.
     */
    @NonNull
    public final TextView tvStep34Info;

    @NonNull
    public final TextView tvText;

    /**
     * The subclass passes views by slot index into this long parameter list, so swapping two
     * parameters of the same type would still compile but would store the wrong views in those
     * fields.
     */
    protected FragmentCenterFinderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ArcView arcView, FrameLayout flCorrectionAngle, ImageView ivCorrectionLen, ImageView ivCorrectionLenGif, ImageView ivDevice, ImageView ivImage, ImageView ivIndicate, ImageView ivReceiveStatus, ImageView ivReset, ImageView ivStart, ImageView ivStatus, LinearLayout llContnet, LinearLayout llCorrectionLen, LinearLayout llOperation, LinearLayout llRotateDevice, LinearLayout llStart, ImageView toolBarClose, ImageView toolBarMenu, TextView toolBarUnit, TextView tvCorrectionValue, TextView tvLen, TextView tvNext, TextView tvStep34Info, TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arcView = arcView;
        this.flCorrectionAngle = flCorrectionAngle;
        this.ivCorrectionLen = ivCorrectionLen;
        this.ivCorrectionLenGif = ivCorrectionLenGif;
        this.ivDevice = ivDevice;
        this.ivImage = ivImage;
        this.ivIndicate = ivIndicate;
        this.ivReceiveStatus = ivReceiveStatus;
        this.ivReset = ivReset;
        this.ivStart = ivStart;
        this.ivStatus = ivStatus;
        this.llContnet = llContnet;
        this.llCorrectionLen = llCorrectionLen;
        this.llOperation = llOperation;
        this.llRotateDevice = llRotateDevice;
        this.llStart = llStart;
        this.toolBarClose = toolBarClose;
        this.toolBarMenu = toolBarMenu;
        this.toolBarUnit = toolBarUnit;
        this.tvCorrectionValue = tvCorrectionValue;
        this.tvLen = tvLen;
        this.tvNext = tvNext;
        this.tvStep34Info = tvStep34Info;
        this.tvText = tvText;
    }

    /**
     * Delegates with the default component; the deprecated overload below does the inflation.
     */
    @NonNull
    public static FragmentCenterFinderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCenterFinderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCenterFinderBinding>inflateInternal(inflater, R.layout.fragment_center_finder, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned view is detached.
     */
    @NonNull
    public static FragmentCenterFinderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCenterFinderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCenterFinderBinding>inflateInternal(inflater, R.layout.fragment_center_finder, null, false, component);
    }

    /**
     * The view must be the root of a fragment_center_finder layout.
     */
    @NonNull
    public static FragmentCenterFinderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCenterFinderBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCenterFinderBinding) bind(component, view, R.layout.fragment_center_finder);
    }
}
