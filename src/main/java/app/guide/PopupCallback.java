package app.guide;

/**
 * The launcher screen's hooks that the Application calls: the reward overlay needs its permission,
 * the overlay setting changed, and the app went to or came back from the background.
 */
public interface PopupCallback {
    void onPrepare();

    void onLoadingChanged(boolean isLoading);

    void appBackground();

    void appForeground();
}
