/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: the session of the video ads.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.auth;

public interface VideoAuthManager {
}
