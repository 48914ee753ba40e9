package app.binding;

import android.widget.CompoundButton;

import h.c.a0.f_2;

/**
 * A simple {@link android.widget.CheckBox.OnCheckedChangeListener} that ignore
 * any checked change event if the button was not pressed.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final f_2 completer;

    public CheckedChangeListener(f_2 completer) {
        this.completer = completer;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // ignore any checkbox change events caused by binding value change
        if (compoundButton.isPressed()) {
            // Exceptions from the completer are printed and swallowed, so a failing handler never
            // escapes the checked-change callback.
            try {
                completer.b(checked);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
