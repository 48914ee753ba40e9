/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: what opens an ad's landing page.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation;

public interface Launcher {
}
