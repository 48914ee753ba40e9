/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the result of a reward request.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.reward;

public class RewardResult {
}
