/*
 * Gives typed, final references to the six views of the fragment_cube_02_error layout, so code can
 * reach them without looking up ids. Each static factory ends in ViewDataBinding.inflateInternal
 * or the base bind with R.layout.fragment_cube_02_error. The data binding library therefore
 * decides which concrete subclass comes back, and the fields are filled by that subclass through
 * the protected constructor. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), so both forms give the same result when no custom
 * component is set.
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

public abstract class FragmentCube02ErrorBinding extends ViewDataBinding {

    public final ImageView ivError;
    public final ImageView ivWarning;
    public final Toolbar toolBar;
    public final TextView toolBarTitle;
    public final TextView tvDismiss;
    public final TextView tvInfo;

    /**
     * Subclasses call this once with the views they found in the inflated tree; _localFieldCount
     * is handed to the base so it can size its table of observed fields.
     */
    protected FragmentCube02ErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivError, ImageView ivWarning, Toolbar toolBar, TextView toolBarTitle, TextView tvDismiss, TextView tvInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivError = ivError;
        this.ivWarning = ivWarning;
        this.toolBar = toolBar;
        this.toolBarTitle = toolBarTitle;
        this.tvDismiss = tvDismiss;
        this.tvInfo = tvInfo;
    }

    public static FragmentCube02ErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Forwards to the component overload with the default component, so both paths share one
        // inflation route.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCube02ErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cube_02_error, root, attachToRoot, component);
    }

    public static FragmentCube02ErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCube02ErrorBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cube_02_error, null, false, component);
    }

    public static FragmentCube02ErrorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCube02ErrorBinding bind(View view, Object component) {
        // Reuses the binding already stored on the view if there is one, otherwise builds one for
        // this layout id, then casts it to this type.
        return (FragmentCube02ErrorBinding)bind(component, view, R.layout.fragment_cube_02_error);
    }
}
