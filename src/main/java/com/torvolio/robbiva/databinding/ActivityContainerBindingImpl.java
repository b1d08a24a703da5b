/*
 * Concrete binding for activity_container with no variables. The constructor maps the layout's
 * views once; after that the dirty flags only record that a first rebind is due, and
 * executeBindings clears them without touching any view.
 */
package com.torvolio.robbiva.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Default-configuration binding for R.layout.activity_container; it holds views only and has no
 * variables.
 */
public class ActivityContainerBindingImpl extends ActivityContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 with all bits set, so the binding counts as dirty even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These are slots in the bindings array: 0 is the root, 1 is fl_container and 2 is
        // fl_bluetooth_container, matching the casts in the private constructor.
        sViewsWithIds.put(R.id.fl_container, 1);
        sViewsWithIds.put(R.id.fl_bluetooth_container, 2);
    }

    public ActivityContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the array size: the root plus the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[2],
                (FrameLayout) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag data binding used to find the root during mapping; setRootTag then ties
        // the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit; with no variables there is no per-variable bit.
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
