/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the feed's
 * interstitial dialog. It shows a loading view until its presenter draws the ad (or the feed's
 * error view), and a stay and a close button, which the app's Dialog*ClickListeners run while
 * canCloseDialog() holds. A CloseEvent on RxBus (InterstitialAdHandler.close) closes it.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.feed.error.DefaultFeedErrorViewHolder;
import com.zenvitec.buzzad.benefit.presentation.interstitial.InterstitialAdEventManager;
import com.zenvitec.buzzad.benefit.presentation.interstitial.InterstitialAdHandler;
import com.zenvitec.lib.rxbus.RxBus;

import app.feed.interstitial.DialogCloseClickListener;
import app.feed.interstitial.DialogStayClickListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class FeedInterstitialDialog extends Dialog {
    private final Activity activity;
    private final String unitId;
    private final InterstitialAdHandler.OnInterstitialAdEventListener listener;
    final FeedInterstitialPresenter presenter;
    private FrameLayout adFrame;
    private ProgressBar loadingView;
    private View errorView;
    private Disposable closeEvents;

    public FeedInterstitialDialog(Activity activity, String unitId, InterstitialAdHandler.OnInterstitialAdEventListener listener) {
        super(activity);
        this.activity = activity;
        this.unitId = unitId;
        this.listener = listener;
        this.presenter = new FeedInterstitialPresenter(this, unitId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        adFrame = new FrameLayout(activity);
        loadingView = new ProgressBar(activity);
        errorView = new DefaultFeedErrorViewHolder().getErrorView(activity);
        errorView.setVisibility(View.GONE);
        adFrame.addView(loadingView);
        adFrame.addView(errorView);
        layout.addView(adFrame);
        LinearLayout buttons = new LinearLayout(activity);
        Button stay = new Button(activity);
        stay.setText(R.string.bz_interstitial_stay);
        stay.setOnClickListener(new DialogStayClickListener(this));
        Button close = new Button(activity);
        close.setText(R.string.close);
        close.setOnClickListener(new DialogCloseClickListener(this));
        buttons.addView(stay);
        buttons.addView(close);
        layout.addView(buttons);
        setContentView(layout);
        presenter.loadAd();
    }

    @Override
    protected void onStart() {
        closeEvents = RxBus.listen(InterstitialAdEventManager.CloseEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event.unitId == null || event.unitId.equals(unitId)) close();
                });
    }

    @Override
    protected void onStop() {
        closeEvents.dispose();
        presenter.destroy();
    }

    /** Neither button acts while the ad is loading. */
    public boolean canCloseDialog() { return !presenter.loading; }

    public void stay() { dismiss(); }

    /** Closes the interstitial and tells its listener it is finished. */
    public void close() {
        dismiss();
        if (listener != null) listener.onFinish();
    }

    public void showAd(View adView) {
        adFrame.addView(adView);
        if (listener != null) listener.onAdLoaded();
    }

    public void hideLoading() { loadingView.setVisibility(View.GONE); }

    public void showError() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        if (listener != null) listener.onAdLoadFailed(new AdError("No ad to show"));
    }
}
