/*
 * Stand-in for the reward-ad library's ad-network loader (com.zenvitec), which no registry serves:
 * what renders an ad of another ad network. The stand-in reaches no ad network.
 */
package com.zenvitec.adnadloader;

public class SdkRenderer {
}
