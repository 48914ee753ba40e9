/*
 * Rx consumer that discards whatever it is given and closes the app through the view model's
 * navigator on each emission.
 */
package app.main.update;

import com.alroro.app.viewmodel.main.MainViewModel;

public final class PageCloseHandler<T> implements io.reactivex.functions.Consumer<Object> {
    public final MainViewModel viewModel;

    public PageCloseHandler(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public void accept(Object o) {
        this.viewModel.navigator.closeApp();
    }
}
