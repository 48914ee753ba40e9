package androidx.databinding;

/**
 * The data-binding compiler generates this interface in each app; this app binds with no binding
 * adapters of its own, so it declares none.
 */
public interface DataBindingComponent {
}
