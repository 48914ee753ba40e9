/*
 * Pre-draw hook for the native-to-feed layout that asks it to update its impression while its
 * impressed flag is false; every draw pass is allowed to go ahead by returning true.
 */
package app.feed.navigation;

import android.view.ViewTreeObserver;

import com.zenvitec.buzzad.benefit.presentation.feed.navigation.NativeToFeedLayout;

public final class NativeToFeedPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final NativeToFeedLayout layout;

    @Override
    public final boolean onPreDraw() {
        if (!this.layout.impressed) {
            this.layout.updateImpression();
        }
        return true;
    }

    public NativeToFeedPreDrawListener(NativeToFeedLayout nativeToFeedLayout) {
        this.layout = nativeToFeedLayout;
    }
}
