/*
 * Concrete binding for part_operation that finds each named view by id and passes it to the base
 * class, keeping the root FrameLayout in a private field. The static sViewsWithIds table assigns
 * each view id a slot in the 48-entry array filled by mapBindings. The private constructor then
 * reads those slots in the base constructor's parameter order. After construction, invalidateAll
 * marks the binding dirty and requests a rebind; executeBindings only clears that flag, since
 * there are no variables or expressions here to evaluate.
 */
package com.torvolio.robbiva.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvolio.robbiva.R;

public class PartOperationBindingImpl extends PartOperationBinding  {

    /**
     * Null, so mapBindings gets no included-layout table and creates no nested binding objects.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1L sets every bit, so the binding counts as dirty from the start; invalidateAll narrows it
     * to 0x1L and executeBindings resets it to 0, each inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots run from 1 to 47 without
        // gaps; slot 0 belongs to the root, which has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_last_step, 1);
        sViewsWithIds.put(R.id.iv_next_step, 2);
        sViewsWithIds.put(R.id.ll_function_menu, 3);
        sViewsWithIds.put(R.id.itv_bluetooth, 4);
        // itv_angle_correct takes slot 5 here but 44 in PartOperationBindingSw600dpLargeImpl, so
        // slot numbers cannot be copied between the two classes.
        sViewsWithIds.put(R.id.itv_angle_correct, 5);
        sViewsWithIds.put(R.id.rl_lenght, 6);
        sViewsWithIds.put(R.id.ll_measure_lenght, 7);
        sViewsWithIds.put(R.id.et_measure_lenght, 8);
        sViewsWithIds.put(R.id.tv_measure_unit, 9);
        sViewsWithIds.put(R.id.ll_body_data, 10);
        sViewsWithIds.put(R.id.ll_body_data_length, 11);
        sViewsWithIds.put(R.id.ll_body_length, 12);
        sViewsWithIds.put(R.id.et_body_length, 13);
        sViewsWithIds.put(R.id.tv_lenght_measure_unit, 14);
        sViewsWithIds.put(R.id.ll_body_data_height, 15);
        sViewsWithIds.put(R.id.ll_body_height, 16);
        sViewsWithIds.put(R.id.et_body_height, 17);
        sViewsWithIds.put(R.id.tv_height_measure_unit, 18);
        sViewsWithIds.put(R.id.ll_body_data_agl, 19);
        sViewsWithIds.put(R.id.ll_body_agl, 20);
        sViewsWithIds.put(R.id.et_body_agl, 21);
        sViewsWithIds.put(R.id.tv_agl_measure_unit, 22);
        sViewsWithIds.put(R.id.ll_object_data, 23);
        sViewsWithIds.put(R.id.ll_object_data_length, 24);
        sViewsWithIds.put(R.id.ll_object_length, 25);
        sViewsWithIds.put(R.id.et_object_lendth, 26);
        sViewsWithIds.put(R.id.tv_object_lenght_measure_unit, 27);
        sViewsWithIds.put(R.id.ll_object_data_width, 28);
        sViewsWithIds.put(R.id.ll_object_width, 29);
        sViewsWithIds.put(R.id.et_object_width, 30);
        sViewsWithIds.put(R.id.tv_object_width_measure_unit, 31);
        sViewsWithIds.put(R.id.ll_object_data_height, 32);
        sViewsWithIds.put(R.id.ll_object_height, 33);
        sViewsWithIds.put(R.id.et_object_height, 34);
        sViewsWithIds.put(R.id.tv_object_height_measure_unit, 35);
        sViewsWithIds.put(R.id.ll_object_data_agl, 36);
        sViewsWithIds.put(R.id.ll_object_agl, 37);
        sViewsWithIds.put(R.id.et_object_agl, 38);
        sViewsWithIds.put(R.id.tv_object_agl_measure_unit, 39);
        sViewsWithIds.put(R.id.iv_delete_element2, 40);
        sViewsWithIds.put(R.id.ll_angle, 41);
        sViewsWithIds.put(R.id.iv_delete_element, 42);
        sViewsWithIds.put(R.id.seekbar, 43);
        sViewsWithIds.put(R.id.tv_angle, 44);
        sViewsWithIds.put(R.id.btn_union, 45);
        sViewsWithIds.put(R.id.view_union, 46);
        sViewsWithIds.put(R.id.tv_union, 47);
    }

    public PartOperationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 48 is the array length, slot 0 for the root plus the 47 ids above; mapBindings walks the
        // views under root and puts each view whose id is in the table into its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private PartOperationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observable-field count. Each cast pairs a slot with a base parameter:
        // bindings[45] becomes btnUnion because R.id.btn_union maps to 45, and bindings[21]
        // becomes etBodyAgl through R.id.et_body_agl. Reordering the table or this list without
        // the other silently swaps views of the same type.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.view.View) bindings[5]
            , (com.torvolio.robbiva.view.ImageTextView) bindings[4]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.GridLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.GridLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.torvolio.robbiva.view.MyVerticalSeekBar) bindings[43]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[47]
            , (android.view.View) bindings[46]
            );
        // Slot 0 is the layout root; the cast fails at construction if that root is not a
        // FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's View tag once mapping is done; setRootTag then records this binding on
        // root under the library's own key, so the binding can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every field is assigned, so the first executeBindings pass sees a
        // fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only dirty bit, because there are no variables with flags of their
                // own.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so repeated
        // invalidations before the next frame lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the initial -1L, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and stores nothing, so the result cannot be used to
        // tell a known variable id from an unknown one.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0 in the constructor), so no field change
        // ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind: no view is touched, and hasPendingBindings
            // returns false from here until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
