/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: the view that shows a video ad; the video graph injects its store, player and auto-play check.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo;

import android.content.Context;
import android.widget.FrameLayout;

import com.zenvitec.buzzvideo.player.VideoPlayer;
import com.zenvitec.buzzvideo.redux.BuzzVideoAppState;
import com.zenvitec.buzzvideo.redux.Store;
import com.zenvitec.buzzvideo.util.AutoPlayChecker;

public class BuzzVideoView extends FrameLayout {
    public Store<BuzzVideoAppState> store;
    public VideoPlayer player;
    public AutoPlayChecker autoPlayChecker;

    public BuzzVideoView(Context context) {
        super(context);
    }
}
