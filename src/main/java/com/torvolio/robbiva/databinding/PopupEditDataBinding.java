/*
 * Exposes the ten views of the value input popup: five EditText boxes, two ImageView buttons and
 * three TextView unit labels. Static factories either inflate R.layout.popup_edit_data or wrap a
 * view that already holds it. The plain overloads supply DataBindingUtil.getDefaultComponent() to
 * the deprecated ones, which pass the layout id to ViewDataBinding so it can build the concrete
 * subclass and fill the fields.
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
 * Binding for R.layout.popup_edit_data, the value input popup (decimal or feet-inch-fraction).
 */
public abstract class PopupEditDataBinding extends ViewDataBinding {

    /**
     * etValue comes from et_value, and the next four boxes come from et_value_denominator,
     * et_value_feet, et_value_inch and et_value_numerator, so a fractional entry is split across
     * separate fields whose text the caller must combine.
     */
    public final EditText etValue;
    public final EditText etValueDenominator;
    public final EditText etValueFeet;
    public final EditText etValueInch;
    public final EditText etValueNumerator;
    /**
     * The confirm and delete images have no click handling in the binding; listeners are attached
     * by whoever holds it.
     */
    public final ImageView ivEditDataConfirm;
    public final ImageView ivEditDataDelete;
    /**
     * These labels come from tv_inch_unit3, tv_inch_unit_feet and tv_inch_unit_inch; the binding
     * never sets their text.
     */
    public final TextView tvInchUnit3;
    public final TextView tvInchUnitFeet;
    public final TextView tvInchUnitInch;

    /**
     * The ten views are taken in field-name order, which differs from their slot order, so the
     * subclass must reorder the slots before passing them.
     */
    protected PopupEditDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etValue,
            EditText etValueDenominator,
            EditText etValueFeet,
            EditText etValueInch,
            EditText etValueNumerator,
            ImageView ivEditDataConfirm,
            ImageView ivEditDataDelete,
            TextView tvInchUnit3,
            TextView tvInchUnitFeet,
            TextView tvInchUnitInch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etValue = etValue;
        this.etValueDenominator = etValueDenominator;
        this.etValueFeet = etValueFeet;
        this.etValueInch = etValueInch;
        this.etValueNumerator = etValueNumerator;
        this.ivEditDataConfirm = ivEditDataConfirm;
        this.ivEditDataDelete = ivEditDataDelete;
        this.tvInchUnit3 = tvInchUnit3;
        this.tvInchUnitFeet = tvInchUnitFeet;
        this.tvInchUnitInch = tvInchUnitInch;
    }

    /**
     * attachToRoot true adds the popup to root; false uses root only for layout parameters.
     */
    public static PopupEditDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static PopupEditDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<PopupEditDataBinding>inflateInternal(inflater, R.layout.popup_edit_data, root, attachToRoot, component);
    }

    /**
     * Leaves the view without a parent, so the caller decides where it is shown.
     */
    public static PopupEditDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static PopupEditDataBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<PopupEditDataBinding>inflateInternal(inflater, R.layout.popup_edit_data, null, false, component);
    }

    /**
     * Expects the root of a popup_edit_data view; on any other view the cast does not hold.
     */
    public static PopupEditDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static PopupEditDataBinding bind(View view, Object component) {
        return (PopupEditDataBinding)bind(component, view, R.layout.popup_edit_data);
    }
}
