/*
 * Callback run when the intro splash ends. It marks the intro as shown on MainActivity, logs, and
 * then shows the main view.
 */
package app.guide;

import com.alroro.app.ui.main.MainActivity;

import app.util.AppLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplashEndAction extends Lambda implements Function0 {

    public final MainActivity activity;

    @Override
    public Object invoke() {
        activity.setIntroShown(true);
        AppLog.logger.debug("aaa", "  Intro  Splash End");
        activity.showMainView();
        return Unit.INSTANCE;
    }

    public SplashEndAction(MainActivity mainActivity) {
        super(0);
        activity = mainActivity;
    }
}
