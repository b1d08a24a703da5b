/*
 * Connects the device-properties layout to its abstract binding and coordinates four
 * included-layout bindings with it. Static tables describe 47 slots. Slots 1 and 2 are
 * FrameLayouts hosting the includes, whose bindings land in slots 3 to 6, and the id table places
 * the remaining views in slots 7 to 46. After the constructor casts the slots into the superclass,
 * it registers the four includes as contained bindings. From then on, invalidation, pending
 * checks, the lifecycle owner and binding passes all fan out from this object to them. A long of
 * dirty bits, one per include plus one for the whole binding, records what needs rebinding and is
 * read and written under the object's lock.
 */
package com.torvolio.robbiva.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

public class FragmentMCubeDevicePropertiesBindingImpl extends FragmentMCubeDevicePropertiesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 47 matches the slot count passed to mapBindings. Each setIncludes call names
        // the slot of the parent view, the include tags inside it, the slots their bindings take
        // and their layout resources. For example, the include tagged part_alter_ble_name inside
        // slot 1 becomes slot 3, which the constructor casts to PartAlterBleNameBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(47);
        sIncludes.setIncludes(1, 
            new String[] {"part_alter_ble_name"},
            new int[] {3},
            new int[] {R.layout.part_alter_ble_name});
        sIncludes.setIncludes(2, 
            new String[] {"neo_ruler_custom_scale_step_1", "neo_ruler_custom_scale_step_2", "neo_ruler_custom_scale_step_3"},
            new int[] {4, 5, 6},
            new int[] {R.layout.neo_ruler_custom_scale_step_1, R.layout.neo_ruler_custom_scale_step_2, R.layout.neo_ruler_custom_scale_step_3});
        // Id slots start at 7, after the include slots, so no id shares an index with slots 0 to
        // 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 7);
        sViewsWithIds.put(R.id.tool_bar_back, 8);
        sViewsWithIds.put(R.id.tool_bar_title, 9);
        sViewsWithIds.put(R.id.tool_bar_alter_name, 10);
        sViewsWithIds.put(R.id.scroll_view, 11);
        sViewsWithIds.put(R.id.iv_m_cube_type, 12);
        sViewsWithIds.put(R.id.tv_firmware_info, 13);
        sViewsWithIds.put(R.id.tv_device_type, 14);
        sViewsWithIds.put(R.id.bv_electric_quantity, 15);
        sViewsWithIds.put(R.id.tv_new_firmware, 16);
        sViewsWithIds.put(R.id.iv_quick_access_setting, 17);
        sViewsWithIds.put(R.id.quick_access_view, 18);
        sViewsWithIds.put(R.id.tv_value1, 19);
        sViewsWithIds.put(R.id.tv_value2, 20);
        sViewsWithIds.put(R.id.tv_unit, 21);
        sViewsWithIds.put(R.id.tv_font_align, 22);
        sViewsWithIds.put(R.id.tv_download, 23);
        sViewsWithIds.put(R.id.tv_swith, 24);
        sViewsWithIds.put(R.id.rv_unit_setting, 25);
        sViewsWithIds.put(R.id.ll_remote_control, 26);
        sViewsWithIds.put(R.id.tv_remote_device_start, 27);
        sViewsWithIds.put(R.id.ll_type_5, 28);
        sViewsWithIds.put(R.id.tv_new, 29);
        sViewsWithIds.put(R.id.ll_bacth_operation, 30);
        sViewsWithIds.put(R.id.iv_delete, 31);
        sViewsWithIds.put(R.id.iv_back, 32);
        sViewsWithIds.put(R.id.rv_scale, 33);
        sViewsWithIds.put(R.id.ll_scale_setting, 34);
        sViewsWithIds.put(R.id.rv_scale_setting, 35);
        sViewsWithIds.put(R.id.tv_current_sleep_time, 36);
        sViewsWithIds.put(R.id.seekbar_sleep_time, 37);
        sViewsWithIds.put(R.id.tv_current_brightness, 38);
        sViewsWithIds.put(R.id.seekbar_brightness, 39);
        sViewsWithIds.put(R.id.rv_auto_brightness, 40);
        sViewsWithIds.put(R.id.rv_language, 41);
        sViewsWithIds.put(R.id.tv_unpair_device, 42);
        sViewsWithIds.put(R.id.tv_factory_reset, 43);
        sViewsWithIds.put(R.id.tv_dev_model, 44);
        sViewsWithIds.put(R.id.fl_laser_model, 45);
        sViewsWithIds.put(R.id.rv_laser_model, 46);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Hosts the alterLayout include, while mboundView2 hosts the three scale-step includes; both
     * are referenced only in the constructor.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public FragmentMCubeDevicePropertiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private FragmentMCubeDevicePropertiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one per included binding, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (com.torvolio.robbiva.databinding.PartAlterBleNameBinding) bindings[3]
            , (com.torvolio.robbiva.view.BatteryView) bindings[15]
            , (com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep1Binding) bindings[4]
            , (com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep2Binding) bindings[5]
            , (com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep3Binding) bindings[6]
            , (android.widget.FrameLayout) bindings[45]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[28]
            , (com.torvolio.robbiva.view.MCubeDevicelQuickAccessView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (com.torvolio.robbiva.view.DeviceHorizontalSeekBar) bindings[39]
            , (com.torvolio.robbiva.view.DeviceHorizontalSeekBar) bindings[37]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        // Makes each include hand its rebind requests to this binding, so their bindings run from
        // this object's executeBindings.
        setContainedBinding(this.alterLayout);
        setContainedBinding(this.customScaleStep1);
        setContainedBinding(this.customScaleStep2);
        setContainedBinding(this.customScaleStep3);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags that mapBindings read to locate these views; setRootTag then attaches
        // this binding to root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 (0x10) stands for the binding as a whole. Assigning it drops any include
                // bits, and each include is invalidated right after.
                mDirtyFlags = 0x10L;
        }
        alterLayout.invalidateAll();
        customScaleStep1.invalidateAll();
        customScaleStep2.invalidateAll();
        customScaleStep3.invalidateAll();
        // requestRebind comes last, so the scheduled pass sees both the new flag and the
        // invalidated includes.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the lock, then each include in turn, stopping at the first
        // one with pending work. It returns false only when all five sources are clear.
        synchronized(this) {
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
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives every include the same owner as this binding, so a later call here replaces any
        // owner set on an include directly.
        super.setLifecycleOwner(lifecycleOwner);
        alterLayout.setLifecycleOwner(lifecycleOwner);
        customScaleStep1.setLifecycleOwner(lifecycleOwner);
        customScaleStep2.setLifecycleOwner(lifecycleOwner);
        customScaleStep3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids do not follow declaration order: 0 is customScaleStep1, 1 is
        // customScaleStep3, 2 is alterLayout and 3 is customScaleStep2. Any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomScaleStep1((com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep1Binding) object, fieldId);
            case 1 :
                return onChangeCustomScaleStep3((com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep3Binding) object, fieldId);
            case 2 :
                return onChangeAlterLayout((com.torvolio.robbiva.databinding.PartAlterBleNameBinding) object, fieldId);
            case 3 :
                return onChangeCustomScaleStep2((com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomScaleStep1(com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep1Binding CustomScaleStep1, int fieldId) {
        // Only a whole-object change (BR._all) marks the include's bit; any other field id returns
        // false. For example, id 0 with BR._all gives mDirtyFlags |= 0x1 and returns true; the
        // other three handlers do the same with 0x2, 0x4 and 0x8.
        if (fieldId == com.torvolio.robbiva.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomScaleStep3(com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep3Binding CustomScaleStep3, int fieldId) {
        if (fieldId == com.torvolio.robbiva.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlterLayout(com.torvolio.robbiva.databinding.PartAlterBleNameBinding AlterLayout, int fieldId) {
        if (fieldId == com.torvolio.robbiva.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomScaleStep2(com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep2Binding CustomScaleStep2, int fieldId) {
        if (fieldId == com.torvolio.robbiva.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes run, so a change flagged during the pass sets
            // a bit again and triggers another rebind rather than being lost. executeBindingsOn
            // then runs each include's pending bindings now, in the order listed.
            mDirtyFlags = 0;
        }
        executeBindingsOn(alterLayout);
        executeBindingsOn(customScaleStep1);
        executeBindingsOn(customScaleStep2);
        executeBindingsOn(customScaleStep3);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here, so every id is reported as accepted and nothing is stored.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customScaleStep1
        flag 1 (0x2L): customScaleStep3
        flag 2 (0x4L): alterLayout
        flag 3 (0x8L): customScaleStep2
        flag 4 (0x10L): null
    flag mapping end*/
}
