/*
 * Runs an intro fragment's completion callback when its animation ends; start, cancel and repeat
 * do nothing.
 */
package app.onboarding;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

/**
 * Ends the intro when its animation ends.
 */
public final class IntroAnimationListener implements Animator.AnimatorListener {
    public final IntroFragment popup;

    public IntroAnimationListener(IntroFragment introFragment) {
        popup = introFragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The callback is read at end time, and nothing runs when none is set. A cancelled
        // Animator also calls onAnimationEnd, so cancelling reaches this too.
        Function0<kotlin.Unit> callback = popup.completionCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
