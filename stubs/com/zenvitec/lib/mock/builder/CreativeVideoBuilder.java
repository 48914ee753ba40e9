/*
 * Stand-in for the reward-ad library's mock-response builder (com.zenvitec), which no registry
 * serves: a video creative. Only the members the app calls.
 */
package com.zenvitec.lib.mock.builder;

import com.zenvitec.buzzad.benefit.core.models.Creative;

public class CreativeVideoBuilder {
    private String callToAction;

    public void setCallToAction(String callToAction) { this.callToAction = callToAction; }

    Creative build() { return new Creative(Creative.Type.VIDEO, null, null, null, callToAction); }
}
