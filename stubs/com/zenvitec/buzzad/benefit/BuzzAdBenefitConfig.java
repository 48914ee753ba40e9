/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the library's configuration: feature configs and per-unit feed configs.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit;

import java.util.HashMap;
import java.util.Map;

public class BuzzAdBenefitConfig {
    private final Map<Object, Object> features = new HashMap<>();
    /** The header the app registers for its feeds. */
    public Class<? extends com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter> feedHeaderViewAdapterClass;

    public <T> T getFeatureConfig(Object feature, Class<T> type) { return type.cast(features.get(feature)); }

    /** A feed unit's config: the library's default for the unit, with the registered header. */
    public <T> T getUnitConfig(String unitId, Class<T> type) {
        try {
            T config = type.getConstructor(String.class).newInstance(unitId);
            if (config instanceof com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig) {
                ((com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig) config).feedHeaderViewAdapterClass = feedHeaderViewAdapterClass;
            }
            return config;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
