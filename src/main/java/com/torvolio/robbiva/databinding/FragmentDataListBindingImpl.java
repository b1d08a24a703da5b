/*
 * Concrete binding for the default fragment_data_list resource. A single mapBindings pass over the
 * inflated tree fills a nine-slot array, and the constructor casts the entries into the base
 * fields. No variables or observed fields exist, so mDirtyFlags only shows whether the first empty
 * pass has run. invalidateAll arms that flag and executeBindings clears it.
 */
package com.torvolio.robbiva.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;

public class FragmentDataListBindingImpl extends FragmentDataListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;

    static {
        // In this variant the three add buttons take slots 1 to 3, ahead of the list and the
        // batch-operation views; slot 0 is the root.
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.iv_add_line, 1);
        sViewsWithIds.put(R.id.iv_add_plane, 2);
        sViewsWithIds.put(R.id.iv_add_cube, 3);
        sViewsWithIds.put(R.id.rc_data_list, 4);
        sViewsWithIds.put(R.id.ll_data_bacth_operation, 5);
        sViewsWithIds.put(R.id.iv_data_export, 6);
        sViewsWithIds.put(R.id.iv_data_delete, 7);
        sViewsWithIds.put(R.id.iv_data_back, 8);
    }

    public FragmentDataListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus eight views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentDataListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow this class's table and not the base parameter order; for example
        // ivAddCube comes first in the parameters but was stored at slot 3.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[8], (ImageView) bindings[7], (ImageView) bindings[6], (LinearLayout) bindings[5], (RecyclerView) bindings[4]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding there, which is how
        // bind(view) later finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 1 is the single flag this layout uses, marking a full pass as pending.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound to the views, so the pass only marks the binding as clean.
            this.mDirtyFlags = 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
