package app.main.update;

import com.alroro.app.viewmodel.main.MainViewModel;

/**
 * Closes the page on any event from the rooting alert dialog.
 */
public final class AlertCloseHandler<T> implements h.c.a0.f_2 {
    public final MainViewModel viewModel;

    public AlertCloseHandler(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public void b(Object o) {
        this.viewModel.navigator.closePage();
    }
}
