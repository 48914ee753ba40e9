/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: the check of a click on the video.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo;

public interface VideoClickChecker {
}
