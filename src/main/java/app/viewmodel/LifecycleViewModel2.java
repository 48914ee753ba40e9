package app.viewmodel;

/**
 * View model that have lifecycle.
 */
public interface LifecycleViewModel2 extends ViewModel {

    /**
     * Clear any memory leak source and cleanup.
     */
    void clear();

    /**
     * Implementations may leave this empty, as ViewModelBase does.
     */
    void reset();
}
