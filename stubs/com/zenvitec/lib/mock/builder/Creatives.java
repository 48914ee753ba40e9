/*
 * Stand-in for the reward-ad library's mock-response builder (com.zenvitec), which no registry
 * serves: a mock ad's list of creatives. Only the members the app calls.
 */
package com.zenvitec.lib.mock.builder;

import com.zenvitec.buzzad.benefit.core.models.Creative;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class Creatives {
    final List<Creative> list = new ArrayList<>();

    public void creativeNative(Function1<? super CreativeNativeBuilder, Unit> block) {
        CreativeNativeBuilder builder = new CreativeNativeBuilder();
        block.invoke(builder);
        list.add(builder.build());
    }
}
