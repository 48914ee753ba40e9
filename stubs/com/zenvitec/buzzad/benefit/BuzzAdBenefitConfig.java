/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the library's configuration: feature configs and per-unit feed configs.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit;

import java.util.HashMap;
import java.util.Map;

public class BuzzAdBenefitConfig {
    private final Map<Object, Object> features = new HashMap<>();

    public <T> T getFeatureConfig(Object feature, Class<T> type) { return type.cast(features.get(feature)); }

    /** A feed unit's config: the library's default for the unit. */
    public <T> T getUnitConfig(String unitId, Class<T> type) {
        try {
            return type.getConstructor(String.class).newInstance(unitId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
