package app.binding;

import android.view.View;

import h.c.a0.a;

public final class ClickRunner implements View.OnClickListener {

    public final a action;

    public ClickRunner(a action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Exceptions from the action are printed and never thrown back to the view.
        try {
            action.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
