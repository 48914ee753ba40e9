package app.guide;

/**
 * Hooks for popup events: show, dismiss, retry and loading-state changes.
 */
public interface PopupCallback {
    void onDismiss();

    void onLoadingChanged(boolean isLoading);

    void onRetry();

    void onShow();
}
