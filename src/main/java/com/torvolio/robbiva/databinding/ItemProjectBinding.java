/*
 * Gives typed access to the five id-bearing views of the saved-project row layout: check mark,
 * icon, inner container, date and name. The short static factories supply DataBindingUtil's
 * default component and delegate to deprecated forms. Those forms pass R.layout.item_project to
 * the data binding library. The fields are final and assigned once by the subclass constructor
 * from its mapped views; callers write the values.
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
 * Binding for R.layout.item_project, a saved project row.
 */
public abstract class ItemProjectBinding extends ViewDataBinding {

    /**
     * The same custom view type as the check mark in the saved-scale item; the subclass takes it
     * from slot 5.
     */
    public final ImageTextView itvItemChecked;
    public final ImageView ivItemProjectIcon;
    /**
     * The inner container, taken from slot 1 of the mapped views; the subclass keeps the outer
     * root.
     */
    public final LinearLayout llItemProjectContainer;
    public final TextView tvItemProjectDate;
    public final TextView tvItemProjectName;

    /**
     * Parameters are in alphabetical order, unlike the slots, which follow the layout: container
     * 1, icon 2, name 3, date 4, check 5.
     */
    protected ItemProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageTextView itvItemChecked,
            ImageView ivItemProjectIcon,
            LinearLayout llItemProjectContainer,
            TextView tvItemProjectDate,
            TextView tvItemProjectName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itvItemChecked = itvItemChecked;
        this.ivItemProjectIcon = ivItemProjectIcon;
        this.llItemProjectContainer = llItemProjectContainer;
        this.tvItemProjectDate = tvItemProjectDate;
        this.tvItemProjectName = tvItemProjectName;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters.
     */
    public static ItemProjectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static ItemProjectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ItemProjectBinding>inflateInternal(inflater, R.layout.item_project, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent.
     */
    public static ItemProjectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static ItemProjectBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ItemProjectBinding>inflateInternal(inflater, R.layout.item_project, null, false, component);
    }

    /**
     * Binds a view previously inflated from item_project.
     */
    public static ItemProjectBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static ItemProjectBinding bind(View view, Object component) {
        // The cast holds because the layout id selects the binding class.
        return (ItemProjectBinding)bind(component, view, R.layout.item_project);
    }
}
