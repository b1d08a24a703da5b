/*
 * Builds the add-device binding and keeps the included tool bar binding in step with it. The
 * constructor maps five slots, with slot 1 filled by a DialogToolBarBinding made for the include,
 * registers that binding as contained, and then invalidates. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on the tool bar, so callers deal only with
 * this outer binding. In mDirtyFlags, bit 0x2 marks a full invalidation and bit 0x1 marks a change
 * reported by the tool bar.
 */
package com.torvolio.robbiva.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torvolio.robbiva.BR;
import com.torvolio.robbiva.R;

/**
 * Implementation of FragmentAddDeviceBinding. The layout has no variables; each included binding
 * keeps its own dirty bit and is rebound with this one.
 */
public class FragmentAddDeviceBindingImpl extends FragmentAddDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits on the root (index 0): the dialog_tool_bar tag becomes slot 1 and is
        // bound with R.layout.dialog_tool_bar.
        sIncludes.setIncludes(0,
            new String[] {"dialog_tool_bar"},
            new int[] {1},
            new int[] {R.layout.dialog_tool_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_device, 2);
        sViewsWithIds.put(R.id.pb_load, 3);
        sViewsWithIds.put(R.id.tv_search_again, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAddDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the included tool bar, and the three ids below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentAddDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0, which onFieldChange treats as the tool
        // bar.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.torvolio.robbiva.databinding.DialogToolBarBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Links the tool bar to this binding so its rebind requests go through this one.
        setContainedBinding(this.toolBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2, the full-invalidation bit; bit 0x1 is kept for tool bar changes.
            mDirtyFlags = 0x2L;
        }
        // The tool bar keeps its own flags, so it is invalidated in the same call.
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
        // Pending work in the tool bar counts as pending here, even when this binding's own flags
        // are 0.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding uses the same lifecycle.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeToolBar((DialogToolBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolBar(DialogToolBarBinding ToolBar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and asks for a rebind; other field ids
        // are ignored.
        if (fieldId == BR._all) {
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
            mDirtyFlags = 0;
        }
        // Runs the tool bar's pending bindings in the same pass, so one pass covers both bindings.
        executeBindingsOn(toolBar);
    }
}
