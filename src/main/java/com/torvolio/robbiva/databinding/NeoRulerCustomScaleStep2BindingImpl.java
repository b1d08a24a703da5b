/*
 * Fills the twelve view fields of step 2 from one mapping pass over the root view and keeps a
 * pending-pass flag under the instance lock. sViewsWithIds assigns slots, mapBindings fills an
 * array of thirteen entries by those slots, and the private constructor sends each slot to the
 * parameter of the same name. The layout has no observable fields, so the flag changes only
 * through invalidateAll and executeBindings.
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
 * Implementation of NeoRulerCustomScaleStep2Binding. The layout has no variables, so a binding
 * pass only clears the dirty flag.
 */
public class NeoRulerCustomScaleStep2BindingImpl extends NeoRulerCustomScaleStep2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.et_value, 2);
        sViewsWithIds.put(R.id.et_value_feet, 3);
        sViewsWithIds.put(R.id.tv_inch_unit_feet, 4);
        sViewsWithIds.put(R.id.et_value_inch, 5);
        sViewsWithIds.put(R.id.et_value_numerator, 6);
        sViewsWithIds.put(R.id.tv_inch_unit3, 7);
        sViewsWithIds.put(R.id.et_value_denominator, 8);
        sViewsWithIds.put(R.id.tv_inch_unit_inch, 9);
        sViewsWithIds.put(R.id.tv_unit, 10);
        sViewsWithIds.put(R.id.tv_previous, 11);
        // The twelve ids take slots 1 to 12 after the root in slot 0, which is why mapBindings is
        // asked for 13 entries.
        sViewsWithIds.put(R.id.tv_next, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NeoRulerCustomScaleStep2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private NeoRulerCustomScaleStep2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to fit the parent's parameter list. For example, et_value in
        // slot 2 goes first and et_value_denominator in slot 8 goes second, while tv_unit in slot
        // 10 comes last. A change to the table must keep this mapping in step with it.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag that the mapping pass used to find the root, and setRootTag then stores
        // this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and asks for a rebind, so the all-ones start value never lasts past
        // the constructor.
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
            // The lock makes the check see the latest write from invalidateAll or executeBindings
            // on another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and answers true for every variableId.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count 0 means there are no watched observables, so no change ever requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock orders this write against invalidateAll. A later
            // invalidation sets the flag to 1 again and schedules another pass.
            mDirtyFlags = 0;
        }
    }
}
