// Stand-in for the androidx.databinding runtime, which is not served on Maven Central here.
package androidx.databinding;

/**
 * Marker for the object that carries instance binding adapters. Bindings keep it and pass it on
 * to included layouts; nothing here calls methods on it.
 */
public interface DataBindingComponent {
}
