/*
 * Wraps R.layout.popup_element_angle without exposing any child view, so callers reach its content
 * only through getRoot(). Static factories inflate the layout or bind an existing root view. The
 * plain overloads pass DataBindingUtil.getDefaultComponent() to the deprecated ones, and those
 * delegate to ViewDataBinding with this layout's id.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.popup_element_angle, the element angle popup; it has no views the code
 * reads.
 */
public abstract class PopupElementAngleBinding extends ViewDataBinding {

    /**
     * The local field count is passed straight to ViewDataBinding; the subclass supplies 0 because
     * nothing is observed.
     */
    protected PopupElementAngleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * With attachToRoot true the popup joins root; with false, root only shapes its layout
     * parameters.
     */
    public static PopupElementAngleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static PopupElementAngleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<PopupElementAngleBinding>inflateInternal(inflater, R.layout.popup_element_angle, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and attachToRoot false, leaving the view detached.
     */
    public static PopupElementAngleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static PopupElementAngleBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<PopupElementAngleBinding>inflateInternal(inflater, R.layout.popup_element_angle, null, false, component);
    }

    /**
     * The view must be the root of a popup_element_angle layout, or the cast does not hold.
     */
    public static PopupElementAngleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static PopupElementAngleBinding bind(View view, Object component) {
        return (PopupElementAngleBinding)bind(component, view, R.layout.popup_element_angle);
    }
}
