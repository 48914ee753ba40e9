/*
 * Stand-in for the reward-ad library's ad-network loader (com.zenvitec), which no registry serves:
 * what provides another ad network's banner. The stand-in reaches no ad network.
 */
package com.zenvitec.adnadloader;

public interface SdkBannerProvider {
}
