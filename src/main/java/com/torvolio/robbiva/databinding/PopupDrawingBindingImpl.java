/*
 * Builds the drawing popup binding by letting mapBindings walk the view tree once into a five-slot
 * array. Slot 0 is the root LinearLayout and slots 1 to 4 are the views listed in sViewsWithIds;
 * the private constructor casts these slots into the parent's fields. The layout has no variables
 * or observed fields, so the dirty-flag cycle only records that a rebind was requested and clears
 * that record in executeBindings.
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
 * Default-configuration binding for R.layout.popup_drawing; it holds views only and has no
 * variables.
 */
public class PopupDrawingBindingImpl extends PopupDrawingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so a fresh binding reports pending bindings until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; every slot number must stay below
        // the size 5 given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itv_drawing_back, 1);
        sViewsWithIds.put(R.id.itv_drawing_line, 2);
        sViewsWithIds.put(R.id.itv_element_arc, 3);
        sViewsWithIds.put(R.id.itv_element_curce, 4);
    }

    public PopupDrawingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PopupDrawingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's field order; here it matches slot order, with 1 to 4 giving
        // back, line, arc and itvElementCurce.
        super(bindingComponent, root, 0,
                (ImageTextView) bindings[1],
                (ImageTextView) bindings[2],
                (ImageTextView) bindings[3],
                (ImageTextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping has read it, and setRootTag then stores this
        // binding on the root so the view can be looked up again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under this binding's lock, so a call from another thread
        // sees a consistent value; requestRebind then schedules a pass that calls executeBindings.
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
