/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the shopping rows,
 * one per ad.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.blender;

import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class CpsBlender implements Blender {
    @Override
    public List<FeedListItem> blend(String unitId, List<Ad> ads, List<NativeArticle> articles) {
        List<FeedListItem> items = new ArrayList<>();
        for (Ad ad : ads) items.add(new FeedListItem.CpsAd(new NativeAd(ad)));
        return items;
    }
}
