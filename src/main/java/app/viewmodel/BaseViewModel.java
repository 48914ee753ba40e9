package app.viewmodel;

/**
 * A base view model which provide asynchronous operation cancellation and cleanup.
 */
public abstract class BaseViewModel extends ViewModelBase {

}
