package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The binding runtime on a fixture shaped like the generated classes (the app's own layouts and
 * mapper are not in the build yet): slots by root tag, binding_N tag, id and include; rebinds.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewDataBindingTest {

    private static final int OUTER = 1;
    private static final int INNER = 2;
    private static final int TEXT_ID = 0x7f0a0001;

    /** outer: root (slot 0), binding_1 holding include "inner" (slot 2), a view with TEXT_ID (slot 3). */
    static class OuterBinding extends ViewDataBinding {
        private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();

        static {
            sIncludes.setIncludes(1, new String[]{"inner"}, new int[]{2}, new int[]{INNER});
            sViewsWithIds.put(TEXT_ID, 3);
        }

        final Object[] slots;
        final InnerBinding inner;
        boolean dirty;

        OuterBinding(DataBindingComponent component, View root) {
            this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
        }

        private OuterBinding(DataBindingComponent component, View root, Object[] bindings) {
            super(component, root, 1);
            slots = bindings;
            inner = (InnerBinding) bindings[2];
            setContainedBinding(inner);
            ((View) bindings[0]).setTag(null);
            ((View) bindings[1]).setTag(null);
            setRootTag(root);
            invalidateAll();
        }

        public void invalidateAll() {
            dirty = true;
            inner.invalidateAll();
            requestRebind();
        }

        public boolean hasPendingBindings() {
            return dirty || inner.hasPendingBindings();
        }

        public boolean setVariable(int variableId, Object value) {
            return true;
        }

        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        protected void executeBindings() {
            dirty = false;
            executeBindingsOn(inner);
        }
    }

    static class InnerBinding extends ViewDataBinding {
        boolean dirty;
        int runs;

        InnerBinding(DataBindingComponent component, View root) {
            super(component, root, 0);
            ((View) mapBindings(component, root, 1, null, null)[0]).setTag(null);
            setRootTag(root);
            invalidateAll();
        }

        public void invalidateAll() {
            dirty = true;
            requestRebind();
        }

        public boolean hasPendingBindings() {
            return dirty;
        }

        public boolean setVariable(int variableId, Object value) {
            return true;
        }

        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        protected void executeBindings() {
            dirty = false;
            runs++;
        }
    }

    static class FixtureMapper extends DataBinderMapper {
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            if (layoutId == OUTER && "layout/outer_0".equals(view.getTag())) {
                return new OuterBinding(component, view);
            }
            return layoutId == INNER && "layout/inner_0".equals(view.getTag()) ? new InnerBinding(component, view) : null;
        }

        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            return null;
        }

        public int getLayoutId(String tag) {
            return "layout/outer_0".equals(tag) ? OUTER : "layout/inner_0".equals(tag) ? INNER : 0;
        }

        public String convertBrIdToString(int id) {
            return null;
        }
    }

    private static <T extends View> T add(ViewGroup parent, T child, Object tag, int id) {
        child.setTag(tag);
        child.setId(id);
        parent.addView(child);
        return child;
    }

    @Test
    public void bindFillsSlotsAndBindsIncludeThenRebindsOnLooper() {
        DataBindingUtil.sMapper.addMapper(new FixtureMapper());
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        root.setTag("layout/outer_0");
        LinearLayout holder = add(root, new LinearLayout(context), "binding_1", View.NO_ID);
        FrameLayout innerRoot = add(holder, new FrameLayout(context), "layout/inner_0", View.NO_ID);
        add(innerRoot, new TextView(context), null, TEXT_ID);  // the included layout's own, not outer's
        TextView text = add(root, new TextView(context), null, TEXT_ID);

        OuterBinding binding = DataBindingUtil.bind(root);
        assertSame(root, binding.getRoot());
        assertSame(holder, binding.slots[1]);
        assertSame(innerRoot, binding.inner.getRoot());
        assertSame(text, binding.slots[3]);
        assertSame(binding, DataBindingUtil.bind(root));

        assertTrue(binding.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
        assertEquals(1, binding.inner.runs);

        // an included binding's rebind runs through the binding that contains it
        binding.inner.invalidateAll();
        binding.inner.executePendingBindings();
        assertEquals(2, binding.inner.runs);
        assertFalse(binding.hasPendingBindings());
    }
}
