/*
 * Binds an item at a given list position to a data-binding object.
 */
package app.util;

public interface ItemBinder<T extends androidx.databinding.BaseObservable, V> {
    void bind(T binding, V item, int position);
}
