/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: the landing screen of a video ad; nothing starts it.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.landing;

import android.app.Activity;

import com.zenvitec.buzzvideo.player.VideoPlayer;
import com.zenvitec.buzzvideo.redux.BuzzVideoAppState;
import com.zenvitec.buzzvideo.redux.Store;

public class VideoLandingActivity extends Activity {
    public VideoPlayer player;
    public Store<BuzzVideoAppState> store;
    public VideoLandingCaller<BuzzVideoAppState> videoLandingCaller;
}
