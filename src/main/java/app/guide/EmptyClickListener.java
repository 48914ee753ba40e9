/*
 * Shared no-op click listener; setting it on a view makes the view take taps without acting on
 * them.
 */
package app.guide;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {

    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
    }
}
