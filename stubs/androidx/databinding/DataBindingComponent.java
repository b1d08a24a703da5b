// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served by any registry here).
package androidx.databinding;

/**
 * Supplies binding adapters to generated bindings; the app declares no adapters, so it has no members.
 */
public interface DataBindingComponent {
}
