/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: asks for the reward of a watched video.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.domain;

public interface RequestRewardPostbackUsecase {
}
