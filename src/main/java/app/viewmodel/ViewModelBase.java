package app.viewmodel;

/**
 * A base view model which provide asynchronous operation cancellation and cleanup.
 */
public class ViewModelBase implements LifecycleViewModel2 {

    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void reset() {
    }

    /**
     * Subclasses that override clear should call super so the held disposables are still handled.
     */
    @Override
    public void clear() {
        disposables.clear();
    }

}
