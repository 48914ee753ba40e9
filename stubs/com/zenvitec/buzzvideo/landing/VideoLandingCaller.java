/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: opens the landing screen of a video.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.landing;

public interface VideoLandingCaller<S> {
}
