/*
 * Wires an inflated fragment_select_image tree into its binding. The eight views with ids are
 * mapped into a nine-slot array, with the root FrameLayout at slot 0, and passed up in the
 * parent's parameter order. The layout has no variables or observed fields, so mDirtyFlags is the
 * only state. invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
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

/**
 * Default-configuration binding for R.layout.fragment_select_image; it holds views only and has
 * no variables.
 */
public class FragmentSelectImageBindingImpl extends FragmentSelectImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts as all ones, and the constructor's invalidateAll replaces it with 0x1 before any pass
     * can run.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;

    static {
        sIncludes = null;
        // ll_init takes slot 1 and iv_data_back slot 8; with the root at 0 this gives the nine
        // slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_init, 1);
        sViewsWithIds.put(R.id.ll_click_camera, 2);
        sViewsWithIds.put(R.id.ll_click_local_import, 3);
        sViewsWithIds.put(R.id.rv_image_list, 4);
        sViewsWithIds.put(R.id.ll_data_bacth_operation, 5);
        sViewsWithIds.put(R.id.iv_data_export, 6);
        sViewsWithIds.put(R.id.iv_data_delete, 7);
        sViewsWithIds.put(R.id.iv_data_back, 8);
    }

    public FragmentSelectImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentSelectImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow sViewsWithIds, not parameter order. For example, bindings[8]
        // (iv_data_back) goes first because ivDataBack is the parent's first view parameter.
        super(bindingComponent, root, 0,
                (ImageView) bindings[8],
                (ImageView) bindings[7],
                (ImageView) bindings[6],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[1],
                (RecyclerView) bindings[4]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag on the root so that only the binding tag set by setRootTag
        // remains.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass; until it runs, hasPendingBindings returns true.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only resets the flag, under the same lock that invalidateAll uses.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
