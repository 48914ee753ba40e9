/*
 * Another UseGuideFragment click handler with the same behaviour: a set completion callback is
 * invoked, and a null one is skipped.
 */
package app.onboarding;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThirdPopupClickListener implements View.OnClickListener {

    public final UseGuideFragment popup;

    public ThirdPopupClickListener(UseGuideFragment useGuideFragment) {
        popup = useGuideFragment;
    }

    @Override
    public final void onClick(View view) {
        Function0<Unit> callback = this.popup.completionCallback;
        if (callback != null) {
            Unit result = callback.invoke();
        }
    }
}
