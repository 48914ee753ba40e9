/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: turns loaded ads
 * and articles into feed rows. Only the members the app's feed code calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.blender;

import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem;

import java.util.List;

public interface Blender {
    List<FeedListItem> blend(String unitId, List<Ad> ads, List<NativeArticle> articles);
}
