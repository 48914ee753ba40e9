/*
 * Dialog-event consumer that accepts and discards each event; it holds no state, so it is shared
 * through one static INSTANCE.
 */
package app.tms.viewmodel;

import app.dialog.rx.DialogEvent;

import io.reactivex.functions.Consumer;

public final class ResultConsumer<T> implements Consumer<DialogEvent> {
    public static final ResultConsumer INSTANCE = new ResultConsumer();

    @Override
    public void accept(DialogEvent dialogEvent) {
        DialogEvent event = dialogEvent;
    }
}
