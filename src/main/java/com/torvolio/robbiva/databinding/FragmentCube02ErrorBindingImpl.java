/*
 * Concrete binding for fragment_cube_02_error that finds its views in one pass over the inflated
 * tree and passes them to the base constructor. The layout declares no variables and no observed
 * fields, so mDirtyFlags only records whether the first empty binding pass is still pending.
 * invalidateAll sets that flag and requests a rebind, and executeBindings clears it.
 */
package com.torvolio.robbiva.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

public class FragmentCube02ErrorBindingImpl extends FragmentCube02ErrorBinding {

    /**
     * Null because this layout has no include tags, so mapBindings has no nested bindings to
     * create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set so the binding counts as pending even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root
        // FrameLayout.
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.tool_bar_title, 2);
        sViewsWithIds.put(R.id.iv_warning, 3);
        sViewsWithIds.put(R.id.iv_error, 4);
        sViewsWithIds.put(R.id.tv_info, 5);
        sViewsWithIds.put(R.id.tv_dismiss, 6);
    }

    public FragmentCube02ErrorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 7 is the root plus the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentCube02ErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must use the slot given in the static table; for example iv_error was put at
        // slot 4, so bindings[4] is passed as ivError.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[3], (Toolbar) bindings[1], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[5]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root so a later
        // bind(view) finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this layout uses, and it means the whole layout needs a
            // binding pass.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; there are no expressions that write to the views.
            this.mDirtyFlags = 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
