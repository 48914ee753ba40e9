/*
 * Consumer for the optional-update dialog. The positive button opens the store and closes the app,
 * while any other action lets the navigator proceed.
 */
package app.main.update;

import app.dialog.rx.DialogEvent;

import com.alroro.app.viewmodel.main.MainViewModel;

public final class UpdateDialogResultHandler<T> implements io.reactivex.functions.Consumer<Object> {
    public final MainViewModel viewModel;

    public UpdateDialogResultHandler(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public void accept(Object o) {
        // The cast throws unless the event is a DialogEvent.
        if (((DialogEvent) o).action() == DialogEvent.DialogAction.BUTTON_POSITIVE) {
            this.viewModel.navigator.openStore();
            this.viewModel.navigator.closeApp();
        } else {
            this.viewModel.navigator.proceed();
        }
    }
}
