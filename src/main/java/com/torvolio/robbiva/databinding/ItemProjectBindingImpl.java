/*
 * Constructs the saved-project row binding from an inflated tree. mapBindings fills a six-slot
 * array, and the private constructor reorders those slots into the parent's parameter order and
 * keeps the root. invalidateAll then marks one dirty bit. With no variables or observed fields,
 * the binding pass only clears that bit.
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
import com.torvolio.robbiva.view.ImageTextView;

/**
 * Default-configuration binding for R.layout.item_project; it holds views only and has no
 * variables.
 */
public class ItemProjectBindingImpl extends ItemProjectBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * All ones until invalidateAll sets the value to 1; any nonzero value means a pass is pending.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_item_project_container, 1);
        sViewsWithIds.put(R.id.iv_item_project_icon, 2);
        sViewsWithIds.put(R.id.tv_item_project_name, 3);
        sViewsWithIds.put(R.id.tv_item_project_date, 4);
        // Slots follow the layout's order, so the private constructor passes slots 5, 2, 1, 4 and
        // 3 to land the check mark, icon, container, date and name in the right parameters.
        sViewsWithIds.put(R.id.itv_item_checked, 5);
    }

    public ItemProjectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count is 6 slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemProjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A wrong slot fails with ClassCastException only when the types differ; swapping the two
        // TextViews in slots 3 and 4 would compile and silently exchange name and date.
        super(bindingComponent, root, 0,
                (ImageTextView) bindings[5],
                (ImageView) bindings[2],
                (LinearLayout) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the mapping tag so setRootTag can store this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the first binding pass, which has nothing to bind.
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
        // Accepts and ignores any variable id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the pending state; the views keep whatever callers set.
            mDirtyFlags = 0;
        }
    }
}
