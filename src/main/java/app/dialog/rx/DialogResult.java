/*
 * Immutable DialogEvent that pairs a non-null dialog with the action that ended its observation;
 * equality is by value.
 */
package app.dialog.rx;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

/**
 * 存dialog和点击事件
 *
 */
public class DialogResult extends DialogEvent {
    public final AlertDialog dialog;

    public final DialogAction action;

    public DialogResult(
        AlertDialog dialog,
        DialogEvent.DialogAction action
    ) {
        // Checking the dialog here lets equals call dialog.equals without a null test; action is
        // not checked and may be null.
        this.dialog = Objects.requireNonNull(dialog, "Null AlertDialog");
        this.action = action;
    }

    @Override
    public AlertDialog dialog() {
        return dialog;
    }

    @Override
    public DialogAction action() {
        return action;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Any DialogEvent matches, not only a DialogResult, when dialog() is equal and action() is
        // the same constant.
        if (o instanceof DialogEvent) {
            DialogEvent that = (DialogEvent) o;
            return dialog.equals(that.dialog())
                    && action == that.action();
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(dialog, action);
    }
}
