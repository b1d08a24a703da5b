/*
 * Wires an inflated fragment_sidebar_left tree into its binding. The eight views with ids are
 * mapped into a nine-slot array, with the root LinearLayout at slot 0, and passed up in the
 * parent's parameter order. No variable or observed field exists, so the dirty flag alone tracks
 * whether a pass is pending. The constructor's invalidateAll sets it, and executeBindings clears
 * it without touching any view.
 */
package com.torvolio.robbiva.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;

/**
 * Default-configuration binding for R.layout.fragment_sidebar_left; it holds views only and has
 * no variables.
 */
public class FragmentSidebarLeftBindingImpl extends FragmentSidebarLeftBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Begins at all ones and is set to 0x1 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // tv_project_name takes slot 1 and ll_setting slot 8; slot 0 is the root, giving the count
        // of 9 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_project_name, 1);
        sViewsWithIds.put(R.id.iv_sidebar_close, 2);
        sViewsWithIds.put(R.id.rv_recently_project, 3);
        sViewsWithIds.put(R.id.ll_home, 4);
        sViewsWithIds.put(R.id.ll_export, 5);
        sViewsWithIds.put(R.id.ll_skin, 6);
        sViewsWithIds.put(R.id.ll_shopping, 7);
        sViewsWithIds.put(R.id.ll_setting, 8);
    }

    public FragmentSidebarLeftBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentSidebarLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index comes from sViewsWithIds while the position comes from the parent's
        // alphabetical parameters. iv_sidebar_close sits at slot 2 but is passed first, and
        // tv_project_name at slot 1 is passed last.
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[6],
                (RecyclerView) bindings[3],
                (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass, so hasPendingBindings returns true until executeBindings runs.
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
        // Every id is reported as accepted while the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is the entire pass; the lock pairs it with the write in
        // invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
