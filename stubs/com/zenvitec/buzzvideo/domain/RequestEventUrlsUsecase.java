/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: calls a video's event URLs.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.domain;

public interface RequestEventUrlsUsecase {
}
