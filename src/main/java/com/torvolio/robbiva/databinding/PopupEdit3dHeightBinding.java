/*
 * Exposes the height EditText and the unit TextView of the 3D height popup as public fields, with
 * static factories that inflate R.layout.popup_edit_3d_height or wrap a view already holding it.
 * The deprecated overloads take an explicit binding component, and the others pass
 * DataBindingUtil.getDefaultComponent() to them. ViewDataBinding then creates the concrete
 * subclass that fills both fields.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.popup_edit_3d_height, the 3D wall height popup.
 */
public abstract class PopupEdit3dHeightBinding extends ViewDataBinding {

    /**
     * Holds the entry box from the et_3d_height view; the binding only exposes it, so reading and
     * parsing the typed height is left to the caller.
     */
    public final EditText et3dHeight;
    /**
     * Shows the unit next to the height; nothing in the binding sets its text.
     */
    public final TextView tvMeasureUnit;

    /**
     * Views arrive by position: the height box first, then the unit label.
     */
    protected PopupEdit3dHeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText et3dHeight,
            TextView tvMeasureUnit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.et3dHeight = et3dHeight;
        this.tvMeasureUnit = tvMeasureUnit;
    }

    public static PopupEdit3dHeightBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static PopupEdit3dHeightBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<PopupEdit3dHeightBinding>inflateInternal(inflater, R.layout.popup_edit_3d_height, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the view stays detached until the caller
     * places it.
     */
    public static PopupEdit3dHeightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static PopupEdit3dHeightBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<PopupEdit3dHeightBinding>inflateInternal(inflater, R.layout.popup_edit_3d_height, null, false, component);
    }

    /**
     * The view must be the root of a popup_edit_3d_height layout for the cast to hold.
     */
    public static PopupEdit3dHeightBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static PopupEdit3dHeightBinding bind(View view, Object component) {
        return (PopupEdit3dHeightBinding)bind(component, view, R.layout.popup_edit_3d_height);
    }
}
