/*
 * Exposes the four ImageTextView items of the drawing menus popup (unit, angle adsorption, back
 * and endpoint adsorption) as public fields. Static factories inflate R.layout.popup_menus or bind
 * a view that already holds it. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, and those let ViewDataBinding
 * build the concrete subclass.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.view.ImageTextView;

/**
 * Binding for R.layout.popup_menus, the drawing menus popup.
 */
public abstract class PopupMenusBinding extends ViewDataBinding {

    /**
     * Each field is assigned once in the constructor from the view with the matching id, for
     * example itv_menu_unit here; any click handling must be attached by the holder.
     */
    public final ImageTextView itvMenuUnit;
    public final ImageTextView itvMenusAngleAdsorption;
    public final ImageTextView itvMenusBack;
    public final ImageTextView itvMenusEndpointAdsorption;

    /**
     * Views are positional and in field-name order, which is not the order of their slots, so the
     * subclass must reorder them.
     */
    protected PopupMenusBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageTextView itvMenuUnit,
            ImageTextView itvMenusAngleAdsorption,
            ImageTextView itvMenusBack,
            ImageTextView itvMenusEndpointAdsorption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itvMenuUnit = itvMenuUnit;
        this.itvMenusAngleAdsorption = itvMenusAngleAdsorption;
        this.itvMenusBack = itvMenusBack;
        this.itvMenusEndpointAdsorption = itvMenusEndpointAdsorption;
    }

    /**
     * attachToRoot true places the popup inside root; false uses root just for layout parameters.
     */
    public static PopupMenusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static PopupMenusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<PopupMenusBinding>inflateInternal(inflater, R.layout.popup_menus, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller attaches the view.
     */
    public static PopupMenusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static PopupMenusBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<PopupMenusBinding>inflateInternal(inflater, R.layout.popup_menus, null, false, component);
    }

    /**
     * The view has to be the root of a popup_menus layout for the cast to succeed.
     */
    public static PopupMenusBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static PopupMenusBinding bind(View view, Object component) {
        return (PopupMenusBinding)bind(component, view, R.layout.popup_menus);
    }
}
