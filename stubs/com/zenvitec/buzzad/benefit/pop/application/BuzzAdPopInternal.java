/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the pop module's injector: it hands screens the app's BuzzAdPop.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.pop.application;

import com.zenvitec.buzzad.benefit.pop.BuzzAdPop;
import com.zenvitec.buzzad.benefit.pop.optin.OptInAndShowPopActivity;

public final class BuzzAdPopInternal {
    public static final class Component {
        public void inject(OptInAndShowPopActivity activity) {
            activity.buzzAdPop = BuzzAdPop.getInstance();
        }
    }

    public static Component getComponent() { return new Component(); }
}
