/*
 * Builds the height popup binding from a three-slot array filled by mapBindings. Slot 0 is the
 * root LinearLayout, slot 1 the height box and slot 2 the unit label, as sViewsWithIds lists them.
 * The constructor casts the slots into the parent's fields, marks the root and sets the dirty
 * flag. executeBindings only clears that flag, because the layout has no variables.
 */
package com.torvolio.robbiva.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Default-configuration binding for R.layout.popup_edit_3d_height; it holds views only and has no
 * variables.
 */
public class PopupEdit3dHeightBindingImpl extends PopupEdit3dHeightBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets all 64 bits, so the binding is pending from the moment it is created.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_3d_height, 1);
        sViewsWithIds.put(R.id.tv_measure_unit, 2);
    }

    public PopupEdit3dHeightBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 3 is the root plus the two views with ids; adding another id'd view means
        // raising it and giving the view a new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PopupEdit3dHeightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] must be an EditText and bindings[2] a TextView, matching the views that
        // carry those ids; any other view class fails the cast with a ClassCastException.
        super(bindingComponent, root, 0,
                (EditText) bindings[1],
                (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the plain tag and then setting the root tag lets later lookups on the root view
        // return this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings clears the flag, and again
            // after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
