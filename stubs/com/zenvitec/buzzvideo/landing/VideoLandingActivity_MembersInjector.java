/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: sets the injected members of a VideoLandingActivity.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.landing;

import com.zenvitec.buzzvideo.player.VideoPlayer;
import com.zenvitec.buzzvideo.redux.BuzzVideoAppState;
import com.zenvitec.buzzvideo.redux.Store;

public final class VideoLandingActivity_MembersInjector {
    public static void injectPlayer(VideoLandingActivity instance, VideoPlayer player) {
        instance.player = player;
    }

    public static void injectStore(VideoLandingActivity instance, Store<BuzzVideoAppState> store) {
        instance.store = store;
    }

    public static void injectVideoLandingCaller(VideoLandingActivity instance, VideoLandingCaller<BuzzVideoAppState> caller) {
        instance.videoLandingCaller = caller;
    }
}
