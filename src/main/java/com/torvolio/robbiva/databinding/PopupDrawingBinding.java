/*
 * Gives callers typed access to the four ImageTextView buttons of the drawing tools popup, plus
 * static factories that either inflate R.layout.popup_drawing or wrap a view that already holds
 * it. Each plain factory forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). The twin hands the layout id to ViewDataBinding, which
 * creates the concrete subclass, and that subclass fills the fields through the protected
 * constructor.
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
 * Binding for R.layout.popup_drawing, the drawing tools popup.
 */
public abstract class PopupDrawingBinding extends ViewDataBinding {

    /**
     * Each view field is set once in the constructor and refers to the layout view whose id
     * matches its name, such as itv_drawing_back for this one.
     */
    public final ImageTextView itvDrawingBack;
    public final ImageTextView itvDrawingLine;
    public final ImageTextView itvElementArc;
    public final ImageTextView itvElementCurce;

    /**
     * Views are taken by position in field order, so a subclass must pass them in exactly this
     * sequence or the fields point at the wrong buttons.
     */
    protected PopupDrawingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageTextView itvDrawingBack,
            ImageTextView itvDrawingLine,
            ImageTextView itvElementArc,
            ImageTextView itvElementCurce) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itvDrawingBack = itvDrawingBack;
        this.itvDrawingLine = itvDrawingLine;
        this.itvElementArc = itvElementArc;
        this.itvElementCurce = itvElementCurce;
    }

    /**
     * With attachToRoot true the inflated popup is added to root; with false, root only supplies
     * layout parameters for the popup's root view.
     */
    public static PopupDrawingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static PopupDrawingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<PopupDrawingBinding>inflateInternal(inflater, R.layout.popup_drawing, root, attachToRoot, component);
    }

    public static PopupDrawingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static PopupDrawingBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<PopupDrawingBinding>inflateInternal(inflater, R.layout.popup_drawing, null, false, component);
    }

    /**
     * Works only on the root of a view inflated from popup_drawing, because the cast assumes the
     * binding found for the view belongs to this layout.
     */
    public static PopupDrawingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static PopupDrawingBinding bind(View view, Object component) {
        return (PopupDrawingBinding)bind(component, view, R.layout.popup_drawing);
    }
}
