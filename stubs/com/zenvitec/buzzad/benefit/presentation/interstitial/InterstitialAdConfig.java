/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: how a shown
 * interstitial is set up. The app sets nothing on it, so the stand-in holds nothing.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial;

public class InterstitialAdConfig {
}
