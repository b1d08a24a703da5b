/*
 * Declares the handles of an item_sub_menu tool entry, an ImageTextView and its LinearLayout
 * container, plus the static inflate and bind entry points. Overloads without a component argument
 * forward to deprecated twins with DataBindingUtil.getDefaultComponent(). The twins pass
 * R.layout.item_sub_menu to ViewDataBinding, which builds the matching implementation. Both fields
 * are set once by the subclass constructor.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.view.ImageTextView;

/**
 * Binding for R.layout.item_sub_menu, a tool of the tool bar.
 */
public abstract class ItemSubMenuBinding extends ViewDataBinding {

    public final ImageTextView itvMenu;
    /**
     * This is the layout's root view; the implementation passes mapBindings slot 0 here.
     */
    public final LinearLayout llItemTool;

    protected ItemSubMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageTextView itvMenu,
            LinearLayout llItemTool) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itvMenu = itvMenu;
        this.llItemTool = llItemTool;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters for llItemTool.
     */
    public static ItemSubMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static ItemSubMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id selects the implementation, so it must stay item_sub_menu.
        return ViewDataBinding.<ItemSubMenuBinding>inflateInternal(inflater, R.layout.item_sub_menu, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, leaving the root's layout parameters unresolved against any
     * container.
     */
    public static ItemSubMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static ItemSubMenuBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ItemSubMenuBinding>inflateInternal(inflater, R.layout.item_sub_menu, null, false, component);
    }

    /**
     * view must be the llItemTool root of an inflated item_sub_menu layout.
     */
    public static ItemSubMenuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static ItemSubMenuBinding bind(View view, Object component) {
        // The cast relies on item_sub_menu mapping to this type's implementation.
        return (ItemSubMenuBinding)bind(component, view, R.layout.item_sub_menu);
    }
}
