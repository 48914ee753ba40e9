/*
 * Runs the wrapped RxJava Action on each click; an exception from the action is printed and
 * swallowed, so the click handler never throws.
 */
package app.binding;

import android.view.View;

import io.reactivex.functions.Action;

public final class ClickRunner implements View.OnClickListener {

    public final Action action;

    public ClickRunner(Action action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        try {
            action.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
