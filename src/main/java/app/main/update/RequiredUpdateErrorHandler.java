package app.main.update;

import com.alroro.app.R;
import com.alroro.app.viewmodel.main.MainViewModel;

import app.membership.BindingUtilsKt;
import app.util.AppLog;

/**
 * Error path of the update check. It shows the fail_network_request alert, and any dialog event
 * then closes the page.
 */
public final class RequiredUpdateErrorHandler<T> implements h.c.a0.f_2 {
    public final MainViewModel viewModel;

    public RequiredUpdateErrorHandler(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public void b(Object o) {
        AppLog.logger.error("aaa", "checkRequiredUpdate()  => Error");
        MainViewModel mainViewModel = this.viewModel;
        h.c.y.a disposables = mainViewModel.disposables;
        h.c.y.b_2 disposable = BindingUtilsKt.showAlertDialogDefault(mainViewModel.navigator, null, R.string.fail_network_request, null, R.string.confirm, 5, null).m(new AlertDismissHandler(mainViewModel), h.c.b0.b.a.e, h.c.b0.b.a.c, h.c.b0.b.a.d);

        // Kept in the view model's disposables together with its other subscriptions.
        BindingUtilsKt.addDisposable(disposables, disposable);
    }
}
