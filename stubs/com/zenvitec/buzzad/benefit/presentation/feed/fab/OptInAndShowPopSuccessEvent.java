/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the event of a successful opt-in.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.fab;

public class OptInAndShowPopSuccessEvent {
}
