/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the notification's
 * injector. The library gets its context when it is initialised; the app initialises none, so
 * the stand-in takes the app's Application.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.di;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.presentation.notification.BuzzAdPush;
import com.zenvitec.buzzad.benefit.presentation.notification.BuzzAdPush_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.notification.LaunchActivityLifecycleObserver;
import com.zenvitec.buzzad.benefit.presentation.notification.PushNotificationReceiver;
import com.zenvitec.buzzad.benefit.presentation.notification.PushNotificationReceiver_MembersInjector;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;

public class PushComponent {
    public void inject(BuzzAdPush push) {
        BuzzAdPush_MembersInjector.create(() -> BuzzAdBenefitBase.getInstance().getCore().getAppId(),
            () -> app.AppHolder.INSTANCE.getApplication(), PrivacyPolicyManager::new, LaunchActivityLifecycleObserver::new).injectMembers(push);
    }

    public void inject(PushNotificationReceiver receiver) {
        PushNotificationReceiver_MembersInjector.create(LaunchActivityLifecycleObserver::new).injectMembers(receiver);
    }
}
