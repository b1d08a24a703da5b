/*
 * Connects the device-properties fragment layout's views and its nine included sub-layouts to one
 * binding object, so the screen reaches each view through a field and the included layouts are
 * rebound together with it. Static tables map the FrameLayout containers at slots 1–3 to include
 * slots 4–12 and map view ids to slots 13–39. The constructor reads a 40-slot array built from
 * those tables and passes the views up to the superclass. mDirtyFlags holds one bit per included
 * binding plus an invalidate-all bit: onFieldChange sets bits, hasPendingBindings reads them, and
 * executeBindings clears them and then runs each child.
 */
package com.torvolio.robbiva.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvolio.robbiva.BR;

public class FragmentNeoRulerGoDevicePropertiesBindingImpl extends FragmentNeoRulerGoDevicePropertiesBinding {

    /**
     * Describes which layouts are included inside which container slot; it is built once and
     * shared by every instance of this binding.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 40 is the total slot count: index 0 for the root, 1–3 for the containers, 4–12 for
        // the included bindings and 13–39 for the id'd views. It must equal the count passed to
        // mapBindings in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(40);
        // Container slot 1 holds one included layout, whose binding lands in slot 4; the three
        // arrays run in parallel, so the nth tag, slot and layout id belong together.
        sIncludes.setIncludes(1, 
            new String[] {"part_alter_ble_name"},
            new int[] {4},
            new int[] {com.torvolio.robbiva.R.layout.part_alter_ble_name});
        // Container slot 2 holds three included layouts, stored at slots 5, 6 and 7 in that order.
        sIncludes.setIncludes(2, 
            new String[] {"neo_ruler_custom_scale_step_1", "neo_ruler_custom_scale_step_2", "neo_ruler_custom_scale_step_3"},
            new int[] {5, 6, 7},
            new int[] {com.torvolio.robbiva.R.layout.neo_ruler_custom_scale_step_1,
                com.torvolio.robbiva.R.layout.neo_ruler_custom_scale_step_2,
                com.torvolio.robbiva.R.layout.neo_ruler_custom_scale_step_3});
        // Container slot 3 holds five included layouts, stored at slots 8 through 12, directly
        // before the id'd views that start at 13.
        sIncludes.setIncludes(3, 
            new String[] {"neo_ruler_go_measure_calibration_step_start", "neo_ruler_go_measure_calibration_step_1", "neo_ruler_go_measure_calibration_step_2", "neo_ruler_go_measure_calibration_step_3", "neo_ruler_go_measure_calibration_step_3_error"},
            new int[] {8, 9, 10, 11, 12},
            new int[] {com.torvolio.robbiva.R.layout.neo_ruler_go_measure_calibration_step_start,
                com.torvolio.robbiva.R.layout.neo_ruler_go_measure_calibration_step_1,
                com.torvolio.robbiva.R.layout.neo_ruler_go_measure_calibration_step_2,
                com.torvolio.robbiva.R.layout.neo_ruler_go_measure_calibration_step_3,
                com.torvolio.robbiva.R.layout.neo_ruler_go_measure_calibration_step_3_error});
        // Maps each view id that needs a field but carries no binding expression to its slot; the
        // slots must stay unique and below 40.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tool_bar, 13);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tool_bar_back, 14);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tool_bar_title, 15);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tool_bar_alter_name, 16);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_firmware_info, 17);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.bv_electric_quantity, 18);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_new_firmware, 19);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_new, 20);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.ll_bacth_operation, 21);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.iv_delete, 22);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.iv_back, 23);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.rv_scale, 24);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.rv_scale_setting, 25);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.rv_language, 26);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.rv_rotation_setting, 27);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.rv_handedness, 28);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_handedness_left, 29);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.iv_handedness_left, 30);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.iv_handedness_model, 31);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.iv_handedness_right, 32);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_handedness_right, 33);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_advanced_setting, 34);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.ll_advanced_setting, 35);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_current_sleep_time, 36);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.seekbar_sleep_time, 37);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_unpair_device, 38);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_factory_reset, 39);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    /**
     * Bits 0–8 stand for the nine included bindings and bit 9 for invalidate all. Starting at -1
     * sets every bit, so the binding counts as pending until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public FragmentNeoRulerGoDevicePropertiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 40-element array, using sIncludes to
        // create the child bindings and sViewsWithIds to place the id'd views; the private
        // constructor then reads that array by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentNeoRulerGoDevicePropertiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings) {
        // The 9 is the local field count, one per included binding, matching localFieldId 0–8 in
        // onFieldChange. Each argument is cast from its slot in the static tables, and the
        // arguments follow the superclass constructor's parameter order, not the slot order; for
        // example, bindings[18] is the BatteryView.
        super(bindingComponent, root, 9
            , (com.torvolio.robbiva.databinding.PartAlterBleNameBinding) bindings[4]
            , (com.torvolio.robbiva.view.BatteryView) bindings[18]
            , (com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep1Binding) bindings[5]
            , (com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep2Binding) bindings[6]
            , (com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep3Binding) bindings[7]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[21]
            , (com.torvolio.robbiva.databinding.NeoRulerGoMeasureCalibrationStepStartBinding) bindings[8]
            , (com.torvolio.robbiva.databinding.NeoRulerGoMeasureCalibrationStep1Binding) bindings[9]
            , (com.torvolio.robbiva.databinding.NeoRulerGoMeasureCalibrationStep2Binding) bindings[10]
            , (com.torvolio.robbiva.databinding.NeoRulerGoMeasureCalibrationStep3Binding) bindings[11]
            , (com.torvolio.robbiva.databinding.NeoRulerGoMeasureCalibrationStep3ErrorBinding) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (com.torvolio.robbiva.view.DeviceHorizontalSeekBar) bindings[37]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[38]
            );
        // Registers each included binding with this one as its container, so a rebind of a child
        // is routed through this binding.
        setContainedBinding(this.alterLayout);
        setContainedBinding(this.customScaleStep1);
        setContainedBinding(this.customScaleStep2);
        setContainedBinding(this.customScaleStep3);
        // The four FrameLayouts at slots 0–3 have no field in the superclass, so they are kept
        // here; clearing the tag removes the marker that was used to find them during mapping.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        // The five calibration-step bindings are registered in the same way as the scale-step ones
        // above.
        setContainedBinding(this.measureCalibrationStart);
        setContainedBinding(this.measureCalibrationStep1);
        setContainedBinding(this.measureCalibrationStep2);
        setContainedBinding(this.measureCalibrationStep3);
        setContainedBinding(this.measureCalibrationStep3Error);
        // Stores this object on the root view so that DataBindingUtil.getBinding on that view
        // returns it.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, which also reaches each child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 9 (0x200, i.e. 512) is set here; the per-child bits stay clear because
                // each child is invalidated directly below.
                mDirtyFlags = 512L;
        }
        alterLayout.invalidateAll();
        customScaleStep1.invalidateAll();
        customScaleStep2.invalidateAll();
        customScaleStep3.invalidateAll();
        measureCalibrationStart.invalidateAll();
        measureCalibrationStep1.invalidateAll();
        measureCalibrationStep2.invalidateAll();
        measureCalibrationStep3.invalidateAll();
        measureCalibrationStep3Error.invalidateAll();
        // Schedules executeBindings; the children are invalidated first, so their own pending
        // state is already set when it runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked under the lock first, then each child in turn;
            // the first child that reports pending work ends the search with true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (alterLayout.hasPendingBindings()) {
            return true;
        }
        if (customScaleStep1.hasPendingBindings()) {
            return true;
        }
        if (customScaleStep2.hasPendingBindings()) {
            return true;
        }
        if (customScaleStep3.hasPendingBindings()) {
            return true;
        }
        if (measureCalibrationStart.hasPendingBindings()) {
            return true;
        }
        if (measureCalibrationStep1.hasPendingBindings()) {
            return true;
        }
        if (measureCalibrationStep2.hasPendingBindings()) {
            return true;
        }
        if (measureCalibrationStep3.hasPendingBindings()) {
            return true;
        }
        if (measureCalibrationStep3Error.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to every included binding so that each child uses the same owner
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        alterLayout.setLifecycleOwner(lifecycleOwner);
        customScaleStep1.setLifecycleOwner(lifecycleOwner);
        customScaleStep2.setLifecycleOwner(lifecycleOwner);
        customScaleStep3.setLifecycleOwner(lifecycleOwner);
        measureCalibrationStart.setLifecycleOwner(lifecycleOwner);
        measureCalibrationStep1.setLifecycleOwner(lifecycleOwner);
        measureCalibrationStep2.setLifecycleOwner(lifecycleOwner);
        measureCalibrationStep3.setLifecycleOwner(lifecycleOwner);
        measureCalibrationStep3Error.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the child's index among the nine local fields, and the numbering is not
        // the slot order: for example, id 0 is measureCalibrationStep3 (slot 11) while id 6 is
        // alterLayout (slot 4). An unknown id returns false, meaning no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeMeasureCalibrationStep3((com.torvolio.robbiva.databinding.NeoRulerGoMeasureCalibrationStep3Binding) object, fieldId);
            case 1 :
                return onChangeMeasureCalibrationStep1((com.torvolio.robbiva.databinding.NeoRulerGoMeasureCalibrationStep1Binding) object, fieldId);
            case 2 :
                return onChangeCustomScaleStep1((com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep1Binding) object, fieldId);
            case 3 :
                return onChangeCustomScaleStep3((com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep3Binding) object, fieldId);
            case 4 :
                return onChangeMeasureCalibrationStep3Error((com.torvolio.robbiva.databinding.NeoRulerGoMeasureCalibrationStep3ErrorBinding) object, fieldId);
            case 5 :
                return onChangeMeasureCalibrationStart((com.torvolio.robbiva.databinding.NeoRulerGoMeasureCalibrationStepStartBinding) object, fieldId);
            case 6 :
                return onChangeAlterLayout((com.torvolio.robbiva.databinding.PartAlterBleNameBinding) object, fieldId);
            case 7 :
                return onChangeMeasureCalibrationStep2((com.torvolio.robbiva.databinding.NeoRulerGoMeasureCalibrationStep2Binding) object, fieldId);
            case 8 :
                return onChangeCustomScaleStep2((com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMeasureCalibrationStep3(com.torvolio.robbiva.databinding.NeoRulerGoMeasureCalibrationStep3Binding MeasureCalibrationStep3, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0 (0x1) and returns true to request a
        // rebind; a change to any single field id returns false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The handlers below follow the same rule, each with its own bit: 0x2 measure step 1, 0x4
     * custom step 1, 0x8 custom step 3, 0x10 step 3 error, 0x20 calibration start, 0x40
     * alterLayout, 0x80 measure step 2 and 0x100 custom step 2.
     */
    private boolean onChangeMeasureCalibrationStep1(com.torvolio.robbiva.databinding.NeoRulerGoMeasureCalibrationStep1Binding MeasureCalibrationStep1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomScaleStep1(com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep1Binding CustomScaleStep1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomScaleStep3(com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep3Binding CustomScaleStep3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMeasureCalibrationStep3Error(com.torvolio.robbiva.databinding.NeoRulerGoMeasureCalibrationStep3ErrorBinding MeasureCalibrationStep3Error, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMeasureCalibrationStart(com.torvolio.robbiva.databinding.NeoRulerGoMeasureCalibrationStepStartBinding MeasureCalibrationStart, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlterLayout(com.torvolio.robbiva.databinding.PartAlterBleNameBinding AlterLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMeasureCalibrationStep2(com.torvolio.robbiva.databinding.NeoRulerGoMeasureCalibrationStep2Binding MeasureCalibrationStep2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomScaleStep2(com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep2Binding CustomScaleStep2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so a change reported while they are
            // rebinding sets its bit again and stays pending.
            mDirtyFlags = 0;
        }
        // The layout has no expressions of its own, so the only work is asking each child to run
        // its own pending bindings, in the same order used by invalidateAll.
        executeBindingsOn(alterLayout);
        executeBindingsOn(customScaleStep1);
        executeBindingsOn(customScaleStep2);
        executeBindingsOn(customScaleStep3);
        executeBindingsOn(measureCalibrationStart);
        executeBindingsOn(measureCalibrationStep1);
        executeBindingsOn(measureCalibrationStep2);
        executeBindingsOn(measureCalibrationStep3);
        executeBindingsOn(measureCalibrationStep3Error);
    }
    /* flag mapping
        flag 0 (0x1L): measureCalibrationStep3
        flag 1 (0x2L): measureCalibrationStep1
        flag 2 (0x4L): customScaleStep1
        flag 3 (0x8L): customScaleStep3
        flag 4 (0x10L): measureCalibrationStep3Error
        flag 5 (0x20L): measureCalibrationStart
        flag 6 (0x40L): alterLayout
        flag 7 (0x80L): measureCalibrationStep2
        flag 8 (0x100L): customScaleStep2
        flag 9 (0x200L): invalidate all
    flag mapping end*/
}
