/*
 * Handles an error from the notification stream by showing a login-required dialog with a confirm
 * button. The dialog's event is passed to ErrorRetryResultHandler, which moves to login.
 */
package app.notification;

import com.alroro.app.R;
import com.alroro.app.viewmodel.notification.NotificationViewModel;

import app.membership.BindingUtilsKt;

import io.reactivex.functions.Consumer;

public final class NotificationErrorObserver<T> implements Consumer {
  public final NotificationViewModel viewModel;

  public NotificationErrorObserver(NotificationViewModel notificationViewModel) {
    this.viewModel = notificationViewModel;
  }

  @Override
  public void accept(Object result) {
    final Throwable throwable = (Throwable) result;
    // The throwable is not inspected, so every error gets the same dialog. An error from the
    // dialog itself goes to RxJava's missing-error handler.
    BindingUtilsKt
        .showAlertDialog(this.viewModel.navigator, null, R.string.need_login, null, R.string.confirm)
        .subscribe(new ErrorRetryResultHandler(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
  }
}
