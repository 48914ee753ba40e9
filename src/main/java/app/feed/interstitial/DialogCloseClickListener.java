/*
 * Click handler for the interstitial dialog that closes it only when the dialog reports it can be
 * closed; any other click is ignored.
 */
package app.feed.interstitial;

import android.view.View;

import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialDialog;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final FeedInterstitialDialog dialog;

    @Override
    public final void onClick(View view) {
        // The dialog's own check gates the close, so a click made while canCloseDialog is false
        // has no effect.
        if (this.dialog.canCloseDialog()) {
            this.dialog.close();
        }
    }

    public DialogCloseClickListener(FeedInterstitialDialog feedInterstitialDialog) {
        this.dialog = feedInterstitialDialog;
    }
}
