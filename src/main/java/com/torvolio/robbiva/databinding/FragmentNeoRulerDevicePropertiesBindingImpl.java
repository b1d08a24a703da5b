/*
 * Connects the views of a device-properties layout to typed fields and keeps four included
 * sub-layout bindings in step with it. Two static tables tell mapBindings where each included
 * layout and each id-bearing view lands in a 32-slot array, and the constructors hand those slots
 * to the superclass. This binding has no expressions of its own. mDirtyFlags only records which
 * include changed, and invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each pass the call on to the same four children. A change inside a child arrives through
 * onFieldChange, sets one bit and returns true so the framework schedules a rebind.
 */
package com.torvolio.robbiva.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvolio.robbiva.BR;

public class FragmentNeoRulerDevicePropertiesBindingImpl extends FragmentNeoRulerDevicePropertiesBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 32 is the length of the bindings array, one more than the highest slot used (31), and it
        // must equal the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        // The view in slot 1 is the parent of one include, whose binding lands in slot 3; the
        // name, slot and layout arrays must stay the same length and in matching order.
        sIncludes.setIncludes(1, 
            new String[] {"part_alter_ble_name"},
            new int[] {3},
            new int[] {com.torvolio.robbiva.R.layout.part_alter_ble_name});
        // The view in slot 2 hosts three includes in order, so the step 1, 2 and 3 bindings land
        // in slots 4, 5 and 6.
        sIncludes.setIncludes(2, 
            new String[] {"neo_ruler_custom_scale_step_1", "neo_ruler_custom_scale_step_2", "neo_ruler_custom_scale_step_3"},
            new int[] {4, 5, 6},
            new int[] {com.torvolio.robbiva.R.layout.neo_ruler_custom_scale_step_1,
                com.torvolio.robbiva.R.layout.neo_ruler_custom_scale_step_2,
                com.torvolio.robbiva.R.layout.neo_ruler_custom_scale_step_3});
        // Maps view ids to slots 7 to 31, after the three tagged frames (0 to 2) and the four
        // include slots (3 to 6), so mapBindings can place views that carry only an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tool_bar, 7);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tool_bar_back, 8);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tool_bar_title, 9);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tool_bar_alter_name, 10);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_firmware_info, 11);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.bv_electric_quantity, 12);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_new_firmware, 13);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_new, 14);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.ll_bacth_operation, 15);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.iv_delete, 16);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.iv_back, 17);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.rv_scale, 18);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.rv_scale_setting, 19);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.rv_rotation_setting, 20);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.rv_power_setting, 21);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_theme_name, 22);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.iv_neo_ruler_theme, 23);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.iv_neo_ruler_theme_neo, 24);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.iv_neo_ruler_theme_shoal, 25);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.iv_neo_ruler_theme_shallow, 26);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.iv_neo_ruler_theme_coral, 27);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.iv_neo_ruler_theme_neon, 28);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.iv_neo_ruler_theme_cyber, 29);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_unpair_device, 30);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_factory_reset, 31);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * With mboundView0 (the root, slot 0), these frames in slots 1 and 2 are the include parents;
     * they are held here because the superclass has no field for them.
     */
    private final android.widget.FrameLayout mboundView1;
    private final android.widget.FrameLayout mboundView2;

    /**
     * Fills the 32-slot array from the inflated root using both static tables, then passes it to
     * the private constructor.
     */
    public FragmentNeoRulerDevicePropertiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast slot must line up with the superclass parameter order; the 4 is the count of
     * observed local fields, ids 0 to 3 in onFieldChange.
     */
    private FragmentNeoRulerDevicePropertiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (com.torvolio.robbiva.databinding.PartAlterBleNameBinding) bindings[3]
            , (com.torvolio.robbiva.view.BatteryView) bindings[12]
            , (com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep1Binding) bindings[4]
            , (com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep2Binding) bindings[5]
            , (com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep3Binding) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[30]
            );
        // Registers each include as a child binding; this must follow super, which is what assigns
        // these fields.
        setContainedBinding(this.alterLayout);
        setContainedBinding(this.customScaleStep1);
        setContainedBinding(this.customScaleStep2);
        setContainedBinding(this.customScaleStep3);
        // Setting the tags to null removes the binding tags that mapBindings read to find these
        // frames.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so that later lookups of the root return it.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing, so bit 0x10, which no child handler sets, replaces any
        // single-child bits.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        alterLayout.invalidateAll();
        customScaleStep1.invalidateAll();
        customScaleStep2.invalidateAll();
        customScaleStep3.invalidateAll();
        // Queues executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are clear here, so the answer comes from the includes; the first pending one
        // ends the check.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and returns true for every id; nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is given to each include so that any lifecycle-aware observation in them
        // follows this binding.
        super.setLifecycleOwner(lifecycleOwner);
        alterLayout.setLifecycleOwner(lifecycleOwner);
        customScaleStep1.setLifecycleOwner(lifecycleOwner);
        customScaleStep2.setLifecycleOwner(lifecycleOwner);
        customScaleStep3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Child ids are fixed here and not in declaration order: 0 is step 1, 1 is step 3, 2 is
        // the name include and 3 is step 2; an unknown id returns false and requests no rebind.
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
        // Reacts only to a whole-binding change (BR._all); for example, flags 0x0 become 0x1 and
        // true is returned, while any other fieldId leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomScaleStep3(com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep3Binding CustomScaleStep3, int fieldId) {
        // Same rule as step 1, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlterLayout(com.torvolio.robbiva.databinding.PartAlterBleNameBinding AlterLayout, int fieldId) {
        // Same rule, using bit 0x4 for the name include.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomScaleStep2(com.torvolio.robbiva.databinding.NeoRulerCustomScaleStep2Binding CustomScaleStep2, int fieldId) {
        // Same rule, using bit 0x8 for step 2.
        if (fieldId == BR._all) {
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
            // Flags are cleared before the children run, so a child change that arrives during the
            // calls below sets its bit again and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the pending bindings of each include immediately and in this order; there are no
        // view expressions of its own to apply.
        executeBindingsOn(alterLayout);
        executeBindingsOn(customScaleStep1);
        executeBindingsOn(customScaleStep2);
        executeBindingsOn(customScaleStep3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
