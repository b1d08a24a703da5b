/*
 * Binds the fragment_drawing layout: one RelativeLayout plus two nested bindings for included
 * layouts, a main menu and an operation panel. Callers reach the included views through mainMenu
 * and operation, not through fields on this class. The static factories resolve the concrete class
 * through the data binding library with R.layout.fragment_drawing. The subclass then builds the
 * nested bindings and links them to this one.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

public abstract class FragmentDrawingBinding extends ViewDataBinding {

    public final RelativeLayout flContainer;
    /**
     * A complete binding for the included part_main_menu layout, created by the subclass during
     * mapBindings.
     */
    public final PartMainMenuBinding mainMenu;
    public final PartOperationBinding operation;

    /**
     * The nested bindings arrive already built; the subclass registers them as contained bindings
     * after this call.
     */
    protected FragmentDrawingBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout flContainer, PartMainMenuBinding mainMenu, PartOperationBinding operation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.mainMenu = mainMenu;
        this.operation = operation;
    }

    /**
     * Uses the default component, so the nested bindings are built with it too.
     */
    public static FragmentDrawingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static FragmentDrawingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentDrawingBinding>inflateInternal(inflater, R.layout.fragment_drawing, root, attachToRoot, component);
    }

    public static FragmentDrawingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static FragmentDrawingBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent; the caller must attach the root view to a container.
        return ViewDataBinding.<FragmentDrawingBinding>inflateInternal(inflater, R.layout.fragment_drawing, null, false, component);
    }

    public static FragmentDrawingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static FragmentDrawingBinding bind(View view, Object component) {
        // Returns the binding already stored on the view if present, otherwise builds one for
        // fragment_drawing, then casts it.
        return (FragmentDrawingBinding)bind(component, view, R.layout.fragment_drawing);
    }
}
