/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: whether the video has the audio focus.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.util;

import android.content.Context;

public class AudioFocusChecker {
    public final Context context;

    public AudioFocusChecker(Context context) {
        this.context = context;
    }
}
