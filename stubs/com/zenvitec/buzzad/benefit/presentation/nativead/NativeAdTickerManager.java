/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the manager of native-ad tickers.
 * Only the members the app's code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead;

public class NativeAdTickerManager {
}
