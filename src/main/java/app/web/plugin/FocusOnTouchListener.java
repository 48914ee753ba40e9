/*
 * On ACTION_DOWN (action 0) it gives an unfocused view focus. It returns false so the touch still
 * reaches the view's normal handling.
 */
package app.web.plugin;

import android.view.MotionEvent;
import android.view.View;

public final class FocusOnTouchListener implements View.OnTouchListener {
    public static final FocusOnTouchListener instance = new FocusOnTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == 0 && !view.hasFocus()) {
            view.requestFocus();
        }
        return false;
    }
}
