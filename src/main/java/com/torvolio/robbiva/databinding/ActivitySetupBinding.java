/*
 * Data-binding class for activity_setup that exposes the settings screen's rows, labels and
 * firmware badge as final fields, along with the nested binding of the included toolbar. The
 * static inflate and bind overloads funnel into ViewDataBinding, which builds the concrete
 * subclass; the deprecated overloads take an explicit binding component instead of the default
 * one.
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

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.activity_setup, the settings screen: its rows and the included toolbar.
 */
public abstract class ActivitySetupBinding extends ViewDataBinding {

    /**
     * Each field is final and set only in the constructor, so the views can be read at any time
     * but never replaced.
     */
    public final ImageView ivFirmwareNews;
    public final LinearLayout llPushToken;
    public final LinearLayout llSetupAbout;
    public final LinearLayout llSetupConnDevice;
    public final LinearLayout llSetupFirmwareUpgrade;
    public final LinearLayout llSetupLanguage;
    public final LinearLayout llSetupLegalInfo;
    public final LinearLayout llSetupOnlineMall;
    public final LinearLayout llSetupTutorial;
    /**
     * Not a View but the nested binding of the included app_tool_bar2 layout; its views are
     * reached as toolBar.toolBarNavigation and toolBar.toolBarTitle.
     */
    public final AppToolBar2Binding toolBar;
    public final TextView tvFirmwareVersion;
    public final TextView tvSetupConnDeviceName;
    public final TextView tvSetupLanguage;
    public final TextView tvToken;

    /**
     * Parameters come in alphabetical field order, not layout order, so a subclass must pass views
     * in exactly this order; swapping two views of the same type would compile and wire the wrong
     * row.
     */
    protected ActivitySetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivFirmwareNews,
            LinearLayout llPushToken,
            LinearLayout llSetupAbout,
            LinearLayout llSetupConnDevice,
            LinearLayout llSetupFirmwareUpgrade,
            LinearLayout llSetupLanguage,
            LinearLayout llSetupLegalInfo,
            LinearLayout llSetupOnlineMall,
            LinearLayout llSetupTutorial,
            AppToolBar2Binding toolBar,
            TextView tvFirmwareVersion,
            TextView tvSetupConnDeviceName,
            TextView tvSetupLanguage,
            TextView tvToken) {
        // _localFieldCount is the number of observed sources; the Impl passes 1, for the included
        // toolbar binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFirmwareNews = ivFirmwareNews;
        this.llPushToken = llPushToken;
        this.llSetupAbout = llSetupAbout;
        this.llSetupConnDevice = llSetupConnDevice;
        this.llSetupFirmwareUpgrade = llSetupFirmwareUpgrade;
        this.llSetupLanguage = llSetupLanguage;
        this.llSetupLegalInfo = llSetupLegalInfo;
        this.llSetupOnlineMall = llSetupOnlineMall;
        this.llSetupTutorial = llSetupTutorial;
        this.toolBar = toolBar;
        this.tvFirmwareVersion = tvFirmwareVersion;
        this.tvSetupConnDeviceName = tvSetupConnDeviceName;
        this.tvSetupLanguage = tvSetupLanguage;
        this.tvToken = tvToken;
    }

    /**
     * root gives layout parameters, and with attachToRoot true the inflated view is also added to
     * it.
     */
    public static ActivitySetupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static ActivitySetupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivitySetupBinding>inflateInternal(inflater, R.layout.activity_setup, root, attachToRoot, component);
    }

    public static ActivitySetupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static ActivitySetupBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so layout_ attributes on the root element are not applied.
        return ViewDataBinding.<ActivitySetupBinding>inflateInternal(inflater, R.layout.activity_setup, null, false, component);
    }

    public static ActivitySetupBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static ActivitySetupBinding bind(View view, Object component) {
        // The view must be the root of an activity_setup layout; the cast narrows the library's
        // general result to this type.
        return (ActivitySetupBinding)bind(component, view, R.layout.activity_setup);
    }
}
