/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the view of an
 * HTML ad. The stand-in has no HTML creatives, so showing one fails at once.
 * Only the members the app's feed code calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.presentation.Launcher;

public class HtmlAdView extends FrameLayout {
    public interface HtmlAdEventListener {
        void onHtmlLoaded();
        void onHtmlLoadFailed(Throwable throwable);
        void onImpressed();
        void onClicked();
    }

    public String sessionId;
    public Launcher launcher;
    private HtmlAdEventListener listener;

    public HtmlAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnHtmlAdEventListener(HtmlAdEventListener listener) { this.listener = listener; }

    public void show(Ad ad) {
        if (listener != null) listener.onHtmlLoadFailed(new UnsupportedOperationException("no HTML creative for ad " + ad.getId()));
    }

    public void onDestroy() { listener = null; }
}
