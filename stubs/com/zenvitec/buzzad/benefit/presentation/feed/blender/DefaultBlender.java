/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the ad tab's rows:
 * ads, with one article after every few ads as the unit's settings say; articles left over follow.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.blender;

import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.core.unit.UnitManager;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DefaultBlender implements Blender {
    private final UnitManager.BenefitSettings settings;

    public DefaultBlender(UnitManager.BenefitSettings settings) { this.settings = settings; }

    @Override
    public List<FeedListItem> blend(String unitId, List<Ad> ads, List<NativeArticle> articles) {
        List<FeedListItem> items = new ArrayList<>();
        Iterator<NativeArticle> next = articles.iterator();
        for (int i = 0; i < ads.size(); i++) {
            items.add(new FeedListItem.NativeAdHolder(new NativeAd(ads.get(i))));
            if ((i + 1) % settings.adsPerArticle == 0 && next.hasNext()) items.add(new FeedListItem.Article(next.next()));
        }
        while (next.hasNext()) items.add(new FeedListItem.Article(next.next()));
        return items;
    }
}
