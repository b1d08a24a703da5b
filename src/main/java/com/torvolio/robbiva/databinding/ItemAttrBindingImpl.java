/*
 * Wires an inflated item_attr row into its binding, including the nested binding of the
 * part_data_edit_cube include. mapBindings fills ten slots, and the include's binding is placed in
 * slot 2 inside the container at slot 1. The nested binding is registered as local field 0, so
 * changes it reports set bit 0x1 here. Invalidation, the lifecycle owner and each binding pass are
 * all forwarded to editBody, so callers only need to drive this outer binding.
 */
package com.torvolio.robbiva.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.view.ImageTextView;

/**
 * Default-configuration binding for R.layout.item_attr; it has no variables and forwards
 * invalidation, lifecycle and execution to its included binding.
 */
public class ItemAttrBindingImpl extends ItemAttrBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 records a change reported by editBody, and bit 0x2 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        // Ten slots cover the root, the container, the included binding and seven views with ids.
        // Slot 1 (the container) includes part_data_edit_cube, whose binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"part_data_edit_cube"}, new int[]{2}, new int[]{R.layout.part_data_edit_cube});
        sViewsWithIds = new SparseIntArray();
        // The ids start at slot 3 because slots 0 to 2 go to the root, the container and the
        // include.
        sViewsWithIds.put(R.id.itv_item_checked, 3);
        sViewsWithIds.put(R.id.normal_body, 4);
        sViewsWithIds.put(R.id.iv_item_attr_icon, 5);
        sViewsWithIds.put(R.id.tv_item_attr_name, 6);
        sViewsWithIds.put(R.id.tv_item_attr_data, 7);
        sViewsWithIds.put(R.id.tv_item_attr_result, 8);
        sViewsWithIds.put(R.id.iv_item_attr_copy, 9);
    }

    public ItemAttrBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 10 must match the size given to IncludedLayouts above, or slot 9
        // (iv_item_attr_copy) would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemAttrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the included binding is watched as field 0.
        // bindings[2] is that binding, and the view arguments are read from the slots assigned
        // above.
        super(bindingComponent, root, 1,
                (PartDataEditCubeBinding) bindings[2],
                (ImageTextView) bindings[3],
                (ImageView) bindings[9],
                (ImageView) bindings[5],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[4],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[8]);
        // Registers editBody as contained, so changes it reports reach onFieldChange with local
        // field id 0.
        setContainedBinding(this.editBody);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the layout tag on the include container as well as on the root, since the
        // container was given a tag for the include.
        this.llItemAttrContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bit 0x2 is separate from the 0x1 that editBody's changes set.
            mDirtyFlags = 0x2L;
        }
        // Also invalidates the included binding, so a full refresh reaches its views too.
        editBody.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending when the nested binding has work even though this binding's own flags
        // are zero.
        if (editBody.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on, so the included layout follows the row's lifecycle.
        editBody.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing, because the row declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is tracked; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeEditBody((PartDataEditCubeBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEditBody(PartDataEditCubeBinding binding, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending pass after clearing the flags, so one pass on the row
        // also updates the included layout.
        executeBindingsOn(editBody);
    }
}
