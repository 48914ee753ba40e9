/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the ad units'
 * settings. Every unit gets the library's default: one article after every three ads.
 * Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.core.unit;

public class UnitManager {
    public static class BenefitSettings {
        public final int adsPerArticle;
        public BenefitSettings(int adsPerArticle) { this.adsPerArticle = adsPerArticle; }
    }

    public BenefitSettings getBenefitSettings(String unitId) { return new BenefitSettings(3); }
}
