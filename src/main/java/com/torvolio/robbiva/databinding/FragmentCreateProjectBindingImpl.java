/*
 * Finds the create-project views and keeps the included tool bar binding in step with this one.
 * The constructor maps six slots, with slot 1 holding the DialogToolBarBinding made for the
 * include, links it as a contained binding, and invalidates both. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on the tool bar. In
 * mDirtyFlags, 0x2 marks a full invalidation and 0x1 marks a tool bar change reported with field
 * id 0.
 */
package com.torvolio.robbiva.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;

/**
 * Default-configuration binding for R.layout.fragment_create_project; it has no variables and
 * forwards invalidation, lifecycle and execution to its included binding.
 */
public class FragmentCreateProjectBindingImpl extends FragmentCreateProjectBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Index 0 is the root; the dialog_tool_bar include goes into slot 1 and is bound with
        // R.layout.dialog_tool_bar.
        sIncludes.setIncludes(0, new String[]{"dialog_tool_bar"}, new int[]{1}, new int[]{R.layout.dialog_tool_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_project_name, 2);
        sViewsWithIds.put(R.id.rv_project_type, 3);
        sViewsWithIds.put(R.id.rv_project_unit, 4);
        sViewsWithIds.put(R.id.tv_create_project, 5);
    }

    public FragmentCreateProjectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root, the tool bar, and ids in slots 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentCreateProjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for the tool bar, which onFieldChange
        // matches.
        super(bindingComponent, root, 1,
                (EditText) bindings[2],
                (RecyclerView) bindings[3],
                (RecyclerView) bindings[4],
                (DialogToolBarBinding) bindings[1],
                (TextView) bindings[5]);
        // Sends the tool bar's rebind requests through this binding.
        setContainedBinding(this.toolBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidation bit; 0x1 is kept for tool bar changes.
            mDirtyFlags = 0x2L;
        }
        // The tool bar's flags are separate, so it is invalidated in the same call.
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
        // Work pending in the tool bar counts as pending here.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding on the same lifecycle owner.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing, because the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolBar((DialogToolBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolBar(DialogToolBarBinding binding, int fieldId) {
        // Field id 0 sets bit 0x1 and requests a rebind; any other id is ignored.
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
            mDirtyFlags = 0;
        }
        // Runs the tool bar's pending bindings in the same pass, after this binding's flags are
        // cleared.
        executeBindingsOn(toolBar);
    }
}
