/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: the video graph the app's DaggerBuzzVideoComponent builds.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.di;

import android.content.Context;

import com.zenvitec.buzzvideo.BuzzVideoView;
import com.zenvitec.buzzvideo.CustomOverlayProvider;
import com.zenvitec.buzzvideo.VideoClickChecker;
import com.zenvitec.buzzvideo.VideoEventListener;
import com.zenvitec.buzzvideo.VideoRewardEventListener;
import com.zenvitec.buzzvideo.auth.VideoAuthManager;
import com.zenvitec.buzzvideo.domain.LandingBrowserUsecase;
import com.zenvitec.buzzvideo.domain.RequestClickAndFetchVideoItemUsecase;
import com.zenvitec.buzzvideo.domain.RequestEventUrlsUsecase;
import com.zenvitec.buzzvideo.domain.RequestRewardPostbackUsecase;
import com.zenvitec.buzzvideo.landing.VideoLandingActivity;
import com.zenvitec.buzzvideo.landing.VideoLandingCaller;
import com.zenvitec.buzzvideo.player.exo.ExoVideoPlayer;
import com.zenvitec.buzzvideo.redux.BuzzVideoAppState;

public interface BuzzVideoComponent {
    void inject(BuzzVideoView view);

    void inject(VideoLandingActivity activity);

    interface Factory {
        BuzzVideoComponent create(Context context, BuzzVideoAppState state,
                RequestRewardPostbackUsecase requestRewardPostbackUsecase,
                RequestClickAndFetchVideoItemUsecase requestClickAndFetchVideoItemUsecase,
                RequestEventUrlsUsecase requestEventUrlsUsecase,
                LandingBrowserUsecase landingBrowserUsecase,
                CustomOverlayProvider<BuzzVideoAppState> overlayProvider,
                VideoClickChecker videoClickChecker, VideoAuthManager videoAuthManager,
                ExoVideoPlayer.AdViewProvider adViewProvider,
                VideoLandingCaller<BuzzVideoAppState> landingCaller,
                VideoEventListener videoEventListener,
                VideoRewardEventListener videoRewardEventListener);
    }
}
