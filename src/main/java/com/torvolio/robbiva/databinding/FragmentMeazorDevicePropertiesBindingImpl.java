/*
 * Concrete binding for the fragment_meazor_device_properties layout. The public constructor has
 * mapBindings fill a 21-slot array from the view tree. The private constructor passes those slots
 * to the superclass fields, keeps the FrameLayouts at slots 0 and 1 for itself, and registers the
 * included part_alter_ble_name binding as a child. executeBindings sets no view values, so
 * mDirtyFlags only records when alterLayout must be rerun. Invalidation, pending checks, lifecycle
 * owner and execution are all forwarded to it.
 */
package com.torvolio.robbiva.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentMeazorDevicePropertiesBindingImpl extends FragmentMeazorDevicePropertiesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 hold FrameLayouts, 2 holds the included binding, and 3 to 20 hold the
        // id-mapped views below, 21 in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The include lives inside the view at slot 1, and its binding goes to slot 2.
        sIncludes.setIncludes(1,
            new String[] {"part_alter_ble_name"},
            new int[] {2},
            new int[] {com.torvolio.robbiva.R.layout.part_alter_ble_name});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tool_bar, 3);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tool_bar_back, 4);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tool_bar_title, 5);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tool_bar_alter_name, 6);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_firmware_info, 7);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.bv_electric_quantity, 8);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_new_firmware, 9);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_value1, 10);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_value2, 11);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_unit, 12);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_font_align, 13);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_download, 14);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_swith, 15);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.rv_unit_setting, 16);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.rv_scale_setting, 17);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.rv_language, 18);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_unpair_device, 19);
        sViewsWithIds.put(com.torvolio.robbiva.R.id.tv_factory_reset, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * All bits are set at start, so hasPendingBindings returns true until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentMeazorDevicePropertiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentMeazorDevicePropertiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order; for example,
        // bv_electric_quantity comes from slot 8 and rv_language from slot 18. Adding a view means
        // editing the id map, the slot count and this list together.
        super(bindingComponent, root, 1
            , (com.torvolio.robbiva.databinding.PartAlterBleNameBinding) bindings[2]
            , (com.torvolio.robbiva.view.BatteryView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings read to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes alterLayout a child, so its pending bindings are run as part of this binding.
        setContainedBinding(this.alterLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full pass; the included binding is invalidated too, and a
                // rebind is scheduled.
                mDirtyFlags = 0x2L;
        }
        alterLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (alterLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included layout observes with the same lifecycle.
        alterLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAlterLayout((com.torvolio.robbiva.databinding.PartAlterBleNameBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAlterLayout(com.torvolio.robbiva.databinding.PartAlterBleNameBinding AlterLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A change to field 0 of the included binding sets bit 0x1 and returns
                        // true to ask for a rebind; any other field id is ignored.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing first means a change that arrives while the child runs sets a new bit
            // rather than being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(alterLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing.
        return true;
    }
    /* flag mapping
        flag 0 (0x1L): alterLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
