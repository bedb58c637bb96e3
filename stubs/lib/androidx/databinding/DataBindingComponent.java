/*
 * Stand-in for the androidx.databinding runtime's DataBindingComponent (databinding-runtime is not
 * served at a usable version here): only what this app uses.
 *
 * In a real build the data binding compiler generates this interface with one getter per class
 * that holds instance (non-static) binding adapters. Every @BindingAdapter in this app is static,
 * so the interface has no members; it is only passed around as a type.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
