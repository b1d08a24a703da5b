/*
 * Holds the views of a data list row in R.layout.item_attr and offers static factories that create
 * its binding. Unlike the plain views, editBody is a nested binding for the included
 * part_data_edit_cube layout. The overloads without a component pass DataBindingUtil's default
 * component to deprecated overloads, which inflate through inflateInternal or bind an existing
 * tree. The concrete subclass sets every field once through the protected constructor.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.view.ImageTextView;

/**
 * Binding for R.layout.item_attr, a data list row: the normal body and the included edit body.
 */
public abstract class ItemAttrBinding extends ViewDataBinding {

    /**
     * A binding object rather than a view; its own fields give access to the included layout's
     * views.
     */
    public final PartDataEditCubeBinding editBody;
    /**
     * An ImageTextView, the app's own view class, placed in the row like any other view.
     */
    public final ImageTextView itvItemChecked;
    public final ImageView ivItemAttrCopy;
    public final ImageView ivItemAttrIcon;
    /**
     * The container that holds the include, so editBody's root view sits inside it.
     */
    public final LinearLayout llItemAttrContainer;
    public final LinearLayout normalBody;
    public final TextView tvItemAttrData;
    public final TextView tvItemAttrName;
    public final TextView tvItemAttrResult;

    /**
     * The parameters follow alphabetical field order, starting with editBody. The subclass passes
     * a local field count of 1 so that editBody can be observed.
     */
    protected ItemAttrBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PartDataEditCubeBinding editBody,
            ImageTextView itvItemChecked,
            ImageView ivItemAttrCopy,
            ImageView ivItemAttrIcon,
            LinearLayout llItemAttrContainer,
            LinearLayout normalBody,
            TextView tvItemAttrData,
            TextView tvItemAttrName,
            TextView tvItemAttrResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editBody = editBody;
        this.itvItemChecked = itvItemChecked;
        this.ivItemAttrCopy = ivItemAttrCopy;
        this.ivItemAttrIcon = ivItemAttrIcon;
        this.llItemAttrContainer = llItemAttrContainer;
        this.normalBody = normalBody;
        this.tvItemAttrData = tvItemAttrData;
        this.tvItemAttrName = tvItemAttrName;
        this.tvItemAttrResult = tvItemAttrResult;
    }

    /**
     * A non-null root provides layout params, and the row joins root only when attachToRoot is
     * true. A RecyclerView adapter would pass false.
     */
    public static ItemAttrBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static ItemAttrBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id chooses the binding class, so the cast to ItemAttrBinding holds only for
        // item_attr.
        return ViewDataBinding.<ItemAttrBinding>inflateInternal(inflater, R.layout.item_attr, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, and the caller attaches getRoot().
     */
    public static ItemAttrBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static ItemAttrBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ItemAttrBinding>inflateInternal(inflater, R.layout.item_attr, null, false, component);
    }

    /**
     * Creates the binding for a row view already inflated from item_attr.
     */
    public static ItemAttrBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static ItemAttrBinding bind(View view, Object component) {
        // The layout id argument decides the binding class the base bind builds, which makes this
        // cast valid.
        return (ItemAttrBinding)bind(component, view, R.layout.item_attr);
    }
}
