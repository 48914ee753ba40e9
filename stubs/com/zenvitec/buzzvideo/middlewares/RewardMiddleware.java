/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: the middleware that asks for the reward once the video is watched.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.middlewares;

import android.content.Context;
import com.zenvitec.buzzvideo.VideoRewardEventListener;
import com.zenvitec.buzzvideo.domain.RequestRewardPostbackUsecase;
import com.zenvitec.buzzvideo.redux.Middleware;

public class RewardMiddleware<S> implements Middleware<S> {
    public final Context context;
    public final RequestRewardPostbackUsecase rewardPostbackUsecase;
    public final VideoRewardEventListener rewardEventListener;

    public RewardMiddleware(Context context, RequestRewardPostbackUsecase rewardPostbackUsecase, VideoRewardEventListener rewardEventListener) {
        this.context = context;
        this.rewardPostbackUsecase = rewardPostbackUsecase;
        this.rewardEventListener = rewardEventListener;
    }
}
