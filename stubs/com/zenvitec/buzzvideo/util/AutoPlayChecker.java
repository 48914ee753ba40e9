/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: whether the video may play by itself.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.util;

public class AutoPlayChecker {
}
