/*
 * Stand-in for the reward-ad library's mock-response builder (com.zenvitec), which no registry
 * serves: one mock ad. Only the members the app calls.
 */
package com.zenvitec.lib.mock.builder;

import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.core.models.Creative;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AdBuilder {
    private long id;
    private String name;
    private String callToAction;
    private int actionReward;
    private int landingReward;
    private final List<Creative> creatives = new ArrayList<>();

    public void setId(long id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public void setCallToAction(String callToAction) { this.callToAction = callToAction; }
    public void setActionReward(int reward) { this.actionReward = reward; }
    public void setLandingReward(int reward) { this.landingReward = reward; }

    public void creativeNative(Function1<? super CreativeNativeBuilder, Unit> block) {
        CreativeNativeBuilder builder = new CreativeNativeBuilder();
        block.invoke(builder);
        creatives.add(builder.build());
    }

    public void creativeVideo(Function1<? super CreativeVideoBuilder, Unit> block) {
        CreativeVideoBuilder builder = new CreativeVideoBuilder();
        block.invoke(builder);
        creatives.add(builder.build());
    }

    public void creatives(Function1<? super Creatives, Unit> block) {
        Creatives list = new Creatives();
        block.invoke(list);
        creatives.addAll(list.list);
    }

    Ad build() { return new Ad(id, name, callToAction, actionReward, landingReward, creatives); }
}
