/*
 * Rx consumer that ignores the value it receives and asks the view model's navigator to close the
 * app, for every emission.
 */
package app.main.update;

import com.alroro.app.viewmodel.main.MainViewModel;

public final class AlertCloseHandler<T> implements io.reactivex.functions.Consumer<Object> {
    public final MainViewModel viewModel;

    public AlertCloseHandler(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public void accept(Object o) {
        this.viewModel.navigator.closeApp();
    }
}
