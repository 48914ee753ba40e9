package app.notification;

import io.reactivex.functions.Consumer;

/**
 * Runs when the need-login dialog emits after a load error. The value is ignored, and it always
 * moves to login.
 */
public final class ErrorRetryResultHandler<T> implements Consumer {
  public final NotificationErrorObserver errorObserver;

  public ErrorRetryResultHandler(NotificationErrorObserver observer) {
    this.errorObserver = observer;
  }

  @Override
  public void accept(Object result) {
    final f.q.a.b.c_2 it = (f.q.a.b.c_2) result;
    this.errorObserver.viewModel.navigator.moveToLogin();
  }
}
