/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the command that turns the reward overlay on.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.fab;

import android.content.Context;

public interface OptInAndShowCommand {
    boolean isEnabled();
    void execute(Context context, String unitId);
}
