/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a loaded native ad.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead;

import com.zenvitec.buzzad.benefit.core.models.Ad;

public class NativeAd {
    private final Ad ad;
    public NativeAd(Ad ad) { this.ad = ad; }
    public Ad getAd() { return ad; }
}
