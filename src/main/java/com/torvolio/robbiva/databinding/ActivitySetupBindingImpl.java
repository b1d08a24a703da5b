/*
 * Concrete binding for activity_setup. The constructor maps all fifteen slots once, registers the
 * included toolbar binding as a child and marks itself dirty. Invalidation, the pending check, the
 * lifecycle owner and execution are each passed on to the toolbar, and a change notice from the
 * toolbar marks this binding dirty as well.
 */
package com.torvolio.robbiva.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torvolio.robbiva.R;

/**
 * Default-configuration binding for R.layout.activity_setup; it has no variables and forwards
 * invalidation, lifecycle and execution to its included binding.
 */
public class ActivitySetupBindingImpl extends ActivitySetupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so the binding counts as dirty before the constructor's invalidateAll;
     * bit 0x1 marks a toolbar change and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        // 15 slots: 0 is the root, 1 the included toolbar, and 2 to 14 the views with ids listed
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Declares that the view in slot 0 includes app_tool_bar2, whose binding goes into slot 1.
        sIncludes.setIncludes(0, new String[]{"app_tool_bar2"}, new int[]{1}, new int[]{R.layout.app_tool_bar2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_setup_conn_device, 2);
        sViewsWithIds.put(R.id.tv_setup_conn_device_name, 3);
        sViewsWithIds.put(R.id.ll_setup_firmware_upgrade, 4);
        sViewsWithIds.put(R.id.tv_firmware_version, 5);
        sViewsWithIds.put(R.id.iv_firmware_news, 6);
        sViewsWithIds.put(R.id.ll_setup_language, 7);
        sViewsWithIds.put(R.id.tv_setup_language, 8);
        sViewsWithIds.put(R.id.ll_setup_tutorial, 9);
        sViewsWithIds.put(R.id.ll_setup_online_mall, 10);
        sViewsWithIds.put(R.id.ll_setup_legal_info, 11);
        sViewsWithIds.put(R.id.ll_setup_about, 12);
        sViewsWithIds.put(R.id.ll_push_token, 13);
        sViewsWithIds.put(R.id.tv_token, 14);
    }

    public ActivitySetupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivitySetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means the toolbar binding is observed field 0, which
        // onFieldChange checks as localFieldId 0.
        super(bindingComponent, root, 1,
                (ImageView) bindings[6],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[11],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[9],
                (AppToolBar2Binding) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[8],
                (TextView) bindings[14]);
        // Registers toolBar as a child, so its change notices reach this binding through
        // onFieldChange.
        setContainedBinding(this.toolBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Marks the toolbar dirty too, so a full rebind also refreshes its views.
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending bindings in the toolbar count as pending here, even when this binding's own
        // flags are clear.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolBar((AppToolBar2Binding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolBar(AppToolBar2Binding binding, int fieldId) {
        // fieldId 0 is data binding's all-fields-changed id; any other id from the toolbar is
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so execution only runs the toolbar's pending
        // bindings, after its own flags are cleared.
        executeBindingsOn(toolBar);
    }
}
