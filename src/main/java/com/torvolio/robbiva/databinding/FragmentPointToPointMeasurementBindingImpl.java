/*
 * Concrete binding for the point-to-point measurement layout, which has no included layouts and no
 * expressions. The static sViewsWithIds table places fourteen id'd views in slots 1–14, with slot
 * 0 holding the root FrameLayout. The constructor reads that 15-slot array and hands the views to
 * the superclass. The only dirty state is the invalidate-all bit, which executeBindings simply
 * clears.
 */
package com.torvolio.robbiva.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPointToPointMeasurementBindingImpl extends FragmentPointToPointMeasurementBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        // Each id'd view gets its own slot from 1 to 14, which must stay below the 15 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tool_bar, 1);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tool_bar_menu, 2);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tool_bar_unit, 3);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tool_bar_close, 4);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.ll_start, 5);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.iv_start, 6);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.ll_contnet, 7);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.iv_image, 8);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_text, 9);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_len, 10);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.iv_indicate, 11);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.iv_receive_status, 12);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.iv_reset, 13);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_next, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1 with every bit set, so hasPendingBindings is true before the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public FragmentPointToPointMeasurementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 15 slots: the root at slot 0 plus the fourteen id'd views at slots 1–14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPointToPointMeasurementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root FrameLayout has no field in the superclass, so it is kept here and its mapping
        // tag is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 (0x1) is the invalidate-all flag; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, running bindings only clears the dirty bits, so
            // hasPendingBindings is false afterwards until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
