/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: what hands out the
 * notification's injector; the object registered in Injection under "BuzzAdBenefit" is one.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.di;

public interface PushComponentProvider {
    PushComponent getPushComponent();
}
