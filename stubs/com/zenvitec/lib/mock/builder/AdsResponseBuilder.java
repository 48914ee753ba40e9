/*
 * Stand-in for the reward-ad library's mock-response builder (com.zenvitec), which no registry
 * serves: builds an ad API answer from the configuring blocks the app's app/mock/ads holds.
 * Only the members those blocks call.
 */
package com.zenvitec.lib.mock.builder;

import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdResponse;
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AdsResponseBuilder {
    private final Ads ads = new Ads();
    private String pagingKey;

    public static AdResponse adsResponse(Function1<? super AdsResponseBuilder, Unit> block) {
        AdsResponseBuilder builder = new AdsResponseBuilder();
        block.invoke(builder);
        return new AdResponse(new AdResult(builder.ads.list, builder.pagingKey));
    }

    public void ads(Function1<? super Ads, Unit> block) { block.invoke(ads); }

    public void setPagingKey(String pagingKey) { this.pagingKey = pagingKey; }
}
