/*
 * Declares the handle to the ImageTextView of an item_sub_tool entry and the static inflate and
 * bind entry points. Overloads without a component argument forward to deprecated twins with
 * DataBindingUtil.getDefaultComponent(). The twins pass R.layout.item_sub_tool to ViewDataBinding,
 * which builds the matching implementation. itvSubItem is set once by the subclass constructor.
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
 * Binding for R.layout.item_sub_tool, a sub tool of the sub tool bar.
 */
public abstract class ItemSubToolBinding extends ViewDataBinding {

    public final ImageTextView itvSubItem;

    protected ItemSubToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageTextView itvSubItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itvSubItem = itvSubItem;
    }

    /**
     * attachToRoot true adds the entry to root; false only borrows root's layout parameters.
     */
    public static ItemSubToolBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static ItemSubToolBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id picks the implementation class and must stay item_sub_tool.
        return ViewDataBinding.<ItemSubToolBinding>inflateInternal(inflater, R.layout.item_sub_tool, root, attachToRoot, component);
    }

    /**
     * A parentless inflate: root layout parameters from the XML are not applied to any container.
     */
    public static ItemSubToolBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static ItemSubToolBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ItemSubToolBinding>inflateInternal(inflater, R.layout.item_sub_tool, null, false, component);
    }

    /**
     * view must be the root of an inflated item_sub_tool layout.
     */
    public static ItemSubToolBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static ItemSubToolBinding bind(View view, Object component) {
        // Sound cast because item_sub_tool maps to this type's implementation.
        return (ItemSubToolBinding)bind(component, view, R.layout.item_sub_tool);
    }
}
