/*
 * Accepts each DialogEvent and discards it without effect; being stateless, it is used through the
 * shared static INSTANCE.
 */
package app.tms.viewmodel;

import app.dialog.rx.DialogEvent;

import io.reactivex.functions.Consumer;

public final class ResultConsumerAlt<T> implements Consumer<DialogEvent> {
    public static final ResultConsumerAlt INSTANCE = new ResultConsumerAlt();

    @Override
    public void accept(DialogEvent dialogEvent) {
        DialogEvent event = dialogEvent;
    }
}
