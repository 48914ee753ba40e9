/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: what the video player tells: its progress.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.redux;

public abstract class PlayerEvents {
    public static final class ProgressChanged extends PlayerEvents {
        public final long position;
        public final long duration;

        public ProgressChanged(long position, long duration) {
            this.position = position;
            this.duration = duration;
        }
    }
}
