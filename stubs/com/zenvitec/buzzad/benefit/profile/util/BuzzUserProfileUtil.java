/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the check whether the member's ad profile lacks details.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.profile.util;

public class BuzzUserProfileUtil {
    public boolean needMoreInformation() { return false; }
}
