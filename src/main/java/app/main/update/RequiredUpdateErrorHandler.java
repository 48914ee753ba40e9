/*
 * Error consumer for the update check. It logs a fixed message, not the error object itself. It
 * then shows a network-failure alert through the navigator, and dismissing that alert closes the
 * app via AlertDismissHandler.
 */
package app.main.update;

import com.alroro.app.R;
import com.alroro.app.viewmodel.main.MainViewModel;

import app.membership.BindingUtilsKt;
import app.util.AppLog;

public final class RequiredUpdateErrorHandler<T> implements io.reactivex.functions.Consumer<Object> {
    public final MainViewModel viewModel;

    public RequiredUpdateErrorHandler(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public void accept(Object o) {
        AppLog.logger.error("aaa", "checkRequiredUpdate()  => Error");
        MainViewModel mainViewModel = this.viewModel;
        io.reactivex.disposables.CompositeDisposable disposables = mainViewModel.disposables;
        io.reactivex.disposables.Disposable disposable = BindingUtilsKt.showAlertDialog(mainViewModel.navigator, null, R.string.fail_network_request, null, R.string.confirm).subscribe(new AlertDismissHandler(mainViewModel));

        // The alert's subscription is added to the view model's composite, so it is tracked and
        // cleared with the view model's other subscriptions.
        BindingUtilsKt.addDisposable(disposables, disposable);
    }
}
