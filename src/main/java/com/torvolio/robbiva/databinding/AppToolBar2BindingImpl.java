/*
 * Turns the inflated app_tool_bar2 view tree into typed references. mapBindings fills a three-slot
 * array keyed by sViewsWithIds, and the private constructor casts slot 1 to the navigation
 * ImageView and slot 2 to the title TextView for the parent class, keeping slot 0 as the root
 * layout. After construction the dirty flag is the only state that changes: invalidateAll sets it
 * and executeBindings clears it.
 */
package com.torvolio.robbiva.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvolio.robbiva.R;

/**
 * Default-configuration binding for R.layout.app_tool_bar2; it holds views only and has no
 * variables.
 */
public class AppToolBar2BindingImpl extends AppToolBar2Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first pass; the
     * constructor then narrows it to 1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // These slot numbers must match the casts in the private constructor; slot 0 is left for
        // the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar_navigation, 1);
        sViewsWithIds.put(R.id.tool_bar_title, 2);
    }

    public AppToolBar2BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AppToolBar2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
