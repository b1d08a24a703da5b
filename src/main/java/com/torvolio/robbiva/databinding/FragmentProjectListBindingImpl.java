/*
 * Builds the concrete fragment_project_list binding. Its bindings array holds the root in slot 0,
 * the included app_tool_bar binding in slot 1, and six id-tagged views in slots 2 to 7. The
 * included binding is registered with setContainedBinding and then kept in step, because
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on
 * toolBar. In the dirty flags, bit 0x2 stands for a full invalidation and bit 0x1 for a change of
 * the tool bar binding.
 */
package com.torvolio.robbiva.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;

/**
 * Default-configuration binding for R.layout.fragment_project_list; it has no variables and
 * forwards invalidation, lifecycle and execution to its included binding.
 */
public class FragmentProjectListBindingImpl extends FragmentProjectListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        // The table size 8 matches the bindings array. setIncludes says the view in slot 0 holds
        // an include tagged app_tool_bar whose binding, built from R.layout.app_tool_bar, goes
        // into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"app_tool_bar"}, new int[]{1}, new int[]{R.layout.app_tool_bar});
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 2 because the root and the include already take slots 0 and 1.
        sViewsWithIds.put(R.id.tv_new_project, 2);
        sViewsWithIds.put(R.id.rv_recently_project, 3);
        sViewsWithIds.put(R.id.rv_my_project, 4);
        sViewsWithIds.put(R.id.ll_prject_bacth_operation, 5);
        sViewsWithIds.put(R.id.iv_delete, 6);
        sViewsWithIds.put(R.id.iv_back, 7);
    }

    public FragmentProjectListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentProjectListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 of the observed-field table, the slot
        // onFieldChange routes to onChangeToolBar. bindings[1] already holds a binding object, not
        // a view.
        super(bindingComponent, root, 1,
                (ImageView) bindings[7],
                (ImageView) bindings[6],
                (LinearLayout) bindings[5],
                (RecyclerView) bindings[4],
                (RecyclerView) bindings[3],
                (AppToolBarBinding) bindings[1],
                (TextView) bindings[2]);
        // Makes toolBar send its rebind requests to this binding, so the nested pass is driven by
        // executeBindingsOn in executeBindings.
        setContainedBinding(this.toolBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is this binding's full-invalidation bit; the tool bar is invalidated separately
            // so both bindings have a pass pending.
            mDirtyFlags = 0x2L;
        }
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when the outer flag is clear, this still returns true while the included tool bar
        // has work pending.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its lifecycle-aware updates follow the same
        // lifecycle as this binding.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; any other id returns false and leaves the flags alone.
        switch (localFieldId) {
            case 0:
                return onChangeToolBar((AppToolBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolBar(AppToolBarBinding binding, int fieldId) {
        // fieldId 0 is the whole-object change id. It sets bit 0x1 and returns true, which makes
        // the library request a rebind; any other fieldId returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears both bits first, then runs any pending pass of the included tool bar; this
            // binding has no expressions of its own.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolBar);
    }
}
