// Stand-in for the Android data-binding runtime's DataBindingComponent (not served by any registry).
package android.databinding;

/**
 * The component that generated bindings receive; the app declares no binding adapters, so it has
 * no members.
 */
public interface DataBindingComponent {
}
