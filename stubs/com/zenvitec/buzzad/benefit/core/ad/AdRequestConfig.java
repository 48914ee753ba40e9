/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: what one ad request
 * asks for. Only the members the app's feed code calls.
 */
package com.zenvitec.buzzad.benefit.core.ad;

import java.util.List;

public class AdRequestConfig {
    public final Integer count;
    public final List<AdType> supportedTypes;
    public final boolean refresh;
    public final String cpsCategory;
    public final String revenueTypes;

    private AdRequestConfig(Builder b) {
        count = b.count;
        supportedTypes = b.supportedTypes;
        refresh = b.refresh;
        cpsCategory = b.cpsCategory;
        revenueTypes = b.revenueTypes;
    }

    public static class Builder {
        private Integer count;
        private List<AdType> supportedTypes;
        private boolean refresh;
        private String cpsCategory;
        private String revenueTypes;

        public Builder count(Integer count) { this.count = count; return this; }
        public Builder supportedTypes(List<AdType> types) { this.supportedTypes = types; return this; }
        public Builder refresh(boolean refresh) { this.refresh = refresh; return this; }
        public Builder cpsCategory(String category) { this.cpsCategory = category; return this; }
        public Builder revenueTypes(String revenueTypes) { this.revenueTypes = revenueTypes; return this; }
        public AdRequestConfig build() { return new AdRequestConfig(this); }
    }
}
