/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: sets the injected members of a BuzzVideoView.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo;

import com.zenvitec.buzzvideo.player.VideoPlayer;
import com.zenvitec.buzzvideo.redux.BuzzVideoAppState;
import com.zenvitec.buzzvideo.redux.Store;
import com.zenvitec.buzzvideo.util.AutoPlayChecker;

public final class BuzzVideoView_MembersInjector {
    public static void injectStore(BuzzVideoView instance, Store<BuzzVideoAppState> store) {
        instance.store = store;
    }

    public static void injectPlayer(BuzzVideoView instance, VideoPlayer player) {
        instance.player = player;
    }

    public static void injectAutoPlayChecker(BuzzVideoView instance, AutoPlayChecker autoPlayChecker) {
        instance.autoPlayChecker = autoPlayChecker;
    }
}
