/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: how the image loader scales an image into its view.
 * Only the members the app's code calls; no ads are fetched or shown.
 */
package com.zenvitec.universalimageloader.universalimageloader.core.assist;

public enum ViewScaleType {
    FIT_INSIDE,
    CROP
}
