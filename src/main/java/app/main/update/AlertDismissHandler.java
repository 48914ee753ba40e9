package app.main.update;

import com.alroro.app.viewmodel.main.MainViewModel;

/**
 * Closes the page on any dialog event, whichever button was pressed.
 */
public final class AlertDismissHandler<T> implements h.c.a0.f_2 {
    public final MainViewModel viewModel;

    public AlertDismissHandler(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public void b(Object o) {
        this.viewModel.navigator.closePage();
    }
}
