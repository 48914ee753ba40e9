/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: the video player.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.player;

public interface VideoPlayer {
}
