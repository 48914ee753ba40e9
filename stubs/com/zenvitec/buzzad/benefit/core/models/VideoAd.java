/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a video ad as the ad server returns it.
 * Only the members the app's code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.core.models;

public class VideoAd {
}
