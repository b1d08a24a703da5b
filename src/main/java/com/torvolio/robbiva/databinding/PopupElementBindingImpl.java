/*
 * Builds the element popup binding from a six-slot array filled by mapBindings: slot 0 is the root
 * LinearLayout and slots 1 to 5 are the buttons in sViewsWithIds. The private constructor reorders
 * those slots into the parent's field order. A single dirty flag is set at construction and by
 * invalidateAll, and executeBindings clears it because there are no variables.
 */
package com.torvolio.robbiva.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.view.ImageTextView;

/**
 * Default-configuration binding for R.layout.popup_element; it holds views only and has no
 * variables.
 */
public class PopupElementBindingImpl extends PopupElementBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts as -1 so the binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Slots follow the listed order (back 1, wall 2, door 3, window 4, stairs 5) and must stay
        // below the count 6 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itv_element_back, 1);
        sViewsWithIds.put(R.id.itv_element_wall, 2);
        sViewsWithIds.put(R.id.itv_element_door, 3);
        sViewsWithIds.put(R.id.itv_element_window, 4);
        sViewsWithIds.put(R.id.itv_element_stairs, 5);
    }

    public PopupElementBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the root plus the five buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PopupElementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into field order: back takes 1, door 3, stairs 5, wall 2 and window 4.
        // Changing an index wires a field to the wrong button.
        super(bindingComponent, root, 0,
                (ImageTextView) bindings[1],
                (ImageTextView) bindings[3],
                (ImageTextView) bindings[5],
                (ImageTextView) bindings[2],
                (ImageTextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping, then setRootTag records this binding on the
        // root for later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under this binding's lock so threads agree on the flag; requestRebind schedules
        // the pass that calls executeBindings.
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
