/*
 * Builds the view holder for the remote control menu by mapping the seven views that have ids into
 * an eight-slot array and passing them to the parent class. Slot 0 holds the root FrameLayout.
 * There are no variables or observed fields, so the dirty flag is the only state. The constructor
 * sets it and requests a rebind, executeBindings clears it, and after that first pass
 * hasPendingBindings returns false.
 */
package com.torvolio.robbiva.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Implementation of FragmentRemoteControlMenuBinding. The layout has no variables, so a binding
 * pass only clears the dirty flag.
 */
public class FragmentRemoteControlMenuBindingImpl extends FragmentRemoteControlMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is kept for the
        // root, so the ids take slots 1 through 7, which is why mapBindings is sized 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar_setting, 1);
        sViewsWithIds.put(R.id.tool_bar_unit, 2);
        sViewsWithIds.put(R.id.tool_bar_close, 3);
        sViewsWithIds.put(R.id.ll_laser_measurement, 4);
        sViewsWithIds.put(R.id.ll_horizontal_vertical_distance, 5);
        sViewsWithIds.put(R.id.ll_point_to_point_measurement, 6);
        sViewsWithIds.put(R.id.ll_center_finder, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentRemoteControlMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 passed here must equal the root slot plus the seven entries above; a smaller count
        // would leave no slot for ll_center_finder at index 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentRemoteControlMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked. Each view argument is read from
        // the slot given in sViewsWithIds, so bindings[3] must stay the tool_bar_close ImageView;
        // a wrong index would fail the cast or wire the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's tag removes the layout tag that mapBindings read, before setRootTag
        // stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests the first binding pass, so hasPendingBindings is true
        // until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; the all-ones start value is replaced by the
            // single bit 0x1.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and stores nothing, because there is nothing to bind.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all a pass does; no view is touched.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
