/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the kinds of ads a
 * request accepts. Only the members the app's feed code calls.
 */
package com.zenvitec.buzzad.benefit.core.ad;

public enum AdType { NATIVE, SDK, SDK_BANNER_LARGE, HTML, VAST, IMAGE }
