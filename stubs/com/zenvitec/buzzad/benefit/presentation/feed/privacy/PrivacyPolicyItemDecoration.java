/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the privacy-policy row's decoration.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.privacy;

import androidx.recyclerview.widget.RecyclerView;

public class PrivacyPolicyItemDecoration extends RecyclerView.ItemDecoration {
}
