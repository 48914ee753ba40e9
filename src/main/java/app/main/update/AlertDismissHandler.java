/*
 * Rx consumer subscribed to the network-failure alert; any emitted value, whatever its content,
 * makes the navigator close the app.
 */
package app.main.update;

import com.alroro.app.viewmodel.main.MainViewModel;

public final class AlertDismissHandler<T> implements io.reactivex.functions.Consumer<Object> {
    public final MainViewModel viewModel;

    public AlertDismissHandler(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public void accept(Object o) {
        this.viewModel.navigator.closeApp();
    }
}
