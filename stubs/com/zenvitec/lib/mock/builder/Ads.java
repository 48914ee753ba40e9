/*
 * Stand-in for the reward-ad library's mock-response builder (com.zenvitec), which no registry
 * serves: the ads of a mock answer, in the order they are added. Only the members the app calls.
 */
package com.zenvitec.lib.mock.builder;

import com.zenvitec.buzzad.benefit.core.models.Ad;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class Ads {
    final List<Ad> list = new ArrayList<>();

    public void ad(Function1<? super AdBuilder, Unit> block) {
        AdBuilder builder = new AdBuilder();
        block.invoke(builder);
        list.add(builder.build());
    }
}
