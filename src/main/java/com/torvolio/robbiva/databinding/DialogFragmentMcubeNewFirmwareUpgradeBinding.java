/*
 * Gives the firmware upgrade dialog ten typed view fields: the toolbar, the device and success
 * images, the info block, a progress bar with its text, and four text actions. The static
 * factories without a component argument forward DataBindingUtil's default component to deprecated
 * overloads. Those pass R.layout.dialog_fragment_mcube_new_firmware_upgrade to ViewDataBinding,
 * which inflates the tree or binds an existing one and builds the matching concrete binding. The
 * fields are assigned once, in the constructor.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.view.CustomProgressBar;

/**
 * Binding for R.layout.dialog_fragment_mcube_new_firmware_upgrade, the M-Cube firmware offer and
 * its upgrade progress.
 */
public abstract class DialogFragmentMcubeNewFirmwareUpgradeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final ImageView ivSuccess;

    @NonNull
    public final LinearLayout llUpgradeInfo;

    @NonNull
    public final CustomProgressBar progressBar;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDone;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvRemindLater;

    @NonNull
    public final TextView tvUpgrade;

    /**
     * Parameters arrive in alphabetical field order. Subclasses must pass each view in the
     * matching position, because several share the TextView type and a swap would still compile.
     */
    protected DialogFragmentMcubeNewFirmwareUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivDevice, ImageView ivSuccess, LinearLayout llUpgradeInfo, CustomProgressBar progressBar, Toolbar toolBar, TextView tvCancel, TextView tvDone, TextView tvProgress, TextView tvRemindLater, TextView tvUpgrade) {
        // Passes _localFieldCount so ViewDataBinding can size its observed-field tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDevice = ivDevice;
        this.ivSuccess = ivSuccess;
        this.llUpgradeInfo = llUpgradeInfo;
        this.progressBar = progressBar;
        this.toolBar = toolBar;
        this.tvCancel = tvCancel;
        this.tvDone = tvDone;
        this.tvProgress = tvProgress;
        this.tvRemindLater = tvRemindLater;
        this.tvUpgrade = tvUpgrade;
    }

    @NonNull
    public static DialogFragmentMcubeNewFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogFragmentMcubeNewFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the tree to root; false keeps it detached and uses root only for
        // layout parameters.
        return ViewDataBinding.<DialogFragmentMcubeNewFirmwareUpgradeBinding>inflateInternal(inflater, R.layout.dialog_fragment_mcube_new_firmware_upgrade, root, attachToRoot, component);
    }

    @NonNull
    public static DialogFragmentMcubeNewFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogFragmentMcubeNewFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false leave the returned tree detached.
        return ViewDataBinding.<DialogFragmentMcubeNewFirmwareUpgradeBinding>inflateInternal(inflater, R.layout.dialog_fragment_mcube_new_firmware_upgrade, null, false, component);
    }

    @NonNull
    public static DialogFragmentMcubeNewFirmwareUpgradeBinding bind(@NonNull View view) {
        // Binds views already inflated elsewhere instead of creating new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogFragmentMcubeNewFirmwareUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class for the view before the cast.
        return (DialogFragmentMcubeNewFirmwareUpgradeBinding) bind(component, view, R.layout.dialog_fragment_mcube_new_firmware_upgrade);
    }
}
