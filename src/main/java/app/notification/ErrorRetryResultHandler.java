/*
 * Responds to the login-required dialog raised by NotificationErrorObserver. Whatever dialog event
 * arrives, it sends the user to the login screen through the view model's navigator.
 */
package app.notification;

import io.reactivex.functions.Consumer;

public final class ErrorRetryResultHandler<T> implements Consumer {
  public final NotificationErrorObserver errorObserver;

  public ErrorRetryResultHandler(NotificationErrorObserver observer) {
    this.errorObserver = observer;
  }

  @Override
  public void accept(Object result) {
    final app.dialog.rx.DialogEvent it = (app.dialog.rx.DialogEvent) result;
    this.errorObserver.viewModel.navigator.moveToLogin();
  }
}
