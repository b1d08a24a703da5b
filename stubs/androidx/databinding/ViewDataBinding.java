// Stand-in for androidx.databinding.ViewDataBinding (data-binding runtime, not served by any registry here).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Base of the generated bindings: finds a layout's views for the generated constructor
 * (mapBindings), and runs executeBindings on the main looper after a change (requestRebind), or at
 * once on executePendingBindings. An included binding hands both to the binding that contains it.
 */
public abstract class ViewDataBinding {

    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());

    private final View mRoot;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;

    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };

    /** Runs the rebinds held back while the lifecycle owner was not started. */
    private final LifecycleEventObserver mOnStartListener = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            executePendingBindings();
        }
    };

    /**
     * bindingComponent went to mapBindings already; localFieldCount is the number of observables
     * the binding watches, and the app's bindings register none.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // This stub ignores bindingComponent and localFieldCount; the library sizes its observable
        // listeners by localFieldCount.
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /**
     * Bindings wait while the owner is not started and run when it starts.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
    }

    /**
     * Schedules executeBindings on the main looper (once, however often asked); an included binding
     * asks the binding that contains it.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        if (mLifecycleOwner != null && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // This stub posts to a main-looper Handler; the library posts a Choreographer frame
        // callback on API 16 and up.
        sUiHandler.post(mRebindRunnable);
    }

    /**
     * Runs pending bindings now; from an included binding it runs those of the outermost binding.
     */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /**
     * Runs the pending bindings of an included binding, from its container's executeBindings.
     */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /**
     * Makes included a part of this binding: its rebinds run through this one.
     */
    protected void setContainedBinding(ViewDataBinding included) {
        included.mContainingBinding = this;
    }

    /**
     * Marks view as the root of this binding (in its tag, which the generated constructor has
     * cleared), which DataBindingUtil.bind then returns for it.
     */
    protected void setRootTag(View view) {
        // This stub keeps the binding in the view's plain tag, so getTag() on a bound root returns
        // it; the library uses a keyed tag.
        view.setTag(this);
    }

    static ViewDataBinding getBinding(View root) {
        return root.getTag() instanceof ViewDataBinding ? (ViewDataBinding) root.getTag() : null;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Walks the layout from root and returns its views by slot: the root ("layout/<name>_N" tag)
     * at N, a view tagged "binding_N" at N, a view whose id viewsWithIds holds at that slot, and,
     * for an included layout (a child of the view at a slot includes names), its binding at the
     * slot includes gives. An included layout's views are its own binding's, not walked here.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout")) {
            String rootTag = (String) tag;
            index = Integer.parseInt(rootTag.substring(rootTag.lastIndexOf('_') + 1));
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = Integer.parseInt(((String) tag).substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (index < 0 || includes == null || !bindInclude(bindingComponent, child, index, bindings, includes)) {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /**
     * Binds child into its slot if it is the root of a layout included under the view at
     * parentIndex; returns whether it was.
     */
    private static boolean bindInclude(DataBindingComponent bindingComponent, View child, int parentIndex, Object[] bindings, IncludedLayouts includes) {
        String[] layouts = includes.layouts[parentIndex];
        Object tag = child.getTag();
        if (layouts == null || !(tag instanceof String)) {
            return false;
        }
        // "layout/<name>_0", or "layout-sw600dp-large/<name>_0" for a variant
        String childTag = (String) tag;
        int slash = childTag.indexOf('/');
        // Only a single-root include ending in _0 is bound in this stub; the library also binds an
        // included layout with several roots.
        if (!childTag.startsWith("layout") || slash < 0 || !childTag.endsWith("_0")) {
            return false;
        }
        String name = childTag.substring(slash + 1, childTag.length() - 2);
        for (int i = 0; i < layouts.length; i++) {
            int slot = includes.indexes[parentIndex][i];
            if (layouts[i].equals(name) && bindings[slot] == null) {
                bindings[slot] = DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[parentIndex][i]);
                return true;
            }
        }
        return false;
    }

    /**
     * The layouts included in a layout, by the slot of the view they sit under.
     */
    protected static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        /**
         * Under the view at slot index sit the layouts named layouts (resource ids layoutIds), whose
         * bindings go to slots indexes.
         */
        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
