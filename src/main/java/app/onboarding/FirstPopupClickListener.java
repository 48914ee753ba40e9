/*
 * Click handler on AuthInformFragment that runs the fragment's completion callback if one is set.
 * With AuthPopupRunnable, that callback is AuthPopupClosedAction, which opens the intro.
 */
package app.onboarding;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FirstPopupClickListener implements View.OnClickListener {

    public final AuthInformFragment popup;

    public FirstPopupClickListener(AuthInformFragment authInformFragment) {
        popup = authInformFragment;
    }

    @Override
    public final void onClick(View view) {
        Function0<Unit> callback = this.popup.completionCallback;
        if (callback != null) {
            Unit result = callback.invoke();
        }
    }
}
