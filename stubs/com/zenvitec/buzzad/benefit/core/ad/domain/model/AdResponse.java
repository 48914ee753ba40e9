/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the ad API's answer
 * (a result, or none on a server error). Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.model;

public class AdResponse {
    private final AdResult result;

    public AdResponse(AdResult result) { this.result = result; }

    public AdResult getResult() { return result; }
}
