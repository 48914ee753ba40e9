/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: an ad unit's
 * configuration. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.config;

public interface UnitConfig {
    String getUnitId();
}
