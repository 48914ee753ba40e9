/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: what draws over the video.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo;

public interface CustomOverlayProvider<S> {
}
