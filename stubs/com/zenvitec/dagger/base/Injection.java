/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the library's registry of component providers.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.dagger.base;

import java.util.HashMap;
import java.util.Map;

public final class Injection {
    public static final Injection INSTANCE = new Injection();
    private final Map<String, Object> providerMap = new HashMap<>();
    private Injection() {
        providerMap.put("BuzzAdBenefit", new com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider());
    }
    public Map<String, Object> getProviderMap() { return providerMap; }
}
