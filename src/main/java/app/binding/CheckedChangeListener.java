package app.binding;

import android.widget.CompoundButton;

import io.reactivex.functions.Consumer;

/**
 * A simple {@link android.widget.CheckBox.OnCheckedChangeListener} that ignore
 * any checked change event if the button was not pressed.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final Consumer<Boolean> completer;

    public CheckedChangeListener(Consumer<Boolean> completer) {
        this.completer = completer;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // ignore any checkbox change events caused by binding value change
        if (compoundButton.isPressed()) {
            // Exceptions from the completer are printed and swallowed, so a failing handler never
            // escapes the checked-change callback.
            try {
                completer.accept(checked);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
