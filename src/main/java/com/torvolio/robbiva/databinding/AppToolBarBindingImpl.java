/*
 * Locates the eight views of the main toolbar and hands them to the parent fields. mapBindings
 * fills an eight-slot array using the id table below, and the private constructor casts each slot
 * into the parent's parameter order. From then on only the dirty flag changes: invalidateAll sets
 * it and asks for a rebind, and executeBindings clears it.
 */
package com.torvolio.robbiva.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.view.ImageTextView;

/**
 * Default-configuration binding for R.layout.app_tool_bar; it holds views only and has no
 * variables.
 */
public class AppToolBarBindingImpl extends AppToolBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar_navigation, 1);
        sViewsWithIds.put(R.id.tool_bar_title, 2);
        sViewsWithIds.put(R.id.iv_last_step, 3);
        sViewsWithIds.put(R.id.iv_next_step, 4);
        sViewsWithIds.put(R.id.tool_bar_label_switch, 5);
        sViewsWithIds.put(R.id.tool_bar_bluetooth_switch, 6);
        sViewsWithIds.put(R.id.tool_bar_menu1, 7);
    }

    public AppToolBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array length 8 is the root plus the seven ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AppToolBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order, not id order: for example, slot 3 (iv_last_step)
        // goes first and slot 0, the root Toolbar, goes third.
        super(bindingComponent, root, 0,
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (Toolbar) bindings[0],
                (ImageTextView) bindings[6],
                (ImageTextView) bindings[5],
                (TextView) bindings[7],
                (ImageView) bindings[1],
                (TextView) bindings[2]);
        // The root itself is the Toolbar, so its tag is cleared here rather than on a separate
        // root field.
        this.toolBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
