/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: an ad-loading error.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.core.ad;

public class AdError extends Exception {
    public AdError(String message) { super(message); }
}
