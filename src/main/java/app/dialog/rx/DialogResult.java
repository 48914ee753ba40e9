package app.dialog.rx;

import e.b.c.e_2;

import java.util.Objects;

/**
 * 存dialog和点击事件
 *
 */
public class DialogResult extends DialogEvent {
    public final e_2 dialog;

    public final DialogAction action;

    public DialogResult(
        e_2 dialog,
        DialogEvent.DialogAction action
    ) {
        // A null dialog throws NullPointerException here, while a null action is accepted.
        this.dialog = Objects.requireNonNull(dialog, "Null AlertDialog");
        this.action = action;
    }

    @Override
    public e_2 dialog() {
        return dialog;
    }

    @Override
    public DialogAction action() {
        return action;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof DialogEvent) {
            DialogEvent that = (DialogEvent) o;
            return dialog.equals(that.dialog())
                    && action == that.action();
        }
        return false;
    }
}
