/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the pop event attribute builder.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.pop.bi;

public class AttributeMapBuilderImpl {
}
