/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: the state of one video ad.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.redux;

public class BuzzVideoAppState {
}
