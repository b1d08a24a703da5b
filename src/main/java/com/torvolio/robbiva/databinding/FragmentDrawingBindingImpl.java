/*
 * Concrete binding for fragment_drawing that owns two nested bindings, for part_main_menu and
 * part_operation, and keeps them in step with itself. One mapBindings pass fills five slots,
 * including the two nested bindings, which are then registered as contained bindings.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to both
 * children. onFieldChange folds a child's change into this binding's dirty bits. For a child to
 * update, callers only need to drive the outer binding.
 */
package com.torvolio.robbiva.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torvolio.robbiva.R;

public class FragmentDrawingBindingImpl extends FragmentDrawingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;
    private final FrameLayout mboundView1;

    static {
        // Five slots: the two root-level FrameLayouts (0 and 1), the two included bindings (2 and
        // 3) and fl_container (4).
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        sIncludes = includedLayouts;
        // part_operation is included directly inside the view at slot 0, and its binding is placed
        // at slot 3.
        includedLayouts.setIncludes(0, new String[]{"part_operation"}, new int[]{3}, new int[]{R.layout.part_operation});
        // part_main_menu is included inside the view at slot 1, which is why mboundView1 exists,
        // and its binding goes to slot 2.
        sIncludes.setIncludes(1, new String[]{"part_main_menu"}, new int[]{2}, new int[]{R.layout.part_main_menu});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.fl_container, 4);
    }

    public FragmentDrawingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentDrawingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2 because both nested bindings are observed: per onFieldChange,
        // operation is field 0 and mainMenu is field 1.
        super(bindingComponent, root, 2, (RelativeLayout) bindings[4], (PartMainMenuBinding) bindings[2], (PartOperationBinding) bindings[3]);
        // Links the child to this binding, so a rebind the child requests is carried out through
        // this parent's pass.
        setContainedBinding(this.mainMenu);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.operation);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit value 4 marks a full pass; values 1 and 2 are set by changes in operation and
            // mainMenu respectively.
            this.mDirtyFlags = 4L;
        }
        // Children are invalidated too, so one invalidateAll refreshes the whole tree.
        this.mainMenu.invalidateAll();
        this.operation.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending if this binding or either child has work, checking its own flags
            // first.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mainMenu.hasPendingBindings()) {
            return true;
        }
        if (this.operation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarding keeps both children observing the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.mainMenu.setLifecycleOwner(lifecycleOwner);
        this.operation.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 goes to operation, id 1 to mainMenu, and any other id is ignored with false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeMainMenu((PartMainMenuBinding) object, fieldId);
        }
        return onChangeOperation((PartOperationBinding) object, fieldId);
    }

    private boolean onChangeOperation(PartOperationBinding binding, int fieldId) {
        // Only field id 0 marks this binding dirty; any other id from the child returns false with
        // no change.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMainMenu(PartMainMenuBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clears this binding's flags first, then runs each child's own pending bindings, menu
            // before operation.
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.mainMenu);
        executeBindingsOn(this.operation);
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id, although this layout defines no variables to store.
        return true;
    }
}
