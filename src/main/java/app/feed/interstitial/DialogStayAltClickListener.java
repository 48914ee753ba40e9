/*
 * Click handler that calls stay on the interstitial dialog, but only when the dialog reports it
 * can be closed; clicks made otherwise do nothing.
 */
package app.feed.interstitial;

import android.view.View;

import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialDialog;

public final class DialogStayAltClickListener implements View.OnClickListener {
    public final FeedInterstitialDialog dialog;

    @Override
    public final void onClick(View view) {
        // Same gate and action as DialogStayClickListener: stay is reached only through
        // canCloseDialog.
        if (this.dialog.canCloseDialog()) {
            this.dialog.stay();
        }
    }

    public DialogStayAltClickListener(FeedInterstitialDialog feedInterstitialDialog) {
        this.dialog = feedInterstitialDialog;
    }
}
