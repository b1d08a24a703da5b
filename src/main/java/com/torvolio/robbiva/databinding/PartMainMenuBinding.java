/*
 * Holds the six ImageTextView entries of the main menu layout and offers static factories to
 * inflate that layout or bind a view built from it. The short factories add
 * DataBindingUtil.getDefaultComponent() and call the deprecated long ones. The long ones pass
 * R.layout.part_main_menu to ViewDataBinding, which creates and casts the concrete binding.
 * Instances come only from these factories, because the constructor is protected.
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
 * Binding for R.layout.part_main_menu, the drawing screen main menu.
 */
public abstract class PartMainMenuBinding extends ViewDataBinding {

    /**
     * From slot 6 in the implementation.
     */
    public final ImageTextView itvMenu3d;
    /**
     * From slot 1.
     */
    public final ImageTextView itvMenuDrawing;
    /**
     * From slot 2.
     */
    public final ImageTextView itvMenuElement;
    /**
     * From slot 4.
     */
    public final ImageTextView itvMenuMenus;
    /**
     * From slot 5.
     */
    public final ImageTextView itvMenuProjectImage;
    /**
     * From slot 3.
     */
    public final ImageTextView itvMenuUnion;

    /**
     * Parameter order is alphabetical, so the subclass passes slots in the order 6, 1, 2, 4, 5, 3.
     */
    protected PartMainMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageTextView itvMenu3d,
            ImageTextView itvMenuDrawing,
            ImageTextView itvMenuElement,
            ImageTextView itvMenuMenus,
            ImageTextView itvMenuProjectImage,
            ImageTextView itvMenuUnion) {
        // The base class is set up first; the six views are then assigned once.
        super(_bindingComponent, _root, _localFieldCount);
        this.itvMenu3d = itvMenu3d;
        this.itvMenuDrawing = itvMenuDrawing;
        this.itvMenuElement = itvMenuElement;
        this.itvMenuMenus = itvMenuMenus;
        this.itvMenuProjectImage = itvMenuProjectImage;
        this.itvMenuUnion = itvMenuUnion;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters for the new tree.
     */
    public static PartMainMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static PartMainMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<PartMainMenuBinding>inflateInternal(inflater, R.layout.part_main_menu, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and the default component.
     */
    public static PartMainMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static PartMainMenuBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<PartMainMenuBinding>inflateInternal(inflater, R.layout.part_main_menu, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout instead of inflating again.
     */
    public static PartMainMenuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static PartMainMenuBinding bind(View view, Object component) {
        return (PartMainMenuBinding)bind(component, view, R.layout.part_main_menu);
    }
}
