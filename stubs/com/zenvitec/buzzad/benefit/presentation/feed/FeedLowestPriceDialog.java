/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the lowest-price guarantee dialog.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import androidx.fragment.app.DialogFragment;

public class FeedLowestPriceDialog extends DialogFragment {
}
