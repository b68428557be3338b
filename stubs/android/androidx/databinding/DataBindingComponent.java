/*
 * Stand-in for the data-binding runtime (androidx.databinding), which the registry does not
 * serve: the component type the generated bindings pass around. Nothing here supplies adapters.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
