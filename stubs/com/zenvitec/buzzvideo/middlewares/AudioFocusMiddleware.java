/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: the middleware that follows the audio focus.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.middlewares;

import com.zenvitec.buzzvideo.redux.Middleware;
import com.zenvitec.buzzvideo.util.AudioFocusChecker;

public class AudioFocusMiddleware<S> implements Middleware<S> {
    public final AudioFocusChecker audioFocusChecker;

    public AudioFocusMiddleware(AudioFocusChecker audioFocusChecker) {
        this.audioFocusChecker = audioFocusChecker;
    }
}
