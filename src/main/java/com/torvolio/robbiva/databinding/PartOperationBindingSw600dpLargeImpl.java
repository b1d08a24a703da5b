/*
 * A second concrete binding for part_operation with the same fields and lifecycle as
 * PartOperationBindingImpl, but with a different slot table. Here itv_angle_correct takes slot 44,
 * and every id that came after it in the other table moves down by one: rl_lenght is 5 instead of
 * 6, and tv_angle is 43 instead of 44. btn_union, view_union and tv_union keep slots 45 to 47, and
 * slot 0 is again the root FrameLayout. The private constructor reads slots in the base
 * constructor's order, while invalidateAll, hasPendingBindings and executeBindings only set, test
 * and clear a dirty flag.
 */
package com.torvolio.robbiva.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

public class PartOperationBindingSw600dpLargeImpl extends PartOperationBinding  {

    /**
     * Null, so no included layouts are mapped and no nested bindings are built.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Starts with all bits set, so a binding fresh from construction reports pending work; every
     * later write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // View id to array slot, covering slots 1 to 47; the root takes slot 0 and is not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_last_step, 1);
        sViewsWithIds.put(R.id.iv_next_step, 2);
        sViewsWithIds.put(R.id.ll_function_menu, 3);
        sViewsWithIds.put(R.id.itv_bluetooth, 4);
        sViewsWithIds.put(R.id.rl_lenght, 5);
        sViewsWithIds.put(R.id.ll_measure_lenght, 6);
        sViewsWithIds.put(R.id.et_measure_lenght, 7);
        sViewsWithIds.put(R.id.tv_measure_unit, 8);
        sViewsWithIds.put(R.id.ll_body_data, 9);
        sViewsWithIds.put(R.id.ll_body_data_length, 10);
        sViewsWithIds.put(R.id.ll_body_length, 11);
        sViewsWithIds.put(R.id.et_body_length, 12);
        sViewsWithIds.put(R.id.tv_lenght_measure_unit, 13);
        sViewsWithIds.put(R.id.ll_body_data_height, 14);
        sViewsWithIds.put(R.id.ll_body_height, 15);
        sViewsWithIds.put(R.id.et_body_height, 16);
        sViewsWithIds.put(R.id.tv_height_measure_unit, 17);
        sViewsWithIds.put(R.id.ll_body_data_agl, 18);
        sViewsWithIds.put(R.id.ll_body_agl, 19);
        sViewsWithIds.put(R.id.et_body_agl, 20);
        sViewsWithIds.put(R.id.tv_agl_measure_unit, 21);
        sViewsWithIds.put(R.id.ll_object_data, 22);
        sViewsWithIds.put(R.id.ll_object_data_length, 23);
        sViewsWithIds.put(R.id.ll_object_length, 24);
        sViewsWithIds.put(R.id.et_object_lendth, 25);
        sViewsWithIds.put(R.id.tv_object_lenght_measure_unit, 26);
        sViewsWithIds.put(R.id.ll_object_data_width, 27);
        sViewsWithIds.put(R.id.ll_object_width, 28);
        sViewsWithIds.put(R.id.et_object_width, 29);
        sViewsWithIds.put(R.id.tv_object_width_measure_unit, 30);
        sViewsWithIds.put(R.id.ll_object_data_height, 31);
        sViewsWithIds.put(R.id.ll_object_height, 32);
        sViewsWithIds.put(R.id.et_object_height, 33);
        sViewsWithIds.put(R.id.tv_object_height_measure_unit, 34);
        sViewsWithIds.put(R.id.ll_object_data_agl, 35);
        sViewsWithIds.put(R.id.ll_object_agl, 36);
        sViewsWithIds.put(R.id.et_object_agl, 37);
        sViewsWithIds.put(R.id.tv_object_agl_measure_unit, 38);
        sViewsWithIds.put(R.id.iv_delete_element2, 39);
        sViewsWithIds.put(R.id.ll_angle, 40);
        sViewsWithIds.put(R.id.iv_delete_element, 41);
        sViewsWithIds.put(R.id.seekbar, 42);
        sViewsWithIds.put(R.id.tv_angle, 43);
        // Placed after tv_angle here, which is why ids 5 to 43 sit one lower than in
        // PartOperationBindingImpl.
        sViewsWithIds.put(R.id.itv_angle_correct, 44);
        sViewsWithIds.put(R.id.btn_union, 45);
        sViewsWithIds.put(R.id.view_union, 46);
        sViewsWithIds.put(R.id.tv_union, 47);
    }

    public PartOperationBindingSw600dpLargeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 48 slots, the root plus 47 ids; mapBindings fills each slot with the view under root
        // whose id maps to it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private PartOperationBindingSw600dpLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot chosen for each parameter must agree with the table above: itvAngleCorrect
        // reads bindings[44] and etBodyAgl reads bindings[20] (R.id.et_body_agl maps to 20).
        // Copying this list from PartOperationBindingImpl would bind rlLenght to slot 6, which
        // here holds ll_measure_lenght, and so fail the RelativeLayout cast.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[44]
            , (com.torvolio.robbiva.view.ImageTextView) bindings[4]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.GridLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.GridLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.torvolio.robbiva.view.MyVerticalSeekBar) bindings[42]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[47]
            , (android.view.View) bindings[46]
            );
        // Root of the layout in slot 0; it must be a FrameLayout or the cast fails here.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The View tag is cleared after mapping, and setRootTag then stores this binding on root
        // under the library's key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so the scheduled executeBindings works on a complete
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough because nothing else can be marked dirty.
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a later pass instead of running it inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true for the initial -1L, until the first executeBindings pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and keeps nothing, so an unknown variable id is not reported.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields passed to the base, no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind has nothing to update, so resetting the flag is all it does;
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
