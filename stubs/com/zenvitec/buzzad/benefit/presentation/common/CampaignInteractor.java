/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: reports what
 * happens to an ad. The stand-in reaches no ad server: a reported impression is logged.
 */
package com.zenvitec.buzzad.benefit.presentation.common;

import com.zenvitec.lib.BuzzLog;

import java.util.Collection;

public class CampaignInteractor {
    public void impress(Collection<String> impressionUrls) { BuzzLog.d("CampaignInteractor", "impressed: " + impressionUrls); }
}
