package app.viewmodel;

/**
 * View model that can be used persisted in recycler view.
 */
public interface ViewModel {
}
