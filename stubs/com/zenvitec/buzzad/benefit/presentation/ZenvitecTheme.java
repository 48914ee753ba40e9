/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the library's theme colours and icons.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation;

import android.content.Context;

public class ZenvitecTheme {
    public int getZenvitecColorPrimary(Context context) { return 0xFF3F51B5; }
    public int getZenvitecColorPrimaryLightest(Context context) { return 0xFFE8EAF6; }
    public int getZenvitecRewardIcon(Context context) { return com.alroro.app.R.drawable.bz_ic_feed_tab_icon_ads; }
}
