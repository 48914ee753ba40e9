/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: the middleware that plays and pauses the video.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.middlewares;

import android.content.Context;
import com.zenvitec.buzzvideo.VideoClickChecker;
import com.zenvitec.buzzvideo.auth.VideoAuthManager;
import com.zenvitec.buzzvideo.player.VideoPlayer;
import com.zenvitec.buzzvideo.redux.Middleware;
import com.zenvitec.buzzvideo.util.AutoPlayChecker;

public class PlayerMiddleware<S> implements Middleware<S> {
    public final Context context;
    public final VideoPlayer player;
    public final VideoClickChecker clickChecker;
    public final VideoAuthManager authManager;
    public final AutoPlayChecker autoPlayChecker;

    public PlayerMiddleware(Context context, VideoPlayer player, VideoClickChecker clickChecker, VideoAuthManager authManager, AutoPlayChecker autoPlayChecker) {
        this.context = context;
        this.player = player;
        this.clickChecker = clickChecker;
        this.authManager = authManager;
        this.autoPlayChecker = autoPlayChecker;
    }
}
