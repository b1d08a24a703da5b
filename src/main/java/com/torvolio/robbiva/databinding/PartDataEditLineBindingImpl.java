/*
 * Implements the single-value edit row binding by mapping the root LinearLayout and five id-mapped
 * views into a six-slot array. It hands those views to the parent constructor in parameter order.
 * One dirty bit marks a pending pass. With no variables or observables, executeBindings only
 * clears that bit.
 */
package com.torvolio.robbiva.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Default-configuration binding for R.layout.part_data_edit_line; it holds views only and has no
 * variables.
 */
public class PartDataEditLineBindingImpl extends PartDataEditLineBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Replaced with 0x1 by the constructor's invalidateAll before any pass.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 go to the ids in this order; slot 0 holds the root.
        sViewsWithIds.put(R.id.iv_item_edit_icon, 1);
        sViewsWithIds.put(R.id.et_item_edit_name, 2);
        sViewsWithIds.put(R.id.iv_item_edit_confirm, 3);
        sViewsWithIds.put(R.id.et_item_edit_data1, 4);
        sViewsWithIds.put(R.id.tv_item_edit_result, 5);
    }

    public PartDataEditLineBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Length 6 is the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PartDataEditLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots to the parent's parameter order: slot 4 becomes etItemEditData1 and slot
        // 2 etItemEditName.
        super(bindingComponent, root, 0,
                (TextView) bindings[4],
                (EditText) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[1],
                (TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first pass.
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
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so nothing is stored for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind, as nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
