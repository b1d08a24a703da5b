/*
 * Maps the value popup into an eleven-slot array: slot 0 is the root LinearLayout and slots 1 to
 * 10 are the views in sViewsWithIds. The private constructor then reorders those slots to match
 * the parent's field order. The only state is a dirty flag, which invalidateAll sets and
 * executeBindings clears, because the layout has no variables to evaluate.
 */
package com.torvolio.robbiva.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Default-configuration binding for R.layout.popup_edit_data; it holds views only and has no
 * variables.
 */
public class PopupEditDataBindingImpl extends PopupEditDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set at creation, so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Slot numbers run from 1 to 10 in the order listed, for example delete 1, value 2,
        // denominator 8 and confirm 10; each must stay below the count of 11 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_edit_data_delete, 1);
        sViewsWithIds.put(R.id.et_value, 2);
        sViewsWithIds.put(R.id.et_value_feet, 3);
        sViewsWithIds.put(R.id.tv_inch_unit_feet, 4);
        sViewsWithIds.put(R.id.et_value_inch, 5);
        sViewsWithIds.put(R.id.et_value_numerator, 6);
        sViewsWithIds.put(R.id.tv_inch_unit3, 7);
        sViewsWithIds.put(R.id.et_value_denominator, 8);
        sViewsWithIds.put(R.id.tv_inch_unit_inch, 9);
        sViewsWithIds.put(R.id.iv_edit_data_confirm, 10);
    }

    public PopupEditDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the root plus the ten id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private PopupEditDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into field order. For example, etValue takes bindings[2],
        // etValueDenominator takes bindings[8], ivEditDataConfirm takes bindings[10] and
        // ivEditDataDelete takes bindings[1]; swapping any index silently wires a field to the
        // wrong view or fails a cast.
        super(bindingComponent, root, 0,
                (EditText) bindings[2],
                (EditText) bindings[8],
                (EditText) bindings[3],
                (EditText) bindings[5],
                (EditText) bindings[6],
                (ImageView) bindings[10],
                (ImageView) bindings[1],
                (TextView) bindings[7],
                (TextView) bindings[4],
                (TextView) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping, then setRootTag records this binding on the
        // root for later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Guarded by this binding's lock so that concurrent callers agree on the flag;
            // requestRebind schedules the pass that reaches executeBindings.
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
