/*
 * Gives named access to the nine views of the cube-style edit row layout: a name field, three data
 * views, two symbol views, a result view and two images. Static factories either inflate the
 * layout or bind a view built from it. The short forms supply
 * DataBindingUtil.getDefaultComponent() and call deprecated long forms. The long forms pass
 * R.layout.part_data_edit_cube to ViewDataBinding, which creates and casts the concrete binding.
 * The constructor is protected, so callers obtain instances only through these factories.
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
 * Binding for R.layout.part_data_edit_cube, the edit body of a data list row: name, up to three
 * values and the result.
 */
public abstract class PartDataEditCubeBinding extends ViewDataBinding {

    /**
     * Declared as TextView; the implementation fills it from slot 4.
     */
    public final TextView etItemEditData1;
    /**
     * Filled from slot 6.
     */
    public final TextView etItemEditData2;
    /**
     * Filled from slot 8.
     */
    public final TextView etItemEditData3;
    /**
     * The only EditText here, filled from slot 2.
     */
    public final EditText etItemEditName;
    /**
     * Filled from slot 3.
     */
    public final ImageView ivItemEditConfirm;
    /**
     * Filled from slot 1.
     */
    public final ImageView ivItemEditIcon;
    /**
     * Filled from slot 9.
     */
    public final TextView tvItemEditResult;
    /**
     * Filled from slot 5; symbol2 comes from slot 7.
     */
    public final TextView tvItemEditSymbol1;
    public final TextView tvItemEditSymbol2;

    /**
     * Parameters follow the field order, not slot order; the subclass reorders its slots to match,
     * for example slot 4 first as etItemEditData1.
     */
    protected PartDataEditCubeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView etItemEditData1,
            TextView etItemEditData2,
            TextView etItemEditData3,
            EditText etItemEditName,
            ImageView ivItemEditConfirm,
            ImageView ivItemEditIcon,
            TextView tvItemEditResult,
            TextView tvItemEditSymbol1,
            TextView tvItemEditSymbol2) {
        // The base class is set up before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.etItemEditData1 = etItemEditData1;
        this.etItemEditData2 = etItemEditData2;
        this.etItemEditData3 = etItemEditData3;
        this.etItemEditName = etItemEditName;
        this.ivItemEditConfirm = ivItemEditConfirm;
        this.ivItemEditIcon = ivItemEditIcon;
        this.tvItemEditResult = tvItemEditResult;
        this.tvItemEditSymbol1 = tvItemEditSymbol1;
        this.tvItemEditSymbol2 = tvItemEditSymbol2;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters.
     */
    public static PartDataEditCubeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static PartDataEditCubeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<PartDataEditCubeBinding>inflateInternal(inflater, R.layout.part_data_edit_cube, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, like a null root and false.
     */
    public static PartDataEditCubeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static PartDataEditCubeBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<PartDataEditCubeBinding>inflateInternal(inflater, R.layout.part_data_edit_cube, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout.
     */
    public static PartDataEditCubeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static PartDataEditCubeBinding bind(View view, Object component) {
        return (PartDataEditCubeBinding)bind(component, view, R.layout.part_data_edit_cube);
    }
}
