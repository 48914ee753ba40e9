/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: whether a call is under way.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.util;

import android.content.Context;

public class CallingStateChecker {
    public final Context context;

    public CallingStateChecker(Context context) {
        this.context = context;
    }
}
