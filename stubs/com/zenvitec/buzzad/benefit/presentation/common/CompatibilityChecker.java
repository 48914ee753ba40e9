/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: what the device
 * can show. The stand-in plays no video. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.presentation.common;

public class CompatibilityChecker {
    public boolean isVideoAvailable() { return false; }
}
