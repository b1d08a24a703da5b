/*
 * Binds the sidebar row layout, whose tree contributes only its root to the mapped array.
 * Construction maps the tree, stores the root, tags it with this binding and marks one dirty bit.
 * The binding pass only clears that bit, since nothing is bound.
 */
package com.torvolio.robbiva.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Default-configuration binding for R.layout.item_left_sidebar_recently_project; it holds views
 * only and has no variables.
 */
public class ItemLeftSidebarRecentlyProjectBindingImpl extends ItemLeftSidebarRecentlyProjectBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set before construction finishes; invalidateAll then reduces the value to 1,
     * and executeBindings reduces it to 0.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Null means no child is looked up by id, so mapBindings fills only slot 0 with the root.
        sViewsWithIds = null;
    }

    public ItemLeftSidebarRecentlyProjectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A count of 1 covers the root alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemLeftSidebarRecentlyProjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange is never given a field to report.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the mapping tag so the root's tag can hold this binding.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts and ignores any variable id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // After this, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
