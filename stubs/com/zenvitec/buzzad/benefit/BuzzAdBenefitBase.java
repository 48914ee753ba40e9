/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the library's entry object, holding its config and launcher.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit;

public class BuzzAdBenefitBase {
    public static final BuzzAdBenefitBase instance = new BuzzAdBenefitBase();
    private final BuzzAdBenefitConfig config = new BuzzAdBenefitConfig();
    /** The library's default launcher; the stand-in opens no landing pages. */
    private final com.zenvitec.buzzad.benefit.presentation.Launcher launcher = new com.zenvitec.buzzad.benefit.presentation.Launcher() { };

    public static BuzzAdBenefitBase getInstance() { return instance; }
    public BuzzAdBenefitConfig getConfig() { return config; }
    public com.zenvitec.buzzad.benefit.presentation.Launcher getLauncher() { return launcher; }
    public com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore getCore() { return BuzzAdBenefit.getCore(); }
}
