package androidx.databinding;

/**
 * The component that DataBindingUtil hands to every binding. The data-binding compiler generates
 * it with one getter for each class holding instance binding adapters; this app's adapters are
 * all static, so it has none.
 */
public interface DataBindingComponent {
}
