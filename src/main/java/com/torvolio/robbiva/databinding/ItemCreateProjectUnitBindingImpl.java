/*
 * Concrete binding for the unit item: the constructor maps the inflated tree into an array, hands
 * the text view to the parent and marks the binding dirty. With no variables or observed fields, a
 * binding pass has nothing to set, so executeBindings just clears the flag and hasPendingBindings
 * then reports false.
 */
package com.torvolio.robbiva.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Default-configuration binding for R.layout.item_create_project_unit; it holds views only and
 * has no variables.
 */
public class ItemCreateProjectUnitBindingImpl extends ItemCreateProjectUnitBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the array built by mapBindings; slot 0 is the root, so the
     * text view sits in slot 1.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll
     * narrows it to the single bit 1.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_item_unit_name, 1);
    }

    public ItemCreateProjectUnitBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 2 is the root plus the one id listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemCreateProjectUnitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's layout tag is only needed while mapping; clearing it frees the tag before
        // setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass through requestRebind.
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
        // The layout declares no variables, so every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flags; no view is written, so the text stays whatever the caller
            // sets.
            mDirtyFlags = 0;
        }
    }
}
