/*
 * Finds the center finder views and passes them to FragmentCenterFinderBinding. sViewsWithIds
 * numbers the ids 1 to 24, mapBindings fills a 25-slot array with the FrameLayout root at slot 0,
 * and the constructor reorders the slots into the superclass's alphabetical parameter order. The
 * layout has no variables, no observed fields and no includes, so the only state is mDirtyFlags,
 * which invalidateAll sets and executeBindings clears.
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
 * Implementation of FragmentCenterFinderBinding. The layout has no variables, so a binding pass
 * only clears the dirty flag.
 */
public class FragmentCenterFinderBindingImpl extends FragmentCenterFinderBinding {

    /**
     * No include tags: every view comes directly from this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are indexes into the bindings array, and the constructor must cast the same
        // index for each id; for example, tool_bar_menu is slot 1 and becomes the superclass's
        // toolBarMenu argument.
        sViewsWithIds.put(R.id.tool_bar_menu, 1);
        sViewsWithIds.put(R.id.tool_bar_unit, 2);
        sViewsWithIds.put(R.id.tool_bar_close, 3);
        sViewsWithIds.put(R.id.ll_start, 4);
        sViewsWithIds.put(R.id.iv_start, 5);
        sViewsWithIds.put(R.id.ll_contnet, 6);
        sViewsWithIds.put(R.id.iv_image, 7);
        sViewsWithIds.put(R.id.tv_text, 8);
        sViewsWithIds.put(R.id.tv_len, 9);
        sViewsWithIds.put(R.id.tv_step34_info, 10);
        sViewsWithIds.put(R.id.ll_rotate_device, 11);
        sViewsWithIds.put(R.id.fl_correction_angle, 12);
        // Slot 13 is cast to ArcView, so a view of any other type under arc_view would make that
        // cast throw.
        sViewsWithIds.put(R.id.arc_view, 13);
        sViewsWithIds.put(R.id.iv_device, 14);
        sViewsWithIds.put(R.id.ll_correction_len, 15);
        sViewsWithIds.put(R.id.iv_status, 16);
        sViewsWithIds.put(R.id.iv_correction_len, 17);
        sViewsWithIds.put(R.id.iv_correction_len_gif, 18);
        sViewsWithIds.put(R.id.tv_correction_value, 19);
        sViewsWithIds.put(R.id.iv_indicate, 20);
        sViewsWithIds.put(R.id.ll_operation, 21);
        sViewsWithIds.put(R.id.iv_receive_status, 22);
        sViewsWithIds.put(R.id.iv_reset, 23);
        sViewsWithIds.put(R.id.tv_next, 24);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCenterFinderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the root at slot 0 plus ids in slots 1 to 24; a higher slot number would need a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private FragmentCenterFinderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order, not slot order: the arc view is slot 13 but
        // comes first, and tvText, slot 8, comes last.
        super(bindingComponent, root, 0
            , (com.torvolio.robbiva.view.ArcView) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag records this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves bit 0x1 set, so hasPendingBindings reports true after construction until the
        // first pass.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, because no view depends on a variable.
            mDirtyFlags = 0;
        }
    }
}
