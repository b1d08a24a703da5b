/*
 * Gives typed access to the five ImageTextView buttons of the element tools popup: back, door,
 * stairs, wall and window. Static factories either inflate R.layout.popup_element or wrap a view
 * already holding it. The plain overloads pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, which let ViewDataBinding create the concrete subclass that fills the fields
 * through the protected constructor.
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
 * Binding for R.layout.popup_element, the element tools popup.
 */
public abstract class PopupElementBinding extends ViewDataBinding {

    /**
     * Each field is set once in the constructor from the view whose id matches its name, such as
     * itv_element_back here; the binding attaches no listeners.
     */
    public final ImageTextView itvElementBack;
    public final ImageTextView itvElementDoor;
    public final ImageTextView itvElementStairs;
    public final ImageTextView itvElementWall;
    public final ImageTextView itvElementWindow;

    /**
     * Buttons arrive sorted by field name, not by their place in the layout, so a subclass must
     * reorder its view slots to match.
     */
    protected PopupElementBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageTextView itvElementBack,
            ImageTextView itvElementDoor,
            ImageTextView itvElementStairs,
            ImageTextView itvElementWall,
            ImageTextView itvElementWindow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itvElementBack = itvElementBack;
        this.itvElementDoor = itvElementDoor;
        this.itvElementStairs = itvElementStairs;
        this.itvElementWall = itvElementWall;
        this.itvElementWindow = itvElementWindow;
    }

    /**
     * attachToRoot true adds the inflated popup to root; false only borrows root's layout
     * parameters.
     */
    public static PopupElementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static PopupElementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<PopupElementBinding>inflateInternal(inflater, R.layout.popup_element, root, attachToRoot, component);
    }

    /**
     * Passes no parent, so the inflated view is not attached anywhere.
     */
    public static PopupElementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static PopupElementBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<PopupElementBinding>inflateInternal(inflater, R.layout.popup_element, null, false, component);
    }

    /**
     * Only the root of a popup_element layout is accepted, because the result is cast to this
     * type.
     */
    public static PopupElementBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static PopupElementBinding bind(View view, Object component) {
        return (PopupElementBinding)bind(component, view, R.layout.popup_element);
    }
}
