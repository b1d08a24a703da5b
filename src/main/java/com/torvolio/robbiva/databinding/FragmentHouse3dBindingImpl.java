/*
 * Creates the concrete fragment_house_3d binding. A single mapBindings pass collects the root and
 * sixteen id-tagged views into a 17-slot array, and the private constructor hands the slots to the
 * parent in its own field order. With no variables or observed fields, the dirty flag is the only
 * state: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.torvolio.robbiva.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.view.ImageTextView;

/**
 * Default-configuration binding for R.layout.fragment_house_3d; it holds views only and has no
 * variables.
 */
public class FragmentHouse3dBindingImpl extends FragmentHouse3dBinding {

    /**
     * Null because the layout has no include tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts as all ones, then the constructor's invalidateAll narrows it to bit 0x1; any nonzero
     * value means a pass is pending.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 16 follow the id order here, with slot 0 for the root. Adding an id needs a
        // new slot and a larger count in the public constructor.
        sViewsWithIds.put(R.id.gl_view, 1);
        sViewsWithIds.put(R.id.itv_menu_3d, 2);
        sViewsWithIds.put(R.id.ll_height, 3);
        sViewsWithIds.put(R.id.et_height, 4);
        sViewsWithIds.put(R.id.tv_unit, 5);
        sViewsWithIds.put(R.id.btn_angle_jia, 6);
        sViewsWithIds.put(R.id.btn_angle_jian, 7);
        sViewsWithIds.put(R.id.btn_x, 8);
        sViewsWithIds.put(R.id.btn_y, 9);
        sViewsWithIds.put(R.id.btn_z, 10);
        sViewsWithIds.put(R.id.btn_eye_x, 11);
        sViewsWithIds.put(R.id.btn_eye_x2, 12);
        sViewsWithIds.put(R.id.btn_eye_y, 13);
        sViewsWithIds.put(R.id.btn_eye_y2, 14);
        sViewsWithIds.put(R.id.btn_eye_z, 15);
        sViewsWithIds.put(R.id.btn_eye_z2, 16);
    }

    public FragmentHouse3dBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is the slot count: sixteen ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentHouse3dBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ: btnAngleJia comes from slot 6 and glView from
        // slot 1. Swapping two entries still compiles, but it either throws ClassCastException or
        // binds the wrong view when both have the same type.
        super(bindingComponent, root, 0,
                (Button) bindings[6],
                (Button) bindings[7],
                (Button) bindings[11],
                (Button) bindings[12],
                (Button) bindings[13],
                (Button) bindings[14],
                (Button) bindings[15],
                (Button) bindings[16],
                (Button) bindings[8],
                (Button) bindings[9],
                (Button) bindings[10],
                (EditText) bindings[4],
                (FrameLayout) bindings[1],
                (ImageTextView) bindings[2],
                (LinearLayout) bindings[3],
                (TextView) bindings[5]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings matched on the root, then records this binding on root
        // so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it immediately.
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
        // Accepts any variable id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate; resetting the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
