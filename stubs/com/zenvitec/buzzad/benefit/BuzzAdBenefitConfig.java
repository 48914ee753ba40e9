/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the library's configuration: feature configs, the
 * default feed config and per-unit feed configs. Only the members the app's feed code calls.
 */
package com.zenvitec.buzzad.benefit;

import java.util.HashMap;
import java.util.Map;

import com.zenvitec.buzzad.benefit.config.UnitConfig;

public class BuzzAdBenefitConfig {
    private final Map<Object, Object> features = new HashMap<>();
    /** The header the app registers for its feeds. */
    public Class<? extends com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter> feedHeaderViewAdapterClass;
    /** The toolbar the app registers for its feeds. */
    public Class<? extends com.zenvitec.buzzad.benefit.presentation.feed.toolbar.DefaultFeedToolbarHolder> feedToolbarHolderClass;
    private UnitConfig feedConfig;

    public <T> T getFeatureConfig(Object feature, Class<T> type) { return type.cast(features.get(feature)); }

    /** The feed an entry view opens; null until the app sets one. */
    public UnitConfig getFeedConfig() { return feedConfig; }
    public void setFeedConfig(UnitConfig feedConfig) { this.feedConfig = feedConfig; }

    /** A feed unit's config: the library's default for the unit, with the registered header and toolbar. */
    public <T> T getUnitConfig(String unitId, Class<T> type) {
        try {
            T config = type.getConstructor(String.class).newInstance(unitId);
            if (config instanceof com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig) {
                ((com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig) config).feedHeaderViewAdapterClass = feedHeaderViewAdapterClass;
                ((com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig) config).feedToolbarHolderClass = feedToolbarHolderClass;
            }
            return config;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
