/*
 * Completion callback that AuthPopupRunnable hands to AuthInformFragment. When the auth popup
 * reports it has closed, it logs this and moves the main activity on to its intro view.
 */
package app.guide;

import com.alroro.app.ui.main.MainActivity;

import app.util.AppLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AuthPopupClosedAction extends Lambda implements Function0 {

    public final MainActivity activity;

    public AuthPopupClosedAction(MainActivity mainActivity) {
        super(0);
        activity = mainActivity;
    }

    @Override
    public Object invoke() {
        AppLog.logger.debug("aaa", "  authPop closed => show Intro");
        activity.showIntroView();
        return Unit.INSTANCE;
    }
}
