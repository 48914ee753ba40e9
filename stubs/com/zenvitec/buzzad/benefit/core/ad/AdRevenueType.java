/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: how an ad pays, and
 * the JSON array string a request carries for a set of them. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.core.ad;

import java.util.ArrayList;
import java.util.List;

import app.benefit.core.ads.QuoteStringFunction;
import kotlin.collections.CollectionsKt;

public enum AdRevenueType {
    CPS;

    /** For example CPS gives ["CPS"]. */
    public static String buildArrayString(AdRevenueType... types) {
        List<String> names = new ArrayList<>();
        for (AdRevenueType type : types) names.add(type.name());
        return CollectionsKt.joinToString(names, ",", "[", "]", -1, "...", QuoteStringFunction.instance);
    }
}
