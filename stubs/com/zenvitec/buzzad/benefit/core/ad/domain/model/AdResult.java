/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: one page of ads and
 * the key of the next page. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.model;

import com.zenvitec.buzzad.benefit.core.models.Ad;

import java.util.List;

public class AdResult {
    private final List<Ad> ads;
    private final String pagingKey;

    public AdResult(List<Ad> ads, String pagingKey) {
        this.ads = ads;
        this.pagingKey = pagingKey;
    }

    public List<Ad> getAds() { return ads; }
    public String getPagingKey() { return pagingKey; }
}
