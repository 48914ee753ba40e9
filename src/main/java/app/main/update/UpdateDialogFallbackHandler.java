/*
 * Consumer for the dialog shown when an update is required. A positive-button event opens the
 * store first; then, for every dialog event including other buttons, the app is closed.
 */
package app.main.update;

import app.dialog.rx.DialogEvent;

import com.alroro.app.viewmodel.main.MainViewModel;

public final class UpdateDialogFallbackHandler<T> implements io.reactivex.functions.Consumer<Object> {
    public final MainViewModel viewModel;

    public UpdateDialogFallbackHandler(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public void accept(Object o) {
        if (((DialogEvent) o).action() == DialogEvent.DialogAction.BUTTON_POSITIVE) {
            this.viewModel.navigator.openStore();
        }
        this.viewModel.navigator.closeApp();
    }
}
