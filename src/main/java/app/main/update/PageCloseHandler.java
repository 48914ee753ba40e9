package app.main.update;

import com.alroro.app.viewmodel.main.MainViewModel;

/**
 * Closes the page on any event it receives, ignoring the value.
 */
public final class PageCloseHandler<T> implements h.c.a0.f_2 {
    public final MainViewModel viewModel;

    public PageCloseHandler(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public void b(Object o) {
        this.viewModel.navigator.closePage();
    }
}
