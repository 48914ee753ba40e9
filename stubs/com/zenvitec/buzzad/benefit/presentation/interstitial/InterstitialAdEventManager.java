/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the interstitial's
 * events on RxBus. Only the members the app and the stand-in call.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial;

public class InterstitialAdEventManager {
    /** Asks the open interstitial of a unit to close; with no unit, any open one. */
    public static class CloseEvent {
        public final String unitId;

        public CloseEvent(String unitId) { this.unitId = unitId; }
    }
}
