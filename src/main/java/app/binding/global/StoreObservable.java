/*
 * Bridges a data binding ObservableField into an RxJava stream. On subscribe it emits the current
 * value, then emits again on each property change, and it removes its callback when the
 * subscription is cancelled. Null values are skipped, so a field that starts null emits nothing
 * until it is set.
 */
package app.binding.global;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public final class StoreObservable<T> implements ObservableOnSubscribe<T> {

    public final ObservableField<T> source;

    public StoreObservable(ObservableField<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribe(final ObservableEmitter<T> emitter) {
        final T value = source.get();
        if (value != null) {
            emitter.onNext(value);
        }
        // Each subscriber registers its own callback, so cancelling one subscription leaves the
        // callbacks of the others in place.
        final Observable.OnPropertyChangedCallback observer = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                final T value = source.get();
                if (value != null) {
                    emitter.onNext(value);
                }
            }
        };
        source.addOnPropertyChangedCallback(observer);
        final Cancellable disposable = new Cancellable() {
            @Override
            public final void cancel() {
                source.removeOnPropertyChangedCallback(observer);
            }
        };
        // Without this cancellable the field would keep the callback, and with it the emitter,
        // after the subscriber has disposed.
        emitter.setCancellable(disposable);
    }
}
