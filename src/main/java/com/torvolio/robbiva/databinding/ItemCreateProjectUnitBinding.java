/*
 * Gives typed access to the single text view of the create-project unit item layout, and provides
 * the static entry points that produce it. Each inflate or bind overload without a component
 * argument forwards to its deprecated twin, passing DataBindingUtil's default component. Those
 * twins hand the layout id to the data binding library, which returns the matching binding
 * instance, so callers never construct the class directly.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.item_create_project_unit, one selectable item (unit, kind, mode) of a
 * horizontal choice list.
 */
public abstract class ItemCreateProjectUnitBinding extends ViewDataBinding {

    /**
     * Text view with id tv_item_unit_name, filled by the subclass from its mapped view array;
     * being final, it stays fixed for the life of the binding.
     */
    public final TextView tvItemUnitName;

    /**
     * Only subclasses call this; _localFieldCount is the number of observed fields, which the
     * subclass passes as 0.
     */
    protected ItemCreateProjectUnitBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvItemUnitName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvItemUnitName = tvItemUnitName;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller must add the
     * returned root view itself.
     */
    public static ItemCreateProjectUnitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static ItemCreateProjectUnitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ItemCreateProjectUnitBinding>inflateInternal(inflater, R.layout.item_create_project_unit, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root element's layout parameters are not resolved against
     * any container.
     */
    public static ItemCreateProjectUnitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static ItemCreateProjectUnitBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ItemCreateProjectUnitBinding>inflateInternal(inflater, R.layout.item_create_project_unit, null, false, component);
    }

    /**
     * view must be the root of an inflated item_create_project_unit layout, because the layout id
     * is what the library uses to pick the binding class.
     */
    public static ItemCreateProjectUnitBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static ItemCreateProjectUnitBinding bind(View view, Object component) {
        return (ItemCreateProjectUnitBinding)bind(component, view, R.layout.item_create_project_unit);
    }
}
