/*
 * Binds the main fragment layout: a root LinearLayout, an inner LinearLayout holding an included
 * app_tool_bar layout, a DrawerLayout and three FrameLayouts. The public constructor has
 * mapBindings walk the view tree into a seven-slot array, and the private constructor passes those
 * slots to the superclass. mDirtyFlags is guarded by the instance lock. Invalidation, pending
 * checks, lifecycle owner and execution are all forwarded to the included tool bar binding.
 */
package com.torvolio.robbiva.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentMainBindingImpl extends FragmentMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 and 1 hold the two LinearLayouts, 2 holds the tool bar binding, and 3 to
        // 6 hold the id-mapped views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits inside the view at slot 1, and its binding is stored in slot 2.
        sIncludes.setIncludes(1,
            new String[] {"app_tool_bar"},
            new int[] {2},
            new int[] {com.torvolio.robbiva.R.layout.app_tool_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvolio.robbiva.R.id.drawer_layout, 3);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.fl_main_container, 4);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.fl_left_sidebar, 5);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.fl_right_sidebar, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the tool bar binding. Slot 5 is passed
        // before slot 4, so this argument order must match the superclass constructor exactly.
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (com.torvolio.robbiva.databinding.AppToolBarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the tool bar as a child so that its bindings run along with this one.
        setContainedBinding(this.toolBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; the tool bar is invalidated as well, so both rebind
                // together.
                mDirtyFlags = 0x2L;
        }
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.torvolio.robbiva.databinding.AppToolBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.torvolio.robbiva.databinding.AppToolBarBinding ToolBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A change reported as field 0 of the tool bar sets bit 0x1 and returns
                        // true to request a rebind; other field ids are ignored.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the tool bar runs, so a change arriving during execution
            // sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolBar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as handled, and nothing is stored.
        return true;
    }
    /*flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): null
    flag mapping end*/
}
