/*
 * Binding for the fragment_data_list variant that the class name marks as sw600dp and large; the
 * library picks it when that resource is inflated. It exposes the same fields as every other
 * fragment_data_list binding, but this layout's views sit in a different order. The RecyclerView
 * is at slot 1 and the add buttons are at slots 6 to 8, so the casts in the constructor differ
 * from the default variant. Dirty-flag handling is the same single-bit pending marker.
 */
package com.torvolio.robbiva.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolio.robbiva.R;

public class FragmentDataListBindingSw600dpLargeImpl extends FragmentDataListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Every bit set so the binding reports pending work until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;

    static {
        // Slot numbers here follow this layout's view order; slot 0 stays the root FrameLayout.
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.rc_data_list, 1);
        sViewsWithIds.put(R.id.ll_data_bacth_operation, 2);
        sViewsWithIds.put(R.id.iv_data_export, 3);
        sViewsWithIds.put(R.id.iv_data_delete, 4);
        sViewsWithIds.put(R.id.iv_data_back, 5);
        sViewsWithIds.put(R.id.iv_add_line, 6);
        sViewsWithIds.put(R.id.iv_add_plane, 7);
        sViewsWithIds.put(R.id.iv_add_cube, 8);
    }

    public FragmentDataListBindingSw600dpLargeImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots, the root and eight views with ids, the same count as the default variant.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentDataListBindingSw600dpLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow this table; for example rc_data_list was stored at slot 1, so
        // bindings[1] becomes rcDataList, while the default variant reads it from slot 4.
        super(bindingComponent, root, 0, (ImageView) bindings[8], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[5], (ImageView) bindings[4], (ImageView) bindings[3], (LinearLayout) bindings[2], (RecyclerView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag and then setRootTag stores this binding on the root for a later
        // bind(view).
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is used, as a marker that a full pass is due.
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
            // No view expressions exist, so only the flag is cleared.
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
