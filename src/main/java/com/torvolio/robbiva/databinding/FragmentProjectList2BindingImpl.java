/*
 * Builds the concrete fragment_project_list2 binding. It collects the root CoordinatorLayout and
 * eight id-tagged views into a 9-slot array and passes them to FragmentProjectList2Binding in its
 * parameter order. The layout has no variables or observed fields, so invalidateAll,
 * hasPendingBindings and executeBindings only set, read and clear one dirty flag.
 */
package com.torvolio.robbiva.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.torvolio.robbiva.R;

/**
 * Default-configuration binding for R.layout.fragment_project_list2; it holds views only and has
 * no variables.
 */
public class FragmentProjectList2BindingImpl extends FragmentProjectList2Binding {

    /**
     * The layout has no includes, so this table is null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 8, with slot 0 for the root. The count of 9 in the public
        // constructor must stay one above the highest slot.
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar_layout, 2);
        sViewsWithIds.put(R.id.tv_new_project, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.rv_my_project, 5);
        sViewsWithIds.put(R.id.ll_prject_bacth_operation, 6);
        sViewsWithIds.put(R.id.iv_delete, 7);
        sViewsWithIds.put(R.id.iv_back, 8);
    }

    public FragmentProjectList2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills all nine slots in one walk of the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentProjectList2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matters: app_bar in slot 1 goes first as an AppBarLayout, and iv_back in slot 8
        // goes second. A mismatch between a slot and its cast type throws ClassCastException
        // during construction.
        super(bindingComponent, root, 0,
                (AppBarLayout) bindings[1],
                (ImageView) bindings[8],
                (ImageView) bindings[7],
                (LinearLayout) bindings[6],
                (RecyclerView) bindings[5],
                (Toolbar) bindings[4],
                (CollapsingToolbarLayout) bindings[2],
                (TextView) bindings[3]);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Drops the root's layout tag and stores this binding on root instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass is requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag in use.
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
        // Reports any variable as set while keeping nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so the flags are never touched here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
