/*
 * Exposes the five views of the single-value edit row layout and static factories to inflate the
 * layout or bind an existing view of it. Factories without a component use
 * DataBindingUtil.getDefaultComponent() and call the deprecated variants. Those variants pass
 * R.layout.part_data_edit_line to ViewDataBinding, which returns the concrete binding. The
 * constructor is protected, so instances come from the factories.
 */
package com.torvolio.robbiva.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Binding for R.layout.part_data_edit_line, the edit body of a single-value data list row.
 */
public abstract class PartDataEditLineBinding extends ViewDataBinding {

    /**
     * Typed as TextView; taken from slot 4.
     */
    public final TextView etItemEditData1;
    /**
     * The name EditText, taken from slot 2.
     */
    public final EditText etItemEditName;
    /**
     * Taken from slot 3.
     */
    public final ImageView ivItemEditConfirm;
    /**
     * Taken from slot 1.
     */
    public final ImageView ivItemEditIcon;
    /**
     * Taken from slot 5.
     */
    public final TextView tvItemEditResult;

    /**
     * The subclass supplies arguments in this field order, so its slots arrive as 4, 2, 3, 1, 5.
     */
    protected PartDataEditLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView etItemEditData1,
            EditText etItemEditName,
            ImageView ivItemEditConfirm,
            ImageView ivItemEditIcon,
            TextView tvItemEditResult) {
        // The base class gets root and the observable-field count before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.etItemEditData1 = etItemEditData1;
        this.etItemEditName = etItemEditName;
        this.ivItemEditConfirm = ivItemEditConfirm;
        this.ivItemEditIcon = ivItemEditIcon;
        this.tvItemEditResult = tvItemEditResult;
    }

    /**
     * With attachToRoot true the tree is added to root; otherwise root only supplies layout
     * parameters.
     */
    public static PartDataEditLineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static PartDataEditLineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<PartDataEditLineBinding>inflateInternal(inflater, R.layout.part_data_edit_line, root, attachToRoot, component);
    }

    /**
     * Produces a tree without a parent.
     */
    public static PartDataEditLineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static PartDataEditLineBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<PartDataEditLineBinding>inflateInternal(inflater, R.layout.part_data_edit_line, null, false, component);
    }

    /**
     * Use this for a view already inflated from this layout.
     */
    public static PartDataEditLineBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static PartDataEditLineBinding bind(View view, Object component) {
        return (PartDataEditLineBinding)bind(component, view, R.layout.part_data_edit_line);
    }
}
