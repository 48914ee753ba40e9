/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the ticker view of native ads, which gets its ticker manager injected.
 * Only the members the app's code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.media;

import android.content.Context;
import android.widget.FrameLayout;

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdTickerManager;

public class TickerView extends FrameLayout {
    NativeAdTickerManager nativeAdTickerManager;

    public TickerView(Context context) {
        super(context);
    }
}
