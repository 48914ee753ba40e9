/*
 * Responds to the login-required dialog raised by NotificationLoadObserver. Any dialog event,
 * whatever its content, moves the user to the login screen through the view model's navigator.
 */
package app.notification;

import io.reactivex.functions.Consumer;

public final class LoadRetryResultHandler<T> implements Consumer {
  public final NotificationLoadObserver loadObserver;

  public LoadRetryResultHandler(NotificationLoadObserver observer) {
    this.loadObserver = observer;
  }

  @Override
  public void accept(Object result) {
    final app.dialog.rx.DialogEvent dialogEvent = (app.dialog.rx.DialogEvent) result;
    this.loadObserver.viewModel.navigator.moveToLogin();
  }
}
