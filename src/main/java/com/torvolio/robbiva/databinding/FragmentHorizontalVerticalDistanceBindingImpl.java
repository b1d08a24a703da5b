/*
 * Builds the concrete binding for the distance layout by mapping view ids to slots in one bindings
 * array and handing those slots to the abstract parent in its parameter order. The layout declares
 * no variables and no observed fields, so only the dirty-flag cycle runs. The constructor marks
 * the binding dirty through invalidateAll, requestRebind schedules a pass, and executeBindings
 * only clears the flag.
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
 * Implementation of FragmentHorizontalVerticalDistanceBinding. The layout has no variables, so a
 * binding pass only clears the dirty flag.
 */
public class FragmentHorizontalVerticalDistanceBindingImpl extends FragmentHorizontalVerticalDistanceBinding {

    /**
     * The layout has no include tags, so mapBindings gets null for the included-layout table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is left for the root FrameLayout,
        // which is found by its tag rather than an id, so the largest slot, 13, gives an array
        // size of 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar_menu, 1);
        sViewsWithIds.put(R.id.tool_bar_unit, 2);
        sViewsWithIds.put(R.id.tool_bar_close, 3);
        sViewsWithIds.put(R.id.ll_angle_distance, 4);
        sViewsWithIds.put(R.id.tv_angle_distance, 5);
        sViewsWithIds.put(R.id.ll_height, 6);
        sViewsWithIds.put(R.id.tv_height, 7);
        sViewsWithIds.put(R.id.ll_width, 8);
        sViewsWithIds.put(R.id.tv_width, 9);
        sViewsWithIds.put(R.id.iv_gradienter, 10);
        sViewsWithIds.put(R.id.tv_gradienter, 11);
        sViewsWithIds.put(R.id.iv_receive_status, 12);
        sViewsWithIds.put(R.id.iv_download_data, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHorizontalVerticalDistanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 14-element array; the count must stay
        // one above the largest slot in sViewsWithIds, or that slot would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentHorizontalVerticalDistanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the parent's alphabetical parameter list, so
        // ivDownloadData comes first from slot 13 and toolBarMenu from slot 1. A local field count
        // of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's tag removes the layout marker mapBindings used to find it, and
        // setRootTag then records this binding on the root view for later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll comes last so the first scheduled pass sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The all-ones starting value is replaced by the single bit 0x1, the only flag this
            // binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed; the lock keeps this read consistent with
            // executeBindings clearing the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change is reported and the flags stay as they are.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
