/*
 * Implements the main menu binding. mapBindings fills a seven-slot array with the root
 * LinearLayout and the six menu views. The constructor passes the views to the parent in its
 * parameter order, then keeps one dirty bit. The layout binds no variables, so each pass only
 * clears that bit.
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
 * Default-configuration binding for R.layout.part_main_menu; it holds views only and has no
 * variables.
 */
public class PartMainMenuBindingImpl extends PartMainMenuBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The all-ones start value is replaced by 0x1 in the constructor before any pass.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 follow this order; slot 0 is kept for the root.
        sViewsWithIds.put(R.id.itv_menu_drawing, 1);
        sViewsWithIds.put(R.id.itv_menu_element, 2);
        sViewsWithIds.put(R.id.itv_menu_union, 3);
        sViewsWithIds.put(R.id.itv_menu_menus, 4);
        sViewsWithIds.put(R.id.itv_menu_project_image, 5);
        sViewsWithIds.put(R.id.itv_menu_3d, 6);
    }

    public PartMainMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Length 7 is the root plus six menu views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PartMainMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6, itv_menu_3d, goes first because the parent's first parameter is itvMenu3d; slot
        // 3 goes last as itvMenuUnion.
        super(bindingComponent, root, 0,
                (ImageTextView) bindings[6],
                (ImageTextView) bindings[1],
                (ImageTextView) bindings[2],
                (ImageTextView) bindings[4],
                (ImageTextView) bindings[5],
                (ImageTextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping.
        this.mboundView0.setTag(null);
        // Records this binding on root so a lookup from that view returns it.
        setRootTag(root);
        // Sets the dirty bit so the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices because there are no variables to track.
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
        // Accepts every id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is all the pass does; hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
