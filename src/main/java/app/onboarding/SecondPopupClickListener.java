/*
 * Click handler on UseGuideFragment that runs the fragment's completion callback when one is set
 * and does nothing otherwise; the callback's Unit result is ignored.
 */
package app.onboarding;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SecondPopupClickListener implements View.OnClickListener {

    public final UseGuideFragment popup;

    public SecondPopupClickListener(UseGuideFragment useGuideFragment) {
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
