/*
 * Builds the menus popup binding from a five-slot array filled by mapBindings: slot 0 is the root
 * LinearLayout and slots 1 to 4 are the items in sViewsWithIds. The private constructor reorders
 * the slots to suit the parent's fields. invalidateAll sets one dirty bit and executeBindings
 * clears it, since the layout holds no variables.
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
 * Default-configuration binding for R.layout.popup_menus; it holds views only and has no
 * variables.
 */
public class PopupMenusBindingImpl extends PopupMenusBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Every bit set at creation, so a new binding is pending until its first pass.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Slots follow this order (back 1, unit 2, endpoint adsorption 3, angle adsorption 4) and
        // must stay below the count 5 used by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itv_menus_back, 1);
        sViewsWithIds.put(R.id.itv_menu_unit, 2);
        sViewsWithIds.put(R.id.itv_menus_endpoint_adsorption, 3);
        sViewsWithIds.put(R.id.itv_menus_angle_adsorption, 4);
    }

    public PopupMenusBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PopupMenusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maps slots into field order: itvMenuUnit takes 2, itvMenusAngleAdsorption 4,
        // itvMenusBack 1 and itvMenusEndpointAdsorption 3.
        super(bindingComponent, root, 0,
                (ImageTextView) bindings[2],
                (ImageTextView) bindings[4],
                (ImageTextView) bindings[1],
                (ImageTextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the plain tag before setRootTag leaves the root tagged with this binding, so
        // later lookups on that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Reads the flag under the lock; the result is true until executeBindings resets it to 0.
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
        // Only clears the flag, because there are no expressions to apply to the views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
