/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the library's optional features.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.config;

public enum ConfigurableFeature { EXTAUTH_PROVIDER }
